/*
 * Request carrying a BaseReq and an int resource type, encoded as JCE tag 0 and tag 1. writeTo
 * writes both tags on every call, and readFrom requires tag 0 but treats tag 1 as optional. Parcel
 * transport wraps the same JCE bytes in a single byte array.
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

public class AliyunStsReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * 基本请求
     */
    public BaseReq baseReq = null;
    /**
     * 资源类型
     */
    public int type = 0;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    /**
     * Read side of writeToParcel: wraps the stored bytes in a JceInputStream and decodes them into
     * a new instance with readFrom.
     */
    @SuppressWarnings("rawtypes")
    public static final Parcelable.Creator<AliyunStsReq> CREATOR = new Parcelable.Creator<AliyunStsReq>() {
        @Override
        public AliyunStsReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            AliyunStsReq result = new AliyunStsReq();
            result.readFrom(is);
            return result;
        }

        @Override
        public AliyunStsReq[] newArray(int size) {
            return new AliyunStsReq[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Keeps the defaults: a null baseReq and type 0.
     */
    public AliyunStsReq() {
        setBaseReq(this.baseReq);
        setType(this.type);
    }

    public AliyunStsReq(BaseReq baseReq, int type) {
        setBaseReq(baseReq);
        setType(type);
    }

    public String className() {
        return "huyahive.AliyunStsReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.AliyunStsReq";
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // The tag order matches readFrom: baseReq first at tag 0, then type at tag 1.
        _os.write(baseReq, 0);
        _os.write(type, 1);
    }

    /**
     * Static template for tag 0; it is created on the first readFrom and then reused by every
     * instance.
     */
    static BaseReq cache_baseReq;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true flag makes tag 0 required; the false on the next read lets a stream without tag
        // 1 keep the current type, which is 0 on a fresh object.
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        this.setType(_is.read(this.type, 1, false));
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseReq, "baseReq");
        _ds.display(type, "type");
    }

    @Override
    public boolean equals(Object _o) {
        if (this == _o) {
            return true;
        }
        if (_o == null || this.getClass() != _o.getClass()) {
            return false;
        }
        AliyunStsReq _that = (AliyunStsReq) _o;
        return JceUtil.equals(this.baseReq, _that.baseReq)
                && JceUtil.equals(this.type, _that.type);
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes in the order that equals checks them.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(baseReq),
                JceUtil.hashCode(type)});
    }

    @Override
    public Object clone() {
        // Yields null when super.clone throws CloneNotSupportedException.
        try {
            return super.clone();
        } catch (CloneNotSupportedException ce) {
            return null;
        }
    }
}
