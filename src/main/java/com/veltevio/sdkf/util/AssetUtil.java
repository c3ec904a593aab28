/*
 * Copies an asset, opened through PathConfig's context, to a file path and replaces any file
 * already there; failures are only logged, so callers get no error.
 */
package com.veltevio.sdkf.util;

import com.veltevio.sdkf.config.PathConfig;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 复制assets里面的文件。
 */
public class AssetUtil {

    public static void copyAsset(String toPath, String assetName) {
        // Requires PathConfig.init to have run first.
        try (InputStream in = PathConfig.appContext.getAssets().open(assetName)) {
            Files.copy(in, new File(toPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            LogUtil.log("AssetUtil", "复制失败：" + assetName + ", " + e);
        }
    }
}
