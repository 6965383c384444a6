/*
 * Keeps a static count that each increment call raises by one.
 */
package com.duowan.kiwi.barrage.cache;

/**
 * 丢包计数
 *
 */
public class BarrageLost {

    private static int count = 0;

    public static void increment() {
        count++;
    }
}
