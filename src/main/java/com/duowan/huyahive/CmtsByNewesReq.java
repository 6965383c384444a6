/*
 * Describes a cursor-based page request as a JCE struct. It holds an optional BaseReq at tag 0,
 * then int objectType, long objectId, long cursor and int pageSize at tags 1 to 4. writeTo and
 * readFrom walk these tags in the same order, and the Parcelable methods wrap that same encoding
 * in one byte array. baseReq is the only field that can be absent from an encoded request.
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

public class CmtsByNewesReq extends JceStruct implements Cloneable, Parcelable {
    public CmtsByNewesReq() {
        // Only baseReq is set explicitly; the other calls copy each field onto itself, leaving
        // objectType, objectId, cursor and pageSize at zero.
        setBaseReq(null);
        setObjectType(objectType);
        setObjectId(objectId);
        setCursor(cursor);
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

    public long cursor = 0L;

    public long getCursor() {
        return cursor;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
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
        // A CloneNotSupportedException is swallowed, so a failure shows up as a null return.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public CmtsByNewesReq(BaseReq baseReq, int objectType, long objectId, long cursor, int pageSize) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setCursor(cursor);
        setPageSize(pageSize);
    }

    public String className() {
        return "huyahive.CmtsByNewesReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtsByNewesReq";
    }

    public void writeTo(JceOutputStream _os) {
        // baseReq is written only when present, while the four primitives are written every time,
        // zero included; a cursor of 0 still yields tag 3 in the output.
        if (null != baseReq) {
            _os.write(baseReq, 0);
        }
        _os.write(objectType, 1);
        _os.write(objectId, 2);
        _os.write(cursor, 3);
        _os.write(pageSize, 4);
    }

    /**
     * One static template for all instances, built on the first readFrom, telling the stream which
     * struct to decode at tag 0.
     */
    static BaseReq cache_baseReq;

    public void readFrom(JceInputStream _is) {
        if (null == cache_baseReq) {
            cache_baseReq = new BaseReq();
        }
        // Every read passes false for required, so a stream without some tag decodes without an
        // exception.
        setBaseReq((BaseReq) _is.read(cache_baseReq, 0, false));
        setObjectType(_is.read(objectType, 1, false));
        setObjectId(_is.read(objectId, 2, false));
        // Supplying cursor itself as the default means a missing tag 3 leaves the value this
        // object already held.
        setCursor(_is.read(cursor, 3, false));
        setPageSize(_is.read(pageSize, 4, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseReq, "baseReq");
        _ds.display(objectType, "objectType");
        _ds.display(objectId, "objectId");
        _ds.display(cursor, "cursor");
        _ds.display(pageSize, "pageSize");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        CmtsByNewesReq _o = (CmtsByNewesReq) o;
        // Equality needs all five fields to match, so requests for the same object with different
        // cursors stay distinct.
        return (JceUtil.equals(baseReq, _o.baseReq)
                && JceUtil.equals(objectType, _o.objectType)
                && JceUtil.equals(objectId, _o.objectId)
                && JceUtil.equals(cursor, _o.cursor)
                && JceUtil.equals(pageSize, _o.pageSize));
    }

    public int hashCode() {
        // Arrays.hashCode starts at 1 and multiplies by 31 before each add; if all five field
        // hashes were 0 the result would be 31^5 = 28629151.
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(baseReq),
                JceUtil.hashCode(objectType),
                JceUtil.hashCode(objectId),
                JceUtil.hashCode(cursor),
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

    public static final Creator<CmtsByNewesReq> CREATOR = new Creator<CmtsByNewesReq>() {
        @Override
        public CmtsByNewesReq[] newArray(int i) {
            return new CmtsByNewesReq[i];
        }

        @Override
        public CmtsByNewesReq createFromParcel(Parcel parcel) {
            // createByteArray mirrors the writeByteArray call in writeToParcel, and the bytes are
            // then decoded with readFrom into a new default instance.
            byte[] ba = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(ba);
            CmtsByNewesReq mail = new CmtsByNewesReq();
            mail.readFrom(_is);
            return mail;
        }
    };
}
