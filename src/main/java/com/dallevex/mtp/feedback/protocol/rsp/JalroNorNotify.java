/*
 * Holds a notification made of an integer type (JCE tag 0) and a message string (tag 1). writeTo
 * and readFrom define the encoded form. writeToParcel and CREATOR reuse that form, so an Android
 * Parcel carries only the JCE byte array. equals and hashCode cover the same two fields, so they
 * stay consistent.
 */
package com.dallevex.mtp.feedback.protocol.rsp;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class JalroNorNotify extends JceStruct implements Cloneable, Parcelable {

    /**
     * Rebuilds an instance from the byte array written by writeToParcel, starting from a no-arg
     * object so a missing tag 0 leaves eNotifyType at 0.
     */
    public static final Creator<JalroNorNotify> CREATOR = new Creator<JalroNorNotify>() {
        public JalroNorNotify createFromParcel(Parcel parcel) {
            byte[] recvBuffer = parcel.createByteArray();
            JceInputStream inputStream = new JceInputStream();
            inputStream.wrap(recvBuffer);
            JalroNorNotify obj = new JalroNorNotify();
            obj.readFrom(inputStream);
            return obj;
        }

        public JalroNorNotify[] newArray(int size) {
            return new JalroNorNotify[size];
        }
    };
    static int cache_eNotifyType;
    public int eNotifyType = 0;
    public String sMsg = "";

    /**
     * Sends the field defaults through the setters, so a new object starts as type 0 with an empty
     * message.
     */
    public JalroNorNotify() {
        setENotifyType(this.eNotifyType);
        setSMsg(this.sMsg);
    }

    public JalroNorNotify(int i, String str) {
        setENotifyType(i);
        setSMsg(str);
    }

    public String className() {
        return "HUYA.JalroNorNotify";
    }

    /**
     * Makes a shallow copy through Object.clone, so the copy shares the same sMsg String; because
     * the class implements Cloneable, the catch branch does not run in practice.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.eNotifyType, "eNotifyType");
        jceDisplayer.display(this.sMsg, "sMsg");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        JalroNorNotify jalroNorNotify = (JalroNorNotify) obj;
        return JceUtil.equals(this.eNotifyType, jalroNorNotify.eNotifyType) && JceUtil.equals(this.sMsg, jalroNorNotify.sMsg);
    }

    public String fullClassName() {
        return "com.duowan.HUYA.JalroNorNotify";
    }

    public int getENotifyType() {
        return this.eNotifyType;
    }

    public String getSMsg() {
        return this.sMsg;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.eNotifyType), JceUtil.hashCode(this.sMsg)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are read as optional, and the current eNotifyType is passed as the default, so
        // a missing tag 0 leaves that field unchanged.
        setENotifyType(jceInputStream.read(this.eNotifyType, 0, false));
        setSMsg(jceInputStream.readString(1, false));
    }

    public void setENotifyType(int i) {
        this.eNotifyType = i;
    }

    public void setSMsg(String str) {
        this.sMsg = str;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null sMsg is skipped rather than written, so tag 1 is then absent from the encoded
        // bytes.
        jceOutputStream.write(this.eNotifyType, 0);
        String str = this.sMsg;
        if (str != null) {
            jceOutputStream.write(str, 1);
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo into a fresh buffer and stores the result as one byte array, which
     * CREATOR reads back with createByteArray.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream bos = new JceOutputStream();
        writeTo(bos);
        parcel.writeByteArray(bos.toByteArray());
    }
}
