/*
 * Holds one page of results as a JCE struct: a BaseRsp at tag 0, a CmtInfo list at tag 1, a long
 * nextCursor at tag 2 and a second CmtInfo list at tag 3. writeTo encodes the tags in that order,
 * and readFrom decodes them in the same order, using static template objects to learn the nested
 * types. The Parcelable methods carry the whole struct as one JCE byte array. equals, hashCode and
 * display cover the same four fields.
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

public class CmtsByNewesRsp extends JceStruct implements Cloneable, Parcelable {
    public CmtsByNewesRsp() {
        // Both lists are already null and nextCursor is zero from their initializers, so these
        // calls keep the defaults; a new response therefore has null lists, not empty ones.
        setBaseRsp(null);
        setCmtInfoList(cmtInfoList);
        setNextCursor(nextCursor);
        setHotCmtInfoList(hotCmtInfoList);
    }

    public BaseRsp baseRsp = null;

    public BaseRsp getBaseRsp() {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    // 普通评论信息
    public ArrayList<CmtInfo> cmtInfoList = null;

    public ArrayList<CmtInfo> getCmtInfoList() {
        return cmtInfoList;
    }

    public void setCmtInfoList(ArrayList<CmtInfo> cmtInfoList) {
        this.cmtInfoList = cmtInfoList;
    }

    // 下一页的起始位置
    public long nextCursor = 0L;

    public long getNextCursor() {
        return nextCursor;
    }

    public void setNextCursor(long nextCursor) {
        this.nextCursor = nextCursor;
    }

    // 热门评论信息
    public ArrayList<CmtInfo> hotCmtInfoList = null;

    public ArrayList<CmtInfo> getHotCmtInfoList() {
        return hotCmtInfoList;
    }

    public void setHotCmtInfoList(ArrayList<CmtInfo> hotCmtInfoList) {
        this.hotCmtInfoList = hotCmtInfoList;
    }

    @Override
    public Object clone() {
        // If super.clone() throws, the empty catch makes this return null.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public CmtsByNewesRsp(BaseRsp baseRsp, ArrayList<CmtInfo> cmtInfoList, long nextCursor, ArrayList<CmtInfo> hotCmtInfoList) {
        setBaseRsp(baseRsp);
        setCmtInfoList(cmtInfoList);
        setNextCursor(nextCursor);
        setHotCmtInfoList(hotCmtInfoList);
    }

    public String className() {
        return "huyahive.CmtsByNewesRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtsByNewesRsp";
    }

    public void writeTo(JceOutputStream _os) {
        // Null members are skipped, but nextCursor is always written, so tag 2 appears even when
        // it is 0.
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        if (null != cmtInfoList) {
            _os.write(cmtInfoList, 1);
        }
        _os.write(nextCursor, 2);
        if (null != hotCmtInfoList) {
            _os.write(hotCmtInfoList, 3);
        }
    }

    /**
     * Static templates shared by every instance; they are built once in readFrom and only describe
     * what type each tag holds.
     */
    static BaseRsp            cache_baseRsp;
    static ArrayList<CmtInfo> cache_cmtInfoList;
    static ArrayList<CmtInfo> cache_hotCmtInfoList;

    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (null == cache_cmtInfoList) {
            // The single CmtInfo in the template list gives the stream the element type to decode
            // for each entry at tag 1.
            cache_cmtInfoList = new ArrayList<>();
            CmtInfo info = new CmtInfo();
            cache_cmtInfoList.add(info);
        }
        // Read as optional, so a reply without tag 1 decodes without an exception.
        setCmtInfoList((ArrayList<CmtInfo>) _is.read(cache_cmtInfoList, 1, false));
        // nextCursor is passed as the fallback, so a missing tag 2 keeps the value already in this
        // object.
        setNextCursor(_is.read(nextCursor, 2, false));
        if (null == cache_hotCmtInfoList) {
            // A separate template is kept for tag 3, built the same way with one CmtInfo element.
            cache_hotCmtInfoList = new ArrayList<>();
            CmtInfo hotInfo = new CmtInfo();
            cache_hotCmtInfoList.add(hotInfo);
        }
        setHotCmtInfoList((ArrayList<CmtInfo>) _is.read(cache_hotCmtInfoList, 3, false));
    }

    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(cmtInfoList, "cmtInfoList");
        _ds.display(nextCursor, "nextCursor");
        _ds.display(hotCmtInfoList, "hotCmtInfoList");
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (null == o || getClass() != o.getClass()) {
            return false;
        }
        CmtsByNewesRsp _o = (CmtsByNewesRsp) o;
        // The lists go through JceUtil.equals like the other fields, so two responses match only
        // when both lists, baseRsp and nextCursor all match.
        return (JceUtil.equals(baseRsp, _o.baseRsp) && JceUtil.equals(cmtInfoList, _o.cmtInfoList) && JceUtil.equals(nextCursor, _o.nextCursor) && JceUtil.equals(hotCmtInfoList, _o.hotCmtInfoList));
    }

    public int hashCode() {
        return Arrays.hashCode(new int[]{JceUtil.hashCode(baseRsp), JceUtil.hashCode(cmtInfoList), JceUtil.hashCode(nextCursor), JceUtil.hashCode(hotCmtInfoList)});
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

    public static final Creator<CmtsByNewesRsp> CREATOR = new Creator<CmtsByNewesRsp>() {
        @Override
        public CmtsByNewesRsp[] newArray(int i) {
            return new CmtsByNewesRsp[i];
        }

        @Override
        public CmtsByNewesRsp createFromParcel(Parcel parcel) {
            // Decodes the byte array written by writeToParcel into a fresh instance through
            // readFrom.
            byte[] ba = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(ba);
            CmtsByNewesRsp mail = new CmtsByNewesRsp();
            mail.readFrom(_is);
            return mail;
        }
    };
}
