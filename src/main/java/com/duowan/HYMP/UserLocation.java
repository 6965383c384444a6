/*
 * Carries a longitude, a latitude and a text description between a JCE byte stream and an Android
 * Parcel. The two doubles use tags 0 and 1 and the description uses tag 2, and writeTo and
 * readFrom must keep these tags in step. writeToParcel stores the JCE encoding as one byte array,
 * and CREATOR feeds that array back through readFrom. So the Parcel transport depends only on this
 * tag layout. equals and hashCode compare the same three fields.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 位置信息
 */
public class UserLocation extends JceStruct implements Cloneable, Parcelable
 {

	/**
	 * Fills a default instance through readFrom. A coordinate tag missing from the bytes therefore
	 * leaves that double at 0.
	 */
	public static final Parcelable.Creator<UserLocation> CREATOR = new Parcelable.Creator<UserLocation>() {
		public UserLocation createFromParcel(Parcel source) {
			UserLocation result = new UserLocation();
			byte[] wupBuffer = null;
			wupBuffer = source.createByteArray();
			JceInputStream wupIs = new JceInputStream();
			wupIs.wrap(wupBuffer);
			result.readFrom(wupIs);
			return result;
		}
        public UserLocation[] newArray(int size) {
            return new UserLocation[size];
        }
    };
	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel parcel, int flags) {
		JceOutputStream wupOs = new JceOutputStream();
		writeTo(wupOs);
		byte[] wupBuffer = wupOs.toByteArray();
		parcel.writeByteArray(wupBuffer);
	}

	/**
	 * 经度
	 */
	public double dLon = 0;

	/**
	 * 纬度
	 */
	public double dLat = 0;

	/**
	 * 位置描述
	 */
	public String sLocation = "";

	/**
	 * Passes the initial values through the setters, which gives 0, 0 and an empty description.
	 */
	public UserLocation() {
		this.setDLon(this.dLon);
		this.setDLat(this.dLat);
		this.setSLocation(this.sLocation);
	}

	public UserLocation(double dLon, double dLat, String sLocation) {
		this.setDLon(dLon);
		this.setDLat(dLat);
		this.setSLocation(sLocation);
	}

	public String className() {
		return "HYMP.UserLocation";
	}

	public String fullClassName() {
		return "com.duowan.HYMP.UserLocation";
	}

	public void setDLon(double dLon) {
		this.dLon = dLon;
	}

	public double getDLon() {
		return this.dLon;
	}

	public void setDLat(double dLat) {
		this.dLat = dLat;
	}

	public double getDLat() {
		return this.dLat;
	}

	public void setSLocation(String sLocation) {
		this.sLocation = sLocation;
	}

	public String getSLocation() {
		return this.sLocation;
	}

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (null == o || getClass() != o.getClass()) {
			return false;
		}
		UserLocation t = (UserLocation) o;
		return (JceUtil.equals(dLon, t.dLon)
				&& JceUtil.equals(dLat, t.dLat)
				&& JceUtil.equals(sLocation, t.sLocation));
	}

	public int hashCode() {
		return Arrays.hashCode(new int[]{JceUtil.hashCode(dLon), JceUtil.hashCode(dLat), JceUtil.hashCode(sLocation)});
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	/**
	 * Both coordinates are written every time, even when they are 0. Only a null description is
	 * skipped.
	 */
	public void writeTo(JceOutputStream _os) {
		_os.write(dLon, 0);
		_os.write(dLat, 1);
		if (null != sLocation) {
			_os.write(sLocation, 2);
		}
	}

	public void readFrom(JceInputStream _is) {
		// The current field value is passed along with the tag, and false marks the tag as
		// optional. An absent coordinate then keeps its existing value instead of failing the
		// read.
		this.setDLon(_is.read(this.dLon, 0, false));
		this.setDLat(_is.read(this.dLat, 1, false));
		this.setSLocation(_is.readString(2, false));
	}

	/**
	 * Prints the three fields in tag order at nesting depth _level, for debugging.
	 */
	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display(dLon, "dLon");
		_ds.display(dLat, "dLat");
		_ds.display(sLocation, "sLocation");
	}
}
