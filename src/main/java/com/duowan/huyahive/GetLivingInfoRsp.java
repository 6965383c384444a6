/*
 * Holds the V1 reply about a user's live broadcast: a common response header, two int flags and
 * two optional nested notices, at JCE tags 0 to 4. writeTo and readFrom use the same tag numbers,
 * so the two must be changed together. The Parcelable methods reuse them by encoding the struct to
 * a byte array and decoding it back. equals, hashCode and display all cover the same five fields.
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
 * 获取用户开播信息 V1
 */
public class GetLivingInfoRsp extends JceStruct implements Cloneable, Parcelable {

    /**
     * These three are static, so every instance shares them. readFrom creates each one the first
     * time it runs and hands it to the stream as the type template for the nested struct at that
     * tag.
     */
    static BaseRsp cache_baseRsp;
    static BeginLiveNotice cache_notice;
    static StreamSettingNotice cache_streamSettingNotice;
    /**
     * 公共返回结构体
     */
    public BaseRsp baseRsp = null;
    /**
     * 是否正在开播
     */
    public int isLiving = 0;
    /**
     * 开播通知信息
     */
    public BeginLiveNotice notice = null;
    /**
     * 开播配置信息
     */
    public StreamSettingNotice streamSettingNotice = null;
    /**
     * 是否本人正在开播
     */
    public int isSelfLiving = 0;

    /**
     * Each field's own initial value is passed back through its setter, so a new instance holds
     * null structs and zero ints. CREATOR starts from this empty instance before filling it
     * through readFrom.
     */
    public GetLivingInfoRsp() {
        this.setBaseRsp(this.baseRsp);
        this.setIsLiving(this.isLiving);
        this.setNotice(this.notice);
        this.setStreamSettingNotice(this.streamSettingNotice);
        this.setIsSelfLiving(this.isSelfLiving);
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares baseRsp, notice and
     * streamSettingNotice with this object. The class implements Cloneable, so the catch is not
     * expected to run; null would come back only if it did.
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
        _os.display(this.isLiving, "isLiving");
        _os.display((JceStruct)this.notice, "notice");
        _os.display((JceStruct)this.streamSettingNotice, "streamSettingNotice");
        _os.display(this.isSelfLiving, "isSelfLiving");
    }

