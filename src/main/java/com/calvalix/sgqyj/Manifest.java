/*
 * Exposes one permission-name constant for receiving push messages; its value begins with a dot
 * rather than a package name.
 */
package com.calvalix.sgqyj;

public final class Manifest {
    public static final class permission {
        public static final String MIPUSH_RECEIVE = ".permission.MIPUSH_RECEIVE";
    }
}
