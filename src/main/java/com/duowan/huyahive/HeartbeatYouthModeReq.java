/*
 * Pairs a base request at tag 0 with device information at tag 1, and moves the pair between
 * objects, JCE bytes and an Android Parcel. readFrom decodes through lazily created static
 * templates shared across instances, and writeTo encodes in the same tag order. CREATOR rebuilds
 * an instance by running readFrom on the bytes that writeToParcel stored.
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

@SuppressWarnings("serial")
public class HeartbeatYouthModeReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq = null;
    public YouthModeDeviceInfo device = null;

    /**
     * Calls each setter with the field's own null default, so the object starts empty until
     * readFrom or the setters fill it.
     */
    public HeartbeatYouthModeReq() {
        this.setBaseReq(baseReq);
        this.setDevice(device);
    }

    public void setBaseReq(BaseReq baseReq)
    {
        this.baseReq = baseReq;
    }


    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public void setDevice(YouthModeDeviceInfo device)
    {
        this.device = device;
    }


    public YouthModeDeviceInfo getDevice()
    {
        return device;
    }


    public HeartbeatYouthModeReq(BaseReq baseReq, YouthModeDeviceInfo device)
    {
        this.setBaseReq(baseReq);
        this.setDevice(device);
    }


    /**
     * Hands back null if super.clone() throws CloneNotSupportedException.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    /**
     * Matches on baseReq and device through JceUtil.equals; hashCode uses the same pair in the
     * same order.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

       HeartbeatYouthModeReq other = (HeartbeatYouthModeReq)o;

        return JceUtil.equals(baseReq, other.baseReq) && JceUtil.equals(device, other.device);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseReq), JceUtil.hashCode(device) });
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseReq, "baseReq");
        _ds.display(device, "device");
    }

    /**
     * baseReq is decoded with the required flag and device without it. Both templates are static
     * and are built only on the first decode.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        this.setBaseReq( (BaseReq) _is.read(cache_baseReq, 0, true));
        if (cache_device == null) {
            cache_device = new YouthModeDeviceInfo();
        }
        this.setDevice( (YouthModeDeviceInfo) _is.read(cache_device, 1, false));
    }

    /**
     * The write call for tag 0 is unconditional; tag 1 is written only when device is non-null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(baseReq, 0);
        if (null != device) {
            _os.write(device, 1);
        }
    }

    /**
     * Recreates an instance from the parcel's byte array by wrapping it in a JCE stream and
     * calling readFrom.
     */
    static public final Creator<HeartbeatYouthModeReq> CREATOR = new Creator<HeartbeatYouthModeReq>() {
        public HeartbeatYouthModeReq createFromParcel(Parcel source) {
            byte[] rawData = source.createByteArray();
                JceInputStream tis = new JceInputStream();
                tis.wrap(rawData);

                HeartbeatYouthModeReq result = new HeartbeatYouthModeReq();
                result.readFrom(tis);
                return result;
        }

        public HeartbeatYouthModeReq[] newArray(int size) {
            return new HeartbeatYouthModeReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the struct's JCE bytes into the parcel as one array, matching createFromParcel.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            JceOutputStream tos = new JceOutputStream();
            writeTo(tos);
            parcel.writeByteArray(tos.toByteArray());
    }


    // Type templates for decoding, created on first read
    static BaseReq cache_baseReq;
    static YouthModeDeviceInfo cache_device;

    /**
     * Returns a fixed class name with the full package prefix; className below returns a shorter
     * form.
     */
    public String fullClassName() {
        return "com.duowan.huyahive.HeartbeatYouthModeReq";
    }

    public String className() {
        return "huyahive.HeartbeatYouthModeReq";
    }

}
