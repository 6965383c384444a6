/*
 * Carries a response made of a BaseRsp status at tag 0 and a list of Long object ids at tag 1,
 * encoded as a JCE struct. Both members are optional: writeTo skips nulls, and readFrom tolerates
 * missing tags. The Parcelable members move the same JCE bytes through a Parcel, so readFrom and
 * writeTo define both forms.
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

public class BatchCheckLikeRsp extends JceStruct implements Cloneable, Parcelable {
    /**
     * Decode prototypes shared by all instances and built lazily in readFrom. One is a BaseRsp
     * that names the struct type at tag 0; the other is a one-element list that names the element
     * type at tag 1.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<Long> cache_objectIds;
    public static final Parcelable.Creator<BatchCheckLikeRsp> CREATOR = new Parcelable.Creator<BatchCheckLikeRsp>() {
        @Override // android.os.Parcelable.Creator
        public BatchCheckLikeRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            BatchCheckLikeRsp batchCheckLikeRsp = new BatchCheckLikeRsp();
            batchCheckLikeRsp.readFrom(jceInputStream);
            return batchCheckLikeRsp;
        }

        @Override // android.os.Parcelable.Creator
        public BatchCheckLikeRsp[] newArray(int size) {
            return new BatchCheckLikeRsp[size];
        }
    };
    public BaseRsp baseRsp;
    /**
     * Null on a new instance, in which case writeTo omits tag 1.
     */
    public ArrayList<Long> objectIds;

    public BatchCheckLikeRsp() {
        this.baseRsp = null;
        this.objectIds = null;
        setBaseRsp(this.baseRsp);
        setObjectIds(this.objectIds);
    }

    /**
     * The list argument is stored by reference, so the caller's later edits to it show through
     * this response.
     */
    public BatchCheckLikeRsp(BaseRsp baseRsp, ArrayList<Long> objectIds) {
        this.baseRsp = null;
        this.objectIds = null;
        setBaseRsp(baseRsp);
        setObjectIds(objectIds);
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
        jceDisplayer.display(this.baseRsp, "baseRsp");
        jceDisplayer.display(this.objectIds, "objectIds");
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BatchCheckLikeRsp batchCheckLikeRsp = (BatchCheckLikeRsp) obj;
        // Equality, like hashCode, covers only the header and the id list.
        return JceUtil.equals(this.baseRsp, batchCheckLikeRsp.baseRsp) && JceUtil.equals(this.objectIds, batchCheckLikeRsp.objectIds);
    }

    public String className() {
        return "huyahive.BatchCheckLikeRsp";
    }

    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    public ArrayList<Long> getObjectIds() {
        return this.objectIds;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // With member hashes a and b, the result is 31*(31+a)+b; for example, a=0 and b=0 give
        // 961.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseRsp), JceUtil.hashCode(this.objectIds)});
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) jceInputStream.read(cache_baseRsp, 0, false));
        if (cache_objectIds == null) {
            cache_objectIds = new ArrayList<>();
            // sample element that tells the stream the list's element type
            cache_objectIds.add(0L);
        }
        // The decoded value is cast to the raw ArrayList type and stored unchecked, so its element
        // type rests on the Long sample element in the prototype.
        setObjectIds((ArrayList) jceInputStream.read(cache_objectIds, 1, false));
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    public void setObjectIds(ArrayList<Long> objectIds) {
        this.objectIds = objectIds;
    }

    @Override // com.duowan.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // Each member is written only when non-null, so a fresh instance with both members null
        // encodes to no fields at all.
        BaseRsp baseRsp = this.baseRsp;
        if (baseRsp != null) {
            jceOutputStream.write(baseRsp, 0);
        }
        ArrayList<Long> objectIds = this.objectIds;
        if (objectIds != null) {
            jceOutputStream.write(objectIds, 1);
        }
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String fullClassName() {
        return "com.duowan.huyahive.BatchCheckLikeRsp";
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // createFromParcel decodes this array through readFrom, so the parceled and wire forms
        // share one layout.
        JceOutputStream jceOutputStream = new JceOutputStream();
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }
}
