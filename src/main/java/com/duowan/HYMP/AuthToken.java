/*
 * Pairs an integer type with a token string and serializes them in the JCE tagged format, with the
 * int at tag 0 and the string at tag 1, and readFrom reads the same tags back. Parcelling stores
 * that encoding as one byte array, and CREATOR rebuilds an AuthToken from it.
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

public class AuthToken extends JceStruct implements Cloneable, Parcelable {

	public int iType= 0;
	public String sToken= "";

	public AuthToken() {
		setIType(iType);
		setSToken(sToken);
	}
    public AuthToken(int iType, String sToken) {
		setIType(iType);
		setSToken(sToken);
    }

	public String className() {
		return "HYMP.AuthToken";
	}

	public String fullClassName() {
		return "com.duowan.HYMP.AuthToken";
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
		_ds.display(iType, "iType");
		_ds.display(sToken, "sToken");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (_o == null || getClass() != _o.getClass()) return false;
		AuthToken other = (AuthToken) _o;
		if(!JceUtil.equals(iType, other.iType))
			return false;
		if(!JceUtil.equals(sToken, other.sToken))
			return false;

		return true;
	}

	/**
	 * Arrays.hashCode of two hashes h0 and h1 is 31*(31+h0)+h1, which is 961 + 31*h0 + h1; with h0
	 * = 1 and h1 = 0 that gives 992.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[]{
			JceUtil.hashCode(iType),
			JceUtil.hashCode(sToken)
		});
	}

	public int getIType() {
		return iType;
	}

	public String getSToken() {
		return sToken;
	}

	public void readFrom(JceInputStream _is) {
		// The current iType is given as the fallback for a missing tag 0, and sToken is read as
		// not required.
		setIType(_is.read(iType, 0, false));
		setSToken(_is.readString(1, false));
	}

	public void setIType(int iType) {
		this.iType = iType;
	}

	public void setSToken(String sToken) {
		this.sToken = sToken;
	}

	public void writeTo(JceOutputStream _os) {
		// iType is always written, even when zero, while a null sToken is left out of the
		// encoding.
		_os.write(iType, 0);
		if (null != sToken) {
			_os.write(sToken, 1);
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
	  public static final Parcelable.Creator<AuthToken> CREATOR = new Parcelable.Creator()
	  {
	    // 因为 CREATOR 变量太重要了，请自行检验字段是否都在！
		  public AuthToken createFromParcel(Parcel _is)
	    {
	      // createByteArray reads the array written by writeToParcel, so both sides must use the
	      // byte-array form.
	      byte[] _buf = _is.createByteArray();
	      JceInputStream _iis = new JceInputStream();
	      _iis.wrap(_buf);
		  AuthToken _obj = new AuthToken();
	      _obj.readFrom(_iis);
	      return _obj;
	    }

		  public AuthToken[] newArray(int _n)
	    {
			  return new AuthToken[_n];
	    }
	  };


}
