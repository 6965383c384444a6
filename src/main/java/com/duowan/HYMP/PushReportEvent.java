/*
 * Carries a record of one long and two ints that is encoded to and decoded from the JCE tagged
 * binary format, and can also cross Android process boundaries as a Parcel. writeTo puts lPushId,
 * iType and iTokenType under tags 0, 1 and 2, and readFrom reads the same tags back in that order,
 * so the two methods must change together. The Parcel path reuses them: writeToParcel stores the
 * encoded bytes as one byte array, and CREATOR decodes those bytes into a freshly built default
 * object.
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

public class PushReportEvent extends JceStruct implements Cloneable, Parcelable {

    public long lPushId = 0;

    public int iType = 0;

    public int iTokenType = 0;

    /**
     * Each setter is given the field's own initializer value, so a new object holds 0 in all three
     * fields.
     */
    public PushReportEvent() {
        this.setLPushId(lPushId);
        this.setIType(iType);
        this.setITokenType(iTokenType);
    }

    /**
     * Returns the result of super.clone(). If that throws CloneNotSupportedException, the
     * exception is dropped and null is returned, so callers get null rather than an exception.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer builder = new JceDisplayer(sb, l);
        builder.display(this.lPushId, "lPushId");
        builder.display(this.iType, "iType");
        builder.display(this.iTokenType, "iTokenType");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // Because this compares getClass(), an instance of a subclass is never equal to an
        // instance of this class, even when all fields match.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        PushReportEvent that = (PushReportEvent) o;

        if (JceUtil.equals(this.lPushId, that.lPushId)
            && JceUtil.equals(this.iType, that.iType)
            && JceUtil.equals(this.iTokenType, that.iTokenType)) {
            return true;
        }
        return false;
    }

    public int getITokenType() {
        return this.iTokenType;
    }

    public int getIType() {
        return this.iType;
    }

    public long getLPushId() {
        return this.lPushId;
    }

    /**
     * Hashes the same three fields that equals compares, in field order, so equal objects give
     * equal hashes.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.lPushId),
                JceUtil.hashCode(this.iType),
                JceUtil.hashCode(this.iTokenType)
        });
    }

    /**
     * Each read is marked not required (false) and is passed the current field value as its
     * fallback, so a stream without a tag leaves that field as it was; on a fresh object that
     * value is 0.
     */
    public void readFrom(JceInputStream _is) {
        this.setLPushId(_is.read(this.lPushId, 0, false));
        this.setIType(_is.read(this.iType, 1, false));
        this.setITokenType(_is.read(this.iTokenType, 2, false));
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public void setLPushId(long lPushId) {
        this.lPushId = lPushId;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.lPushId, 0);
        _os.write(this.iType, 1);
        _os.write(this.iTokenType, 2);
    }

    /**
     * No parameter supplies iTokenType here, so the call stores the field back into itself and it
     * stays 0.
     */
    public PushReportEvent(long lPushId, int iType) {
        this.setLPushId(lPushId);
        this.setIType(iType);
        this.setITokenType(iTokenType);
    }

    public String className() {
        return "HYMP.PushReportEvent";
    }

    public String fullClassName() {
        return "com.duowan.HYMP.PushReportEvent";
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

    public static final Creator<PushReportEvent> CREATOR = new Creator<PushReportEvent>() {
        @Override
        public PushReportEvent createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();

            JceInputStream is = new JceInputStream();
            is.wrap(data);

            PushReportEvent object = new PushReportEvent();
            object.readFrom(is);
            return object;
        }

        @Override
        public PushReportEvent[] newArray(int size) {
            return new PushReportEvent[size];
        }
    };
}
