/*
 * Holds a response made of one nested BaseRsp, stored at JCE tag 0. Encoding goes through writeTo,
 * which skips a null field, and decoding goes through readFrom, which treats the tag as optional.
 * Parcel support wraps this same encoding: writeToParcel writes the encoded bytes as one array,
 * and CREATOR decodes them into a fresh instance. The static cache_baseRsp is shared across
 * instances and only serves as the reader's template.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class CloseYouthModeRsp extends JceStruct implements Cloneable, Parcelable {
    public String className() {
        return "huyahive.CloseYouthModeRsp";
    }
    public String fullClassName() {
        return "com.duowan.huyahive.CloseYouthModeRsp";
    }
    /**
     * Created on first use in readFrom and then shared by all instances as the template for tag 0.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;


    public CloseYouthModeRsp() {
        setBaseRsp(baseRsp);
    }


    /**
     * Shallow copy, so the nested BaseRsp is shared between original and clone. The result is null
     * if CloneNotSupportedException is thrown.
     */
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
        // An exact class match is required, so a subclass instance never compares equal.
        if (o == null || getClass() != o.getClass()) return false;

        CloseYouthModeRsp other = (CloseYouthModeRsp)o;

        return (
            JceUtil.equals(baseRsp, other.baseRsp)
        );
    }

    public int hashCode() {
            int ret = 1;
            // With a field hash of 0 this yields 31, and with a hash of 10 it yields 41.
            ret = 31 * ret + JceUtil.hashCode(baseRsp);
        return ret;
    }

    public CloseYouthModeRsp(BaseRsp baseRsp ) {
        setBaseRsp(baseRsp);
    }
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Optional read, paired with the null check in writeTo, so a response without tag 0 still
        // decodes.
        setBaseRsp( (BaseRsp) _is.read(cache_baseRsp, 0, false));
    }

    public void writeTo(JceOutputStream _os) {
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
    }

	public static final Parcelable.Creator<CloseYouthModeRsp> CREATOR = new Parcelable.Creator<CloseYouthModeRsp>() {
		public CloseYouthModeRsp createFromParcel(Parcel _is) {
			// Reads the byte array written by writeToParcel. The order of these two calls across
			// the parcel must stay matched.
			byte[] rawData = _is.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.wrap(rawData);
			CloseYouthModeRsp result = new CloseYouthModeRsp();
			result.readFrom(jis);
			return result;
		}

		public CloseYouthModeRsp[] newArray(int size) {
			return new CloseYouthModeRsp[size];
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
