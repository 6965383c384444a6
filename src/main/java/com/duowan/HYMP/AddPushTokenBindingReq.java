/*
 * Carries a request that binds a list of push tokens to a business user, together with an
 * identifier string and a location, and converts it to and from the JCE tagged binary format.
 * writeTo emits each non-null field under its own tag, 0 to 3, and readFrom reads the same tags
 * back through the setters, so the two tag lists must stay in step. Parcel support reuses that
 * encoding: writeToParcel stores the encoded bytes as one byte array, and CREATOR decodes them
 * into a fresh instance. readFrom relies on static prototype objects, shared by all instances, as
 * type templates for the nested fields.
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

public class AddPushTokenBindingReq extends JceStruct implements
		Cloneable, Parcelable {
	

	public BizUserId tId= null;
	public ArrayList<PushToken> vToken= null;
	public String sIMEI= "";
	public UserLocation tLocation= null;

	/**
	 * Passes each field's own initializer value through its setter, so a default instance has null
	 * tId, vToken and tLocation and an empty sIMEI.
	 */
	public AddPushTokenBindingReq() {
		setTId(tId);
		setVToken(vToken);
		setSIMEI(sIMEI);
		setTLocation(tLocation);
	}
    public AddPushTokenBindingReq(BizUserId tId, ArrayList<PushToken> vToken, String sIMEI, UserLocation tLocation) {
		setTId(tId);
		setVToken(vToken);
		setSIMEI(sIMEI);
		setTLocation(tLocation);
    }

	public String className() {
		return "HYMP.AddPushTokenBindingReq";
	}

	public String fullClassName() {
		return "com.duowan.HYMP.AddPushTokenBindingReq";
	}

	/**
	 * Object's clone copies fields shallowly, so a clone shares its BizUserId, token list and
	 * location with the original.
	 */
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
		_ds.display((JceStruct)tId, "tId");
		_ds.display(vToken, "vToken");
		_ds.display(sIMEI, "sIMEI");
		_ds.display((JceStruct)tLocation, "tLocation");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (_o == null || getClass() != _o.getClass()) return false;
		AddPushTokenBindingReq other = (AddPushTokenBindingReq) _o;
		if(!JceUtil.equals(tId, other.tId))
			return false;
		if(!JceUtil.equals(vToken, other.vToken))
			return false;
		if(!JceUtil.equals(sIMEI, other.sIMEI))
			return false;
		if(!JceUtil.equals(tLocation, other.tLocation))
			return false;

		return true;
	}

	/**
	 * Combines the per-field hashes in tag order; any field added to equals must also be added
	 * here, or equal objects could hash differently.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[]{
			JceUtil.hashCode(tId),
			JceUtil.hashCode(vToken),
			JceUtil.hashCode(sIMEI),
			JceUtil.hashCode(tLocation)
		});
	}

	public String getSIMEI() {
		return sIMEI;
	}

	public BizUserId getTId() {
		return tId;
	}

	public UserLocation getTLocation() {
		return tLocation;
	}

	public ArrayList<PushToken> getVToken() {
		return vToken;
	}

	public void readFrom(JceInputStream _is) {
		// The prototype is created once and kept in a static field, so it is shared by every
		// instance and every later call.
		if (cache_tId == null) {
			cache_tId = new BizUserId();
		}
		setTId(((BizUserId)_is.read(cache_tId, 0, false)));

		// The single PushToken placed in the prototype list gives the stream the element type it
		// needs to decode the list at tag 1.
		if (cache_vToken == null) {
			cache_vToken = new ArrayList<PushToken>();
			PushToken token = new PushToken();
			cache_vToken.add(token);
		}
		// Each field is read with the required flag set to false, so a missing tag does not throw.
		setVToken(((ArrayList<PushToken>)_is.read(cache_vToken, 1, false)));
		setSIMEI(_is.readString(2, false));
		if (cache_tLocation == null) {
			cache_tLocation = new UserLocation();
		}
		setTLocation(((UserLocation)_is.read(cache_tLocation, 3, false)));
	}

	public void setSIMEI(String sIMEI) {
		this.sIMEI = sIMEI;
	}

	public void setTId(BizUserId tId) {
		this.tId = tId;
	}

	public void setTLocation(UserLocation tLocation) {
		this.tLocation = tLocation;
	}

	public void setVToken(ArrayList<PushToken> vToken) {
		this.vToken = vToken;
	}

	public void writeTo(JceOutputStream _os) {
		// Null fields are left out of the encoding rather than written as empty values, which the
		// optional reads in readFrom tolerate.
		if (null != tId) {
			_os.write((JceStruct)tId, 0);
		}
		if (null != vToken) {
			_os.write(vToken, 1);
		}
		if (null != sIMEI) {
			_os.write(sIMEI, 2);
		}
		if (null != tLocation) {
			_os.write((JceStruct)tLocation, 3);
		}
	}
	  public void writeToParcel(Parcel _os, int flags) {
	    JceOutputStream _oos = new JceOutputStream();
	    writeTo(_oos);
	    _os.writeByteArray(_oos.toByteArray());
	  }
	  public int describeContents()
	  {
	    return 0;
	  }
	  public static final Parcelable.Creator<AddPushTokenBindingReq> CREATOR = new Parcelable.Creator()
	  {
	    // 因为 CREATOR 变量太重要了，请自行检验字段是否都在！
		  public AddPushTokenBindingReq createFromParcel(Parcel _is)
	    {
	      byte[] _buf = _is.createByteArray();
	      JceInputStream _iis = new JceInputStream();
	      _iis.wrap(_buf);
		  AddPushTokenBindingReq _obj = new AddPushTokenBindingReq();
	      _obj.readFrom(_iis);
	      return _obj;
	    }

		  public AddPushTokenBindingReq[] newArray(int _n)
	    {
			  return new AddPushTokenBindingReq[_n];
	    }
	  };

	static BizUserId cache_tId;
	static ArrayList<PushToken> cache_vToken;
	static UserLocation cache_tLocation;

}
