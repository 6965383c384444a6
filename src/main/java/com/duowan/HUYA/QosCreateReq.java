/*
 * Encodes seven fields under JCE tags 0 to 6: four plain strings, a list of strings, and two
 * nested JCE structs, QosDeviceInfo and QosCapacity. To decode the list and both nested structs,
 * readFrom uses static sample objects, creates them on first use, shares them across all
 * instances, and casts the results back. writeTo emits only non-null fields, and the Parcel path
 * wraps that same encoding in one byte array. equals, hashCode and display walk the fields in tag
 * order.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * QoS 创建通道
 */
public class QosCreateReq extends JceStruct implements Cloneable, Parcelable {

    public String sQosMenu = "";

    public String sPrivateIpv4 = "";

    public String sPublicIpv4 = "";

    /**
     * The list and both nested structs start null, so a default request leaves tags 3 to 5 out of
     * its output.
     */
    public ArrayList<String> vDestIp = null;

    public QosDeviceInfo tQosDeviceInfo = null;

    public QosCapacity tQosCapacity = null;

    public String sQosFrom = "";

    public QosCreateReq() {
        setSQosMenu(sQosMenu);
        setSPrivateIpv4(sPrivateIpv4);
        setSPublicIpv4(sPublicIpv4);
        setVDestIp(vDestIp);
        setTQosDeviceInfo(tQosDeviceInfo);
        setTQosCapacity(tQosCapacity);
        setSQosFrom(sQosFrom);
    }

    /**
     * Stores every argument as given; the list and nested structs are referenced rather than
     * copied, so the caller and this request share them.
     */
    public QosCreateReq(String sQosMenu, String sPrivateIpv4, String sPublicIpv4, ArrayList<String> vDestIp, QosDeviceInfo tQosDeviceInfo, QosCapacity tQosCapacity, String sQosFrom) {
        setSQosMenu(sQosMenu);
        setSPrivateIpv4(sPrivateIpv4);
        setSPublicIpv4(sPublicIpv4);
        setVDestIp(vDestIp);
        setTQosDeviceInfo(tQosDeviceInfo);
        setTQosCapacity(tQosCapacity);
        setSQosFrom(sQosFrom);
    }

    public static final Parcelable.Creator<QosCreateReq> CREATOR = new Parcelable.Creator<QosCreateReq>() {

        @Override
        public QosCreateReq createFromParcel(Parcel p) {
            // Assumes the parcel's next item is the array that writeToParcel wrote.
            byte[] data = p.createByteArray();
            JceInputStream bis = new JceInputStream();
            bis.wrap(data);
            QosCreateReq _t = new QosCreateReq();
            _t.readFrom(bis);
            return _t;
        }

        @Override
        public QosCreateReq[] newArray(int i) {
            return new QosCreateReq[i];
        }
    };

