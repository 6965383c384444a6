/*
 * Defines a JCE record with two strings: a wireless value at tag 0 and a device ID at tag 1.
 * writeTo and readFrom encode and decode them under those tags. The Parcelable members pass the
 * same JCE bytes through an Android Parcel, so parcel and stream forms always agree. equals,
 * hashCode and display each cover both fields in tag order.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class QosDeviceInfo extends JceStruct implements Cloneable, Parcelable
{
    public String sWireless = "";
    public String sDeviceId = "";
    
    /**
     * The setter calls reassign the empty-string initialisers, so a default instance starts with
     * both fields empty.
     */
    public QosDeviceInfo() {
        this.setSWireless(this.sWireless);
        this.setSDeviceId(this.sDeviceId);
    }
    
    /**
     * Shallow copy via Object.clone sharing both String references; null is returned if
     * CloneNotSupportedException is thrown.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
            return o;
        } catch (CloneNotSupportedException ex) {
            return o;
        }
    }
    
    public void display(final StringBuilder sb, final int indent) {
        final JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.sWireless, "sWireless");
        jceDisplayer.display(this.sDeviceId, "sDeviceId");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final QosDeviceInfo qosDeviceInfo = (QosDeviceInfo)o;
        // Both strings must match under JceUtil.equals; the getClass check above rejects
        // subclasses and other types.
        return JceUtil.equals(this.sWireless, qosDeviceInfo.sWireless) && JceUtil.equals(this.sDeviceId, qosDeviceInfo.sDeviceId);
    }
    
    public String getSDeviceId() {
        return this.sDeviceId;
    }
    
    public String getSWireless() {
        return this.sWireless;
    }
    
    @Override
    public int hashCode() {
        // Combines the two field hashes with Arrays.hashCode, matching the fields used by equals.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.sWireless), JceUtil.hashCode(this.sDeviceId) });
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Both tags are read as optional, in the same order and with the same numbers that writeTo
        // uses.
        this.setSWireless(jceInputStream.readString(0, false));
        this.setSDeviceId(jceInputStream.readString(1, false));
    }
    
    public void setSDeviceId(final String sDeviceId) {
        this.sDeviceId = sDeviceId;
    }
    
    public void setSWireless(final String sWireless) {
        this.sWireless = sWireless;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Null strings are skipped: with sWireless null and sDeviceId set, only tag 1 is written,
        // and a reader finds no tag 0.
        if (this.sWireless != null) {
            jceOutputStream.write(this.sWireless, 0);
        }
        if (this.sDeviceId != null) {
            jceOutputStream.write(this.sDeviceId, 1);
        }
    }
    
    public static final Creator<QosDeviceInfo> CREATOR = new Creator<QosDeviceInfo>() {
        @Override
        public QosDeviceInfo createFromParcel(final Parcel parcel) {
            // Decodes the byte array written by writeToParcel into a fresh default instance
            // through readFrom.
            final byte[] byteArray = parcel.createByteArray();
            final JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(byteArray);
            final QosDeviceInfo qosDeviceInfo = new QosDeviceInfo();
            qosDeviceInfo.readFrom(jceInputStream);
            return qosDeviceInfo;
        }
        
        public QosDeviceInfo[] newArray(final int size) {
            return new QosDeviceInfo[size];
        }
    };
    
    @Override
    public int describeContents() {
        // Zero states that the parcel content includes no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Puts the writeTo encoding into the parcel as one byte array, which CREATOR reads back
        // with createByteArray.
        final JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
    
    public QosDeviceInfo(final String sWireless, final String sDeviceId) {
        this.setSWireless(sWireless);
        this.setSDeviceId(sDeviceId);
    }
    
    public String className() {
        return "HUYA.QosDeviceInfo";
    }
    
    public String fullClassName() {
        return "com.duowan.HUYA.QosDeviceInfo";
    }
}
