/*
 * Current wall-clock time in whole seconds.
 */
package com.dallevex.mtp.pushsvc.util;

public class PushTimeCalculator {

    public static long getCurrentTimeSecond() {
        // Integer division truncates: 1999 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }
}
