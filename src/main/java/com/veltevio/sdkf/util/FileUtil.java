/*
 * Static file helpers: recursive delete, a copy that overwrites the target and throws IOException,
 * and reading a whole file into a StringBuilder decoded with a named charset.
 */
package com.veltevio.sdkf.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件的删除、复制和读取。
 */
public class FileUtil {

    /** 删除文件或目录，路径为空或不存在时什么都不做 */
    public static void delete(String path) {
        if (!TextUtils.isEmpty(path)) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        // listFiles returns null for plain files and for paths that don't exist, so the recursion
        // stops there; children go first because File.delete removes a directory only when it is
        // empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    public static void copy(String fromPath, String toPath) throws IOException {
        Files.copy(new File(fromPath).toPath(), new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
    }

    /** 读取失败时返回空内容 */
    public static StringBuilder readFile(String path, String charset) {
        StringBuilder text = new StringBuilder();
        try {
            text.append(new String(Files.readAllBytes(new File(path).toPath()), charset));
        } catch (IOException e) {
            LogUtil.log("FileUtil", "读取失败：" + path + ", " + e);
        }
        return text;
    }
}
