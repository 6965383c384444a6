package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 获取热门评论列表请求结构体
 */
public class ListHotCmtsReq extends JceStruct implements Cloneable, Parcelable {

    /**
     * Setters store whatever they are given, with no null or range check, so a null baseReq or a
     * zero or negative pageSize is kept and sent as is.
     */
    public BaseReq baseReq = null;

    /**
     * 对象类型
     */
    public int objectType = 0;

    /**
     * 对象id
     */
    public long objectId = 0;

    /**
     * 翻页游标
     */
    public long cursor = 0;

    /**
     * 每页条数
     */
    public int pageSize = 0;

    /**
     * Field initializers run before this body, so each setter gets its declared default: baseReq
     * null and every number 0. createFromParcel builds through this constructor before calling
     * readFrom.
     */
    public ListHotCmtsReq() {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setCursor(cursor);
        setPageSize(pageSize);
    }

    public ListHotCmtsReq(BaseReq baseReq, int objectType, long objectId, long cursor, int pageSize) {
        setBaseReq(baseReq);
        setObjectType(objectType);
        setObjectId(objectId);
        setCursor(cursor);
        setPageSize(pageSize);
    }

    /**
     * Creates a shallow copy of this <code>JceStruct</code> object.
     *
     * @return a shallow copy of this <code>JceStruct</code> object, or null if cloning fails.
     */
    public Object clone() {
        Object o = null;
        try {
            // The copy shares the same baseReq object with this one, so changing that object's
            // fields shows in both.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Same name as fullClassName but without the "com.duowan." prefix.
     */
    public String className() {
        return "huyahive.ListHotCmtsReq";
    }


    /**
     * This method can be used to display/print this object in a user defined
     * way.
     *
     * @param sb the <code>StringBuilder</code> object in which the formatted
     *           content of this <code>JceStruct</code> is appended.
     * @param l  an <code>int</code> indicating the indentation level of this
     *           <code>JceStruct</code> tree structure.
     */
    public void display(StringBuilder sb, int l) {
        JceDisplayer jd = new JceDisplayer(sb, l);
        jd.display(baseReq, "baseReq");
        jd.display(objectType, "objectType");
        jd.display(objectId, "objectId");
        jd.display(cursor, "cursor");
        jd.display(pageSize, "pageSize");
    }


    /**
     * This method can be used to compare two <code>com.duowan.huyahive.ListHotCmtsReq</code> objects.
     * It compares all fields of this object with those of the given object.
     *
     * @param obj an <code>Object</code> reference for comparison.
     * @return <code>true</code> if the state of this <code>com.duowan.huyahive.ListHotCmtsReq</code> object matches the
     * state of input  object.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }


        if (null == obj) {
            return false;
        }

        // getClass rather than instanceof, so a subclass instance never equals a ListHotCmtsReq,
        // even with equal fields.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ListHotCmtsReq other = (ListHotCmtsReq) obj;

        // Keep this field list in step with hashCode. A field compared here but left out there, or
        // the reverse, breaks hash-based collections.
        return
                JceUtil.equals(baseReq, other.baseReq) &&
                        JceUtil.equals(objectType, other.objectType) &&
                        JceUtil.equals(objectId, other.objectId) &&
                        JceUtil.equals(cursor, other.cursor) &&
                        JceUtil.equals(pageSize, other.pageSize);
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ListHotCmtsReq";
    }


    public BaseReq getBaseReq() {
        return baseReq;
    }


    public long getCursor() {
        return cursor;
    }


    public long getObjectId() {
        return objectId;
    }

    /**
     * 对象类型
     */
    public int getObjectType() {
        return objectType;
    }


    public int getPageSize() {
        return pageSize;
    }


    /**
     * This method returns the hashcode for this
     * <code>com.duowan.huyahive.ListHotCmtsReq</code> object.
     * Can be used by JDK API for collection management.
     *
     * @return the hashcode of this <code>com.duowan.huyahive.ListHotCmtsReq</code> object.
     */
    public int hashCode() {
        // Arrays.hashCode depends on element order, so reordering these entries changes every hash
        // value.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(baseReq),
                JceUtil.hashCode(objectType),
                JceUtil.hashCode(objectId),
                JceUtil.hashCode(cursor),
                JceUtil.hashCode(pageSize)
        });
    }


    /**
     * This method is used by the JCE engine to deserialize the other associated
     * <code>JceStruct</code> objects and primitive objects from the input
     * <code>JceInputStream</code> object.
     *
     * @param _is the input <code>JceInputStream</code> object.
     * @see JceInputStream
     */
    public void readFrom(JceInputStream _is) {
        // The template is made on the first read and then shared by every instance of this class.
        if (null == cache_baseReq) {
            cache_baseReq = new BaseReq();
        }
        // Each field uses the same number here as in writeTo, baseReq 0 through pageSize 4, in the
        // same order. Change both methods together.
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, false));

        this.setObjectType(_is.read(this.objectType, 1, false));

        this.setObjectId(_is.read(this.objectId, 2, false));

        this.setCursor(_is.read(this.cursor, 3, false));

        this.setPageSize(_is.read(this.pageSize, 4, false));

    }


    public void setBaseReq(BaseReq baseReq) {
        this.baseReq = baseReq;
    }


    public void setCursor(long cursor) {
        this.cursor = cursor;
    }


    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    /**
     * 对象类型
     */
    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }


    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }


    /**
     * This method is used by the JCE engine to serialize this
     * <code>JceStruct</code> object, as well as other associated
     * <code>JceStruct</code> objects and primitive objects, to the
     * output <code>JceOutputStream</code> object.
     *
     * @param _os the output <code>JceOutputStream</code> object.
     * @see JceOutputStream
     */
    public void writeTo(JceOutputStream _os) {
        // A null baseReq is left out of the output. The four numeric fields are always written,
        // zeros included.
        if (null != this.baseReq) {
            _os.write(this.baseReq, 0);
        }

        _os.write(this.objectType, 1);

        _os.write(this.objectId, 2);

        _os.write(this.cursor, 3);

        _os.write(this.pageSize, 4);

    }


    /**
     * Parcelable's methods
     */
    public int describeContents() {
        // No file descriptors are written to the parcel, so the flags are 0.
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The whole struct goes into the parcel as one byte array, which createFromParcel reads
        // back with createByteArray. The two sides must stay paired.
        com.duowan.taf.jce.JceOutputStream jos = new com.duowan.taf.jce.JceOutputStream();
        this.writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Parcelable.Creator<ListHotCmtsReq> CREATOR = new Parcelable.Creator<ListHotCmtsReq>() {
        public ListHotCmtsReq createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.wrap(bytes);
            ListHotCmtsReq t = new ListHotCmtsReq();
            t.readFrom(jis);
            return t;
        }

        public ListHotCmtsReq[] newArray(int i) {
            return new ListHotCmtsReq[i];
        }

    };

    /**
     * Template instance used by readFrom.
     */
    static BaseReq cache_baseReq;
}
