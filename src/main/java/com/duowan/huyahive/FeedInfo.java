/*
 * Describes one feed entry in eighteen fields, including a nested SimpleUser, a list of CmtInfo, a
 * nested VideoInfo, several counters and int flags. writeTo and readFrom map the field at position
 * i to JCE tag i for i from 0 to 17, in ascending tag order. The Parcelable methods carry that
 * encoded form as one byte array. equals, display and hashCode go through the same eighteen
 * fields, and hashCode places each field's hash at the index equal to its tag. Only id is required
 * when decoding.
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

public class FeedInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Static prototypes for the three non-scalar tags 6, 12 and 15. Each is created lazily on the
     * first readFrom and shared by all instances.
     */
    static SimpleUser cache_simpleUser;
    /**
     * Holds one CmtInfo element, so the stream can tell what element type the list at tag 12
     * carries.
     */
    static ArrayList<CmtInfo> cache_cmts;
    static VideoInfo cache_video;
    /**
     * Decodes the byte array written by writeToParcel into a fresh no-arg instance, so these two
     * methods must stay paired.
     */
    public static final Parcelable.Creator<FeedInfo> CREATOR = new Parcelable.Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel in) {
            byte[] bytes = in.createByteArray();
            JceInputStream jceis = new JceInputStream();
            jceis.wrap(bytes);
            FeedInfo jceStruct = new FeedInfo();
            jceStruct.readFrom(jceis);
            return jceStruct;
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };
    /**
     * Tag 0, the only tag readFrom treats as required.
     */
    public long id = 0L;
    public int type = 0;
    public String title = "";
    public String content = "";
    public long publishTime = 0L;
    public String coverImageUrl = "";
    /**
     * The nested and list fields default to null and are left out of the encoded output while
     * null.
     */
    public SimpleUser simpleUser = null;
    public int playCount = 0;
    public int danmuCount = 0;
    public int replyCount = 0;
    public int likeCount = 0;
    public int downCount = 0;
    public ArrayList<CmtInfo> cmts = null;
    public int followed = 0;
    public int liked = 0;
    public VideoInfo video = null;
    public int isLive = 0;
    public String customCoverUrl = "";

    /**
     * These setters reproduce the field initializers, so the result matches the declarations:
     * zeros, empty strings and null nested values.
     */
    public FeedInfo() {
        setId(0L);
        setType(type);
        setTitle(title);
        setContent(content);
        setPublishTime(publishTime);
        setCoverImageUrl(coverImageUrl);
        setSimpleUser(simpleUser);
        setPlayCount(playCount);
        setDanmuCount(danmuCount);
        setReplyCount(replyCount);
        setLikeCount(likeCount);
        setDownCount(downCount);
        setCmts(cmts);
        setFollowed(followed);
        setLiked(liked);
        setVideo(video);
        setIsLive(isLive);
        setCustomCoverUrl(customCoverUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Encodes through writeTo and stores the result as one Parcel byte array.
        JceOutputStream jceos = new JceOutputStream();
        writeTo(jceos);
        out.writeByteArray(jceos.toByteArray());
    }

    public String className() {
        return "huyahive.FeedInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.FeedInfo";
    }

    /**
     * The setters store the given references as they are, so the list and nested structs passed in
     * are shared with the caller.
     */
    public FeedInfo(long id, int type, String title, String content, long publishTime,
            String coverImageUrl, SimpleUser simpleUser, int playCount, int danmuCount,
            int replyCount, int likeCount, int downCount, ArrayList<CmtInfo> cmts, int followed,
            int liked, VideoInfo video, int isLive, String customCoverUrl) {
        setId(id);
        setType(type);
        setTitle(title);
        setContent(content);
        setPublishTime(publishTime);
        setCoverImageUrl(coverImageUrl);
        setSimpleUser(simpleUser);
        setPlayCount(playCount);
        setDanmuCount(danmuCount);
        setReplyCount(replyCount);
        setLikeCount(likeCount);
        setDownCount(downCount);
        setCmts(cmts);
        setFollowed(followed);
        setLiked(liked);
        setVideo(video);
        setIsLive(isLive);
        setCustomCoverUrl(customCoverUrl);
    }

    @Override
    public Object clone() {
        Object o = null;
        try {
            // Returns null if the superclass copy throws CloneNotSupportedException.
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        // Writes each field with its label in tag order, which keeps output aligned with the
        // encoded layout.
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.display(id, "id");
        _ds.display(type, "type");
        _ds.display(title, "title");
        _ds.display(content, "content");
        _ds.display(publishTime, "publishTime");
        _ds.display(coverImageUrl, "coverImageUrl");
        _ds.display(simpleUser, "simpleUser");
        _ds.display(playCount, "playCount");
        _ds.display(danmuCount, "danmuCount");
        _ds.display(replyCount, "replyCount");
        _ds.display(likeCount, "likeCount");
        _ds.display(downCount, "downCount");
        _ds.display(cmts, "cmts");
        _ds.display(followed, "followed");
        _ds.display(liked, "liked");
        _ds.display(video, "video");
        _ds.display(isLive, "isLive");
        _ds.display(customCoverUrl, "customCoverUrl");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class comparison means a subclass instance never equals a FeedInfo.
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        FeedInfo info = (FeedInfo) other;
        // The && chain stops at the first unequal field, checking in tag order from id to
        // customCoverUrl.
        if (JceUtil.equals(this.id, info.id) && JceUtil.equals(this.type, info.type)
                && JceUtil.equals(this.title, info.title) && JceUtil.equals(this.content, info.content)
                && JceUtil.equals(this.publishTime, info.publishTime)
                && JceUtil.equals(this.coverImageUrl, info.coverImageUrl)
                && JceUtil.equals(this.simpleUser, info.simpleUser)
                && JceUtil.equals(this.playCount, info.playCount)
                && JceUtil.equals(this.danmuCount, info.danmuCount)
                && JceUtil.equals(this.replyCount, info.replyCount)
                && JceUtil.equals(this.likeCount, info.likeCount)
                && JceUtil.equals(this.downCount, info.downCount) && JceUtil.equals(this.cmts, info.cmts)
                && JceUtil.equals(this.followed, info.followed) && JceUtil.equals(this.liked, info.liked)
                && JceUtil.equals(this.video, info.video) && JceUtil.equals(this.isLive, info.isLive)
                && JceUtil.equals(this.customCoverUrl, info.customCoverUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Slot i holds the hash of the field with tag i. Arrays.hashCode then folds the slots as
        // 31 * result + slot, starting from 1. Adding a field means growing this array and
        // extending the same mapping, or equal objects could still match but hash on fewer fields
        // than equals checks.
        int[] hashes = new int[18];
        hashes[0] = JceUtil.hashCode(this.id);
        hashes[1] = JceUtil.hashCode(this.type);
        hashes[2] = JceUtil.hashCode(this.title);
        hashes[3] = JceUtil.hashCode(this.content);
        hashes[4] = JceUtil.hashCode(this.publishTime);
        hashes[5] = JceUtil.hashCode(this.coverImageUrl);
        hashes[6] = JceUtil.hashCode(this.simpleUser);
        hashes[7] = JceUtil.hashCode(this.playCount);
        hashes[8] = JceUtil.hashCode(this.danmuCount);
        hashes[9] = JceUtil.hashCode(this.replyCount);
        hashes[10] = JceUtil.hashCode(this.likeCount);
        hashes[11] = JceUtil.hashCode(this.downCount);
        hashes[12] = JceUtil.hashCode(this.cmts);
        hashes[13] = JceUtil.hashCode(this.followed);
        hashes[14] = JceUtil.hashCode(this.liked);
        hashes[15] = JceUtil.hashCode(this.video);
        hashes[16] = JceUtil.hashCode(this.isLive);
        hashes[17] = JceUtil.hashCode(this.customCoverUrl);
        return Arrays.hashCode(hashes);
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getPublishTime() {
        return this.publishTime;
    }

    public void setPublishTime(long publishTime) {
        this.publishTime = publishTime;
    }

    public String getCoverImageUrl() {
        return this.coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
    }

    public SimpleUser getSimpleUser() {
        return this.simpleUser;
    }

    public void setSimpleUser(SimpleUser simpleUser) {
        this.simpleUser = simpleUser;
    }

    public int getPlayCount() {
        return this.playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getDanmuCount() {
        return this.danmuCount;
    }

    public void setDanmuCount(int danmuCount) {
        this.danmuCount = danmuCount;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getDownCount() {
        return this.downCount;
    }

    public void setDownCount(int downCount) {
        this.downCount = downCount;
    }

    public ArrayList<CmtInfo> getCmts() {
        return this.cmts;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object
     * and through writeTo.
     */
    public void setCmts(ArrayList<CmtInfo> cmts) {
        this.cmts = cmts;
    }

    public int getFollowed() {
        return this.followed;
    }

    public void setFollowed(int followed) {
        this.followed = followed;
    }

    public int getLiked() {
        return this.liked;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public VideoInfo getVideo() {
        return this.video;
    }

    public void setVideo(VideoInfo video) {
        this.video = video;
    }

    public int getIsLive() {
        return this.isLive;
    }

    public void setIsLive(int isLive) {
        this.isLive = isLive;
    }

    public String getCustomCoverUrl() {
        return this.customCoverUrl;
    }

    public void setCustomCoverUrl(String customCoverUrl) {
        this.customCoverUrl = customCoverUrl;
    }

    @Override
    public void readFrom(JceInputStream jceis) {
        // Tag 0 is required. Every later read is optional, and scalar reads pass the current field
        // value as the default, so a missing tag keeps that value.
        setId(jceis.read(this.id, 0, true));
        setType(jceis.read(this.type, 1, false));
        setTitle(jceis.readString(2, false));
        setContent(jceis.readString(3, false));
        setPublishTime(jceis.read(this.publishTime, 4, false));
        setCoverImageUrl(jceis.readString(5, false));
        if (cache_simpleUser == null) {
            cache_simpleUser = new SimpleUser();
        }
        setSimpleUser((SimpleUser) jceis.read(cache_simpleUser, 6, false));
        setPlayCount(jceis.read(this.playCount, 7, false));
        setDanmuCount(jceis.read(this.danmuCount, 8, false));
        setReplyCount(jceis.read(this.replyCount, 9, false));
        setLikeCount(jceis.read(this.likeCount, 10, false));
        setDownCount(jceis.read(this.downCount, 11, false));
        // The prototype list gets its one element only when first created, and every later read
        // reuses it unchanged.
        if (cache_cmts == null) {
            cache_cmts = new ArrayList<>();
            cache_cmts.add(new CmtInfo());
        }
        // The raw ArrayList cast is unchecked. The element type comes from the prototype's single
        // CmtInfo entry.
        setCmts((ArrayList) jceis.read(cache_cmts, 12, false));
        setFollowed(jceis.read(this.followed, 13, false));
        setLiked(jceis.read(this.liked, 14, false));
        if (cache_video == null) {
            cache_video = new VideoInfo();
        }
        setVideo((VideoInfo) jceis.read(cache_video, 15, false));
        setIsLive(jceis.read(this.isLive, 16, false));
        setCustomCoverUrl(jceis.readString(17, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // Scalar fields are always written, even when zero.
        jceos.write(this.id, 0);
        jceos.write(this.type, 1);
        // Null strings are skipped, so tags 2, 3, 5 and 17 can be absent. readFrom reads all four
        // as optional.
        if (this.title != null) {
            jceos.write(this.title, 2);
        }
        if (this.content != null) {
            jceos.write(this.content, 3);
        }
        jceos.write(this.publishTime, 4);
        if (this.coverImageUrl != null) {
            jceos.write(this.coverImageUrl, 5);
        }
        if (this.simpleUser != null) {
            jceos.write(this.simpleUser, 6);
        }
        jceos.write(this.playCount, 7);
        jceos.write(this.danmuCount, 8);
        jceos.write(this.replyCount, 9);
        jceos.write(this.likeCount, 10);
        jceos.write(this.downCount, 11);
        // A null list is omitted entirely, while a non-null list, even an empty one, is handed to
        // the stream under tag 12.
        if (this.cmts != null) {
            jceos.write(this.cmts, 12);
        }
        jceos.write(this.followed, 13);
        jceos.write(this.liked, 14);
        if (this.video != null) {
            jceos.write(this.video, 15);
        }
        jceos.write(this.isLive, 16);
        // Last tag written. A new field needs a higher tag here and a matching optional read at
        // the end of readFrom.
        if (this.customCoverUrl != null) {
            jceos.write(this.customCoverUrl, 17);
        }
    }
}
