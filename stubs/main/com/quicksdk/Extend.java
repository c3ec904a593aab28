package com.quicksdk;

/** Stand-in for QuickSDK's Extend: the channel type of this build. */
public class Extend {
    private static final Extend INSTANCE = new Extend();
    private final int channelType = 1;

    public static Extend getInstance() { return INSTANCE; }

    public int getChannelType() { return channelType; }
}
