/*
 * Builds the request that asks for the result of a face-recognition session: a nested BaseReq plus
 * the session id and a session data string, encoded as JCE tags 0, 1 and 2. Tag 0 is the one
 * strict field. writeTo writes it with no null check, and readFrom reads it as required, so an
 * encoded message must carry it. The Parcelable methods move the same JCE bytes as one byte array.
 * The static cache_baseReq, shared by all instances, serves only as the template used to decode
 * tag 0.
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
 * 人脸识别结果查询
 */
public class QueryFaceRecognitionResultReq extends JceStruct implements Cloneable, Parcelable
{

    /**
     * 基类请求数据
     */
    public BaseReq baseReq = null;

    /**
     * 人脸识别会话Id
     */
    public String sessionId = "";

    public String sessionData = "";
    
    /**
     * The field initializers give a null baseReq and empty strings; the setter calls reassign
     * those same values.
     */
    public QueryFaceRecognitionResultReq()
    {
        setBaseReq(baseReq);
        setSessionId(sessionId);
        setSessionData(sessionData);
    }

    public QueryFaceRecognitionResultReq(BaseReq baseReq_, String sessionId_, String sessionData_)
    {
        setBaseReq(baseReq_);
        setSessionId(sessionId_);
        setSessionData(sessionData_);
    }
    
    public String fullClassName()
    {
        return "com.duowan.huyahive.QueryFaceRecognitionResultReq";
    }
    
    public String className()
    {
        return "huyahive.QueryFaceRecognitionResultReq";
    }
 
    /**
     * Shallow copy: the clone shares the same BaseReq object, and the strings are immutable.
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
        _ds.display(baseReq, "baseReq");
        _ds.display(sessionId, "sessionId");
        _ds.display(sessionData, "sessionData");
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
        QueryFaceRecognitionResultReq t = (QueryFaceRecognitionResultReq) o;
        
        return JceUtil.equals(this.baseReq, t.baseReq) && 
               JceUtil.equals(this.sessionId, t.sessionId) && 
               JceUtil.equals(this.sessionData, t.sessionData);
    }

    /**
     * Arrays.hashCode over the three field hashes a, b, c gives ((31 + a) * 31 + b) * 31 + c;
     * equals compares the same three fields, so equal requests hash alike.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
               JceUtil.hashCode(this.baseReq), 
               JceUtil.hashCode(this.sessionId), 
               JceUtil.hashCode(this.sessionData)});
    }
    
    public BaseReq getBaseReq()
    {
        return baseReq;
    }
    /**
     * @param baseReq_ the baseReq to set
     */
    public void setBaseReq(BaseReq baseReq_)
    {
        this.baseReq = baseReq_;
    }
    
    public String getSessionId()
    {
        return sessionId;
    }
    /**
     * @param sessionId_ the sessionId to set
     */
    public void setSessionId(String sessionId_)
    {
        this.sessionId = sessionId_;
    }
    
    public String getSessionData()
    {
        return sessionData;
    }
    /**
     * @param sessionData_ the sessionData to set
     */
    public void setSessionData(String sessionData_)
    {
        this.sessionData = sessionData_;
    }
    
    @Override
    public void writeTo(JceOutputStream _os)
    {
          
        _os.write(baseReq, 0);
          
        
        // A null string is left out, so tags 1 and 2 may be absent; readFrom treats them as
        // optional.
        if(null != this.sessionId)
        {
            _os.write(sessionId, 1);
        }
          
        
        if(null != this.sessionData)
        {
            _os.write(sessionData, 2);
        }
    }

    @Override
    public void readFrom(JceInputStream _is)
    {
        // The template is created on the first decode and kept in a static field shared by every
        // instance.
        if(cache_baseReq == null) {
            cache_baseReq = new BaseReq();
        }
        // Marked required, unlike tags 1 and 2, so the stream is expected to hold tag 0; the
        // returned struct is cast back to BaseReq.
        setBaseReq( (BaseReq) _is.read(cache_baseReq, 0, true));
        
        setSessionId( _is.readString(1, false));
        
        setSessionData( _is.readString(2, false));
        
    }
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Encodes via writeTo, so parcelling has the same tag layout and the same expectation for
     * baseReq as stream encoding.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) 
    {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<QueryFaceRecognitionResultReq> CREATOR = new Parcelable.Creator<QueryFaceRecognitionResultReq>() 
    {
        @Override
        public QueryFaceRecognitionResultReq createFromParcel(Parcel parcel) 
        {
            // createByteArray reads the array written by writeToParcel; decoding then runs
            // readFrom on a default instance.
            byte[] data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(data);
            QueryFaceRecognitionResultReq cc = new QueryFaceRecognitionResultReq();
            cc.readFrom(_is);
            return cc;
        }

        @Override
        public QueryFaceRecognitionResultReq[] newArray(int size) 
        {
            return new QueryFaceRecognitionResultReq[size];
        }
    };

    static BaseReq cache_baseReq ;
}
