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
 * 删除回复请求
 * 
 */
public class DeleteReplyReq extends JceStruct
    implements Cloneable, Parcelable
{

    /**
     * Setters only assign, so a new instance keeps a null baseReq and behaviorMap, and zero
     * replyId, objectType and objectId.
     */
    public DeleteReplyReq()
    {
        baseReq = null;
        replyId = 0L;
        behaviorMap = null;
        objectType = 0;
        objectId = 0L;
        setBaseReq(baseReq);
        setReplyId(replyId);
        setBehaviorMap(behaviorMap);
        setObjectType(objectType);
        setObjectId(objectId);
    }

    /**
     * Each argument is assigned as is; the map is kept by reference, so edits the caller makes
     * afterwards are visible here.
     */
    public DeleteReplyReq(BaseReq baserReq, long reply, Map<String, String> map, int type, long id)
    {
        baseReq = null;
        replyId = 0L;
        behaviorMap = null;
        objectType = 0;
        objectId = 0L;
        setBaseReq(baserReq);
        setReplyId(reply);
        setBehaviorMap(map);
        setObjectType(type);
        setObjectId(id);
    }

    public String className()
    {
        return "huyahive.DeleteReplyReq";
    }

    /**
     * A thrown CloneNotSupportedException is dropped and null is returned instead of a copy.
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
        jcedisplayer.display(replyId, "replyId");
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
        DeleteReplyReq deletereplyarg = (DeleteReplyReq)obj;
        // Must compare the same fields as hashCode. The getClass test keeps subclass instances
        // from ever comparing equal.
        return JceUtil.equals(baseReq, deletereplyarg.baseReq) && JceUtil.equals(replyId, deletereplyarg.replyId) && JceUtil.equals(behaviorMap, deletereplyarg.behaviorMap) && JceUtil.equals(objectType, deletereplyarg.objectType) && JceUtil.equals(objectId, deletereplyarg.objectId);
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.DeleteReplyReq";
    }

    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public Map<String, String> getBehaviorMap()
    {
        return behaviorMap;
    }

    public long getObjectId()
    {
        return objectId;
    }

    public int getObjectType()
    {
        return objectType;
    }

    public long getReplyId()
    {
        return replyId;
    }

    public int hashCode()
    {
        int hashes[] = new int[5];
        hashes[0] = JceUtil.hashCode(baseReq);
        hashes[1] = JceUtil.hashCode(replyId);
        hashes[2] = JceUtil.hashCode(behaviorMap);
        hashes[3] = JceUtil.hashCode(objectType);
        hashes[4] = JceUtil.hashCode(objectId);
        // Result is 31^5 + 31^4*h0 + 31^3*h1 + 31^2*h2 + 31*h3 + h4 with int wraparound; all-zero
        // element hashes give 28629151.
        return Arrays.hashCode(hashes);
    }

    /**
     * Tag numbers 0 to 4 must line up with writeTo. The static caches are built on the first call
     * and then reused by every instance.
     */
    public void readFrom(JceInputStream jceinputstream)
    {
        if (cache_baseReq == null)
            cache_baseReq = new BaseReq();
        setBaseReq((BaseReq)jceinputstream.read(cache_baseReq, 0, false));
        setReplyId(jceinputstream.read(replyId, 1, false));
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

    public void setObjectId(long id)
    {
        objectId = id;
    }

    public void setObjectType(int type)
    {
        objectType = type;
    }

    public void setReplyId(long id)
    {
        replyId = id;
    }

    public void writeTo(JceOutputStream jceoutputstream)
    {
        // Null reference fields are skipped entirely; replyId, objectType and objectId always go
        // out at tags 1, 3 and 4.
        if (baseReq != null)
            jceoutputstream.write(baseReq, 0);
        jceoutputstream.write(replyId, 1);
        if (behaviorMap != null)
            jceoutputstream.write(behaviorMap, 2);
        jceoutputstream.write(objectType, 3);
        jceoutputstream.write(objectId, 4);
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
        JceOutputStream jceoutputstream = new JceOutputStream();
        writeTo(jceoutputstream);
        // One byte array per parcel; createFromParcel must read it back as a single array before
        // calling readFrom.
        parcel.writeByteArray(jceoutputstream.toByteArray());
    }

    static BaseReq cache_baseReq;
    static Map<String, String> cache_behaviorMap;
    public static final android.os.Parcelable.Creator<DeleteReplyReq> CREATOR = new android.os.Parcelable.Creator<DeleteReplyReq>() {

        public DeleteReplyReq createFromParcel(Parcel parcel)
        {
            byte bytes[] = parcel.createByteArray();
            JceInputStream jceinputstream = new JceInputStream();
            jceinputstream.wrap(bytes);
            DeleteReplyReq deletereplyarg = new DeleteReplyReq();
            deletereplyarg.readFrom(jceinputstream);
            return deletereplyarg;
        }

        public DeleteReplyReq[] newArray(int size)
        {
            return new DeleteReplyReq[size];
        }

    }
;
    public BaseReq baseReq;
    public Map<String, String> behaviorMap;
    public long objectId;
    public int objectType;
    public long replyId;

}
