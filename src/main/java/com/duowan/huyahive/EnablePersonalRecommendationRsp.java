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
 * 是否开启个性化推荐的响应
 * 
 */
public class EnablePersonalRecommendationRsp extends JceStruct
    implements Cloneable, Parcelable
{

    /**
     * Setters only assign, so a new response holds a null baseRsp.
     */
    public EnablePersonalRecommendationRsp()
    {
        baseRsp = null;
        setBaseRsp(baseRsp);
    }

    public EnablePersonalRecommendationRsp(BaseRsp baserRsp)
    {
        baseRsp = null;
        setBaseRsp(baserRsp);
    }

    public String className()
    {
        return "huyahive.EnablePersonalRecommendationRsp";
    }

    /**
     * A dropped CloneNotSupportedException makes this return null.
     */
    public Object clone()
    {
        Object obj = null;
        try
        {
            obj = super.clone();
        }
        catch (CloneNotSupportedException clonenotsupportedexception) { }
        return obj;
    }

    public int describeContents()
    {
        return 0;
    }

    public void display(StringBuilder stringbuilder, int level)
    {
        (new JceDisplayer(stringbuilder, level)).display(baseRsp, "baseRsp");
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        EnablePersonalRecommendationRsp openrecommendparamrsp = (EnablePersonalRecommendationRsp)obj;
        return JceUtil.equals(baseRsp, openrecommendparamrsp.baseRsp);
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.EnablePersonalRecommendationRsp";
    }

    public BaseRsp getBaseRsp()
    {
        return baseRsp;
    }

    public int hashCode()
    {
        int hashes[] = new int[1];
        hashes[0] = JceUtil.hashCode(baseRsp);
        // With one element the result is 31 + h, so a baseRsp hash of 0 gives 31.
        return Arrays.hashCode(hashes);
    }

    /**
     * baseRsp is read at tag 2, as writeTo writes it; tags 0 and 1 are not used by this struct,
     * and both methods must keep the same tag.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_baseRsp == null)
            cache_baseRsp = new BaseRsp();
        setBaseRsp((BaseRsp)jceinputstream.read(cache_baseRsp, 2, false));
    }

    public void setBaseRsp(BaseRsp baserRsp)
    {
        baseRsp = baserRsp;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null baseRsp writes no field at all.
        if (baseRsp != null)
            jceoutputstream.write(baseRsp, 2);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        // One byte array per parcel; createFromParcel reads it back through readFrom.
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    static BaseRsp cache_baseRsp;
    public static final android.os.Parcelable.Creator<EnablePersonalRecommendationRsp> CREATOR = new android.os.Parcelable.Creator<EnablePersonalRecommendationRsp>() {

        public EnablePersonalRecommendationRsp createFromParcel(Parcel parcel)
        {
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            EnablePersonalRecommendationRsp openrecommendparamrsp = new EnablePersonalRecommendationRsp();
            openrecommendparamrsp.readFrom(jceinputstream);
            return openrecommendparamrsp;
        }

        public EnablePersonalRecommendationRsp[] newArray(int size)
        {
            return new EnablePersonalRecommendationRsp[size];
        }

    }
;
    public BaseRsp baseRsp;

}
