/*
 * Holds a video view response made of a nested VDCommRsp result, a view id string and a heartbeat
 * number, and converts it to and from the tagged JCE binary format. writeTo emits fields under
 * tags 0, 1 and 2, and readFrom reads the same tags back, so the two must stay in step. The
 * Parcelable path reuses both: writeToParcel encodes to a byte array and CREATOR decodes that
 * array into a new instance. equals, hashCode and display each walk the same three fields.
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

/**
 * 观看视频响应包 
 */
public class UserViewVideoRsp extends JceStruct implements Cloneable, Parcelable
{
    /**
     * Rebuilds an instance from the byte array that writeToParcel put in the parcel, decoding it
     * with readFrom.
     */
    public static final Creator<UserViewVideoRsp> CREATOR = new Creator<UserViewVideoRsp>()
    {
        public UserViewVideoRsp createFromParcel(Parcel parcel)
        {
            byte[] bytes = parcel.createByteArray();
            JceInputStream stream = new JceInputStream();
            stream.wrap(bytes);
            UserViewVideoRsp rsp = new UserViewVideoRsp();
            rsp.readFrom(stream);
            return rsp;
        }

        public UserViewVideoRsp[] newArray(int size)
        {
            return new UserViewVideoRsp[size];
        }
    };
    /**
     * Shared prototype handed to the stream so it knows which struct type to decode for tag 0. It
     * is created on the first readFrom and then kept for every instance, because the field is
     * static.
     */
    static VDCommRsp cache_tRsp;
    public int iHeartbeatFre = 0;
    public String sViewId = "";
    public VDCommRsp tRsp = null;

    /**
     * Passes each field's initializer back through its setter, so a new instance has a null tRsp,
     * an empty view id and a heartbeat of 0.
     */
    public UserViewVideoRsp()
    {
        setTRsp(this.tRsp);
        setSViewId(this.sViewId);
        setIHeartbeatFre(this.iHeartbeatFre);
    }

    public UserViewVideoRsp(VDCommRsp tRsp, String sViewId, int iHeartbeatFre)
    {
        setTRsp(tRsp);
        setSViewId(sViewId);
        setIHeartbeatFre(iHeartbeatFre);
    }

    public String className()
    {
        return "HUYA.UserViewVideoRsp";
    }

    /**
     * Object.clone gives a shallow copy, so the copy shares the same tRsp object. Null is returned
     * only if that call throws.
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
        displayer.display(this.tRsp, "tRsp");
        displayer.display(this.sViewId, "sViewId");
        displayer.display(this.iHeartbeatFre, "iHeartbeatFre");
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
        UserViewVideoRsp other = (UserViewVideoRsp)o;
        return (JceUtil.equals(this.tRsp, other.tRsp)) && (JceUtil.equals(this.sViewId, other.sViewId)) && (JceUtil.equals(this.iHeartbeatFre, other.iHeartbeatFre));
    }

    public String fullClassName()
    {
        return "com.duowan.HUYA.UserViewVideoRsp";
    }

    public int getIHeartbeatFre()
    {
        return this.iHeartbeatFre;
    }

    public String getSViewId()
    {
        return this.sViewId;
    }

    public VDCommRsp getTRsp()
    {
        return this.tRsp;
    }

    public int hashCode()
    {
        int[] hashes = new int[3];
        hashes[0] = JceUtil.hashCode(this.tRsp);
        hashes[1] = JceUtil.hashCode(this.sViewId);
        hashes[2] = JceUtil.hashCode(this.iHeartbeatFre);
        return Arrays.hashCode(hashes);
    }

    public void readFrom(JceInputStream stream)
    {
        if (cache_tRsp == null)
            cache_tRsp = new VDCommRsp();
        // All three reads pass false, so none of the tags has to be present. The int read gets the
        // current iHeartbeatFre as its fallback.
        setTRsp((VDCommRsp)stream.read(cache_tRsp, 0, false));
        setSViewId(stream.readString(1, false));
        setIHeartbeatFre(stream.read(this.iHeartbeatFre, 2, false));
    }

    public void setIHeartbeatFre(int iHeartbeatFre)
    {
        this.iHeartbeatFre = iHeartbeatFre;
    }

    public void setSViewId(String sViewId)
    {
        this.sViewId = sViewId;
    }

    public void setTRsp(VDCommRsp tRsp)
    {
        this.tRsp = tRsp;
    }

    public void writeTo(JceOutputStream stream)
    {
        // Null reference fields are left out of the output, while iHeartbeatFre is always written.
        // A response with both references null therefore encodes only tag 2.
        if (this.tRsp != null)
            stream.write(this.tRsp, 0);
        if (this.sViewId != null)
            stream.write(this.sViewId, 1);
        stream.write(this.iHeartbeatFre, 2);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream stream = new JceOutputStream();
        writeTo(stream);
        parcel.writeByteArray(stream.toByteArray());
    }
}
