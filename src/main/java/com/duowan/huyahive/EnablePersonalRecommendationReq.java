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
 * 是否开启个性化推荐
 * 
 */
public class EnablePersonalRecommendationReq extends JceStruct
    implements Cloneable, Parcelable
{

    /**
     * Setters only assign, so a new instance holds a null baseReq and status 0.
     */
    public EnablePersonalRecommendationReq()
    {
        baseReq = null;
        personalRecommendationStatus = 0;
        setBaseReq(baseReq);
        setPersonalRecommendationStatus(personalRecommendationStatus);
    }

    public EnablePersonalRecommendationReq(BaseReq baserReq, int status)
    {
        baseReq = null;
        personalRecommendationStatus = 0;
        setBaseReq(baserReq);
        setPersonalRecommendationStatus(status);
    }

    /**
     * className drops the com.duowan prefix that fullClassName keeps; renaming the class means
     * updating both strings.
     */
    public String className()
    {
        return "huyahive.EnablePersonalRecommendationReq";
    }

    /**
     * If super.clone throws, null comes back instead of a copy.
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
        JceDisplayer jcedisplayer = new JceDisplayer(stringbuilder, level);
        jcedisplayer.display(baseReq, "baseReq");
        jcedisplayer.display(personalRecommendationStatus, "personalRecommendationStatus");
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        EnablePersonalRecommendationReq openrecommendparam = (EnablePersonalRecommendationReq)obj;
        // Uses the same two fields as hashCode; keep both in step when adding fields.
        return JceUtil.equals(baseReq, openrecommendparam.baseReq) && JceUtil.equals(personalRecommendationStatus, openrecommendparam.personalRecommendationStatus);
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.EnablePersonalRecommendationReq";
    }

    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public int getPersonalRecommendationStatus()
    {
        return personalRecommendationStatus;
    }

    public int hashCode()
    {
        int hashes[] = new int[2];
        hashes[0] = JceUtil.hashCode(baseReq);
        hashes[1] = JceUtil.hashCode(personalRecommendationStatus);
        // For element hashes {a, b} the result is 961 + 31*a + b, wrapping on int overflow; a = 0
        // and b = 1 give 962.
        return Arrays.hashCode(hashes);
    }

    /**
     * Reads tag 0, then tag 1, mirroring writeTo. cache_baseReq is static, made on the first read
     * and shared across instances.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_baseReq == null)
            cache_baseReq = new BaseReq();
        setBaseReq((BaseReq)jceinputstream.read(cache_baseReq, 0, true));
        setPersonalRecommendationStatus(jceinputstream.read(personalRecommendationStatus, 1, false));
    }

    public void setBaseReq(BaseReq baserReq)
    {
        baseReq = baserReq;
    }

    public void setPersonalRecommendationStatus(int status)
    {
        personalRecommendationStatus = status;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(baseReq, 0);
        jceoutputstream.write(personalRecommendationStatus, 1);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        // The whole struct travels as one byte array; createFromParcel must read it back as one
        // array.
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    static BaseReq cache_baseReq;
    public static final android.os.Parcelable.Creator<EnablePersonalRecommendationReq> CREATOR = new android.os.Parcelable.Creator<EnablePersonalRecommendationReq>() {

        public EnablePersonalRecommendationReq createFromParcel(Parcel parcel)
        {
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            EnablePersonalRecommendationReq openrecommendparam = new EnablePersonalRecommendationReq();
            openrecommendparam.readFrom(jceinputstream);
            return openrecommendparam;
        }

        public EnablePersonalRecommendationReq[] newArray(int size)
        {
            return new EnablePersonalRecommendationReq[size];
        }

    }
;
    public BaseReq baseReq;
    public int personalRecommendationStatus;

}
