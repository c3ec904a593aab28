package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's billing. There is no billing here: every payment answers unpaid,
 * unless a test's own call to setAnswerPaid says otherwise.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean answerPaid;

    public static Payment getInstance() { return INSTANCE; }

    /** For tests only. */
    public void setAnswerPaid(boolean answerPaid) { this.answerPaid = answerPaid; }

    public void pay(Activity activity, final OrderInfo order, GameRoleInfo role) {
        Log.i(Sdk.TAG, "pay " + order + " role " + role);
        if (answerPaid) {
            final String sdkOrderID = UUID.randomUUID().toString();
            Sdk.answer(() -> QuickSDK.getInstance().getPayNotifier()
                    .onSuccess(sdkOrderID, order.getCpOrderID(), order.getExtrasParams()));
        } else {
            Sdk.answer(() -> QuickSDK.getInstance().getPayNotifier()
                    .onFailed(order.getCpOrderID(), "unpaid: no billing service here", ""));
        }
    }
}
