/*
 * Bridges the game's script layer to the QuickSDK platform SDK through a lazily created singleton.
 * init registers the result notifiers before starting SDK initialisation. Login, logout,
 * account-switch, payment and exit-failure results are then forwarded to QuickSDKToLua, and a
 * successful exit finishes the main activity. The static call* methods move work onto the UI
 * thread and then run the matching do* method, which parses JSON strings into SDK entities where
 * needed. Login waits on the mHasInit flag, which only the init success callback sets, polling
 * once a second before giving up.
 */
package com.ixmeno.sdk;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.ixmeno.main.KingdomsActivity;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONException;
import org.json.JSONObject;

public class QuickSDKAccess
{
    /**
     * Created lazily by instance() with no locking.
     */
    private static QuickSDKAccess mInst;
    /**
     * Set only by the init success callback; tryLogin reads it to decide whether login may be
     * issued yet.
     */
    private boolean mHasInit = false;
    /**
     * Counts failed init attempts. The failure callback stops rescheduling once it reaches 8,
     * giving one initial attempt plus seven retries.
     */
    private int mInitTimes = 0;
    
    public static QuickSDKAccess instance()
    {
        if (mInst == null)
        {
            mInst = new QuickSDKAccess();
        }
        
        return mInst;
    }
    
    private QuickSDKAccess()
    {  
    }
        
    /**
     * Notifiers are registered before the SDK init starts, so a handler already exists when any
     * init or later result callback fires.
     */
    public void init()
    {
        QuickSDK.getInstance().setIsLandScape(true);
        
        registerNotify();   
        
        // Resetting the counter gives a repeated init call a fresh set of retries.
        mInitTimes = 0;
        com.quicksdk.Sdk.getInstance().init(KingdomsActivity.MainActivity,
            "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
        // onCreate is passed on right after init is started, not after init succeeds.
        com.quicksdk.Sdk.getInstance().onCreate(KingdomsActivity.MainActivity);
    }
    
    public void registerNotify() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                // Only this success sets the flag; once it is true, the next tryLogin check calls
                // doLogin immediately.
                mHasInit = true;
            }

