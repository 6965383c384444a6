/*
 * Describes one channel with eleven fields and converts it to and from JCE tagged binary, using
 * tags 0 to 10 in declaration order. readFrom asks for no tag as required, including the id at tag
 * 0. writeTo always emits the five int fields but only the non-null ones among the six strings.
 * writeToParcel and CREATOR wrap that same binary in a Parcel byte array, and the class keeps no
 * static state.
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
 * 频道信息
 */
public class ChannelInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * 频道ID
     */
    public int id = 0;

    /**
     * 频道名称
     */
    public String name = "";

    /**
     * 频道标识
     */
    public String code = "";

    /**
     * 频道封面
     */
    public String icon = "";

    /**
     * 频道描述
     */
    public String intro = "";

    /**
     * 父频道ID
     */
    public int parentId = 0;

    /**
     * 主分组的频道id
     */
    public String mainChannelId = "";

    /**
     * Stored as an int rather than a boolean and carried at tag 7; this class makes no range check
     * on it.
     */
    public int isAggregate = 0;

    /**
     * 权重值
     */
    public int weight = 0;

    /**
     * 拓展参数
     */
    public String extendParams = "";

    /**
     * 频道状态
     */
    public int status = 0;

    /**
     * Reassigns the declared defaults, leaving every number at 0 and every string empty;
     * createFromParcel starts from this state before readFrom overwrites it.
     */
    public ChannelInfo() {
        setId(id);
        setName(name);
        setCode(code);
        setIcon(icon);
        setIntro(intro);
        setParentId(parentId);
        setMainChannelId(mainChannelId);
        setIsAggregate(isAggregate);
        setWeight(weight);
        setExtendParams(extendParams);
        setStatus(status);
    }

    /**
     * Takes the eleven values in tag order, id at tag 0 through status at tag 10, and stores them
     * through the setters without validation; null strings are accepted and are later skipped by
     * writeTo.
     */
    public ChannelInfo(int id, String name, String code, String icon, String intro, int parentId, String mainChannelId, int isAggregate, int weight, String extendParams, int status) {
        setId(id);
        setName(name);
        setCode(code);
        setIcon(icon);
        setIntro(intro);
        setParentId(parentId);
        setMainChannelId(mainChannelId);
        setIsAggregate(isAggregate);
        setWeight(weight);
        setExtendParams(extendParams);
        setStatus(status);
    }

    /**
     * Shallow copy through Object.clone. All fields are ints or immutable Strings, so original and
     * copy can change independently; null is returned only if super.clone throws.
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
        return "huyahive.ChannelInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ChannelInfo";
    }

    /**
     * Appends every field under its own name at indentation level iLevel, in tag order, so a field
     * added to the class needs a line here as well.
     */
    @Override
    public void display(StringBuilder sb, int iLevel) {
        JceDisplayer _ds = new JceDisplayer(sb, iLevel);
        _ds.display(this.id, "id");
        _ds.display(this.name, "name");
        _ds.display(this.code, "code");
        _ds.display(this.icon, "icon");
        _ds.display(this.intro, "intro");
        _ds.display(this.parentId, "parentId");
        _ds.display(this.mainChannelId, "mainChannelId");
        _ds.display(this.isAggregate, "isAggregate");
        _ds.display(this.weight, "weight");
        _ds.display(this.extendParams, "extendParams");
        _ds.display(this.status, "status");
    }


    /**
     * Requires the exact same class and then all eleven fields equal through JceUtil.equals; the
     * first mismatch ends the check.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ChannelInfo other = (ChannelInfo) o;
        return (JceUtil.equals(id, other.id)
                && JceUtil.equals(name, other.name)
                && JceUtil.equals(code, other.code)
                && JceUtil.equals(icon, other.icon)
                && JceUtil.equals(intro, other.intro)
                && JceUtil.equals(parentId, other.parentId)
                && JceUtil.equals(mainChannelId, other.mainChannelId)
                && JceUtil.equals(isAggregate, other.isAggregate)
                && JceUtil.equals(weight, other.weight)
                && JceUtil.equals(extendParams, other.extendParams)
                && JceUtil.equals(status, other.status));
    }

    /**
     * Hashes the same eleven fields that equals compares, folded by Arrays.hashCode as 31 * result
     * + h from a start of 1. Equal channels therefore always hash alike.
     */
    @Override
    public int hashCode() {

        return Arrays.hashCode(
                new int[]{
                        JceUtil.hashCode(id),
                        JceUtil.hashCode(name),
                        JceUtil.hashCode(code),
                        JceUtil.hashCode(icon),
                        JceUtil.hashCode(intro),
                        JceUtil.hashCode(parentId),
                        JceUtil.hashCode(mainChannelId),
                        JceUtil.hashCode(isAggregate),
                        JceUtil.hashCode(weight),
                        JceUtil.hashCode(extendParams),
                        JceUtil.hashCode(status),
                }
        );
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getMainChannelId() {
        return mainChannelId;
    }

    public void setMainChannelId(String mainChannelId) {
        this.mainChannelId = mainChannelId;
    }

    public int getIsAggregate() {
        return isAggregate;
    }

    public void setIsAggregate(int isAggregate) {
        this.isAggregate = isAggregate;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public String getExtendParams() {
        return extendParams;
    }

    public void setExtendParams(String extendParams) {
        this.extendParams = extendParams;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Reads tags 0 to 10 in the same order writeTo emits them, all as optional. Each int read
     * passes the current field value, which picks the int overload; strings use readString.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        this.setId(_is.read(this.id, 0, false));
        this.setName(_is.readString(1, false));
        this.setCode(_is.readString(2, false));
        this.setIcon(_is.readString(3, false));
        this.setIntro(_is.readString(4, false));
        this.setParentId(_is.read(this.parentId, 5, false));
        this.setMainChannelId(_is.readString(6, false));
        this.setIsAggregate(_is.read(this.isAggregate, 7, false));
        this.setWeight(_is.read(this.weight, 8, false));
        this.setExtendParams(_is.readString(9, false));
        this.setStatus(_is.read(this.status, 10, false));
    }

    /**
     * The five ints are always written, and each of the six strings only when non-null. For
     * example, a channel whose intro is null emits tags 0 to 3 and 5 to 10, with no tag 4.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.id, 0);
        if (this.name != null) {
            _os.write(this.name, 1);
        }
        if (this.code != null) {
            _os.write(this.code, 2);
        }
        if (this.icon != null) {
            _os.write(this.icon, 3);
        }
        if (this.intro != null) {
            _os.write(this.intro, 4);
        }
        _os.write(this.parentId, 5);
        if (this.mainChannelId != null) {
            _os.write(this.mainChannelId, 6);
        }
        _os.write(this.isAggregate, 7);
        _os.write(this.weight, 8);
        if (this.extendParams != null) {
            _os.write(this.extendParams, 9);
        }
        _os.write(this.status, 10);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo into a temporary buffer and stores the bytes as a single array in
     * the parcel.
     */
    @Override
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _tmpos = new JceOutputStream();
        this.writeTo(_tmpos);
        _os.writeByteArray(_tmpos.toByteArray());
    }

    /**
     * Reads the byte array back, wraps it in a JceInputStream and decodes it into a new default
     * instance.
     */
    public static final Creator<ChannelInfo> CREATOR = new Creator<ChannelInfo>() {
        @Override
        public ChannelInfo createFromParcel(Parcel _is) {
            byte _data[] = _is.createByteArray();
            JceInputStream _tmpis = new JceInputStream();
            _tmpis.wrap(_data);
            ChannelInfo ret = new ChannelInfo();
            ret.readFrom(_tmpis);
            return ret;
        }

        @Override
        public ChannelInfo[] newArray(int size) {
            return new ChannelInfo[size];
        }
    };
}
