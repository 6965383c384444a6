/*
 * Holds five string identifiers (imei, idfa, mid, machine, oaid) and encodes them as JCE tags 0 to
 * 4 in that order. writeTo skips any null string, and readFrom reads each tag as optional with
 * readString. The Parcel methods store writeTo's output as one byte array and decode it again with
 * readFrom. equals, hashCode and display all walk the same five fields in the same order.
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

public class AdvertMonitorInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * Every field starts non-null, so a default instance writes all five tags.
     */
    public String imei = "";
    public String idfa = "";
    public String mid = "";
    public String machine = "";
    public String oaid = "";

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel payload is exactly the JCE encoding, so the Parcel form and the wire form
        // share one format.
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<AdvertMonitorInfo> CREATOR = new Parcelable.Creator<AdvertMonitorInfo>() {
        @Override
        public AdvertMonitorInfo createFromParcel(Parcel source) {
            // createByteArray reads back the array written by writeToParcel; readFrom then fills a
            // fresh instance from it.
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            AdvertMonitorInfo result = new AdvertMonitorInfo();
            result.readFrom(is);
            return result;
        }

        @Override
        public AdvertMonitorInfo[] newArray(int size) {
            return new AdvertMonitorInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei() {
        return imei;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    public void setMachine(String machine) {
        this.machine = machine;
    }

    public String getMachine() {
        return machine;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Each setter receives the field's own initial value, which leaves all five fields at their
     * defaults.
     */
    public AdvertMonitorInfo() {
        setImei(this.imei);
        setIdfa(this.idfa);
        setMid(this.mid);
        setMachine(this.machine);
        setOaid(this.oaid);
    }

    public AdvertMonitorInfo(String imei, String idfa, String mid, String machine, String oaid) {
        setImei(imei);
        setIdfa(idfa);
        setMid(mid);
        setMachine(machine);
        setOaid(oaid);
    }

    public String className() {
        return "huyahive.AdvertMonitorInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.AdvertMonitorInfo";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // A null field is skipped, so its tag is absent from the encoded bytes; the writes follow
        // tag numbers 0 to 4 in order.
        if (null != imei) {
            _os.write(imei, 0);
        }
        if (null != idfa) {
            _os.write(idfa, 1);
        }
        if (null != mid) {
            _os.write(mid, 2);
        }
        if (null != machine) {
            _os.write(machine, 3);
        }
        if (null != oaid) {
            _os.write(oaid, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Each tag is read as optional, and no default is passed, so whatever readString yields
        // for an absent tag replaces the current value.
        this.setImei(_is.readString(0, false));
        this.setIdfa(_is.readString(1, false));
        this.setMid(_is.readString(2, false));
        this.setMachine(_is.readString(3, false));
        this.setOaid(_is.readString(4, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(imei, "imei");
        _ds.display(idfa, "idfa");
        _ds.display(mid, "mid");
        _ds.display(machine, "machine");
        _ds.display(oaid, "oaid");
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || this.getClass() != _o.getClass()) {
            return false;
        }
        AdvertMonitorInfo _that = (AdvertMonitorInfo) _o;
        return JceUtil.equals(this.imei, _that.imei)
                && JceUtil.equals(this.idfa, _that.idfa)
                && JceUtil.equals(this.mid, _that.mid)
                && JceUtil.equals(this.machine, _that.machine)
                && JceUtil.equals(this.oaid, _that.oaid);
    }

    @Override
    public int hashCode() {
        // The field hashes are combined in the same order that equals compares the fields.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(imei),
                JceUtil.hashCode(idfa),
                JceUtil.hashCode(mid),
                JceUtil.hashCode(machine),
                JceUtil.hashCode(oaid)});
    }

    @Override
    public Object clone() {
        // Returns null instead of throwing if super.clone raises CloneNotSupportedException.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ce) {
            return null;
        }
    }
}
