/*
 * Holds one push notice, made of an int type code, five strings and two longs, and converts it to
 * and from JCE bytes under tags 0 to 7. writeTo and readFrom must use the same tag for each field.
 * Both Parcel paths reuse them: writeToParcel packs the encoded bytes into one byte array, and
 * CREATOR decodes that array into a fresh instance. equals, hashCode and display cover the same
 * eight fields, so adding a field means updating writeTo, readFrom, display, equals and hashCode
 * together.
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

public class PhonePushNotice extends JceStruct implements Cloneable, Parcelable {

    /**
     * These initializers are the starting values of a new instance, and readFrom passes the
     * current int and long values as fallbacks for absent tags.
     */
    public int iNoticeType = 0;
    public String sAlert = "";
    public String sTitle = "";
    public String sImageUrl = "";
    public String sAction = "";
    public long lFlag = 0L;
    public long lPushId = 0L;
    public String sTraceId = "";

    /**
     * Routes each initializer value back through its setter, so a fresh notice holds 0, empty
     * strings and 0L.
     */
    public PhonePushNotice() {
        setINoticeType(iNoticeType);
        setSAlert(sAlert);
        setSTitle(sTitle);
        setSImageUrl(sImageUrl);
        setSAction(sAction);
        setLFlag(lFlag);
        setLPushId(lPushId);
        setSTraceId(sTraceId);
    }

    /**
     * Stores every argument through its setter without checks; a null string is kept, and writeTo
     * later leaves that tag out.
     */
    public PhonePushNotice(int iNoticeType, String sAlert, String sTitle, String sImageUrl, String sAction, long lFlag, long lPushId, String sTraceId) {
        setINoticeType(iNoticeType);
        setSAlert(sAlert);
        setSTitle(sTitle);
        setSImageUrl(sImageUrl);
        setSAction(sAction);
        setLFlag(lFlag);
        setLPushId(lPushId);
        setSTraceId(sTraceId);
    }

    public static final Parcelable.Creator<PhonePushNotice> CREATOR = new Parcelable.Creator<PhonePushNotice>() {

        @Override
        public PhonePushNotice createFromParcel(Parcel p) {
            // Expects the next parcel item to be the byte array written by writeToParcel; reading
            // any other parcel data first would hand readFrom the wrong bytes.
            byte[] data = p.createByteArray();
            JceInputStream bis = new JceInputStream();
            bis.wrap(data);
            PhonePushNotice _t = new PhonePushNotice();
            _t.readFrom(bis);
            return _t;
        }

        @Override
        public PhonePushNotice[] newArray(int i) {
            return new PhonePushNotice[i];
        }
    };

    /**
     * Object.clone copies each field, and since all are primitives or Strings the copy shares
     * nothing mutable; the class implements Cloneable, so the trailing null is not reached.
     */
    @Override
    public Object clone() {
        try {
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
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to a PhonePushNotice.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhonePushNotice other = (PhonePushNotice) o;
        return (JceUtil.equals(iNoticeType, other.iNoticeType)
                && JceUtil.equals(sAlert, other.sAlert)
                && JceUtil.equals(sTitle, other.sTitle)
                && JceUtil.equals(sImageUrl, other.sImageUrl)
                && JceUtil.equals(sAction, other.sAction)
                && JceUtil.equals(lFlag, other.lFlag)
                && JceUtil.equals(lPushId, other.lPushId)
                && JceUtil.equals(sTraceId, other.sTraceId));
    }

    @Override
    public int hashCode() {
        // Folds one hash per field into Arrays.hashCode, in the same order that equals checks
        // them, so equal notices get equal hashes.
        return Arrays.hashCode(new int[] { JceUtil.hashCode(iNoticeType), JceUtil.hashCode(sAlert), JceUtil.hashCode(sTitle), JceUtil.hashCode(sImageUrl), JceUtil.hashCode(sAction), JceUtil.hashCode(lFlag), JceUtil.hashCode(lPushId), JceUtil.hashCode(sTraceId) });
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the Parcelable content bitmask is 0.
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        // Passes the current iNoticeType as the value to fall back on when tag 0 is absent; the
        // false flag marks each tag as optional.
        setINoticeType(jceis.read(iNoticeType, 0, false));
        setSAlert(jceis.readString(1, false));
        setSTitle(jceis.readString(2, false));
        setSImageUrl(jceis.readString(3, false));
        setSAction(jceis.readString(4, false));
        // The two longs follow the same fallback pattern under tags 5 and 6.
        setLFlag(jceis.read(lFlag, 5, false));
        setLPushId(jceis.read(lPushId, 6, false));
        setSTraceId(jceis.readString(7, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // Primitives are always written, but each string is written only when non-null, so a null
        // string leaves its tag out of the output.
        jceos.write(iNoticeType, 0);
        if (sAlert != null) {
            jceos.write(sAlert, 1);
        }
        if (sTitle != null) {
            jceos.write(sTitle, 2);
        }
        if (sImageUrl != null) {
            jceos.write(sImageUrl, 3);
        }
        if (sAction != null) {
            jceos.write(sAction, 4);
        }
        jceos.write(lFlag, 5);
        jceos.write(lPushId, 6);
        if (sTraceId != null) {
            jceos.write(sTraceId, 7);
        }
    }

    @Override
    public void display(StringBuilder ss, int level) {
        // Appends each field with its label, in declaration order, at the given nesting level.
        JceDisplayer jd = new JceDisplayer(ss, level);
        jd.display(iNoticeType, "iNoticeType");
        jd.display(sAlert, "sAlert");
        jd.display(sTitle, "sTitle");
        jd.display(sImageUrl, "sImageUrl");
        jd.display(sAction, "sAction");
        jd.display(lFlag, "lFlag");
        jd.display(lPushId, "lPushId");
        jd.display(sTraceId, "sTraceId");
    }

    /**
     * @return the iNoticeType
     */
    public int getINoticeType() {
        return iNoticeType;
    }

    /**
     * @param iNoticeType
     *            the iNoticeType to set
     */
    public void setINoticeType(int iNoticeType) {
        this.iNoticeType = iNoticeType;
    }

    /**
     * @return the sAlert
     */
    public String getSAlert() {
        return sAlert;
    }

    /**
     * @param sAlert
     *            the sAlert to set
     */
    public void setSAlert(String sAlert) {
        this.sAlert = sAlert;
    }

    /**
     * @return the sTitle
     */
    public String getSTitle() {
        return sTitle;
    }

    /**
     * @param sTitle
     *            the sTitle to set
     */
    public void setSTitle(String sTitle) {
        this.sTitle = sTitle;
    }

    /**
     * @return the sImageUrl
     */
    public String getSImageUrl() {
        return sImageUrl;
    }

    /**
     * @param sImageUrl
     *            the sImageUrl to set
     */
    public void setSImageUrl(String sImageUrl) {
        this.sImageUrl = sImageUrl;
    }

    /**
     * @return the sAction
     */
    public String getSAction() {
        return sAction;
    }

    /**
     * @param sAction
     *            the sAction to set
     */
    public void setSAction(String sAction) {
        this.sAction = sAction;
    }

    /**
     * @return the lFlag
     */
    public long getLFlag() {
        return lFlag;
    }

    /**
     * @param lFlag
     *            the lFlag to set
     */
    public void setLFlag(long lFlag) {
        this.lFlag = lFlag;
    }

    /**
     * @return the lPushId
     */
    public long getLPushId() {
        return lPushId;
    }

    /**
     * @param lPushId
     *            the lPushId to set
     */
    public void setLPushId(long lPushId) {
        this.lPushId = lPushId;
    }

    /**
     * @return the sTraceId
     */
    public String getSTraceId() {
        return sTraceId;
    }

    /**
     * @param sTraceId
     *            the sTraceId to set
     */
    public void setSTraceId(String sTraceId) {
        this.sTraceId = sTraceId;
    }

    /**
     * Both name methods return literals, so renaming or moving the class does not change what they
     * report.
     */
    public String className() {
        return "HUYA.PhonePushNotice";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.PhonePushNotice";
    }

    @Override
    public void writeToParcel(Parcel p, int _flags) {
        // Encodes through writeTo into a fresh stream, then writes the whole result as one
        // length-prefixed byte array for CREATOR to read back.
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        p.writeByteArray(_os.toByteArray());
    }

}
