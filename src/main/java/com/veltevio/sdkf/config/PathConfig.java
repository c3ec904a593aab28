/*
 * Holds the application context and the plugin directory paths in statics; init fills them and
 * creates the directories, and it must run before anything reads them.
 */
package com.veltevio.sdkf.config;

import android.content.Context;

import java.io.File;

/**
 * 插件使用的目录。插件的调用者在使用前调用一次init。
 */
public class PathConfig {
    public static Context appContext;
    /** 插件目录 */
    public static String pluginDir;
    /** 解压临时目录 */
    public static String tempDir;
    /** SD卡上的备份目录 */
    public static String backupDir;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        pluginDir = makeDir(new File(appContext.getFilesDir(), "plugin"));
        tempDir = makeDir(new File(appContext.getCacheDir(), "plugin_temp"));
        backupDir = makeDir(appContext.getExternalFilesDir("plugin_backup"));
    }

    private static String makeDir(File dir) {
        // The result of mkdirs is ignored: a directory that already exists and a failed creation
        // both still return the path.
        dir.mkdirs();
        return dir.getPath();
    }
}
