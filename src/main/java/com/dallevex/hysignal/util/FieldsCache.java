package com.dallevex.hysignal.util;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;

/**
 * The device fields the long link sends, as NS was started with them.
 */
public final class FieldsCache {

    private static final FieldsCache INSTANCE = new FieldsCache();

    private FieldsCache() {
    }

    public static FieldsCache getInstance() {
        return INSTANCE;
    }

    /** The GUID. */
    public String getGuid() {
        return NS.getGuid();
    }

    /** The user agent. */
    public String getUa() {
        HalConfigWrapper config = NS.getConfig();
        return config != null ? config.getUa() : "";
    }

    /** The app source. */
    public String getAppSrc() {
        HalConfigWrapper config = NS.getConfig();
        return config != null ? config.getAppSrc() : "";
    }
}
