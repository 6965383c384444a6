package com.dallevex.mtp.hyns.api;

/**
 * The device's GUID, issued once and then kept (the app stores it and hands it back through
 * {@link com.dallevex.mtp.hyns.hysignal.HalConfigWrapper.Builder#setGuid}).
 */
public interface NSLaunchApi {

    String getGuid();
}
