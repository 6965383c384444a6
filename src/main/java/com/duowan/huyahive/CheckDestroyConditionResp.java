/*
 * Holds an int canDestroy and a list of reason strings, and converts them to and from JCE tagged
 * binary with canDestroy at tag 0 and the list at tag 1, both optional. Decoding the list uses a
 * static template list that is shared by all instances and created on the first readFrom call.
 * writeToParcel and CREATOR wrap the same binary in a Parcel byte array.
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

/**
 * 检查解散条件 响应
 */
public class CheckDestroyConditionResp extends JceStruct implements Cloneable, Parcelable {
    /**
     * 是否可解散
     */
    public int canDestroy = 1;

    /**
     * 不可解散原因
     */
    public ArrayList<String> reasonList = null;

    /**
     * Starts with canDestroy at its declared default of 1 and reasonList null; createFromParcel
     * begins from this state before readFrom.
     */
    public CheckDestroyConditionResp() {
        setCanDestroy(canDestroy);
        setReasonList(reasonList);
    }

    public CheckDestroyConditionResp(int canDestroy, ArrayList<String> reasonList) {
        setCanDestroy(canDestroy);
        setReasonList(reasonList);
    }

    /**
     * Object.clone is shallow, so the clone and the original share the same ArrayList, and a
     * reason added through one is visible through the other. Null is returned only if super.clone
     * throws.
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
        return "huyahive.CheckDestroyConditionResp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CheckDestroyConditionResp";
    }

    @Override
    public void display(StringBuilder sb, int iLevel) {
        JceDisplayer _ds = new JceDisplayer(sb, iLevel);
        _ds.display(this.canDestroy, "canDestroy");
        _ds.display(this.reasonList, "reasonList");
    }


    /**
     * Equal only for the exact same class with matching canDestroy and reasonList under
     * JceUtil.equals; hashCode uses the same two fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CheckDestroyConditionResp other = (CheckDestroyConditionResp) o;
        return (JceUtil.equals(canDestroy, other.canDestroy)
                && JceUtil.equals(reasonList, other.reasonList));
    }

    @Override
    public int hashCode() {

        return Arrays.hashCode(
                new int[]{
                        JceUtil.hashCode(canDestroy),
                        JceUtil.hashCode(reasonList),
                }
        );
    }

    public int getCanDestroy() {
        return canDestroy;
    }

    public void setCanDestroy(int canDestroy) {
        this.canDestroy = canDestroy;
    }

    public ArrayList<String> getReasonList() {
        return reasonList;
    }

    public void setReasonList(ArrayList<String> reasonList) {
        this.reasonList = reasonList;
    }

    @Override
    public void readFrom(JceInputStream _is) {
        this.setCanDestroy(_is.read(this.canDestroy, 0, false));

        // The one-element list holding an empty string serves only as a type template for reading
        // a list of strings. It is built once and then reused by every later call on any instance.
        if (null == cache_reasonList) {
            cache_reasonList = new ArrayList<String>();
            cache_reasonList.add("");
        }
        this.setReasonList((ArrayList<String>) _is.read(cache_reasonList, 1, false));
    }

    /**
     * canDestroy is always written. A null reasonList leaves tag 1 out of the stream, while an
     * empty but non-null list is still written.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        _os.write(this.canDestroy, 0);
        if (this.reasonList != null) {
            _os.write(this.reasonList, 1);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Serializes through writeTo into a temporary buffer and writes the bytes as one array.
     */
    @Override
    public void writeToParcel(Parcel _os, int flags) {
        JceOutputStream _tmpos = new JceOutputStream();
        this.writeTo(_tmpos);
        _os.writeByteArray(_tmpos.toByteArray());
    }

    /**
     * Shared by all instances and left null until readFrom first needs it.
     */
    static ArrayList<String> cache_reasonList;

    /**
     * Rebuilds an instance from the parcel's byte array by wrapping it in a JceInputStream and
     * decoding it into a new default object.
     */
    public static final Creator<CheckDestroyConditionResp> CREATOR = new Creator<CheckDestroyConditionResp>() {
        @Override
        public CheckDestroyConditionResp createFromParcel(Parcel _is) {
            byte _data[] = _is.createByteArray();
            JceInputStream _tmpis = new JceInputStream();
            _tmpis.wrap(_data);
            CheckDestroyConditionResp ret = new CheckDestroyConditionResp();
            ret.readFrom(_tmpis);
            return ret;
        }

        @Override
        public CheckDestroyConditionResp[] newArray(int size) {
            return new CheckDestroyConditionResp[size];
        }
    };
}
