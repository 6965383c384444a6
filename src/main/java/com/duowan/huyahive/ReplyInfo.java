/*
 * Holds one reply as a JCE struct with eleven tagged fields (tags 0 to 10). It converts that
 * struct to and from three forms: the JCE binary stream through writeTo and readFrom, an Android
 * Parcel, and a text dump through display. The Parcel path reuses the JCE encoding: writeToParcel
 * packs the whole struct into one byte array, and CREATOR unpacks that array into a fresh instance
 * with readFrom. For that reason, writeTo and readFrom must always agree on tag numbers. readFrom
 * uses three static prototype objects, shared by all instances and created on first use, to know
 * which types to build for the nested users and the image list.
 */
package com.duowan.huyahive;

import android.os.Parcel;
import android.os.Parcelable;

import com.duowan.taf.jce.JceDisplayer;
import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceOutputStream;
import com.duowan.taf.jce.JceStruct;
import com.duowan.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * <p>回复</p>
 */
public class ReplyInfo extends JceStruct implements Cloneable, Parcelable
{

    /**
     * Each field's tag is its position here, from id at 0 to liked at 10. For the primitive
     * fields, the value set here is what a new instance keeps when readFrom finds an optional tag
     * absent.
     */
    public long id = 0L;
    public long cmtId = 0L;
    public long beReplyId = 0L;
    /**
     * Both users start null, and writeTo omits tags 3 and 4 while they stay null.
     */
    public SimpleUser beuser = null;
    public SimpleUser user = null;
    public String content = "";
    public long createTime = 0L;
    /**
     * Starts null rather than empty, so writeTo leaves out tag 7 entirely until a list is set.
     */
    public ArrayList<ImageInfo> imageList = null;
    public int likeCounts = 0;
    public int downCounts = 0;
    public int liked = 0;


    public long getId()
    {
        return id;
    }

    public void setId(long id)
    {
        this.id = id;
    }

    public long getCmtId()
    {
        return cmtId;
    }

    public void setCmtId(long cmtId)
    {
        this.cmtId = cmtId;
    }

    public long getBeReplyId()
    {
        return beReplyId;
    }

    public void setBeReplyId(long beReplyId)
    {
        this.beReplyId = beReplyId;
    }

    public SimpleUser getBeuser()
    {
        return beuser;
    }

    public void setBeuser(SimpleUser beuser)
    {
        this.beuser = beuser;
    }

    public SimpleUser getUser()
    {
        return user;
    }

    public void setUser(SimpleUser user)
    {
        this.user = user;
    }

    public String getContent()
    {
        return content;
    }

