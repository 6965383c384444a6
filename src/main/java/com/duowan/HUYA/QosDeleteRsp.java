/*
 * Defines a four-field JCE record holding an int result code, request and session ID strings and a
 * message string. writeTo and readFrom carry these fields under tags 0 to 3. The Parcelable
 * members move the same encoding through an Android Parcel as a byte array. The message sits at
 * tag 3 here, so its tag differs from the same-named field in the five-field create response.
 * equals, hashCode and display all cover the four fields in tag order.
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

public class QosDeleteRsp extends JceStruct implements Cloneable, Parcelable
{
    public int iRet = 0;
    public String sRequestId = "";
    public String sSessionId = "";
    public String sMsg = "";
    
    /**
     * Reassigns each field its own initial value, so a default instance holds 0 and empty strings
     * until readFrom or the setters change them.
     */
    public QosDeleteRsp() {
        this.setIRet(this.iRet);
        this.setSRequestId(this.sRequestId);
        this.setSSessionId(this.sSessionId);
        this.setSMsg(this.sMsg);
    }
    
    /**
     * Shallow Object.clone copy that shares the String references; null is returned if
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
        jceDisplayer.display(this.iRet, "iRet");
        jceDisplayer.display(this.sRequestId, "sRequestId");
        jceDisplayer.display(this.sSessionId, "sSessionId");
        jceDisplayer.display(this.sMsg, "sMsg");
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || this.getClass() != o.getClass()) {
            return false;
        }
        final QosDeleteRsp qosDeleteRsp = (QosDeleteRsp)o;
        // Field-by-field JceUtil comparison in tag order; the getClass check means instances of
        // different classes never compare equal.
        return JceUtil.equals(this.iRet, qosDeleteRsp.iRet) && JceUtil.equals(this.sRequestId, qosDeleteRsp.sRequestId) && JceUtil.equals(this.sSessionId, qosDeleteRsp.sSessionId) && JceUtil.equals(this.sMsg, qosDeleteRsp.sMsg);
    }
    
    public int getIRet() {
        return this.iRet;
    }
    
    public String getSMsg() {
        return this.sMsg;
    }
    
    public String getSRequestId() {
        return this.sRequestId;
    }
    
    public String getSSessionId() {
        return this.sSessionId;
    }
    
    @Override
    public int hashCode() {
        // Combines the four per-field hashes with Arrays.hashCode, covering the same fields as
        // equals.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.sRequestId), JceUtil.hashCode(this.sSessionId), JceUtil.hashCode(this.sMsg) });
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // The int read uses iRet's current value as the fallback for an absent optional tag 0; the
        // three strings follow at tags 1, 2 and 3.
        this.setIRet(jceInputStream.read(this.iRet, 0, false));
        this.setSRequestId(jceInputStream.readString(1, false));
        this.setSSessionId(jceInputStream.readString(2, false));
        this.setSMsg(jceInputStream.readString(3, false));
    }
    
    public void setIRet(final int iRet) {
        this.iRet = iRet;
    }
    
    public void setSMsg(final String sMsg) {
        this.sMsg = sMsg;
    }
    
    public void setSRequestId(final String sRequestId) {
        this.sRequestId = sRequestId;
    }
    
    public void setSSessionId(final String sSessionId) {
        this.sSessionId = sSessionId;
    }
    
    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // iRet is always written, while each string is written only when it is non-null. With
        // sRequestId null, for example, the output holds tags 0, 2 and 3, and tag 1 is missing
        // when the bytes are read back.
        jceOutputStream.write(this.iRet, 0);
        if (this.sRequestId != null) {
            jceOutputStream.write(this.sRequestId, 1);
        }
        if (this.sSessionId != null) {
            jceOutputStream.write(this.sSessionId, 2);
        }
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 3);
        }
    }
    
    public static final Creator<QosDeleteRsp> CREATOR = new Creator<QosDeleteRsp>() {
        @Override
        public QosDeleteRsp createFromParcel(final Parcel parcel) {
            final byte[] byteArray = parcel.createByteArray();
            final JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(byteArray);
            final QosDeleteRsp qosDeleteRsp = new QosDeleteRsp();
            qosDeleteRsp.readFrom(jceInputStream);
            return qosDeleteRsp;
        }
        
        public QosDeleteRsp[] newArray(final int size) {
            return new QosDeleteRsp[size];
        }
    };
    
    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are written into the parcel.
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Encodes with writeTo and stores the bytes with writeByteArray; the flags argument is
        // ignored.
        final JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
    
    public QosDeleteRsp(final int iRet, final String sRequestId, final String sSessionId, final String sMsg) {
        this.setIRet(iRet);
        this.setSRequestId(sRequestId);
        this.setSSessionId(sSessionId);
        this.setSMsg(sMsg);
    }
    
    public String className() {
        return "HUYA.QosDeleteRsp";
    }
    
    public String fullClassName() {
        return "com.duowan.HUYA.QosDeleteRsp";
    }
}
