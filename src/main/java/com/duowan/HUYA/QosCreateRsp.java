/*
 * Defines a JCE record of five fields: an int result code, request and session ID strings, an int
 * duration and a message string. writeTo and readFrom turn it into and out of a tagged JCE stream
 * with tags 0 to 4. The Parcelable members carry that same encoding through an Android Parcel as a
 * single byte array. equals, hashCode and display all walk the same five fields in tag order, so a
 * new field must be added to each of them, to both stream methods and to the full constructor to
 * keep them consistent.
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

public class QosCreateRsp extends JceStruct implements Cloneable, Parcelable
{
    public int iRet = 0;
    public String sRequestId = "";
    public String sSessionId = "";
    public int iDuration = 0;
    public String sMsg = "";
    
    /**
     * The field initialisers already hold 0 and empty strings, so these setter calls leave those
     * values in place; CREATOR starts from such an instance before readFrom overwrites whatever
     * the stream carries.
     */
    public QosCreateRsp() {
        setIRet(0);
        setSRequestId(this.sRequestId);
        setSSessionId(this.sSessionId);
        setIDuration(this.iDuration);
        setSMsg(this.sMsg);
    }
    
    /**
     * Object.clone gives a field-by-field copy in which the String references are shared with the
     * source; if CloneNotSupportedException is thrown, the method returns null instead of
     * propagating it.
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
        jceDisplayer.display(this.iDuration, "iDuration");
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
        final QosCreateRsp qosCreateRsp = (QosCreateRsp)o;
        // Compares field by field through JceUtil.equals in tag order; the getClass check above
        // means an instance of a subclass never equals a QosCreateRsp.
        return JceUtil.equals(this.iRet, qosCreateRsp.iRet) && JceUtil.equals(this.sRequestId, qosCreateRsp.sRequestId) && JceUtil.equals(this.sSessionId, qosCreateRsp.sSessionId) && JceUtil.equals(this.iDuration, qosCreateRsp.iDuration) && JceUtil.equals(this.sMsg, qosCreateRsp.sMsg);
    }
    
    public int getIDuration() {
        return this.iDuration;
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
        // Packs the five per-field hashes into an int array and lets Arrays.hashCode combine them,
        // so objects that are equal under equals also hash the same.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(this.iRet), JceUtil.hashCode(this.sRequestId), JceUtil.hashCode(this.sSessionId), JceUtil.hashCode(this.iDuration), JceUtil.hashCode(this.sMsg) });
    }
    
    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        // Each int read passes the field's current value as the fallback and false marks the tag
        // optional, so a stream without tag 0 or tag 3 leaves iRet or iDuration as they were.
        this.setIRet(jceInputStream.read(this.iRet, 0, false));
        this.setSRequestId(jceInputStream.readString(1, false));
        this.setSSessionId(jceInputStream.readString(2, false));
        this.setIDuration(jceInputStream.read(this.iDuration, 3, false));
        this.setSMsg(jceInputStream.readString(4, false));
    }
    
    public void setIDuration(final int iDuration) {
        this.iDuration = iDuration;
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
        // These tag numbers must match readFrom and the other side's schema. Ints are always
        // written, while null strings are skipped: with sMsg null, only tags 0 to 3 are emitted
        // and tag 4 is absent when the bytes are read back.
        jceOutputStream.write(this.iRet, 0);
        if (this.sRequestId != null) {
            jceOutputStream.write(this.sRequestId, 1);
        }
        if (this.sSessionId != null) {
            jceOutputStream.write(this.sSessionId, 2);
        }
        jceOutputStream.write(this.iDuration, 3);
        if (this.sMsg != null) {
            jceOutputStream.write(this.sMsg, 4);
        }
    }
    
    /**
     * Rebuilds an instance from the bytes written by writeToParcel: they are wrapped in a
     * JceInputStream and decoded by readFrom into a freshly built default object.
     */
    public static final Creator<QosCreateRsp> CREATOR = new Creator<QosCreateRsp>() {
        @Override
        public QosCreateRsp createFromParcel(final Parcel parcel) {
            final byte[] byteArray = parcel.createByteArray();
            final JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(byteArray);
            final QosCreateRsp qosCreateRsp = new QosCreateRsp();
            qosCreateRsp.readFrom(jceInputStream);
            return qosCreateRsp;
        }
        
        public QosCreateRsp[] newArray(final int size) {
            return new QosCreateRsp[size];
        }
    };
    
    @Override
    public int describeContents() {
        // Zero tells Android that the parcel holds no file descriptors.
        return 0;
    }
    
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        // Encodes through writeTo and stores the result with writeByteArray, the counterpart of
        // the createByteArray call in CREATOR; flags are not used.
        final JceOutputStream jceOutputStream = new JceOutputStream();
        this.writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
    
    public QosCreateRsp(final int iRet, final String sRequestId, final String sSessionId, final int iDuration, final String sMsg) {
        this.setIRet(iRet);
        this.setSRequestId(sRequestId);
        this.setSSessionId(sSessionId);
        this.setIDuration(iDuration);
        this.setSMsg(sMsg);
    }
    
    /**
     * Both names are fixed strings; neither is derived from the runtime class, so a subclass
     * reports the same names unless it overrides them.
     */
    public String className() {
        return "HUYA.QosCreateRsp";
    }
    
    public String fullClassName() {
        return "com.duowan.HUYA.QosCreateRsp";
    }
}
