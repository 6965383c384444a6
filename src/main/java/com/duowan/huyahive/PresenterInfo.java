/*
 * Describes a streamer as eight number and string fields, encoded as JCE tags 0 to 7 in
 * declaration order. writeTo writes the numbers unconditionally and skips any string that is null.
 * readFrom reads every tag as optional, so a stream lacking some tags still decodes. The
 * Parcelable support wraps those same bytes in a single byte array, which keeps the parcel and
 * stream encodings identical. This struct nests no other struct, so it needs no static cache
 * templates.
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
 * 主播信息
 */
public class PresenterInfo extends JceStruct implements Cloneable, Parcelable
{

    /**
     * 主播id
     */
    public long userId = 0L;

    /**
     * 主播呢称
     */
    public String nickName = "";

    /**
     * 主播头像url
     */
    public String faceUrl = "";

    /**
     * 粉丝数
     */
    public long fansCount = 0L;

    /**
     * 是否直播
     */
    public int isLive = 0;

    /**
     * 房间Id
     */
    public int roomId = 0;

    /**
     * 频道ID
     */
    public String categoryId = "";

    /**
     * 热度值
     */
    public int hotValue = 0;
    
    /**
     * The setter calls reassign the initializer defaults: zero numbers and empty strings rather
     * than null, so writeTo emits every tag for a freshly built instance.
     */
    public PresenterInfo()
    {

        setUserId(userId);
        setNickName(nickName);
        setFaceUrl(faceUrl);
        setFansCount(fansCount);
        setIsLive(isLive);
        setRoomId(roomId);
        setCategoryId(categoryId);
        setHotValue(hotValue);
    }

    /**
     * Values are stored as given, with no range or null checks; a null string passed here is later
     * skipped by writeTo.
     */
    public PresenterInfo(long userId_, String nickName_, String faceUrl_, long fansCount_, int isLive_, int roomId_, String categoryId_, int hotValue_)
    {

        setUserId(userId_);
        setNickName(nickName_);
        setFaceUrl(faceUrl_);
        setFansCount(fansCount_);
        setIsLive(isLive_);
        setRoomId(roomId_);
        setCategoryId(categoryId_);
        setHotValue(hotValue_);
    }
    
    public String fullClassName()
    {
        return "com.duowan.huyahive.PresenterInfo";
    }
    
    public String className()
    {
        return "huyahive.PresenterInfo";
    }
 
    /**
     * Every field is a primitive or an immutable String, so the shallow copy made by Object.clone
     * shares nothing mutable with the original.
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

    /**
     * Appends each field with its name, in tag order, at the given indentation level.
     */
    @Override
    public void display(StringBuilder _os, int _level)
    {
        JceDisplayer _ds = new JceDisplayer(_os, _level);
        _ds.display(userId, "userId");
        _ds.display(nickName, "nickName");
        _ds.display(faceUrl, "faceUrl");
        _ds.display(fansCount, "fansCount");
        _ds.display(isLive, "isLive");
        _ds.display(roomId, "roomId");
        _ds.display(categoryId, "categoryId");
        _ds.display(hotValue, "hotValue");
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
        PresenterInfo t = (PresenterInfo) o;
        
        return JceUtil.equals(this.userId, t.userId) && 
               JceUtil.equals(this.nickName, t.nickName) && 
               JceUtil.equals(this.faceUrl, t.faceUrl) && 
               JceUtil.equals(this.fansCount, t.fansCount) && 
               JceUtil.equals(this.isLive, t.isLive) && 
               JceUtil.equals(this.roomId, t.roomId) && 
               JceUtil.equals(this.categoryId, t.categoryId) && 
               JceUtil.equals(this.hotValue, t.hotValue);
    }

    /**
     * Arrays.hashCode folds the eight per-field hashes as h = 31 * h + x, starting from h = 1. It
     * uses the same fields as equals, so equal streamers hash alike.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[] {
               JceUtil.hashCode(this.userId), 
               JceUtil.hashCode(this.nickName), 
               JceUtil.hashCode(this.faceUrl), 
               JceUtil.hashCode(this.fansCount), 
               JceUtil.hashCode(this.isLive), 
               JceUtil.hashCode(this.roomId), 
               JceUtil.hashCode(this.categoryId), 
               JceUtil.hashCode(this.hotValue)});
    }
    
    public long getUserId()
    {
        return userId;
    }
    /**
     * @param userId_ the userId to set
     */
    public void setUserId(long userId_)
    {
        this.userId = userId_;
    }
    
