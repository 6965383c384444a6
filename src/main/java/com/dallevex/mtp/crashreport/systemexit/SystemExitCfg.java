package com.dallevex.mtp.crashreport.systemexit;

/**
 * Holds the settings; monitoring defaults to off and log upload to on.
 */
public class SystemExitCfg {

	private boolean switchOn = false;
	private boolean logUploadOn = true;

	public boolean getLogUploadOn() {
		return logUploadOn;
	}

	public boolean getSwitchOn() {
		return switchOn;
	}

	public void setLogUploadOn(final boolean logUploadOn) {
		this.logUploadOn = logUploadOn;
	}

	public void setSwitchOn(final boolean switchOn) {
		this.switchOn = switchOn;
	}
}
