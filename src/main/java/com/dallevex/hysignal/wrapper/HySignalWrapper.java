package com.dallevex.hysignal.wrapper;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSUserInfoApi;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;

/**
 * The long link's view of the user NS was started with.
 */
public final class HySignalWrapper {

    private static final HySignalWrapper INSTANCE = new HySignalWrapper();

    private HySignalWrapper() {
    }

    public static HySignalWrapper getInstance() {
        return INSTANCE;
    }

    /**
     * The user, or null before NS starts.
     */
    public SignalWrapUserInfo getUserInfo() {
        HalConfigWrapper config = NS.getConfig();
        if (config == null) {
            return null;
        }
        NSUserInfoApi.NSUserInfo user = config.getUserInfo();
        return new SignalWrapUserInfo(user.getUid(), user.getToken(), user.getTokenType());
    }

    /**
     * Pulls the pushes missed while the link was down. The link here keeps no push history, so
     * there is nothing to pull.
     */
    public void pullHistory() {
    }
}
