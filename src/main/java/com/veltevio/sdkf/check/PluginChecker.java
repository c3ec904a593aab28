/*
 * Checks stored plugin records and plugin files. Each of the three record checks looks up a
 * version key and a path key through PrefUtil and passes only when both are non-empty;
 * isPluginValid accepts a path only when it names an existing file that ZipFile can open.
 */
package com.veltevio.sdkf.check;

import android.text.TextUtils;

import com.veltevio.sdkf.util.PrefUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * 检查保存的插件信息和插件文件是否合法。
 */
public class PluginChecker {

    public static boolean isNewInfoValid() {
        return isInfoValid("PLUGIN_INFO_NEW_VERSION", "PLUGIN_INFO_NEW_PATH");
    }

    public static boolean isCurInfoValid() {
        return isInfoValid("PLUGIN_INFO_CUR_VERSION", "PLUGIN_INFO_CUR_PATH");
    }

    public static boolean isLastInfoValid() {
        return isInfoValid("PLUGIN_INFO_LAST_VERSION", "PLUGIN_INFO_LAST_PATH");
    }

    /** 版本号和路径都已保存 */
    private static boolean isInfoValid(String versionKey, String pathKey) {
        return !TextUtils.isEmpty(PrefUtil.get(versionKey)) && !TextUtils.isEmpty(PrefUtil.get(pathKey));
    }

    /** 文件存在，并且能作为zip打开 */
    public static boolean isPluginValid(String path) {
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return false;
        }
        try {
            // Opening and closing at once only proves the file parses as a zip; its entries are
            // not checked.
            new ZipFile(path).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
