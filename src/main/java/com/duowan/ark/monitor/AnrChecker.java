package com.duowan.ark.monitor;

import android.os.Environment;

/**
 * Anr detector
 */

public class AnrChecker {
    /**
     * anr write trace dir
     */
    private static final String anrPath = Environment.getExternalStorageDirectory() + "/kiwi/anr";

}
