/*
 * Carries a request made of a BizUserId and a list of PushToken entries, encoded as tagged JCE
 * fields. writeTo emits tId under tag 0 and vToken under tag 1, skipping null fields, and readFrom
 * reads the same tags back, so the two must keep matching tag numbers. Android Parcel transport
 * wraps that same JCE encoding as one byte array: writeToParcel serializes, and CREATOR rebuilds
 * an instance through the no-argument constructor and readFrom.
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
 * 删除TOKEN与Biz_UserId的绑定关系
 */
public class DelPushTokenBindingReq extends JceStruct implements Cloneable,Parcelable {

	public BizUserId tId = null;

	public ArrayList<PushToken> vToken = null;

	public DelPushTokenBindingReq() {
		setTId(tId);
		setVToken(vToken);
	}

	@Override
	public Object clone()  {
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
		_ds.display(vToken, "vToken");
	}

	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null)
			return false;
		if (getClass() != o.getClass())
			return false;		
		DelPushTokenBindingReq t = (DelPushTokenBindingReq) o;
		return (JceUtil.equals(tId, t.tId)
				&& JceUtil.equals(vToken, t.vToken));
	}

	public BizUserId getTId() {
		return tId;
	}

	public ArrayList<PushToken> getVToken() {
		return vToken;
	}

	@Override
	public int hashCode() {
		return Arrays.hashCode(new int[] { 
				JceUtil.hashCode(tId),
				JceUtil.hashCode(vToken),
				});
	}

	/**
	 * Sample objects shared by every instance and handed to the stream's read calls to show which
	 * type to decode; they are created lazily on the first readFrom, not per instance.
	 */
	static BizUserId cachedTId;
	static ArrayList<PushToken> cachedVToken;
	
	public void readFrom(JceInputStream _is) {
		if (null == cachedTId) {
			cachedTId = new BizUserId();
		}
		setTId((BizUserId) _is.read(cachedTId, 0, false));

		// The list gets one PushToken element because erased generics leave the stream no other
		// way to see the element type at run time.
		if (null == cachedVToken) {
			cachedVToken = new ArrayList<PushToken>();
			PushToken _tmp_cache_vToken = new PushToken();
			cachedVToken.add(_tmp_cache_vToken);
		}
		setVToken((ArrayList<PushToken>) _is.read(cachedVToken, 1, false));
	}

	public void setTId(BizUserId tId) {
		this.tId = tId;
	}

	public void setVToken(ArrayList<PushToken> vToken) {
		this.vToken = vToken;
	}

	/**
	 * Null fields are left out entirely, so a null on this side shows up as an absent tag when
	 * read back.
	 */
	public void writeTo(JceOutputStream _os) {
		if (null != tId) {
			_os.write(tId, 0);
		}
		if (null != vToken) {
			_os.write(vToken, 1);
		}
	}
	
	public DelPushTokenBindingReq(BizUserId tId, ArrayList<PushToken> vToken) {
		setTId(tId);
		setVToken(vToken);
	}
	
	public String className() {
		return "HYMP.DelPushTokenBindingReq";
	}
	
	public String fullClassName() {
		return "com.duowan.HYMP.DelPushTokenBindingReq";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Nothing else goes into the Parcel, so createFromParcel must read exactly one byte array.
		JceOutputStream os = new JceOutputStream();
		writeTo(os);		
		dest.writeByteArray(os.toByteArray());
	}

	public static final Parcelable.Creator<DelPushTokenBindingReq> CREATOR = new Parcelable.Creator<DelPushTokenBindingReq>(){

			public DelPushTokenBindingReq createFromParcel(Parcel source) {
				byte bs[] = source.createByteArray();
				JceInputStream _is = new JceInputStream();
				_is.wrap(bs);
				DelPushTokenBindingReq _t = new DelPushTokenBindingReq();
				_t.readFrom(_is);
				return _t;
			}

			public DelPushTokenBindingReq[] newArray(int size) {
				return new DelPushTokenBindingReq[size];
			}
	};

}
