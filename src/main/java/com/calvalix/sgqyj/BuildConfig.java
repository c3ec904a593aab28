package com.calvalix.sgqyj;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
