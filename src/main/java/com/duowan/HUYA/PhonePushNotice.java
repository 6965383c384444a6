package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * Push notice record that crosses process boundaries as a Parcel. Each field is paired with a
 * fixed number, 0 for iNoticeType through 7 for sTraceId, and readFrom and writeTo must use the
 * same number for the same field.
 */
public class PhonePushNotice extends JceStruct implements Cloneable, Parcelable {

    public int iNoticeType = 0;
    public String sAlert = "";
    public String sTitle = "";
    public String sImageUrl = "";
    public String sAction = "";
    public long lFlag = 0L;
    public long lPushId = 0L;
    public String sTraceId = "";

    /**
     * Runs the field initializers through the setters, so a fresh instance holds empty strings and
     * zeros, never null.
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
     * Strings may be null here. writeTo then leaves them out, while the int and long fields are
     * always written.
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
            // The whole struct travels as one byte array produced by writeToParcel, so the Parcel
            // layout depends only on writeTo and readFrom staying in step.
            byte[] data = p.createByteArray();
            JceInputStream bis = new JceInputStream();
            bis.G(data);
            // A new instance per Parcel. readFrom assigns every field through its setter.
            PhonePushNotice _t = new PhonePushNotice();
            _t.readFrom(bis);
            return _t;
        }

        @Override
        public PhonePushNotice[] newArray(int i) {
            return new PhonePushNotice[i];
        }
    };

    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            // shall not happen
        }
        // Reached only if cloning is refused, so callers get null instead of an exception and must
        // check for it.
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass() rather than instanceof, so a subclass instance never equals a
        // PhonePushNotice.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PhonePushNotice other = (PhonePushNotice) o;
        return (JceUtil.f(iNoticeType, other.iNoticeType)
                && JceUtil.h(sAlert, other.sAlert)
                && JceUtil.h(sTitle, other.sTitle)
                && JceUtil.h(sImageUrl, other.sImageUrl)
                && JceUtil.h(sAction, other.sAction)
                && JceUtil.g(lFlag, other.lFlag)
                && JceUtil.g(lPushId, other.lPushId)
                && JceUtil.h(sTraceId, other.sTraceId));
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares. Keep this list in step with equals,
        // or equal objects may hash differently.
        return Arrays.hashCode(new int[] { JceUtil.m(iNoticeType), JceUtil.o(sAlert), JceUtil.o(sTitle), JceUtil.o(sImageUrl), JceUtil.o(sAction), JceUtil.n(lFlag), JceUtil.n(lPushId), JceUtil.o(sTraceId) });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        // Fields are read in ascending number order 0 to 7, the same order in which writeTo emits
        // them.
        setINoticeType(jceis.f(iNoticeType, 0, false));
        setSAlert(jceis.z(1, false));
        setSTitle(jceis.z(2, false));
        setSImageUrl(jceis.z(3, false));
        setSAction(jceis.z(4, false));
        setLFlag(jceis.g(lFlag, 5, false));
        setLPushId(jceis.g(lPushId, 6, false));
        setSTraceId(jceis.z(7, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // iNoticeType, lFlag and lPushId are written unconditionally. Each string field is skipped
        // when null.
        jceos.h(iNoticeType, 0);
        if (sAlert != null) {
            jceos.l(sAlert, 1);
        }
        if (sTitle != null) {
            jceos.l(sTitle, 2);
        }
        if (sImageUrl != null) {
            jceos.l(sImageUrl, 3);
        }
        if (sAction != null) {
            jceos.l(sAction, 4);
        }
        jceos.i(lFlag, 5);
        jceos.i(lPushId, 6);
        if (sTraceId != null) {
            jceos.l(sTraceId, 7);
        }
    }

    @Override
    public void display(StringBuilder ss, int level) {
        JceDisplayer jd = new JceDisplayer(ss, level);
        jd.e(iNoticeType, "iNoticeType");
        jd.i(sAlert, "sAlert");
        jd.i(sTitle, "sTitle");
        jd.i(sImageUrl, "sImageUrl");
        jd.i(sAction, "sAction");
        jd.f(lFlag, "lFlag");
        jd.f(lPushId, "lPushId");
        jd.i(sTraceId, "sTraceId");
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

    public String className() {
        return "HUYA.PhonePushNotice";
    }

    public String fullClassName() {
        return "com.duowan.HUYA.PhonePushNotice";
    }

    @Override
    public void writeToParcel(Parcel p, int _flags) {
        // Counterpart of createFromParcel: exactly one byte array is written, and nothing else.
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        p.writeByteArray(_os.d());
    }

}
