/*
 * Holds a request made of a BaseReq, a YouthModeDeviceInfo and a password string, and encodes them
 * as JCE tags 0, 1 and 2. writeTo and readFrom mirror each other by tag number. Tag 0 is required
 * on read and is always written. Tags 1 and 2 are optional and are skipped on write when null.
 * writeToParcel and CREATOR carry the same encoding across an Android Parcel as a single byte
 * array, so a parcel round trip runs writeTo and then readFrom. The two static cache fields are
 * shared by all instances and only serve as templates for decoding the nested structs.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class CheckYouthModeReq extends JceStruct implements Cloneable, Parcelable {
    public String className() {
        return "huyahive.CheckYouthModeReq";
    }
    public String fullClassName() {
        return "com.duowan.huyahive.CheckYouthModeReq";
    }
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;

    static YouthModeDeviceInfo cache_device;
    public YouthModeDeviceInfo device = null;

    /**
     * Starts as an empty string, so an instance built with the no-argument constructor writes tag
     * 2 with an empty value instead of skipping it.
     */
    public String password = "";


    /**
     * Each setter receives the field's initializer value, leaving baseReq and device null and
     * password empty.
     */
    public CheckYouthModeReq() {
        setBaseReq(baseReq);
        setDevice(device);
        setPassword(password);
    }


    /**
     * Shallow copy through super.clone, so the copy shares the nested BaseReq and device objects.
     * Null is returned if CloneNotSupportedException is thrown.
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


    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }


    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(baseReq, "baseReq");
        displayer.display(device, "device");
        displayer.display(password, "password");
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing exact classes means an instance of a subclass never equals an instance of this
        // class.
        if (o == null || getClass() != o.getClass()) return false;

        CheckYouthModeReq other = (CheckYouthModeReq)o;

        return (
            JceUtil.equals(baseReq, other.baseReq) && 
            JceUtil.equals(device, other.device) && 
            JceUtil.equals(password, other.password)
        );
    }

    public int hashCode() {
            int ret = 1;
            // Fields are folded in declaration order. With every field hash 0 the result is 31,
            // then 961, then 29791.
            ret = 31 * ret + JceUtil.hashCode(baseReq);
            ret = 31 * ret + JceUtil.hashCode(device);
            ret = 31 * ret + JceUtil.hashCode(password);
        return ret;
    }

    public CheckYouthModeReq(BaseReq baseReq, YouthModeDeviceInfo device, String password ) {
        setBaseReq(baseReq);
        setDevice(device);
        setPassword(password);
    }
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true flag marks tag 0 as required, unlike tags 1 and 2, which are read with false.
        setBaseReq( (BaseReq) _is.read(cache_baseReq, 0, true));

        if (cache_device == null) {
            cache_device = new YouthModeDeviceInfo();
        }
        setDevice( (YouthModeDeviceInfo) _is.read(cache_device, 1, false));

        // Tag 2 is optional, so a stream without a password is not treated as an error here.
        setPassword( _is.readString(2, false));
    }

    public void writeTo(JceOutputStream _os) {
        // Written with no null check, in line with readFrom treating tag 0 as required.
        _os.write(baseReq, 0);
        if (null != device) {
            _os.write(device, 1);
        }
        if (null != password) {
            _os.write(password, 2);
        }
    }

	public static final Parcelable.Creator<CheckYouthModeReq> CREATOR = new Parcelable.Creator<CheckYouthModeReq>() {
		public CheckYouthModeReq createFromParcel(Parcel _is) {
			byte[] rawData = _is.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.wrap(rawData);
			CheckYouthModeReq result = new CheckYouthModeReq();
			result.readFrom(jis);
			return result;
		}

		public CheckYouthModeReq[] newArray(int size) {
			return new CheckYouthModeReq[size];
		}
	};

    @Override
    public int describeContents() {
        return 0;
    }

	/**
	 * Encodes with writeTo into a fresh stream and stores the bytes as one array. CREATOR reads
	 * them back with createByteArray, so the two must stay paired.
	 */
	public void writeToParcel(Parcel parcel, int flag) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}
}
