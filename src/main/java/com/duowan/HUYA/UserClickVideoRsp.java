/*
 * Holds the response to a video-click report as one VDCommRsp under JCE tag 0, laid out the same
 * way as UserBehaviorRsp. Data comes in through readFrom, either from a JCE stream or from CREATOR
 * unpacking a parcel's byte array. It goes out through writeTo, either directly or via
 * writeToParcel, and both paths must agree on tag 0. cache_tRsp is static, so one template object
 * is shared by all instances once the first read creates it.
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
 * 点击视频上报协议响应
 */
public class UserClickVideoRsp extends JceStruct implements Cloneable, Parcelable
{
    static VDCommRsp cache_tRsp = null;
    public VDCommRsp tRsp = null;

    public UserClickVideoRsp()
    {
        setTRsp( null );
    }

    public UserClickVideoRsp(VDCommRsp tRsp)
    {
        setTRsp( tRsp );
    }

    /**
     * Returns the short JCE-style name, unlike fullClassName, which returns the Java package path.
     */
    public String className()
    {
        return "HUYA.UserClickVideoRsp";
    }

    public void display(java.lang.StringBuilder sb, int level)
    {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, level);

        jceDisplayer.display(tRsp, "tRsp");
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
        // Because the classes must match exactly, an object of any subclass compares unequal even
        // when its tRsp is equal.
        if (_o == null || getClass() != _o.getClass())
        {
            return false;
        }
        com.duowan.HUYA.UserClickVideoRsp t = (com.duowan.HUYA.UserClickVideoRsp)_o;
        return JceUtil.equals(tRsp, t.tRsp);
    }

    public int hashCode()
    {
        return Arrays.hashCode(new int[]{ JceUtil.hashCode(tRsp) });
    }

    public void readFrom(JceInputStream _is)
    {
        if (cache_tRsp == null)
        {
            cache_tRsp = new VDCommRsp();
        }
        // The reader gets tag 0 and a false required flag, and whatever object it returns replaces
        // tRsp.
        setTRsp( (VDCommRsp) _is.read(cache_tRsp, 0, false) );
	}

    public void writeTo(JceOutputStream _os)
    {
        if (null != tRsp)
        {
            _os.write(tRsp, 0);
        }
    }

    public VDCommRsp getTRsp()
    {
        return this.tRsp;
    }

    public void setTRsp(VDCommRsp tRsp_)
    {
        this.tRsp = tRsp_;
    }

    public static final android.os.Parcelable.Creator<UserClickVideoRsp> CREATOR = new Creator<UserClickVideoRsp>()
    {
        @Override
        public UserClickVideoRsp[] newArray(int paramInt)
        {
            return new UserClickVideoRsp[paramInt];
        }

        @Override
        public UserClickVideoRsp createFromParcel(android.os.Parcel paramParcel)
        {
            JceInputStream _is = new JceInputStream();
            // createByteArray reads back the single array that writeToParcel wrote with
            // writeByteArray, so the two calls must stay paired.
            _is.wrap(paramParcel.createByteArray());
            UserClickVideoRsp obj = new UserClickVideoRsp();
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
        // A null tRsp yields a parcel holding the bytes of an empty JCE stream.
        paramParcel.writeByteArray(_os.toByteArray());

    }

    public String fullClassName()
    {
        return "com.duowan.HUYA.UserClickVideoRsp";
    }
}
