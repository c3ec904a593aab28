/*
 * Robolectric tests that call JNiHelper's static entry points inside a started KingdomsActivity
 * and check the Android effects: vibration, network state, a connectivity broadcast, push account
 * preferences, a browser intent, a timed web view dialog and the speech recognizer. Calls that
 * reach native code are seen as log lines under ShadowJNiHelper.TAG, so nativeCalls drains the
 * main looper before it collects them. startGame builds a fresh activity for each test, and its
 * onCreate does the initialisation these calls rely on.
 */
package com.ixmeno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Vibrator;
import android.speech.IRecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class JNiHelperTest {
    private KingdomsActivity game;

    @Before
    public void startGame() {
        // setup() runs create, start and resume, so onCreate has finished before each test begins.
        game = Robolectric.buildActivity(KingdomsActivity.class).setup().get();
    }

    private static List<String> nativeCalls() {
        // Broadcasts and posted work run on the main looper; idling first makes sure their native
        // calls are logged before the log is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(ShadowJNiHelper.TAG)) {
            calls.add(item.msg);
        }
        return calls;
    }

    @Test
    public void vibrate() {
        JNiHelper.beginVibrate(300);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        // The argument is expected to reach the vibrator as a length in milliseconds.
        assertEquals(300, shadowOf(vibrator).getMilliseconds());
    }

    @Test
    public void networkFollowsTheActiveNetwork() {
        ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Four states are checked in turn: connected Wi-Fi counts as both connected and Wi-Fi,
        // connected mobile as connected but not Wi-Fi, disconnected Wi-Fi as neither, and no
        // active network as disconnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(JNiHelper.isNetworkConnected());
        assertTrue(JNiHelper.isWifiConnected());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertTrue(JNiHelper.isNetworkConnected());
        assertFalse(JNiHelper.isWifiConnected());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(JNiHelper.isNetworkConnected());
        assertFalse(JNiHelper.isWifiConnected());
        shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(JNiHelper.isNetworkConnected());
    }

    @Test
    public void connectivityChangeReachesNative() {
        game.getApplicationContext().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // One broadcast must give exactly one connectionChange, with nothing between the brackets.
        assertEquals(List.of("connectionChange[]"), nativeCalls());
    }

    @Test
    public void pushAccountIsSetThenCleared() {
        JNiHelper.setMiPushAccount("player-88");
        // The account is read back from MiPushClient's preferences file; after ungreisterMiPush
        // the key must be absent.
        assertEquals("player-88", game.getSharedPreferences(MiPushClient.PREFS, 0).getString(MiPushClient.ACCOUNT, null));
        JNiHelper.ungreisterMiPush();
        assertNull(game.getSharedPreferences(MiPushClient.PREFS, 0).getString(MiPushClient.ACCOUNT, null));
    }

    @Test
    public void openUrlOpensTheBrowser() {
        JNiHelper.openUrl("https://example.com/news");
        Intent browser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/news", browser.getDataString());
    }

    @Test
    public void webviewShowsThePageThenClosesAfterItsTime() {
        JNiHelper.openMyWebview("https://example.com/notice", 5);
        // The dialog is shown from posted work, so the looper is idled before looking for it.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView page = (WebView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/notice", shadowOf(page).getLastLoadedUrl());
        // The second argument is a lifetime in seconds: after 4 of the 5 seconds the dialog is
        // still up, and after 6 it has closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(dialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void voiceStartsStopsCancelsAndReportsBack() {
        // Builds a JSON object with a language string and a partial-results Boolean, so that both
        // extra types are checked.
        JNiHelper.voiceStart("{\"" + RecognizerIntent.EXTRA_LANGUAGE + "\":\"zh-CN\",\""
                + RecognizerIntent.EXTRA_PARTIAL_RESULTS + "\":true}");
        // startListening is posted to the main thread, so nothing is recorded until the looper
        // runs.
        shadowOf(Looper.getMainLooper()).idle();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        Intent listening = shadowOf(recognizer).getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.getAction());
        assertEquals("zh-CN", listening.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        assertTrue(listening.getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false));

        List<String> serviceCalls = new ArrayList<>();
        // The recognizer's delegate holds a service object; it is replaced by a proxy that records
        // each method name and forwards every call, so stop and cancel show up as service calls.
        Object impl = ReflectionHelpers.getField(recognizer, "mDelegate");
        Object service = ReflectionHelpers.getField(impl, "mService");
        ReflectionHelpers.setField(impl, "mService", Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {IRecognitionService.class}, (proxy, method, args) -> {
                    // asBinder calls are left out of the record so that only recognizer commands
                    // are compared.
                    if (!method.getName().equals("asBinder")) {
                        serviceCalls.add(method.getName());
                    }
                    return method.invoke(service, args);
                }));
        JNiHelper.voiceStop();
        JNiHelper.voiceCancel();
        // Both commands were posted, and idling runs them in posting order: stopListening, then
        // cancel.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("stopListening", "cancel"), serviceCalls);

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("你好", "泥嚎")));
        // Partial, final and error callbacks fire directly; each must reach native with the first
        // text, 你好, or with the error code's number.
        shadowOf(recognizer).triggerOnPartialResults(results);
        shadowOf(recognizer).triggerOnResults(results);
        shadowOf(recognizer).triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertEquals(List.of("voiceOnPartialResults[你好]", "voiceOnResults[你好]", "voiceOnError[7]"), nativeCalls());

        // Plain text that is not JSON: parsing fails, the error is swallowed, and listening still
        // starts with an intent that carries no extras.
        JNiHelper.voiceStart("zh-CN");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(recognizer).getLastRecognizerIntent().getExtras());
    }
}
