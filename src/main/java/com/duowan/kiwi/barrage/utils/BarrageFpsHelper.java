/*
 * Estimates frames per second from uptime stamps that recordFrame appends; getFps divides the
 * number of stored stamps by the span from the oldest stamp to the newest.
 */
package com.duowan.kiwi.barrage.utils;

import android.os.SystemClock;

import java.util.LinkedList;
import java.util.Locale;

public class BarrageFpsHelper {

    private LinkedList<Long> frameTimes;

    private long lastFrameTime;

    public static BarrageFpsHelper create() {
        return new BarrageFpsHelper();
    }

    public BarrageFpsHelper() {
        frameTimes = new LinkedList<>();
    }

    public float getFps() {
        Long head = frameTimes.peekFirst();
        if (head == null) {
            return 0f;
        }

        float span = lastFrameTime - head;
        // Once more than 50 stamps are stored, only one old stamp is dropped per call; for
        // example, 30 stamps spanning 1000 ms give 30 * 1000 / 1000 = 30.
        if (frameTimes.size() > 50) {
            frameTimes.removeFirst();
        }
        return span > 0 ? (frameTimes.size() * 1000) / span : 0f;
    }

    public String getFpsText() {
        return String.format(Locale.getDefault(), "fps %.2f", getFps());
    }

    public void recordFrame() {
        lastFrameTime = SystemClock.uptimeMillis();
        frameTimes.addLast(lastFrameTime);
    }

}
