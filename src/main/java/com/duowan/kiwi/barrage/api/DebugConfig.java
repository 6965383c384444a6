/*
 * Holds two fixed flags, default true and debug false, exposed through getters. Nothing in this
 * class changes them.
 */
package com.duowan.kiwi.barrage.api;

public class DebugConfig {

    private static boolean defaultFlag = true;
    private static boolean debugFlag = false;

    public static boolean getDefaultFlag() {
        return defaultFlag;
    }

    public static boolean getDebugFlag() {
        return debugFlag;
    }

}
