/*
 * Holds a request of a BaseReq plus cursor, userId, sortType and pageSize, and converts it to and
 * from the JCE tagged binary format under tags 0 to 4. writeTo emits all five tags in order and
 * readFrom reads them back in the same order, with only tag 0 read as required. The Parcelable
 * members wrap the same encoding: writeToParcel stores the JCE bytes as one byte array and CREATOR
 * decodes them into a new instance. A static BaseReq template for decoding is created on the first
 * read and shared by all instances.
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

public class GetTrendsByUserReq extends JceStruct implements Cloneable, Parcelable {

    public BaseReq baseReq = null;
    public long cursor = 0;
    public long userId = 0;
    public int sortType = 0;
    public int pageSize = 0;

    /**
     * Type template for decoding tag 0; created lazily in readFrom and shared by every instance.
     */
    static BaseReq cache_baseReq;

    /**
     * Re-applies the field defaults through the setters, leaving baseReq null and every number at
     * 0.
     */
    public GetTrendsByUserReq() {
        setBaseReq(baseReq);
        setCursor(cursor);
        setUserId(userId);
        setSortType(sortType);
        setPageSize(pageSize);
    }

    /**
     * Delegates to the superclass clone; if that throws CloneNotSupportedException the exception
     * is dropped and null is returned.
     */
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            ;
        }

        return o;
    }

    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(this.baseReq, "baseReq");
        _ds.display(this.cursor, "cursor");
        _ds.display(this.userId, "userId");
        _ds.display(this.sortType, "sortType");
        _ds.display(this.pageSize, "pageSize");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetTrendsByUserReq t = (GetTrendsByUserReq) o;
            // All five fields must match under JceUtil.equals; hashCode covers the same five,
            // which keeps the two consistent.
            return JceUtil.equals(this.baseReq, t.baseReq) && JceUtil.equals(this.cursor, t.cursor) && JceUtil.equals(this.userId, t.userId) && JceUtil.equals(this.sortType, t.sortType) && JceUtil.equals(this.pageSize, t.pageSize);
        } else {
            return false;
        }
    }

    public String className() {
        return "huyahive.GetTrendsByUserReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetTrendsByUserReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public long getCursor() {
        return this.cursor;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int getSortType() {
        return this.sortType;
    }

    public long getUserId() {
        return this.userId;
    }

    public int hashCode() {
        // Arrays.hashCode starts at 1 and applies result = 31 * result + h per field; for field
        // hashes 1, 0, 0, 0, 0 it gives 32 * 31^4 = 29552672.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.userId), JceUtil.hashCode(this.sortType), JceUtil.hashCode(this.pageSize)});
    }

    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }

        // Tag 0 is read with the required flag true, unlike tags 1 to 4, which pass false and the
        // current field value as the default.
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        this.setCursor(_is.read(this.cursor, 1, false));
        this.setUserId(_is.read(this.userId, 2, false));
        this.setSortType(_is.read(this.sortType, 3, false));
        this.setPageSize(_is.read(this.pageSize, 4, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void writeTo(JceOutputStream _os) {
        // Writes the five tags in the order 0 to 4 that readFrom expects; changing a tag number
        // here needs the same change in readFrom.
        _os.write(this.baseReq, 0);
        _os.write(this.cursor, 1);
        _os.write(this.userId, 2);
        _os.write(this.sortType, 3);
        _os.write(this.pageSize, 4);
    }

    /**
     * Assigns all five values through the setters; the BaseReq reference is stored as given and no
     * value is range-checked.
     */
    public GetTrendsByUserReq(BaseReq baseReq, long cursor, long userId, int sortType, int pageSize) {
        setBaseReq(baseReq);
        setCursor(cursor);
        setUserId(userId);
        setSortType(sortType);
        setPageSize(pageSize);
    }

    public static final Creator<GetTrendsByUserReq> CREATOR = new Creator<GetTrendsByUserReq>() {

        public GetTrendsByUserReq createFromParcel(Parcel source) {
            // Reverses writeToParcel: takes the one byte array from the parcel, wraps it in a JCE
            // stream and fills a new instance through readFrom.
            byte[] readBuff = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(readBuff);
            GetTrendsByUserReq result = new GetTrendsByUserReq();
            result.readFrom(jceInputStream);
            return result;
        }

        public GetTrendsByUserReq[] newArray(int size) {
            return new GetTrendsByUserReq[size];
        }
    };

    /**
     * flags is ignored; the request is serialized by writeTo and written as a single byte array.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        byte[] bytes = _os.toByteArray();
        dest.writeByteArray(bytes);
    }

    public int describeContents() {
        // 0 since the parcel holds only a byte array, with no file descriptors.
        return 0;
    }
}
