/*
 * Holds a request made of a BaseReq, a long user id, a source string and a string-to-string
 * parameter map, and converts it to and from the JCE tagged binary format. writeTo emits the
 * fields under tags 0 to 3, and readFrom reads the same tags back, so the two must stay aligned
 * tag for tag. Parcelable support reuses that format: writeToParcel stores the encoded bytes, and
 * CREATOR decodes them into a fresh default instance. equals, hashCode and display all walk the
 * same four fields.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.HashMap;
import java.util.Map;

public class ModRelationReq extends JceStruct implements Cloneable, Parcelable {
    public BaseReq baseReq;
    public long lUid;
    public String sSource;
    public Map<String, String> mParams;

    /**
     * These defaults matter beyond construction. createFromParcel builds through this constructor,
     * and readFrom passes lUid's current value as the fallback, so data without tag 1 leaves lUid
     * at 0.
     */
    public ModRelationReq() {
        baseReq = null;
        lUid = 0;
        sSource = "";
        mParams = null;
        setBaseReq(baseReq);
        setLUid(lUid);
        setSSource(sSource);
        setMParams(mParams);
    }

    public String className() {
        return "huyahive.ModRelationReq";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.ModRelationReq";
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        JceOutputStream _os = new com.duowan.taf.jce.JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Creator<ModRelationReq> CREATOR = new Creator<ModRelationReq>() {

        @Override
        public ModRelationReq createFromParcel(Parcel parcel) {
            // createByteArray reads back the array that writeToParcel wrote, and readFrom then
            // overwrites the defaults with whatever tags are present.
            byte _data[] = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(_data);
            ModRelationReq _result = new ModRelationReq();
            _result.readFrom(_is);
            return _result;
        }

        @Override
        public ModRelationReq[] newArray(int i) {
            return new ModRelationReq[i];
        }

    };

    /**
     * If the superclass refuses to clone, the exception is swallowed and null is returned instead
     * of a copy.
     */
    public java.lang.Object clone()
    {
        java.lang.Object o = null;

        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException e)
        {
        }

        return o;

    }

    public boolean equals(java.lang.Object o)
    {
        if(this == o)
        {
            return true;
        }
        if(o == null || getClass() != o.getClass())
        {
            return false;
        }

        ModRelationReq t = (ModRelationReq) o;
        return (
                JceUtil.equals(baseReq, t.baseReq))
                && (JceUtil.equals(lUid, t.lUid))
                && (JceUtil.equals(sSource, t.sSource))
                && (JceUtil.equals(mParams, t.mParams))
            ;
    }

    /**
     * Starts from 1 and folds each field's hash as ret = 31 * ret + h, over the same fields equals
     * compares, so equal objects hash alike. With four fields this gives 923521 + 29791*h(baseReq)
     * + 961*h(lUid) + 31*h(sSource) + h(mParams) in int arithmetic, which may wrap.
     */
    public int hashCode()
    {
        int ret = 1;

        {
            ret = 31 * ret + JceUtil.hashCode(baseReq);
        }

        {
            ret = 31 * ret + JceUtil.hashCode(lUid);
        }

        {
            ret = 31 * ret + JceUtil.hashCode(sSource);
        }

        {
            ret = 31 * ret + JceUtil.hashCode(mParams);
        }

        return ret;

    }

    public void display(java.lang.StringBuilder sb, int level)
    {
        JceDisplayer bd = new JceDisplayer(sb, level);

        bd.display(baseReq, "baseReq");
        bd.display(lUid, "lUid");
        bd.display(sSource, "sSource");
        bd.display(mParams, "mParams");

    }

    public BaseReq getBaseReq() {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq_) {
        baseReq = baseReq_;
    }

    public long getLUid() {
        return lUid;
    }

    public void setLUid(long lUid_) {
        lUid = lUid_;
    }

    public String getSSource() {
        return sSource;
    }

    public void setSSource(String sSource_) {
        sSource = sSource_;
    }

    public Map<String, String> getMParams() {
        return mParams;
    }

    public void setMParams(Map<String, String> mParams_) {
        mParams = mParams_;
    }

    public void readFrom(JceInputStream _is)
    {
        // The cached BaseReq is a static prototype, created once and shared by all instances,
        // which tells the stream which struct type to decode at tag 0.
        if (cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Tag 0 is read with the required flag true, the only mandatory field here; the other
        // reads pass false and fall back to the value supplied.
        this.setBaseReq((BaseReq) _is.read(cache_baseReq, 0, true));
        this.setLUid(_is.read(this.lUid, 1, false));
        this.setSSource(_is.readString(2, false));
        if (cache_mParams == null) {
            cache_mParams = new HashMap<String, String>();
            // The single entry gives the map reader a sample of the key and value types; the map
            // is static and built only on the first read.
            cache_mParams.put("", "");
        }
        this.setMParams((Map<String, String>) _is.read(cache_mParams, 3, false));
    }

    static BaseReq cache_baseReq;
    static Map<String, String> cache_mParams;

    public void writeTo(JceOutputStream _os) {
        // baseReq is written without a null check to match its required read, while sSource and
        // mParams are skipped when null, so their tags are then absent for readFrom.
        _os.write(this.baseReq, 0);
        _os.write(this.lUid, 1);
        if (this.sSource != null) {
            _os.write(this.sSource, 2);
        }
        if (this.mParams != null) {
            _os.write(this.mParams, 3);
        }

    }

    /**
     * Stores the four arguments as given, with no copying and no null checks.
     */
    public ModRelationReq(BaseReq baseReq_, long lUid_, String sSource_,
            Map<String, String> mParams_) {
        setBaseReq(baseReq_);
        setLUid(lUid_);
        setSSource(sSource_);
        setMParams(mParams_);
    }
}
