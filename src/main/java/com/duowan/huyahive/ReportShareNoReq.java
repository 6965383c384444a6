/*
 * Carries a share-code report request: a base request plus the share number, a timestamp and a
 * signature. It converts this to and from JCE bytes. writeTo uses tags 0 to 3 in field order and
 * readFrom reads the same tags, so the two must stay in step. writeToParcel and CREATOR wrap that
 * encoding in a single parcel byte array, and equals, hashCode and display cover all four fields.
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
 * 上报分享码请求
 */
public class ReportShareNoReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared prototype for decoding tag 0, created by the first readFrom call.
     */
    static BaseReq cache_baseReq;
    public BaseReq baseReq = null;
    //分享码
    public long shareNo = 0;
    //时间戳
    public long timestamp = 0;
    //签名
    public String sign = "";

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public void setShareNo(long shareNo) {
        this.shareNo = shareNo;
    }

    public long getShareNo() {
        return this.shareNo;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getSign() {
        return this.sign;
    }

    /**
     * Calls each setter with the field's own initial value, leaving baseReq null, both numbers 0
     * and sign an empty string.
     */
    public ReportShareNoReq() {
        setBaseReq(this.baseReq);
        setShareNo(this.shareNo);
        setTimestamp(this.timestamp);
        setSign(this.sign);
    }

    public ReportShareNoReq(BaseReq baseReq2, long shareNo2, long timestamp2, String sign2) {
        setBaseReq(baseReq2);
        setShareNo(shareNo2);
        setTimestamp(timestamp2);
        setSign(sign2);
    }

    public String className() {
        return "huyahive.ReportShareNoReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ReportShareNoReq";
    }

    /**
     * Encodes with writeTo and stores the bytes as one array. The flags argument is not used.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<ReportShareNoReq> CREATOR = new Creator<ReportShareNoReq>() {
        @Override
        public ReportShareNoReq createFromParcel(Parcel parcel) {
            // Reverses writeToParcel: unwraps the byte array and fills a new instance through
            // readFrom.
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            ReportShareNoReq reportsharenoreq = new ReportShareNoReq();
            reportsharenoreq.readFrom(jceInputStream);
            return reportsharenoreq;
        }

        @Override
        public ReportShareNoReq[] newArray(int i) {
            return new ReportShareNoReq[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * baseReq and sign are written only when non-null, but shareNo and timestamp are always
     * written, 0 included.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.baseReq != null) {
            stream.write(this.baseReq, 0);
        }
        stream.write(this.shareNo, 1);
        stream.write(this.timestamp, 2);
        if (this.sign != null) {
            stream.write(this.sign, 3);
        }
    }

    public void readFrom(JceInputStream stream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) stream.read(cache_baseReq, 0, false));
        // Each numeric read passes the current value as the default used when the tag is absent.
        setShareNo(stream.read(this.shareNo, 1, false));
        setTimestamp(stream.read(this.timestamp, 2, false));
        // Unlike the numeric reads, no default is passed for the sign at tag 3.
        setSign(stream.readString(3, false));
    }

    public Object clone() {
        try {
            return (ReportShareNoReq) super.clone();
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
        ReportShareNoReq local_ReportShareNoReq = (ReportShareNoReq) other;
        // All four fields must match for two requests to be equal. hashCode combines the same
        // four.
        if (!JceUtil.equals(this.baseReq, local_ReportShareNoReq.baseReq) || !JceUtil.equals(this.shareNo, local_ReportShareNoReq.shareNo) || !JceUtil.equals(this.timestamp, local_ReportShareNoReq.timestamp) || !JceUtil.equals(this.sign, local_ReportShareNoReq.sign)) {
            return false;
        }
        return true;
    }

    public void display(StringBuilder builder, int level) {
        JceDisplayer local_JceDisplayer = new JceDisplayer(builder, level);
        local_JceDisplayer.display(this.baseReq, "baseReq");
        local_JceDisplayer.display(this.shareNo, "shareNo");
        local_JceDisplayer.display(this.timestamp, "timestamp");
        local_JceDisplayer.display(this.sign, "sign");
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.shareNo), JceUtil.hashCode(this.timestamp), JceUtil.hashCode(this.sign)});
    }
}
