/*
 * Carries a base response at tag 0 and an int state at tag 1. It encodes them to and decodes them
 * from JCE bytes, and passes those bytes through an Android Parcel. readFrom uses a static BaseRsp
 * template shared by all instances, writeTo mirrors its tags, and CREATOR rebuilds an instance
 * through the no-argument constructor and readFrom.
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

@SuppressWarnings("serial")
public class GetYouthModeRsp extends JceStruct implements Cloneable, Parcelable {
    public BaseRsp baseRsp = null;
    /**
     * Int at tag 1, defaulting to 0; this class stores it without interpreting it.
     */
    public int state = 0;

    public GetYouthModeRsp() {
        this.setBaseRsp(baseRsp);
        this.setState(state);
    }

    public void setBaseRsp(BaseRsp baseRsp)
    {
        this.baseRsp = baseRsp;
    }


    public BaseRsp getBaseRsp()
    {
        return baseRsp;
    }

    public void setState(int state)
    {
        this.state = state;
    }


    public int getState()
    {
        return state;
    }


    public GetYouthModeRsp(BaseRsp baseRsp, int state)
    {
        this.setBaseRsp(baseRsp);
        this.setState(state);
    }


    /**
     * Falls back to null if super.clone() throws CloneNotSupportedException.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
        }
        return o;
    }

    /**
     * Equality and hashCode both use baseRsp and state through JceUtil, so the two methods stay
     * consistent.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

       GetYouthModeRsp other = (GetYouthModeRsp)o;

        return JceUtil.equals(baseRsp, other.baseRsp) && JceUtil.equals(state, other.state);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new int[] { JceUtil.hashCode(baseRsp), JceUtil.hashCode(state) });
    }

    @Override
    public void display(StringBuilder _os, int _level) {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(baseRsp, "baseRsp");
        _ds.display(state, "state");
    }

    /**
     * Both tags are optional. When tag 1 is absent, the stream returns the value passed in, so
     * state keeps its current value, which is 0 on a fresh instance.
     */
    @Override
    public void readFrom(JceInputStream _is) {
        if (cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        this.setBaseRsp( (BaseRsp) _is.read(cache_baseRsp, 0, false));
        this.setState(_is.read(state, 1, false));
    }

    /**
     * state is written on every call, even when it is 0, while baseRsp is skipped when null.
     */
    @Override
    public void writeTo(JceOutputStream _os) {
        if (null != baseRsp) {
            _os.write(baseRsp, 0);
        }
        _os.write(state, 1);
    }

    /**
     * Unwraps the parcel's byte array into a JCE stream and fills a new instance through readFrom.
     */
    static public final Creator<GetYouthModeRsp> CREATOR = new Creator<GetYouthModeRsp>() {
        public GetYouthModeRsp createFromParcel(Parcel source) {
            byte[] rawData = source.createByteArray();
                JceInputStream tis = new JceInputStream();
                tis.wrap(rawData);

                GetYouthModeRsp result = new GetYouthModeRsp();
                result.readFrom(tis);
                return result;
        }

        public GetYouthModeRsp[] newArray(int size) {
            return new GetYouthModeRsp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the JCE encoding as the single byte array that createFromParcel reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
            JceOutputStream tos = new JceOutputStream();
            writeTo(tos);
            parcel.writeByteArray(tos.toByteArray());
    }


    // Type template for decoding, created on first read
    static BaseRsp cache_baseRsp;

    public String fullClassName() {
        return "com.duowan.huyahive.GetYouthModeRsp";
    }

    public String className() {
        return "huyahive.GetYouthModeRsp";
    }

}
