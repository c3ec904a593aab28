/*
 * Connects the platform speech recognizer to native callbacks. A VoiceSDK is built with a context,
 * and init must run before start, stop or cancel, because those use the recognizer that init
 * creates and registers this object on as listener. start turns a JSON object into extras of a
 * recognition intent, and each command is then posted to the main looper. Every
 * RecognitionListener event is passed to a matching JNiHelper method, with result bundles reduced
 * to their first text.
 */
package com.ixmeno.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import com.ixmeno.main.JNiHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 语音识别：使用系统的SpeechRecognizer，识别事件转给JNiHelper的native回调。
 * SpeechRecognizer只能在主线程使用，所以start、stop、cancel都转到主线程执行。
 */
public class VoiceSDK implements RecognitionListener {
    private Context mContext;
    /**
     * Null until init runs; the posted commands dereference it on the main thread.
     */
    private SpeechRecognizer mRecognizer = null;
    /**
     * Bound to the main looper, so posts from any thread run there, in posting order.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    public VoiceSDK(Context ctx) {
        mContext = ctx;
    }

    public void init() {
        mRecognizer = SpeechRecognizer.createSpeechRecognizer(mContext);
        mRecognizer.setRecognitionListener(this);
    }

    /** params: JSON对象，每一项作为识别Intent的extra，例如 {"android.speech.extra.LANGUAGE":"zh-CN"} */
    public void start(String params) {
        final Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        try {
            // Text that is not a JSON object throws here; the catch only prints it, and listening
            // still starts with an intent that has no extras.
            JSONObject json = new JSONObject(params);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = json.get(key);
                // Booleans and Integers keep their types; anything else, such as longs, doubles or
                // nested objects, goes in as its string form, e.g. {"x":1.5} gives the extra
                // "1.5".
                if (value instanceof Boolean) {
                    intent.putExtra(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    intent.putExtra(key, (Integer) value);
                } else {
                    intent.putExtra(key, String.valueOf(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mMainHandler.post(new Runnable() {
            public void run() {
                mRecognizer.startListening(intent);
            }
        });
    }

    public void stop() {
        mMainHandler.post(new Runnable() {
            public void run() {
                mRecognizer.stopListening();
            }
        });
    }

    public void cancel() {
        mMainHandler.post(new Runnable() {
            public void run() {
                mRecognizer.cancel();
            }
        });
    }

    // 识别结果中最好的（第一个）文本
    private static String bestResult(Bundle results) {
        ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        // A null or empty result list gives an empty string instead of failing.
        return texts == null || texts.isEmpty() ? "" : texts.get(0);
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
        JNiHelper.voiceOnReadyForSpeech();
    }

    @Override
    public void onBeginningOfSpeech() {
        JNiHelper.voiceOnBeginningOfSpeech();
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        JNiHelper.voiceOnRmsChanged(rmsdB);
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        JNiHelper.voiceOnBufferReceived(buffer);
    }

    @Override
    public void onEndOfSpeech() {
        JNiHelper.voiceOnEndOfSpeech();
    }

    @Override
    public void onError(int error) {
        JNiHelper.voiceOnError(error);
    }

    @Override
    public void onResults(Bundle results) {
        JNiHelper.voiceOnResults(bestResult(results));
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
        JNiHelper.voiceOnPartialResults(bestResult(partialResults));
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
        JNiHelper.voiceOnEvent(eventType, String.valueOf(params));
    }
}
