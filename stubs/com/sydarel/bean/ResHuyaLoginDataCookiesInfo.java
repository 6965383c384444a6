/*
 * Stand-in for the UDB account SDK (com.sydarel): the login cookies of an account for web pages.
 */
package com.sydarel.bean;

public class ResHuyaLoginDataCookiesInfo {
    private final String biztoken;
    private final String passport;
    private final long uid;

    public ResHuyaLoginDataCookiesInfo(long uid, String passport, String biztoken) {
        this.uid = uid;
        this.passport = passport;
        this.biztoken = biztoken;
    }

    public String getBiztoken() {
        return biztoken;
    }

    public String getOrigin() {
        return "app";
    }

    public String getPassport() {
        return passport;
    }

    public String getStatus() {
        return biztoken.isEmpty() ? "0" : "1";
    }

    public long getUid() {
        return uid;
    }

    public String getVersion() {
        return "1";
    }
}
