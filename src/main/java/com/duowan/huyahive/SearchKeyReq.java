/*
 * Builds a request for hot search terms: a base request plus an int type, encoded with JCE under
 * tags 0 and 1. Here the base request is required. writeTo writes it without a null check and
 * readFrom reads tag 0 as mandatory, so a baseReq must be set before encoding. The parcel methods
 * carry the same encoding as one byte array.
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
 * 查询搜索热词的信息
 */
public class SearchKeyReq extends JceStruct implements Cloneable, Parcelable {
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    /**
     * Defaults to 0. readFrom passes its current value as the default when tag 1 is absent.
     */
    public int type = 0;

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Setters receive the initial values, so baseReq starts null and must be set before writeTo.
     */
    public SearchKeyReq() {
        setBaseReq(this.baseReq);
        setType(this.type);
    }

    public SearchKeyReq(BaseReq baseReq2, int type2) {
        setBaseReq(baseReq2);
        setType(type2);
    }

    public String className() {
        return "huyahive.SearchKeyReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.SearchKeyReq";
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<SearchKeyReq> CREATOR = new Creator<SearchKeyReq>() {
        @Override
        public SearchKeyReq createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            SearchKeyReq searchkeyreq = new SearchKeyReq();
            searchkeyreq.readFrom(jceInputStream);
            return searchkeyreq;
        }

        @Override
        public SearchKeyReq[] newArray(int i) {
            return new SearchKeyReq[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * baseReq is written unconditionally, matching the required read of tag 0 in readFrom.
     */
    public void writeTo(JceOutputStream stream) {
        stream.write(this.baseReq, 0);
        stream.write(this.type, 1);
    }

    public void readFrom(JceInputStream stream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // The true flag makes tag 0 mandatory, so decoding fails when the base request is absent.
        setBaseReq((BaseReq) stream.read(cache_baseReq, 0, true));
        setType(stream.read(this.type, 1, false));
    }

    public Object clone() {
        try {
            return (SearchKeyReq) super.clone();
        } catch (CloneNotSupportedException exception) {
            return null;
        }
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        SearchKeyReq local_SearchKeyReq = (SearchKeyReq) other;
        // Both fields must match under JceUtil.equals. hashCode combines the same two.
        if (!JceUtil.equals(this.baseReq, local_SearchKeyReq.baseReq) || !JceUtil.equals(this.type, local_SearchKeyReq.type)) {
            return false;
        }
        return true;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer local_JceDisplayer = new JceDisplayer(builder, level);
        local_JceDisplayer.display(this.baseReq, "baseReq");
        local_JceDisplayer.display(this.type, "type");
    }

    public int hashCode() {
        // With two fields the result is 31 * (31 + h0) + h1. Hashes 1 and 2 give 31 * 32 + 2 =
        // 994.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.type)});
    }
}
