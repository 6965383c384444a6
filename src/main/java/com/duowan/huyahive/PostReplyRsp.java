/*
 * Carries the response to posting a reply: a nested BaseRsp, the new reply's id and its ReplyInfo,
 * encoded as JCE tags 0, 1 and 2. writeTo and readFrom are the two halves of that tag layout. The
 * Parcelable methods reuse them by shipping the encoded bytes as a single byte array, so a tag
 * number has to change in both methods together. The static cache fields are shared by every
 * instance and are used only as templates handed to the input stream when decoding the nested
 * structs.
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

public class PostReplyRsp extends JceStruct implements Cloneable, Parcelable
{

    public BaseRsp baseRsp = null;

    public long replyId = 0L;

    /**
     * 回复信息
     */
    public ReplyInfo replyInfo = null;
    
    /**
     * The field initializers already give null structs and a zero id; these setter calls reassign
     * those same values.
     */
    public PostReplyRsp()
    {
        setBaseRsp(baseRsp);
        setReplyId(replyId);
        setReplyInfo(replyInfo);
    }

    public PostReplyRsp(BaseRsp baseRsp_, long replyId_, ReplyInfo replyInfo_)
    {
        setBaseRsp(baseRsp_);
        setReplyId(replyId_);
        setReplyInfo(replyInfo_);
    }
    
    public String fullClassName()
    {
        return "com.duowan.huyahive.PostReplyRsp";
    }
    
    public String className()
    {
        return "huyahive.PostReplyRsp";
    }
 
    /**
     * Object.clone makes a shallow copy, so the original and the clone share the same BaseRsp and
     * ReplyInfo objects; if the exception were thrown the method would return null.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(replyId, "replyId");
        _ds.display(replyInfo, "replyInfo");
    }
    
    @Override
    public boolean equals(Object o)
    {
        if(this == o) 
        {
            return true;
        }
        
        if(o == null || getClass() != o.getClass()) 
        {
            return false;
        }
        PostReplyRsp t = (PostReplyRsp) o;
        
        return JceUtil.equals(this.baseRsp, t.baseRsp) && 
               JceUtil.equals(this.replyId, t.replyId) && 
               JceUtil.equals(this.replyInfo, t.replyInfo);
    }

    /**
     * Arrays.hashCode folds the three field hashes a, b, c into ((31 + a) * 31 + b) * 31 + c; for
     * hashes 1, 2 and 3 that is (32 * 31 + 2) * 31 + 3 = 30817. It covers the same fields as
     * equals, so equal objects hash alike.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
               JceUtil.hashCode(this.baseRsp), 
               JceUtil.hashCode(this.replyId), 
               JceUtil.hashCode(this.replyInfo)});
    }
    
    public BaseRsp getBaseRsp()
    {
        return baseRsp;
    }
    /**
     * @param baseRsp_ the baseRsp to set
     */
    public void setBaseRsp(BaseRsp baseRsp_)
    {
        this.baseRsp = baseRsp_;
    }
    
    public long getReplyId()
    {
        return replyId;
    }
    /**
     * @param replyId_ the replyId to set
     */
    public void setReplyId(long replyId_)
    {
        this.replyId = replyId_;
    }
    
    public ReplyInfo getReplyInfo()
    {
        return replyInfo;
    }
    /**
     * @param replyInfo_ the replyInfo to set
     */
    public void setReplyInfo(ReplyInfo replyInfo_)
    {
        this.replyInfo = replyInfo_;
    }
    
    @Override
    public void writeTo(JceOutputStream _os)
    {
          
        
        // A null struct is left out of the stream entirely; readFrom reads tags 0 and 2 as
        // optional, so an absent tag is accepted on decode.
        if(null != this.baseRsp)
        {
            _os.write(baseRsp, 0);
        }
          
        _os.write(replyId, 1);
          
        
        if(null != this.replyInfo)
        {
            _os.write(replyInfo, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Created on the first decode and then reused by all instances as the type template for
        // reading tag 0; the returned struct is cast back to BaseRsp.
        if(cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp( (BaseRsp) _is.read(cache_baseRsp, 0, false));
        
        // The current replyId is passed in as the fallback for when tag 1 is missing.
        setReplyId( _is.read(replyId, 1, false));
        
        if(cache_replyInfo == null) {
            cache_replyInfo = new ReplyInfo();
        }
        setReplyInfo( (ReplyInfo) _is.read(cache_replyInfo, 2, false));
        
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Encodes through writeTo and stores the bytes as one array, the shape that createFromParcel
     * reads back with createByteArray.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) 
    {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<PostReplyRsp> CREATOR = new Parcelable.Creator<PostReplyRsp>() 
    {
        @Override
        public PostReplyRsp createFromParcel(Parcel parcel) 
        {
            byte[] data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(data);
            PostReplyRsp cc = new PostReplyRsp();
            cc.readFrom(_is);
            return cc;
        }

        @Override
        public PostReplyRsp[] newArray(int size) 
        {
            return new PostReplyRsp[size];
        }
    };

    static BaseRsp cache_baseRsp ;
    static ReplyInfo cache_replyInfo ;
}