            // A failure re-issues init with the same arguments a second later, giving up after 8
            // attempts. mHasInit stays false until a later success.
            @Override
            public void onFailed(String code, String msg) {
                // init failed, try again
                if (++mInitTimes < 8) {
                    // The Handler binds to the calling thread's Looper. The retry reuses the same
                    // activity and product arguments as the first call.
                    new Handler().postDelayed(new Runnable(){
                        @Override
                        public void run() {
                            com.quicksdk.Sdk.getInstance().init(KingdomsActivity.MainActivity,
                                "YOUR_PRODUCT_CODE", "YOUR_PRODUCT_KEY");
                        }
                    }, 1000);
                }
            }

        });

        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                // The channel type is read when the callback fires and sent with the user data, so
                // the script side receives both together.
                int channelType = doGetChannelType();
                QuickSDKToLua.instance().login_onSuccess(userInfo, channelType);
            }

            @Override
            public void onCancel() {
                QuickSDKToLua.instance().login_onCancel();
            }

            @Override
            public void onFailed(String error, String msg) {
                QuickSDKToLua.instance().login_onFailed(error, msg);
            }
        });

        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {

            @Override
            public void onSuccess() {
                QuickSDKToLua.instance().logout_onSuccess();
            }

            @Override
            public void onFailed(String error, String msg) {
                QuickSDKToLua.instance().logout_onFailed(error, msg);
            }
        });
        
        QuickSDK.getInstance()
                .setSwitchAccountNotifier(new SwitchAccountNotifier() {

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        int channelType = doGetChannelType();
                        QuickSDKToLua.instance().switch_onSuccess(userInfo, channelType);
                    }

                    @Override
                    public void onCancel() {
                        QuickSDKToLua.instance().switch_onCancel();
                    }

                    @Override
                    public void onFailed(String error, String msg) {
                        QuickSDKToLua.instance().switch_onFailed(error, msg);
                    }
                });

        
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                QuickSDKToLua.instance().pay_onSuccess(sdkOrderID, cpOrderID, extrasParams);
            }

            @Override
            public void onCancel(String cpOrderID) {
                QuickSDKToLua.instance().pay_onCancel(cpOrderID);
            }

            @Override
            public void onFailed(String cpOrderID, String message, String trace) {
                QuickSDKToLua.instance().pay_onFailed(cpOrderID, message, trace);
            }
        });
        
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {
                // A successful exit closes the activity here instead of notifying the script side;
                // only exit failures reach Lua.
                KingdomsActivity.MainActivity.finish();
            }

            @Override
            public void onFailed(String error, String msg) {
                QuickSDKToLua.instance().exit_onFailed(error, msg);
            }
        });
    }
    
    /**
     * Parses role JSON into a GameRoleInfo. optString gives "" for a missing key and converts
     * numbers to text, so {"ServerID":"1","GameUserLevel":30} yields server ID "1", level "30" and
     * every other field empty. Only text that is not a JSON object throws JSONException.
     */
    public GameRoleInfo takeRoleInfo(String jsonData) throws JSONException {
        GameRoleInfo role = new GameRoleInfo();
        JSONObject json = new JSONObject(jsonData);
        
        role.setServerID(json.optString("ServerID"));  
        role.setServerName(json.optString("ServerName"));  
        role.setGameRoleName(json.optString("GameRoleName"));  
        role.setGameRoleID(json.optString("GameRoleID"));   
        role.setGameUserLevel(json.optString("GameUserLevel"));  
        role.setVipLevel(json.optString("VipLevel"));   
        role.setGameBalance(json.optString("GameBalance"));   
        role.setPartyName(json.optString("PartyName"));   
        role.setRoleCreateTime(json.optString("RoleCreateTime"));   
        role.setPartyId(json.optString("PartyId"));
        role.setGameRoleGender(json.optString("GameRoleGender"));
        role.setGameRolePower(json.optString("GameRolePower"));
        role.setPartyRoleId(json.optString("PartyRoleId"));
        role.setPartyRoleName(json.optString("PartyRoleName"));
        role.setProfessionId(json.optString("ProfessionId"));
        role.setProfession(json.optString("Profession"));
        role.setFriendlist(json.optString("Friendlist"));
        return role;
    }

    /**
     * Strings follow the same rules as takeRoleInfo. Count uses optInt, so a missing key gives 0
     * and the string "6" is coerced to 6. Amount uses optDouble, so a missing key gives NaN.
     */
    public OrderInfo takeOrderInfo(String orderString) throws JSONException {
        JSONObject json = new JSONObject(orderString);
        
        OrderInfo order = new OrderInfo();
        order.setCpOrderID(json.optString("CpOrderID"));
        order.setGoodsName(json.optString("GoodsName"));
        order.setCallbackUrl(json.optString("CallbackUrl"));
        order.setCount(json.optInt("Count"));
        order.setAmount(json.optDouble("Amount"));
        order.setGoodsID(json.optString("GoodsID"));
        order.setExtrasParams(json.optString("ExtrasParams"));        
        return order;
    }
    
    // retry every second until the SDK is initialized, giving up after 8 attempts
    void tryLogin(final int times) {
        
        // already init
        if (mHasInit) {
            doLogin();
            return;
        }
        
        // try more times
        if (times < 8) {
            // callLogin starts this at times 1, so the flag is checked at times 1 through 8, about
            // seven seconds in all. If it is still false after that, login is never issued and no
            // event reaches Lua. The Handler binds to the UI thread's Looper because callLogin
            // runs this there.
            new Handler().postDelayed(new Runnable(){
                @Override
                public void run() {
                    tryLogin(times+1);
                }
            }, 1000);
        }
    }
    
    protected void doLogin() {

        User.getInstance().login(KingdomsActivity.MainActivity);
    }
    
    /**
     * Any JSONException from parsing propagates to the caller before the SDK is called.
     */
    protected void doSendRoleInfo(String jsonData, boolean isCreateRole) throws JSONException {
        GameRoleInfo roleInfo = takeRoleInfo(jsonData);
        User.getInstance().setGameRoleInfo(KingdomsActivity.MainActivity, roleInfo, isCreateRole);
    }
    
    /**
     * Both strings are parsed before pay is called, so a malformed role or order ends the call
     * with JSONException and no payment request.
     */
    protected void doPay(String jsonRoleData, String jsonOrderData)  throws JSONException {
        GameRoleInfo roleInfo = takeRoleInfo(jsonRoleData);
        OrderInfo orderInfo = takeOrderInfo(jsonOrderData);
        Payment.getInstance().pay(KingdomsActivity.MainActivity, orderInfo, roleInfo);
    }
    
    protected void doLogout() {
        User.getInstance().logout(KingdomsActivity.MainActivity);
    }
    
    public void doExit() {
        
        // When the SDK shows its own exit dialog, exit is called directly. Otherwise a local
        // confirmation dialog is shown: exit runs only on the positive button, and the negative
        // button just dismisses it. Either path ends at the exit notifier, whose success finishes
        // the activity.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            com.quicksdk.Sdk.getInstance().exit(KingdomsActivity.MainActivity);
            
        } else {
            // custom exit dialog
            new AlertDialog.Builder(KingdomsActivity.MainActivity)  
            .setTitle("退出")  
            .setMessage("是否退出游戏?")  
            .setPositiveButton("确定", new DialogInterface.OnClickListener(){
                public void onClick(DialogInterface dialog, int which) {
                    com.quicksdk.Sdk.getInstance().exit(KingdomsActivity.MainActivity);
                }
            })  
            .setNegativeButton("取消", null)  
             .show(); 
            
        }
    }
    
    /**
     * The value is queried from the SDK on each call rather than cached.
     */
    protected int doGetChannelType() {
        return Extend.getInstance().getChannelType();
    }
    
    
    /**
     * Returns nothing. The login outcome arrives later through the login notifier.
     */
    public static void callLogin() {
        KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
            public void run() {
                instance().tryLogin(1);
            }
        });
    }
    
    public static void callSendRoleInfo(final String jsonData, final boolean isCreateRole) {
        KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    instance().doSendRoleInfo(jsonData, isCreateRole);
                } catch (JSONException e) {
                    // A malformed JSON string is only printed, and the script side gets no event
                    // for it.
                    e.printStackTrace();
                } 
            }
        });
        
    }
    
    public static void callPay(final String jsonRoleData, final String jsonOrderData) {
        KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
            public void run() {
                try {
                    instance().doPay(jsonRoleData, jsonOrderData);
                } catch (JSONException e) {
                    e.printStackTrace();
                } 
            }
        });
        
    }
    
    public static void callLogout() {
        KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
            public void run() {
                instance().doLogout();
            }
        });
        
    }
    
    public static void callExit() {
        KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
            public void run() {
                instance().doExit();
            }
        });
        
    }
        
    /**
     * This method only queues work on the UI thread, so the channel type is delivered back through
     * QuickSDKToLua rather than returned.
     */
    public static void callGetChannelType() {
      KingdomsActivity.MainActivity.runOnUiThread(new Runnable() {
        public void run() {
            int channelType = instance().doGetChannelType();
            QuickSDKToLua.instance().notifyChannelType(channelType);
        }
    });
    }
}
