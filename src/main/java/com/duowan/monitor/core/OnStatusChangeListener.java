package com.duowan.monitor.core;

import org.json.JSONObject;

/**
 * A part of the monitor that Monitor starts, stops and hands its module's part of the monitor
 * config.
 */
public interface OnStatusChangeListener {
    void onStart();

    void onStatusChanged(JSONObject config);

    void onStop();
}
