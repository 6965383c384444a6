/*
 * Holds a common request header: a protocol version, a numeric udbId, and device, app-version,
 * token and user-agent fields, encoded as a JCE struct with tags 0 to 8. readFrom and writeTo must
 * give each field the same tag. The Parcelable members carry those JCE bytes inside a Parcel, so
 * parceled and wire copies match. Only the version at tag 0 is required when decoding; any other
 * field may be missing from the stream.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class BaseReq extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<BaseReq> CREATOR = new Parcelable.Creator<BaseReq>() {
        @Override // android.os.Parcelable.Creator
        public BaseReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            BaseReq baseReq = new BaseReq();
            baseReq.readFrom(jceInputStream);
            return baseReq;
        }

        @Override // android.os.Parcelable.Creator
        public BaseReq[] newArray(int size) {
            return new BaseReq[size];
        }
    };
    /**
     * Numeric fields are encoded on every write; String fields are encoded only when they are
     * non-null.
     */
    public int appVersion;
    public String appVersionName;
    public String bizToken;
    public String deviceInfo;
    public int deviceType;
    public String mid;
    public String ua;
    public long udbId;
    public int version;

    /**
     * Defaults are version 1, zero for every number and an empty string for every text field. None
     * of the Strings is null, so a fresh header writes all nine tags.
     */
    public BaseReq() {
        this.version = 1;
        this.udbId = 0L;
        this.mid = "";
        this.deviceType = 0;
        this.appVersion = 0;
        this.bizToken = "";
        this.deviceInfo = "";
        this.appVersionName = "";
        this.ua = "";
        setVersion(this.version);
        setUdbId(this.udbId);
        setMid(this.mid);
        setDeviceType(this.deviceType);
        setAppVersion(this.appVersion);
        setBizToken(this.bizToken);
        setDeviceInfo(this.deviceInfo);
        setAppVersionName(this.appVersionName);
        setUa(this.ua);
    }

    /**
     * Fields are first set to the defaults, and then every argument is applied through its setter.
     * A null String argument is kept as null, and writeTo then leaves that field's tag out.
     */
    public BaseReq(int version, long udbId, String mid, int deviceType, int appVersion, String bizToken, String deviceInfo, String appVersionName, String ua) {
        this.version = 1;
        this.udbId = 0L;
        this.mid = "";
        this.deviceType = 0;
        this.appVersion = 0;
        this.bizToken = "";
        this.deviceInfo = "";
        this.appVersionName = "";
        this.ua = "";
        setVersion(version);
        setUdbId(udbId);
        setMid(mid);
        setDeviceType(deviceType);
        setAppVersion(appVersion);
        setBizToken(bizToken);
        setDeviceInfo(deviceInfo);
        setAppVersionName(appVersionName);
        setUa(ua);
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // If cloning is refused, callers get null rather than an exception.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.version, "version");
        jceDisplayer.display(this.udbId, "udbId");
        jceDisplayer.display(this.mid, "mid");
        jceDisplayer.display(this.deviceType, "deviceType");
        jceDisplayer.display(this.appVersion, "appVersion");
        jceDisplayer.display(this.bizToken, "bizToken");
        jceDisplayer.display(this.deviceInfo, "deviceInfo");
        jceDisplayer.display(this.appVersionName, "appVersionName");
        jceDisplayer.display(this.ua, "ua");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseReq baseReq = (BaseReq) obj;
        // Compares all nine fields in encoding order. hashCode uses the same nine, so equal
        // headers hash alike.
        return JceUtil.equals(this.version, baseReq.version) && JceUtil.equals(this.udbId, baseReq.udbId) && JceUtil.equals(this.mid, baseReq.mid) && JceUtil.equals(this.deviceType, baseReq.deviceType) && JceUtil.equals(this.appVersion, baseReq.appVersion) && JceUtil.equals(this.bizToken, baseReq.bizToken) && JceUtil.equals(this.deviceInfo, baseReq.deviceInfo) && JceUtil.equals(this.appVersionName, baseReq.appVersionName) && JceUtil.equals(this.ua, baseReq.ua);
    }

    public String className() {
        return "huyahive.BaseReq";
    }

    public int getAppVersion() {
        return this.appVersion;
    }

    public String getAppVersionName() {
        return this.appVersionName;
    }

    public String getBizToken() {
        return this.bizToken;
    }

    public String getDeviceInfo() {
        return this.deviceInfo;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getMid() {
        return this.mid;
    }

    public String getUa() {
        return this.ua;
    }

    public long getUdbId() {
        return this.udbId;
    }

    public int getVersion() {
        return this.version;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Each field's JceUtil hash goes into one int array, which Arrays.hashCode folds as h =
        // 31*h + x, starting from h = 1.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.version), JceUtil.hashCode(this.udbId), JceUtil.hashCode(this.mid), JceUtil.hashCode(this.deviceType), JceUtil.hashCode(this.appVersion), JceUtil.hashCode(this.bizToken), JceUtil.hashCode(this.deviceInfo), JceUtil.hashCode(this.appVersionName), JceUtil.hashCode(this.ua)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is read with the required flag, so decoding a header without a version fails
        // rather than keeping 1. The numeric reads pass the current field value as the fallback
        // used when their tag is absent.
        setVersion(jceInputStream.read(this.version, 0, true));
        // For example, decoding a stream that holds only tags 0 and 2 into a fresh BaseReq leaves
        // udbId, deviceType and appVersion at 0, because their current values serve as fallbacks.
        setUdbId(jceInputStream.read(this.udbId, 1, false));
        // Unlike the numeric reads, the String reads take no fallback value.
        setMid(jceInputStream.readString(2, false));
        setDeviceType(jceInputStream.read(this.deviceType, 3, false));
        setAppVersion(jceInputStream.read(this.appVersion, 4, false));
        setBizToken(jceInputStream.readString(5, false));
        setDeviceInfo(jceInputStream.readString(6, false));
        setAppVersionName(jceInputStream.readString(7, false));
        setUa(jceInputStream.readString(8, false));
    }

    public void setAppVersion(int appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setBizToken(String bizToken) {
        this.bizToken = bizToken;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setUa(String ua) {
        this.ua = ua;
    }

    public void setUdbId(long udbId) {
        this.udbId = udbId;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // version, udbId, deviceType and appVersion are written unconditionally, so tags 0, 1, 3
        // and 4 appear in every encoding.
        jceOutputStream.write(this.version, 0);
        jceOutputStream.write(this.udbId, 1);
        String mid = this.mid;
        // Each String is null-checked before writing. A null field simply omits its tag, which the
        // optional reads in readFrom tolerate.
        if (mid != null) {
            jceOutputStream.write(mid, 2);
        }
        jceOutputStream.write(this.deviceType, 3);
        jceOutputStream.write(this.appVersion, 4);
        String bizToken = this.bizToken;
        if (bizToken != null) {
            jceOutputStream.write(bizToken, 5);
        }
        String deviceInfo = this.deviceInfo;
        if (deviceInfo != null) {
            jceOutputStream.write(deviceInfo, 6);
        }
        String appVersionName = this.appVersionName;
        if (appVersionName != null) {
            jceOutputStream.write(appVersionName, 7);
        }
        String ua = this.ua;
        if (ua != null) {
            jceOutputStream.write(ua, 8);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // No file descriptors are carried, so the content flags are 0.
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.BaseReq";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Parceling goes through writeTo and a single byte array, and CREATOR reverses it with
        // readFrom. Any change to the wire layout therefore changes both forms.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
