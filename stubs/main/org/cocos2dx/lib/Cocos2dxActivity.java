package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the cocos2d-x engine's activity, which the game's main activity extends. There is
 * no engine here: it is a plain Activity.
 */
public class Cocos2dxActivity extends Activity {
}
