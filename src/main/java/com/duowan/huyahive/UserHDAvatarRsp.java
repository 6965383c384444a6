/*
 * Holds a nested BaseRsp at JCE tag 0 and the string sHDAvatar at tag 1, and converts them to and
 * from the JCE binary form. writeTo leaves out either field when it is null, and readFrom reads
 * both tags as optional, so any mix of present and absent fields decodes. The Parcelable members
 * carry that same encoding as a byte array, and display, hashCode and equals all cover the two
 * fields in tag order.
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

public class UserHDAvatarRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Lazily created template for decoding tag 0, shared across all instances.
     */
    static BaseRsp cache_baseRsp;
    public static final Creator<UserHDAvatarRsp> CREATOR;
    public BaseRsp baseRsp;
    public String sHDAvatar;

    /**
     * Both fields are reset to their defaults before the arguments are applied, and a null
     * sHDAvatar is kept as null.
     */
    public UserHDAvatarRsp(BaseRsp baseRsp, String sHDAvatar) {
        this.baseRsp = null;
        this.sHDAvatar = "";
        setBaseRsp(baseRsp);
        setSHDAvatar(sHDAvatar);
    }

    public UserHDAvatarRsp() {
        this.baseRsp = null;
        this.sHDAvatar = "";
        setBaseRsp(this.baseRsp);
        setSHDAvatar(this.sHDAvatar);
    }

    public String className() {
        return "huyahive.UserHDAvatarRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UserHDAvatarRsp";
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setSHDAvatar(String sHDAvatar) {
        this.sHDAvatar = sHDAvatar;
    }

    public String getSHDAvatar() {
        return this.sHDAvatar;
    }

    /**
     * Each field is checked for null on its own, so a response can carry sHDAvatar without a
     * BaseRsp, or the reverse.
     */
    public void writeTo(JceOutputStream _os) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            _os.write(baseRsp, 0);
        }
        String sHDAvatar = this.sHDAvatar;
        if (sHDAvatar != null) {
            _os.write(sHDAvatar, 1);
        }
    }

    static {
        // Parcels carry the Jce-encoded bytes of the struct
        Creator<UserHDAvatarRsp> creator = new Creator<UserHDAvatarRsp>() {
            // Rebuilds an instance from the JCE bytes written by writeToParcel.
            public UserHDAvatarRsp createFromParcel(Parcel _in) {
                byte[] bytes = _in.createByteArray();
                JceInputStream _is = new JceInputStream();
                _is.wrap(bytes);
                UserHDAvatarRsp _jce = new UserHDAvatarRsp();
                _jce.readFrom(_is);
                return _jce;
            }

            public UserHDAvatarRsp[] newArray(int size) {
                return new UserHDAvatarRsp[size];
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

    /**
     * The template is created before tag 0 is read, and readString for tag 1 is marked optional
     * like tag 0.
     */
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        setSHDAvatar(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(this.baseRsp, "baseRsp");
        _ds.display(this.sHDAvatar, "sHDAvatar");
    }

    /**
     * Combines the two JceUtil hashes in tag order through Arrays.hashCode, staying consistent
     * with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.sHDAvatar)});
    }

    /**
     * Requires the same runtime class, then compares both fields with JceUtil.equals.
     */
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || getClass() != _o.getClass()) {
            return false;
        }
        UserHDAvatarRsp other = (UserHDAvatarRsp) _o;
        if (!JceUtil.equals(this.baseRsp, other.baseRsp) || !JceUtil.equals(this.sHDAvatar, other.sHDAvatar)) {
            return false;
        }
        return true;
    }

    /**
     * Returns null rather than throwing when cloning is refused.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
