/*
 * Holds a request made of a BaseReq and a YouthModeDeviceInfo, encoded as JCE tags 0 and 1. It has
 * no password field, so nothing is read or written at tag 2. readFrom requires tag 0 and treats
 * tag 1 as optional. writeTo writes tag 0 always and tag 1 only when device is non-null.
 * writeToParcel and CREATOR pass the same JCE bytes through an Android Parcel as one byte array.
 * The two static caches are shared by every instance and are used only as decoding templates.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class CloseYouthModeWithoutPasswordReq extends JceStruct implements Cloneable, Parcelable {
    public String className() {
        return "huyahive.CloseYouthModeWithoutPasswordReq";
    }
    public String fullClassName() {
        return "com.duowan.huyahive.CloseYouthModeWithoutPasswordReq";
    }
    /**
     * Lazily created in readFrom and shared by all instances; only its type is needed to decode
     * tag 0.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;

    static YouthModeDeviceInfo cache_device;
    public YouthModeDeviceInfo device = null;


    /**
     * Both setters receive null initializer values, so a new instance has neither field set.
     */
    public CloseYouthModeWithoutPasswordReq() {
        setBaseReq(baseReq);
        setDevice(device);
    }


    /**
     * Shallow copy, with nested objects shared between original and clone. Null is returned if
     * CloneNotSupportedException is thrown.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        }
        return o;
    }


    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }


    public YouthModeDeviceInfo getDevice() {
        return device;
    }

    public void setDevice(YouthModeDeviceInfo device) {
        this.device = device;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(baseReq, "baseReq");
        displayer.display(device, "device");
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CloseYouthModeWithoutPasswordReq other = (CloseYouthModeWithoutPasswordReq)o;

        return (
            JceUtil.equals(baseReq, other.baseReq) && 
            JceUtil.equals(device, other.device)
        );
    }

    public int hashCode() {
            int ret = 1;
            // Two fields are combined in order, for example hashes of 0 give 31 and then 961.
            ret = 31 * ret + JceUtil.hashCode(baseReq);
            ret = 31 * ret + JceUtil.hashCode(device);
        return ret;
    }

    public CloseYouthModeWithoutPasswordReq(BaseReq baseReq, YouthModeDeviceInfo device ) {
        setBaseReq(baseReq);
        setDevice(device);
    }
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is mandatory on read, marked by the true flag.
        setBaseReq( (BaseReq) _is.read(cache_baseReq, 0, true));

        if (cache_device == null) {
            cache_device = new YouthModeDeviceInfo();
        }
        // Tag 1 is optional, so a stream without device information still decodes.
        setDevice( (YouthModeDeviceInfo) _is.read(cache_device, 1, false));
    }

    public void writeTo(JceOutputStream _os) {
        // Written without a null check, consistent with tag 0 being required by readFrom.
        _os.write(baseReq, 0);
        if (null != device) {
            _os.write(device, 1);
        }
    }

	public static final Parcelable.Creator<CloseYouthModeWithoutPasswordReq> CREATOR = new Parcelable.Creator<CloseYouthModeWithoutPasswordReq>() {
		public CloseYouthModeWithoutPasswordReq createFromParcel(Parcel _is) {
			byte[] rawData = _is.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.wrap(rawData);
			CloseYouthModeWithoutPasswordReq result = new CloseYouthModeWithoutPasswordReq();
			result.readFrom(jis);
			return result;
		}

		public CloseYouthModeWithoutPasswordReq[] newArray(int size) {
			return new CloseYouthModeWithoutPasswordReq[size];
		}
	};

    @Override
    public int describeContents() {
        return 0;
    }

	/**
	 * Serializes through writeTo and stores the bytes as a single array, which CREATOR reads back
	 * with createByteArray before calling readFrom.
	 */
	public void writeToParcel(Parcel parcel, int flag) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}
}
