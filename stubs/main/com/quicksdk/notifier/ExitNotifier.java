package com.quicksdk.notifier;

/** Stand-in for QuickSDK's ExitNotifier: the callbacks that the game registers. */
public interface ExitNotifier {
    void onSuccess();
    void onFailed(String error, String msg);
}
