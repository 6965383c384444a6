/*
 * Holds one comment record as a JCE struct with fourteen tagged fields, tags 0 through 13. Tag 0
 * (id) is the only field read as required. Nested values are a SimpleUser at tag 9, a ReplyInfo
 * list at tag 10 and an ImageInfo list at tag 12. writeTo and readFrom walk the fields in the same
 * tag order. Parcel transport wraps exactly those JCE bytes, so any tag change alters both network
 * and parcel form at once. equals, hashCode and display cover all fourteen fields in declaration
 * order.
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

public class CmtInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Tag 0 and the one required field, so every encoded record must include it; writeTo always
     * writes it because a long is never null.
     */
    public long id = 0;
    public int objectType = 0;
    public long objectId = 0;
    public String content = "";
    public long createTime = 0;
    public int replyCounts = 0;
    public int likeCounts = 0;
    public int downCounts = 0;
    public int notReply = 0;
    /**
     * Object fields start as null, and writeTo omits a null one entirely instead of writing an
     * empty value.
     */
    public SimpleUser user = null;
    public ArrayList<ReplyInfo> replyList = null;
    public int topest = 0;
    public ArrayList<ImageInfo> imageList = null;
    public int liked = 0;

    /**
     * Leaves the declared defaults in place: zero for numbers, an empty string for content and
     * null for user and both lists.
     */
    public CmtInfo() {
        setId(this.id);
        setObjectType(this.objectType);
        setObjectId(this.objectId);
        setContent(this.content);
        setCreateTime(this.createTime);
        setReplyCounts(this.replyCounts);
        setLikeCounts(this.likeCounts);
        setDownCounts(this.downCounts);
        setNotReply(this.notReply);
        setUser(this.user);
        setReplyList(this.replyList);
        setTopest(this.topest);
        setImageList(this.imageList);
        setLiked(this.liked);
    }

    /**
     * Stores each argument through its setter as given, including null lists, with no copying or
     * checks.
     */
    public CmtInfo(long id, int objectType, long objectId, String content, long createTime, int replyCounts, int likeCounts, int downCounts, int notReply, SimpleUser user, ArrayList<ReplyInfo> replyList, int topest, ArrayList<ImageInfo> imageList, int liked) {
        setId(id);
        setObjectType(objectType);
        setObjectId(objectId);
        setContent(content);
        setCreateTime(createTime);
        setReplyCounts(replyCounts);
        setLikeCounts(likeCounts);
        setDownCounts(downCounts);
        setNotReply(notReply);
        setUser(user);
        setReplyList(replyList);
        setTopest(topest);
        setImageList(imageList);
        setLiked(liked);
    }

    /**
     * Rebuilds a record from the single byte array that writeToParcel stored, by decoding it with
     * readFrom.
     */
    public static final Creator<CmtInfo> CREATOR = new Creator<CmtInfo>() {
        public CmtInfo createFromParcel(Parcel parcel) {
            byte[] bytes = parcel.createByteArray();
            JceInputStream jceInputStream = new JceInputStream();
            jceInputStream.wrap(bytes);
            CmtInfo info = new CmtInfo();
            info.readFrom(jceInputStream);
            return info;
        }

        public CmtInfo[] newArray(int size) {
            return new CmtInfo[size];
        }
    };

    @Override
    public void display(StringBuilder builder, int indent) {
        // Prints fields in tag order under their field names, nesting user and the lists through
        // the displayer.
        JceDisplayer jceDisplayer = new JceDisplayer(builder, indent);
        jceDisplayer.display(this.id, "id");
        jceDisplayer.display(this.objectType, "objectType");
        jceDisplayer.display(this.objectId, "objectId");
        jceDisplayer.display(this.content, "content");
        jceDisplayer.display(this.createTime, "createTime");
        jceDisplayer.display(this.replyCounts, "replyCounts");
        jceDisplayer.display(this.likeCounts, "likeCounts");
        jceDisplayer.display(this.downCounts, "downCounts");
        jceDisplayer.display(this.notReply, "notReply");
        jceDisplayer.display(this.user, "user");
        jceDisplayer.display(this.replyList, "replyList");
        jceDisplayer.display(this.topest, "topest");
        jceDisplayer.display(this.imageList, "imageList");
        jceDisplayer.display(this.liked, "liked");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Passing true makes a stream without tag 0 a decode error, not a silent zero.
        setId(jceInputStream.read(this.id, 0, true));
        // Each optional primitive read passes the current field value as the fallback. On a fresh
        // instance, a missing tag 1 leaves objectType at 0.
        setObjectType(jceInputStream.read(this.objectType, 1, false));
        setObjectId(jceInputStream.read(this.objectId, 2, false));
        setContent(jceInputStream.readString(3, false));
        setCreateTime(jceInputStream.read(this.createTime, 4, false));
        setReplyCounts(jceInputStream.read(this.replyCounts, 5, false));
        setLikeCounts(jceInputStream.read(this.likeCounts, 6, false));
        setDownCounts(jceInputStream.read(this.downCounts, 7, false));
        setNotReply(jceInputStream.read(this.notReply, 8, false));
        // cache_user is only a type template for the reader and is created once, on first decode.
        if (cache_user == null) {
            cache_user = new SimpleUser();
        }
        setUser((SimpleUser) jceInputStream.read(cache_user, 9, false));
        if (cache_replyList == null) {
            // The one placeholder ReplyInfo lets the reader know the element type of tag 10; the
            // decoded list is assigned to replyList, not this template.
            ArrayList<ReplyInfo> replyCache = new ArrayList<>();
            cache_replyList = replyCache;
            replyCache.add(new ReplyInfo());
        }
        setReplyList((ArrayList) jceInputStream.read(cache_replyList, 10, false));
        setTopest(jceInputStream.read(this.topest, 11, false));
        // Same template pattern as replyList, with one ImageInfo telling the reader how to decode
        // the elements of tag 12.
        if (cache_imageList == null) {
            ArrayList<ImageInfo> imageCache = new ArrayList<>();
            cache_imageList = imageCache;
            imageCache.add(new ImageInfo());
        }
        setImageList((ArrayList) jceInputStream.read(cache_imageList, 12, false));
        setLiked(jceInputStream.read(this.liked, 13, false));
    }

    /**
     * Static templates shared by all CmtInfo instances and filled lazily inside readFrom.
     */
    static SimpleUser cache_user;
    static ArrayList<ReplyInfo> cache_replyList;
    static ArrayList<ImageInfo> cache_imageList;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        JceOutputStream jceOutputStream = new JceOutputStream();
        // The parcel carries the full JCE encoding, so a missing required id would fail again on
        // the receiving side's readFrom.
        writeTo(jceOutputStream);
        parcel.writeByteArray(jceOutputStream.toByteArray());
    }

    /**
     * Returns whatever the superclass clone yields, or null if cloning is refused; the field
     * values are not rebuilt here.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CmtInfo cmtInfo = (CmtInfo) obj;
        // Compares all fourteen fields in order and stops at the first mismatch. The lists and
        // user rely on JceUtil.equals for their contents.
        return JceUtil.equals(this.id, cmtInfo.id) && JceUtil.equals(this.objectType, cmtInfo.objectType) && JceUtil.equals(this.objectId, cmtInfo.objectId) && JceUtil.equals(this.content, cmtInfo.content) && JceUtil.equals(this.createTime, cmtInfo.createTime) && JceUtil.equals(this.replyCounts, cmtInfo.replyCounts) && JceUtil.equals(this.likeCounts, cmtInfo.likeCounts) && JceUtil.equals(this.downCounts, cmtInfo.downCounts) && JceUtil.equals(this.notReply, cmtInfo.notReply) && JceUtil.equals(this.user, cmtInfo.user) && JceUtil.equals(this.replyList, cmtInfo.replyList) && JceUtil.equals(this.topest, cmtInfo.topest) && JceUtil.equals(this.imageList, cmtInfo.imageList) && JceUtil.equals(this.liked, cmtInfo.liked);
    }

    public int hashCode() {
        // Field hashes are folded by Arrays.hashCode as 31 * running + next, so the result depends
        // on field order as well as on values.
        return Arrays.hashCode(new int[]{JceUtil.hashCode(this.id), JceUtil.hashCode(this.objectType), JceUtil.hashCode(this.objectId), JceUtil.hashCode(this.content), JceUtil.hashCode(this.createTime), JceUtil.hashCode(this.replyCounts), JceUtil.hashCode(this.likeCounts), JceUtil.hashCode(this.downCounts), JceUtil.hashCode(this.notReply), JceUtil.hashCode(this.user), JceUtil.hashCode(this.replyList), JceUtil.hashCode(this.topest), JceUtil.hashCode(this.imageList), JceUtil.hashCode(this.liked)});
    }

    public String className() {
        return "huyahive.CmtInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.CmtInfo";
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getObjectType() {
        return this.objectType;
    }

    public void setObjectType(int objectType) {
        this.objectType = objectType;
    }

    public long getObjectId() {
        return this.objectId;
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getReplyCounts() {
        return this.replyCounts;
    }

    public void setReplyCounts(int replyCounts) {
        this.replyCounts = replyCounts;
    }

    public int getLikeCounts() {
        return this.likeCounts;
    }

    public void setLikeCounts(int likeCounts) {
        this.likeCounts = likeCounts;
    }

    public int getDownCounts() {
        return this.downCounts;
    }

    public void setDownCounts(int downCounts) {
        this.downCounts = downCounts;
    }

    public int getNotReply() {
        return this.notReply;
    }

    public void setNotReply(int notReply) {
        this.notReply = notReply;
    }

    public SimpleUser getUser() {
        return this.user;
    }

    public void setUser(SimpleUser user) {
        this.user = user;
    }

    public ArrayList<ReplyInfo> getReplyList() {
        return this.replyList;
    }

    public void setReplyList(ArrayList<ReplyInfo> replyList) {
        this.replyList = replyList;
    }

    public int getTopest() {
        return this.topest;
    }

    public void setTopest(int topest) {
        this.topest = topest;
    }

    public ArrayList<ImageInfo> getImageList() {
        return this.imageList;
    }

    public void setImageList(ArrayList<ImageInfo> imageList) {
        this.imageList = imageList;
    }

    public int getLiked() {
        return this.liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // Writes tags in the same 0 to 13 order that readFrom expects; the numbers must stay in
        // step with readFrom and the peer.
        jceOutputStream.write(this.id, 0);
        jceOutputStream.write(this.objectType, 1);
        jceOutputStream.write(this.objectId, 2);
        String content = this.content;
        // A null content is left out of the stream, while an empty string is still written at tag
        // 3.
        if (content != null) {
            jceOutputStream.write(content, 3);
        }
        jceOutputStream.write(this.createTime, 4);
        jceOutputStream.write(this.replyCounts, 5);
        jceOutputStream.write(this.likeCounts, 6);
        jceOutputStream.write(this.downCounts, 7);
        jceOutputStream.write(this.notReply, 8);
        SimpleUser user = this.user;
        if (user != null) {
            jceOutputStream.write(user, 9);
        }
        ArrayList<ReplyInfo> replyList = this.replyList;
        if (replyList != null) {
            jceOutputStream.write(replyList, 10);
        }
        jceOutputStream.write(this.topest, 11);
        ArrayList<ImageInfo> imageList = this.imageList;
        if (imageList != null) {
            jceOutputStream.write(imageList, 12);
        }
        // The last tag; primitives like this are always written, even when zero.
        jceOutputStream.write(this.liked, 13);
    }
}
