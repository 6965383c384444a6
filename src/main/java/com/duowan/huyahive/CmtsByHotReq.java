/*
 * Describes a paged query as a JCE struct: an optional BaseReq at tag 0, then int objectType, long
 * objectId, int pageIndex and int pageSize at tags 1 to 4. writeTo emits these tags in order, and
 * readFrom reads them back in the same order. The Parcel methods carry the same encoded bytes.
 * Only baseReq can be missing from the output, since the four primitives are written every time.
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

public class CmtsByHotReq extends JceStruct implements Cloneable, Parcelable {
    public CmtsByHotReq() {
        // Apart from baseReq, each call re-stores the field's own initializer value, so the
        // numbers all start at zero.
        setBaseReq(null);
        setObjectType(objectType);
        setObjectId(objectId);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
    }

    // 基础rpc参数
    public BaseReq baseReq = null;

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public int objectType = 0;

    public int getObjectType() {
        return objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long objectId = 0L;

    public long getObjectId() {
        return objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public int pageIndex = 0;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int pageSize = 0;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public Object clone() {
        // If super.clone() throws, the catch is empty and null is returned.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public CmtsByHotReq(BaseReq baseReq, int objectType, long objectId, int pageIndex, int pageSize) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setPageIndex(pageIndex);
        setPageSize(pageSize);
    }

    public String className() {
        return "huyahive.CmtsByHotReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtsByHotReq";
    }

    /**
     * For example, baseReq null, objectType 1, objectId 42, pageIndex 0 and pageSize 20 write tags
     * 1 to 4 only; pageIndex 0 is still written, because primitive fields have no null check.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != baseReq) {
            _os.write(baseReq, 0);
        }
        _os.write(objectType, 1);
        _os.write(objectId, 2);
        _os.write(pageIndex, 3);
        _os.write(pageSize, 4);
    }

    /**
     * Shared across all instances and created on first use; it serves only as the type template
     * for tag 0.
     */
    static BaseReq cache_baseReq;

    public void readFrom(JceInputStream _is) {
        if (null == cache_baseReq) {
            cache_baseReq = new BaseReq();
        }
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, false));
        // The current field value is handed to the stream as the fallback for a missing tag; in a
        // fresh instance that value is zero.
        setObjectType(_is.read(objectType, 1, false));
        setObjectId(_is.read(objectId, 2, false));
        setPageIndex(_is.read(pageIndex, 3, false));
        setPageSize(_is.read(pageSize, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseReq, "baseReq");
        _ds.display(objectType, "objectType");
        _ds.display(objectId, "objectId");
        _ds.display(pageIndex, "pageIndex");
        _ds.display(pageSize, "pageSize");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        CmtsByHotReq _o = (CmtsByHotReq) o;
        // JceUtil.equals compares the primitives by value and baseReq as an object, so two
        // requests that differ only in pageIndex are not equal.
        return (JceUtil.equals(baseReq, _o.baseReq)
                && JceUtil.equals(objectType, _o.objectType)
                && JceUtil.equals(objectId, _o.objectId)
                && JceUtil.equals(pageIndex, _o.pageIndex)
                && JceUtil.equals(pageSize, _o.pageSize));
    }

    public int hashCode() {
        // The five field hashes are combined in declaration order by Arrays.hashCode, so the
        // result depends on which field holds which value.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(baseReq),
                JceUtil.hashCode(objectType),
                JceUtil.hashCode(objectId),
                JceUtil.hashCode(pageIndex),
                JceUtil.hashCode(pageSize)});
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Creator<CmtsByHotReq> CREATOR = new Creator<CmtsByHotReq>() {
        @Override
        public CmtsByHotReq[] newArray(int i) {
            return new CmtsByHotReq[i];
        }

        @Override
        public CmtsByHotReq createFromParcel(Parcel parcel) {
            // Decodes the byte array from writeToParcel into a new instance via readFrom, keeping
            // the tag order of writeTo.
            byte[] ba = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(ba);
            CmtsByHotReq mail = new CmtsByHotReq();
            mail.readFrom(_is);
            return mail;
        }
    };
}
