package com.dallevex.mtp.hyns;

import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;

/**
 * Starts NS.
 */
public final class NSEasy {

    private NSEasy() {
    }

    /**
     * Takes the configuration, reports the GUID to its listener and opens the long link to the
     * configured host.
     */
    public static void initNSSignal(HalConfigWrapper config, boolean oversea, boolean testEnv) {
        NS.init(config);
        if (config.getGuidListener() != null) {
            config.getGuidListener().onGuid(NS.getGuid());
        }
        HySignalClient.getInstance().start(NS.getHost(), NS.getPort());
    }
}
