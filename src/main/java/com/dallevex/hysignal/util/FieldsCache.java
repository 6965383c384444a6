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

    public static FieldsCache i() {
        return INSTANCE;
    }

    /** The GUID. */
    public String h() {
        return NS.getGuid();
    }

    /** The user agent. */
    public String l() {
        HalConfigWrapper config = NS.getConfig();
        return config != null ? config.getUa() : "";
    }

    /** The app source. */
    public String c() {
        HalConfigWrapper config = NS.getConfig();
        return config != null ? config.getAppSrc() : "";
    }
}
