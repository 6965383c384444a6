/*
 * Wraps a reply list response as a JCE struct with two optional tags: the base response at tag 0
 * and the list of ReplyInfo at tag 1. Both are skipped on write while null. The Parcel form is the
 * JCE bytes written as one array. CREATOR decodes those bytes back into a new instance through
 * readFrom, which builds each list element as a ReplyInfo from a static sample list.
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
 * <p>回复列表</p>
 */
public class ReplyListRsp extends JceStruct implements Cloneable, Parcelable
{

    public BaseRsp baseRsp = null;
    /**
     * Starts null rather than empty, so tag 1 is absent from the encoding until a list is set.
     */
    public ArrayList<ReplyInfo> replyInfoList = null;


    public BaseRsp getBaseRsp()
    {
        return baseRsp;
    }

    public void setBaseRsp(BaseRsp baseRsp)
    {
        this.baseRsp = baseRsp;
    }

    public ArrayList<ReplyInfo> getReplyInfoList()
    {
        return replyInfoList;
    }

    public void setReplyInfoList(ArrayList<ReplyInfo> replyInfoList)
    {
        this.replyInfoList = replyInfoList;
    }


    public ReplyListRsp()
    {
        setBaseRsp(this.baseRsp);
        setReplyInfoList(this.replyInfoList);
    }

    /**
     * Keeps the given list by reference, so later changes by the caller show up in this response.
     */
    public ReplyListRsp(BaseRsp baseRsp, ArrayList<ReplyInfo> replyInfoList)
    {
        setBaseRsp(baseRsp);
        setReplyInfoList(replyInfoList);
    }

    /**
     * Two responses are equal only when they have the same class and equal baseRsp and
     * replyInfoList, each compared by JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReplyListRsp tmp = (ReplyListRsp) o;
        return (
                JceUtil.equals(this.baseRsp, tmp.baseRsp) &&
                        JceUtil.equals(this.replyInfoList, tmp.replyInfoList)
        );
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.baseRsp),
                JceUtil.hashCode(this.replyInfoList)
        });
    }

    /**
     * The superclass clone is called. If it throws, the empty catch makes this method return null.
     */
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
     * Static prototypes shared by all instances, created by the first readFrom and then reused.
     */
    static BaseRsp cache_baseRsp;
    static ArrayList<ReplyInfo> cache_replyInfoList;

    public String className()
    {
        return "huyahive.ReplyListRsp";
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.ReplyListRsp";
    }


    /**
     * Tag 0 then tag 1, each written only when non-null. An empty list is still written, while a
     * null list is not.
     */
    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (null != this.baseRsp)
        {
            stream.write(this.baseRsp, 0);
        }
        if (null != this.replyInfoList)
        {
            stream.write(this.replyInfoList, 1);
        }
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.baseRsp, "baseRsp");
        _os.display(this.replyInfoList, "replyInfoList");
    }

    /**
     * Both tags are optional, so a stream holding neither tag still decodes without error.
     */
    @Override
    public void readFrom(JceInputStream stream)
    {
        if (null == cache_baseRsp)
        {
            cache_baseRsp = new BaseRsp();
        }
        this.baseRsp = (BaseRsp) stream.read(cache_baseRsp, 0, false);
        if (null == cache_replyInfoList)
        {
            // The single ReplyInfo in the sample list tells the stream what element type to
            // decode, since the ArrayList's generic type is erased at runtime.
            cache_replyInfoList = new ArrayList<ReplyInfo>();
            ReplyInfo vt_0 = new ReplyInfo();
            cache_replyInfoList.add(vt_0);
        }
        this.replyInfoList = (ArrayList<ReplyInfo>) stream.read(cache_replyInfoList, 1, false);
    }


    public static final Creator<ReplyListRsp> CREATOR = new Creator<ReplyListRsp>()
    {
        @Override
        public ReplyListRsp createFromParcel(Parcel source)
        {
            byte[] data = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(data);
            ReplyListRsp ads = new ReplyListRsp();
            ads.readFrom(jis);
            return ads;
        }

        @Override
        public ReplyListRsp[] newArray(int size)
        {
            return new ReplyListRsp[size];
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
