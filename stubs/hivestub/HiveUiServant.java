/*
 * Calls are answered from the shared HiveStore: the caller is resolved from baseReq udbId and
 * bizToken, lists are filtered and sorted, then cut by an offset cursor or a 4-byte big-endian
 * context, and shared builders turn records into response structs. Errors go through fail, which
 * uses reflection to reach a baseRsp field. Youth mode and the switches are held per device, keyed
 * by the caller's uid, or by mid when no one is logged in. Some calls must come in order: postCmt
 * and postReply each use up a token from cmtPostVerify. closeYouthModeWithoutPassword needs a face
 * order from genFaceRecognitionParam that queryFaceRecognitionResult has already passed.
 */
package hivestub;

import com.duowan.huyahive.AccurateSearch;
import com.duowan.huyahive.AddFollowReq;
import com.duowan.huyahive.BaseReq;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.BatchCheckLikeReq;
import com.duowan.huyahive.BatchCheckLikeRsp;
import com.duowan.huyahive.BeginLiveNotice;
import com.duowan.huyahive.CancelFollowReq;
import com.duowan.huyahive.ChannelInfo;
import com.duowan.huyahive.CheckNickRsp;
import com.duowan.huyahive.CheckYouthModeReq;
import com.duowan.huyahive.CheckYouthModeRsp;
import com.duowan.huyahive.CloseYouthModeReq;
import com.duowan.huyahive.CloseYouthModeRsp;
import com.duowan.huyahive.CloseYouthModeWithoutPasswordReq;
import com.duowan.huyahive.CloseYouthModeWithoutPasswordRsp;
import com.duowan.huyahive.CmtInfo;
import com.duowan.huyahive.CmtPostVerifyReq;
import com.duowan.huyahive.CmtPostVerifyRsp;
import com.duowan.huyahive.CmtsByNewesReq;
import com.duowan.huyahive.CmtsByNewesRsp;
import com.duowan.huyahive.DelUserTrendsReq;
import com.duowan.huyahive.DeleteCommentReq;
import com.duowan.huyahive.DeleteReplyReq;
import com.duowan.huyahive.EnablePersonalRecommendationReq;
import com.duowan.huyahive.EnablePersonalRecommendationRsp;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.FollowInfo;
import com.duowan.huyahive.GenFaceRecognitionParamReq;
import com.duowan.huyahive.GenFaceRecognitionParamRsp;
import com.duowan.huyahive.GetFansListReq;
import com.duowan.huyahive.GetFansListRsp;
import com.duowan.huyahive.GetFollowCountReq;
import com.duowan.huyahive.GetFollowCountRsp;
import com.duowan.huyahive.GetFollowListReq;
import com.duowan.huyahive.GetFollowListRsp;
import com.duowan.huyahive.GetHotLiveRankReq;
import com.duowan.huyahive.GetHotLiveRankRsp;
import com.duowan.huyahive.GetInitConfigReq;
import com.duowan.huyahive.GetInitConfigRsp;
import com.duowan.huyahive.GetInterestListReq;
import com.duowan.huyahive.GetInterestListRsp;
import com.duowan.huyahive.GetLivePushConfReq;
import com.duowan.huyahive.GetLivePushConfRsp;
import com.duowan.huyahive.GetLiveStatusReq;
import com.duowan.huyahive.GetLiveStatusRsp;
import com.duowan.huyahive.GetLivesByFollowReq;
import com.duowan.huyahive.GetLivesByFollowRsp;
import com.duowan.huyahive.GetLivesByRecomReq;
import com.duowan.huyahive.GetLivesByRecomRsp;
import com.duowan.huyahive.GetLivingInfoReq;
import com.duowan.huyahive.GetLivingInfoRspV2;
import com.duowan.huyahive.GetMediaAuthTokenInfoReq;
import com.duowan.huyahive.GetMediaAuthTokenInfoRsp;
import com.duowan.huyahive.GetMixTrendsByRecomReq;
import com.duowan.huyahive.GetMixTrendsByRecomRsp;
import com.duowan.huyahive.GetPersonalRecommendationReq;
import com.duowan.huyahive.GetPersonalRecommendationRsp;
import com.duowan.huyahive.GetPresenterRankReq;
import com.duowan.huyahive.GetPresenterRankRsp;
import com.duowan.huyahive.GetPresentersByRecomReq;
import com.duowan.huyahive.GetPresentersByRecomRsp;
import com.duowan.huyahive.GetSearchSuggestionReq;
import com.duowan.huyahive.GetSearchSuggestionRsp;
import com.duowan.huyahive.GetTrendInfoReq;
import com.duowan.huyahive.GetTrendInfoRsp;
import com.duowan.huyahive.GetTrendsByFollowReq;
import com.duowan.huyahive.GetTrendsByFollowRsp;
import com.duowan.huyahive.GetTrendsByLikeReq;
import com.duowan.huyahive.GetTrendsByLikeRsp;
import com.duowan.huyahive.GetTrendsByUserReq;
import com.duowan.huyahive.GetTrendsByUserRsp;
import com.duowan.huyahive.GetVideosByCategoryReq;
import com.duowan.huyahive.GetVideosByCategoryRsp;
import com.duowan.huyahive.GetVideosByRecomReq;
import com.duowan.huyahive.GetVideosByRecomRsp;
import com.duowan.huyahive.GetYouthModeReq;
import com.duowan.huyahive.GetYouthModeRsp;
import com.duowan.huyahive.HeartbeatYouthModeReq;
import com.duowan.huyahive.HeartbeatYouthModeRsp;
import com.duowan.huyahive.InitConfig;
import com.duowan.huyahive.LikeCommentOrReplyReq;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.MixTrendsInfo;
import com.duowan.huyahive.ModRelationReq;
import com.duowan.huyahive.ModRelationRsp;
import com.duowan.huyahive.MultiStreamInfo;
import com.duowan.huyahive.OpenYouthModeReq;
import com.duowan.huyahive.OpenYouthModeRsp;
import com.duowan.huyahive.PostCmtReq;
import com.duowan.huyahive.PostCmtRsp;
import com.duowan.huyahive.PostReplyReq;
import com.duowan.huyahive.PostReplyRsp;
import com.duowan.huyahive.PresenterInfo;
import com.duowan.huyahive.QueryFaceRecognitionResultReq;
import com.duowan.huyahive.QueryFaceRecognitionResultRsp;
import com.duowan.huyahive.ReplyInfo;
import com.duowan.huyahive.ReplysByNewestReq;
import com.duowan.huyahive.ReplysByNewestRsp;
import com.duowan.huyahive.ReportShareNoReq;
import com.duowan.huyahive.ReportShareNoRsp;
import com.duowan.huyahive.SearchKeyInfo;
import com.duowan.huyahive.SearchKeyReq;
import com.duowan.huyahive.SearchKeyRsp;
import com.duowan.huyahive.SearchReq;
import com.duowan.huyahive.SearchRetInfo;
import com.duowan.huyahive.SearchRsp;
import com.duowan.huyahive.SearchSuggestion;
import com.duowan.huyahive.SearchSuggestionStyledText;
import com.duowan.huyahive.ShareNoReq;
import com.duowan.huyahive.ShareNoRsp;
import com.duowan.huyahive.SimpleLiveInfo;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.StreamInfo;
import com.duowan.huyahive.StreamSettingNotice;
import com.duowan.huyahive.UpdateLivePushConfReq;
import com.duowan.huyahive.UpdateLivePushConfRsp;
import com.duowan.huyahive.UpdateNickRsp;
import com.duowan.huyahive.UpdateUserInfoReq;
import com.duowan.huyahive.UpdateUserInfoRsp;
import com.duowan.huyahive.UpdateUserLevelTaskProgressReq;
import com.duowan.huyahive.UpdateUserLevelTaskProgressRsp;
import com.duowan.huyahive.UserHDAvatarRsp;
import com.duowan.huyahive.UserHomePageReq;
import com.duowan.huyahive.UserHomePageRsp;
import com.duowan.huyahive.UserLikeReq;
import com.duowan.huyahive.UserLikeRsp;
import com.duowan.huyahive.UserMsgInfo;
import com.duowan.huyahive.UserMsgInfoBase;
import com.duowan.huyahive.UserMsgListReq;
import com.duowan.huyahive.UserMsgListRsp;
import com.duowan.huyahive.UserMsgUnReadReq;
import com.duowan.huyahive.UserMsgUnReadRsp;
import com.duowan.huyahive.UserReq;
import com.duowan.huyahive.UserRsp;
import com.duowan.huyahive.UserSearchInfo;
import com.duowan.huyahive.VideoDefinition;
import com.duowan.huyahive.VideoInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/**
 * STAND-IN servant "hiwan_hiveui" of {@link HiveServer}: each public method answers the function
 * of the same name from the store. Responses carry baseRsp code 200, or 401 when the call needs a
 * logged-in caller (known from baseReq udbId and bizToken) and has none, or 400/403/404 where the
 * request can't be served.
 */
