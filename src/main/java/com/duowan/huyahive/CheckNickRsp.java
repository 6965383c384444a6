/*
 * Holds a response made of one nested BaseRsp and converts it to and from the JCE tagged binary
 * format, with that struct at tag 0. readFrom and writeTo are the two ends of this encoding. The
 * Parcelable members reuse them: writeToParcel encodes the struct into a byte array, and CREATOR
 * wraps that array in a JceInputStream and calls readFrom on a fresh instance. The static
 * cache_baseRsp is shared by all instances and only serves as the template passed to the stream
 * reader.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class CheckNickRsp extends JceStruct implements Cloneable, Parcelable {
    public String className() {
        return "huyahive.CheckNickRsp";
    }
    public String fullClassName() {
        return "com.duowan.huyahive.CheckNickRsp";
    }
    /**
     * Created on the first readFrom call and then reused by every instance as the type template
     * for decoding tag 0.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;


    /**
     * The setter receives the field's own initializer value, so a new instance starts with a null
     * baseRsp.
     */
    public CheckNickRsp() {
        setBaseRsp(baseRsp);
    }


    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        }
        return o;
    }


    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer displayer = new JceDisplayer(sb, level);
        displayer.display(baseRsp, "baseRsp");
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CheckNickRsp other = (CheckNickRsp)o;

        return (
            JceUtil.equals(baseRsp, other.baseRsp)
        );
    }

    public int hashCode() {
            int ret = 1;
            // With one field the result is 31 plus the field's hash, for example 31 when that hash
            // is 0.
            ret = 31 * ret + JceUtil.hashCode(baseRsp);
        return ret;
    }

    public CheckNickRsp(BaseRsp baseRsp ) {
        setBaseRsp(baseRsp);
    }
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // The false flag makes tag 0 optional here, which matches writeTo leaving it out when
        // baseRsp is null.
        setBaseRsp( (BaseRsp) _is.read(cache_baseRsp, 0, false));
    }

    public void writeTo(JceOutputStream _os) {
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
    }

	public static final Parcelable.Creator<CheckNickRsp> CREATOR = new Parcelable.Creator<CheckNickRsp>() {
		public CheckNickRsp createFromParcel(Parcel _is) {
			byte[] rawData = _is.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.wrap(rawData);
			CheckNickRsp result = new CheckNickRsp();
			result.readFrom(jis);
			return result;
		}

		public CheckNickRsp[] newArray(int size) {
			return new CheckNickRsp[size];
		}
	};

    @Override
    public int describeContents() {
        return 0;
    }

	public void writeToParcel(Parcel parcel, int flag) {
		JceOutputStream jos = new JceOutputStream();
		writeTo(jos);
		parcel.writeByteArray(jos.toByteArray());
	}
}
