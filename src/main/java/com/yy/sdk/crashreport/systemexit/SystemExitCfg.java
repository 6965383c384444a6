/*
 * Holds the two switches the system-exit monitor reads: whether monitoring runs (off by default)
 * and the flag passed with each upload (on by default).
 */
package com.yy.sdk.crashreport.systemexit;

public class SystemExitCfg {
    private boolean enabled = false;
    private boolean reportOnExit = true;
 
    public boolean getReportOnExit() {
        return reportOnExit;
    }
 
    public boolean getEnabled() {
        return enabled;
    }
 
    public void setReportOnExit(boolean reportOnExit) {
        this.reportOnExit = reportOnExit;
    }
 
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