public final class HiveUiServant {

    static final int PAGE = 10;
    /** Daily minutes allowed in youth mode (system property hivestub.youthMinutes, default 40). */
    static final long YOUTH_MINUTES = 40;

    private final HiveStore store;
    private final Set<String> postTokens = new HashSet<>();
    private final Map<String, Device> devices = new HashMap<>();
    /** The face orders this server gave out, by session id. */
    private final Map<String, FaceOrder> faceOrders = new HashMap<>();

    /** Youth mode and switches of a device or user ("uid:" or "mid:" key). */
    private static final class Device {
        String youthPassword = "";
        int youthState;
        long youthUsedMs;
        long lastHeartbeat;
        int livePushSwitch = 1;
        int personalRecommendation = 1;
    }

    /** A face order: whom it was given to, with its session data, and whether its check passed. */
    private static final class FaceOrder {
        final long userId;
        final String sessionData;
        boolean passed;

        FaceOrder(long userId, String sessionData) {
            this.userId = userId;
            this.sessionData = sessionData;
        }
    }

    HiveUiServant(HiveServer server) {
        this.store = server.store;
    }

    // ---------------------------------------------------------------- callers and answers

    /** The logged-in caller, or null. */
    HiveStore.User caller(BaseReq baseReq) {
        return baseReq == null ? null : store.session(baseReq.udbId, baseReq.bizToken);
    }

    private static long uid(HiveStore.User user) {
        return user != null ? user.userId : 0;
    }

    private Device device(BaseReq baseReq) {
        HiveStore.User me = caller(baseReq);
        String key = me != null ? "uid:" + me.userId : "mid:" + (baseReq != null ? baseReq.mid : "");
        return devices.computeIfAbsent(key, k -> new Device());
    }

