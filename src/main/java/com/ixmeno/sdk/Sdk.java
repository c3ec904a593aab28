/*
 * Abstract base for a platform SDK adapter. Subclasses implement init, login, payment, role
 * reporting and the activity lifecycle hooks. The base supplies an exit confirmation dialog, a
 * login retry loop and static helpers that post results to Lua on the GL thread.
 */
package com.ixmeno.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;

import com.ixmeno.main.KingdomsActivity;

import java.util.Map;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

abstract public class Sdk
{	
	
    public abstract void init();
    
    public abstract void doPay(String data);
    
    public abstract void doLogin();
    
    /**
     * The positive button finishes the main activity directly, and the negative button only closes
     * the dialog.
     */
    public void tryExit() {
        // custom exit dialog
        new AlertDialog.Builder(KingdomsActivity.MainActivity)  
        .setTitle("退出")  
        .setMessage("是否退出游戏?")  
        .setPositiveButton("确定", new DialogInterface.OnClickListener(){
            public void onClick(DialogInterface dialog, int which) {
                KingdomsActivity.MainActivity.finish();
            }
        })  
        .setNegativeButton("取消", null)  
         .show(); 
    }
    
    
    /**
     * Defaults to true, so tryLogin calls doLogin at once unless a subclass clears the flag. A
     * subclass that sets it false must set it true again before the last check, or tryLogin stops
     * without logging in.
     */
    boolean mHasInit = true;
    
    // retry every second until initialized, giving up after 8 attempts
    void tryLogin(final int times) {
        
        // already init
        if (mHasInit) {
            doLogin();
            return;
        }
        
        // try more times
        if (times < 8) {
            // Each retry posts on a Handler for the current thread, so that thread needs a Looper.
            // Starting from 1, the flag is checked at times 1 to 8.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    tryLogin(times+1);
                }
            }, 1000);
        }
    }
    
    public abstract void doSendRoleInfo(String data);
    
    public abstract void onActivityResult(int requestCode,
			                               int resultCode,
			                               Intent data);
    
    public abstract void onPause();
    
    public abstract void onRestart();
    
    public abstract void onResume();
    
    public abstract void onStop();
    
    public abstract void onDestroy();
    
    public abstract void onBackPressed();
    
    // --------------------------------------------------------
    // To lua
    public static void callLuaBack(final int cb, final String data) {
    	Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
            	Cocos2dxLuaJavaBridge.callLuaFunctionWithString(cb, data);
            	// The function reference is released right after the call, so each cb value can be
            	// called back only once.
            	Cocos2dxLuaJavaBridge.releaseLuaFunction(cb);
            }
        });
    }
    
    public static void callLuaBack(final String global, final String data) {
    	Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
            	Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(global, data);
            }
        });
    }
    
    public static void callLuaBack(String global, Map<String, String> mapObject) {
    	// entries are sent as "key=value" lines
    	String data = "";
    	// Each entry becomes one line ending in a newline. For example, {a=1,b=2} gives
    	// "a=1\nb=2\n" in the map's iteration order, and an empty map sends an empty string.
    	for (Map.Entry<String, String> entry : mapObject.entrySet()) {
            String k = entry.getKey();
            String v = entry.getValue();
            data += String.format("%s=%s\n", k, v);
        }
    	
    	callLuaBack(global, data);
    }

}
