/*
 * Turns QuickSDK callback results into strings and posts them to Lua global functions on the
 * Cocos2d-x GL thread. Each SDK event goes through notifySDKEvent to the single global
 * QSDK_notifySDKEvent. It carries either the bare event name or "name=payload". The payload is
 * JSON for user and pay-success data and a plain string for failures. The channel type uses its
 * own global, QSDK_notifyChannelType.
 */
package com.ixmeno.sdk;

import com.ixmeno.main.KingdomsActivity;
import com.quicksdk.entity.UserInfo;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickSDKToLua
{
    static QuickSDKToLua mIns = null;
    
    public static QuickSDKToLua instance() {
        if (mIns == null) {
            mIns = new QuickSDKToLua();
        }
        return mIns;
    }
    
    // QSDK begin
    // common
    
    String method(String fun) {
        // For example, method("notifySDKEvent") gives "QSDK_notifySDKEvent", the Lua global that
        // is called.
        return "QSDK_" + fun;
    }
    
    void toLua(final String method, final String param) {
        
        // Lua functions are invoked on the GL thread, where the Lua state runs. Calls from the UI
        // or SDK threads are queued there and run later, not before this method returns.
        Cocos2dxHelper.runOnGLThread(new Runnable()
        {
            @Override
            public void run()
            {
                Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(method, param);
            }
        });      
    }
    
    String strFromUserInfo(UserInfo userInfo, int channelType) {
        JSONObject json = new JSONObject();
        try {
            // putOpt skips null values, so a null UID or token leaves that key out rather than
            // writing null.
            json.putOpt("UID", userInfo.getUID());
            json.putOpt("UserName", userInfo.getUserName());
            json.putOpt("Token", userInfo.getToken());
            json.putOpt("ChannelType", channelType);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json.toString();
    }
    
    /**
     * The first argument becomes the payload and the second is only written to the log. For
     * example, login_onFailed("1001", "timeout") sends "login_onFailed=1001".
     */
    String strFromErrMessage(String error, String msg) {
        KingdomsActivity.log(msg);
        return error;
    }
    
    String strFromPaySuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("sdkOrderID", sdkOrderID);
            json.putOpt("cpOrderID", cpOrderID);
            json.putOpt("extrasParams", extrasParams);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json.toString();
    }
    
    String strFromPayCancel(String cpOrderID) {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("cpOrderID", cpOrderID);
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return json.toString();
    }
    
    String strFromPayFailed(String cpOrderID, String message, String trace) {
        // Only the message becomes the payload.
        return message;
    }
    
    void notifyChannelType(int type) {
        // The int is sent as its decimal string; for example, 3 becomes "3".
        toLua(method("notifyChannelType"), "" + type);        
    }
    
    void notifySDKEvent(String evtMethod)
    {
        // "login_onSuccess"
        // "login_onCancel"
        // etc...
        
        toLua(method("notifySDKEvent"), evtMethod);        
    }
    
    void notifySDKEvent(String evtMethod, String arg)
    {
        // "login_onSuccess"
        // "login_onCancel"
        // etc...
        // sent to lua as "evtMethod=arg"
        
        String data = String.format("%s=%s", evtMethod, arg);
        // For example, ("pay_onSuccess", "{\"cpOrderID\":\"A1\"}") sends
        // pay_onSuccess={"cpOrderID":"A1"} to QSDK_notifySDKEvent.
        toLua(method("notifySDKEvent"), data);        
    }    
    
    
    // login
    void login_onSuccess(UserInfo userInfo, int channelType) {
        // This produces a payload such as {"UID":"42","UserName":"u","Token":"t","ChannelType":3}.
        String data = strFromUserInfo(userInfo, channelType);
        notifySDKEvent("login_onSuccess", data);
    }
    
    void login_onCancel() {
        notifySDKEvent("login_onCancel");
    }
    
    void login_onFailed(String message, String trace) {
        String data = strFromErrMessage(message, trace);
        notifySDKEvent("login_onFailed", data);
    }
    
    // logout
    void logout_onSuccess() {
        notifySDKEvent("logout_onSuccess");
    }

    void logout_onFailed(String message, String trace) {
        String data = strFromErrMessage(message, trace);
        notifySDKEvent("logout_onFailed", data);
    }
    
    // switch
    void switch_onSuccess(UserInfo userInfo, int channelType) {
        String data = strFromUserInfo(userInfo, channelType);
        notifySDKEvent("switch_onSuccess", data);
    }

    void switch_onCancel() {
        notifySDKEvent("switch_onCancel");
    }
    
    void switch_onFailed(String message, String trace) {
        String data = strFromErrMessage(message, trace);
        notifySDKEvent("switch_onFailed", data);
    }
    
    // pay
    void pay_onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
        String data = strFromPaySuccess(sdkOrderID, cpOrderID, extrasParams);
        notifySDKEvent("pay_onSuccess", data);
    }
    
    void pay_onCancel(String cpOrderID) {
        // The cancel event is sent without a payload, so the order ID does not reach Lua.
        notifySDKEvent("pay_onCancel");
    }
    
    void pay_onFailed(String cpOrderID, String message, String trace) {
        String data = strFromPayFailed(cpOrderID, message, trace);
        notifySDKEvent("pay_onFailed", data);
    }
    
    // exit
    void exit_onSuccess() {
        notifySDKEvent("exit_onSuccess");
    }
    
    void exit_onFailed(String message, String trace) {
        String data = strFromErrMessage(message, trace);
        notifySDKEvent("exit_onFailed", data);
    }
    
    // QSDK end
    
}
