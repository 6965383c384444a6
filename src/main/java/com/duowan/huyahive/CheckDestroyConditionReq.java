/*
 * Holds the request values appid and uid and converts them to and from JCE tagged binary, with
 * appid at tag 0 and uid at tag 1, both read as optional. writeToParcel and CREATOR put that
 * binary into a Parcel as one byte array and decode it back into a default-constructed instance.
 * equals and hashCode both cover exactly these two fields.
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
 * 检查解散条件 请求
 */
public class CheckDestroyConditionReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * 业务id
     */
    public String appid = "";

    /**
     * A 64-bit value written at tag 1 every time the object is encoded, even while it is still 0.
     */
    public long uid = 0L;

    public CheckDestroyConditionReq() {
        setAppid(appid);
        setUid(uid);
    }

    public CheckDestroyConditionReq(String appid, long uid) {
        setAppid(appid);
        setUid(uid);
    }

    /**
     * Shallow copy through Object.clone. Both fields are immutable or primitive, so nothing
     * mutable is shared; null results only if super.clone throws.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }


    public String className() {
        return "huyahive.CheckDestroyConditionReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CheckDestroyConditionReq";
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
        JceDisplayer _ds = new JceDisplayer(sb, iLevel);
        _ds.display(this.appid, "appid");
        _ds.display(this.uid, "uid");
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CheckDestroyConditionReq other = (CheckDestroyConditionReq) o;
        return (JceUtil.equals(appid, other.appid)
                && JceUtil.equals(uid, other.uid));
    }

    /**
     * Arrays.hashCode of [a, u] is 31 * (31 * 1 + a) + u, that is 961 + 31 * a + u, where a and u
     * are the JceUtil hashes of appid and uid.
     */
    @Override
    public int hashCode() {

        return Arrays.hashCode(
                new int[]{
                        JceUtil.hashCode(appid),
                        JceUtil.hashCode(uid),
                }
        );
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Tag 0 is read as a string and tag 1 through the long overload picked by passing this.uid;
     * the tags and their order must mirror writeTo.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setAppid(_is.readString(0, false));
        this.setUid(_is.read(this.uid, 1, false));
    }

    /**
     * appid is skipped when null, so no tag 0 is emitted, while uid is always written.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (this.appid != null) {
            _os.write(this.appid, 0);
        }
        _os.write(this.uid, 1);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo and stores the bytes as one array, which createFromParcel unwraps
     * with createByteArray.
     */
    @Override
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _tmpos = new JceOutputStream();
        this.writeTo(_tmpos);
        _os.writeByteArray(_tmpos.toByteArray());
    }

    public static final Creator<CheckDestroyConditionReq> CREATOR = new Creator<CheckDestroyConditionReq>() {
        @Override
        public CheckDestroyConditionReq createFromParcel(Parcel _is) {
            byte _data[] = _is.createByteArray();
            JceInputStream _tmpis = new JceInputStream();
            _tmpis.wrap(_data);
            CheckDestroyConditionReq ret = new CheckDestroyConditionReq();
            ret.readFrom(_tmpis);
            return ret;
        }

        @Override
        public CheckDestroyConditionReq[] newArray(int size) {
            return new CheckDestroyConditionReq[size];
        }
    };
}
