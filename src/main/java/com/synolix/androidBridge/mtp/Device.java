/*
 * Holds two string identifiers that start empty and are only read or replaced through plain
 * getters and setters.
 */
package com.synolix.androidBridge.mtp;

public class Device {
    private String oaId = "";
    private String udId = "";

    public String getOaId() {
        return oaId;
    }

    public String getUdId() {
        return udId;
    }

    public void setOaId(String oaId) {
        this.oaId = oaId;
    }

    public void setUdId(String udId) {
        this.udId = udId;
    }
}