    /** Sets the response's status (itself when it is a BaseRsp, else its baseRsp). */
    static <T> T fail(T rsp, int code, String message) {
        if (rsp instanceof BaseRsp) {
            ((BaseRsp) rsp).code = code;
            ((BaseRsp) rsp).message = message;
            return rsp;
        }
        try {
            rsp.getClass().getField("baseRsp").set(rsp, new BaseRsp(1, code, message));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return rsp;
    }

    static <T> T needLogin(T rsp) {
        return fail(rsp, 401, "please log in");
    }

    static <T> List<T> page(List<T> all, long cursor, int size) {
        int from = (int) Math.min(Math.max(cursor, 0), all.size());
        int to = Math.min(from + (size > 0 ? size : PAGE), all.size());
        return new ArrayList<>(all.subList(from, to));
    }

    static int offset(byte[] context) {
        return context == null || context.length < 4 ? 0 : ByteBuffer.wrap(context).getInt();
    }

    static byte[] context(int offset) {
        return ByteBuffer.allocate(4).putInt(offset).array();
    }

    static boolean matches(String text, String key) {
        return key != null && !key.trim().isEmpty() && text != null
                && text.toLowerCase(Locale.ROOT).contains(key.trim().toLowerCase(Locale.ROOT));
    }

    // ---------------------------------------------------------------- building structs

    int fansCount(long userId) {
        int count = 0;
        for (HiveStore.User user : store.users) {
            if (user.follows.contains(userId)) {
                count++;
            }
        }
        return count;
    }

    int relation(HiveStore.User me, long userId) {
        if (me == null || me.userId == userId) {
            return 0;
        }
        HiveStore.User other = store.user(userId);
        boolean iFollow = me.follows.contains(userId);
        boolean followsMe = other != null && other.follows.contains(me.userId);
        return iFollow && followsMe ? 3 : iFollow ? 1 : followsMe ? 2 : 0;
    }

    SimpleUser simpleUser(HiveStore.User user, HiveStore.User me) {
        SimpleUser simple = new SimpleUser();
        if (user == null) {
            return simple;
        }
        simple.userId = user.userId;
        simple.nickName = user.nickName;
        simple.sex = user.sex;
        simple.birthday = user.birthday;
        simple.signature = user.signature;
        simple.faceUrl = user.faceUrl;
        simple.fansCount = fansCount(user.userId);
        simple.followCount = user.follows.size();
        simple.certified = user.certified;
        simple.bindPhone = user.bindPhone;
        simple.huyaId = user.huyaId;
        simple.isPresenter = user.isPresenter;
        simple.relationType = relation(me, user.userId);
        simple.beingLivePushType = me != null && me.livePushAnchors.contains(user.userId) ? 1 : 0;
        HiveStore.Live live = store.live(user.userId);
        if (live != null) {
            simple.isLive = 1;
            SimpleLiveInfo liveInfo = new SimpleLiveInfo();
            liveInfo.userId = user.userId;
            liveInfo.liveId = live.channelId;
            liveInfo.roomId = (int) live.channelId;
            liveInfo.gameId = live.gameId;
            liveInfo.gameName = live.gameName;
            liveInfo.liveDesc = live.liveDesc;
            liveInfo.attendeeCount = live.attendeeCount;
            liveInfo.startTime = (int) live.startTime;
            simple.liveInfo = liveInfo;
        }
        return simple;
    }

    LivingInfo livingInfo(HiveStore.Live live, HiveStore.User me) {
        HiveStore.User anchor = store.user(live.presenterUid);
        LivingInfo info = new LivingInfo();
        info.simpleUser = simpleUser(anchor, me);
        info.followed = me != null && me.follows.contains(live.presenterUid) ? 1 : 0;
        info.isSelfLiving = uid(me) == live.presenterUid ? 1 : 0;
        info.isLiving = 1;
        info.popularity = live.attendeeCount;
        info.isEnable = 1;
        info.traceId = UUID.randomUUID().toString();
        BeginLiveNotice notice = new BeginLiveNotice();
        notice.lPresenterUid = live.presenterUid;
        notice.iGameId = live.gameId;
        notice.iRoomId = live.channelId;
        notice.lChannelId = live.channelId;
        notice.lSubChannelId = live.subChannelId;
        notice.sNick = anchor != null ? anchor.nickName : "";
        notice.sAvatarUrl = anchor != null ? anchor.faceUrl : "";
        notice.sLiveDesc = live.liveDesc;
        notice.sVideoCaptureUrl = live.captureUrl;
        notice.lAttendeeCount = live.attendeeCount;
        notice.iScreenType = live.screenType;
        notice.iSourceType = live.liveType;
        notice.iMobileDefaultBitRate = live.defaultBitRate;
        notice.iMobileWifiDefaultBitRate = live.defaultBitRate;
        notice.vStreamInfo = new ArrayList<>();
        for (int i = 0; i < live.streams.size(); i++) {
            HiveStore.Stream line = live.streams.get(i);
            StreamInfo stream = new StreamInfo();
            stream.cdnType = line.cdnType;
            stream.isMaster = i == 0 ? 1 : 0;
            stream.channelId = live.channelId;
            stream.subChannelId = live.subChannelId;
            stream.presenterUid = live.presenterUid;
            stream.streamName = line.streamName;
            stream.flvUrl = line.flvUrl;
            stream.flvUrlSuffix = line.flvUrlSuffix;
            stream.flvAntiCode = line.flvAntiCode;
            stream.hlsUrl = line.hlsUrl;
            stream.hlsUrlSuffix = line.hlsUrlSuffix;
            stream.hlsAntiCode = line.flvAntiCode;
            stream.lineIndex = i;
            stream.mobilePriorityRate = line.weight;
            stream.flvIPList = new ArrayList<>();
            stream.p2pIPList = new ArrayList<>();
            notice.vStreamInfo.add(stream);
        }
        notice.vMultiStreamInfo = new ArrayList<>();
        for (HiveStore.Rate rate : live.rates) {
            MultiStreamInfo multi = new MultiStreamInfo();
            multi.displayName = rate.displayName;
            multi.bitRate = rate.bitRate;
            multi.codecType = rate.codecType;
            notice.vMultiStreamInfo.add(multi);
        }
        info.notice = notice;
        StreamSettingNotice setting = new StreamSettingNotice();
        setting.presenterUid = live.presenterUid;
        setting.bitRate = live.defaultBitRate;
        setting.liveId = live.channelId;
        for (HiveStore.Rate rate : live.rates) {
            if (rate.bitRate == live.defaultBitRate) {
                setting.displayName = rate.displayName;
            }
        }
        info.streamSettingNotice = setting;
        return info;
    }

    int commentCount(long videoId) {
        int count = 0;
        for (HiveStore.Comment comment : store.comments) {
            if (comment.objectId == videoId) {
                count += 1 + comment.replies.size();
            }
        }
        return count;
    }

    FeedInfo feedInfo(HiveStore.Video video, HiveStore.User me) {
        FeedInfo feed = new FeedInfo();
        feed.id = video.id;
        feed.type = 1;
        feed.title = video.title;
        feed.content = video.content;
        feed.publishTime = video.publishTime;
        feed.coverImageUrl = video.coverUrl;
        feed.simpleUser = simpleUser(store.user(video.userId), me);
        feed.playCount = store.plays.getOrDefault(video.id, 0);
        feed.replyCount = commentCount(video.id);
        feed.likeCount = video.likes.size();
        feed.cmts = new ArrayList<>();
        feed.followed = me != null && me.follows.contains(video.userId) ? 1 : 0;
        feed.liked = me != null && video.likes.contains(me.userId) ? 1 : 0;
        feed.isLive = store.live(video.userId) != null ? 1 : 0;
        VideoInfo info = new VideoInfo();
        info.vid = video.id;
        info.videoTitle = video.title;
        info.videoCover = video.coverUrl;
        info.traceId = UUID.randomUUID().toString();
        info.rawDuration = video.duration;
        info.definitions = new ArrayList<>();
        for (HiveStore.Definition definition : video.definitions) {
            VideoDefinition def = new VideoDefinition();
            def.definition = definition.definition;
            def.defName = definition.defName;
            def.url = definition.url;
            def.m3u8 = definition.m3u8;
            def.width = definition.width;
            def.height = definition.height;
            def.size = definition.size;
            info.definitions.add(def);
        }
        feed.video = info;
        return feed;
    }

    ArrayList<FeedInfo> feeds(List<HiveStore.Video> videos, HiveStore.User me) {
        ArrayList<FeedInfo> feeds = new ArrayList<>();
        for (HiveStore.Video video : videos) {
            feeds.add(feedInfo(video, me));
        }
        return feeds;
    }

    ArrayList<LivingInfo> livings(List<HiveStore.Live> lives, HiveStore.User me) {
        ArrayList<LivingInfo> list = new ArrayList<>();
        for (HiveStore.Live live : lives) {
            list.add(livingInfo(live, me));
        }
        return list;
    }

    /** Newest first. */
    List<HiveStore.Video> videosWhere(java.util.function.Predicate<HiveStore.Video> filter) {
        List<HiveStore.Video> list = new ArrayList<>();
        for (HiveStore.Video video : store.videos) {
            if (filter.test(video)) {
                list.add(video);
            }
        }
        list.sort(Comparator.comparingLong((HiveStore.Video v) -> v.publishTime).reversed());
        return list;
    }

    /**
     * Newest first, videos of the chosen interests (channel ids "1,3") ahead of the others unless
     * personal recommendation is switched off.
     */
    List<HiveStore.Video> recommended(BaseReq baseReq, String interestIds) {
        List<HiveStore.Video> videos = videosWhere(v -> true);
        if (device(baseReq).personalRecommendation != 0 && interestIds != null && !interestIds.isEmpty()) {
            Set<String> interests = new HashSet<>(java.util.Arrays.asList(interestIds.split(",")));
            videos.sort(Comparator.comparingInt((HiveStore.Video v) -> interests.contains(String.valueOf(v.categoryId)) ? 0 : 1));
        }
        return videos;
    }

    List<HiveStore.Live> livesByHeat() {
        List<HiveStore.Live> lives = new ArrayList<>(store.lives);
        lives.sort(Comparator.comparingInt((HiveStore.Live l) -> l.attendeeCount).reversed());
        return lives;
    }

    CmtInfo cmtInfo(HiveStore.Comment comment, HiveStore.User me) {
        CmtInfo info = new CmtInfo();
        info.id = comment.id;
        info.objectType = 1;
        info.objectId = comment.objectId;
        info.content = comment.content;
        info.createTime = comment.createTime;
        info.replyCounts = comment.replies.size();
        info.likeCounts = comment.likes.size();
        info.user = simpleUser(store.user(comment.userId), me);
        info.replyList = new ArrayList<>();
        info.imageList = new ArrayList<>();
        info.liked = me != null && comment.likes.contains(me.userId) ? 1 : 0;
        return info;
    }

    ReplyInfo replyInfo(HiveStore.Reply reply, HiveStore.User me) {
        ReplyInfo info = new ReplyInfo();
        info.id = reply.id;
        info.cmtId = reply.cmtId;
        info.beReplyId = reply.beReplyId;
        info.beuser = simpleUser(store.user(reply.beUserId), me);
        info.user = simpleUser(store.user(reply.userId), me);
        info.content = reply.content;
        info.createTime = reply.createTime;
        info.imageList = new ArrayList<>();
        info.likeCounts = reply.likes.size();
        info.liked = me != null && reply.likes.contains(me.userId) ? 1 : 0;
        return info;
    }

    void message(long toUid, int kind, long fromUid, String content, long objectId) {
        HiveStore.User to = store.user(toUid);
        if (to == null || toUid == fromUid) {
            return;
        }
        HiveStore.Message message = new HiveStore.Message();
        message.kind = kind;
        message.sendUid = fromUid;
        message.content = content;
        message.sendTime = System.currentTimeMillis();
        message.objectId = objectId;
        HiveStore.Video video = store.video(objectId);
        message.iconUrl = video != null ? video.coverUrl : "";
        to.messages.add(message);
    }

    // ---------------------------------------------------------------- home and live

    public GetLivesByRecomRsp getLivesByRecom(GetLivesByRecomReq req) {
        HiveStore.User me = caller(req.baseReq);
        List<HiveStore.Live> lives = livesByHeat();
        int from = req.gesture == 1 ? 0 : offset(req.context);
        List<HiveStore.Live> page = page(lives, from, PAGE);
        GetLivesByRecomRsp rsp = new GetLivesByRecomRsp();
        rsp.livingInfoList = livings(page, me);
        rsp.context = context(from + page.size());
        return rsp;
    }

    public GetLivesByFollowRsp getLivesByFollow(GetLivesByFollowReq req) {
        HiveStore.User me = caller(req.baseReq);
        GetLivesByFollowRsp rsp = new GetLivesByFollowRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        List<SimpleUser> live = new ArrayList<>();
        for (long followed : me.follows) {
            if (store.live(followed) != null) {
                live.add(simpleUser(store.user(followed), me));
            }
        }
        List<SimpleUser> page = page(live, req.cursor, req.pageSize);
        rsp.users = new ArrayList<>(page);
        rsp.nextCursor = req.cursor + page.size();
        rsp.pageContext = context((int) rsp.nextCursor);
        return rsp;
    }

    public GetPresentersByRecomRsp getPresentersByRecom(GetPresentersByRecomReq req) {
        HiveStore.User me = caller(req.baseReq);
        List<SimpleUser> presenters = new ArrayList<>();
        for (HiveStore.User user : store.users) {
            if (user.isPresenter == 1 && user.userId != uid(me)) {
                presenters.add(simpleUser(user, me));
            }
        }
        int from = req.gesture == 1 ? 0 : offset(req.pageContext);
        List<SimpleUser> page = page(presenters, from, PAGE);
        GetPresentersByRecomRsp rsp = new GetPresentersByRecomRsp();
        rsp.presenters = new ArrayList<>(page);
        rsp.pageContext = context(from + page.size());
        rsp.traceId = UUID.randomUUID().toString();
        return rsp;
    }

    public SearchKeyRsp getSearchKeys(SearchKeyReq req) {
        SearchKeyRsp rsp = new SearchKeyRsp();
        rsp.keyInfoList = new ArrayList<>();
        for (String key : store.searchKeys) {
            SearchKeyInfo info = new SearchKeyInfo();
            info.name = key;
            rsp.keyInfoList.add(info);
        }
        return rsp;
    }

    public GetLiveStatusRsp getLiveStatus(GetLiveStatusReq req) {
        HiveStore.User me = caller(req.baseReq);
        GetLiveStatusRsp rsp = new GetLiveStatusRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        for (long followed : me.follows) {
            if (store.live(followed) != null) {
                rsp.hasLive = 1;
            }
        }
        return rsp;
    }

    public GetHotLiveRankRsp getHotLiveRank(GetHotLiveRankReq req) {
        List<HiveStore.Live> page = page(livesByHeat(), req.cursor, PAGE);
        GetHotLiveRankRsp rsp = new GetHotLiveRankRsp();
        rsp.livingList = livings(page, caller(req.baseReq));
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    public GetPresenterRankRsp getHotPresenterRank(GetPresenterRankReq req) {
        List<HiveStore.User> presenters = new ArrayList<>();
        for (HiveStore.User user : store.users) {
            if (user.isPresenter == 1) {
                presenters.add(user);
            }
        }
        presenters.sort(Comparator.comparingInt((HiveStore.User u) -> fansCount(u.userId)).reversed());
        List<HiveStore.User> page = page(presenters, req.cursor, PAGE);
        GetPresenterRankRsp rsp = new GetPresenterRankRsp();
        rsp.presenterInfoList = new ArrayList<>();
        for (HiveStore.User user : page) {
            PresenterInfo info = new PresenterInfo();
            info.userId = user.userId;
            info.nickName = user.nickName;
            info.faceUrl = user.faceUrl;
            info.fansCount = fansCount(user.userId);
            HiveStore.Live live = store.live(user.userId);
            info.isLive = live != null ? 1 : 0;
            info.roomId = live != null ? (int) live.channelId : 0;
            info.hotValue = live != null ? live.attendeeCount : 0;
            rsp.presenterInfoList.add(info);
        }
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    public GetLivingInfoRspV2 getLivingInfoV2(GetLivingInfoReq req) {
        GetLivingInfoRspV2 rsp = new GetLivingInfoRspV2();
        HiveStore.Live live = store.live(req.presenterUid);
        if (live == null) {
            return fail(rsp, 404, "the anchor is not live");
        }
        rsp.livingInfo = livingInfo(live, caller(req.baseReq));
        return rsp;
    }

    public GetMediaAuthTokenInfoRsp getMediaAuthTokenInfo(GetMediaAuthTokenInfoReq req) {
        GetMediaAuthTokenInfoRsp rsp = new GetMediaAuthTokenInfoRsp();
        long uid = req.baseReq != null ? req.baseReq.udbId : 0;
        rsp.token = uid + ":" + UUID.randomUUID().toString().replace("-", "");
        return rsp;
    }

    public GetInitConfigRsp getInitConfig(GetInitConfigReq req) {
        GetInitConfigRsp rsp = new GetInitConfigRsp();
        InitConfig config = new InitConfig();
        config.liveBgImgUrl = store.config.liveBgImgUrl;
        config.audienceAvatars = new ArrayList<>(store.config.audienceAvatars);
        config.defaultSelectedTab = store.config.defaultSelectedTab;
        rsp.config = config;
        return rsp;
    }

    public GetInterestListRsp getInterestList(GetInterestListReq req) {
        GetInterestListRsp rsp = new GetInterestListRsp();
        rsp.channelList = channels(store.channels);
        return rsp;
    }

    static ArrayList<ChannelInfo> channels(List<HiveStore.Channel> channels) {
        ArrayList<ChannelInfo> list = new ArrayList<>();
        for (HiveStore.Channel channel : channels) {
            ChannelInfo info = new ChannelInfo();
            info.id = channel.id;
            info.name = channel.name;
            info.icon = channel.icon;
            list.add(info);
        }
        return list;
    }

    // ---------------------------------------------------------------- video feeds

    public GetMixTrendsByRecomRsp getMixTrendsByRecom(GetMixTrendsByRecomReq req) {
        HiveStore.User me = caller(req.baseReq);
        int videoFrom = req.gesture == 1 ? 0 : offset(req.pageContext);
        int liveFrom = req.gesture == 1 ? 0 : offset(req.liveContext);
        List<HiveStore.Video> videos = page(recommended(req.baseReq, req.interestIds), videoFrom, PAGE);
        List<HiveStore.Live> lives = req.teenMode == 1 ? new ArrayList<>() : page(livesByHeat(), liveFrom, 1);
        GetMixTrendsByRecomRsp rsp = new GetMixTrendsByRecomRsp();
        rsp.infos = new ArrayList<>();
        for (HiveStore.Video video : videos) {
            MixTrendsInfo info = new MixTrendsInfo();
            info.objectType = 1;
            info.feedInfo = feedInfo(video, me);
            rsp.infos.add(info);
        }
        for (HiveStore.Live live : lives) {
            MixTrendsInfo info = new MixTrendsInfo();
            info.objectType = 9;
            info.livingInfo = livingInfo(live, me);
            rsp.infos.add(Math.min(2, rsp.infos.size()), info);
        }
        rsp.pageContext = context(videoFrom + videos.size());
        rsp.liveContext = context(liveFrom + lives.size());
        rsp.traceId = UUID.randomUUID().toString();
        return rsp;
    }

    public GetVideosByRecomRsp getVideosByRecom(GetVideosByRecomReq req) {
        int from = req.gesture == 1 ? 0 : offset(req.pageContext);
        List<HiveStore.Video> videos = page(recommended(req.baseReq, req.interestIds), from, PAGE);
        GetVideosByRecomRsp rsp = new GetVideosByRecomRsp();
        rsp.infos = feeds(videos, caller(req.baseReq));
        rsp.pageContext = context(from + videos.size());
        rsp.traceId = UUID.randomUUID().toString();
        return rsp;
    }

    public GetTrendsByFollowRsp getTrendsByFollow(GetTrendsByFollowReq req) {
        HiveStore.User me = caller(req.baseReq);
        GetTrendsByFollowRsp rsp = new GetTrendsByFollowRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        List<HiveStore.Video> page = page(videosWhere(v -> me.follows.contains(v.userId)), req.cursor, req.pageSize);
        rsp.followCount = me.follows.size();
        rsp.infos = feeds(page, me);
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    public GetTrendsByUserRsp getTrendsByUser(GetTrendsByUserReq req) {
        List<HiveStore.Video> videos = videosWhere(v -> v.userId == req.userId);
        if (req.sortType == 2) {
            videos.sort(Comparator.comparingInt((HiveStore.Video v) -> v.likes.size()).reversed());
        }
        List<HiveStore.Video> page = page(videos, req.cursor, req.pageSize);
        GetTrendsByUserRsp rsp = new GetTrendsByUserRsp();
        rsp.infos = feeds(page, caller(req.baseReq));
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    public GetTrendsByLikeRsp getTrendsByLike(GetTrendsByLikeReq req) {
        HiveStore.User me = caller(req.baseReq);
        long userId = req.userId != 0 ? req.userId : uid(me);
        List<HiveStore.Video> page = page(videosWhere(v -> v.likes.contains(userId)), req.cursor, req.pageSize);
        GetTrendsByLikeRsp rsp = new GetTrendsByLikeRsp();
        rsp.infos = feeds(page, me);
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    public GetVideosByCategoryRsp getVideosByCategory(GetVideosByCategoryReq req) {
        List<HiveStore.Video> page = page(videosWhere(v -> v.categoryId == req.categoryId
                || (!v.categoryStrId.isEmpty() && v.categoryStrId.equals(req.categoryStrId))), req.cursor, req.pageSize);
        GetVideosByCategoryRsp rsp = new GetVideosByCategoryRsp();
        rsp.infos = feeds(page, caller(req.baseReq));
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    public GetTrendInfoRsp getTrendInfo(GetTrendInfoReq req) {
        GetTrendInfoRsp rsp = new GetTrendInfoRsp();
        HiveStore.Video video = store.video(req.trendId);
        if (video == null) {
            return fail(rsp, 404, "the video is gone");
        }
        rsp.info = feedInfo(video, caller(req.baseReq));
        return rsp;
    }

    public BaseRsp delUserTrends(DelUserTrendsReq req) {
        HiveStore.User me = caller(req.baseReq);
        BaseRsp rsp = new BaseRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        HiveStore.Video video = store.video(req.trendId);
        if (video == null || video.userId != me.userId) {
            return fail(rsp, 403, "not your video");
        }
        store.videos.remove(video);
        store.comments.removeIf(c -> c.objectId == video.id);
        return rsp;
    }

    // ---------------------------------------------------------------- comments

    public CmtPostVerifyRsp cmtPostVerify(CmtPostVerifyReq req) {
        HiveStore.User me = caller(req.baseReq);
        CmtPostVerifyRsp rsp = new CmtPostVerifyRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        if (req.content == null || req.content.trim().isEmpty()) {
            return fail(rsp, 400, "say something first");
        }
        rsp.postToken = UUID.randomUUID().toString();
        postTokens.add(rsp.postToken);
        return rsp;
    }

    public PostCmtRsp postCmt(PostCmtReq req) {
        HiveStore.User me = caller(req.baseReq);
        PostCmtRsp rsp = new PostCmtRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        HiveStore.Video video = store.video(req.objectId);
        if (!postTokens.remove(req.postToken) || video == null) {
            return fail(rsp, 400, video == null ? "the video is gone" : "post not verified");
        }
        HiveStore.Comment comment = new HiveStore.Comment();
        comment.id = store.nextId();
        comment.objectId = req.objectId;
        comment.userId = me.userId;
        comment.content = req.content;
        comment.createTime = System.currentTimeMillis() / 1000;
        store.comments.add(comment);
        message(video.userId, 3, me.userId, req.content, video.id);
        rsp.cmtId = comment.id;
        rsp.cmtInfo = cmtInfo(comment, me);
        return rsp;
    }

    public PostReplyRsp postReply(PostReplyReq req) {
        HiveStore.User me = caller(req.baseReq);
        PostReplyRsp rsp = new PostReplyRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        HiveStore.Comment comment = store.comment(req.cmtId);
        if (!postTokens.remove(req.postToken) || comment == null) {
            return fail(rsp, 400, comment == null ? "the comment is gone" : "post not verified");
        }
        HiveStore.Reply reply = new HiveStore.Reply();
        reply.id = store.nextId();
        reply.cmtId = comment.id;
        reply.beReplyId = req.beReplyId;
        reply.userId = me.userId;
        reply.beUserId = comment.userId;
        for (HiveStore.Reply other : comment.replies) {
            if (other.id == req.beReplyId) {
                reply.beUserId = other.userId;
            }
        }
        reply.content = req.content;
        reply.createTime = System.currentTimeMillis() / 1000;
        comment.replies.add(reply);
        message(reply.beUserId, 2, me.userId, req.content, comment.objectId);
        rsp.replyId = reply.id;
        rsp.replyInfo = replyInfo(reply, me);
        return rsp;
    }

    public CmtsByNewesRsp listCmtsByNewest(CmtsByNewesReq req) {
        HiveStore.User me = caller(req.baseReq);
        List<HiveStore.Comment> comments = new ArrayList<>();
        for (HiveStore.Comment comment : store.comments) {
            if (comment.objectId == req.objectId) {
                comments.add(comment);
            }
        }
        comments.sort(Comparator.comparingLong((HiveStore.Comment c) -> c.createTime).reversed());
        List<HiveStore.Comment> page = page(comments, req.cursor, req.pageSize);
        CmtsByNewesRsp rsp = new CmtsByNewesRsp();
        rsp.cmtInfoList = new ArrayList<>();
        for (HiveStore.Comment comment : page) {
            rsp.cmtInfoList.add(cmtInfo(comment, me));
        }
        rsp.hotCmtInfoList = new ArrayList<>();
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    public ReplysByNewestRsp listReplysByNewest(ReplysByNewestReq req) {
        HiveStore.User me = caller(req.baseReq);
        ReplysByNewestRsp rsp = new ReplysByNewestRsp();
        HiveStore.Comment comment = store.comment(req.cmtId);
        if (comment == null) {
            return fail(rsp, 404, "the comment is gone");
        }
        List<HiveStore.Reply> replies = new ArrayList<>(comment.replies);
        Collections.reverse(replies);
        List<HiveStore.Reply> page = page(replies, req.cursor, req.pageSize);
        rsp.replyInfoList = new ArrayList<>();
        for (HiveStore.Reply reply : page) {
            rsp.replyInfoList.add(replyInfo(reply, me));
        }
        rsp.nextCursor = req.cursor + page.size();
        return rsp;
    }

    /** op 1 likes, any other value takes the like back; cmtId names a comment or a reply. */
    public BaseRsp likeCommentOrReply(LikeCommentOrReplyReq req) {
        HiveStore.User me = caller(req.baseReq);
        BaseRsp rsp = new BaseRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        for (HiveStore.Comment comment : store.comments) {
            if (comment.id == req.cmtId) {
                like(comment.likes, me, req.op == 1, comment.userId, comment.objectId);
                return rsp;
            }
            for (HiveStore.Reply reply : comment.replies) {
                if (reply.id == req.cmtId) {
                    like(reply.likes, me, req.op == 1, reply.userId, comment.objectId);
                    return rsp;
                }
            }
        }
        return fail(rsp, 404, "the comment is gone");
    }

    private void like(Set<Long> likes, HiveStore.User me, boolean like, long owner, long objectId) {
        if (like && likes.add(me.userId)) {
            message(owner, 1, me.userId, "", objectId);
        } else if (!like) {
            likes.remove(me.userId);
        }
    }

    public BaseRsp deleteComment(DeleteCommentReq req) {
        HiveStore.User me = caller(req.baseReq);
        BaseRsp rsp = new BaseRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        HiveStore.Comment comment = store.comment(req.cmtId);
        HiveStore.Video video = comment != null ? store.video(comment.objectId) : null;
        if (comment == null || (comment.userId != me.userId && (video == null || video.userId != me.userId))) {
            return fail(rsp, 403, "not your comment");
        }
        store.comments.remove(comment);
        return rsp;
    }

    public BaseRsp deleteReply(DeleteReplyReq req) {
        HiveStore.User me = caller(req.baseReq);
        BaseRsp rsp = new BaseRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        for (HiveStore.Comment comment : store.comments) {
            for (HiveStore.Reply reply : comment.replies) {
                if (reply.id == req.replyId && reply.userId == me.userId) {
                    comment.replies.remove(reply);
                    return rsp;
                }
            }
        }
        return fail(rsp, 403, "not your reply");
    }

    // ---------------------------------------------------------------- follow, like, live push

    public BaseRsp addFollow(AddFollowReq req) {
        HiveStore.User me = caller(req.baseReq);
        BaseRsp rsp = new BaseRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        if (req.beUserId == me.userId || store.user(req.beUserId) == null) {
            return fail(rsp, 400, "cannot follow this user");
        }
        me.follows.add(req.beUserId);
        return rsp;
    }

    public BaseRsp cancelFollow(CancelFollowReq req) {
        HiveStore.User me = caller(req.baseReq);
        BaseRsp rsp = new BaseRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        me.follows.remove(req.beUserId);
        me.livePushAnchors.remove(req.beUserId);
        return rsp;
    }

    public UserLikeRsp like(UserLikeReq req) {
        return like(req, true);
    }

    public UserLikeRsp cancelLike(UserLikeReq req) {
        return like(req, false);
    }

    private UserLikeRsp like(UserLikeReq req, boolean like) {
        HiveStore.User me = caller(req.baseReq);
        UserLikeRsp rsp = new UserLikeRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        HiveStore.Video video = store.video(req.objectId);
        if (video == null) {
            return fail(rsp, 404, "the video is gone");
        }
        like(video.likes, me, like, video.userId, video.id);
        rsp.likeCount = video.likes.size();
        return rsp;
    }

    public BatchCheckLikeRsp batchCheckLike(BatchCheckLikeReq req) {
        HiveStore.User me = caller(req.baseReq);
        BatchCheckLikeRsp rsp = new BatchCheckLikeRsp();
        rsp.objectIds = new ArrayList<>();
        for (String id : req.objectIds == null ? new String[0] : req.objectIds.split(",")) {
            HiveStore.Video video = id.trim().matches("\\d+") ? store.video(Long.parseLong(id.trim())) : null;
            if (me != null && video != null && video.likes.contains(me.userId)) {
                rsp.objectIds.add(video.id);
            }
        }
        return rsp;
    }

    public ModRelationRsp addBeginLivePush(ModRelationReq req) {
        return livePush(req, true);
    }

    public ModRelationRsp delBeginLivePush(ModRelationReq req) {
        return livePush(req, false);
    }

    private ModRelationRsp livePush(ModRelationReq req, boolean on) {
        HiveStore.User me = caller(req.baseReq);
        ModRelationRsp rsp = new ModRelationRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        if (on) {
            me.livePushAnchors.add(req.lUid);
        } else {
            me.livePushAnchors.remove(req.lUid);
        }
        rsp.iNewRelation = me.livePushAnchors.contains(req.lUid) ? 1 : 0;
        return rsp;
    }

    public GetFollowListRsp getFollowList(GetFollowListReq req) {
        HiveStore.User me = caller(req.baseReq);
        HiveStore.User user = store.user(req.userId != 0 ? req.userId : uid(me));
        GetFollowListRsp rsp = new GetFollowListRsp();
        if (user == null) {
            return me == null ? needLogin(rsp) : fail(rsp, 404, "no such user");
        }
        List<Long> ids = page(new ArrayList<>(user.follows), req.cursor, req.pageSize);
        rsp.list = followInfos(ids, me);
        rsp.nextCursor = req.cursor + ids.size();
        return rsp;
    }

    public GetFansListRsp getFansList(GetFansListReq req) {
        HiveStore.User me = caller(req.baseReq);
        long userId = req.userId != 0 ? req.userId : uid(me);
        GetFansListRsp rsp = new GetFansListRsp();
        if (store.user(userId) == null) {
            return me == null ? needLogin(rsp) : fail(rsp, 404, "no such user");
        }
        List<Long> fans = new ArrayList<>();
        for (HiveStore.User user : store.users) {
            if (user.follows.contains(userId)) {
                fans.add(user.userId);
            }
        }
        List<Long> ids = page(fans, req.cursor, req.pageSize);
        rsp.list = followInfos(ids, me);
        rsp.nextCursor = req.cursor + ids.size();
        return rsp;
    }

    private ArrayList<FollowInfo> followInfos(List<Long> ids, HiveStore.User me) {
        ArrayList<FollowInfo> list = new ArrayList<>();
        for (long id : ids) {
            FollowInfo info = new FollowInfo();
            info.user = simpleUser(store.user(id), me);
            info.relationType = relation(me, id);
            info.beingLivePushType = me != null && me.livePushAnchors.contains(id) ? 1 : 0;
            list.add(info);
        }
        return list;
    }

    public GetFollowCountRsp getFollowCount(GetFollowCountReq req) {
        HiveStore.User me = caller(req.baseReq);
        HiveStore.User user = store.user(req.userId != 0 ? req.userId : uid(me));
        GetFollowCountRsp rsp = new GetFollowCountRsp();
        if (user == null) {
            return me == null ? needLogin(rsp) : fail(rsp, 404, "no such user");
        }
        rsp.followedCount = user.follows.size();
        rsp.fansCount = fansCount(user.userId);
        return rsp;
    }

    // ---------------------------------------------------------------- search

    /** type 1 all, 2 videos, 3 users, 4 categories, 5 lives; cursor is the offset as a number. */
    public SearchRsp search(SearchReq req) {
        HiveStore.User me = caller(req.baseReq);
        long cursor = req.cursor != null && req.cursor.matches("\\d+") ? Long.parseLong(req.cursor) : 0;
        SearchRetInfo ret = new SearchRetInfo();
        ret.feedList = new ArrayList<>();
        ret.userInfoList = new ArrayList<>();
        ret.liveList = new ArrayList<>();
        ret.channelList = new ArrayList<>();
        int found = 0;
        if (req.type == 1 || req.type == 2) {
            List<HiveStore.Video> page = page(videosWhere(v -> matches(v.title, req.searchKey)
                    || matches(v.content, req.searchKey)), cursor, PAGE);
            ret.feedList = feeds(page, me);
            found = Math.max(found, page.size());
        }
        if (req.type == 1 || req.type == 3) {
            List<HiveStore.User> users = new ArrayList<>();
            for (HiveStore.User user : store.users) {
                if (matches(user.nickName, req.searchKey) || matches(user.huyaId, req.searchKey)) {
                    users.add(user);
                }
            }
            List<HiveStore.User> page = page(users, cursor, PAGE);
            for (HiveStore.User user : page) {
                ret.userInfoList.add(userSearchInfo(user, me));
            }
            found = Math.max(found, page.size());
        }
        if (req.type == 1 || req.type == 4) {
            List<HiveStore.Channel> channels = new ArrayList<>();
            for (HiveStore.Channel channel : store.channels) {
                if (matches(channel.name, req.searchKey)) {
                    channels.add(channel);
                }
            }
            List<HiveStore.Channel> page = page(channels, cursor, PAGE);
            ret.channelList = channels(page);
            found = Math.max(found, page.size());
        }
        if (req.type == 1 || req.type == 5) {
            List<HiveStore.Live> lives = new ArrayList<>();
            for (HiveStore.Live live : livesByHeat()) {
                HiveStore.User anchor = store.user(live.presenterUid);
                if (matches(live.liveDesc, req.searchKey) || matches(live.gameName, req.searchKey)
                        || (anchor != null && matches(anchor.nickName, req.searchKey))) {
                    lives.add(live);
                }
            }
            List<HiveStore.Live> page = page(lives, cursor, PAGE);
            ret.liveList = livings(page, me);
            found = Math.max(found, page.size());
        }
        ret.nextCursor = String.valueOf(cursor + found);
        SearchRsp rsp = new SearchRsp();
        rsp.ret = ret;
        return rsp;
    }

    private UserSearchInfo userSearchInfo(HiveStore.User user, HiveStore.User me) {
        UserSearchInfo info = new UserSearchInfo();
        info.simpleUser = simpleUser(user, me);
        info.followed = me != null && me.follows.contains(user.userId) ? 1 : 0;
        List<HiveStore.Video> videos = videosWhere(v -> v.userId == user.userId);
        info.userFeedInfoList = feeds(page(videos, 0, 3), me);
        info.hasMore = videos.size() > 3 ? 1 : 0;
        return info;
    }

    public GetSearchSuggestionRsp getSearchSuggestion(GetSearchSuggestionReq req) {
        HiveStore.User me = caller(req.baseReq);
        GetSearchSuggestionRsp rsp = new GetSearchSuggestionRsp();
        rsp.suggestionList = new ArrayList<>();
        rsp.accurateSearchList = new ArrayList<>();
        List<String> words = new ArrayList<>();
        for (HiveStore.User user : store.users) {
            if (user.nickName.equalsIgnoreCase(req.searchKey == null ? "" : req.searchKey.trim())) {
                AccurateSearch accurate = new AccurateSearch();
                accurate.type = 1;
                accurate.userInfo = userSearchInfo(user, me);
                rsp.accurateSearchList.add(accurate);
            }
            words.add(user.nickName);
        }
        for (HiveStore.Video video : store.videos) {
            words.add(video.title);
        }
        words.addAll(store.searchKeys);
        for (String word : words) {
            if (matches(word, req.searchKey) && rsp.suggestionList.size() < PAGE) {
                rsp.suggestionList.add(suggestion(word, req.searchKey.trim()));
            }
        }
        return rsp;
    }

    /** The word split into runs, the runs that match the key marked in a colour. */
    private static SearchSuggestion suggestion(String word, String key) {
        SearchSuggestion suggestion = new SearchSuggestion();
        suggestion.keyword = word;
        suggestion.styledKeywordList = new ArrayList<>();
        String lower = word.toLowerCase(Locale.ROOT);
        String lowerKey = key.toLowerCase(Locale.ROOT);
        int at = 0;
        while (at < word.length()) {
            int hit = lower.indexOf(lowerKey, at);
            int end = hit == at ? at + key.length() : hit < 0 ? word.length() : hit;
            SearchSuggestionStyledText text = new SearchSuggestionStyledText();
            text.text = word.substring(at, end);
            text.color = hit == at ? "#FF7A00" : "";
            suggestion.styledKeywordList.add(text);
            at = end;
        }
        return suggestion;
    }

    // ---------------------------------------------------------------- message centre

    public UserMsgListRsp getUserSysMsgList(UserMsgListReq req) {
        return messages(req, 0);
    }

    public UserMsgListRsp getUserLikeMsgList(UserMsgListReq req) {
        return messages(req, 1);
    }

    public UserMsgListRsp getUserReplyMsgList(UserMsgListReq req) {
        return messages(req, 2);
    }

    public UserMsgListRsp getUserCommentMsgList(UserMsgListReq req) {
        return messages(req, 3);
    }

    /** Newest first; reading a kind's list marks that kind read. */
    private UserMsgListRsp messages(UserMsgListReq req, int kind) {
        HiveStore.User me = caller(req.baseReq);
        UserMsgListRsp rsp = new UserMsgListRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        List<HiveStore.Message> messages = new ArrayList<>();
        for (HiveStore.Message message : me.messages) {
            if (message.kind == kind) {
                messages.add(0, message);
            }
        }
        List<HiveStore.Message> page = page(messages, req.cursor, req.pageSize);
        rsp.msgList = new ArrayList<>();
        for (HiveStore.Message message : page) {
            UserMsgInfoBase base = new UserMsgInfoBase();
            base.content = message.content;
            base.sendTime = message.sendTime;
            base.contextObjectId = message.objectId;
            base.contextIconUrl = message.iconUrl;
            base.url = message.url;
            UserMsgInfo info = new UserMsgInfo();
            info.msg = base;
            info.sendUser = simpleUser(store.user(message.sendUid), me);
            info.sendUserList = new ArrayList<>();
            rsp.msgList.add(info);
        }
        rsp.nextCursor = req.cursor + page.size();
        Long lastRead = store.readTimes.put(me.userId + ":" + kind, System.currentTimeMillis());
        rsp.lastReadTime = lastRead != null ? lastRead : 0;
        return rsp;
    }

    public UserMsgUnReadRsp getUserMsgUnRead(UserMsgUnReadReq req) {
        HiveStore.User me = caller(req.baseReq);
        UserMsgUnReadRsp rsp = new UserMsgUnReadRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        int[] unread = new int[4];
        for (HiveStore.Message message : me.messages) {
            Long lastRead = store.readTimes.get(me.userId + ":" + message.kind);
            if (lastRead == null || message.sendTime > lastRead) {
                unread[message.kind]++;
            }
        }
        rsp.sysCount = unread[0];
        rsp.likeCount = unread[1];
        rsp.replyCount = unread[2];
        rsp.commentCount = unread[3];
        return rsp;
    }

    // ---------------------------------------------------------------- profile and account

    public UserHomePageRsp getUserHomePage(UserHomePageReq req) {
        HiveStore.User me = caller(req.baseReq);
        UserHomePageRsp rsp = new UserHomePageRsp();
        HiveStore.User user = store.user(req.userId != 0 ? req.userId : uid(me));
        if (user == null) {
            return fail(rsp, 404, "no such user");
        }
        rsp.user = simpleUser(user, me);
        rsp.relationType = relation(me, user.userId);
        int likes = 0;
        int videos = 0;
        int liked = 0;
        for (HiveStore.Video video : store.videos) {
            if (video.userId == user.userId) {
                videos++;
                likes += video.likes.size();
            }
            if (video.likes.contains(user.userId)) {
                liked++;
            }
        }
        rsp.likeCount = likes;
        rsp.videoCount = videos;
        rsp.likeVideoCount = liked;
        return rsp;
    }

    public UserHDAvatarRsp getHDAvatar(UserReq req) {
        UserHDAvatarRsp rsp = new UserHDAvatarRsp();
        HiveStore.User user = store.user(req.userId != 0 ? req.userId : uid(caller(req.baseReq)));
        if (user == null) {
            return fail(rsp, 404, "no such user");
        }
        rsp.sHDAvatar = user.hdAvatar.isEmpty() ? user.faceUrl : user.hdAvatar;
        return rsp;
    }

    /** A nickname of 2 to 20 characters that no other user has, else null with the reason. */
    private String nickProblem(String nickName, HiveStore.User me) {
        String nick = nickName == null ? "" : nickName.trim();
        if (nick.length() < 2 || nick.length() > 20) {
            return "a nickname has 2 to 20 characters";
        }
        for (HiveStore.User user : store.users) {
            if (user != me && user.nickName.equalsIgnoreCase(nick)) {
                return "this nickname is taken";
            }
        }
        return null;
    }

    public CheckNickRsp checkNick(UserReq req) {
        CheckNickRsp rsp = new CheckNickRsp();
        String problem = nickProblem(req.nickName, caller(req.baseReq));
        return problem == null ? rsp : fail(rsp, 400, problem);
    }

    public UpdateNickRsp updateNick(UserReq req) {
        HiveStore.User me = caller(req.baseReq);
        UpdateNickRsp rsp = new UpdateNickRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        String problem = nickProblem(req.nickName, me);
        if (problem != null) {
            return fail(rsp, 400, problem);
        }
        me.nickName = req.nickName.trim();
        rsp.user = simpleUser(me, me);
        return rsp;
    }

    public UserRsp updateSex(UserReq req) {
        HiveStore.User me = caller(req.baseReq);
        UserRsp rsp = new UserRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        if (req.sex < 0 || req.sex > 2) {
            return fail(rsp, 400, "unknown gender");
        }
        me.sex = req.sex;
        rsp.user = simpleUser(me, me);
        return rsp;
    }

    public UpdateUserInfoRsp updateUserInfo(UpdateUserInfoReq req) {
        HiveStore.User me = caller(req.baseReq);
        UpdateUserInfoRsp rsp = new UpdateUserInfoRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        String problem = nickProblem(req.nickName, me);
        if (problem != null) {
            return fail(rsp, 400, problem);
        }
        me.nickName = req.nickName.trim();
        me.sex = req.sex;
        rsp.user = simpleUser(me, me);
        return rsp;
    }

    /**
     * After a UDB login: registers the user the first time (with the given nickname and face, or
     * a made-up nickname) and takes the session's token.
     */
    public UserRsp login(UserReq req) {
        UserRsp rsp = new UserRsp();
        BaseReq baseReq = req.baseReq;
        if (baseReq == null || baseReq.udbId == 0 || baseReq.bizToken == null || baseReq.bizToken.isEmpty()) {
            return needLogin(rsp);
        }
        HiveStore.User user = store.user(baseReq.udbId);
        if (user == null) {
            user = new HiveStore.User();
            user.userId = baseReq.udbId;
            user.nickName = nickProblem(req.nickName, null) == null ? req.nickName.trim() : "user" + baseReq.udbId;
            user.faceUrl = req.faceUrl == null ? "" : req.faceUrl;
            user.huyaId = String.valueOf(baseReq.udbId);
            store.users.add(user);
        }
        if (req.phoneNumber != null && !req.phoneNumber.isEmpty()) {
            user.bindPhone = 1;
        }
        user.bizToken = baseReq.bizToken;
        rsp.user = simpleUser(user, user);
        return rsp;
    }

    public UserRsp fastLogin(UserReq req) {
        return login(req);
    }

    public UserRsp logout(UserReq req) {
        HiveStore.User me = caller(req.baseReq);
        UserRsp rsp = new UserRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        me.bizToken = "";
        return rsp;
    }

    /** Deletes the account with its videos, comments, follows and likes. */
    public UserRsp logoff(UserReq req) {
        HiveStore.User me = caller(req.baseReq);
        UserRsp rsp = new UserRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        store.users.remove(me);
        store.videos.removeIf(v -> v.userId == me.userId);
        store.comments.removeIf(c -> c.userId == me.userId);
        for (HiveStore.Comment comment : store.comments) {
            comment.replies.removeIf(r -> r.userId == me.userId);
            comment.likes.remove(me.userId);
        }
        for (HiveStore.User user : store.users) {
            user.follows.remove(me.userId);
        }
        for (HiveStore.Video video : store.videos) {
            video.likes.remove(me.userId);
        }
        return rsp;
    }

    // ---------------------------------------------------------------- youth mode and settings

    public GetYouthModeRsp getYouthMode(GetYouthModeReq req) {
        GetYouthModeRsp rsp = new GetYouthModeRsp();
        rsp.state = device(req.baseReq).youthState;
        return rsp;
    }

    /** state 1 once the day's minutes in youth mode are used up, else 0. */
    public HeartbeatYouthModeRsp heartbeatYouthMode(HeartbeatYouthModeReq req) {
        Device device = device(req.baseReq);
        HeartbeatYouthModeRsp rsp = new HeartbeatYouthModeRsp();
        long now = System.currentTimeMillis();
        if (device.youthState != 0) {
            if (device.lastHeartbeat / 86_400_000L != now / 86_400_000L) {
                device.youthUsedMs = 0;
            } else {
                device.youthUsedMs += Math.min(now - device.lastHeartbeat, 5 * 60_000L);
            }
            device.lastHeartbeat = now;
            rsp.state = device.youthUsedMs >= Long.getLong("hivestub.youthMinutes", YOUTH_MINUTES) * 60_000L ? 1 : 0;
        }
        return rsp;
    }

    public OpenYouthModeRsp openYouthMode(OpenYouthModeReq req) {
        OpenYouthModeRsp rsp = new OpenYouthModeRsp();
        if (req.password == null || !req.password.matches("\\d{4}")) {
            return fail(rsp, 400, "the password has 4 digits");
        }
        Device device = device(req.baseReq);
        device.youthPassword = req.password;
        device.youthState = 1;
        device.lastHeartbeat = System.currentTimeMillis();
        return rsp;
    }

    public CheckYouthModeRsp checkYouthMode(CheckYouthModeReq req) {
        CheckYouthModeRsp rsp = new CheckYouthModeRsp();
        Device device = device(req.baseReq);
        return device.youthState != 0 && device.youthPassword.equals(req.password) ? rsp : fail(rsp, 400, "wrong password");
    }

    public CloseYouthModeRsp closeYouthMode(CloseYouthModeReq req) {
        CloseYouthModeRsp rsp = new CloseYouthModeRsp();
        Device device = device(req.baseReq);
        if (device.youthState == 0 || !device.youthPassword.equals(req.password)) {
            return fail(rsp, 400, "wrong password");
        }
        device.youthState = 0;
        device.youthPassword = "";
        return rsp;
    }

    /**
     * The real-name face check: the order (face id, app id at the face service, signed by this
     * server) is kept for the user it was given to and opens the face SDK. The face service can't
     * be had (its stand-in films nothing), so the check of an order this server gave to the caller
     * passes (4), any other stays "not verified" (2); a passed check lets its user close youth mode
     * without the password, once.
     */
    public GenFaceRecognitionParamRsp genFaceRecognitionParam(GenFaceRecognitionParamReq req) {
        HiveStore.User me = caller(req.baseReq);
        GenFaceRecognitionParamRsp rsp = new GenFaceRecognitionParamRsp();
        if (me == null) {
            return needLogin(rsp);
        }
        if (req.name == null || req.name.trim().isEmpty() || req.cardNo == null || !req.cardNo.matches("\\d{17}[\\dXx]")) {
            return fail(rsp, 400, "check the name and the ID number");
        }
        rsp.sessionId = UUID.randomUUID().toString();
        rsp.sessionData = String.valueOf(me.userId);
        rsp.params = new HashMap<>();
        rsp.params.put("orderId", rsp.sessionId);
        rsp.params.put("webankAppId", "hive");
        rsp.params.put("nonce", UUID.randomUUID().toString().replace("-", ""));
        rsp.params.put("userId", String.valueOf(me.userId));
        rsp.params.put("version", "1.0.0");
        rsp.params.put("faceId", UUID.randomUUID().toString());
        rsp.params.put("sign", sha1(new TreeMap<>(rsp.params).values().toString()));
        faceOrders.put(rsp.sessionId, new FaceOrder(me.userId, rsp.sessionData));
        return rsp;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public QueryFaceRecognitionResultRsp queryFaceRecognitionResult(QueryFaceRecognitionResultReq req) {
        QueryFaceRecognitionResultRsp rsp = new QueryFaceRecognitionResultRsp();
        HiveStore.User me = caller(req.baseReq);
        FaceOrder order = faceOrders.get(req.sessionId);
        if (me != null && order != null && order.userId == me.userId && order.sessionData.equals(req.sessionData)) {
            order.passed = true;
            rsp.recognitionResult = 4;
        } else {
            rsp.recognitionResult = 2;
        }
        return rsp;
    }

    public CloseYouthModeWithoutPasswordRsp closeYouthModeWithoutPassword(CloseYouthModeWithoutPasswordReq req) {
        CloseYouthModeWithoutPasswordRsp rsp = new CloseYouthModeWithoutPasswordRsp();
        long me = uid(caller(req.baseReq));
        if (me == 0 || !faceOrders.values().removeIf(order -> order.passed && order.userId == me)) {
            return fail(rsp, 403, "identity not verified");
        }
        Device device = device(req.baseReq);
        device.youthState = 0;
        device.youthPassword = "";
        return rsp;
    }

    public GetPersonalRecommendationRsp getPersonalRecommendation(GetPersonalRecommendationReq req) {
        GetPersonalRecommendationRsp rsp = new GetPersonalRecommendationRsp();
        rsp.personalRecommendationStatus = device(req.baseReq).personalRecommendation;
        return rsp;
    }

    public EnablePersonalRecommendationRsp enablePersonalRecommendation(EnablePersonalRecommendationReq req) {
        device(req.baseReq).personalRecommendation = req.personalRecommendationStatus;
        return new EnablePersonalRecommendationRsp();
    }

    public GetLivePushConfRsp getLivePushConf(GetLivePushConfReq req) {
        GetLivePushConfRsp rsp = new GetLivePushConfRsp();
        rsp.switchStatus = device(req.baseReq).livePushSwitch;
        return rsp;
    }

    public UpdateLivePushConfRsp updateLivePushConf(UpdateLivePushConfReq req) {
        Device device = device(req.baseReq);
        device.livePushSwitch = req.switchStatus;
        UpdateLivePushConfRsp rsp = new UpdateLivePushConfRsp();
        rsp.newSwitchStatus = device.livePushSwitch;
        return rsp;
    }

    // ---------------------------------------------------------------- share and tasks

    public ShareNoRsp getShareNo(ShareNoReq req) {
        ShareNoRsp rsp = new ShareNoRsp();
        rsp.shareNo = store.nextId();
        store.shareNos.put(rsp.shareNo, req.objectType + ":" + req.objectId);
        return rsp;
    }

    public ReportShareNoRsp reportShareNo(ReportShareNoReq req) {
        ReportShareNoRsp rsp = new ReportShareNoRsp();
        return store.shareNos.containsKey(req.shareNo) ? rsp : fail(rsp, 404, "unknown share");
    }

    public UpdateUserLevelTaskProgressRsp updateUserLevelTaskProgress(UpdateUserLevelTaskProgressReq req) {
        UpdateUserLevelTaskProgressRsp rsp = new UpdateUserLevelTaskProgressRsp();
        HiveStore.User user = store.user(req.userId);
        if (user == null) {
            return fail(rsp, 404, "no such user");
        }
        user.tasksDone.add(req.taskId);
        return rsp;
    }
}
