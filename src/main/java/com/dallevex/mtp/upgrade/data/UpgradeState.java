/*
 * Mutable holder pairing an upgrade status (downloading, finished or failed) with an integer
 * progress value. Nothing is validated or defaulted, so status starts null and progress 0.
 */
package com.dallevex.mtp.upgrade.data;

public class UpgradeState {

    private Stat mState;

    private int mUpgradeProgress;

    public Stat getState() {
        return mState;
    }

    public int getUpgradeProgress() {
        return mUpgradeProgress;
    }

    public void setState(Stat state) {
        mState = state;
    }

    public void setUpgradeProgress(int upgradeProgress) {
        mUpgradeProgress = upgradeProgress;
    }

    public enum Stat{
        DOWNLOADING,

        FINISH,

        FAIL
    }
}
