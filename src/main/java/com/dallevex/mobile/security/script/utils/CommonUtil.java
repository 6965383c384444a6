package com.dallevex.mobile.security.script.utils;

/**
 * Holds process-wide app and device fields in one lazily created instance: setters store values
 * and getters return them, with every string starting empty and the uid at 0. Feedback reads the
 * cdid and uid from here for its device id and uid callbacks, and the mid, appid and app version
 * for its upload text.
 */
public class CommonUtil {
    private static CommonUtil mInstance = null;

    private String mCdid = "";
    private String mSdid = "";
    private String mAppid = "";
    private String mMid = "";
    private String mGuid = "";
    private String mTraceid = "";
    private String mDcid = "";
    private String mMac = "";
    private long mUid = 0;

    private String appVer = "";
    private String pkgName = "";
    private String osVer = "";
    private String sver = "";
    private String channel = "";

    public static CommonUtil getInstance(){
        if(mInstance==null){
            mInstance=new CommonUtil();
        }
        return mInstance;
    }

    public String getPlatform(){
        return "Android";
    }


    public String getAppVer() {
        return appVer;
    }

    public String getChannel() {
        return channel;
    }

    public String getOsVer() {
        return osVer;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getSver() {
        return sver;
    }

    public String getmAppid() {
        return mAppid;
    }

    public String getmCdid() {
        return mCdid;
    }

    /**
     * Returns the one-character string "0" built from the char '0'; the mDcid field plays no part.
     */
    public String getmDcid() {
        return '0'+"";
    }

    public String getmGuid() {
        return mGuid;
    }

    public String getmMac() {
        return mMac;
    }

    public String getmMid() {
        return mMid;
    }

    public String getmSdid() {
        return mSdid;
    }

    /**
     * Like getmDcid, this yields "0" whatever mTraceid holds.
     */
    public String getmTraceid() {
        return '0'+"";
    }

    public long getmUid() {
        return mUid;
    }

    /**
     * A null version is ignored and the previous value is kept. The other setters store null as
     * given, after which their getters return null.
     */
    public void setAppVer(String appVer) {
        if(appVer!=null) {
            this.appVer = appVer;
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setSver(String sver) {
        this.sver = sver;
    }

    public void setmAppid(String mAppid) {
        this.mAppid = mAppid;
    }

    public void setmCdid(String mCdid) {
        this.mCdid = mCdid;
    }

    public void setmGuid(String mGuid) {
        this.mGuid = mGuid;
    }

    public void setmMac(String mMac) {
        this.mMac = mMac;
    }

    public void setmMid(String mMid) {
        this.mMid = mMid;
    }

    public void setmSdid(String mSdid) {
        this.mSdid = mSdid;
    }

    public void setmUid(long mUid) {
        this.mUid = mUid;
    }
}
