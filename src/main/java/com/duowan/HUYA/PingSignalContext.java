/*
 * Carries a servant name, a function name and an optional map of named long trace points, encoded
 * under JCE tags 0 to 2 and passed through a Parcel as one byte array. To decode tag 2, readFrom
 * relies on a static sample map that is created on the first call and shared by every instance,
 * and it casts the result to Map<String, Long>. writeTo omits any null field, and equals and
 * hashCode compare the same three fields.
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
import java.util.HashMap;
import java.util.Map;

public class PingSignalContext extends JceStruct implements Cloneable, Parcelable {

    /**
     * The two strings default to the literals shown here rather than to empty strings, so a
     * default instance already encodes tags 0 and 1.
     */
    public String sWupServant = "launch";

    public String sFuncName = "pingSignal";

    /**
     * Null by default, so writeTo leaves tag 2 out until a map is set.
     */
    public Map<String, Long> mTracePoint = null;

    public PingSignalContext() {
        setSWupServant(sWupServant);
        setSFuncName(sFuncName);
        setMTracePoint(mTracePoint);
    }

    /**
     * Each argument is stored as given; the map is referenced rather than copied, so the caller's
     * later changes to it show up in this object.
     */
    public PingSignalContext(String sWupServant, String sFuncName, Map<String, Long> mTracePoint) {
        setSWupServant(sWupServant);
        setSFuncName(sFuncName);
        setMTracePoint(mTracePoint);
    }

    public static final Parcelable.Creator<PingSignalContext> CREATOR = new Parcelable.Creator<PingSignalContext>() {

        @Override
        public PingSignalContext createFromParcel(Parcel p) {
            byte[] data = p.createByteArray();
            JceInputStream bis = new JceInputStream();
            bis.wrap(data);
            PingSignalContext _t = new PingSignalContext();
            _t.readFrom(bis);
            return _t;
        }

        @Override
        public PingSignalContext[] newArray(int i) {
            return new PingSignalContext[i];
        }
    };

    @Override
    public Object clone() {
        try {
            // The copy is shallow, so the clone and the original share the same mTracePoint map
            // instance.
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
        PingSignalContext other = (PingSignalContext) o;
        return (JceUtil.equals(sWupServant, other.sWupServant)
                && JceUtil.equals(sFuncName, other.sFuncName)
                && JceUtil.equals(mTracePoint, other.mTracePoint));
    }

    @Override
    public int hashCode() {
        // Combines the three field hashes in the same order that equals compares them.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(sWupServant), JceUtil.hashCode(sFuncName), JceUtil.hashCode(mTracePoint) });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        setSWupServant(jceis.readString(0, false));
        setSFuncName(jceis.readString(1, false));
        // Builds the sample map only once; its single entry, a String key mapped to 0L, exists so
        // the reader sees a String key type and a Long value type for tag 2.
        if (cache_mTracePoint == null) {
            cache_mTracePoint = new HashMap<String, Long>(1);
            Long ss = 0L;
            cache_mTracePoint.put("", ss);
        }

        // The unchecked cast is correct only while the sample entry's types match the declared
        // Map<String, Long>.
        setMTracePoint((Map<String, Long>) jceis.read(cache_mTracePoint, 2, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        if (sWupServant != null) {
            jceos.write(sWupServant, 0);
        }
        if (sFuncName != null) {
            jceos.write(sFuncName, 1);
        }
        if (mTracePoint != null) {
            jceos.write(mTracePoint, 2);
        }
    }

    @Override
    public void display(StringBuilder ss, int level) {
        JceDisplayer jd = new JceDisplayer(ss, level);
        jd.display(sWupServant, "sWupServant");
        jd.display(sFuncName, "sFuncName");
        jd.display(mTracePoint, "mTracePoint");
    }

    /**
     * @return the sWupServant
     */
    public String getSWupServant() {
        return sWupServant;
    }

    /**
     * @param sWupServant
     *            the sWupServant to set
     */
    public void setSWupServant(String sWupServant) {
        this.sWupServant = sWupServant;
    }

    /**
     * @return the sFuncName
     */
    public String getSFuncName() {
        return sFuncName;
    }

    /**
     * @param sFuncName
     *            the sFuncName to set
     */
    public void setSFuncName(String sFuncName) {
        this.sFuncName = sFuncName;
    }

    /**
     * @return the mTracePoint
     */
    public Map<String, Long> getMTracePoint() {
        return mTracePoint;
    }

    /**
     * @param mTracePoint
     *            the mTracePoint to set
     */
    public void setMTracePoint(Map<String, Long> mTracePoint) {
        this.mTracePoint = mTracePoint;
    }

    public String className() {
        return "HUYA.PingSignalContext";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.PingSignalContext";
    }

    /**
     * Static, so one sample map is shared by all instances and built lazily by the first readFrom.
     */
    static Map<String, Long> cache_mTracePoint;

    @Override
    public void writeToParcel(Parcel p, int _flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }

}
