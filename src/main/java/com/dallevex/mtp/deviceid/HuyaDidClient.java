package com.dallevex.mtp.deviceid;

/** Hears of the device ids as HuyaDidSdk gets them. */
public interface HuyaDidClient {
    void onOaidReceived(String oaid);

    void onQimeiReceived(String q16, String q36);
}
