/*
 * Carries four device identifier strings, OAID, IMEI, AAID and UUID, and moves them through the
 * JCE tagged binary format under tags 0 to 3. writeTo and readFrom use the same tags in the same
 * order. The Parcelable methods wrap that JCE byte form for passing between Android components.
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

/**
 * 青少年模式关联key
 */
public class YouthModeDeviceInfo extends JceStruct implements Cloneable,Parcelable{

	/**
	 * oaid
	 */
	public String OAID = "";
	public String getOAID() {
		return OAID;
	}
	public void setOAID(String OAID) {
		this.OAID = OAID;
	}

    /**
    * imei
    */
	public String IMEI = "";
	public String getIMEI() {
		return IMEI;
	}
	public void setIMEI(String IMEI) {
		this.IMEI = IMEI;
	}

    /**
    * aaid
    */
	public String AAID = "";
	public String getAAID() {
		return AAID;
	}
	public void setAAID(String AAID) {
		this.AAID = AAID;
	}

    /**
    * uuid
    */
	public String UUID = "";
	public String getUUID() {
		return UUID;
	}
	public void setUUID(String UUID) {
		this.UUID = UUID;
	}
    /**
     * Each setter gets the field's own initial value, so all four identifiers start as empty
     * strings.
     */
    public YouthModeDeviceInfo() {
    	setOAID(this.OAID);
		setIMEI(this.IMEI);
		setAAID(this.AAID);
		setUUID(this.UUID);
    }
	public YouthModeDeviceInfo(String OAID, String IMEI, String AAID, String UUID) {
		setOAID(OAID);
		setIMEI(IMEI);
		setAAID(AAID);
		setUUID(UUID);
	}
	public String className() {
		return "huyahive.YouthModeDeviceInfo";
	}
	public String fullClassName() {
		return "com.duowan.huyahive.YouthModeDeviceInfo";
	}
	/**
	 * Every field is a string and is written only when non-null, so an instance with all four set
	 * to null writes no tags at all.
	 */
	public void writeTo(JceOutputStream _os) {
		if (this.OAID != null) {
			_os.write(this.OAID, 0);
		}
		if (this.IMEI != null) {
			_os.write(this.IMEI, 1);
		}
		if (this.AAID != null) {
			_os.write(this.AAID, 2);
		}
		if (this.UUID != null) {
			_os.write(this.UUID, 3);
		}
	}
	/**
	 * Rebuilds an instance from the byte array that writeToParcel stored, decoding it through
	 * readFrom.
	 */
	static public final Parcelable.Creator<YouthModeDeviceInfo> CREATOR = new Parcelable.Creator<YouthModeDeviceInfo>() {        
		public YouthModeDeviceInfo createFromParcel(Parcel _source) {
			byte[] _data = _source.createByteArray();
			JceInputStream _is = new JceInputStream();
			_is.wrap(_data);
			YouthModeDeviceInfo _result = new YouthModeDeviceInfo();
			_result.readFrom(_is);
			return _result;
		}
		public YouthModeDeviceInfo[] newArray(int size) {
			return new YouthModeDeviceInfo[size];
		}
	};
	/**
	 * flags are ignored; the object becomes one JCE byte array.
	 */
	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream _os = new JceOutputStream();
		writeTo(_os);
		parcel.writeByteArray(_os.toByteArray());
	}
	public int describeContents() {
		return 0;
	}
	/**
	 * Reads tags 0 to 3 in writeTo's order; the false argument marks each one optional.
	 */
	public void readFrom(JceInputStream _is) {
		this.setOAID(_is.readString(0, false));
		this.setIMEI(_is.readString(1, false));
		this.setAAID(_is.readString(2, false));
		this.setUUID(_is.readString(3, false));
	}
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(OAID, "OAID");
		_ds.display(IMEI, "IMEI");
		_ds.display(AAID, "AAID");
		_ds.display(UUID, "UUID");
	}
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException E) {
			return null;
		}
	}
	/**
	 * All four strings are compared with JceUtil.equals, and hashCode below combines the same four
	 * in the same order, so equal objects hash alike.
	 */
	public boolean equals(Object other) {
		if (this == other)
			return true;
		if (null == other)
			return false;
		if (getClass() != other.getClass())
			return false;
		YouthModeDeviceInfo t = (YouthModeDeviceInfo) other;
		return JceUtil.equals(OAID, t.OAID) && JceUtil.equals(IMEI, t.IMEI) && JceUtil.equals(AAID, t.AAID) && JceUtil.equals(UUID, t.UUID);
	}
	public int hashCode() {
	    return Arrays.hashCode(new int[] {
	    	JceUtil.hashCode(OAID),
	    	JceUtil.hashCode(IMEI),
	    	JceUtil.hashCode(AAID),
	    	JceUtil.hashCode(UUID)
		    });
	}
}
