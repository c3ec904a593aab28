package com.quicksdk.notifier;

/** Stand-in for QuickSDK's InitNotifier: the callbacks that the game registers. */
public interface InitNotifier {
    void onSuccess();
    void onFailed(String code, String msg);
}
