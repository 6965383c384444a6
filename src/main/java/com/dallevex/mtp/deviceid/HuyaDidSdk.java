package com.dallevex.mtp.deviceid;

import android.content.Context;

import java.util.List;

/**
 * The device-id SDK's entry: the OAID (the advertising id a device's OAID provider hands out) and
 * the QIMEI pair of HuyaQimeiSdk. No OAID provider can be reached here, so the OAID stays empty,
 * as on a device without one. The client that HuyaDidSdkBuilder sets hears of both.
 */
public class HuyaDidSdk {
    /** The SharedPreferences file that keeps the device ids. */
    public static final String SP_NAME = "huya_did_sdk";

    private static final HuyaDidSdk INSTANCE = new HuyaDidSdk();

    private volatile String oaid = "";
    private volatile HuyaDidClient client;

    public static HuyaDidSdk getInstance() {
        return INSTANCE;
    }

    void setClient(HuyaDidClient client) {
        this.client = client;
    }

    public void init(Context context) {
        HuyaDidClient c = client;
        if (c != null) {
            c.onOaidReceived(oaid);
        }
    }

    public String getOaid() {
        return oaid;
    }

    /** QIMEI16 and QIMEI36, in that order, or an empty list while none is known. */
    public List<String> getQImei() {
        return HuyaQimeiSdk.INSTANCE.getQimei((q16, q36) -> {
            HuyaDidClient c = client;
            if (c != null) {
                c.onQimeiReceived(q16, q36);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