    public String getNickName()
    {
        return nickName;
    }
    /**
     * @param nickName_ the nickName to set
     */
    public void setNickName(String nickName_)
    {
        this.nickName = nickName_;
    }
    
    public String getFaceUrl()
    {
        return faceUrl;
    }
    /**
     * @param faceUrl_ the faceUrl to set
     */
    public void setFaceUrl(String faceUrl_)
    {
        this.faceUrl = faceUrl_;
    }
    
    public long getFansCount()
    {
        return fansCount;
    }
    /**
     * @param fansCount_ the fansCount to set
     */
    public void setFansCount(long fansCount_)
    {
        this.fansCount = fansCount_;
    }
    
    public int getIsLive()
    {
        return isLive;
    }
    /**
     * @param isLive_ the isLive to set
     */
    public void setIsLive(int isLive_)
    {
        this.isLive = isLive_;
    }
    
    public int getRoomId()
    {
        return roomId;
    }
    /**
     * @param roomId_ the roomId to set
     */
    public void setRoomId(int roomId_)
    {
        this.roomId = roomId_;
    }
    
    public String getCategoryId()
    {
        return categoryId;
    }
    /**
     * @param categoryId_ the categoryId to set
     */
    public void setCategoryId(String categoryId_)
    {
        this.categoryId = categoryId_;
    }
    
    public int getHotValue()
    {
        return hotValue;
    }
    /**
     * @param hotValue_ the hotValue to set
     */
    public void setHotValue(int hotValue_)
    {
        this.hotValue = hotValue_;
    }
    
    /**
     * Tag numbers here must match readFrom: 0 userId, 1 nickName, 2 faceUrl, 3 fansCount, 4
     * isLive, 5 roomId, 6 categoryId, 7 hotValue.
     */
    @Override
    public void writeTo(JceOutputStream _os)
    {
          
        _os.write(userId, 0);
          
        
        // A null string is omitted rather than written, leaving tag 1 absent; readFrom reads it as
        // optional.
        if(null != this.nickName)
        {
            _os.write(nickName, 1);
        }
          
        
        if(null != this.faceUrl)
        {
            _os.write(faceUrl, 2);
        }
          
        _os.write(fansCount, 3);
          
        _os.write(isLive, 4);
          
        _os.write(roomId, 5);
          
        
        if(null != this.categoryId)
        {
            _os.write(categoryId, 6);
        }
          
        _os.write(hotValue, 7);
    }

    /**
     * Every tag is optional. Each numeric read passes the current field value as the fallback, so
     * a numeric tag missing from the stream leaves that field as it was.
     */
    @Override
    public void readFrom(JceInputStream _is)
    {

        setUserId( _is.read(userId, 0, false));
        
        // readString takes no fallback argument, so each string field takes whatever the stream
        // returns for its tag instead of keeping its earlier value.
        setNickName( _is.readString(1, false));
        
        setFaceUrl( _is.readString(2, false));
        
        setFansCount( _is.read(fansCount, 3, false));
        
        setIsLive( _is.read(isLive, 4, false));
        
        setRoomId( _is.read(roomId, 5, false));
        
        setCategoryId( _is.readString(6, false));
        
        setHotValue( _is.read(hotValue, 7, false));
        
    }
    /**
     * Returns 0 because the parcel carries only a byte array and no file descriptors.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Serializes through writeTo and writes the bytes as one array, the exact shape
     * createFromParcel reads back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) 
    {
        JceOutputStream _os = new JceOutputStream();
        this.writeTo(_os);
        parcel.writeByteArray(_os.toByteArray());
    }

    public static final Parcelable.Creator<PresenterInfo> CREATOR = new Parcelable.Creator<PresenterInfo>() 
    {
        @Override
        public PresenterInfo createFromParcel(Parcel parcel) 
        {
            // Decodes into a fresh default instance, so numeric fields whose tags are absent keep
            // zero.
            byte[] data = parcel.createByteArray();
            JceInputStream _is = new JceInputStream();
            _is.wrap(data);
            PresenterInfo cc = new PresenterInfo();
            cc.readFrom(_is);
            return cc;
        }

        // Gives Parcel an empty typed array to fill when unmarshalling arrays of this type.
        @Override
        public PresenterInfo[] newArray(int size) 
        {
            return new PresenterInfo[size];
        }
    };

}
