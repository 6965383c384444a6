/*
 * Pairs a base request at tag 0 with device information at tag 1 and converts the pair to and from
 * JCE bytes and an Android Parcel. readFrom decodes through static templates shared by all
 * instances, and writeTo encodes the fields in the same tag order. The Parcel path stores the
 * encoded bytes and rebuilds the object through the no-argument constructor followed by readFrom.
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
public class GetYouthModeReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq = null;
    public YouthModeDeviceInfo device = null;

    /**
     * Reassigns the null defaults the fields already hold, giving CREATOR an empty object to
     * decode into.
     */
    public GetYouthModeReq() {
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


    public GetYouthModeReq(BaseReq baseReq, YouthModeDeviceInfo device)
    {
        this.setBaseReq(baseReq);
        this.setDevice(device);
    }


    /**
     * Yields null if super.clone() throws CloneNotSupportedException.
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
     * Two instances are equal when both fields match under JceUtil.equals; hashCode combines the
     * same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

       GetYouthModeReq other = (GetYouthModeReq)o;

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
     * Tag 0 is read with the required flag set and tag 1 as optional. Each template is created
     * once on the first decode and only tells the stream which struct type to build.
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
     * baseReq is written without a null check, while device is omitted when null and so leaves tag
     * 1 absent for readFrom.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(baseReq, 0);
        if (null != device) {
            _os.write(device, 1);
        }
    }

    /**
     * Decodes the byte array written by writeToParcel into a newly built instance.
     */
    static public final Creator<GetYouthModeReq> CREATOR = new Creator<GetYouthModeReq>() {
        public GetYouthModeReq createFromParcel(Parcel source) {
            byte[] rawData = source.createByteArray();
                JceInputStream tis = new JceInputStream();
                tis.wrap(rawData);

                GetYouthModeReq result = new GetYouthModeReq();
                result.readFrom(tis);
                return result;
        }

        public GetYouthModeReq[] newArray(int size) {
            return new GetYouthModeReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serialises the struct with writeTo and puts the result into the parcel as one byte array.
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

    public String fullClassName() {
        return "com.duowan.huyahive.GetYouthModeReq";
    }

    public String className() {
        return "huyahive.GetYouthModeReq";
    }

}
