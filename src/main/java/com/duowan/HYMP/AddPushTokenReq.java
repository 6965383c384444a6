/*
 * Carries a request to register push tokens for a user under a numeric app id, together with an
 * identifier string and a location, and encodes it in the JCE tagged format with fields at tags 0
 * to 4. writeTo and readFrom walk the fields in the same tag order and must match each other,
 * while equals, hashCode and display cover the same five fields. Parcelling reuses the JCE
 * encoding, storing it as one byte array that CREATOR decodes into a new instance.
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

public class AddPushTokenReq extends JceStruct implements Cloneable,
		Parcelable {

	public UserId tId= null;
	public int iAppId= 0;
	public ArrayList<PushToken> vToken= null;
	public String sIMEI= "";
	public UserLocation tLocation= null;

	/**
	 * Re-applies each field's initializer through its setter, so a default instance has app id 0
	 * and an empty sIMEI, with the other fields null.
	 */
	public AddPushTokenReq() {
		setTId(tId);
		setIAppId(iAppId);
		setVToken(vToken);
		setSIMEI(sIMEI);
		setTLocation(tLocation);
	}

	public AddPushTokenReq(UserId tId, int iAppId, ArrayList<PushToken> vToken,
			String sIMEI, UserLocation tLocation) {
		setTId(tId);
		setIAppId(iAppId);
		setVToken(vToken);
		setSIMEI(sIMEI);
		setTLocation(tLocation);
	}

	public String className() {
		return "HYMP.AddPushTokenReq";
	}

	public String fullClassName() {
		return "com.duowan.HYMP.AddPushTokenReq";
	}

	public Object clone() {
		Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException e) {
		}
		return o;
	}

	public void display(StringBuilder _os, int _level) {
		JceDisplayer _ds = new JceDisplayer(_os, _level);
		_ds.display((JceStruct) tId, "tId");
		_ds.display(iAppId, "iAppId");
		_ds.display(vToken, "vToken");
		_ds.display(sIMEI, "sIMEI");
		_ds.display((JceStruct) tLocation, "tLocation");
	}

	public boolean equals(Object _o) {
		if (this == _o)
			return true;
		if (_o == null || getClass() != _o.getClass())
			return false;
		AddPushTokenReq other = (AddPushTokenReq) _o;
		if (!JceUtil.equals(tId, other.tId))
			return false;
		if (!JceUtil.equals(iAppId, other.iAppId))
			return false;
		if (!JceUtil.equals(vToken, other.vToken))
			return false;
		if (!JceUtil.equals(sIMEI, other.sIMEI))
			return false;
		if (!JceUtil.equals(tLocation, other.tLocation))
			return false;

		return true;
	}

	/**
	 * For five field hashes h0 to h4, Arrays.hashCode gives 31^5 + 31^4*h0 + 31^3*h1 + 31^2*h2 +
	 * 31*h3 + h4, so both the set of fields and their order decide the result; keep it in step
	 * with equals.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[] { JceUtil.hashCode(tId),
				JceUtil.hashCode(iAppId), JceUtil.hashCode(vToken), JceUtil.hashCode(sIMEI),
				JceUtil.hashCode(tLocation) });
	}

	public int getIAppId() {
		return iAppId;
	}

	public String getSIMEI() {
		return sIMEI;
	}

	public UserId getTId() {
		return tId;
	}

	public UserLocation getTLocation() {
		return tLocation;
	}

	public ArrayList<PushToken> getVToken() {
		return vToken;
	}

	public void readFrom(JceInputStream _is) {
		if (cache_tId == null) {
			cache_tId = new UserId();
		}
		setTId(((UserId) _is.read(cache_tId, 0, false)));
		// The current iAppId is passed as the fallback value, which the stream returns when tag 1
		// is absent, so a fresh instance keeps 0.
		setIAppId(_is.read(iAppId, 1, false));

		// The static list prototype is built once and shared by all instances; its one PushToken
		// tells the stream how to decode each element of the list at tag 2.
		if (cache_vToken == null) {
			cache_vToken = new ArrayList<PushToken>();
			PushToken token = new PushToken();
			cache_vToken.add(token);
		}
		setVToken(((ArrayList<PushToken>) _is.read(cache_vToken, 2, false)));
		setSIMEI(_is.readString(3, false));
		if (cache_tLocation == null) {
			cache_tLocation = new UserLocation();
		}
		setTLocation((UserLocation) _is.read(cache_tLocation, 4, false));
	}

	public void setIAppId(int iAppId) {
		this.iAppId = iAppId;
	}

	public void setSIMEI(String sIMEI) {
		this.sIMEI = sIMEI;
	}

	public void setTId(UserId tId) {
		this.tId = tId;
	}

	public void setTLocation(UserLocation tLocation) {
		this.tLocation = tLocation;
	}

	public void setVToken(ArrayList<PushToken> vToken) {
		this.vToken = vToken;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != tId) {
			_os.write((JceStruct) tId, 0);
		}
		// iAppId is a primitive and is always written, even when 0, unlike the reference fields,
		// which are skipped when null.
		_os.write(iAppId, 1);
		if (null != vToken) {
			_os.write(vToken, 2);
		}
		if (null != sIMEI) {
			_os.write(sIMEI, 3);
		}
		if (null != tLocation) {
			_os.write((JceStruct) tLocation, 4);
		}
	}

	/**
	 * The whole struct travels through the parcel as one JCE byte array rather than field by
	 * field.
	 */
	public void writeToParcel(Parcel _os, int flags) {
		JceOutputStream _oos = new JceOutputStream();
		writeTo(_oos);
		_os.writeByteArray(_oos.toByteArray());
	}

	public int describeContents() {
		return 0;
	}

	public static final Parcelable.Creator<AddPushTokenReq> CREATOR = new Parcelable.Creator() {
		// 因为 CREATOR 变量太重要了，请自行检验字段是否都在！
		public AddPushTokenReq createFromParcel(Parcel _is) {
			byte[] _buf = _is.createByteArray();
			JceInputStream _iis = new JceInputStream();
			_iis.wrap(_buf);
			AddPushTokenReq _obj = new AddPushTokenReq();
			_obj.readFrom(_iis);
			return _obj;
		}

		public AddPushTokenReq[] newArray(int _n) {
			return new AddPushTokenReq[_n];
		}
	};

	/**
	 * These shared templates are used only by readFrom; they are created lazily on the first read
	 * and then reused.
	 */
	static UserId cache_tId;
	static ArrayList<PushToken> cache_vToken;
	static UserLocation cache_tLocation;

}
