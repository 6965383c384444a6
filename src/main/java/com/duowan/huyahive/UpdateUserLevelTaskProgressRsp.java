/*
 * Wraps a single nested BaseRsp under JCE tag 0 and converts it to and from the JCE binary form.
 * writeToParcel stores that encoding as a byte array, and CREATOR decodes it back through
 * readFrom. equals, hashCode and display look only at baseRsp.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class UpdateUserLevelTaskProgressRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Created lazily on the first readFrom and shared by all instances as the template for
     * decoding tag 0.
     */
    static BaseRsp cache_baseRsp;
    public static final Creator<UpdateUserLevelTaskProgressRsp> CREATOR;
    public BaseRsp baseRsp;

    /**
     * The argument is stored as given, null included.
     */
    public UpdateUserLevelTaskProgressRsp(BaseRsp baseRsp) {
        this.baseRsp = null;
        setBaseRsp(baseRsp);
    }

    public UpdateUserLevelTaskProgressRsp() {
        this.baseRsp = null;
        setBaseRsp(this.baseRsp);
    }

    public String className() {
        return "huyahive.UpdateUserLevelTaskProgressRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UpdateUserLevelTaskProgressRsp";
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    /**
     * With a null baseRsp nothing is written at all, so the encoding holds no fields; readFrom
     * reads tag 0 as optional to match.
     */
    public void writeTo(JceOutputStream _os) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            _os.write(baseRsp, 0);
        }
    }

    static {
        // Parcels carry the Jce-encoded bytes of the struct
        Creator<UpdateUserLevelTaskProgressRsp> creator = new Creator<UpdateUserLevelTaskProgressRsp>() {
            // Decodes the parcel's byte array into a new default instance through readFrom, the
            // reverse of writeToParcel.
            public UpdateUserLevelTaskProgressRsp createFromParcel(Parcel _in) {
                byte[] bytes = _in.createByteArray();
                JceInputStream _is = new JceInputStream();
                _is.wrap(bytes);
                UpdateUserLevelTaskProgressRsp _jce = new UpdateUserLevelTaskProgressRsp();
                _jce.readFrom(_is);
                return _jce;
            }

            public UpdateUserLevelTaskProgressRsp[] newArray(int size) {
                return new UpdateUserLevelTaskProgressRsp[size];
            }
        };
        CREATOR = creator;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream _je = new JceOutputStream();
        writeTo(_je);
        parcel.writeByteArray(_je.toByteArray());
    }

    public int describeContents() {
        return 0;
    }

    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
    }

    public void display(StringBuilder _os, int _level) {
        new JceDisplayer(_os, _level).display(this.baseRsp, "baseRsp");
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp)});
    }

    /**
     * Needs the exact same runtime class, then compares baseRsp through JceUtil.equals.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        return JceUtil.equals(this.baseRsp, ((UpdateUserLevelTaskProgressRsp) _o).baseRsp);
    }

    /**
     * If cloning is refused the result is null, which callers must allow for.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
