/*
 * Holds a like reply (a base response and the total like count) and encodes it as JCE tags 0 and
 * 1, with the same bytes carried inside a Parcel as one byte array. readFrom mirrors writeTo tag
 * for tag. createFromParcel builds a default object and runs readFrom on the bytes writeToParcel
 * wrote.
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

/**
 * 用户点赞回包
 */
public class UserLikeRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;

    /**
     * 点赞总量
     */
    public long likeCount = 0;

    /**
     * Passes the declared defaults to the setters, leaving baseRsp null and likeCount 0 until
     * readFrom or the setters change them.
     */
    public UserLikeRsp() {
        setBaseRsp(baseRsp);
        setLikeCount(likeCount);
    }

    public UserLikeRsp(BaseRsp baseRsp, long likeCount) {
        setBaseRsp(baseRsp);
        setLikeCount(likeCount);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(likeCount, "likeCount");
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        UserLikeRsp rhs = (UserLikeRsp) o;
        return (JceUtil.equals(baseRsp, rhs.baseRsp)
                && JceUtil.equals(likeCount, rhs.likeCount))
                ;
    }

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public long getLikeCount() {
        return likeCount;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal replies give equal hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(baseRsp), JceUtil.hashCode(likeCount)});
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // Both tags are read as optional; the shared static BaseRsp is created on the first read
        // and passed as the template for decoding tag 0, and the current likeCount is passed as
        // the default for tag 1.
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        setLikeCount(_is.read(likeCount, 1, false));
    }

    public void setBaseRsp(BaseRsp baseRsp_) {
        baseRsp = baseRsp_;
    }

    public void setLikeCount(long likeCount_) {
        likeCount = likeCount_;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // baseRsp is skipped when null, so a reply can hold only tag 1; likeCount is always
        // written, including when it is 0.
        BaseRsp rsp = baseRsp;
        if (rsp != null) {
            _os.write(rsp, 0);
        }
        _os.write(likeCount, 1);
    }

    /**
     * The reply goes into the Parcel as a single byte array, which createFromParcel must read back
     * as exactly that one array.
     */
    public void writeToParcel(Parcel p, int flags) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        p.writeByteArray(jos.toByteArray());
    }

    static BaseRsp cache_baseRsp;

    public static final Creator<UserLikeRsp> CREATOR = new Creator<UserLikeRsp>() {
        @Override
        public UserLikeRsp createFromParcel(Parcel p) {
            byte[] buf = p.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(buf);
            UserLikeRsp jceObj = new UserLikeRsp();
            jceObj.readFrom(jis);
            return jceObj;
        }

        @Override
        public UserLikeRsp[] newArray(int size) {
            return new UserLikeRsp[size];
        }
    };

    public String className() {
        return "huyahive.UserLikeRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.UserLikeRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
