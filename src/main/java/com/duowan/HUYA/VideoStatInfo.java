/*
 * Holds four maps from string keys to long counts and encodes them to and from the tagged JCE
 * binary format under tags 0, 1, 4 and 5. readFrom and writeTo must agree on those tags; neither
 * one uses tags 2 and 3. Parcel support serialises through the same encoding as a byte array.
 * equals, hashCode and display each cover all four maps, and every map field starts out null.
 */
package com.duowan.HUYA;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class VideoStatInfo extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Turns the parcel's byte array back into an instance with readFrom, the inverse of
     * writeToParcel.
     */
    public static final Creator<VideoStatInfo> CREATOR = new Creator<VideoStatInfo>()
    {
        public VideoStatInfo createFromParcel(Parcel parcel)
        {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            VideoStatInfo info = new VideoStatInfo();
            info.readFrom(stream);
            return info;
        }

        public VideoStatInfo[] newArray(int size)
        {
            return new VideoStatInfo[size];
        }
    };
    /**
     * Static template maps, one per field, built lazily by readFrom and shared by every instance.
     * Each holds a single sample entry that tells the decoder the key and value types.
     */
    static Map<String, Long> cache_mVid2ClickNum;
    static Map<String, Long> cache_mVid2RealViewNum;
    static Map<String, Long> cache_mVid2SubCount;
    static Map<String, Long> cache_mVid2SubDuration;
    public Map<String, Long> mVid2ClickNum = null;
    public Map<String, Long> mVid2RealViewNum = null;
    public Map<String, Long> mVid2SubCount = null;
    public Map<String, Long> mVid2SubDuration = null;

    /**
     * Routes each null initializer through its setter, so all four maps stay null until they are
     * set or decoded.
     */
    public VideoStatInfo()
    {
        setMVid2SubCount(this.mVid2SubCount);
        setMVid2SubDuration(this.mVid2SubDuration);
        setMVid2ClickNum(this.mVid2ClickNum);
        setMVid2RealViewNum(this.mVid2RealViewNum);
    }

    /**
     * Stores the given maps by reference, so later changes made by the caller show up in this
     * object.
     */
    public VideoStatInfo(Map<String, Long> mVid2SubCount, Map<String, Long> mVid2SubDuration, Map<String, Long> mVid2ClickNum, Map<String, Long> mVid2RealViewNum)
    {
        setMVid2SubCount(mVid2SubCount);
        setMVid2SubDuration(mVid2SubDuration);
        setMVid2ClickNum(mVid2ClickNum);
        setMVid2RealViewNum(mVid2RealViewNum);
    }

    public String className()
    {
        return "HUYA.VideoStatInfo";
    }

    /**
     * Object.clone copies field references only, so the clone and the original share the same four
     * map objects. Null is returned only if that call throws.
     */
    public Object clone()
    {
        Object copy = null;
        try
        {
            copy = super.clone();
            return copy;
        }
        catch (CloneNotSupportedException e)
        {
        }
        return copy;
    }

    public void display(StringBuilder builder, int level)
    {
        JceDisplayer displayer = new JceDisplayer(builder, level);
        displayer.display(this.mVid2SubCount, "mVid2SubCount");
        displayer.display(this.mVid2SubDuration, "mVid2SubDuration");
        displayer.display(this.mVid2ClickNum, "mVid2ClickNum");
        displayer.display(this.mVid2RealViewNum, "mVid2RealViewNum");
    }

    public int describeContents()
    {
        return 0;
    }

    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if ((o == null) || (getClass() != o.getClass()))
            return false;
        VideoStatInfo other = (VideoStatInfo)o;
        // The maps are compared through JceUtil one field at a time in declaration order, and
        // evaluation stops at the first pair that differs.
        return (JceUtil.equals(this.mVid2SubCount, other.mVid2SubCount)) && (JceUtil.equals(this.mVid2SubDuration, other.mVid2SubDuration)) && (JceUtil.equals(this.mVid2ClickNum, other.mVid2ClickNum)) && (JceUtil.equals(this.mVid2RealViewNum, other.mVid2RealViewNum));
    }

    public String fullClassName()
    {
        return "com.duowan.HUYA.VideoStatInfo";
    }

    public Map<String, Long> getMVid2ClickNum()
    {
        return this.mVid2ClickNum;
    }

    public Map<String, Long> getMVid2RealViewNum()
    {
        return this.mVid2RealViewNum;
    }

    public Map<String, Long> getMVid2SubCount()
    {
        return this.mVid2SubCount;
    }

    public Map<String, Long> getMVid2SubDuration()
    {
        return this.mVid2SubDuration;
    }

    /**
     * Combines the per-map hashes with Arrays.hashCode, so two objects that are equal under
     * equals, which checks the same four maps, get the same hash.
     */
    public int hashCode()
    {
        int[] hashes = new int[4];
        hashes[0] = JceUtil.hashCode(this.mVid2SubCount);
        hashes[1] = JceUtil.hashCode(this.mVid2SubDuration);
        hashes[2] = JceUtil.hashCode(this.mVid2ClickNum);
        hashes[3] = JceUtil.hashCode(this.mVid2RealViewNum);
        return Arrays.hashCode(hashes);
    }

    public void readFrom(JceInputStream stream)
    {
        // One boxed zero is shared as the sample value for all four template maps.
        Long zero = Long.valueOf(0L);
        if (cache_mVid2SubCount == null)
        {
            cache_mVid2SubCount = new HashMap();
            // The sample entry pairs a String key with a Long value, which gives the decoder the
            // element types to produce for this map.
            cache_mVid2SubCount.put("", zero);
        }
        setMVid2SubCount((Map)stream.read(cache_mVid2SubCount, 0, false));
        if (cache_mVid2SubDuration == null)
        {
            cache_mVid2SubDuration = new HashMap();
            cache_mVid2SubDuration.put("", zero);
        }
        setMVid2SubDuration((Map)stream.read(cache_mVid2SubDuration, 1, false));
        if (cache_mVid2ClickNum == null)
        {
            cache_mVid2ClickNum = new HashMap();
            cache_mVid2ClickNum.put("", zero);
        }
        // ClickNum is read from tag 4, not tag 2, and this has to match the tag that writeTo uses.
        setMVid2ClickNum((Map)stream.read(cache_mVid2ClickNum, 4, false));
        if (cache_mVid2RealViewNum == null)
        {
            cache_mVid2RealViewNum = new HashMap();
            cache_mVid2RealViewNum.put("", zero);
        }
        setMVid2RealViewNum((Map)stream.read(cache_mVid2RealViewNum, 5, false));
    }

    public void setMVid2ClickNum(Map<String, Long> mVid2ClickNum)
    {
        this.mVid2ClickNum = mVid2ClickNum;
    }

    public void setMVid2RealViewNum(Map<String, Long> mVid2RealViewNum)
    {
        this.mVid2RealViewNum = mVid2RealViewNum;
    }

    public void setMVid2SubCount(Map<String, Long> mVid2SubCount)
    {
        this.mVid2SubCount = mVid2SubCount;
    }

    public void setMVid2SubDuration(Map<String, Long> mVid2SubDuration)
    {
        this.mVid2SubDuration = mVid2SubDuration;
    }

    public void writeTo(JceOutputStream stream)
    {
        // A null map is omitted from the output, so an object whose maps are all null encodes to
        // no fields at all.
        if (this.mVid2SubCount != null)
            stream.write(this.mVid2SubCount, 0);
        if (this.mVid2SubDuration != null)
            stream.write(this.mVid2SubDuration, 1);
        if (this.mVid2ClickNum != null)
            stream.write(this.mVid2ClickNum, 4);
        if (this.mVid2RealViewNum != null)
            stream.write(this.mVid2RealViewNum, 5);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}
