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
 * Feed item struct, Jce-encoded inside a Parcel. readFrom and writeTo use the numbers 0 to 17 in
 * the same ascending order. A new field needs an unused number in both, plus entries in equals,
 * hashCode and display.
 */
public class FeedInfo extends JceStruct implements Cloneable, Parcelable {
    /**
     * Each template is built on the first readFrom that needs it, then shared by all instances.
     */
    static SimpleUser cache_simpleUser;
    static ArrayList<CmtInfo> cache_cmts;
    static VideoInfo cache_video;
    public static final Parcelable.Creator<FeedInfo> CREATOR = new Parcelable.Creator<FeedInfo>() {
        @Override
        public FeedInfo createFromParcel(Parcel in) {
            // The parcel carries only the byte array from writeToParcel, so the two must stay
            // paired.
            byte[] bytes = in.createByteArray();
            JceInputStream jceis = new JceInputStream();
            jceis.G(bytes);
            FeedInfo jceStruct = new FeedInfo();
            jceStruct.readFrom(jceis);
            return jceStruct;
        }

        @Override
        public FeedInfo[] newArray(int size) {
            return new FeedInfo[size];
        }
    };
    public long id = 0L;
    public int type = 0;
    public String title = "";
    public String content = "";
    public long publishTime = 0L;
    public String coverImageUrl = "";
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
     * Every field keeps its initializer: numbers 0, strings empty, and simpleUser, cmts and video
     * null.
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
        JceOutputStream jceos = new JceOutputStream();
        writeTo(jceos);
        out.writeByteArray(jceos.d());
    }

    public String className() {
        return "huyahive.FeedInfo";
    }

    public String fullClassName() {
        return "com.duowan.huyahive.FeedInfo";
    }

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
        // Returns null if super.clone throws. No deeper copy of cmts, simpleUser or video is made
        // here.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    @Override
    public void display(StringBuilder sb, int level) {
        JceDisplayer _ds = new JceDisplayer(sb, level);
        _ds.f(id, "id");
        _ds.e(type, "type");
        _ds.i(title, "title");
        _ds.i(content, "content");
        _ds.f(publishTime, "publishTime");
        _ds.i(coverImageUrl, "coverImageUrl");
        _ds.g(simpleUser, "simpleUser");
        _ds.e(playCount, "playCount");
        _ds.e(danmuCount, "danmuCount");
        _ds.e(replyCount, "replyCount");
        _ds.e(likeCount, "likeCount");
        _ds.e(downCount, "downCount");
        _ds.j(cmts, "cmts");
        _ds.e(followed, "followed");
        _ds.e(liked, "liked");
        _ds.g(video, "video");
        _ds.e(isLive, "isLive");
        _ds.i(customCoverUrl, "customCoverUrl");
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        FeedInfo info = (FeedInfo) other;
        // Compares all eighteen fields. A field added to the struct but left out here would let
        // two differing feeds compare equal.
        if (JceUtil.g(this.id, info.id) && JceUtil.f(this.type, info.type)
                && JceUtil.h(this.title, info.title) && JceUtil.h(this.content, info.content)
                && JceUtil.g(this.publishTime, info.publishTime)
                && JceUtil.h(this.coverImageUrl, info.coverImageUrl)
                && JceUtil.h(this.simpleUser, info.simpleUser)
                && JceUtil.f(this.playCount, info.playCount)
                && JceUtil.f(this.danmuCount, info.danmuCount)
                && JceUtil.f(this.replyCount, info.replyCount)
                && JceUtil.f(this.likeCount, info.likeCount)
                && JceUtil.f(this.downCount, info.downCount) && JceUtil.h(this.cmts, info.cmts)
                && JceUtil.f(this.followed, info.followed) && JceUtil.f(this.liked, info.liked)
                && JceUtil.h(this.video, info.video) && JceUtil.f(this.isLive, info.isLive)
                && JceUtil.h(this.customCoverUrl, info.customCoverUrl)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Size 18 matches the field count, one slot per field in declaration order. As in
        // Arrays.hashCode, element hashes 1 and 2 give 31*(31+1)+2 = 994, while 2 and 1 give 1024.
        int[] hashes = new int[18];
        hashes[0] = JceUtil.n(this.id);
        hashes[1] = JceUtil.m(this.type);
        hashes[2] = JceUtil.o(this.title);
        hashes[3] = JceUtil.o(this.content);
        hashes[4] = JceUtil.n(this.publishTime);
        hashes[5] = JceUtil.o(this.coverImageUrl);
        hashes[6] = JceUtil.o(this.simpleUser);
        hashes[7] = JceUtil.m(this.playCount);
        hashes[8] = JceUtil.m(this.danmuCount);
        hashes[9] = JceUtil.m(this.replyCount);
        hashes[10] = JceUtil.m(this.likeCount);
        hashes[11] = JceUtil.m(this.downCount);
        hashes[12] = JceUtil.o(this.cmts);
        hashes[13] = JceUtil.m(this.followed);
        hashes[14] = JceUtil.m(this.liked);
        hashes[15] = JceUtil.o(this.video);
        hashes[16] = JceUtil.m(this.isLive);
        hashes[17] = JceUtil.o(this.customCoverUrl);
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
        // id is the only field read with true. All seventeen others pass false.
        setId(jceis.g(this.id, 0, true));
        setType(jceis.f(this.type, 1, false));
        setTitle(jceis.z(2, false));
        setContent(jceis.z(3, false));
        setPublishTime(jceis.g(this.publishTime, 4, false));
        setCoverImageUrl(jceis.z(5, false));
        // The same template object is passed on every call, for simpleUser here and for video at
        // 15.
        if (cache_simpleUser == null) {
            cache_simpleUser = new SimpleUser();
        }
        setSimpleUser((SimpleUser) jceis.h(cache_simpleUser, 6, false));
        setPlayCount(jceis.f(this.playCount, 7, false));
        setDanmuCount(jceis.f(this.danmuCount, 8, false));
        setReplyCount(jceis.f(this.replyCount, 9, false));
        setLikeCount(jceis.f(this.likeCount, 10, false));
        setDownCount(jceis.f(this.downCount, 11, false));
        // The list holds one CmtInfo. Because of erasure, that element is the only runtime sign of
        // the element type; an empty list would carry none.
        if (cache_cmts == null) {
            cache_cmts = new ArrayList<>();
            cache_cmts.add(new CmtInfo());
        }
        // Raw cast. The element type is not checked here, so a mismatched element fails only when
        // it is later used as a CmtInfo.
        setCmts((ArrayList) jceis.i(cache_cmts, 12, false));
        setFollowed(jceis.f(this.followed, 13, false));
        setLiked(jceis.f(this.liked, 14, false));
        if (cache_video == null) {
            cache_video = new VideoInfo();
        }
        setVideo((VideoInfo) jceis.h(cache_video, 15, false));
        setIsLive(jceis.f(this.isLive, 16, false));
        setCustomCoverUrl(jceis.z(17, false));
    }

    @Override
    public void writeTo(JceOutputStream jceos) {
        // id, publishTime and every int are always written, zero included. Strings, simpleUser,
        // cmts and video are left out only when null, so an empty string is still written.
        jceos.i(this.id, 0);
        jceos.h(this.type, 1);
        if (this.title != null) {
            jceos.l(this.title, 2);
        }
        if (this.content != null) {
            jceos.l(this.content, 3);
        }
        jceos.i(this.publishTime, 4);
        if (this.coverImageUrl != null) {
            jceos.l(this.coverImageUrl, 5);
        }
        if (this.simpleUser != null) {
            jceos.j(this.simpleUser, 6);
        }
        jceos.h(this.playCount, 7);
        jceos.h(this.danmuCount, 8);
        jceos.h(this.replyCount, 9);
        jceos.h(this.likeCount, 10);
        jceos.h(this.downCount, 11);
        // An empty cmts list is still written. Only null skips number 12.
        if (this.cmts != null) {
            jceos.m(this.cmts, 12);
        }
        jceos.h(this.followed, 13);
        jceos.h(this.liked, 14);
        if (this.video != null) {
            jceos.j(this.video, 15);
        }
        jceos.h(this.isLive, 16);
        if (this.customCoverUrl != null) {
            jceos.l(this.customCoverUrl, 17);
        }
    }
}