    public void setContent(String content)
    {
        this.content = content;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(long createTime)
    {
        this.createTime = createTime;
    }

    public ArrayList<ImageInfo> getImageList()
    {
        return imageList;
    }

    public void setImageList(ArrayList<ImageInfo> imageList)
    {
        this.imageList = imageList;
    }

    public int getLikeCounts()
    {
        return likeCounts;
    }

    public void setLikeCounts(int likeCounts)
    {
        this.likeCounts = likeCounts;
    }

    public int getDownCounts()
    {
        return downCounts;
    }

    public void setDownCounts(int downCounts)
    {
        this.downCounts = downCounts;
    }

    public int getLiked()
    {
        return liked;
    }

    public void setLiked(int liked)
    {
        this.liked = liked;
    }


    /**
     * Passes each field's initializer value back through its setter, so a new instance keeps the
     * defaults: zero numbers, empty content, and null users and list.
     */
    public ReplyInfo()
    {
        setId(this.id);
        setCmtId(this.cmtId);
        setBeReplyId(this.beReplyId);
        setBeuser(this.beuser);
        setUser(this.user);
        setContent(this.content);
        setCreateTime(this.createTime);
        setImageList(this.imageList);
        setLikeCounts(this.likeCounts);
        setDownCounts(this.downCounts);
        setLiked(this.liked);
    }

    /**
     * Stores every argument through its setter as given. The users and the image list are kept by
     * reference, so the caller's list and this struct share later changes.
     */
    public ReplyInfo(long id, long cmtId, long beReplyId, SimpleUser beuser, SimpleUser user, String content, long createTime, ArrayList<ImageInfo> imageList, int likeCounts, int downCounts, int liked)
    {
        setId(id);
        setCmtId(cmtId);
        setBeReplyId(beReplyId);
        setBeuser(beuser);
        setUser(user);
        setContent(content);
        setCreateTime(createTime);
        setImageList(imageList);
        setLikeCounts(likeCounts);
        setDownCounts(downCounts);
        setLiked(liked);
    }

    /**
     * The getClass test means an instance of a subclass never equals a ReplyInfo. The other fields
     * are compared in tag order through JceUtil.equals.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReplyInfo tmp = (ReplyInfo) o;
        return (
                JceUtil.equals(this.id, tmp.id) &&
                        JceUtil.equals(this.cmtId, tmp.cmtId) &&
                        JceUtil.equals(this.beReplyId, tmp.beReplyId) &&
                        JceUtil.equals(this.beuser, tmp.beuser) &&
                        JceUtil.equals(this.user, tmp.user) &&
                        JceUtil.equals(this.content, tmp.content) &&
                        JceUtil.equals(this.createTime, tmp.createTime) &&
                        JceUtil.equals(this.imageList, tmp.imageList) &&
                        JceUtil.equals(this.likeCounts, tmp.likeCounts) &&
                        JceUtil.equals(this.downCounts, tmp.downCounts) &&
                        JceUtil.equals(this.liked, tmp.liked)
        );
    }

    /**
     * Hashes the same eleven fields that equals compares, so a field added to one of these methods
     * must be added to the other as well.
     */
    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new int[]{
                JceUtil.hashCode(this.id),
                JceUtil.hashCode(this.cmtId),
                JceUtil.hashCode(this.beReplyId),
                JceUtil.hashCode(this.beuser),
                JceUtil.hashCode(this.user),
                JceUtil.hashCode(this.content),
                JceUtil.hashCode(this.createTime),
                JceUtil.hashCode(this.imageList),
                JceUtil.hashCode(this.likeCounts),
                JceUtil.hashCode(this.downCounts),
                JceUtil.hashCode(this.liked)
        });
    }

    /**
     * Delegates to the superclass clone. The empty catch leaves o null if that call throws, and
     * null is then returned.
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
     * These prototypes are static, so every ReplyInfo shares them. They are filled only to give
     * readFrom a type to decode into, and they are never written back to any instance field.
     */
    static SimpleUser cache_beuser;
    static SimpleUser cache_user;
    static ArrayList<ImageInfo> cache_imageList;

    public String className()
    {
        return "huyahive.ReplyInfo";
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.ReplyInfo";
    }


    /**
     * Writes the tags in ascending order. The numeric fields are always written, even when zero.
     * The object fields are written only when non-null, which keeps a null field from being
     * encoded at all.
     */
    @Override
    public void writeTo(JceOutputStream stream)
    {
        stream.write(this.id, 0);
        stream.write(this.cmtId, 1);
        stream.write(this.beReplyId, 2);
        if (null != this.beuser)
        {
            stream.write(this.beuser, 3);
        }
        if (null != this.user)
        {
            stream.write(this.user, 4);
        }
        if (null != this.content)
        {
            stream.write(this.content, 5);
        }
        stream.write(this.createTime, 6);
        if (null != this.imageList)
        {
            stream.write(this.imageList, 7);
        }
        stream.write(this.likeCounts, 8);
        stream.write(this.downCounts, 9);
        stream.write(this.liked, 10);
    }

    /**
     * Appends each field with its name at the given indent level, in the same order as the tags,
     * for a readable dump.
     */
    @Override
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.display(this.id, "id");
        _os.display(this.cmtId, "cmtId");
        _os.display(this.beReplyId, "beReplyId");
        _os.display(this.beuser, "beuser");
        _os.display(this.user, "user");
        _os.display(this.content, "content");
        _os.display(this.createTime, "createTime");
        _os.display(this.imageList, "imageList");
        _os.display(this.likeCounts, "likeCounts");
        _os.display(this.downCounts, "downCounts");
        _os.display(this.liked, "liked");
    }

    /**
     * Reads the tags in the same order writeTo wrote them. Tags 0 to 2 are marked required and the
     * rest optional. For an optional numeric tag that is absent, the current field value passed in
     * is kept. For example, liked stays 0 on a new instance.
     */
    @Override
    public void readFrom(JceInputStream stream)
    {
        this.id = stream.read(this.id, 0, true);
        this.cmtId = stream.read(this.cmtId, 1, true);
        this.beReplyId = stream.read(this.beReplyId, 2, true);
        // The prototype is built on the first call only and then reused by every later call and
        // instance.
        if (null == cache_beuser)
        {
            cache_beuser = new SimpleUser();
        }
        this.beuser = (SimpleUser) stream.read(cache_beuser, 3, false);
        if (null == cache_user)
        {
            cache_user = new SimpleUser();
        }
        this.user = (SimpleUser) stream.read(cache_user, 4, false);
        // Content is read as a plain string at tag 5 rather than through a prototype.
        this.content = stream.readString(5, false);
        this.createTime = stream.read(this.createTime, 6, false);
        if (null == cache_imageList)
        {
            // A single ImageInfo element gives the stream a sample of the element type, since the
            // list's generic type is erased at runtime.
            cache_imageList = new ArrayList<ImageInfo>();
            ImageInfo vt_0 = new ImageInfo();
            cache_imageList.add(vt_0);
        }
        this.imageList = (ArrayList<ImageInfo>) stream.read(cache_imageList, 7, false);
        this.likeCounts = stream.read(this.likeCounts, 8, false);
        this.downCounts = stream.read(this.downCounts, 9, false);
        this.liked = stream.read(this.liked, 10, false);
    }


    /**
     * Rebuilds a ReplyInfo from a Parcel by taking back the one byte array that writeToParcel
     * stored, wrapping it in a JCE input stream, and decoding it into a new instance.
     */
    public static final Creator<ReplyInfo> CREATOR = new Creator<ReplyInfo>()
    {
        @Override
        public ReplyInfo createFromParcel(Parcel source)
        {
            // Must mirror the single writeByteArray call in writeToParcel, or the Parcel read
            // falls out of step.
            byte[] data = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.wrap(data);
            ReplyInfo ads = new ReplyInfo();
            ads.readFrom(jis);
            return ads;
        }

        @Override
        public ReplyInfo[] newArray(int size)
        {
            // Returns an array of the requested length with every slot null.
            return new ReplyInfo[size];
        }
    };

    @Override
    public int describeContents()
    {
        // No file descriptors are flattened into the Parcel, only a byte array.
        return 0;
    }

    /**
     * Encodes the whole struct with writeTo and writes it as one byte array, so the Parcel and the
     * JCE stream share one format.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        dest.writeByteArray(jos.toByteArray());
    }
}
