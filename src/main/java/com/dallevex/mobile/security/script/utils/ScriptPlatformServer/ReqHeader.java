/*
 * Holds fourteen request-header values and moves them between two encodings. writeTo and readFrom
 * exchange the values with a Jce stream under fixed numeric tags. The Parcelable side wraps that
 * same Jce byte form, so a parcel carries one byte array. writeToParcel serializes through
 * writeTo, and CREATOR rebuilds a fresh instance through readFrom, so the two tag lists must stay
 * in step for a round trip to restore every field. equals, hashCode and display each cover all
 * fourteen fields, so a new field has to be added to each of them.
 */
package com.dallevex.mobile.security.script.utils.ScriptPlatformServer;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ReqHeader extends JceStruct implements Cloneable, Parcelable {

    /**
     * String fields start as empty strings rather than null, so a default instance writes every
     * tag; a string later set to null is skipped by writeTo.
     */
    public String dfpid = "";
    /**
     * uid starts at 0 and is always written, since a primitive long has no null case.
     */
    public long uid = 0;
    public String mid = "";
    public String cdid = "";
    public String mac = "";
    public String guid = "";
    public String dcid = "";
    public String traceid = "";
    public String platform = "";
    public String appver = "";
    public String sdkver = "";
    public String platformid = "";
    public String osver = "";
    public String packageName = "";

    /**
     * Passes each field's own initial value back through its setter, so a default instance keeps
     * the empty strings and zero uid; CREATOR builds one of these and then fills it with readFrom.
     */
    public ReqHeader() {
        super();
        this.setDfpid(dfpid);
        this.setUid(uid);
        this.setMid(mid);
        this.setCdid(cdid);
        this.setMac(mac);
        this.setGuid(guid);
        this.setDcid(dcid);
        this.setTraceid(traceid);
        this.setPlatform(platform);
        this.setAppver(appver);
        this.setSdkver(sdkver);
        this.setPlatformid(platformid);
        this.setOsver(osver);
        this.setPackageName(packageName);
    }

    /**
     * Stores each argument through its setter with no null check; a null string argument leaves
     * that field's tag out of writeTo.
     */
    public ReqHeader(String dfpid, long uid, String mid, String cdid, String mac, String guid, String dcid, String traceid, String platform, String appver, String sdkver, String platformid, String osver, String packageName) {
        super();
        this.setDfpid(dfpid);
        this.setUid(uid);
        this.setMid(mid);
        this.setCdid(cdid);
        this.setMac(mac);
        this.setGuid(guid);
        this.setDcid(dcid);
        this.setTraceid(traceid);
        this.setPlatform(platform);
        this.setAppver(appver);
        this.setSdkver(sdkver);
        this.setPlatformid(platformid);
        this.setOsver(osver);
        this.setPackageName(packageName);
    }

    @Override
    public Object clone() {
        Object result = null;
        try {
            result = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return result;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getDcid() {
        return dcid;
    }

    public void setDcid(String dcid) {
        this.dcid = dcid;
    }

    public String getTraceid() {
        return traceid;
    }

    public void setTraceid(String traceid) {
        this.traceid = traceid;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getAppver() {
        return appver;
    }

    public void setAppver(String appver) {
        this.appver = appver;
    }

    public String getDfpid() {
        return dfpid;
    }

    public void setDfpid(String dfpid) {
        this.dfpid = dfpid;
    }

    public String getSdkver() {
        return sdkver;
    }

    public void setSdkver(String sdkver) {
        this.sdkver = sdkver;
    }

    public String getPlatformid() {
        return platformid;
    }

    public void setPlatformid(String platformid) {
        this.platformid = platformid;
    }

    public String getOsver() {
        return osver;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Short type name, prefixed by the last package segment rather than the full path that
     * fullClassName returns.
     */
    public String className() {
        return "ScriptPlatformServer.ReqHeader";
    }

    public String fullClassName() {
        return "com.dallevex.mobile.security.script.utils.ScriptPlatformServer.ReqHeader";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.dfpid) {
            _os.write(this.dfpid, 1);
        }
        _os.write(this.uid, 2);
        if (null != this.mid) {
            _os.write(this.mid, 3);
        }
        if (null != this.cdid) {
            _os.write(this.cdid, 5);
        }
        if (null != this.mac) {
            _os.write(this.mac, 6);
        }
        if (null != this.guid) {
            _os.write(this.guid, 7);
        }
        if (null != this.dcid) {
            _os.write(this.dcid, 8);
        }
        if (null != this.traceid) {
            _os.write(this.traceid, 9);
        }
        if (null != this.platform) {
            _os.write(this.platform, 10);
        }
        if (null != this.appver) {
            _os.write(this.appver, 11);
        }
        if (null != this.sdkver) {
            _os.write(this.sdkver, 12);
        }
        if (null != this.platformid) {
            _os.write(this.platformid, 13);
        }
        if (null != this.osver) {
            _os.write(this.osver, 14);
        }
        if (null != this.packageName) {
            _os.write(this.packageName, 15);
        }
    }

    /**
     * Appends each field with its name at the given indent level through JceDisplayer, in
     * declaration order; this is a readable dump, separate from the tagged wire form.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(dfpid, "dfpid");
        _ds.display(uid, "uid");
        _ds.display(mid, "mid");
        _ds.display(cdid, "cdid");
        _ds.display(mac, "mac");
        _ds.display(guid, "guid");
        _ds.display(dcid, "dcid");
        _ds.display(traceid, "traceid");
        _ds.display(platform, "platform");
        _ds.display(appver, "appver");
        _ds.display(sdkver, "sdkver");
        _ds.display(platformid, "platformid");
        _ds.display(osver, "osver");
        _ds.display(packageName, "packageName");
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        ReqHeader _t = (ReqHeader) _o;
        return JceUtil.equals(dfpid, _t.dfpid)
                && JceUtil.equals(uid, _t.uid)
                && JceUtil.equals(mid, _t.mid)
                && JceUtil.equals(cdid, _t.cdid)
                && JceUtil.equals(mac, _t.mac)
                && JceUtil.equals(guid, _t.guid)
                && JceUtil.equals(dcid, _t.dcid)
                && JceUtil.equals(traceid, _t.traceid)
                && JceUtil.equals(platform, _t.platform)
                && JceUtil.equals(appver, _t.appver)
                && JceUtil.equals(sdkver, _t.sdkver)
                && JceUtil.equals(platformid, _t.platformid)
                && JceUtil.equals(osver, _t.osver)
                && JceUtil.equals(packageName, _t.packageName);
    }

    @Override
    public int hashCode() {
        // Hashes an array of per-field JceUtil hashes taken in the same field order as equals;
        // keeping both lists in step keeps equal headers hashing alike.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(dfpid),
                JceUtil.hashCode(uid),
                JceUtil.hashCode(mid),
                JceUtil.hashCode(cdid),
                JceUtil.hashCode(mac),
                JceUtil.hashCode(guid),
                JceUtil.hashCode(dcid),
                JceUtil.hashCode(traceid),
                JceUtil.hashCode(platform),
                JceUtil.hashCode(appver),
                JceUtil.hashCode(sdkver),
                JceUtil.hashCode(platformid),
                JceUtil.hashCode(osver),
                JceUtil.hashCode(packageName)});
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.setDfpid(_is.readString(1, false));
        this.setUid(_is.read(this.uid, 2, false));
        this.setMid(_is.readString(3, false));
        this.setCdid(_is.readString(5, false));
        this.setMac(_is.readString(6, false));
        this.setGuid(_is.readString(7, false));
        this.setDcid(_is.readString(8, false));
        this.setTraceid(_is.readString(9, false));
        this.setPlatform(_is.readString(10, false));
        this.setAppver(_is.readString(11, false));
        this.setSdkver(_is.readString(12, false));
        this.setPlatformid(_is.readString(13, false));
        this.setOsver(_is.readString(14, false));
        this.setPackageName(_is.readString(15, false));
    }

    /**
     * Rebuilds an instance from the single byte array that writeToParcel stores: the bytes are
     * wrapped in a JceInputStream and decoded by readFrom into a default instance.
     */
    public static final Creator<ReqHeader> CREATOR = new Creator<ReqHeader>() {
        @Override
        public ReqHeader createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(data);
            ReqHeader t = new ReqHeader();
            t.readFrom(jceInputStream);
            return t;
        }

        @Override
        public ReqHeader[] newArray(int size) {
            return new ReqHeader[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a byte array and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        byte[] data = jceOutputStream.toByteArray();
        parcel.writeByteArray(data);
    }
}
