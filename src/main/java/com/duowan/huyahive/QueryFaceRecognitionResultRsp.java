/*
 * Holds the answer to a face-recognition result query: a nested BaseRsp and an integer result
 * code, encoded as JCE tags 0 and 1. writeTo skips tag 0 when baseRsp is null, and readFrom reads
 * both tags as optional, so both sides accept a missing BaseRsp. Parcelling reuses the same JCE
 * bytes as one byte array. The static cache_baseRsp serves every instance as the decoding template
 * for tag 0.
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

/**
 * 查询人脸识别结果
 */
public class QueryFaceRecognitionResultRsp extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Null by default; while it is null, tag 0 is not written.
     */
    public BaseRsp baseRsp = null;

    /**
     * 人脸识别结果
     */
    public int recognitionResult = 0;
    
    /**
     * The setter calls reassign the initializer values: a null baseRsp and a zero result.
     */
    public QueryFaceRecognitionResultRsp()
    {
        setBaseRsp(baseRsp);
        setRecognitionResult(recognitionResult);
    }

    public QueryFaceRecognitionResultRsp(BaseRsp baseRsp_, int recognitionResult_)
    {
        setBaseRsp(baseRsp_);
        setRecognitionResult(recognitionResult_);
    }
    
    public String fullClassName()
    {
        return "com.duowan.huyahive.QueryFaceRecognitionResultRsp";
    }
    
    public String className()
    {
        return "huyahive.QueryFaceRecognitionResultRsp";
    }
 
    /**
     * Shallow copy: the clone shares the same BaseRsp object.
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
        _ds.display(recognitionResult, "recognitionResult");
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
        QueryFaceRecognitionResultRsp t = (QueryFaceRecognitionResultRsp) o;
        
        return JceUtil.equals(this.baseRsp, t.baseRsp) && 
               JceUtil.equals(this.recognitionResult, t.recognitionResult);
    }

    /**
     * Arrays.hashCode over the two field hashes a and b gives (31 + a) * 31 + b; for hashes 4 and
     * 5 that is 35 * 31 + 5 = 1090.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
               JceUtil.hashCode(this.baseRsp), 
               JceUtil.hashCode(this.recognitionResult)});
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
    
    public int getRecognitionResult()
    {
        return recognitionResult;
    }
    /**
     * @param recognitionResult_ the recognitionResult to set
     */
    public void setRecognitionResult(int recognitionResult_)
    {
        this.recognitionResult = recognitionResult_;
    }
    
    @Override
    public void writeTo(JceOutputStream _os)
    {
          
        
        if(null != this.baseRsp)
        {
            _os.write(baseRsp, 0);
        }
          
        // recognitionResult is always written, even when it is 0.
        _os.write(recognitionResult, 1);
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // Lazily created template shared by all instances; the stream decodes tag 0 using it, and
        // the result is cast back to BaseRsp.
        if(cache_baseRsp == null) {
            cache_baseRsp = new BaseRsp();
        }
        setBaseRsp( (BaseRsp) _is.read(cache_baseRsp, 0, false));
        
        // Passing the current value makes it the fallback when tag 1 is missing.
        setRecognitionResult( _is.read(recognitionResult, 1, false));
        
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Wraps the writeTo bytes in one byte array so that createFromParcel can decode them with
     * readFrom.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) 
    {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<QueryFaceRecognitionResultRsp> CREATOR = new Parcelable.Creator<QueryFaceRecognitionResultRsp>() 
    {
        @Override
        public QueryFaceRecognitionResultRsp createFromParcel(Parcel parcel) 
        {
            byte[] data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(data);
            QueryFaceRecognitionResultRsp cc = new QueryFaceRecognitionResultRsp();
            cc.readFrom(_is);
            return cc;
        }

        @Override
        public QueryFaceRecognitionResultRsp[] newArray(int size) 
        {
            return new QueryFaceRecognitionResultRsp[size];
        }
    };

    static BaseRsp cache_baseRsp ;
}
