/*
 * Login here only ever answers onSuccess, never onCancel or onFailed, and keeps one guest uid per
 * run.
 */
package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's User: signs in a local guest account, made once per run, with a new
 * token at each login.
 */
public class User {
    private static final User INSTANCE = new User();
    private final String guestId = UUID.randomUUID().toString();
    private GameRoleInfo roleInfo;

    public static User getInstance() { return INSTANCE; }

    public void login(Activity activity) {
        Log.i(Sdk.TAG, "login");
        final UserInfo user = new UserInfo();
        user.setUID(guestId);
        user.setUserName("guest_" + guestId.substring(0, 8));
        user.setToken(UUID.randomUUID().toString());
        Sdk.answer(() -> QuickSDK.getInstance().getLoginNotifier().onSuccess(user));
    }

    public void logout(Activity activity) {
        Log.i(Sdk.TAG, "logout");
        Sdk.answer(() -> QuickSDK.getInstance().getLogoutNotifier().onSuccess());
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        this.roleInfo = roleInfo;
        Log.i(Sdk.TAG, "setGameRoleInfo " + roleInfo + " isCreateRole=" + isCreateRole);
    }
}
