/*
 * Holds the settings and server data for one app upgrade and carries them between Android
 * components as a Parcelable. Chained setters fill in two boolean flags, a name, a path, and the
 * update request and response structs, and getUrl pulls the first full-package download address
 * out of the response. writeToParcel and the protected Parcel constructor must handle the fields
 * in the same order, because a Parcel stores values by position, not by name.
 */
package com.dallevex.mtp.upgrade.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;

import org.jetbrains.annotations.NotNull;

public class AppUpgradeInfo implements Parcelable {
    public static final int NEED_UPDATE = 1;
    public static final int UPDATE_TYPE_FORCE = 2;

    /** 紧急 */
    public static final int TIP_TYPE_URGENT = 0;
    /** 正常 */
    public static final int TIP_TYPE_NORMAL = 1;
    public static final int TIP_TYPE_WEAK = 2;

    /**
     * 静默下载
     */
    public static final int ALLOW_SILENCE_DOWN = 1;

    /**
     * Both flags start as true, so an instance from the no-argument constructor keeps them on
     * until a setter turns them off.
     */
    private boolean mAutoInstall = true;
    private boolean mNotiveficationShow = true;
    /**
     * Starts as "", but setName(null) or a parcel that carried null can still leave it null.
     */
    private String mName = "";
    private String mPath;
    private GetAppUpdateInfoReq mUpdateInfoReq;
    private GetAppUpdateInfoRsp mUpdateInfoRsp;
    
    public AppUpgradeInfo(){
    	
    }
    
    public String getName() {
        return mName;
    }

    public String getPath() {
        return mPath;
    }

    public GetAppUpdateInfoReq getRequestInfo() {
        return mUpdateInfoReq;
    }

    public GetAppUpdateInfoRsp getResponseInfo() {
        return mUpdateInfoRsp;
    }

    /**
     * 获取覆盖更新的下载地址
     */
    public String getUrl() {
        // Takes the first entry only when a response is set and its list is non-null and
        // non-empty. For example, a list of two addresses returns the first one. A missing
        // response, a null list or an empty list returns "" rather than null.
        if(mUpdateInfoRsp != null && mUpdateInfoRsp.vDownloadUrl != null && !mUpdateInfoRsp.vDownloadUrl.isEmpty()) {
            return mUpdateInfoRsp.vDownloadUrl.get(0);
        }
        return "";
    }

    public boolean isAutoInstall() {
        return mAutoInstall;
    }

    public boolean isNotiveficationShow() {
        return mNotiveficationShow;
    }

    public AppUpgradeInfo setAutoInstall(boolean autoInstall) {
        mAutoInstall = autoInstall;
        return this;
    }
    public AppUpgradeInfo setName(String name) {
        mName = name;
        return this;
    }

    public AppUpgradeInfo setNotiveficationShow(boolean notiveficationShow) {
        mNotiveficationShow = notiveficationShow;
        return this;
    }
    
    @Deprecated
    public AppUpgradeInfo setPath(String path) {
        mPath = path;
        return this;
    }

    public AppUpgradeInfo setRequestInfo(GetAppUpdateInfoReq info) {
        mUpdateInfoReq = info;
        return this;
    }

    public AppUpgradeInfo setResponseInfo(GetAppUpdateInfoRsp info) {
        mUpdateInfoRsp = info;
        return this;
    }

    @NotNull
    @Override
    public String toString() {
        // Prints only the two flags, the name and the path; the request and response structs are
        // left out.
        return "AppUpgradeInfo{" +
                "mAutoInstall=" + mAutoInstall +
                ", mNotiveficationShow=" + mNotiveficationShow +
                ", mName='" + mName + '\'' +
                ", mPath='" + mPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes into the parcel as one byte, 1 for true and 0 for false. The Parcel
        // constructor reads any non-zero byte as true.
        dest.writeByte(this.mAutoInstall ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mNotiveficationShow ? (byte) 1 : (byte) 0);
        dest.writeString(this.mName);
        dest.writeString(this.mPath);
        // The nested structs are written through their own writeToParcel, which stores each one as
        // Jce-encoded bytes.
        dest.writeParcelable(mUpdateInfoReq, flags);
        dest.writeParcelable(mUpdateInfoRsp, flags);
    }

    protected AppUpgradeInfo(Parcel in) {
        this.mAutoInstall = in.readByte() != 0;
        this.mNotiveficationShow = in.readByte() != 0;
        this.mName = in.readString();
        this.mPath = in.readString();
        // Reads fields back in exactly the order writeToParcel wrote them. Each nested struct is
        // loaded with its own class's loader so that its CREATOR can be resolved.
        this.mUpdateInfoReq = in.readParcelable(GetAppUpdateInfoReq.class.getClassLoader());
        this.mUpdateInfoRsp = in.readParcelable(GetAppUpdateInfoRsp.class.getClassLoader());
    }

    public static final Creator<AppUpgradeInfo> CREATOR = new Creator<AppUpgradeInfo>() {
        @Override
        public AppUpgradeInfo createFromParcel(Parcel source) {
            return new AppUpgradeInfo(source);
        }

        @Override
        public AppUpgradeInfo[] newArray(int size) {
            return new AppUpgradeInfo[size];
        }
    };
}
