/*
 * Holds a response made of one nested BaseRsp and encodes it as JCE tag 0. writeTo leaves the tag
 * out when the field is null, and readFrom reads it as optional, so an empty response round-trips.
 * For Android IPC, writeToParcel wraps the encoded bytes in a parcel byte array, and CREATOR
 * rebuilds an instance by feeding those bytes to readFrom. The static cache_baseRsp is shared by
 * all instances and acts only as the decoding template.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

public class CheckYouthModeRsp extends JceStruct implements Cloneable, Parcelable {
    public String className() {
        return "huyahive.CheckYouthModeRsp";
    }
    public String fullClassName() {
        return "com.duowan.huyahive.CheckYouthModeRsp";
    }
    /**
     * Built lazily in readFrom and reused by every later decode in any instance of this class.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;


    public CheckYouthModeRsp() {
        setBaseRsp(baseRsp);
    }


    /**
     * Copies fields shallowly, so the clone and the original share one BaseRsp object. Null comes
     * back if CloneNotSupportedException is thrown.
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
        if (o == null || getClass() != o.getClass()) return false;

        CheckYouthModeRsp other = (CheckYouthModeRsp)o;

        return (
            JceUtil.equals(baseRsp, other.baseRsp)
        );
    }

    public int hashCode() {
            int ret = 1;
            // For example, a field hash of 5 gives 31 * 1 + 5 = 36.
            ret = 31 * ret + JceUtil.hashCode(baseRsp);
        return ret;
    }

    public CheckYouthModeRsp(BaseRsp baseRsp ) {
        setBaseRsp(baseRsp);
    }
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Read with the optional flag, matching the null check in writeTo.
        setBaseRsp( (BaseRsp) _is.read(cache_baseRsp, 0, false));
    }

    public void writeTo(JceOutputStream _os) {
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
    }

	public static final Parcelable.Creator<CheckYouthModeRsp> CREATOR = new Parcelable.Creator<CheckYouthModeRsp>() {
		public CheckYouthModeRsp createFromParcel(Parcel _is) {
			// Must match writeByteArray in writeToParcel. The bytes are then decoded into a new
			// instance whose field starts null.
			byte[] rawData = _is.createByteArray();
			JceInputStream jis = new JceInputStream();
			jis.wrap(rawData);
			CheckYouthModeRsp result = new CheckYouthModeRsp();
			result.readFrom(jis);
			return result;
		}

		public CheckYouthModeRsp[] newArray(int size) {
			return new CheckYouthModeRsp[size];
		}
	};

    /**
     * Returns 0 because the parcel holds only a byte array and no file descriptors.
     */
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
