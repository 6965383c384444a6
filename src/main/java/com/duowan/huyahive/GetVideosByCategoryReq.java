/*
 * Holds a request of a BaseReq, cursor, categoryId, pageSize and a string categoryStrId, and
 * converts it to and from the JCE tagged binary format under tags 0 to 4. writeTo writes the tags
 * in order and readFrom reads them back in that order, requiring only tag 0. The string at tag 4
 * is the one field that writeTo skips when null. The Parcelable members reuse this encoding:
 * writeToParcel stores the JCE bytes as one byte array and CREATOR decodes them into a new
 * instance, with a static BaseReq read template shared by all instances.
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

public class GetVideosByCategoryReq extends JceStruct implements Cloneable, Parcelable {

    //分类分页相关
    public BaseReq baseReq = null;
    public long cursor = 0;
    public long categoryId = 0;
    public int pageSize = 0;
    /**
     * Starts as the empty string rather than null, so writeTo emits tag 4 unless a caller sets
     * this field to null.
     */
    public String categoryStrId = "";

    /**
     * Type template for decoding tag 0; created on the first readFrom and shared by every
     * instance.
     */
    static BaseReq cache_baseReq;

    /**
     * Passes each field default back through its setter, leaving baseReq null, the numbers 0 and
     * categoryStrId empty.
     */
    public GetVideosByCategoryReq() {

        setBaseReq(baseReq);
        setCursor(cursor);
        setCategoryId(categoryId);
        setPageSize(pageSize);
        setCategoryStrId(categoryStrId);
    }

    /**
     * Calls the superclass clone; a CloneNotSupportedException is caught and null is returned.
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
        _ds.display(this.categoryId, "categoryId");
        _ds.display(this.pageSize, "pageSize");
        _ds.display(this.categoryStrId, "categoryStrId");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            GetVideosByCategoryReq t = (GetVideosByCategoryReq) o;
            // All five fields, including the string, are compared; hashCode uses the same five,
            // keeping equals and hashCode consistent.
            return JceUtil.equals(this.baseReq, t.baseReq) && JceUtil.equals(this.cursor, t.cursor) && JceUtil.equals(this.categoryId, t.categoryId) && JceUtil.equals(this.pageSize, t.pageSize) && JceUtil.equals(this.categoryStrId, t.categoryStrId);
        } else {
            return false;
        }
    }

    public String className() {
        return "huyahive.GetVideosByCategoryReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetVideosByCategoryReq";
    }

    public BaseReq getBaseReq() {
        return this.baseReq;
    }

    public long getCategoryId() {
        return this.categoryId;
    }

    public String getCategoryStrId() {
        return this.categoryStrId;
    }

    public long getCursor() {
        return this.cursor;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public int hashCode() {
        // Arrays.hashCode computes result = 31 * result + h from a start of 1; with field hashes
        // 0, 0, 0, 0, 1 the result is 31^5 + 1 = 28629152.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.baseReq), JceUtil.hashCode(this.cursor), JceUtil.hashCode(this.categoryId), JceUtil.hashCode(this.pageSize), JceUtil.hashCode(this.categoryStrId)});
    }

    public void readFrom(JceInputStream _is) {
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }

        // Only tag 0 is read with the required flag true; tags 1 to 3 pass false with the current
        // field value as the default.
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        this.setCursor(_is.read(this.cursor, 1, false));
        this.setCategoryId(_is.read(this.categoryId, 2, false));
        this.setPageSize(_is.read(this.pageSize, 3, false));
        // The string is read with readString and the required flag false; unlike the numeric
        // reads, no current value is passed in.
        this.setCategoryStrId(_is.readString(4, false));
    }

    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryStrId(String categoryStrId) {
        this.categoryStrId = categoryStrId;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Tags 0 to 3 are written in the order readFrom reads them; tag 4 follows only when
     * categoryStrId is non-null.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(this.baseReq, 0);
        _os.write(this.cursor, 1);
        _os.write(this.categoryId, 2);
        _os.write(this.pageSize, 3);
        if (this.categoryStrId != null) {
            _os.write(this.categoryStrId, 4);
        }

    }

    /**
     * Stores all five arguments through the setters as given, including a null categoryStrId,
     * which writeTo then omits.
     */
    public GetVideosByCategoryReq(BaseReq baseReq, long cursor, long categoryId, int pageSize, String categoryStrId) {
        setBaseReq(baseReq);
        setCursor(cursor);
        setCategoryId(categoryId);
        setPageSize(pageSize);
        setCategoryStrId(categoryStrId);
    }

    public static final Creator<GetVideosByCategoryReq> CREATOR = new Creator<GetVideosByCategoryReq>() {

        public GetVideosByCategoryReq createFromParcel(Parcel source) {
            // Rebuilds an instance from the one byte array written by writeToParcel by wrapping it
            // in a JCE stream and calling readFrom.
            byte[] readBuff = source.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(readBuff);
            GetVideosByCategoryReq result = new GetVideosByCategoryReq();
            result.readFrom(jceInputStream);
            return result;
        }

        public GetVideosByCategoryReq[] newArray(int size) {
            return new GetVideosByCategoryReq[size];
        }
    };

    /**
     * flags is ignored; the request is encoded by writeTo and written to the parcel as one byte
     * array.
     */
    public void writeToParcel(Parcel dest, int flags) {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        byte[] bytes = _os.toByteArray();
        dest.writeByteArray(bytes);
    }

    public int describeContents() {
        // 0 since the parcel holds only a byte array and no file descriptors.
        return 0;
    }
}