    /**
     * Using getClass rather than instanceof means an instance of a subclass never equals this one.
     * All five fields must match through JceUtil.equals.
     */
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (null == o)
            return false;
        if (getClass() != o.getClass())
            return false;
        GetLivingInfoRsp t = (GetLivingInfoRsp) o;
        return (JceUtil.equals(this.baseRsp, t.baseRsp)) && (JceUtil.equals(this.isLiving, t.isLiving)) && (JceUtil.equals(this.notice, t.notice)) && (JceUtil.equals(this.streamSettingNotice, t.streamSettingNotice)) && (JceUtil.equals(this.isSelfLiving, t.isSelfLiving));
    }

    /**
     * 公共返回结构体
     */
    public BaseRsp getBaseRsp() {
        return this.baseRsp;
    }

    /**
     * 是否正在开播
     */
    public int getIsLiving() {
        return this.isLiving;
    }

    /**
     * 是否本人正在开播
     */
    public int getIsSelfLiving() {
        return this.isSelfLiving;
    }

    /**
     * 开播通知信息
     */
    public BeginLiveNotice getNotice() {
        return this.notice;
    }

    /**
     * 开播配置信息
     */
    public StreamSettingNotice getStreamSettingNotice() {
        return this.streamSettingNotice;
    }

    /**
     * Hashes the same five fields that equals compares, so equal objects get equal hashes.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] {
            JceUtil.hashCode((JceStruct)this.baseRsp),
            JceUtil.hashCode(this.isLiving),
            JceUtil.hashCode((JceStruct)this.notice),
            JceUtil.hashCode((JceStruct)this.streamSettingNotice),
            JceUtil.hashCode(this.isSelfLiving)
        });
    }

    /**
     * The tags 0 to 4 here must match writeTo, and every read passes false, which marks each field
     * as optional in the stream.
     */
    public void readFrom(JceInputStream _is) {
        if (null == cache_baseRsp) {
            cache_baseRsp = new BaseRsp();
        }
        this.setBaseRsp((BaseRsp) _is.read(cache_baseRsp, 0, false));
        this.setIsLiving(_is.read(this.isLiving, 1, false));
        if (null == cache_notice) {
            cache_notice = new BeginLiveNotice();
        }
        this.setNotice((BeginLiveNotice) _is.read(cache_notice, 2, false));
        if (null == cache_streamSettingNotice) {
            cache_streamSettingNotice = new StreamSettingNotice();
        }
        this.setStreamSettingNotice((StreamSettingNotice) _is.read(cache_streamSettingNotice, 3, false));
        this.setIsSelfLiving(_is.read(this.isSelfLiving, 4, false));
    }

    /**
     * 公共返回结构体
     */
    public void setBaseRsp(BaseRsp baseRsp) {
        this.baseRsp = baseRsp;
    }

    /**
     * 是否正在开播
     */
    public void setIsLiving(int isLiving) {
        this.isLiving = isLiving;
    }

    /**
     * 是否本人正在开播
     */
    public void setIsSelfLiving(int isSelfLiving) {
        this.isSelfLiving = isSelfLiving;
    }

    /**
     * 开播通知信息
     */
    public void setNotice(BeginLiveNotice notice) {
        this.notice = notice;
    }

    /**
     * 开播配置信息
     */
    public void setStreamSettingNotice(StreamSettingNotice streamSettingNotice) {
        this.streamSettingNotice = streamSettingNotice;
    }

    /**
     * Struct fields are written only when non-null, while both ints are always written. A default
     * instance therefore encodes just tags 1 and 4, each holding 0.
     */
    public void writeTo(JceOutputStream _os) {
        if (null != this.baseRsp) {
            _os.write((JceStruct)this.baseRsp, 0);
        }
        _os.write(this.isLiving, 1);
        if (null != this.notice) {
            _os.write((JceStruct)this.notice, 2);
        }
        if (null != this.streamSettingNotice) {
            _os.write((JceStruct)this.streamSettingNotice, 3);
        }
        _os.write(this.isSelfLiving, 4);
    }

    /**
     * Sets all five fields through the setters in tag order. Null notices are accepted and are
     * left out by writeTo.
     */
    public GetLivingInfoRsp(BaseRsp baseRsp, int isLiving, BeginLiveNotice notice, StreamSettingNotice streamSettingNotice, int isSelfLiving) {
        this.setBaseRsp(baseRsp);
        this.setIsLiving(isLiving);
        this.setNotice(notice);
        this.setStreamSettingNotice(streamSettingNotice);
        this.setIsSelfLiving(isSelfLiving);
    }

    public String className() {
        return "huyahive.GetLivingInfoRsp";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.GetLivingInfoRsp";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Encodes through writeTo into a single byte array and ignores flags. CREATOR must read back
     * exactly this array.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream os = new JceOutputStream();
        this.writeTo(os);
        parcel.writeByteArray(os.toByteArray());
    }

    /**
     * Rebuilds an instance by wrapping the parcel's byte array in a JceInputStream and running
     * readFrom on a fresh default object, which reverses writeToParcel.
     */
    public static final Creator<GetLivingInfoRsp> CREATOR = new Creator<GetLivingInfoRsp>() {
        @Override
        public GetLivingInfoRsp createFromParcel(Parcel parcel) {
            byte[] data = parcel.createByteArray();
            JceInputStream is = new JceInputStream();
            is.wrap(data);
            GetLivingInfoRsp temp = new GetLivingInfoRsp();
            temp.readFrom(is);
            return temp;
        }


        @Override
        public GetLivingInfoRsp[] newArray(int size) {
            return new GetLivingInfoRsp[size];
        }
    };
}
