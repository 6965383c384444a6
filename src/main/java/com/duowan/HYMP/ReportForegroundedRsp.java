/*
 * Holds a reply message string that is written under JCE tag 0 and read back from the same tag. It
 * can cross Android process boundaries by packing those JCE bytes into a Parcel byte array. The
 * default constructor leaves an empty string, while the one-argument constructor stores whatever
 * is passed, including null.
 */
package com.duowan.HYMP;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ReportForegroundedRsp extends JceStruct implements Cloneable, Parcelable {

    public String sMessage = "";

    public ReportForegroundedRsp() {
        this.setSMessage(sMessage);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer builder = new JceDisplayer(sb, l);
        builder.display(this.sMessage, "sMessage");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReportForegroundedRsp that = (ReportForegroundedRsp) o;

        // Equality and hashing both go through JceUtil on this one field, which keeps equals and
        // hashCode consistent.
        if (JceUtil.equals(this.sMessage, that.sMessage)) {
            return true;
        }
        return false;
    }

    public String getSMessage() {
        return this.sMessage;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.sMessage)
        });
    }

    public void readFrom(JceInputStream _is) {
        // The read supplies no default and the setter runs unconditionally, so the message is
        // replaced by readString's result for tag 0 even when the tag is missing.
        this.setSMessage(_is.readString(0, false));
    }

    public void setSMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public void writeTo(JceOutputStream _os) {
        // A null message is not written, so a reader sees tag 0 as absent.
        if (null != this.sMessage) {
            _os.write(this.sMessage, 0);
        };
    }

    public ReportForegroundedRsp(String sMessage) {
        this.setSMessage(sMessage);
    }

    public String className() {
        return "HYMP.ReportForegroundedRsp";
    }

    public String fullClassName() {
        return "com.duowan.HYMP.ReportForegroundedRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        writeTo(os);

        byte[] data = os.toByteArray();
        parcel.writeByteArray(data);
    }

    /**
     * Rebuilds the object by taking the byte array written in writeToParcel, wrapping it in a
     * JceInputStream and decoding it into a fresh default instance.
     */
    public static final Creator<ReportForegroundedRsp> CREATOR = new Creator<ReportForegroundedRsp>() {
        @Override
        public ReportForegroundedRsp createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();

            JceInputStream is = new JceInputStream();
            is.wrap(data);

            ReportForegroundedRsp object = new ReportForegroundedRsp();
            object.readFrom(is);
            return object;
        }

        @Override
        public ReportForegroundedRsp[] newArray(int size) {
            return new ReportForegroundedRsp[size];
        }
    };
}
