/*
 * Lazily created singleton that holds two process-wide static flags: whether the wake-up path has
 * been initialised, and whether the service should auto-start. setServiceAutoStart copies the
 * auto-start flag from CommonHelper's restart flag, and resetServiceAutoStart clears it.
 */
package com.dallevex.mtp.pushsvc;

import com.dallevex.mtp.pushsvc.util.PushLog;

public class WakeUpHelper {
    private static WakeUpHelper mInstance = null;
    private static boolean mInit = false;
    private static boolean mServiceAutoStart = false;
    private WakeUpHelper() {
    }

    public static WakeUpHelper instance() {
        if (mInstance == null) {
            mInstance = new WakeUpHelper();
        }
        return mInstance;
    }

    public boolean getInit() {
        return mInit;
    }


    public boolean getServiceAutoStart() { return mServiceAutoStart;}
    public void resetServiceAutoStart() { mServiceAutoStart = false;}

    public void setInit() {
        mInit = true;
    }

    /**
     * Overwrites any earlier value in both branches.
     */
    public void setServiceAutoStart() {
        if (!CommonHelper.getRestartFlag()) {
            PushLog.inst().log("WakeUpHelper.setServiceAutoStart will not restart");
            mServiceAutoStart = false;
        }
        else {
            PushLog.inst().log("WakeUpHelper.setServiceAutoStart will restart");
            mServiceAutoStart = true;
        }
    }
}
