/*
 * Stores in shared preferences, under "accept_compliance", whether the user accepted the consent
 * dialog, and once tracking is allowed sets the device proxy's privacy mode off and enables the
 * statistics SDK's tracking.
 */
package com.dallevex.hive.launch;

import com.synolix.ox.utils.Kits;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.hy.HyDeviceProxy;

public class ComplianceHelper {
    /**
     * Process-wide flag that stays false until the first applyPrivacyMode call.
     */
    private static boolean privacyModeApplied;

    public static boolean isComplianceAccepted() {
        return Kits.SP.getBoolean("accept_compliance", false);
    }

    public static void acceptCompliance() {
        Kits.SP.putBoolean("accept_compliance", Boolean.TRUE);
    }

    public static void allowTracking(){
        // Privacy mode is set off before tracking is enabled.
        applyPrivacyMode(false);
        LiveStaticsicsSdk.setTrackingEnabled(true);
    }

    // the first call sets the default mode, later calls switch it
    private static void applyPrivacyMode(boolean yes){
        if(privacyModeApplied){
            HyDeviceProxy.instance().switchPrivacyMode(yes);
        }else{
            privacyModeApplied = true;
            HyDeviceProxy.instance().setDefultPrivacyMode(yes);
        }
    }
}
