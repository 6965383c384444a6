/*
 * Carries a nested BaseRsp and a token string as one JCE struct, at tags 0 and 1. writeTo and
 * readFrom move those two tags in the same order. The Parcelable side reuses them, so a Parcel
 * holds a single array of JCE bytes rather than separate fields.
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

public class CmtPostVerifyRsp extends JceStruct implements Cloneable, Parcelable {
    public CmtPostVerifyRsp() {
        // Field initializers run before this body, so setPostToken(postToken) just stores the
        // empty string again; a new object starts with baseRsp null and postToken empty.
        setBaseRsp(null);
        setPostToken(postToken);
    }

    // 基础响应
    public BaseRsp baseRsp = null;

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public String postToken = "";

    public String getPostToken() {
        return postToken;
    }

    public void setPostToken(String postToken) {
        this.postToken = postToken;
    }

    @Override
    public Object clone() {
        // Should super.clone() throw, the empty catch leaves o null and the caller gets null
        // rather than an exception.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public CmtPostVerifyRsp(BaseRsp baseRsp, String postToken) {
        setBaseRsp(baseRsp);
        setPostToken(postToken);
    }

    public String className() {
        return "huyahive.CmtPostVerifyRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtPostVerifyRsp";
    }

    public void writeTo(JceOutputStream _os) {
        // A null field is left out of the stream, so a reader sees its tag as absent, not as an
        // empty value.
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        if (null != postToken) {
            _os.write(postToken, 1);
        }
    }

    /**
     * Shared by all instances and built on the first readFrom; it only tells the stream which
     * struct type to decode at tag 0.
     */
    static BaseRsp cache_baseRsp;

    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        // Passing false for required lets a missing tag go through without an exception.
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        setPostToken(_is.readString(1, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(postToken, "postToken");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        CmtPostVerifyRsp _o = (CmtPostVerifyRsp) o;
        return (JceUtil.equals(baseRsp, _o.baseRsp) && JceUtil.equals(postToken, _o.postToken));
    }

    public int hashCode() {
        // Arrays.hashCode folds the two field hashes as 31 * (31 + h0) + h1, so hashes 2 and 5
        // give 31 * 33 + 5 = 1028; it covers the same two fields that equals compares.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(baseRsp), JceUtil.hashCode(postToken)});
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Creator<CmtPostVerifyRsp> CREATOR = new Creator<CmtPostVerifyRsp>() {
        @Override
        public CmtPostVerifyRsp[] newArray(int i) {
            return new CmtPostVerifyRsp[i];
        }

        @Override
        public CmtPostVerifyRsp createFromParcel(Parcel parcel) {
            // Reads back the single byte array that writeToParcel wrote, then decodes it into a
            // fresh instance through readFrom.
            byte[] ba = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(ba);
            CmtPostVerifyRsp mail = new CmtPostVerifyRsp();
            mail.readFrom(_is);
            return mail;
        }
    };
}
