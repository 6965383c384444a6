/*
 * Holds an int type and a string token and moves them through the JCE tagged binary format, with
 * iType under tag 0 and sToken under tag 1. readFrom and writeTo must keep the same tags.
 * writeToParcel and CREATOR wrap those two methods so the object can pass through an Android
 * Parcel as a single byte array.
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

public class PushToken extends JceStruct implements Cloneable, Parcelable {

    public int iType = 0;

    public String sToken = "";

    /**
     * Both setters get the field initializers back, so a new token has type 0 and an empty string.
     */
    public PushToken() {
        this.setIType(iType);
        this.setSToken(sToken);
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
        builder.display(this.iType, "iType");
        builder.display(this.sToken, "sToken");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PushToken that = (PushToken) o;

        // The string is compared through JceUtil.equals, and hashCode below pairs with it by using
        // JceUtil.hashCode on the same two fields.
        if (JceUtil.equals(this.iType, that.iType)
            && JceUtil.equals(this.sToken, that.sToken)) {
            return true;
        }
        return false;
    }

    public int getIType() {
        return this.iType;
    }

    public String getSToken() {
        return this.sToken;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.iType),
                JceUtil.hashCode(this.sToken)
        });
    }

    public void readFrom(JceInputStream _is) {
        this.setIType(_is.read(this.iType, 0, false));
        // Unlike the int read, the string read gets no fallback value, so whatever readString
        // returns for a missing tag 1 replaces the empty default.
        this.setSToken(_is.readString(1, false));
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.iType, 0);
        // A null token is left out of the stream entirely rather than written, so a reader sees
        // tag 1 as absent.
        if (null != this.sToken) {
            _os.write(this.sToken, 1);
        };
    }

    public PushToken(int iType, String sToken) {
        this.setIType(iType);
        this.setSToken(sToken);
    }

    public String className() {
        return "HYMP.PushToken";
    }

    public String fullClassName() {
        return "com.duowan.HYMP.PushToken";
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

    public static final Creator<PushToken> CREATOR = new Creator<PushToken>() {
        @Override
        public PushToken createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();

            JceInputStream is = new JceInputStream();
            is.wrap(data);

            PushToken object = new PushToken();
            object.readFrom(is);
            return object;
        }

        @Override
        public PushToken[] newArray(int size) {
            return new PushToken[size];
        }
    };
}
