/*
 * Holds a request made of a nested BaseReq and a long cmtId, and converts it to and from tagged
 * JCE bytes, with baseReq at tag 0 and cmtId at tag 1. writeToParcel reuses writeTo to place those
 * bytes in a Parcel. CREATOR rebuilds an object by wrapping the bytes and calling readFrom on a
 * fresh no-arg instance. The static cache_baseReq is shared by all instances and serves only as
 * the template for decoding tag 0.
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

public class GetCommentReq extends JceStruct implements Cloneable, Parcelable {

    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    public long cmtId = 0L;

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }


    public void setCmtId(long cmtId) {
        this.cmtId = cmtId;
    }

    public long getCmtId() {
        return this.cmtId;
    }



    public GetCommentReq(BaseReq baseReq, long cmtId) {
        setBaseReq(baseReq);
        setCmtId(cmtId);
    }

    /**
     * Each setter call stores the field's own initializer value, so a new instance starts with
     * baseReq null and cmtId 0; createFromParcel relies on that state before readFrom runs.
     */
    public GetCommentReq() {
        setBaseReq(this.baseReq);
        setCmtId(this.cmtId);
    }


    /**
     * Object.clone copies field values only, so the copy and the original share one baseReq
     * object. Returns null if super.clone throws.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    public String className() {
        return "huyahive.GetCommentReq";
    }


    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cmtId, "cmtId");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GetCommentReq getCommentReq = (GetCommentReq) obj;
        if (JceUtil.equals(this.baseReq, getCommentReq.baseReq) && JceUtil.equals(this.cmtId, getCommentReq.cmtId)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Arrays.hashCode folds the two field hashes as 31*(31 + a) + b; for a = 2 and b = 3 that
        // is 31*33 + 3 = 1026.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cmtId)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is optional here, unlike the list and count requests, so a stream without it still
        // decodes cmtId.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, false));
        setCmtId(jceInputStream.read(this.cmtId, 1, false));
    }


    public void writeTo(JceOutputStream jceOutputStream) {
        // A null baseReq is left out entirely, so only tag 1 is written, which the optional read
        // of tag 0 accepts.
        BaseReq baseReq = this.baseReq;
        if (baseReq != null) {
            jceOutputStream.write(baseReq, 0);
        }
        jceOutputStream.write(this.cmtId, 1);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetCommentReq";
    }

    public static final Creator<GetCommentReq> CREATOR = new Creator<GetCommentReq>() {

        public GetCommentReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            GetCommentReq getCommentReq = new GetCommentReq();
            getCommentReq.readFrom(jceInputStream);
            return getCommentReq;
        }

        public GetCommentReq[] newArray(int i) {
            return new GetCommentReq[i];
        }
    };
}
