/*
 * Robolectric runs these methods in place of JNiHelper's natives, so no native library is loaded
 * and each call only logs; deepToString prints a byte buffer's contents.
 */
package com.ixmeno.main;

import android.util.Log;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the game's native library, which implements JNiHelper's native methods: a
 * Robolectric shadow that writes each call, with its arguments, to the Android log under TAG.
 */
@Implements(JNiHelper.class)
public class ShadowJNiHelper {
    public static final String TAG = "native";

    private static void called(String method, Object... args) {
        Log.i(TAG, method + Arrays.deepToString(args));
    }

    @Implementation
    public static void connectionChange() { called("connectionChange"); }

    @Implementation
    public static void voiceOnBeginningOfSpeech() { called("voiceOnBeginningOfSpeech"); }

    @Implementation
    public static void voiceOnEndOfSpeech() { called("voiceOnEndOfSpeech"); }

    @Implementation
    public static void voiceOnPartialResults(String result) { called("voiceOnPartialResults", result); }

    @Implementation
    public static void voiceOnResults(String result) { called("voiceOnResults", result); }

    @Implementation
    public static void voiceOnReadyForSpeech() { called("voiceOnReadyForSpeech"); }

    @Implementation
    public static void voiceOnBufferReceived(byte[] buffer) { called("voiceOnBufferReceived", buffer); }

    @Implementation
    public static void voiceOnError(int error) { called("voiceOnError", error); }

    @Implementation
    public static void Test1Callback(String result) { called("Test1Callback", result); }

    @Implementation
    public static void Test2Callback(int arg0, int arg1) { called("Test2Callback", arg0, arg1); }

    @Implementation
    public static void voiceOnRmsChanged(float rmsdB) { called("voiceOnRmsChanged", rmsdB); }

    @Implementation
    public static void voiceOnEvent(int eventType, String params) { called("voiceOnEvent", eventType, params); }
}
