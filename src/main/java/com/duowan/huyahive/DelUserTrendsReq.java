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
 * 删除用户动态请求
 * 
 */
public class DelUserTrendsReq extends JceStruct
    implements Cloneable, Parcelable
{

    /**
     * Setters only assign, so a fresh request holds a null baseReq and trendId 0 until the fields
     * are set.
     */
    public DelUserTrendsReq()
    {
        baseReq = null;
        trendId = 0L;
        setBaseReq(baseReq);
        setTrendId(trendId);
    }

    public DelUserTrendsReq(BaseReq baserReq, long id)
    {
        this.baseReq = null;
        trendId = 0L;
        setBaseReq(baserReq);
        setTrendId(id);
    }

    public String className()
    {
        return "huyahive.DelUserTrendsReq";
    }

    /**
     * If super.clone throws, the exception is dropped and null is returned, so callers must handle
     * null.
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
        jcedisplayer.display(trendId, "trendId");
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        DelUserTrendsReq deleteusertrendsparamreq = (DelUserTrendsReq)obj;
        // Compares the same two fields that hashCode uses; add a field to both, or equal objects
        // may hash differently.
        return JceUtil.equals(baseReq, deleteusertrendsparamreq.baseReq) && JceUtil.equals(trendId, deleteusertrendsparamreq.trendId);
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.DelUserTrendsReq";
    }

    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public long getTrendId()
    {
        return trendId;
    }

    public int hashCode()
    {
        int hashes[] = new int[2];
        hashes[0] = JceUtil.hashCode(baseReq);
        hashes[1] = JceUtil.hashCode(trendId);
        // For element hashes {a, b} this yields 961 + 31*a + b with int wraparound, so swapping
        // the field order changes the hash.
        return Arrays.hashCode(hashes);
    }

    /**
     * Tags 0 and 1 must match those in writeTo. cache_baseReq is static, created on the first read
     * and shared by every instance.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_baseReq == null)
            cache_baseReq = new BaseReq();
        setBaseReq((BaseReq)jceinputstream.read(cache_baseReq, 0, true));
        setTrendId(jceinputstream.read(trendId, 1, false));
    }

    public void setBaseReq(BaseReq baserReq)
    {
        baseReq = baserReq;
    }

    public void setTrendId(long id)
    {
        trendId = id;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        jceoutputstream.write(baseReq, 0);
        jceoutputstream.write(trendId, 1);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        // The parcel carries one byte array of the tagged encoding; createFromParcel must read
        // exactly one array back.
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    static BaseReq cache_baseReq;
    public static final android.os.Parcelable.Creator<DelUserTrendsReq> CREATOR = new android.os.Parcelable.Creator<DelUserTrendsReq>() {

        public DelUserTrendsReq createFromParcel(Parcel parcel)
        {
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            DelUserTrendsReq deleteusertrendsparamreq = new DelUserTrendsReq();
            deleteusertrendsparamreq.readFrom(jceinputstream);
            return deleteusertrendsparamreq;
        }

        public DelUserTrendsReq[] newArray(int size)
        {
            return new DelUserTrendsReq[size];
        }

    }
;
    public BaseReq baseReq;
    public long trendId;

}
