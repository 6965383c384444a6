/*
 * Holds only a private log tag constant and declares no behavior.
 */
package com.synolix.androidBridge.channel.biz.eventcenter;

public class HyFlutterEventCenter {
    private static final String TAG = "HYFlutterEventCenter";
}
