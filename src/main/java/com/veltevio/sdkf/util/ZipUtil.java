/*
 * Extracts one named entry of a zip into a folder and reports the outcome in a Result; all other
 * entries are ignored.
 */
package com.veltevio.sdkf.util;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 从zip里面解出文件。
 */
public class ZipUtil {

    public static class Result {
        public boolean success = false;
    }

    /** 把zip里面的entryName解出到toFolder，deleteZip为true时解压后删除zip */
    public static Result unzip(File zip, String toFolder, String entryName, boolean deleteZip) {
        Result result = new Result();
        // success stays false when the entry is absent or when any IOException occurs, such as a
        // target folder that does not exist.
        try (ZipFile zipFile = new ZipFile(zip)) {
            ZipEntry entry = zipFile.getEntry(entryName);
            if (entry != null) {
                try (InputStream in = zipFile.getInputStream(entry)) {
                    // The target is toFolder/entryName, so an entry name with subfolders needs
                    // those folders to exist already.
                    Files.copy(in, new File(toFolder, entryName).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
                result.success = true;
            }
        } catch (IOException e) {
            LogUtil.log("ZipUtil", "解压失败：" + zip + ", " + e);
        }
        // The zip is deleted whether extraction succeeded or not.
        if (deleteZip) {
            zip.delete();
        }
        return result;
    }

    /** 没有给出路径 */
    public static boolean isEmpty(String path) {
        return TextUtils.isEmpty(path);
    }
}
