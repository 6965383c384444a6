/*
 * Holds a response made of one message string, sent as JCE tag 0 and carried through Android
 * Parcels as the JCE-encoded byte array. writeToParcel serializes through writeTo, and CREATOR
 * reverses it by wrapping the bytes in a JceInputStream and calling readFrom on a new instance.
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

public class DelPushTokenRsp  extends JceStruct implements Cloneable,Parcelable  {

	/**
	 * Defaults to the empty string, so an instance built with the no-argument constructor still
	 * writes tag 0.
	 */
	public String sMessage = "";

	public DelPushTokenRsp() {
		setSMessage(sMessage);
	}

	@Override
	public Object clone() {
		Object o = null;
		try {
		    o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void display(StringBuilder sb, int level) {
		JceDisplayer _ds = new JceDisplayer(sb, level);
		_ds.display(sMessage, "sMessage");
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;		
		DelPushTokenRsp t = (DelPushTokenRsp) o;
		return (JceUtil.equals(sMessage, t.sMessage));
	}

	@Override
	public int hashCode() {
		// Hashes only sMessage, the one field equals compares.
		return Arrays.hashCode(new int[] { 
				JceUtil.hashCode(sMessage),
				});
	}
	
	public String getSMessage() {
		return sMessage;
	}

	/**
	 * Uses the same tag number writeTo emits; the false argument marks the tag as optional,
	 * mirroring writeTo's skip of a null message.
	 */
	public void readFrom(JceInputStream _is) {
		setSMessage(_is.readString(0, false));
	}

	public void setSMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != sMessage) {
			_os.write(sMessage, 0);
		}
	}
	
	public DelPushTokenRsp(String sMessage) {
		setSMessage(sMessage);
	}
	
	public String className() {
		return "HYMP.DelPushTokenRsp";
	}
	
	public String fullClassName() {
		return "com.duowan.HYMP.DelPushTokenRsp";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);		
		// The struct travels as a single byte array, which createFromParcel reads back with
		// createByteArray.
		dest.writeByteArray(os.toByteArray());
	}

	public static final Parcelable.Creator<DelPushTokenRsp> CREATOR = new Parcelable.Creator<DelPushTokenRsp>(){

			@Override
			public DelPushTokenRsp createFromParcel(Parcel source) {
				byte bs[] = source.createByteArray();
				JceInputStream _is = new JceInputStream();
				_is.wrap(bs);
				DelPushTokenRsp _t = new DelPushTokenRsp();
				_t.readFrom(_is);
				return _t;
			}

			@Override
			public DelPushTokenRsp[] newArray(int size) {
				return new DelPushTokenRsp[size];
			}
	};

}
