/*
 * Holds a response with a single message string encoded as JCE tag 0, plus the Android Parcelable
 * plumbing that moves it as one JCE byte array. writeTo and readFrom must agree on that tag;
 * createFromParcel builds a blank instance and lets readFrom fill it, so sMessage ends up with
 * whatever readFrom stores.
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

public class DelPushTokenBindingRsp  extends JceStruct implements Cloneable,Parcelable {

	/**
	 * Starts as an empty string rather than null, so a freshly built response is still written by
	 * writeTo.
	 */
	public String sMessage = "";

	public DelPushTokenBindingRsp() {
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
		DelPushTokenBindingRsp t = (DelPushTokenBindingRsp) o;
		// Two responses are equal when their messages match under JceUtil.equals; hashCode uses
		// the same single field so the two stay consistent.
		return (JceUtil.equals(sMessage, t.sMessage)
				);
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { 
				JceUtil.hashCode(sMessage),
				});
	}
	
	public String getSMessage() {
		return sMessage;
	}

	/**
	 * Tag 0 is read as optional, matching writeTo, which omits it when sMessage is null.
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
	
	public DelPushTokenBindingRsp(String sMessage) {
		setSMessage(sMessage);
	}
	
	public String className() {
		return "HYMP.DelPushTokenBindingRsp";
	}
	
	public String fullClassName() {
		return "com.duowan.HYMP.DelPushTokenBindingRsp";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		// The whole struct goes into one byte array, the only thing createFromParcel reads back.
		writeTo(os);		
		dest.writeByteArray(os.toByteArray());
	}

	public static final Parcelable.Creator<DelPushTokenBindingRsp> CREATOR = new Parcelable.Creator<DelPushTokenBindingRsp>(){

			@Override
			public DelPushTokenBindingRsp createFromParcel(Parcel source) {
				byte bs[] = source.createByteArray();
				JceInputStream _is = new JceInputStream();
				_is.wrap(bs);
				DelPushTokenBindingRsp _t = new DelPushTokenBindingRsp();
				_t.readFrom(_is);
				return _t;
			}

			@Override
			public DelPushTokenBindingRsp[] newArray(int size) {
				return new DelPushTokenBindingRsp[size];
			}
	};

}
