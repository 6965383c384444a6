/*
 * Exposes a static execution mode, initialized to 0, through getMode and isModeOne.
 */
package com.duowan.ark.app;

public final class Constant {
    private static int mode = 0;

    public static boolean isModeOne() {
        return mode == 1;
    }

    /**
     * 执行模式
     */
    public static int getMode() {
        return mode;
    }
}
