/*
 * Packs a BaseReq header together with an object type, one String of object ids and an action type
 * into a JCE struct with tags 0 to 3. The header is the only member read as required. The JCE
 * bytes also back the Parcelable members, so parceled copies decode through the same readFrom.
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

public class BatchCheckLikeReq extends JceStruct implements Cloneable, Parcelable {
    /**
     * Prototype header shared by all instances. readFrom creates it once, on first decode, and
     * passes it to the stream only to name the struct type at tag 0.
     */
    static BaseReq cache_baseReq;
    public static final Parcelable.Creator<BatchCheckLikeReq> CREATOR = new Parcelable.Creator<BatchCheckLikeReq>() {
        @Override // android.os.Parcelable.Creator
        public BatchCheckLikeReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            BatchCheckLikeReq batchCheckLikeReq = new BatchCheckLikeReq();
            batchCheckLikeReq.readFrom(jceInputStream);
            return batchCheckLikeReq;
        }

        @Override // android.os.Parcelable.Creator
        public BatchCheckLikeReq[] newArray(int size) {
            return new BatchCheckLikeReq[size];
        }
    };
    public int actType;
    public BaseReq baseReq;
    public String objectIds;
    public int objectType;

    /**
     * A new request has a null header, zero for both ints and an empty objectIds. writeTo writes
     * the header without the null check it applies to objectIds.
     */
    public BatchCheckLikeReq() {
        this.baseReq = null;
        this.objectType = 0;
        this.objectIds = "";
        this.actType = 0;
        setBaseReq(this.baseReq);
        setObjectType(this.objectType);
        setObjectIds(this.objectIds);
        setActType(this.actType);
    }

    /**
     * Starts from the defaults, then applies every argument through its setter. The BaseReq
     * argument is stored by reference, so later changes to that header object show through this
     * request.
     */
    public BatchCheckLikeReq(BaseReq baseReq, int objectType, String objectIds, int actType) {
        this.baseReq = null;
        this.objectType = 0;
        this.objectIds = "";
        this.actType = 0;
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectIds(objectIds);
        setActType(actType);
    }

    @Override // java.lang.Object
    public Object clone() {
        try {
            // If cloning is refused, callers get null rather than an exception.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void display(StringBuilder sb, int level) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);
        jceDisplayer.display(this.baseReq, "baseReq");
        jceDisplayer.display(this.objectType, "objectType");
        jceDisplayer.display(this.objectIds, "objectIds");
        jceDisplayer.display(this.actType, "actType");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BatchCheckLikeReq batchCheckLikeReq = (BatchCheckLikeReq) obj;
        return JceUtil.equals(this.baseReq, batchCheckLikeReq.baseReq) && JceUtil.equals(this.objectType, batchCheckLikeReq.objectType) && JceUtil.equals(this.objectIds, batchCheckLikeReq.objectIds) && JceUtil.equals(this.actType, batchCheckLikeReq.actType);
    }

    public String className() {
        return "huyahive.BatchCheckLikeReq";
    }

    public int getActType() {
        return this.actType;
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public String getObjectIds() {
        return this.objectIds;
    }

    public int getObjectType() {
        return this.objectType;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Hashes the same four fields that equals compares, in the same order, using
        // Arrays.hashCode over their JceUtil hashes.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.objectType), JceUtil.hashCode(this.objectIds), JceUtil.hashCode(this.actType)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is read as required, so a stream without a header fails to decode. The other reads
        // are optional, and the two int reads fall back to their current field values.
        setBaseReq((BaseReq) jceInputStream.read(cache_baseReq, 0, true));
        setObjectType(jceInputStream.read(this.objectType, 1, false));
        setObjectIds(jceInputStream.readString(2, false));
        setActType(jceInputStream.read(this.actType, 3, false));
    }

    public void setActType(int actType) {
        this.actType = actType;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setObjectIds(String objectIds) {
        this.objectIds = objectIds;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // These tags must match readFrom: 0 for the header, 1 for objectType, 2 for objectIds and
        // 3 for actType. Both ints are always written; the String is written only when non-null.
        jceOutputStream.write(this.baseReq, 0);
        jceOutputStream.write(this.objectType, 1);
        String objectIds = this.objectIds;
        if (objectIds != null) {
            jceOutputStream.write(objectIds, 2);
        }
        jceOutputStream.write(this.actType, 3);
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.BatchCheckLikeReq";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // CREATOR reverses this through createByteArray and readFrom, so both directions depend on
        // the same tag layout.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