    @Override
    public Object clone() {
        try {
            // Object.clone copies references only, so a clone shares vDestIp, tQosDeviceInfo and
            // tQosCapacity with the original; adding to the list through one object shows in both.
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
        QosCreateReq other = (QosCreateReq) o;
        // All seven fields must match, and this field list must stay the same as the one in
        // hashCode so that equal requests hash equally.
        return (JceUtil.equals(sQosMenu, other.sQosMenu)
                && JceUtil.equals(sPrivateIpv4, other.sPrivateIpv4)
                && JceUtil.equals(sPublicIpv4, other.sPublicIpv4)
                && JceUtil.equals(vDestIp, other.vDestIp)
                && JceUtil.equals(tQosDeviceInfo, other.tQosDeviceInfo)
                && JceUtil.equals(tQosCapacity, other.tQosCapacity)
                && JceUtil.equals(sQosFrom, other.sQosFrom));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(sQosMenu), JceUtil.hashCode(sPrivateIpv4), JceUtil.hashCode(sPublicIpv4), JceUtil.hashCode(vDestIp), JceUtil.hashCode(tQosDeviceInfo), JceUtil.hashCode(tQosCapacity), JceUtil.hashCode(sQosFrom) });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        // Reads the tags in the same ascending order that writeTo emits them, with every tag
        // treated as optional.
        setSQosMenu(jceis.readString(0, false));
        setSPrivateIpv4(jceis.readString(1, false));
        setSPublicIpv4(jceis.readString(2, false));
        // The sample list holds one element so the reader sees that tag 3 holds strings; it is
        // built once and then reused.
        if (cache_vDestIp == null) {
            cache_vDestIp = new ArrayList<String>();
            cache_vDestIp.add("");
        }
        // The cast is unchecked and relies on the sample's element type matching
        // ArrayList<String>.
        setVDestIp((ArrayList<String>) jceis.read(cache_vDestIp, 3, false));
        // A blank QosDeviceInfo serves as the sample passed to the reader for tag 4, and the value
        // read back is cast to that type.
        if (cache_tQosDeviceInfo == null) {
            cache_tQosDeviceInfo = new QosDeviceInfo();
        }
        setTQosDeviceInfo((QosDeviceInfo) jceis.read(cache_tQosDeviceInfo, 4, false));
        // The same pattern applies to the QosCapacity under tag 5.
        if (cache_tQosCapacity == null) {
            cache_tQosCapacity = new QosCapacity();
        }
        setTQosCapacity((QosCapacity) jceis.read(cache_tQosCapacity, 5, false));
        setSQosFrom(jceis.readString(6, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // Every field, including the nested structs, is written only when non-null, so readFrom
        // must treat every tag as optional, as it does.
        if (sQosMenu != null) {
            jceos.write(sQosMenu, 0);
        }
        if (sPrivateIpv4 != null) {
            jceos.write(sPrivateIpv4, 1);
        }
        if (sPublicIpv4 != null) {
            jceos.write(sPublicIpv4, 2);
        }
        if (vDestIp != null) {
            jceos.write(vDestIp, 3);
        }
        if (tQosDeviceInfo != null) {
            jceos.write(tQosDeviceInfo, 4);
        }
        if (tQosCapacity != null) {
            jceos.write(tQosCapacity, 5);
        }
        if (sQosFrom != null) {
            jceos.write(sQosFrom, 6);
        }
    }

    @Override
    public void display(StringBuilder ss, int level) {
        // Appends labeled text for all seven fields at the given nesting level, in tag order.
        JceDisplayer jd = new JceDisplayer(ss, level);
        jd.display(sQosMenu, "sQosMenu");
        jd.display(sPrivateIpv4, "sPrivateIpv4");
        jd.display(sPublicIpv4, "sPublicIpv4");
        jd.display(vDestIp, "vDestIp");
        jd.display(tQosDeviceInfo, "tQosDeviceInfo");
        jd.display(tQosCapacity, "tQosCapacity");
        jd.display(sQosFrom, "sQosFrom");
    }

    /**
     * @return the sQosMenu
     */
    public String getSQosMenu() {
        return sQosMenu;
    }

    /**
     * @param sQosMenu
     *            the sQosMenu to set
     */
    public void setSQosMenu(String sQosMenu) {
        this.sQosMenu = sQosMenu;
    }

    /**
     * @return the sPrivateIpv4
     */
    public String getSPrivateIpv4() {
        return sPrivateIpv4;
    }

    /**
     * @param sPrivateIpv4
     *            the sPrivateIpv4 to set
     */
    public void setSPrivateIpv4(String sPrivateIpv4) {
        this.sPrivateIpv4 = sPrivateIpv4;
    }

    /**
     * @return the sPublicIpv4
     */
    public String getSPublicIpv4() {
        return sPublicIpv4;
    }

    /**
     * @param sPublicIpv4
     *            the sPublicIpv4 to set
     */
    public void setSPublicIpv4(String sPublicIpv4) {
        this.sPublicIpv4 = sPublicIpv4;
    }

    /**
     * @return the vDestIp
     */
    public ArrayList<String> getVDestIp() {
        return vDestIp;
    }

    /**
     * @param vDestIp
     *            the vDestIp to set
     */
    public void setVDestIp(ArrayList<String> vDestIp) {
        // Stores the reference without copying it; passing null here drops tag 3 from the next
        // writeTo.
        this.vDestIp = vDestIp;
    }

    /**
     * @return the tQosDeviceInfo
     */
    public QosDeviceInfo getTQosDeviceInfo() {
        return tQosDeviceInfo;
    }

    /**
     * @param tQosDeviceInfo
     *            the tQosDeviceInfo to set
     */
    public void setTQosDeviceInfo(QosDeviceInfo tQosDeviceInfo) {
        this.tQosDeviceInfo = tQosDeviceInfo;
    }

    /**
     * @return the tQosCapacity
     */
    public QosCapacity getTQosCapacity() {
        return tQosCapacity;
    }

    /**
     * @param tQosCapacity
     *            the tQosCapacity to set
     */
    public void setTQosCapacity(QosCapacity tQosCapacity) {
        this.tQosCapacity = tQosCapacity;
    }

    /**
     * @return the sQosFrom
     */
    public String getSQosFrom() {
        return sQosFrom;
    }

    /**
     * @param sQosFrom
     *            the sQosFrom to set
     */
    public void setSQosFrom(String sQosFrom) {
        this.sQosFrom = sQosFrom;
    }

    public String className() {
        return "HUYA.QosCreateReq";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.QosCreateReq";
    }

    /**
     * The three static samples are shared by every instance and are created lazily inside
     * readFrom, never by the constructors.
     */
    static QosDeviceInfo cache_tQosDeviceInfo;

    static QosCapacity cache_tQosCapacity;

    static ArrayList<String> cache_vDestIp;

    @Override
    public void writeToParcel(Parcel p, int _flags) {
        // Reuses writeTo, so the parcel carries the same bytes that a JCE stream would, nested
        // structs included.
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }

}
