/*
 * Defines a one-field JCE record that holds a session ID string at tag 0. writeTo and readFrom
 * encode and decode it, and it crosses Android Parcels as the byte array that writeTo produces.
 * equals, hashCode and display each look only at that one field, so a field added later must be
 * added to all of them and to both stream methods.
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

public class QosDeleteReq extends JceStruct implements Cloneable, Parcelable
{
    public String sSessionId = "";
    
    public QosDeleteReq() {
        this.setSSessionId(this.sSessionId);
    }
    
    /**
     * Shallow copy through Object.clone that shares the String reference; null comes back if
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
        jceDisplayer.display(this.sSessionId, "sSessionId");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        // Two requests are equal exactly when their session IDs match under JceUtil.equals; the
        // getClass check keeps subclasses apart.
        return JceUtil.equals(this.sSessionId, ((QosDeleteReq)o).sSessionId);
    }
    
    public String getSSessionId() {
        return this.sSessionId;
    }
    
    @Override
    public int hashCode() {
        // Wraps the single field hash in an array so the result follows the same Arrays.hashCode
        // scheme as the multi-field records.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.sSessionId) });
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Tag 0 is read as optional, matching the single write in writeTo.
        this.setSSessionId(jceInputStream.readString(0, false));
    }
    
    public void setSSessionId(final String sSessionId) {
        this.sSessionId = sSessionId;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // With a null session ID nothing is written, so the encoded bytes carry no fields at all.
        if (this.sSessionId != null) {
            jceOutputStream.write(this.sSessionId, 0);
        }
    }
    
    public static final Creator<QosDeleteReq> CREATOR = new Creator<QosDeleteReq>() {
        @Override
        public QosDeleteReq createFromParcel(final Parcel parcel) {
            // Decodes the parcel's byte array into a new default instance through readFrom,
            // reversing writeToParcel.
            final byte[] byteArray = parcel.createByteArray();
            final JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(byteArray);
            final QosDeleteReq qosDeleteReq = new QosDeleteReq();
            qosDeleteReq.readFrom(jceInputStream);
            return qosDeleteReq;
        }
        
        public QosDeleteReq[] newArray(final int size) {
            return new QosDeleteReq[size];
        }
    };
    
    @Override
    public int describeContents() {
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Writes the JCE encoding as one byte array, which CREATOR reads back with
        // createByteArray.
        final JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
    
    public QosDeleteReq(final String sSessionId) {
        this.setSSessionId(sSessionId);
    }
    
    public String className() {
        return "HUYA.QosDeleteReq";
    }
    
    public String fullClassName() {
        return "com.duowan.HUYA.QosDeleteReq";
    }
}
