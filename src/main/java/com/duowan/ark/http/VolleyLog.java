/*
 * Holds one static flag, set at class load from Log.isLoggable for tag "Volley" at level 2,
 * VERBOSE.
 */
package com.duowan.ark.http;

import android.util.Log;

/**
 * Logging helper class.
 */
public class VolleyLog {
    public static boolean loggable = Log.isLoggable("Volley", 2);

}
