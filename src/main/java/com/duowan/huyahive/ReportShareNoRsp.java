/*
 * Wraps a share-code report response that holds only a base response, and converts it to and from
 * JCE bytes under tag 0. The parcel methods store and restore that same encoding as one byte
 * array. equals and hashCode both rest on the single field.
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
 * 上报分享码返回
 */
public class ReportShareNoRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Shared prototype telling the stream which type to decode at tag 0. The first readFrom call
     * creates it.
     */
    static BaseRsp cache_baseRsp;
    public BaseRsp baseRsp = null;

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    /**
     * Passing the field to its own setter keeps baseRsp null.
     */
    public ReportShareNoRsp() {
        setBaseRsp(this.baseRsp);
    }

    public ReportShareNoRsp(BaseRsp baseRsp2) {
        setBaseRsp(baseRsp2);
    }

    public String className() {
        return "huyahive.ReportShareNoRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ReportShareNoRsp";
    }

    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public static final Creator<ReportShareNoRsp> CREATOR = new Creator<ReportShareNoRsp>() {
        @Override
        public ReportShareNoRsp createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            ReportShareNoRsp reportsharenorsp = new ReportShareNoRsp();
            reportsharenorsp.readFrom(jceInputStream);
            return reportsharenorsp;
        }

        @Override
        public ReportShareNoRsp[] newArray(int i) {
            return new ReportShareNoRsp[i];
        }
    };

    public int describeContents() {
        return 0;
    }

    /**
     * A null baseRsp writes nothing, so the encoded form is then empty.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.baseRsp != null) {
            stream.write(this.baseRsp, 0);
        }
    }

    /**
     * Tag 0 is read as optional, so decoding does not require a base response to be present.
     */
    public void readFrom(JceInputStream stream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) stream.read(cache_baseRsp, 0, false));
    }

    public Object clone() {
        try {
            return (ReportShareNoRsp) super.clone();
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
        if (!JceUtil.equals(this.baseRsp, ((ReportShareNoRsp) other).baseRsp)) {
            return false;
        }
        return true;
    }

    public void display(StringBuilder builder, int level) {
        new JceDisplayer(builder, level).display(this.baseRsp, "baseRsp");
    }

    public int hashCode() {
        // Arrays.hashCode of a one-element array is 31 plus the element's hash, so a field hash of
        // 5 gives 36.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp)});
    }
}
