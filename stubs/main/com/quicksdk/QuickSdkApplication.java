package com.quicksdk;

import android.app.Application;

/** Stand-in for QuickSDK's Application, which the game's Application extends. */
public class QuickSdkApplication extends Application {
}
