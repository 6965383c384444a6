/*
 * Wraps a request that holds only a common request header, encoded at JCE tag 0 and carried in a
 * Parcel as those same bytes. Unlike the response types alongside it, the header is written with
 * no null check and read back as required, so a round trip expects it to be set.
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

public class GetMediaAuthTokenInfoReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * This is shared across instances and created on the first readFrom as the template for the
     * tag-0 read.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;

    /**
     * Leaves baseReq null. Set it before writeTo or writeToParcel, both of which write it without
     * checking.
     */
    public GetMediaAuthTokenInfoReq() {
        this.setBaseReq(this.baseReq);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder display, int level) {
        JceDisplayer _os = new JceDisplayer(display, level);
        _os.display((JceStruct)this.baseReq, "baseReq");
    }

    /**
     * Two requests are equal only when they have the same class and JceUtil.equals matches their
     * headers.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o)
            return false;
        if (getClass() != o.getClass())
            return false;
        GetMediaAuthTokenInfoReq t = (GetMediaAuthTokenInfoReq) o;
        return (JceUtil.equals(this.baseReq, t.baseReq));
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode((JceStruct)this.baseReq)
        });
    }

    public void readFrom(JceInputStream _is) {
        if (null == cache_baseReq) {
            cache_baseReq = new BaseReq();
        }
        // Passing true marks tag 0 as required. It is the only required field among these four
        // types.
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write((JceStruct)this.baseReq, 0);
    }

    public GetMediaAuthTokenInfoReq(BaseReq baseReq) {
        this.setBaseReq(baseReq);
    }

    public String className() {
        return "huyahive.GetMediaAuthTokenInfoReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetMediaAuthTokenInfoReq";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes with writeTo into one byte array for the parcel. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    /**
     * Decodes the parcel's byte array into a fresh instance through readFrom, so the header at tag
     * 0 is read as required.
     */
    public static final Creator<GetMediaAuthTokenInfoReq> CREATOR = new Creator<GetMediaAuthTokenInfoReq>() {
        @Override
        public GetMediaAuthTokenInfoReq createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetMediaAuthTokenInfoReq temp = new GetMediaAuthTokenInfoReq();
            temp.readFrom(is);
            return temp;
        }


        @Override
        public GetMediaAuthTokenInfoReq[] newArray(int size) {
            return new GetMediaAuthTokenInfoReq[size];
        }
    };
}
