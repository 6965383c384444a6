package com.dallevex.mtp.crashreport;

/**
 * Switches given to CrashReport.build: encryptOn encrypts the uploaded zips.
 */
public class CrashCfg {
    public boolean encryptOn;

    public CrashCfg setEncryptOn(boolean encryptOn) {
        this.encryptOn = encryptOn;
        return this;
    }
}
