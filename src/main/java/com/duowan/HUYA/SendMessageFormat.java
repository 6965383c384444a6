/*
 * Defines a JCE record of an int at tag 0 and a long at tag 1, encoded by writeTo and decoded by
 * readFrom. The Parcelable members carry that encoding through an Android Parcel as one byte
 * array. Both fields are primitives, so every encoding holds both tags and no null case arises.
 * equals, hashCode and display cover the two fields in tag order.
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

public class SendMessageFormat extends JceStruct implements Cloneable, Parcelable
{
    public int iSenceType = 0;
    public long lFormatId = 0L;
    
    /**
     * Reassigns the initial zeros, so a default instance holds 0 and 0L until readFrom or the
     * setters change them.
     */
    public SendMessageFormat() {
        setISenceType(this.iSenceType);
        setLFormatId(this.lFormatId);
    }
    
    /**
     * Object.clone copies both primitive fields directly; null is returned if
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
        jceDisplayer.display(this.iSenceType, "iSenceType");
        jceDisplayer.display(this.lFormatId, "lFormatId");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final SendMessageFormat sendMessageFormat = (SendMessageFormat)o;
        // Both primitives must match under JceUtil.equals; the getClass check keeps other classes,
        // subclasses included, unequal.
        return JceUtil.equals(this.iSenceType, sendMessageFormat.iSenceType) && JceUtil.equals(this.lFormatId, sendMessageFormat.lFormatId);
    }
    
    public int getISenceType() {
        return this.iSenceType;
    }
    
    public long getLFormatId() {
        return this.lFormatId;
    }
    
    @Override
    public int hashCode() {
        // The long's hash goes into the int array beside the int's hash, and Arrays.hashCode
        // combines the two.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iSenceType), JceUtil.hashCode(this.lFormatId) });
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Each read passes the field's current value as the fallback for an absent optional tag: a
        // stream holding only tag 0 decoded into a default instance leaves lFormatId at 0L.
        this.setISenceType(jceInputStream.read(this.iSenceType, 0, false));
        this.setLFormatId(jceInputStream.read(this.lFormatId, 1, false));
    }
    
    public void setISenceType(final int iSenceType) {
        this.iSenceType = iSenceType;
    }
    
    public void setLFormatId(final long lFormatId) {
        this.lFormatId = lFormatId;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // Both fields are written unconditionally, tag 0 then tag 1; the tag numbers must stay in
        // step with readFrom.
        jceOutputStream.write(this.iSenceType, 0);
        jceOutputStream.write(this.lFormatId, 1);
    }
    
    public static final Creator<SendMessageFormat> CREATOR = new Creator<SendMessageFormat>() {
        @Override
        public SendMessageFormat createFromParcel(final Parcel parcel) {
            // Wraps the parcel's byte array in a JceInputStream and decodes it into a new default
            // instance with readFrom.
            final byte[] byteArray = parcel.createByteArray();
            final JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(byteArray);
            final SendMessageFormat sendMessageFormat = new SendMessageFormat();
            sendMessageFormat.readFrom(jceInputStream);
            return sendMessageFormat;
        }
        
        public SendMessageFormat[] newArray(final int size) {
            return new SendMessageFormat[size];
        }
    };
    
    @Override
    public int describeContents() {
        // Zero reports that no file descriptors are stored in the parcel.
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Serialises with writeTo and stores the bytes with writeByteArray, the form that CREATOR
        // expects; flags are unused.
        final JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
    
    public SendMessageFormat(final int iSenceType, final long lFormatId) {
        this.setISenceType(iSenceType);
        this.setLFormatId(lFormatId);
    }
    
    public String className() {
        return "HUYA.SendMessageFormat";
    }
    
    public String fullClassName() {
        return "com.duowan.HUYA.SendMessageFormat";
    }
}
