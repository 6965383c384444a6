/*
 * Holds a request made of a BaseReq, a YouthModeDeviceInfo and a password, and encodes them as JCE
 * tags 0, 1 and 2. readFrom requires tag 0 and accepts tags 1 and 2 as optional. writeTo writes
 * tag 0 unconditionally and the other two only when non-null. The Parcelable side does not write
 * fields one by one: writeToParcel stores the whole JCE encoding as one byte array, and CREATOR
 * turns it back into an instance through readFrom. The static cache fields are shared by all
 * instances and exist only as templates for reading the nested structs.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class CloseYouthModeReq extends JceStruct implements Cloneable, Parcelable {
    public String className() {
        return "huyahive.CloseYouthModeReq";
    }
    public String fullClassName() {
        return "com.duowan.huyahive.CloseYouthModeReq";
    }
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;

    static YouthModeDeviceInfo cache_device;
    public YouthModeDeviceInfo device = null;

    /**
     * Defaults to an empty string rather than null, so writeTo emits tag 2 unless a caller
     * explicitly sets null.
     */
    public String password = "";


    /**
     * Routes each field's initial value through its setter, so a new instance has null structs and
     * an empty password.
     */
    public CloseYouthModeReq() {
        setBaseReq(baseReq);
        setDevice(device);
        setPassword(password);
    }


    /**
     * Shallow copy through super.clone. Nested BaseReq and device references are shared, and null
     * is returned if CloneNotSupportedException is thrown.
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
        // Requires the exact same class, so subclass instances are never equal to this type.
        if (o == null || getClass() != o.getClass()) return false;

        CloseYouthModeReq other = (CloseYouthModeReq)o;

        return (
            JceUtil.equals(baseReq, other.baseReq) && 
            JceUtil.equals(device, other.device) && 
            JceUtil.equals(password, other.password)
        );
    }

    public int hashCode() {
            int ret = 1;
            // Combines the three hashes in order, for example hashes 1, 0 and 0 give ((31 + 1) *
            // 31) * 31 = 30752.
            ret = 31 * ret + JceUtil.hashCode(baseReq);
            ret = 31 * ret + JceUtil.hashCode(device);
            ret = 31 * ret + JceUtil.hashCode(password);
        return ret;
    }

    public CloseYouthModeReq(BaseReq baseReq, YouthModeDeviceInfo device, String password ) {
        setBaseReq(baseReq);
        setDevice(device);
        setPassword(password);
    }
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true argument makes tag 0 mandatory in the incoming stream.
        setBaseReq( (BaseReq) _is.read(cache_baseReq, 0, true));

        if (cache_device == null) {
            cache_device = new YouthModeDeviceInfo();
        }
        // The shared cache_device is passed only as a template; the returned object is what the
        // setter stores.
        setDevice( (YouthModeDeviceInfo) _is.read(cache_device, 1, false));

        setPassword( _is.readString(2, false));
    }

    public void writeTo(JceOutputStream _os) {
        // No null check here, consistent with tag 0 being required on the reading side.
        _os.write(baseReq, 0);
        if (null != device) {
            _os.write(device, 1);
        }
        if (null != password) {
            _os.write(password, 2);
        }
    }

	public static final Parcelable.Creator<CloseYouthModeReq> CREATOR = new Parcelable.Creator<CloseYouthModeReq>() {
		public CloseYouthModeReq createFromParcel(Parcel _is) {
			byte[] rawData = _is.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.wrap(rawData);
			CloseYouthModeReq result = new CloseYouthModeReq();
			result.readFrom(jis);
			return result;
		}

		public CloseYouthModeReq[] newArray(int size) {
			return new CloseYouthModeReq[size];
		}
	};

    @Override
    public int describeContents() {
        return 0;
    }

	/**
	 * Runs writeTo into a new stream and writes its bytes as a single array, which CREATOR later
	 * reads with createByteArray.
	 */
	public void writeToParcel(Parcel parcel, int flag) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}
}
