/*
 * Pairs an optional BaseRsp at tag 0 with an optional list of CmtInfo records at tag 1. readFrom
 * decodes both, using static templates that are created once and shared. writeTo writes only the
 * non-null ones. Parcelable support wraps that same JCE byte form, and equals and hashCode compare
 * both fields, the list element by element through JceUtil.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

public class CmtListRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;
    /**
     * A null list is not written at all, which differs on the wire from an empty list.
     */
    public ArrayList<CmtInfo> cmtInfoList = null;

    public CmtListRsp() {
        setBaseRsp(this.baseRsp);
        setCmtInfoList(this.cmtInfoList);
    }

    public CmtListRsp(BaseRsp baseRsp, ArrayList<CmtInfo> cmtInfoList) {
        setBaseRsp(baseRsp);
        setCmtInfoList(cmtInfoList);
    }

    public static final Creator<CmtListRsp> CREATOR = new Creator<CmtListRsp>() {
        public CmtListRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            CmtListRsp rsp = new CmtListRsp();
            rsp.readFrom(jceInputStream);
            return rsp;
        }

        public CmtListRsp[] newArray(int size) {
            return new CmtListRsp[size];
        }
    };

    @Override
    public void display(StringBuilder builder, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(builder, indent);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.cmtInfoList, "cmtInfoList");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        // Tag 0 is optional here, so a stream carrying only the list still decodes.
        BaseRsp baseRsp = (BaseRsp) jceInputStream.read(cache_baseRsp, 0, false);
        this.baseRsp = baseRsp;
        setBaseRsp(baseRsp);
        if (cache_cmtInfoList == null) {
            // Seeded with one blank CmtInfo so the reader knows each element is a CmtInfo; every
            // element is then decoded through CmtInfo.readFrom, where a missing id is an error.
            ArrayList<CmtInfo> cmtInfoCache = new ArrayList<>();
            cache_cmtInfoList = cmtInfoCache;
            cmtInfoCache.add(new CmtInfo());
        }
        // Tag 1 is optional, so an absent list comes back from the reader instead of raising an
        // error.
        ArrayList<CmtInfo> cmtInfoList = (ArrayList) jceInputStream.read(cache_cmtInfoList, 1, false);
        this.cmtInfoList = cmtInfoList;
        setCmtInfoList(cmtInfoList);
    }

    static BaseRsp cache_baseRsp;
    /**
     * Both templates are static, shared across instances and built on first decode.
     */
    static ArrayList<CmtInfo> cache_cmtInfoList;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        // CREATOR decodes these bytes with readFrom, so both directions depend on the same two
        // tags.
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CmtListRsp cmtListRsp = (CmtListRsp) obj;
        return JceUtil.equals(this.baseRsp, cmtListRsp.baseRsp) && JceUtil.equals(this.cmtInfoList, cmtListRsp.cmtInfoList);
    }

    public int hashCode() {
        // For field hashes a and b, the result is 31 * (31 + a) + b. For example, a = 1 and b = 2
        // give 31 * 32 + 2 = 994.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.cmtInfoList)});
    }

    public String className() {
        return "huyahive.CmtListRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtListRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public ArrayList<CmtInfo> getCmtInfoList() {
        return this.cmtInfoList;
    }

    public void setCmtInfoList(ArrayList<CmtInfo> cmtInfoList) {
        this.cmtInfoList = cmtInfoList;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        ArrayList<CmtInfo> cmtInfoList = this.cmtInfoList;
        if (cmtInfoList != null) {
            jceOutputStream.write(cmtInfoList, 1);
        }
    }
}
