/*
 * Wraps one optional string as JCE tag 0, with the same byte-array Parcel round trip, value
 * equality and display as the other structs here.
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

public class QosCapacity extends JceStruct implements Cloneable, Parcelable {

    /**
     * Starts as an empty string; if null is set later, it is kept and writeTo emits nothing.
     */
    public String sCTCCToken = "";

    public QosCapacity() {
        setSCTCCToken(sCTCCToken);
    }

    public QosCapacity(String sCTCCToken) {
        setSCTCCToken(sCTCCToken);
    }

    public static final Parcelable.Creator<QosCapacity> CREATOR = new Parcelable.Creator<QosCapacity>() {

        @Override
        public QosCapacity createFromParcel(Parcel p) {
            // Reads the single byte array produced by writeToParcel and decodes it into a new
            // instance.
            byte[] data = p.createByteArray();
            JceInputStream bis = new JceInputStream();
            bis.wrap(data);
            QosCapacity _t = new QosCapacity();
            _t.readFrom(bis);
            return _t;
        }

        @Override
        public QosCapacity[] newArray(int i) {
            return new QosCapacity[i];
        }
    };

    @Override
    public Object clone() {
        try {
            // A shallow copy is enough, because the only field is an immutable String.
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            // shall not happen
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        QosCapacity other = (QosCapacity) o;
        // Two instances are equal when their tokens match under JceUtil.equals; getClass must also
        // match, so a subclass instance is never equal.
        return (JceUtil.equals(sCTCCToken, other.sCTCCToken));
    }

    @Override
    public int hashCode() {
        // Wraps the single field hash in an array, so the formula matches the multi-field structs.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(sCTCCToken) });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        // Tag 0 is optional here, which matches writeTo skipping it for a null token.
        setSCTCCToken(jceis.readString(0, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        if (sCTCCToken != null) {
            jceos.write(sCTCCToken, 0);
        }
    }

    @Override
    public void display(StringBuilder ss, int level) {
        JceDisplayer jd = new JceDisplayer(ss, level);
        jd.display(sCTCCToken, "sCTCCToken");
    }

    /**
     * @return the sCTCCToken
     */
    public String getSCTCCToken() {
        return sCTCCToken;
    }

    /**
     * @param sCTCCToken
     *            the sCTCCToken to set
     */
    public void setSCTCCToken(String sCTCCToken) {
        this.sCTCCToken = sCTCCToken;
    }

    public String className() {
        return "HUYA.QosCapacity";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.QosCapacity";
    }

    @Override
    public void writeToParcel(Parcel p, int _flags) {
        // Encoding through writeTo keeps the Parcel form identical to the JCE form.
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }

}
