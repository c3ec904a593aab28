/*
 * Follows the launch path: the splash activity must finish within three seconds of main-looper
 * time and start KingdomsActivity. Building the game from that intent must then publish it as
 * MainActivity, create a speech recognizer, register QuickSDK's exit notifier and log a successful
 * init.
 */
package com.ixmeno.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.speech.SpeechRecognizer;

import com.quicksdk.QuickSDK;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void splashEndsInTheGameWithItsPartsStarted() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The time is virtual, so the splash delay passes at once with no real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(KingdomsActivity.class.getName(), next.getComponent().getClassName());

        KingdomsActivity game = Robolectric.buildActivity(KingdomsActivity.class, next).setup().get();
        assertSame(game, KingdomsActivity.MainActivity);
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        assertNotNull(recognizer);
        assertNotNull(QuickSDK.getInstance().getExitNotifier());
        // Index 2 picks the third QuickSDK log line, which must be the init success report.
        assertEquals("init answers onSuccess", ShadowLog.getLogsForTag("QuickSDK").get(2).msg);
    }
}
