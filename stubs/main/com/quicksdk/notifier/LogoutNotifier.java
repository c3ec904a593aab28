package com.quicksdk.notifier;

/** Stand-in for QuickSDK's LogoutNotifier: the callbacks that the game registers. */
public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String error, String msg);
}
