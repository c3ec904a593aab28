/*
 * Static bridge between native game code and Android services. Its native declarations are
 * implemented in native code, and nothing in this file calls them. Its public static methods are
 * plain entry points that forward to a shared Util singleton, a VoiceSDK instance, MiPushClient,
 * or the Activity context. init(Activity) must run before any of them, because they all read the
 * static fields it sets. Called earlier, the Util and voice methods throw a NullPointerException
 * on the still-null field.
 */
package com.ixmeno.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import com.ixmeno.sdk.VoiceSDK;
import com.ixmeno.util.Util;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 定义JNiHelper工具类，处理JAVA中Android的功能
 */
public class JNiHelper{
	/**
	 * Bodies live in native code. Java declares only the signatures that the native side
	 * implements.
	 */
	public static native void connectionChange();      
	public static native void voiceOnBeginningOfSpeech(); 
	public static native void voiceOnEndOfSpeech(); 
	public static native void voiceOnPartialResults(String result);
	public static native void voiceOnResults(String result); 
	public static native void voiceOnReadyForSpeech();   
	public static native void voiceOnBufferReceived(byte[] buffer); 
	public static native void voiceOnError(int error); 
	public static native void Test1Callback(String result);
	public static native void Test2Callback(int arg0,int arg1);
	public static native void voiceOnRmsChanged(float rmsdB); 
	public static native void voiceOnEvent(int eventType, String params);
	
    private static String TAG = JNiHelper.class.getSimpleName();
    private static Context sContext = null;

    /**待添加对象调用*/
    private static Util myUtil = null;
    private static VoiceSDK mVoice = null;
    
    /**ACTIVITY调用初始化JNiHelper，完成一些系统服务的初始化设定*/
    public static void init(Activity ctx){
    	// Holds the Activity itself, not the application context. That is why the later
    	// startActivity and Dialog calls can use it directly.
    	sContext = ctx;
    	//获取待添加对象
        myUtil = Util.getInstance();
        // Util is a shared singleton, so the context set here is what every forwarded network or
        // vibration call uses.
        myUtil.setContext(ctx);
        //语音对象初始化
        mVoice = new VoiceSDK(ctx);
        // The voice object is usable only after init(), which voiceStart, voiceStop and
        // voiceCancel all rely on.
        mVoice.init();
    }

	//开始震动
	public static void beginVibrate(int times) {
        myUtil.beginVibrate(times);
	}

    //网络处于连接状态时为true;
	//需要访问网络的操作，都需要先调用该函数判断网络连接是否已开启
    public static boolean isNetworkConnected(){
    	return myUtil.isNetworkConnected();
    }
    
    //Wifi处于连接状态时为true;
    public static boolean isWifiConnected(){
    	return myUtil.isWifiConnected();
    }
    
    //注销小米推送
    public static void ungreisterMiPush(){
    	System.out.println("java ungreisterMiPush...1111111 ");
    	MiPushClient.unregisterPush(sContext);
    }

    //设置小米推送账号
    public static void setMiPushAccount (String account) {
    	System.out.println("setMiPushAccount  account = "+account);
    	MiPushClient.setUserAccount(sContext, account, null);
    }
    
    //用系统浏览器打开网页
    public static void openUrl(String url){
    	sContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
    
    //在游戏内显示网页，返回键关闭，mtime秒后自动关闭
    public static void openMyWebview (final String url,final int mtime) {
    	// WebView and Dialog must be built on the UI thread. Posting to the main looper lets
    	// native code call this from any thread.
    	final Handler handler = new Handler(Looper.getMainLooper());
    	handler.post(new Runnable() {
    		public void run() {
    			WebView webView = new WebView(sContext);
    			webView.loadUrl(url);
    			final Dialog dialog = new Dialog(sContext, android.R.style.Theme_NoTitleBar_Fullscreen);
    			dialog.setContentView(webView);
    			dialog.show();
    			// The same main-thread handler schedules the automatic dismissal. The delay is
    			// multiplied as a long so large values cannot overflow int, e.g. mtime 5 gives
    			// 5000 ms.
    			handler.postDelayed(new Runnable() {
    				public void run() {
    					dialog.dismiss();
    				}
    			}, mtime * 1000L);
    		}
    	});
    }

    //获取版本号
    public static String getVersion(){
    	// Fixed string, not read from the installed package.
    	return "1.01";
    }
    
	//语音开始
	public static void voiceStart(String params) {
		mVoice.start(params);
	}
	//语音结束
	public static void voiceStop() {
		mVoice.stop();

	}
	//语音取消
	public static void voiceCancel() {
		mVoice.cancel();
	}



}
