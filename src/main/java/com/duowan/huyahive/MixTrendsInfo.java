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
 * 混合动态信息
 */
public class MixTrendsInfo extends JceStruct implements Cloneable, Parcelable {

    /**
     * 对象类型
     */
    public int objectType = 0;

    /**
     * feed动态
     */
    public FeedInfo feedInfo = null;

    /**
     * 直播信息
     */
    public LivingInfo livingInfo = null;

    /**
     * Field initializers run first, so objectType stays 0 and both feedInfo and livingInfo stay
     * null.
     */
    public MixTrendsInfo() {
        setObjectType(objectType);
        setFeedInfo(feedInfo);
        setLivingInfo(livingInfo);
    }

    /**
     * Nothing ties objectType to which nested object is set. Both, either or neither of feedInfo
     * and livingInfo may be non-null.
     */
    public MixTrendsInfo(int objectType, FeedInfo feedInfo, LivingInfo livingInfo) {
        setObjectType(objectType);
        setFeedInfo(feedInfo);
        setLivingInfo(livingInfo);
    }

    /**
     * Creates a shallow copy of this <code>JceStruct</code> object.
     *
     * @return a shallow copy of this <code>JceStruct</code> object, or null if cloning fails.
     */
    public Object clone() {
        Object o = null;
        try {
            // The copy shares feedInfo and livingInfo with this object, so changing their fields
            // shows in both.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    public String className() {
        return "huyahive.MixTrendsInfo";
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
        jd.display(objectType, "objectType");
        jd.display(feedInfo, "feedInfo");
        jd.display(livingInfo, "livingInfo");
    }


    /**
     * This method can be used to compare two <code>com.duowan.huyahive.MixTrendsInfo</code> objects.
     * It compares all fields of this object with those of the given object.
     *
     * @param obj an <code>Object</code> reference for comparison.
     * @return <code>true</code> if the state of this <code>com.duowan.huyahive.MixTrendsInfo</code> object matches the
     * state of input  object.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }


        if (null == obj) {
            return false;
        }

        // getClass rather than instanceof, so a subclass instance never equals a MixTrendsInfo.
        if (getClass() != obj.getClass()) {
            return false;
        }

        MixTrendsInfo other = (MixTrendsInfo) obj;

        // Keep these three fields in step with hashCode, or equal objects may hash differently.
        return
                JceUtil.equals(objectType, other.objectType) &&
                        JceUtil.equals(feedInfo, other.feedInfo) &&
                        JceUtil.equals(livingInfo, other.livingInfo);
    }

    public String fullClassName() {
        return "com.duowan.huyahive.MixTrendsInfo";
    }


    /**
     * feed动态
     */
    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    /**
     * 直播信息
     */
    public LivingInfo getLivingInfo() {
        return livingInfo;
    }

    /**
     * 对象类型
     */
    public int getObjectType() {
        return objectType;
    }


    /**
     * This method returns the hashcode for this
     * <code>com.duowan.huyahive.MixTrendsInfo</code> object.
     * Can be used by JDK API for collection management.
     *
     * @return the hashcode of this <code>com.duowan.huyahive.MixTrendsInfo</code> object.
     */
    public int hashCode() {
        // Arrays.hashCode depends on element order, so reordering these entries changes every hash
        // value.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(objectType),
                JceUtil.hashCode(feedInfo),
                JceUtil.hashCode(livingInfo)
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
        // Numbers are per class: here objectType uses 0, while in ListHotCmtsReq 0 belongs to
        // baseReq. They must match writeTo in this class.
        this.setObjectType(_is.read(this.objectType, 0, false));

        if (null == cache_feedInfo) {
            cache_feedInfo = new FeedInfo();
        }
        this.setFeedInfo((FeedInfo) _is.read(cache_feedInfo, 1, false));

        // The template is made on the first read and shared by every MixTrendsInfo.
        if (null == cache_livingInfo) {
            cache_livingInfo = new LivingInfo();
        }
        this.setLivingInfo((LivingInfo) _is.read(cache_livingInfo, 2, false));

    }


    /**
     * feed动态
     */
    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }

    /**
     * 直播信息
     */
    public void setLivingInfo(LivingInfo livingInfo) {
        this.livingInfo = livingInfo;
    }

    /**
     * 对象类型
     */
    public void setObjectType(int objectType) {
        this.objectType = objectType;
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
        // objectType is always written, even when 0. Null nested objects are left out.
        _os.write(this.objectType, 0);

        if (null != this.feedInfo) {
            _os.write(this.feedInfo, 1);
        }

        if (null != this.livingInfo) {
            _os.write(this.livingInfo, 2);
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

    public static final Parcelable.Creator<MixTrendsInfo> CREATOR = new Parcelable.Creator<MixTrendsInfo>() {
        public MixTrendsInfo createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            com.duowan.taf.jce.JceInputStream jis = new com.duowan.taf.jce.JceInputStream();
            jis.wrap(bytes);
            MixTrendsInfo t = new MixTrendsInfo();
            t.readFrom(jis);
            return t;
        }

        public MixTrendsInfo[] newArray(int i) {
            return new MixTrendsInfo[i];
        }

    };

    /**
     * Template instance used by readFrom.
     */
    static FeedInfo cache_feedInfo;

    /**
     * Template instance used by readFrom.
     */
    static LivingInfo cache_livingInfo;
}
