/*
 * Identifies a user within a business by a business id string, a numeric uid, two further strings
 * and an optional nested AuthToken, and moves these through the JCE tagged format at tags 0 to 4.
 * writeTo encodes the nested token as a struct inside this one, and readFrom decodes it using a
 * shared static AuthToken as the type template. AddPushTokenBindingReq embeds a BizUserId at its
 * tag 0, so this tag layout is part of that request's encoding too. Parcelling stores the JCE
 * bytes as one byte array, and CREATOR decodes them.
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

public class BizUserId extends JceStruct implements Cloneable, Parcelable {

	public String sBizId= "";
	public long lUid= 0;
	public String sUA= "";
	public String sGuid= "";
	public AuthToken tToken= null;

	/**
	 * Each setter receives its field's initializer, leaving empty strings, uid 0 and a null token.
	 */
	public BizUserId() {
		setSBizId(sBizId);
		setLUid(lUid);
		setSUA(sUA);
		setSGuid(sGuid);
		setTToken(tToken);
	}
    public BizUserId(String sBizId, long lUid, String sUA, String sGuid, AuthToken tToken) {
		setSBizId(sBizId);
		setLUid(lUid);
		setSUA(sUA);
		setSGuid(sGuid);
		setTToken(tToken);
    }

	public String className() {
		return "HYMP.BizUserId";
	}

	public String fullClassName() {
		return "com.duowan.HYMP.BizUserId";
	}

	/**
	 * The clone is shallow, so it shares its AuthToken with the original.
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
		_ds.display(sBizId, "sBizId");
		_ds.display(lUid, "lUid");
		_ds.display(sUA, "sUA");
		_ds.display(sGuid, "sGuid");
		_ds.display((JceStruct)tToken, "tToken");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (_o == null || getClass() != _o.getClass()) return false;
		BizUserId other = (BizUserId) _o;
		if(!JceUtil.equals(sBizId, other.sBizId))
			return false;
		if(!JceUtil.equals(lUid, other.lUid))
			return false;
		if(!JceUtil.equals(sUA, other.sUA))
			return false;
		if(!JceUtil.equals(sGuid, other.sGuid))
			return false;
		if(!JceUtil.equals(tToken, other.tToken))
			return false;

		return true;
	}

	public int hashCode() {
		return Arrays.hashCode(new int[]{
			JceUtil.hashCode(sBizId),
			JceUtil.hashCode(lUid),
			JceUtil.hashCode(sUA),
			JceUtil.hashCode(sGuid),
			JceUtil.hashCode(tToken)
		});
	}

	public long getLUid() {
		return lUid;
	}

	public String getSBizId() {
		return sBizId;
	}

	public String getSGuid() {
		return sGuid;
	}

	public String getSUA() {
		return sUA;
	}

	public AuthToken getTToken() {
		return tToken;
	}

	public void readFrom(JceInputStream _is) {
		setSBizId(_is.readString(0, false));
		// The current lUid is the fallback value for a missing tag 1, so a fresh instance keeps 0.
		setLUid(_is.read(lUid, 1, false));
		setSUA(_is.readString(2, false));
		setSGuid(_is.readString(3, false));
		// The AuthToken template is created on first use and is shared by all BizUserId instances.
		if (cache_tToken == null) {
			cache_tToken = new AuthToken();
		}
		setTToken(((AuthToken)_is.read(cache_tToken, 4, false)));
	}

	public void setLUid(long lUid) {
		this.lUid = lUid;
	}

	public void setSBizId(String sBizId) {
		this.sBizId = sBizId;
	}

	public void setSGuid(String sGuid) {
		this.sGuid = sGuid;
	}

	public void setSUA(String sUA) {
		this.sUA = sUA;
	}

	public void setTToken(AuthToken tToken) {
		this.tToken = tToken;
	}

	public void writeTo(JceOutputStream _os) {
		if (null != sBizId) {
			_os.write(sBizId, 0);
		}
		// lUid is a primitive long and is always encoded, even at 0, while the string and token
		// fields are dropped when null.
		_os.write(lUid, 1);
		if (null != sUA) {
			_os.write(sUA, 2);
		}
		if (null != sGuid) {
			_os.write(sGuid, 3);
		}
		if (null != tToken) {
			_os.write((JceStruct)tToken, 4);
		}
	}
	  /**
	   * Encodes with writeTo first, then hands the resulting bytes to the parcel as a single
	   * array.
	   */
	  public void writeToParcel(Parcel _os, int flags) {
	    JceOutputStream _oos = new JceOutputStream();
	    writeTo(_oos);
	    _os.writeByteArray(_oos.toByteArray());
	  }
	  public int describeContents()
	  {
	    return 0;
	  }
	  public static final Parcelable.Creator<BizUserId> CREATOR = new Parcelable.Creator()
	  {
	    // 因为 CREATOR 变量太重要了，请自行检验字段是否都在！
		  public BizUserId createFromParcel(Parcel _is)
	    {
	      byte[] _buf = _is.createByteArray();
	      JceInputStream _iis = new JceInputStream();
	      _iis.wrap(_buf);
		  BizUserId _obj = new BizUserId();
	      _obj.readFrom(_iis);
	      return _obj;
	    }

		  public BizUserId[] newArray(int _n)
	    {
			  return new BizUserId[_n];
	    }
	  };

	static AuthToken cache_tToken;

}
