/*
 * Holds nine request fields (app id, user id, user agent, guid, token and its type, system info,
 * rule id, type) and encodes them as a Jce struct under tags 0 through 8. writeTo and readFrom use
 * the same tag numbers in the same order. The Parcelable side is built on them: writeToParcel
 * encodes the whole struct into one byte array, and CREATOR decodes that array through readFrom
 * into a fresh instance. equals, hashCode and display all walk the same nine fields in tag order.
 */
package com.dallevex.mtp.upgrade.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class ReportAppUpdateResultReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Inverse of writeToParcel. It reads back the single byte array that method wrote, wraps it in
     * a JceInputStream, and fills a new instance built by the no-arg constructor through readFrom.
     */
    public static final Creator<ReportAppUpdateResultReq> CREATOR = new Creator<ReportAppUpdateResultReq>() {
        public ReportAppUpdateResultReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            ReportAppUpdateResultReq req = new ReportAppUpdateResultReq();
            req.readFrom(stream);
            return req;
        }

        public ReportAppUpdateResultReq[] newArray(int size) {
            return new ReportAppUpdateResultReq[size];
        }
    };
    public int iRuleId;
    public int iTokenType;
    public int iType;
    public long lUid;
    public String sAppId;
    public String sGuid;
    public String sSystemInfo;
    public String sToken;
    public String sUA;

    /**
     * Strings start as "" rather than null and numbers as 0. A fresh instance therefore emits all
     * nine tags in writeTo. The setter calls store the same values again and change nothing.
     */
    public ReportAppUpdateResultReq() {
        this.sAppId = "";
        this.lUid = 0L;
        this.sUA = "";
        this.sGuid = "";
        this.sToken = "";
        this.iTokenType = 0;
        this.sSystemInfo = "";
        this.iRuleId = 0;
        this.iType = 0;
        this.setSAppId(this.sAppId);
        this.setLUid(this.lUid);
        this.setSUA(this.sUA);
        this.setSGuid(this.sGuid);
        this.setSToken(this.sToken);
        this.setITokenType(this.iTokenType);
        this.setSSystemInfo(this.sSystemInfo);
        this.setIRuleId(this.iRuleId);
        this.setIType(this.iType);
    }

    /**
     * Defaults are assigned first and then overwritten by each argument through its setter. A null
     * string argument is kept as null, and writeTo later omits that field's tag.
     */
    public ReportAppUpdateResultReq(String appId, long uid, String ua, String guid, String token, int tokenType, String systemInfo, int ruleId, int type) {
        this.sAppId = "";
        this.lUid = 0L;
        this.sUA = "";
        this.sGuid = "";
        this.sToken = "";
        this.iTokenType = 0;
        this.sSystemInfo = "";
        this.iRuleId = 0;
        this.iType = 0;
        this.setSAppId(appId);
        this.setLUid(uid);
        this.setSUA(ua);
        this.setSGuid(guid);
        this.setSToken(token);
        this.setITokenType(tokenType);
        this.setSSystemInfo(systemInfo);
        this.setIRuleId(ruleId);
        this.setIType(type);
    }

    /**
     * Shallow copy via Object.clone, so the String fields are shared with the original. Returns
     * null only if super.clone throws CloneNotSupportedException.
     */
    public Object clone() {
        Object copy = null;

        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return copy;
    }

    /**
     * Returning 0 tells Android that the parcelled form holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Appends each field with its name in tag order, passing level through to JceDisplayer.
     */
    public void display(StringBuilder builder, int level) {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.sAppId, "sAppId");
        displayer.display(this.lUid, "lUid");
        displayer.display(this.sUA, "sUA");
        displayer.display(this.sGuid, "sGuid");
        displayer.display(this.sToken, "sToken");
        displayer.display(this.iTokenType, "iTokenType");
        displayer.display(this.sSystemInfo, "sSystemInfo");
        displayer.display(this.iRuleId, "iRuleId");
        displayer.display(this.iType, "iType");
    }

    /**
     * Requires the exact same runtime class, so a subclass instance is never equal to this one. It
     * then compares the nine fields in tag order and stops at the first mismatch.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other != null && this.getClass() == other.getClass()) {
            ReportAppUpdateResultReq req = (ReportAppUpdateResultReq) other;
            return !JceUtil.equals(this.sAppId, req.sAppId) ? false : (!JceUtil.equals(this.lUid, req.lUid) ? false : (!JceUtil.equals(this.sUA, req.sUA) ? false : (!JceUtil.equals(this.sGuid, req.sGuid) ? false : (!JceUtil.equals(this.sToken, req.sToken) ? false : (!JceUtil.equals(this.iTokenType, req.iTokenType) ? false : (!JceUtil.equals(this.sSystemInfo, req.sSystemInfo) ? false : (!JceUtil.equals(this.iRuleId, req.iRuleId) ? false : JceUtil.equals(this.iType, req.iType))))))));
        } else {
            return false;
        }
    }

    public int getIRuleId() {
        return this.iRuleId;
    }

    public int getITokenType() {
        return this.iTokenType;
    }

    public int getIType() {
        return this.iType;
    }

    public long getLUid() {
        return this.lUid;
    }

    public String getSAppId() {
        return this.sAppId;
    }

    public String getSGuid() {
        return this.sGuid;
    }

    public String getSSystemInfo() {
        return this.sSystemInfo;
    }

    public String getSToken() {
        return this.sToken;
    }

    public String getSUA() {
        return this.sUA;
    }

    /**
     * Combines per-field hashes of the same nine fields that equals compares, in the same order.
     */
    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.sAppId), JceUtil.hashCode(this.lUid), JceUtil.hashCode(this.sUA), JceUtil.hashCode(this.sGuid), JceUtil.hashCode(this.sToken), JceUtil.hashCode(this.iTokenType), JceUtil.hashCode(this.sSystemInfo), JceUtil.hashCode(this.iRuleId), JceUtil.hashCode(this.iType)});
    }

    /**
     * Tag numbers here must match writeTo one for one. Changing a tag on only one side breaks the
     * round trip through writeToParcel and CREATOR.
     */
    public void readFrom(JceInputStream stream) {
        this.setSAppId(stream.readString(0, false));
        this.setLUid(stream.read(this.lUid, 1, false));
        this.setSUA(stream.readString(2, false));
        this.setSGuid(stream.readString(3, false));
        this.setSToken(stream.readString(4, false));
        this.setITokenType(stream.read(this.iTokenType, 5, false));
        this.setSSystemInfo(stream.readString(6, false));
        this.setIRuleId(stream.read(this.iRuleId, 7, false));
        this.setIType(stream.read(this.iType, 8, false));
    }

    public void setIRuleId(int iRuleId) {
        this.iRuleId = iRuleId;
    }

    public void setITokenType(int iTokenType) {
        this.iTokenType = iTokenType;
    }

    public void setIType(int iType) {
        this.iType = iType;
    }

    public void setLUid(long lUid) {
        this.lUid = lUid;
    }

    public void setSAppId(String sAppId) {
        this.sAppId = sAppId;
    }

    public void setSGuid(String sGuid) {
        this.sGuid = sGuid;
    }

    public void setSSystemInfo(String sSystemInfo) {
        this.sSystemInfo = sSystemInfo;
    }

    public void setSToken(String sToken) {
        this.sToken = sToken;
    }

    public void setSUA(String sUA) {
        this.sUA = sUA;
    }

    /**
     * Null strings are skipped, so their tags are absent from the output, while the numeric fields
     * at tags 1, 5, 7 and 8 are always written. Example: with sToken null, the encoding carries
     * tags 0 to 3 and 5 to 8.
     */
    public void writeTo(JceOutputStream stream) {
        if (this.sAppId != null) {
            stream.write(this.sAppId, 0);
        }

        stream.write(this.lUid, 1);
        if (this.sUA != null) {
            stream.write(this.sUA, 2);
        }

        if (this.sGuid != null) {
            stream.write(this.sGuid, 3);
        }

        if (this.sToken != null) {
            stream.write(this.sToken, 4);
        }

        stream.write(this.iTokenType, 5);
        if (this.sSystemInfo != null) {
            stream.write(this.sSystemInfo, 6);
        }

        stream.write(this.iRuleId, 7);
        stream.write(this.iType, 8);
    }

    /**
     * Encodes through writeTo into a new stream and stores the bytes as one array, the form
     * CREATOR.createFromParcel reads back.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream stream = new JceOutputStream();
        this.writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }

    public String className() {
        return "HYCOMM.ReportAppUpdateResultReq";
    }

    public String fullClassName() {
        return "com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq";
    }
}
