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
     * Wire struct for one reply. Fields 0 to 2 and the int fields are always written by writeTo.
     * The reference fields beuser, user, content and imageList are written only when non-null, so
     * a null one leaves its number out of the data.
     */
    public long id = 0L;
    public long cmtId = 0L;
    public long beReplyId = 0L;
    public SimpleUser beuser = null;
    public SimpleUser user = null;
    public String content = "";
    public long createTime = 0L;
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


    public ReplyInfo()
    {
        // Each setter receives the field's own initializer, so a new instance holds zeros, null
        // references and an empty content string.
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
     * All eleven fields take part. The same fields must stay listed in hashCode, or two equal
     * replies could hash differently.
     */
    public boolean equals(Object o)
    {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        ReplyInfo tmp = (ReplyInfo) o;
        return (
                JceUtil.g(this.id, tmp.id) &&
                        JceUtil.g(this.cmtId, tmp.cmtId) &&
                        JceUtil.g(this.beReplyId, tmp.beReplyId) &&
                        JceUtil.h(this.beuser, tmp.beuser) &&
                        JceUtil.h(this.user, tmp.user) &&
                        JceUtil.h(this.content, tmp.content) &&
                        JceUtil.g(this.createTime, tmp.createTime) &&
                        JceUtil.h(this.imageList, tmp.imageList) &&
                        JceUtil.f(this.likeCounts, tmp.likeCounts) &&
                        JceUtil.f(this.downCounts, tmp.downCounts) &&
                        JceUtil.f(this.liked, tmp.liked)
        );
    }

    @Override
    public int hashCode()
    {
        // Same fields in the same order as equals. When a field is added to one list, add it to
        // the other.
        return Arrays.hashCode(new int[]{
                JceUtil.n(this.id),
                JceUtil.n(this.cmtId),
                JceUtil.n(this.beReplyId),
                JceUtil.o(this.beuser),
                JceUtil.o(this.user),
                JceUtil.o(this.content),
                JceUtil.n(this.createTime),
                JceUtil.o(this.imageList),
                JceUtil.m(this.likeCounts),
                JceUtil.m(this.downCounts),
                JceUtil.m(this.liked)
        });
    }

    @Override
    public Object clone()
    {
        // If super.clone() throws CloneNotSupportedException, this returns null.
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
     * These are shared by every ReplyInfo and built lazily on the first readFrom. The same objects
     * are passed on each later read instead of a new one per call.
     */
    static SimpleUser cache_beuser;
    static SimpleUser cache_user;
    static ArrayList<ImageInfo> cache_imageList;

    public String className()
    {
        // The same name as fullClassName without the leading com.duowan. part.
        return "huyahive.ReplyInfo";
    }

    public String fullClassName()
    {
        return "com.duowan.huyahive.ReplyInfo";
    }


    @Override
    public void writeTo(JceOutputStream stream)
    {
        // Numbers run from id at 0 to liked at 10. Each must match the number readFrom uses for
        // that field, or data written here is read into the wrong fields.
        stream.i(this.id, 0);
        stream.i(this.cmtId, 1);
        stream.i(this.beReplyId, 2);
        if (null != this.beuser)
        {
            stream.j(this.beuser, 3);
        }
        if (null != this.user)
        {
            stream.j(this.user, 4);
        }
        if (null != this.content)
        {
            stream.l(this.content, 5);
        }
        stream.i(this.createTime, 6);
        if (null != this.imageList)
        {
            stream.m(this.imageList, 7);
        }
        stream.h(this.likeCounts, 8);
        stream.h(this.downCounts, 9);
        stream.h(this.liked, 10);
    }

    @Override
    public void display(StringBuilder sb, int level)
    {
        JceDisplayer _os = new JceDisplayer(sb, level);
        _os.f(this.id, "id");
        _os.f(this.cmtId, "cmtId");
        _os.f(this.beReplyId, "beReplyId");
        _os.g(this.beuser, "beuser");
        _os.g(this.user, "user");
        _os.i(this.content, "content");
        _os.f(this.createTime, "createTime");
        _os.j(this.imageList, "imageList");
        _os.e(this.likeCounts, "likeCounts");
        _os.e(this.downCounts, "downCounts");
        _os.e(this.liked, "liked");
    }

    @Override
    public void readFrom(JceInputStream stream)
    {
        // Only numbers 0 to 2 pass true; every later field passes false.
        this.id = stream.g(this.id, 0, true);
        this.cmtId = stream.g(this.cmtId, 1, true);
        this.beReplyId = stream.g(this.beReplyId, 2, true);
        if (null == cache_beuser)
        {
            cache_beuser = new SimpleUser();
        }
        this.beuser = (SimpleUser) stream.h(cache_beuser, 3, false);
        if (null == cache_user)
        {
            cache_user = new SimpleUser();
        }
        this.user = (SimpleUser) stream.h(cache_user, 4, false);
        this.content = stream.z(5, false);
        this.createTime = stream.g(this.createTime, 6, false);
        if (null == cache_imageList)
        {
            // Holds one empty ImageInfo so the list carries an element of its element type.
            // Generic types are erased at runtime, so an empty list could not show it.
            cache_imageList = new ArrayList<ImageInfo>();
            ImageInfo vt_0 = new ImageInfo();
            cache_imageList.add(vt_0);
        }
        this.imageList = (ArrayList<ImageInfo>) stream.i(cache_imageList, 7, false);
        this.likeCounts = stream.f(this.likeCounts, 8, false);
        this.downCounts = stream.f(this.downCounts, 9, false);
        this.liked = stream.f(this.liked, 10, false);
    }


    public static final Creator<ReplyInfo> CREATOR = new Creator<ReplyInfo>()
    {
        @Override
        public ReplyInfo createFromParcel(Parcel source)
        {
            // Reads back the single byte array written by writeToParcel and decodes it with
            // readFrom into a fresh instance. Both sides must stay symmetric.
            byte[] data = source.createByteArray();
            JceInputStream jis = new JceInputStream();
            jis.G(data);
            ReplyInfo ads = new ReplyInfo();
            ads.readFrom(jis);
            return ads;
        }

        @Override
        public ReplyInfo[] newArray(int size)
        {
            return new ReplyInfo[size];
        }
    };

    @Override
    public int describeContents()
    {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The whole struct crosses the parcel as one byte array produced by writeTo, not field by
        // field.
        JceOutputStream jos = new JceOutputStream();
        writeTo(jos);
        dest.writeByteArray(jos.d());
    }
}
