package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 删评请求
 * 
 *
 */
public class DeleteCommentReq extends JceStruct
    implements Cloneable, Parcelable
{

    /**
     * Setters only assign, so a fresh request holds a null baseReq and behaviorMap, and zero for
     * cmtId, objectType and objectId.
     */
    public DeleteCommentReq()
    {
        baseReq = null;
        cmtId = 0L;
        behaviorMap = null;
        objectType = 0;
        objectId = 0L;
        setBaseReq(baseReq);
        setCmtId(cmtId);
        setBehaviorMap(behaviorMap);
        setObjectType(objectType);
        setObjectId(objectId);
    }

    /**
     * Arguments go straight to the fields; the map is stored by reference, so later changes to it
     * show up in this request.
     */
    public DeleteCommentReq(BaseReq baserReq, long commentId, Map<String, String> map, int type, long id)
    {
        baseReq = null;
        cmtId = 0L;
        behaviorMap = null;
        objectType = 0;
        objectId = 0L;
        setBaseReq(baserReq);
        setCmtId(commentId);
        setBehaviorMap(map);
        setObjectType(type);
        setObjectId(id);
    }

    public String className()
    {
        return "huyahive.DeleteCommentReq";
    }

    /**
     * If super.clone throws, the exception is swallowed and null is returned.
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
        jcedisplayer.display(cmtId, "cmtId");
        jcedisplayer.display(behaviorMap, "behaviorMap");
        jcedisplayer.display(objectType, "objectType");
        jcedisplayer.display(objectId, "objectId");
    }

    public boolean equals(Object obj)
    {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        DeleteCommentReq deletecommentparamreq = (DeleteCommentReq)obj;
        // Same five fields, in the same order, as hashCode; equals and hashCode must change
        // together. The class check means a subclass instance never equals this one.
        return JceUtil.equals(baseReq, deletecommentparamreq.baseReq) && JceUtil.equals(cmtId, deletecommentparamreq.cmtId) && JceUtil.equals(behaviorMap, deletecommentparamreq.behaviorMap) && JceUtil.equals(objectType, deletecommentparamreq.objectType) && JceUtil.equals(objectId, deletecommentparamreq.objectId);
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.DeleteCommentReq";
    }

    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public Map<String, String> getBehaviorMap()
    {
        return behaviorMap;
    }

    public long getCmtId()
    {
        return cmtId;
    }

    public long getObjectId()
    {
        return objectId;
    }

    public int getObjectType()
    {
        return objectType;
    }

    public int hashCode()
    {
        int hashes[] = new int[5];
        hashes[0] = JceUtil.hashCode(baseReq);
        hashes[1] = JceUtil.hashCode(cmtId);
        hashes[2] = JceUtil.hashCode(behaviorMap);
        hashes[3] = JceUtil.hashCode(objectType);
        hashes[4] = JceUtil.hashCode(objectId);
        // Each position is weighted by a different power of 31; with all five element hashes zero
        // this returns 31^5 = 28629151.
        return Arrays.hashCode(hashes);
    }

    /**
     * Tags 0 to 4 here must match writeTo. The static cache objects are created once, on the first
     * read, and are shared by all instances.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_baseReq == null)
            cache_baseReq = new BaseReq();
        setBaseReq((BaseReq)jceinputstream.read(cache_baseReq, 0, false));
        setCmtId(jceinputstream.read(cmtId, 1, false));
        if (cache_behaviorMap == null)
        {
            cache_behaviorMap = new HashMap<>();
            cache_behaviorMap.put("", "");
        }
        setBehaviorMap((Map)jceinputstream.read(cache_behaviorMap, 2, false));
        setObjectType(jceinputstream.read(objectType, 3, false));
        setObjectId(jceinputstream.read(objectId, 4, false));
    }

    public void setBaseReq(BaseReq baserReq)
    {
        baseReq = baserReq;
    }

    public void setBehaviorMap(Map<String, String> map)
    {
        behaviorMap = map;
    }

    public void setCmtId(long id)
    {
        cmtId = id;
    }

    public void setObjectId(long id)
    {
        objectId = id;
    }

    public void setObjectType(int type)
    {
        objectType = type;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // A null baseReq or behaviorMap is left out of the stream, while the three numeric fields
        // are always written at tags 1, 3 and 4.
        if (baseReq != null)
            jceoutputstream.write(baseReq, 0);
        jceoutputstream.write(cmtId, 1);
        if (behaviorMap != null)
            jceoutputstream.write(behaviorMap, 2);
        jceoutputstream.write(objectType, 3);
        jceoutputstream.write(objectId, 4);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        // The parcel holds a single byte array; createFromParcel reads one array and decodes it
        // with readFrom.
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    static BaseReq cache_baseReq;
    static Map<String, String> cache_behaviorMap;
    public static final android.os.Parcelable.Creator<DeleteCommentReq> CREATOR = new android.os.Parcelable.Creator<DeleteCommentReq>() {

        public DeleteCommentReq createFromParcel(Parcel parcel)
        {
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            DeleteCommentReq deletecommentparamreq = new DeleteCommentReq();
            deletecommentparamreq.readFrom(jceinputstream);
            return deletecommentparamreq;
        }

        public DeleteCommentReq[] newArray(int size)
        {
            return new DeleteCommentReq[size];
        }

    }
;
    public BaseReq baseReq;
    public Map<String, String> behaviorMap;
    public long cmtId;
    public long objectId;
    public int objectType;

}
