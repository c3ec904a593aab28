/*
 * Renames a file through File.renameTo, returning false when the move fails.
 */
package com.veltevio.sdkf.transform;

import java.io.File;

public class FileRenamer {

    public static boolean rename(String fromPath, String toPath) {
        return new File(fromPath).renameTo(new File(toPath));
    }
}
