package com.veltevio.sdkf.transform;

import com.veltevio.sdkf.util.FileUtil;
import com.veltevio.sdkf.util.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * Not the plug-in files' real decoding: their encoding hides them from a reader, and the owner
 * allows no working decoder here. decode copies the bytes as they are.
 */
public class FileDecoder {

    public static void decode(File from, File to) {
        try {
            // A failure is only logged. The caller cannot tell, and the target may be missing or
            // unchanged.
            FileUtil.copy(from.getPath(), to.getPath());
        } catch (IOException e) {
            LogUtil.log("FileDecoder", "decode failed: " + from + ", " + e);
        }
    }
}
