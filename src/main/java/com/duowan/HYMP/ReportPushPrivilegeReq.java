/*
 * Pairs a BizUserId with an int privilege value and serializes them in the JCE tagged format, with
 * tId under tag 0 and iPrivilege under tag 1. readFrom decodes the nested BizUserId using a static
 * template object created on first use, then reads the int with its current value as the fallback.
 * writeToParcel and CREATOR send the same JCE bytes through an Android Parcel, so the tag order in
 * writeTo and readFrom is the whole wire layout.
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

public class ReportPushPrivilegeReq extends JceStruct implements Cloneable, Parcelable {

    public BizUserId tId = null;

    public int iPrivilege = 0;

    /**
     * Feeds the initializers back through the setters, so tId stays null and iPrivilege stays 0.
     */
    public ReportPushPrivilegeReq() {
        this.setTId(tId);
        this.setIPrivilege(iPrivilege);
    }

    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {}
        return o;
    }

    public void display(StringBuilder sb, int l) {
        JceDisplayer builder = new JceDisplayer(sb, l);
        builder.display(this.tId, "tId");
        builder.display(this.iPrivilege, "iPrivilege");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ReportPushPrivilegeReq that = (ReportPushPrivilegeReq) o;

        // Both fields must match, and tId is compared through JceUtil.equals rather than being
        // dereferenced here.
        if (JceUtil.equals(this.tId, that.tId)
            && JceUtil.equals(this.iPrivilege, that.iPrivilege)) {
            return true;
        }
        return false;
    }

    public int getIPrivilege() {
        return this.iPrivilege;
    }

    public BizUserId getTId() {
        return this.tId;
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.tId),
                JceUtil.hashCode(this.iPrivilege)
        });
    }

    /**
     * One BizUserId, shared by all instances of this class and created lazily. Its only use here
     * is as the template handed to the stream when tag 0 is read.
     */
    static BizUserId cache_tId;

    public void readFrom(JceInputStream _is) {
        if (cache_tId == null) {
            cache_tId = new BizUserId();
        }
        this.setTId((BizUserId) _is.read(cache_tId, 0, false));
        // iPrivilege passes its current value as the fallback, so if tag 1 is absent a fresh
        // object keeps 0.
        this.setIPrivilege(_is.read(this.iPrivilege, 1, false));
    }

    public void setIPrivilege(int iPrivilege) {
        this.iPrivilege = iPrivilege;
    }

    public void setTId(BizUserId tId) {
        this.tId = tId;
    }

    public void writeTo(JceOutputStream _os) {
        // Only tId is guarded against null; iPrivilege is a primitive and is always written under
        // tag 1.
        if (null != this.tId) {
            _os.write(this.tId, 0);
        };
        _os.write(this.iPrivilege, 1);
    }

    public ReportPushPrivilegeReq(BizUserId tId, int iPrivilege) {
        this.setTId(tId);
        this.setIPrivilege(iPrivilege);
    }

    public String className() {
        return "HYMP.ReportPushPrivilegeReq";
    }

    public String fullClassName() {
        return "com.duowan.HYMP.ReportPushPrivilegeReq";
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

    public static final Creator<ReportPushPrivilegeReq> CREATOR = new Creator<ReportPushPrivilegeReq>() {
        @Override
        public ReportPushPrivilegeReq createFromParcel(Parcel source) {
            byte[] data = source.createByteArray();

            JceInputStream is = new JceInputStream();
            is.wrap(data);

            ReportPushPrivilegeReq object = new ReportPushPrivilegeReq();
            object.readFrom(is);
            return object;
        }

        @Override
        public ReportPushPrivilegeReq[] newArray(int size) {
            return new ReportPushPrivilegeReq[size];
        }
    };
}
