/*
 * Builds the request that reports a user's click on a video: a UserId, a video id string and an
 * sdid string, serialized under JCE tags 0, 1 and 2. readFrom reads the three fields in tag order,
 * and writeTo writes them in the same order, skipping any that are null. Parcel support wraps the
 * JCE bytes: writeToParcel stores writeTo's output as one byte array, and CREATOR feeds it back
 * through readFrom on a new instance. cache_tId is static state shared by all instances and is set
 * up on the first read.
 */
package com.duowan.HUYA;

import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;

/**
 * 视频支持
 * 点击视频上报协议请求
 */
public class UserClickVideoReq extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Used only as the template passed to the stream reader for tag 0, never stored in tId
     * directly.
     */
    static UserId cache_tId = null;
    public UserId tId = null;
    public String sVideoId = "";
    public String sdid = "";

    /**
     * The two string setters re-assign the "" values the field initializers already set, so a
     * default request holds a null tId and two empty strings.
     */
    public UserClickVideoReq()
    {
        setTId( null );
        setSVideoId( sVideoId );
        setSdid( sdid );
    }

    public UserClickVideoReq(UserId tId, String sVideoId, String sdid)
    {
        setTId( tId );
        setSVideoId( sVideoId );
        setSdid( sdid );
    }

    public String className()
    {
        return "HUYA.UserClickVideoReq";
    }

    public void display(java.lang.StringBuilder sb, int level)
    {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);

        jceDisplayer.display(tId, "tId");
        jceDisplayer.display(this.sVideoId, "sVideoId");
        jceDisplayer.display(this.sdid, "sdid");
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try{
            o = super.clone();
        } catch(CloneNotSupportedException e) {
        }
        return o;
    }

    public boolean equals(java.lang.Object _o)
    {
        if (this == _o)
        {
            return true;
        }
        if (_o == null || getClass() != _o.getClass())
        {
            return false;
        }
        com.duowan.HUYA.UserClickVideoReq t = (com.duowan.HUYA.UserClickVideoReq)_o;
        // Fields are compared in tag order; because getClass must match, an instance of any
        // subclass is never equal to a plain UserClickVideoReq.
        return JceUtil.equals(tId, t.tId) && JceUtil.equals(this.sVideoId, t.sVideoId) && JceUtil.equals(this.sdid, t.sdid);
    }

    public int hashCode()
    {
        // Arrays.hashCode folds the three field hashes a, b, c as ((31 + a) * 31 + b) * 31 + c.
        return Arrays.hashCode(new int[]{ JceUtil.hashCode(tId), JceUtil.hashCode(sVideoId), JceUtil.hashCode(sdid) });
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_tId == null)
        {
            cache_tId = new UserId();
        }
        // The tag numbers here must match those in writeTo, or a round trip through JCE bytes puts
        // values into the wrong fields.
        setTId( (UserId) _is.read(cache_tId, 0, false) );
        setSVideoId( _is.readString(1, false) );
        setSdid( _is.readString(2, false) );
	}

    public void writeTo(JceOutputStream _os)
    {
        // Null fields are left out of the stream entirely rather than written as empty values.
        if (null != tId)
        {
            _os.write(tId, 0);
        }
        if (null != this.sVideoId)
		{
            _os.write(this.sVideoId, 1);
        }
        if (null != this.sdid)
		{
            _os.write(this.sdid, 2);
        }
    }

    public UserId getTId()
    {
        return this.tId;
    }

    public void setTId(UserId tId_)
    {
        this.tId = tId_;
    }

    public String getSVideoId()
    {
        return this.sVideoId;
    }

    public void setSVideoId(String sVideoId_)
    {
        this.sVideoId = sVideoId_;
    }

    public String getSdid()
    {
        return this.sdid;
    }

    public void setSdid(String sdid_)
    {
        this.sdid = sdid_;
    }

    public static final android.os.Parcelable.Creator<UserClickVideoReq> CREATOR = new Creator<UserClickVideoReq>()
    {
        @Override
        public UserClickVideoReq[] newArray(int paramInt)
        {
            return new UserClickVideoReq[paramInt];
        }

        @Override
        public UserClickVideoReq createFromParcel(android.os.Parcel paramParcel)
        {
            JceInputStream _is = new JceInputStream();
            _is.wrap(paramParcel.createByteArray());
            UserClickVideoReq obj = new UserClickVideoReq();
            obj.readFrom(_is);
            return obj;
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel paramParcel, int paramInt)
    {
        JceOutputStream _os = new JceOutputStream();
        writeTo(_os);
        paramParcel.writeByteArray(_os.toByteArray());

    }

    public String fullClassName()
    {
        return "com.duowan.HUYA.UserClickVideoReq";
    }
}
