/*
 * Carries a request that names one item by a 64-bit id, along with a base request block, encoded
 * as JCE tags 0 and 1. writeTo always writes both fields, and readFrom requires tag 0 but accepts
 * input without tag 1. Parcelable support stores that encoding as a single byte array and decodes
 * it through readFrom. A static BaseReq serves as the decoding template.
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
 * 获取动态信息
 */
public class GetTrendInfoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * 基础信息
     */
    public BaseReq baseReq = null;
    /**
     * 查看的动态id
     */
    public long trendId = 0;

    /**
     * Reapplies the initializers, so baseReq starts null and trendId starts at 0.
     */
    public GetTrendInfoReq() {
        setBaseReq(this.baseReq);
        setTrendId(this.trendId);
    }

    /**
     * Stores both values as given by the setters, with no range check on the id.
     */
    public GetTrendInfoReq(BaseReq baseReq, long trendId) {
        setBaseReq(baseReq);
        setTrendId(trendId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String className() {
        return "huyahive.GetTrendInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendInfoReq";
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setTrendId(long trendId) {
        this.trendId = trendId;
    }

    public long getTrendId() {
        return this.trendId;
    }

    /**
     * Serializes through writeTo and writes the bytes as one array; CREATOR reverses this with
     * readFrom.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);
        dest.writeByteArray(os.toByteArray());
    }

    public static final Creator<GetTrendInfoReq> CREATOR = new Creator<GetTrendInfoReq>() {
        @Override
        public GetTrendInfoReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetTrendInfoReq obj = new GetTrendInfoReq();
            obj.readFrom(is);
            return obj;
        }

        @Override
        public GetTrendInfoReq[] newArray(int size) {
            return new GetTrendInfoReq[size];
        }
    };

    /**
     * The long field has no null state, and baseReq has no null check, so both tags are always
     * present. This matches readFrom demanding tag 0.
     */
    @Override
    public void writeTo(JceOutputStream os) {
        os.write(this.baseReq, 0);
        os.write(this.trendId, 1);
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.trendId, "trendId");
    }

    /**
     * Equal only when the classes match exactly, baseReq is equal per JceUtil, and the ids are the
     * same value.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetTrendInfoReq other = (GetTrendInfoReq) obj;
        if (!JceUtil.equals(this.baseReq, other.baseReq) || !JceUtil.equals(this.trendId, other.trendId)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the hashes of the base block and the id in tag order, in line with equals.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.trendId)});
    }

    /**
     * Template for decoding tag 0, created once and shared by every instance.
     */
    static BaseReq cache_baseReq;

    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true flag makes tag 0 mandatory, so input without a base block is rejected by the
        // stream.
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        // The current trendId is passed as the default value, so a stream without tag 1 keeps the
        // 0 set at construction.
        setTrendId(_is.read(this.trendId, 1, false));
    }

    /**
     * Gives null instead of an exception when the superclass clone refuses.
     */
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
