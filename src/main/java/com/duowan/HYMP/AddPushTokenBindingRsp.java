/*
 * Holds a single message string returned for a push-token binding request and moves it through the
 * JCE tagged format, writing it under tag 0 when it is not null and reading the same tag back. For
 * Android parcels the JCE bytes are stored as one byte array, and CREATOR rebuilds an instance by
 * decoding them with readFrom.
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

public class AddPushTokenBindingRsp extends JceStruct implements
		Cloneable, Parcelable {
	

	public String sMessage= "";

	public AddPushTokenBindingRsp() {
		setSMessage(sMessage);
	}
    public AddPushTokenBindingRsp(String sMessage) {
		setSMessage(sMessage);
    }

	public String className() {
		return "HYMP.AddPushTokenBindingRsp";
	}

	public String fullClassName() {
		return "com.duowan.HYMP.AddPushTokenBindingRsp";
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
		_ds.display(sMessage, "sMessage");
	}

	public boolean equals(Object _o) {
		if (this == _o) return true;
		if (_o == null || getClass() != _o.getClass()) return false;
		AddPushTokenBindingRsp other = (AddPushTokenBindingRsp) _o;
		if(!JceUtil.equals(sMessage, other.sMessage))
			return false;

		return true;
	}

	/**
	 * Arrays.hashCode over one element yields 31 plus the message hash, so equal messages give
	 * equal codes.
	 */
	public int hashCode() {
		return Arrays.hashCode(new int[]{
			JceUtil.hashCode(sMessage)
		});
	}

	public String getSMessage() {
		return sMessage;
	}

	public void readFrom(JceInputStream _is) {
		// The tag is read as not required, so an encoding without tag 0 does not throw.
		setSMessage(_is.readString(0, false));
	}

	public void setSMessage(String sMessage) {
		this.sMessage = sMessage;
	}

	public void writeTo(JceOutputStream _os) {
		// A null message is skipped, so the encoding then has no tag 0 at all.
		if (null != sMessage) {
			_os.write(sMessage, 0);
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
	  public static final Parcelable.Creator<AddPushTokenBindingRsp> CREATOR = new Parcelable.Creator()
	  {
	    // 因为 CREATOR 变量太重要了，请自行检验字段是否都在！
		  public AddPushTokenBindingRsp createFromParcel(Parcel _is)
	    {
	      // The byte array must be wrapped into the stream before readFrom, which decodes it into
	      // the freshly built default instance.
	      byte[] _buf = _is.createByteArray();
	      JceInputStream _iis = new JceInputStream();
	      _iis.wrap(_buf);
		  AddPushTokenBindingRsp _obj = new AddPushTokenBindingRsp();
	      _obj.readFrom(_iis);
	      return _obj;
	    }

		  public AddPushTokenBindingRsp[] newArray(int _n)
	    {
			  return new AddPushTokenBindingRsp[_n];
	    }
	  };

}
