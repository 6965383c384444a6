/*
 * Carries the answer to a comment post: a nested BaseRsp, a comment id and a CmtInfo, encoded
 * under JCE tags 0 to 2. readFrom and writeTo must agree on these tags, and the Parcelable methods
 * wrap the encoding in one byte array. Unlike the request structs, every tag here is optional on
 * read, including the BaseRsp at tag 0.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

public class PostCmtRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decodes the byte array written by writeToParcel. Because no tag is required, an empty array
     * still yields an instance.
     */
    public static final Creator<PostCmtRsp> CREATOR = new Creator<PostCmtRsp>() {
        public PostCmtRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            PostCmtRsp postCmtRsp = new PostCmtRsp();
            postCmtRsp.readFrom(stream);
            return postCmtRsp;
        }

        public PostCmtRsp[] newArray(int i) {
            return new PostCmtRsp[i];
        }
    };
    /**
     * Static type templates, created on the first readFrom and shared by all instances. The stream
     * uses their types to decode tags 0 and 2 into new objects, and those objects, not the
     * templates, are stored in the fields.
     */
    static BaseRsp cache_baseRsp;
    static CmtInfo cache_cmtInfo;
    public BaseRsp baseRsp;
    public long cmtId;
    public CmtInfo cmtInfo;

    /**
     * Both nested objects start null, and writeTo skips null ones, so a fresh instance encodes tag
     * 1 only.
     */
    public PostCmtRsp() {
        this.baseRsp = null;
        this.cmtId = 0;
        this.cmtInfo = null;
        setBaseRsp(this.baseRsp);
        setCmtId(this.cmtId);
        setCmtInfo(this.cmtInfo);
    }

    public PostCmtRsp(BaseRsp baseRsp, long cmtId, CmtInfo cmtInfo) {
        setBaseRsp(baseRsp);
        setCmtId(cmtId);
        setCmtInfo(cmtInfo);
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public String className() {
        return "huyahive.PostCmtRsp";
    }

    public int describeContents() {
        return 0;
    }

    public void display(StringBuilder stringBuilder, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(stringBuilder, i);
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.cmtId, "cmtId");
        jceDisplayer.display(this.cmtInfo, "cmtInfo");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        PostCmtRsp postCmtRsp;
        if (getClass() == obj.getClass()) {
            postCmtRsp = (PostCmtRsp) obj;
            // Requires an object of exactly this class whose three fields all match through
            // JceUtil.equals.
            if (JceUtil.equals(this.baseRsp, postCmtRsp.baseRsp) && JceUtil.equals(this.cmtId, postCmtRsp.cmtId) && JceUtil.equals(this.cmtInfo, postCmtRsp.cmtInfo)) {
                return true;
            }
        }
        return false;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.PostCmtRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public long getCmtId() {
        return this.cmtId;
    }

    public CmtInfo getCmtInfo() {
        return this.cmtInfo;
    }

    public int hashCode() {
        // Combines the hashes of the same three fields that equals checks.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.cmtId), JceUtil.hashCode(this.cmtInfo)});
    }

    /**
     * cmtId passes its current value as the default, so it stays unchanged when tag 1 is absent. A
     * missing tag 0 or 2 is accepted.
     */
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        setCmtId(jceInputStream.read(this.cmtId, 1, false));
        if (cache_cmtInfo == null) {
            cache_cmtInfo = new CmtInfo();
        }
        setCmtInfo((CmtInfo) jceInputStream.read(cache_cmtInfo, 2, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setCmtId(long cmtId) {
        this.cmtId = cmtId;
    }

    public void setCmtInfo(CmtInfo cmtInfo) {
        this.cmtInfo = cmtInfo;
    }

    /**
     * cmtId is always written, and the nested objects only when set. For example, with baseRsp set
     * and cmtInfo null, tags 0 and 1 are written, and readFrom treats the missing tag 2 as
     * optional.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        jceOutputStream.write(this.cmtId, 1);
        CmtInfo cmtInfo = this.cmtInfo;
        if (cmtInfo != null) {
            jceOutputStream.write(cmtInfo, 2);
        }
    }

    /**
     * Writes the JCE encoding as one byte array, in the form CREATOR reads back.
     */
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
