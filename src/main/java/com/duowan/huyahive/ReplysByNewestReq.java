/*
 * Carries a request for a page of replies as a JCE struct: an optional base request at tag 0, then
 * five numeric fields at tags 1 to 5. writeTo always writes the numeric fields and writes baseReq
 * only when it is set. readFrom treats all six tags as optional, so any subset of them can be
 * decoded. The Parcel form reuses the JCE encoding: writeToParcel stores one byte array, and
 * CREATOR decodes it into a fresh instance with readFrom.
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
 * <p>最新回复</p>
 */
public class ReplysByNewestReq extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Null by default, which makes writeTo skip tag 0.
     */
    public BaseReq baseReq = null;
    /**
     * The numeric fields hold tags 1 to 5 in declaration order and default to zero.
     */
    public long cmtId = 0L;
    public long cursor = 0L;
    public int pageSize = 0;
    public int objectType = 0;
    public long objectId = 0L;


    public BaseReq getBaseReq()
    {
        return baseReq;
    }

    public void setBaseReq(BaseReq baseReq)
    {
        this.baseReq = baseReq;
    }

    public long getCmtId()
    {
        return cmtId;
    }

    public void setCmtId(long cmtId)
    {
        this.cmtId = cmtId;
    }

    public long getCursor()
    {
        return cursor;
    }

    public void setCursor(long cursor)
    {
        this.cursor = cursor;
    }

    public int getPageSize()
    {
        return pageSize;
    }

    public void setPageSize(int pageSize)
    {
        this.pageSize = pageSize;
    }

    public int getObjectType()
    {
        return objectType;
    }

    public void setObjectType(int objectType)
    {
        this.objectType = objectType;
    }

    public long getObjectId()
    {
        return objectId;
    }

    public void setObjectId(long objectId)
    {
        this.objectId = objectId;
    }


    /**
     * Routes each field's default value through its setter, leaving baseReq null and every number
     * at zero.
     */
    public ReplysByNewestReq()
    {
        setBaseReq(this.baseReq);
        setCmtId(this.cmtId);
        setCursor(this.cursor);
        setPageSize(this.pageSize);
        setObjectType(this.objectType);
        setObjectId(this.objectId);
    }

    /**
     * Assigns the arguments through the setters in tag order. No range checks are made on pageSize
     * or on the other numbers.
     */
    public ReplysByNewestReq(BaseReq baseReq, long cmtId, long cursor, int pageSize, int objectType, long objectId)
    {
        setBaseReq(baseReq);
        setCmtId(cmtId);
        setCursor(cursor);
        setPageSize(pageSize);
        setObjectType(objectType);
        setObjectId(objectId);
    }

    /**
     * Equality needs the same class and equal values in all six fields, in tag order.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReplysByNewestReq tmp = (ReplysByNewestReq) o;
        return (
                JceUtil.equals(this.baseReq, tmp.baseReq) &&
                        JceUtil.equals(this.cmtId, tmp.cmtId) &&
                        JceUtil.equals(this.cursor, tmp.cursor) &&
                        JceUtil.equals(this.pageSize, tmp.pageSize) &&
                        JceUtil.equals(this.objectType, tmp.objectType) &&
                        JceUtil.equals(this.objectId, tmp.objectId)
        );
    }

    /**
     * Combines the same six fields as equals, so both methods must change together when a field is
     * added.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.baseReq),
                JceUtil.hashCode(this.cmtId),
                JceUtil.hashCode(this.cursor),
                JceUtil.hashCode(this.pageSize),
                JceUtil.hashCode(this.objectType),
                JceUtil.hashCode(this.objectId)
        });
    }

    /**
     * Calls the superclass clone. The swallowed exception path returns null.
     */
    @Override
    public Object clone()
    {
        Object o = null;
        try
        {
            o = super.clone();
        }
        catch (CloneNotSupportedException e)
        {
        }
        return o;
    }

    /**
     * The only prototype, because the other fields are primitives that the stream reads directly.
     */
    static BaseReq cache_baseReq;

    public String className()
    {
        return "huyahive.ReplysByNewestReq";
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.ReplysByNewestReq";
    }


    /**
     * The numeric tags 1 to 5 are written even when zero. Only baseReq can be missing from the
     * encoding.
     */
    @Override
    public void writeTo(JceOutputStream stream)
    {
        if (null != this.baseReq)
        {
            stream.write(this.baseReq, 0);
        }
        stream.write(this.cmtId, 1);
        stream.write(this.cursor, 2);
        stream.write(this.pageSize, 3);
        stream.write(this.objectType, 4);
        stream.write(this.objectId, 5);
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.baseReq, "baseReq");
        _os.display(this.cmtId, "cmtId");
        _os.display(this.cursor, "cursor");
        _os.display(this.pageSize, "pageSize");
        _os.display(this.objectType, "objectType");
        _os.display(this.objectId, "objectId");
    }

    /**
     * All six tags are optional. An absent numeric tag keeps the current field value passed in.
     * For example, a stream holding only tags 1 and 3 sets cmtId and pageSize on a new instance,
     * while cursor, objectType and objectId stay 0.
     */
    @Override
    public void readFrom(JceInputStream stream)
    {
        // Creates the shared BaseReq prototype on the first decode, and later calls reuse it.
        if (null == cache_baseReq)
        {
            cache_baseReq = new BaseReq();
        }
        this.baseReq = (BaseReq) stream.read(cache_baseReq, 0, false);
        this.cmtId = stream.read(this.cmtId, 1, false);
        this.cursor = stream.read(this.cursor, 2, false);
        this.pageSize = stream.read(this.pageSize, 3, false);
        this.objectType = stream.read(this.objectType, 4, false);
        this.objectId = stream.read(this.objectId, 5, false);
    }


    public static final Creator<ReplysByNewestReq> CREATOR = new Creator<ReplysByNewestReq>()
    {
        @Override
        public ReplysByNewestReq createFromParcel(Parcel source)
        {
            byte[] data = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(data);
            ReplysByNewestReq ads = new ReplysByNewestReq();
            ads.readFrom(jis);
            return ads;
        }

        @Override
        public ReplysByNewestReq[] newArray(int size)
        {
            return new ReplysByNewestReq[size];
        }
    };

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Encodes the fields through writeTo and writes the bytes as a single array for CREATOR to
        // read back.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        dest.writeByteArray(jos.toByteArray());
    }
}
