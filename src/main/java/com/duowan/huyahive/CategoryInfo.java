/*
 * Holds one category's numeric id, name, icon address, type, string id and parent id, and converts
 * it to and from JCE tagged binary using tags 0 to 5 in field order. readFrom marks only tag 0
 * (id) as required. writeTo omits any of the three strings that is null, so a record built with a
 * null string carries no tag for it. writeToParcel and CREATOR carry the same binary inside a
 * Parcel byte array, and no static state is involved.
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

/**
 * 分区信息
 */
public class CategoryInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * 分区ID
     */
    public long id = 0L;

    /**
     * 分区名称
     */
    public String categoryName = "";

    /**
     * 分区ICON地址
     */
    public String categoryIconUrl = "";

    public int type = 0;

    public String strId = "";

    public long parentId = 0L;

    /**
     * Reassigns each field its declared default, so a new instance starts with id, type and
     * parentId at 0 and all three strings empty; CREATOR then fills it through readFrom.
     */
    public CategoryInfo() {
        setId(id);
        setCategoryName(categoryName);
        setCategoryIconUrl(categoryIconUrl);
        setType(type);
        setStrId(strId);
        setParentId(parentId);
    }

    public CategoryInfo(long id, String categoryName, String categoryIconUrl, int type, String strId, long parentId) {
        setId(id);
        setCategoryName(categoryName);
        setCategoryIconUrl(categoryIconUrl);
        setType(type);
        setStrId(strId);
        setParentId(parentId);
    }

    /**
     * Shallow copy through Object.clone. Every field is a primitive or an immutable String, so the
     * copy shares no mutable state; null comes back only if super.clone throws.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }


    public String className() {
        return "huyahive.CategoryInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CategoryInfo";
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
        JceDisplayer _ds = new JceDisplayer(sb, iLevel);
        _ds.display(this.id, "id");
        _ds.display(this.categoryName, "categoryName");
        _ds.display(this.categoryIconUrl, "categoryIconUrl");
        _ds.display(this.type, "type");
        _ds.display(this.strId, "strId");
        _ds.display(this.parentId, "parentId");
    }


    /**
     * After the identity check and the exact-class check, all six fields are compared with
     * JceUtil.equals, so a subclass instance never equals a CategoryInfo.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CategoryInfo other = (CategoryInfo) o;
        return (JceUtil.equals(id, other.id)
                && JceUtil.equals(categoryName, other.categoryName)
                && JceUtil.equals(categoryIconUrl, other.categoryIconUrl)
                && JceUtil.equals(type, other.type)
                && JceUtil.equals(strId, other.strId)
                && JceUtil.equals(parentId, other.parentId));
    }

    /**
     * Arrays.hashCode folds the six field hashes as 31 * result + h, starting from 1; for just h0
     * and h1 that gives 961 + 31 * h0 + h1, so the order of fields changes the hash.
     */
    @Override
    public int hashCode() {

        return Arrays.hashCode(
                new int[]{
                        JceUtil.hashCode(id),
                        JceUtil.hashCode(categoryName),
                        JceUtil.hashCode(categoryIconUrl),
                        JceUtil.hashCode(type),
                        JceUtil.hashCode(strId),
                        JceUtil.hashCode(parentId),
                }
        );
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryIconUrl() {
        return categoryIconUrl;
    }

    public void setCategoryIconUrl(String categoryIconUrl) {
        this.categoryIconUrl = categoryIconUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStrId() {
        return strId;
    }

    public void setStrId(String strId) {
        this.strId = strId;
    }

    public long getParentId() {
        return parentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    /**
     * Tags must match writeTo one for one, and only the id at tag 0 is required. Strings go
     * through readString, while each number passes its current field value, which selects the
     * matching long or int overload of read.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setId(_is.read(this.id, 0, true));
        this.setCategoryName(_is.readString(1, false));
        this.setCategoryIconUrl(_is.readString(2, false));
        this.setType(_is.read(this.type, 3, false));
        this.setStrId(_is.readString(4, false));
        this.setParentId(_is.read(this.parentId, 5, false));
    }

    /**
     * Numbers are always written. Each string is written only when non-null, leaving its tag
     * absent otherwise.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        if (this.categoryName != null) {
            _os.write(this.categoryName, 1);
        }
        if (this.categoryIconUrl != null) {
            _os.write(this.categoryIconUrl, 2);
        }
        _os.write(this.type, 3);
        if (this.strId != null) {
            _os.write(this.strId, 4);
        }
        _os.write(this.parentId, 5);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo into a temporary JceOutputStream and stores the result as one
     * byte array.
     */
    @Override
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _tmpos = new JceOutputStream();
        this.writeTo(_tmpos);
        _os.writeByteArray(_tmpos.toByteArray());
    }



    /**
     * Rebuilds an instance by wrapping the parcel's byte array in a JceInputStream and decoding it
     * into a default-constructed object.
     */
    public static final Creator<CategoryInfo> CREATOR = new Creator<CategoryInfo>() {
        @Override
        public CategoryInfo createFromParcel(Parcel _is) {
            byte _data[] = _is.createByteArray();
            JceInputStream _tmpis = new JceInputStream();
            _tmpis.wrap(_data);
            CategoryInfo ret = new CategoryInfo();
            ret.readFrom(_tmpis);
            return ret;
        }

        @Override
        public CategoryInfo[] newArray(int size) {
            return new CategoryInfo[size];
        }
    };
}
