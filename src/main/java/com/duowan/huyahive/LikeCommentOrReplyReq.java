/*
 * Request that names a comment by cmtId, together with an objectId, an op code, a string-to-string
 * behaviorMap and a nested BaseReq, under tags 0 to 4. writeTo and readFrom define the wire form,
 * and writeToParcel and CREATOR carry that same byte form inside a parcel. equals, hashCode and
 * display all cover the five fields, so adding a field means updating each of them, both read and
 * write, and the full constructor.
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
import java.util.HashMap;
import java.util.Map;

public class LikeCommentOrReplyReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Rebuilds a request from the byte array that writeToParcel puts in the parcel; nothing else
     * is read from the parcel.
     */
    public static final Parcelable.Creator<LikeCommentOrReplyReq> CREATOR = new Parcelable.Creator<LikeCommentOrReplyReq>() {
        @Override
        public LikeCommentOrReplyReq createFromParcel(Parcel parcel) {
            byte[] createByteArray = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(createByteArray);
            LikeCommentOrReplyReq likeCommentOrReplyReq = new LikeCommentOrReplyReq();
            likeCommentOrReplyReq.readFrom(jceInputStream);
            return likeCommentOrReplyReq;
        }

        @Override
        public LikeCommentOrReplyReq[] newArray(int size) {
            return new LikeCommentOrReplyReq[size];
        }
    };
    /**
     * Template struct that tells the reader how to decode tag 0; it is created on the first read
     * and then shared by every instance.
     */
    static BaseReq cache_baseReq;
    /**
     * Template map whose single "" to "" entry tells the reader both the key and value types for
     * tag 4.
     */
    static Map<String, String> cache_behaviorMap;
    public BaseReq baseReq;
    public Map<String, String> behaviorMap;
    public long cmtId;
    public long objectId;
    public int op;

    /**
     * Fields are assigned and then passed through the setters, ending as null, 0, 0, 0 and null.
     */
    public LikeCommentOrReplyReq() {
        this.baseReq = null;
        this.cmtId = 0L;
        this.objectId = 0L;
        this.op = 0;
        this.behaviorMap = null;
        setBaseReq(this.baseReq);
        setCmtId(this.cmtId);
        setObjectId(this.objectId);
        setOp(this.op);
        setBehaviorMap(this.behaviorMap);
    }

    @Override
    public Object clone() {
        try {
            // Shallow copy: the clone shares the same BaseReq and map objects with the original.
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }

    @Override
    public void display(StringBuilder sb, int indent) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, indent);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.cmtId, "cmtId");
        jceDisplayer.display(this.objectId, "objectId");
        jceDisplayer.display(this.op, "op");
        jceDisplayer.display(this.behaviorMap, "behaviorMap");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LikeCommentOrReplyReq likeCommentOrReplyReq = (LikeCommentOrReplyReq) obj;
        // All five fields must match; two requests that differ only in op, for example 0 and 1,
        // are unequal.
        return JceUtil.equals(this.baseReq, likeCommentOrReplyReq.baseReq) && JceUtil.equals(this.cmtId, likeCommentOrReplyReq.cmtId) && JceUtil.equals(this.objectId, likeCommentOrReplyReq.objectId) && JceUtil.equals(this.op, likeCommentOrReplyReq.op) && JceUtil.equals(this.behaviorMap, likeCommentOrReplyReq.behaviorMap);
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public Map<String, String> getBehaviorMap() {
        return this.behaviorMap;
    }

    public long getCmtId() {
        return this.cmtId;
    }

    public long getObjectId() {
        return this.objectId;
    }

    public int getOp() {
        return this.op;
    }

    @Override
    public int hashCode() {
        // Built from the same five fields as equals, so equal requests hash alike.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cmtId), JceUtil.hashCode(this.objectId), JceUtil.hashCode(this.op), JceUtil.hashCode(this.behaviorMap)});
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Created before tag 0 is read, because that read needs the template.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, false));
        // The long and int field values passed in select the matching read overloads for tags 1 to
        // 3, all optional.
        setCmtId(jceInputStream.read(this.cmtId, 1, false));
        setObjectId(jceInputStream.read(this.objectId, 2, false));
        setOp(jceInputStream.read(this.op, 3, false));
        // Built once, just before tag 4 is read, and reused by every later read.
        if (cache_behaviorMap == null) {
            cache_behaviorMap = new HashMap<>();
            cache_behaviorMap.put("", "");
        }
        // Raw cast because the reader returns an untyped map.
        setBehaviorMap((Map) jceInputStream.read(cache_behaviorMap, 4, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setBehaviorMap(Map<String, String> map) {
        this.behaviorMap = map;
    }

    public void setCmtId(long cmtId) {
        this.cmtId = cmtId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public void setOp(int op) {
        this.op = op;
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        BaseReq baseReq = this.baseReq;
        // A null baseReq or behaviorMap is left out, while the three numbers are always written; a
        // request built with no BaseReq and no map encodes only tags 1, 2 and 3.
        if (baseReq != null) {
            jceOutputStream.write(baseReq, 0);
        }
        jceOutputStream.write(this.cmtId, 1);
        jceOutputStream.write(this.objectId, 2);
        jceOutputStream.write(this.op, 3);
        Map<String, String> map = this.behaviorMap;
        if (map != null) {
            jceOutputStream.write(map, 4);
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        // The whole encoded request goes into the parcel as a single byte array.
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Stores the given BaseReq and map by reference, not as copies, so the caller's later changes
     * to them show here.
     */
    public LikeCommentOrReplyReq(BaseReq baseReq, long cmtId, long objectId, int op, Map<String, String> map) {
        setBaseReq(baseReq);
        setCmtId(cmtId);
        setObjectId(objectId);
        setOp(op);
        setBehaviorMap(map);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Short name without the com.duowan prefix that fullClassName includes.
     */
    public String className() {
        return "huyahive.LikeCommentOrReplyReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.LikeCommentOrReplyReq";
    }
}
