/*
 * Static store of the build number and debug flag, which read 0 and false until init runs.
 */
package com.duowan.ark;

/**
 * Build values of the app, set by Ark.init.
 */
public class ArkValue {

    private static int buildNumber;
    private static boolean debuggable;

    /**
     * This method is package-private, so only classes in com.duowan.ark can set the values.
     */
    static void init(int number, boolean isDebuggable) {
        buildNumber = number;
        debuggable = isDebuggable;
    }

    public static int buildNumber() {
        return buildNumber;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }
}
