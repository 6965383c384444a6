package com.vivo.push.model;

import java.util.HashMap;
import java.util.Map;

/**
 * STAND-IN for vivo push's notification message: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class UPSNotificationMessage {

    private Map<String, String> params = new HashMap<>();

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
