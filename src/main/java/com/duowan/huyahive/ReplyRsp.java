/*
 * Wraps a single reply response as a JCE struct: an optional base response at tag 0 and an
 * optional ReplyInfo at tag 1. writeTo skips whichever is null. readFrom decodes each through a
 * static prototype that is created once and shared by all instances. Parcel support encodes the
 * whole struct to one JCE byte array and decodes it back into a fresh instance through CREATOR.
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
 * <p>回复</p>
 */
public class ReplyRsp extends JceStruct implements Cloneable, Parcelable
{

    public BaseRsp baseRsp = null;
    /**
     * Null by default, in which case tag 1 is left out of the encoding.
     */
    public ReplyInfo info = null;


    public BaseRsp getBaseRsp()
    {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp)
    {
        this.baseRsp = baseRsp;
    }

    public ReplyInfo getInfo()
    {
        return info;
    }

    public void setInfo(ReplyInfo info)
    {
        this.info = info;
    }


    public ReplyRsp()
    {
        setBaseRsp(this.baseRsp);
        setInfo(this.info);
    }

    /**
     * Stores both references as given, so the ReplyInfo is shared with the caller.
     */
    public ReplyRsp(BaseRsp baseRsp, ReplyInfo info)
    {
        setBaseRsp(baseRsp);
        setInfo(info);
    }

    /**
     * Uses a getClass comparison, so a subclass instance never equals a ReplyRsp. Both fields are
     * compared by JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReplyRsp tmp = (ReplyRsp) o;
        return (
                JceUtil.equals(this.baseRsp, tmp.baseRsp) &&
                        JceUtil.equals(this.info, tmp.info)
        );
    }

    /**
     * Hashes the same two fields that equals compares, keeping equal instances at equal hashes.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.baseRsp),
                JceUtil.hashCode(this.info)
        });
    }

    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    /**
     * Shared across all instances and filled lazily. They serve only as type samples for readFrom.
     */
    static BaseRsp cache_baseRsp;
    static ReplyInfo cache_info;

    public String className()
    {
        return "huyahive.ReplyRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.ReplyRsp";
    }


    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (null != this.baseRsp)
        {
            stream.write(this.baseRsp, 0);
        }
        if (null != this.info)
        {
            stream.write(this.info, 1);
        }
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.baseRsp, "baseRsp");
        _os.display(this.info, "info");
    }

    /**
     * Both tags are read as optional in the order they were written. cache_info is a ReplyInfo, so
     * a nested reply is decoded with that class's readFrom, where tags 0 to 2 are required.
     */
    @Override
    public void readFrom(JceInputStream stream)
    {
        if (null == cache_baseRsp)
        {
            cache_baseRsp = new BaseRsp();
        }
        this.baseRsp = (BaseRsp) stream.read(cache_baseRsp, 0, false);
        if (null == cache_info)
        {
            cache_info = new ReplyInfo();
        }
        this.info = (ReplyInfo) stream.read(cache_info, 1, false);
    }


    public static final Creator<ReplyRsp> CREATOR = new Creator<ReplyRsp>()
    {
        @Override
        public ReplyRsp createFromParcel(Parcel source)
        {
            byte[] data = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(data);
            ReplyRsp ads = new ReplyRsp();
            ads.readFrom(jis);
            return ads;
        }

        @Override
        public ReplyRsp[] newArray(int size)
        {
            return new ReplyRsp[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        dest.writeByteArray(jos.toByteArray());
    }
}
