/*
 * Holds a common response status — a version, a numeric code and a message — as a JCE struct with
 * tags 0, 1 and 2. It carries the same encoding through Android Parcels by wrapping the JCE bytes.
 * AliyunStsRsp and BatchCheckLikeRsp embed it at their tag 0. A fresh instance reports code 200
 * with an empty message until readFrom or the setters change it.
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

public class BaseRsp extends JceStruct implements Cloneable, Parcelable {
    public static final Parcelable.Creator<BaseRsp> CREATOR = new Parcelable.Creator<BaseRsp>() {
        @Override // android.os.Parcelable.Creator
        public BaseRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            BaseRsp baseRsp = new BaseRsp();
            baseRsp.readFrom(jceInputStream);
            return baseRsp;
        }

        @Override // android.os.Parcelable.Creator
        public BaseRsp[] newArray(int size) {
            return new BaseRsp[size];
        }
    };
    public int code;
    public String message;
    public int version;

    public BaseRsp() {
        this.version = 1;
        this.code = 200;
        this.message = "";
        setVersion(this.version);
        setCode(this.code);
        setMessage(this.message);
    }

    /**
     * Starts from the same defaults as the no-argument constructor, then overwrites all three
     * fields, so none of those defaults survive.
     */
    public BaseRsp(int version, int code, String message) {
        this.version = 1;
        this.code = 200;
        this.message = "";
        setVersion(version);
        setCode(code);
        setMessage(message);
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // If cloning is refused, callers get null rather than an exception.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.version, "version");
        jceDisplayer.display(this.code, "code");
        jceDisplayer.display(this.message, "message");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BaseRsp baseRsp = (BaseRsp) obj;
        return JceUtil.equals(this.version, baseRsp.version) && JceUtil.equals(this.code, baseRsp.code) && JceUtil.equals(this.message, baseRsp.message);
    }

    public String className() {
        return "huyahive.BaseRsp";
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public int getVersion() {
        return this.version;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds the hashes of the three fields that equals compares, so equal statuses hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.version), JceUtil.hashCode(this.code), JceUtil.hashCode(this.message)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Version is required, so decoding fails when tag 0 is missing. Code falls back to its
        // current value when tag 1 is absent; for example, a stream holding only tag 0, decoded
        // into a new BaseRsp, leaves code at 200.
        setVersion(jceInputStream.read(this.version, 0, true));
        setCode(jceInputStream.read(this.code, 1, false));
        setMessage(jceInputStream.readString(2, false));
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.version, 0);
        // Version and code are written unconditionally. The message is written only when non-null;
        // otherwise tag 2 is left out.
        jceOutputStream.write(this.code, 1);
        String message = this.message;
        if (message != null) {
            jceOutputStream.write(message, 2);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.BaseRsp";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // CREATOR decodes this byte array through readFrom, so the parceled form always follows
        // the JCE tag layout above.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
