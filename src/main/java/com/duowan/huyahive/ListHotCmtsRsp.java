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
 * 获取热门评论列表响应结构体
 */
public class ListHotCmtsRsp extends JceStruct implements Cloneable, Parcelable {

    public BaseRsp baseRsp = null;

    /**
     * 游标下标
     */
    public long nextCursor = 0;

    /**
     * 热门评论列表
     */
    public ArrayList<CmtInfo> hotCmtInfoList = null;

    /**
     * Field initializers run first, so baseRsp and hotCmtInfoList stay null and nextCursor stays
     * 0.
     */
    public ListHotCmtsRsp() {
        setBaseRsp(baseRsp);
        setNextCursor(nextCursor);
        setHotCmtInfoList(hotCmtInfoList);
    }

    /**
     * The list is stored by reference, not copied, so later changes the caller makes to it show
     * here.
     */
    public ListHotCmtsRsp(BaseRsp baseRsp, long nextCursor, ArrayList<CmtInfo> hotCmtInfoList) {
        setBaseRsp(baseRsp);
        setNextCursor(nextCursor);
        setHotCmtInfoList(hotCmtInfoList);
    }

    /**
     * Creates a shallow copy of this <code>JceStruct</code> object.
     *
     * @return a shallow copy of this <code>JceStruct</code> object, or null if cloning fails.
     */
    public Object clone() {
        Object o = null;
        try {
            // The copy shares baseRsp and the same hotCmtInfoList. Adding a comment to the clone's
            // list also changes the original's list.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public String className() {
        return "huyahive.ListHotCmtsRsp";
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
        jd.display(baseRsp, "baseRsp");
        jd.display(nextCursor, "nextCursor");
        jd.display(hotCmtInfoList, "hotCmtInfoList");
    }


    /**
     * This method can be used to compare two <code>com.duowan.huyahive.ListHotCmtsRsp</code> objects.
     * It compares all fields of this object with those of the given object.
     *
     * @param obj an <code>Object</code> reference for comparison.
     * @return <code>true</code> if the state of this <code>com.duowan.huyahive.ListHotCmtsRsp</code> object matches the
     * state of input  object.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }


        if (null == obj) {
            return false;
        }

        // getClass rather than instanceof, so a subclass instance never equals a ListHotCmtsRsp.
        if (getClass() != obj.getClass()) {
            return false;
        }

        ListHotCmtsRsp other = (ListHotCmtsRsp) obj;

        // Keep these three fields in step with hashCode, or equal objects may hash differently.
        return
                JceUtil.equals(baseRsp, other.baseRsp) &&
                        JceUtil.equals(nextCursor, other.nextCursor) &&
                        JceUtil.equals(hotCmtInfoList, other.hotCmtInfoList);
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ListHotCmtsRsp";
    }


    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    /**
     * 热门评论列表
     */
    public ArrayList<CmtInfo> getHotCmtInfoList() {
        return hotCmtInfoList;
    }

    /**
     * 游标下标
     */
    public long getNextCursor() {
        return nextCursor;
    }


    /**
     * This method returns the hashcode for this
     * <code>com.duowan.huyahive.ListHotCmtsRsp</code> object.
     * Can be used by JDK API for collection management.
     *
     * @return the hashcode of this <code>com.duowan.huyahive.ListHotCmtsRsp</code> object.
     */
    public int hashCode() {
        // Arrays.hashCode depends on element order, so reordering these entries changes every hash
        // value.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(baseRsp),
                JceUtil.hashCode(nextCursor),
                JceUtil.hashCode(hotCmtInfoList)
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
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));

        this.setNextCursor(_is.read(this.nextCursor, 1, false));

        // The list template is built once, holding a single CmtInfo, and is shared by all
        // instances.
        if (null == cache_hotCmtInfoList) {
            cache_hotCmtInfoList = new ArrayList<CmtInfo>();
            CmtInfo _tmp_cache_hotCmtInfoList = new CmtInfo();
            cache_hotCmtInfoList.add(_tmp_cache_hotCmtInfoList);
        }
        // The list is read with number 2, the same as in writeTo. nextCursor uses 1 and baseRsp
        // uses 0.
        this.setHotCmtInfoList((ArrayList<CmtInfo>) _is.read(cache_hotCmtInfoList, 2, false));

    }


    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    /**
     * 热门评论列表
     */
    public void setHotCmtInfoList(ArrayList<CmtInfo> hotCmtInfoList) {
        this.hotCmtInfoList = hotCmtInfoList;
    }

    /**
     * 游标下标
     */
    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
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
        // A null baseRsp or a null list is left out. nextCursor is always written, even when it is
        // 0.
        if (null != this.baseRsp) {
            _os.write(this.baseRsp, 0);
        }

        _os.write(this.nextCursor, 1);

        // Only null is checked here, so an empty list is still written.
        if (null != this.hotCmtInfoList) {
            _os.write(this.hotCmtInfoList, 2);
        }

    }


    /**
     * Parcelable's methods
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The whole struct goes into the parcel as one byte array, which createFromParcel reads
        // back with createByteArray.
        com.duowan.taf.jce.JceOutputStream jos = new com.duowan.taf.jce.JceOutputStream();
        this.writeTo(jos);
        parcel.writeByteArray(jos.toByteArray());
    }

    public static final Parcelable.Creator<ListHotCmtsRsp> CREATOR = new Parcelable.Creator<ListHotCmtsRsp>() {
        public ListHotCmtsRsp createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.wrap(bytes);
            ListHotCmtsRsp t = new ListHotCmtsRsp();
            t.readFrom(jis);
            return t;
        }

        public ListHotCmtsRsp[] newArray(int i) {
            return new ListHotCmtsRsp[i];
        }

    };

    /**
     * Template instance used by readFrom.
     */
    static BaseRsp cache_baseRsp;

    /**
     * Template list with one element, used by readFrom.
     */
    static ArrayList<CmtInfo> cache_hotCmtInfoList;
}
