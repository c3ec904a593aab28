package com.quicksdk.notifier;

/** Stand-in for QuickSDK's PayNotifier: the callbacks that the game registers. */
public interface PayNotifier {
    void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams);
    void onCancel(String cpOrderID);
    void onFailed(String cpOrderID, String message, String trace);
}
