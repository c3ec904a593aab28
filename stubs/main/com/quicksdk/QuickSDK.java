package com.quicksdk;

import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

/**
 * Stand-in for QuickSDK's (a sign-in and billing service's) entry point: holds the game's
 * notifiers. The getters let a run or test play the SDK's part for events it starts itself.
 */
public class QuickSDK {
    private static final QuickSDK INSTANCE = new QuickSDK();
    private boolean isLandScape;
    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static QuickSDK getInstance() { return INSTANCE; }

    public QuickSDK setIsLandScape(boolean isLandScape) { this.isLandScape = isLandScape; return this; }

    /** The stand-in shows no exit dialog of its own: the game's dialog is used. */
    public boolean isShowExitDialog() { return false; }

    public InitNotifier getInitNotifier() { return initNotifier; }
    public QuickSDK setInitNotifier(InitNotifier n) { initNotifier = n; return this; }
    public LoginNotifier getLoginNotifier() { return loginNotifier; }
    public QuickSDK setLoginNotifier(LoginNotifier n) { loginNotifier = n; return this; }
    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }
    public QuickSDK setLogoutNotifier(LogoutNotifier n) { logoutNotifier = n; return this; }
    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }
    public QuickSDK setSwitchAccountNotifier(SwitchAccountNotifier n) { switchAccountNotifier = n; return this; }
    public PayNotifier getPayNotifier() { return payNotifier; }
    public QuickSDK setPayNotifier(PayNotifier n) { payNotifier = n; return this; }
    public ExitNotifier getExitNotifier() { return exitNotifier; }
    public QuickSDK setExitNotifier(ExitNotifier n) { exitNotifier = n; return this; }
}
