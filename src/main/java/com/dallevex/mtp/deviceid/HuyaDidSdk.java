package com.dallevex.mtp.deviceid;

import android.content.Context;

import java.util.List;

/**
 * The device-id SDK's entry: the OAID (the advertising id a device's OAID provider hands out) and
 * the QIMEI pair. Neither service can be reached here, so the OAID stays empty and the QIMEI list
 * stays null until something provides them, as on a device without those services.
 */
public class HuyaDidSdk {
    private static final HuyaDidSdk INSTANCE = new HuyaDidSdk();

    private volatile String oaid = "";
    private volatile List<String> qImei;

    public static HuyaDidSdk getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public String getOaid() {
        return oaid;
    }

    /** QIMEI16 and QIMEI36, in that order, or null when none is known. */
    public List<String> getQImei() {
        return qImei;
    }
}
