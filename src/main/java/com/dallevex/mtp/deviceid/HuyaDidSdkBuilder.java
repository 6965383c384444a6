package com.dallevex.mtp.deviceid;

/** Sets up HuyaDidSdk before its init. */
public class HuyaDidSdkBuilder {
    private HuyaDidClient client;

    public HuyaDidSdkBuilder setClient(HuyaDidClient client) {
        this.client = client;
        return this;
    }

    public HuyaDidSdk build() {
        HuyaDidSdk sdk = HuyaDidSdk.getInstance();
        sdk.setClient(client);
        return sdk;
    }
}
