/*
 * Holds the V2 reply about a user's live broadcast as two nested structs: a common response header
 * at tag 0 and a LivingInfo at tag 1. readFrom and writeTo share these tag numbers, and the
 * Parcelable methods wrap them, so a parcel carries exactly the bytes writeTo produces. equals,
 * hashCode and display cover the same two fields.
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
 * 获取用户开播信息 V2
 */
public class GetLivingInfoRspV2 extends JceStruct implements Cloneable, Parcelable {

    /**
     * These are static and shared by all instances. readFrom creates them on first use and passes
     * them to the stream as type templates for tags 0 and 1.
     */
    static BaseRsp cache_baseRsp;
    static LivingInfo cache_livingInfo;
    /**
     * 公共返回结构体
     */
    public BaseRsp baseRsp = null;
    /**
     * 直播间信息
     */
    public LivingInfo livingInfo = null;

    /**
     * Passing the null initial values back through the setters leaves both fields null.
     */
    public GetLivingInfoRspV2() {
        this.setBaseRsp(this.baseRsp);
        this.setLivingInfo(this.livingInfo);
    }

    /**
     * Makes a shallow copy, so the clone shares the baseRsp and livingInfo objects with the
     * original.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException ex) {
        }
        return o;
    }

    public void display(StringBuilder display, int level) {
        JceDisplayer _os = new JceDisplayer(display, level);
        _os.display((JceStruct)this.baseRsp, "baseRsp");
        _os.display((JceStruct)this.livingInfo, "livingInfo");
    }

    /**
     * Both fields must be equal through JceUtil.equals. The getClass test keeps a subclass
     * instance from ever matching.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o)
            return false;
        if (getClass() != o.getClass())
            return false;
        GetLivingInfoRspV2 t = (GetLivingInfoRspV2) o;
        return (JceUtil.equals(this.baseRsp, t.baseRsp)) && (JceUtil.equals(this.livingInfo, t.livingInfo));
    }

    /**
     * 公共返回结构体
     */
    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    /**
     * 直播间信息
     */
    public LivingInfo getLivingInfo() {
        return this.livingInfo;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode((JceStruct)this.baseRsp),
            JceUtil.hashCode((JceStruct)this.livingInfo)
        });
    }

    /**
     * Both tags are read as optional, using the same numbers writeTo uses.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        if (null == cache_livingInfo) {
            cache_livingInfo = new LivingInfo();
        }
        this.setLivingInfo((LivingInfo) _is.read(cache_livingInfo, 1, false));
    }

    /**
     * 公共返回结构体
     */
    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    /**
     * 直播间信息
     */
    public void setLivingInfo(LivingInfo livingInfo) {
        this.livingInfo = livingInfo;
    }

    /**
     * Each struct is written only when it is non-null, so a default instance writes no fields at
     * all.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.baseRsp) {
            _os.write((JceStruct)this.baseRsp, 0);
        }
        if (null != this.livingInfo) {
            _os.write((JceStruct)this.livingInfo, 1);
        }
    }

    public GetLivingInfoRspV2(BaseRsp baseRsp, LivingInfo livingInfo) {
        this.setBaseRsp(baseRsp);
        this.setLivingInfo(livingInfo);
    }

    public String className() {
        return "huyahive.GetLivingInfoRspV2";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetLivingInfoRspV2";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes with writeTo and stores the result as one byte array. flags has no effect here.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    /**
     * Reverses writeToParcel by reading the byte array and decoding it into a fresh default
     * instance.
     */
    public static final Creator<GetLivingInfoRspV2> CREATOR = new Creator<GetLivingInfoRspV2>() {
        @Override
        public GetLivingInfoRspV2 createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetLivingInfoRspV2 temp = new GetLivingInfoRspV2();
            temp.readFrom(is);
            return temp;
        }


        @Override
        public GetLivingInfoRspV2[] newArray(int size) {
            return new GetLivingInfoRspV2[size];
        }
    };
}
