/*
 * Wraps a BaseRsp at tag 0 and a CmtInfo at tag 1 in one JCE struct; both are optional and both
 * are null by default. writeTo and readFrom handle the tags in the same order. The Parcel methods
 * pass the encoded bytes through them instead of writing each field.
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

public class CmtRsp extends JceStruct implements Cloneable, Parcelable {
    public CmtRsp() {
        // info is already null from its initializer, so both setter calls here leave the defaults
        // unchanged.
        setBaseRsp(null);
        setInfo(info);
    }

    public BaseRsp baseRsp = null;

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public CmtInfo info = null;

    public CmtInfo getInfo() {
        return info;
    }

    public void setInfo(CmtInfo info) {
        this.info = info;
    }

    @Override
    public Object clone() {
        // An exception from super.clone() is swallowed, which makes this method return null.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public CmtRsp(BaseRsp baseRsp, CmtInfo info) {
        setBaseRsp(baseRsp);
        setInfo(info);
    }

    public String className() {
        return "huyahive.CmtRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtRsp";
    }

    public void writeTo(JceOutputStream _os) {
        // Only non-null members are encoded; with both null the struct writes no tags at all.
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        if (null != info) {
            _os.write(info, 1);
        }
    }

    /**
     * Static templates, shared across instances and created lazily, that give _is.read the struct
     * type to decode at each tag.
     */
    static BaseRsp cache_baseRsp;
    static CmtInfo  cache_info;

    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        // Each tag is read as optional, so a stream lacking tag 0 or 1 decodes without throwing.
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (null == cache_info) {
            cache_info = new CmtInfo();
        }
        setInfo((CmtInfo) _is.read(cache_info, 1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(info, "info");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() means a subclass instance never equals a CmtRsp, even with the same
        // field values.
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        CmtRsp _o = (CmtRsp) o;
        return (JceUtil.equals(baseRsp, _o.baseRsp) && JceUtil.equals(info, _o.info));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(baseRsp), JceUtil.hashCode(info)});
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Serializes through writeTo and stores the result as one byte array; CREATOR below must
        // read it back the same way.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Creator<CmtRsp> CREATOR = new Creator<CmtRsp>() {
        @Override
        public CmtRsp[] newArray(int i) {
            return new CmtRsp[i];
        }

        @Override
        public CmtRsp createFromParcel(Parcel parcel) {
            byte[] ba = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(ba);
            CmtRsp mail = new CmtRsp();
            mail.readFrom(_is);
            return mail;
        }
    };
}
