package com.dallevex.mobile.security.script.utils.ScriptPlatformServer;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Header struct that travels in Jce form and also crosses a Parcel as its Jce bytes. Every string
 * field starts as "" and uid starts as 0.
 */
public class ReqHeader extends JceStruct implements Cloneable, Parcelable {

    public String dfpid = "";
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
     * Pushes the field defaults through the setters, so a new instance has every string set to ""
     * and uid set to 0. CREATOR builds on this instance before calling readFrom.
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

    /**
     * Shallow copy via Object.clone; the String fields are shared, which is harmless because
     * strings are immutable. The class implements Cloneable, so the catch is not expected to run;
     * if it did, null would be returned.
     */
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

    public String className() {
        return "ScriptPlatformServer.ReqHeader";
    }

    public String fullClassName() {
        return "com.dallevex.mobile.security.script.utils.ScriptPlatformServer.ReqHeader";
    }

    /**
     * A null string field is skipped, not written, so a reader finds that tag absent. uid is
     * always written. Each tag number here must equal the one readFrom uses for the same field
     * (tag 4 is used by neither). Renumbering breaks decoding by any peer that uses the old
     * numbers.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != this.dfpid) {
            _os.l(this.dfpid, 1);
        }
        _os.i(this.uid, 2);
        if (null != this.mid) {
            _os.l(this.mid, 3);
        }
        if (null != this.cdid) {
            _os.l(this.cdid, 5);
        }
        if (null != this.mac) {
            _os.l(this.mac, 6);
        }
        if (null != this.guid) {
            _os.l(this.guid, 7);
        }
        if (null != this.dcid) {
            _os.l(this.dcid, 8);
        }
        if (null != this.traceid) {
            _os.l(this.traceid, 9);
        }
        if (null != this.platform) {
            _os.l(this.platform, 10);
        }
        if (null != this.appver) {
            _os.l(this.appver, 11);
        }
        if (null != this.sdkver) {
            _os.l(this.sdkver, 12);
        }
        if (null != this.platformid) {
            _os.l(this.platformid, 13);
        }
        if (null != this.osver) {
            _os.l(this.osver, 14);
        }
        if (null != this.packageName) {
            _os.l(this.packageName, 15);
        }
    }

    /**
     * Debug text in declaration order; uid is the only non-string field.
     */
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.i(dfpid, "dfpid");
        _ds.f(uid, "uid");
        _ds.i(mid, "mid");
        _ds.i(cdid, "cdid");
        _ds.i(mac, "mac");
        _ds.i(guid, "guid");
        _ds.i(dcid, "dcid");
        _ds.i(traceid, "traceid");
        _ds.i(platform, "platform");
        _ds.i(appver, "appver");
        _ds.i(sdkver, "sdkver");
        _ds.i(platformid, "platformid");
        _ds.i(osver, "osver");
        _ds.i(packageName, "packageName");
    }

    /**
     * Compares all 14 fields. getClass() is used instead of instanceof, so an instance of a
     * subclass never equals a plain ReqHeader. Keep this field list in step with hashCode, or
     * equal headers could hash differently.
     */
    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        ReqHeader _t = (ReqHeader) _o;
        return JceUtil.h(dfpid, _t.dfpid)
                && JceUtil.g(uid, _t.uid)
                && JceUtil.h(mid, _t.mid)
                && JceUtil.h(cdid, _t.cdid)
                && JceUtil.h(mac, _t.mac)
                && JceUtil.h(guid, _t.guid)
                && JceUtil.h(dcid, _t.dcid)
                && JceUtil.h(traceid, _t.traceid)
                && JceUtil.h(platform, _t.platform)
                && JceUtil.h(appver, _t.appver)
                && JceUtil.h(sdkver, _t.sdkver)
                && JceUtil.h(platformid, _t.platformid)
                && JceUtil.h(osver, _t.osver)
                && JceUtil.h(packageName, _t.packageName);
    }

    /**
     * Hashes the same 14 fields that equals compares, in the same order.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.o(dfpid),
                JceUtil.n(uid),
                JceUtil.o(mid),
                JceUtil.o(cdid),
                JceUtil.o(mac),
                JceUtil.o(guid),
                JceUtil.o(dcid),
                JceUtil.o(traceid),
                JceUtil.o(platform),
                JceUtil.o(appver),
                JceUtil.o(sdkver),
                JceUtil.o(platformid),
                JceUtil.o(osver),
                JceUtil.o(packageName)});
    }

    /**
     * Reads the same tags writeTo writes, in ascending order. A new field needs a matching tag on
     * both sides.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setDfpid(_is.z(1, false));
        this.setUid(_is.g(this.uid, 2, false));
        this.setMid(_is.z(3, false));
        this.setCdid(_is.z(5, false));
        this.setMac(_is.z(6, false));
        this.setGuid(_is.z(7, false));
        this.setDcid(_is.z(8, false));
        this.setTraceid(_is.z(9, false));
        this.setPlatform(_is.z(10, false));
        this.setAppver(_is.z(11, false));
        this.setSdkver(_is.z(12, false));
        this.setPlatformid(_is.z(13, false));
        this.setOsver(_is.z(14, false));
        this.setPackageName(_is.z(15, false));
    }

    /**
     * A parcel carries exactly one byte array holding the Jce encoding. Decoding starts from a
     * default header and lets readFrom fill it.
     */
    public static final Creator<ReqHeader> CREATOR = new Creator<ReqHeader>() {
        @Override
        public ReqHeader createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.G(data);
            ReqHeader t = new ReqHeader();
            t.readFrom(jceInputStream);
            return t;
        }

        @Override
        public ReqHeader[] newArray(int size) {
            return new ReqHeader[size];
        }
    };

    /**
     * No file descriptors are written, so 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flags are ignored. The one byte array written here is what createByteArray in CREATOR reads
     * back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        byte[] data = jceOutputStream.d();
        parcel.writeByteArray(data);
    }
}
