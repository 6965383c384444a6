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
 * 直播信息
 */
public class LivingInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * 用户基本信息
     */
    public SimpleUser simpleUser = null;

    /**
     * 是否订阅
     */
    public int followed = 0;

    /**
     * 开播公告
     */
    public BeginLiveNotice notice = null;

    /**
     * 流设置相关信息
     */
    public StreamSettingNotice streamSettingNotice = null;

    /**
     * 自己是否正在直播
     */
    public int isSelfLiving = 0;

    /**
     * Held as an int like the other flags. The setter accepts any value, not only 0 and 1.
     */
    public int isLiving = 0;

    /**
     * 请求id
     */
    public String traceId = "";

    /**
     * 房间人气
     */
    public long popularity = 0;

    /**
     * 是否启用
     */
    public int isEnable = 1;

    /**
     * Field initializers run first, so the three nested objects are null, traceId is "" rather
     * than null, and the int flags are 0, except isEnable, which is 1.
     */
    public LivingInfo() {
        setSimpleUser(simpleUser);
        setFollowed(followed);
        setNotice(notice);
        setStreamSettingNotice(streamSettingNotice);
        setIsSelfLiving(isSelfLiving);
        setIsLiving(isLiving);
        setTraceId(traceId);
        setPopularity(popularity);
        setIsEnable(isEnable);
    }

    /**
     * Nothing is checked. A null traceId is stored and later skipped by writeTo, while a null
     * nested object is likewise left out of the output.
     */
    public LivingInfo(SimpleUser simpleUser, int followed, BeginLiveNotice notice, StreamSettingNotice streamSettingNotice, int isSelfLiving, int isLiving, String traceId, long popularity, int isEnable) {
        setSimpleUser(simpleUser);
        setFollowed(followed);
        setNotice(notice);
        setStreamSettingNotice(streamSettingNotice);
        setIsSelfLiving(isSelfLiving);
        setIsLiving(isLiving);
        setTraceId(traceId);
        setPopularity(popularity);
        setIsEnable(isEnable);
    }

    /**
     * Creates a shallow copy of this <code>JceStruct</code> object.
     *
     * @return a shallow copy of this <code>JceStruct</code> object, or null if cloning fails.
     */
    public Object clone() {
        Object o = null;
        try {
            // The copy shares simpleUser, notice and streamSettingNotice with this object, so
            // changing their fields shows in both.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * Same name as fullClassName but without the "com.duowan." prefix.
     */
    public String className() {
        return "huyahive.LivingInfo";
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
        jd.display(simpleUser, "simpleUser");
        jd.display(followed, "followed");
        jd.display(notice, "notice");
        jd.display(streamSettingNotice, "streamSettingNotice");
        jd.display(isSelfLiving, "isSelfLiving");
        jd.display(isLiving, "isLiving");
        jd.display(traceId, "traceId");
        jd.display(popularity, "popularity");
        jd.display(isEnable, "isEnable");
    }


    /**
     * This method can be used to compare two <code>com.duowan.huyahive.LivingInfo</code> objects.
     * It compares all fields of this object with those of the given object.
     *
     * @param obj an <code>Object</code> reference for comparison.
     * @return <code>true</code> if the state of this <code>com.duowan.huyahive.LivingInfo</code> object matches the
     * state of input  object.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }


        if (null == obj) {
            return false;
        }

        // getClass rather than instanceof, so a subclass instance never equals a LivingInfo.
        if (getClass() != obj.getClass()) {
            return false;
        }

        LivingInfo other = (LivingInfo) obj;

        // Keep all nine fields in step with hashCode. A field compared here but missing there
        // breaks hash-based collections.
        return
                JceUtil.equals(simpleUser, other.simpleUser) &&
                        JceUtil.equals(followed, other.followed) &&
                        JceUtil.equals(notice, other.notice) &&
                        JceUtil.equals(streamSettingNotice, other.streamSettingNotice) &&
                        JceUtil.equals(isSelfLiving, other.isSelfLiving) &&
                        JceUtil.equals(isLiving, other.isLiving) &&
                        JceUtil.equals(traceId, other.traceId) &&
                        JceUtil.equals(popularity, other.popularity) &&
                        JceUtil.equals(isEnable, other.isEnable);
    }

    public String fullClassName() {
        return "com.duowan.huyahive.LivingInfo";
    }


    /**
     * 是否订阅
     */
    public int getFollowed() {
        return followed;
    }


    /**
     * 是否启用
     */
    public int getIsEnable() {
        return isEnable;
    }


    public int getIsLiving() {
        return isLiving;
    }

    /**
     * 自己是否正在直播
     */
    public int getIsSelfLiving() {
        return isSelfLiving;
    }

    /**
     * 开播公告
     */
    public BeginLiveNotice getNotice() {
        return notice;
    }

    /**
     * 房间人气
     */
    public long getPopularity() {
        return popularity;
    }

    /**
     * 用户基本信息
     */
    public SimpleUser getSimpleUser() {
        return simpleUser;
    }

    /**
     * 流设置相关信息
     */
    public StreamSettingNotice getStreamSettingNotice() {
        return streamSettingNotice;
    }

    /**
     * 请求id
     */
    public String getTraceId() {
        return traceId;
    }


    /**
     * This method returns the hashcode for this
     * <code>com.duowan.huyahive.LivingInfo</code> object.
     * Can be used by JDK API for collection management.
     *
     * @return the hashcode of this <code>com.duowan.huyahive.LivingInfo</code> object.
     */
    public int hashCode() {
        // Arrays.hashCode depends on element order, so reordering these nine entries changes every
        // hash value.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(simpleUser),
                JceUtil.hashCode(followed),
                JceUtil.hashCode(notice),
                JceUtil.hashCode(streamSettingNotice),
                JceUtil.hashCode(isSelfLiving),
                JceUtil.hashCode(isLiving),
                JceUtil.hashCode(traceId),
                JceUtil.hashCode(popularity),
                JceUtil.hashCode(isEnable)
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
        // Each of the three templates is made once, on the first read, and shared by every
        // LivingInfo.
        if (null == cache_simpleUser) {
            cache_simpleUser = new SimpleUser();
        }
        this.setSimpleUser((SimpleUser) _is.read(cache_simpleUser, 0, false));

        this.setFollowed(_is.read(this.followed, 1, false));

        if (null == cache_notice) {
            cache_notice = new BeginLiveNotice();
        }
        this.setNotice((BeginLiveNotice) _is.read(cache_notice, 2, false));

        if (null == cache_streamSettingNotice) {
            cache_streamSettingNotice = new StreamSettingNotice();
        }
        this.setStreamSettingNotice((StreamSettingNotice) _is.read(cache_streamSettingNotice, 3, false));

        this.setIsSelfLiving(_is.read(this.isSelfLiving, 4, false));

        this.setIsLiving(_is.read(this.isLiving, 5, false));

        // traceId is the only field read without passing its current value. The numbers 0 to 8
        // match writeTo field for field.
        this.setTraceId(_is.readString(6, false));

        this.setPopularity(_is.read(this.popularity, 7, false));

        // isEnable is read last, with number 8, matching writeTo.
        this.setIsEnable(_is.read(this.isEnable, 8, false));

    }


    /**
     * 是否订阅
     */
    public void setFollowed(int followed) {
        this.followed = followed;
    }

    /**
     * 是否启用
     */
    public void setIsEnable(int isEnable) {
        this.isEnable = isEnable;
    }


    public void setIsLiving(int isLiving) {
        this.isLiving = isLiving;
    }

    /**
     * 自己是否正在直播
     */
    public void setIsSelfLiving(int isSelfLiving) {
        this.isSelfLiving = isSelfLiving;
    }

    /**
     * 开播公告
     */
    public void setNotice(BeginLiveNotice notice) {
        this.notice = notice;
    }

    /**
     * 房间人气
     */
    public void setPopularity(long popularity) {
        this.popularity = popularity;
    }

    /**
     * 用户基本信息
     */
    public void setSimpleUser(SimpleUser simpleUser) {
        this.simpleUser = simpleUser;
    }

    /**
     * 流设置相关信息
     */
    public void setStreamSettingNotice(StreamSettingNotice streamSettingNotice) {
        this.streamSettingNotice = streamSettingNotice;
    }

    /**
     * 请求id
     */
    public void setTraceId(String traceId) {
        this.traceId = traceId;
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
        // Null nested objects are skipped. The int fields and popularity are always written, so
        // isEnable goes out as 1 even when it was never set.
        if (null != this.simpleUser) {
            _os.write(this.simpleUser, 0);
        }

        _os.write(this.followed, 1);

        if (null != this.notice) {
            _os.write(this.notice, 2);
        }

        if (null != this.streamSettingNotice) {
            _os.write(this.streamSettingNotice, 3);
        }

        _os.write(this.isSelfLiving, 4);

        _os.write(this.isLiving, 5);

        // Only null is checked, so the default empty traceId is still written.
        if (null != this.traceId) {
            _os.write(this.traceId, 6);
        }

        _os.write(this.popularity, 7);

        _os.write(this.isEnable, 8);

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

    public static final Parcelable.Creator<LivingInfo> CREATOR = new Parcelable.Creator<LivingInfo>() {
        public LivingInfo createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.wrap(bytes);
            LivingInfo t = new LivingInfo();
            t.readFrom(jis);
            return t;
        }

        public LivingInfo[] newArray(int i) {
            return new LivingInfo[i];
        }

    };

    /**
     * Template instance used by readFrom.
     */
    static SimpleUser cache_simpleUser;

    /**
     * Template instance used by readFrom.
     */
    static BeginLiveNotice cache_notice;

    /**
     * Template instance used by readFrom.
     */
    static StreamSettingNotice cache_streamSettingNotice;
}
