/*
 * Carries a request naming a UserId, an integer app id and a list of PushToken entries, encoded as
 * JCE tags 0, 1 and 2 in that order. writeTo and readFrom use the same tag numbers, so changing
 * one requires changing the other. For Android IPC, writeToParcel packs the JCE bytes into the
 * Parcel and CREATOR decodes them into an instance made by the no-argument constructor.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 删除TOKEN
 */
public class DelPushTokenReq  extends JceStruct implements Cloneable,Parcelable  {

	public UserId tId = null;

	public int iAppId = 0;

	public ArrayList<PushToken> vToken = null;

	public DelPushTokenReq() {
		setTId(tId);
		setIAppId(iAppId);
		setVToken(vToken);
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
		_ds.display(tId, "tId");
		_ds.display(iAppId, "iAppId");
		_ds.display(vToken, "vToken");
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;		
		DelPushTokenReq t = (DelPushTokenReq) o;
		// Equality compares all three fields, and hashCode combines the same three, keeping the
		// two in step.
		return (JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(iAppId, t.iAppId)
				&& JceUtil.equals(vToken, t.vToken));
	}

	public UserId getTId() {
		return tId;
	}

	public int getIAppId() {
		return iAppId;
	}

	public ArrayList<PushToken> getVToken() {
		return vToken;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { 
				JceUtil.hashCode(tId),
				JceUtil.hashCode(iAppId),
				JceUtil.hashCode(vToken),
				});
	}
	
	/**
	 * Shared sample objects, built once on the first readFrom and passed to the stream so it knows
	 * which types to decode; they are not per-instance state.
	 */
	static UserId cachedTId;
	static ArrayList<PushToken> cachedVToken;
	
	public void readFrom(JceInputStream _is) {
		if (null == cachedTId) {
			cachedTId = new UserId();
		}
		setTId((UserId) _is.read(cachedTId, 0, false));
		// The current iAppId, 0 on a fresh instance, is passed as the read's sample value for this
		// int tag.
		setIAppId(_is.read(iAppId, 1, false));

		// One PushToken goes into the sample list since erased generics hide the element type at
		// run time.
		if (null == cachedVToken) {
			cachedVToken = new ArrayList<PushToken>();
			PushToken _tmp_cache_vToken = new PushToken();
			cachedVToken.add(_tmp_cache_vToken);
		}
		setVToken((ArrayList<PushToken>) _is.read(cachedVToken, 2, false));
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public void setIAppId(int iAppId) {
		this.iAppId = iAppId;
	}

	public void setVToken(ArrayList<PushToken> vToken) {
		this.vToken = vToken;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tId) {
			_os.write(tId, 0);
		}
		// iAppId is a primitive and has no null case, so unlike the other two fields it is written
		// every time, even when it is 0.
		_os.write(iAppId, 1);
		if (null != vToken) {
			_os.write(vToken, 2);
		}
	}
	
	public DelPushTokenReq(UserId tId, int iAppId, ArrayList<PushToken> vToken) {
		setTId(tId);
		setIAppId(iAppId);
		setVToken(vToken);
	}
	
	public String className() {
		return "HYMP.DelPushTokenReq";
	}
	
	public String fullClassName() {
		return "com.duowan.HYMP.DelPushTokenReq";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		JceOutputStream os = new JceOutputStream();
		writeTo(os);		
		dest.writeByteArray(os.toByteArray());
	}

	public static final Parcelable.Creator<DelPushTokenReq> CREATOR = new Parcelable.Creator<DelPushTokenReq>(){

			@Override
			public DelPushTokenReq createFromParcel(Parcel source) {
				byte bs[] = source.createByteArray();
				JceInputStream _is = new JceInputStream();
				_is.wrap(bs);
				DelPushTokenReq _t = new DelPushTokenReq();
				_t.readFrom(_is);
				return _t;
			}

			@Override
			public DelPushTokenReq[] newArray(int size) {
				return new DelPushTokenReq[size];
			}
	};

}
