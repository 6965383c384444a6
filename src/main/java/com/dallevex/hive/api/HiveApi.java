/*
 * Builds requests for the hive, live, online and video-statistics services, sends each one through
 * a service proxy and returns the reply as an RxJava Observable. Nearly every public method
 * follows one path: create a request, stamp it with identity fields from buildBaseReq (or from
 * buildUserId for the com.duowan.HUYA request types), get the proxy from NS.get, pass the proxy's
 * Observable to the net service's wrap, then compose RxThreadUtil.ioToMain. The helpers read the
 * current user, guid, device ids and app version when the method is called, not when the
 * Observable is subscribed. A few methods skip ioToMain or only apply
 * subscribeOn(Schedulers.io()), which changes the thread on which callers receive results.
 */
package com.dallevex.hive.api;

import com.duowan.HUYA.GetExpressionEmoticonPackageReq;
import com.duowan.HUYA.GetExpressionEmoticonPackageRsp;
import com.duowan.HUYA.SendMessageReq;
import com.duowan.HUYA.SendMessageRsp;
import com.duowan.HUYA.UserClickVideoReq;
import com.duowan.HUYA.UserClickVideoRsp;
import com.duowan.HUYA.UserEventReq;
import com.duowan.HUYA.UserEventRsp;
import com.duowan.HUYA.UserHeartBeatReq;
import com.duowan.HUYA.UserHeartBeatRsp;
import com.duowan.HUYA.UserId;
import com.duowan.HUYA.UserRealPlayVideoReq;
import com.duowan.HUYA.UserRealPlayVideoRsp;
import com.duowan.HUYA.UserViewVideoEndReq;
import com.duowan.HUYA.UserViewVideoEndRsp;
import com.duowan.HUYA.UserViewVideoHeartBeatReq;
import com.duowan.HUYA.UserViewVideoHeartBeatRsp;
import com.duowan.HUYA.UserViewVideoReq;
import com.duowan.HUYA.UserViewVideoRsp;
import com.duowan.HUYA.api.VideoViewStatisticsServant;
import com.duowan.HUYA.api.WupUI;
import com.duowan.huyahive.AddFollowReq;
import com.duowan.huyahive.AdvertMonitorInfo;
import com.duowan.huyahive.BaseReq;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.BatchCheckLikeReq;
import com.duowan.huyahive.BatchCheckLikeRsp;
import com.duowan.huyahive.CancelFollowReq;
import com.duowan.huyahive.CheckYouthModeReq;
import com.duowan.huyahive.CheckYouthModeRsp;
import com.duowan.huyahive.CloseYouthModeReq;
import com.duowan.huyahive.CloseYouthModeRsp;
import com.duowan.huyahive.CloseYouthModeWithoutPasswordReq;
import com.duowan.huyahive.CloseYouthModeWithoutPasswordRsp;
import com.duowan.huyahive.CmtPostVerifyReq;
import com.duowan.huyahive.CmtPostVerifyRsp;
import com.duowan.huyahive.CmtsByNewesReq;
import com.duowan.huyahive.CmtsByNewesRsp;
import com.duowan.huyahive.DelUserTrendsReq;
import com.duowan.huyahive.DeleteCommentReq;
import com.duowan.huyahive.DeleteReplyReq;
import com.duowan.huyahive.EnablePersonalRecommendationReq;
import com.duowan.huyahive.EnablePersonalRecommendationRsp;
import com.duowan.huyahive.GenFaceRecognitionParamReq;
import com.duowan.huyahive.GenFaceRecognitionParamRsp;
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
import com.duowan.huyahive.HomePageExpose;
import com.duowan.huyahive.LikeCommentOrReplyReq;
import com.duowan.huyahive.ModRelationReq;
import com.duowan.huyahive.ModRelationRsp;
import com.duowan.huyahive.OpenYouthModeReq;
import com.duowan.huyahive.OpenYouthModeRsp;
import com.duowan.huyahive.PostCmtReq;
import com.duowan.huyahive.PostCmtRsp;
import com.duowan.huyahive.PostReplyReq;
import com.duowan.huyahive.PostReplyRsp;
import com.duowan.huyahive.QueryFaceRecognitionResultReq;
import com.duowan.huyahive.QueryFaceRecognitionResultRsp;
import com.duowan.huyahive.ReplysByNewestReq;
import com.duowan.huyahive.ReplysByNewestRsp;
import com.duowan.huyahive.ReportShareNoReq;
import com.duowan.huyahive.ReportShareNoRsp;
import com.duowan.huyahive.SearchKeyReq;
import com.duowan.huyahive.SearchKeyRsp;
import com.duowan.huyahive.SearchReq;
import com.duowan.huyahive.SearchRsp;
import com.duowan.huyahive.ShareNoReq;
import com.duowan.huyahive.ShareNoRsp;
import com.duowan.huyahive.UpdateLivePushConfReq;
import com.duowan.huyahive.UpdateLivePushConfRsp;
import com.duowan.huyahive.UpdateNickRsp;
import com.duowan.huyahive.UpdateUserLevelTaskProgressReq;
import com.duowan.huyahive.UpdateUserLevelTaskProgressRsp;
import com.duowan.huyahive.UserHDAvatarRsp;
import com.duowan.huyahive.UserHomePageReq;
import com.duowan.huyahive.UserHomePageRsp;
import com.duowan.huyahive.UserLikeReq;
import com.duowan.huyahive.UserLikeRsp;
import com.duowan.huyahive.UserMsgListReq;
import com.duowan.huyahive.UserMsgListRsp;
import com.duowan.huyahive.UserMsgUnReadReq;
import com.duowan.huyahive.UserMsgUnReadRsp;
import com.duowan.huyahive.UserReq;
import com.duowan.huyahive.UserRsp;
import com.duowan.huyahive.YouthModeDeviceInfo;
import com.duowan.huyahive.api.HyLiveUI;
import com.duowan.huyahive.api.HyOnlineUI;
import com.duowan.huyahive.api.huyahiveUI;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.DeviceUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.mtp.deviceid.HuyaDidSdk;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.utils.DeviceUtils;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.hysdkproxy.LoginProxy;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 说明：请求接口
 */
public class HiveApi {
    /**
     * Process-wide static map from an Observable to a ConnectableObservable. It is a plain HashMap
     * with no locking, so code that reads or writes it from several threads has to coordinate that
     * itself.
     */
    public static Map<Observable, ConnectableObservable> connectableCache = new HashMap<>();

    /**
     * Sends the cursor unchanged and sets no page size, so the service decides the page length.
     * Like most calls here, the result is delivered on the schedulers that RxThreadUtil.ioToMain
     * selects.
     */
    public static Observable<GetPresenterRankRsp> getHotPresenterRank(long cursor) {
        GetPresenterRankReq req = new GetPresenterRankReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getHotPresenterRank(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Identifies the viewer with a UserId from buildUserId rather than a BaseReq, because the
     * statistics request types carry a tId field. videoId is sent as its decimal string, so 12345
     * becomes "12345".
     */
    public static Observable<UserViewVideoHeartBeatRsp> userViewVideoHeartBeat(long videoId, String sViewId, int iState,
            long lCurPos, int network, int screen) {
        UserViewVideoHeartBeatReq req = new UserViewVideoHeartBeatReq();
        req.tId = buildUserId();
        req.sVideoId = String.valueOf(videoId);
        req.sViewId = sViewId;
        req.iState = iState;
        req.lCurPos = lCurPos;
        (req.mExt = new HashMap<>()).put("network", String.valueOf(network));
        // mExt is a new map created on the line above, so it holds only these two entries. Both
        // ints travel as strings: network 2 and screen 1 give {network=2, screen=1}.
        req.mExt.put("screen", String.valueOf(screen));
        return RouteServiceManager.getNetService().wrap(getVideoViewStatisticsServant().userViewVideoHeartBeat(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Carries only the BaseReq fields. Nothing beyond the current user and device identity goes
     * into the request.
     */
    public static Observable<GetInitConfigRsp> getInitConfig() {
        GetInitConfigReq req = new GetInitConfigReq();
        req.baseReq = buildBaseReq();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getInitConfig(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Looks the proxy up through NS.get on every call rather than keeping it in a field. The four
     * statistics calls below all get their proxy here.
     */
    public static VideoViewStatisticsServant getVideoViewStatisticsServant() {
        return NS.get(VideoViewStatisticsServant.class);
    }

    /**
     * Sends only the base identity fields. The interest list is decided entirely on the service
     * side from that identity.
     */
    public static Observable<GetInterestListRsp> getInterestList() {
        GetInterestListReq req = new GetInterestListReq();
        req.baseReq = buildBaseReq();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getInterestList(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<GetLivePushConfRsp> getLivePushConf() {
        GetLivePushConfReq req = new GetLivePushConfReq();
        req.baseReq = buildBaseReq();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getLivePushConf(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Has no parameters. The status returned is the one the service associates with the identity
     * in BaseReq.
     */
    public static Observable<GetLiveStatusRsp> getLiveStatus() {
        GetLiveStatusReq req = new GetLiveStatusReq();
        req.baseReq = buildBaseReq();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getLiveStatus(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * cursor, pageSize and pageContext are passed through without inspection. A caller paging
     * through results must supply consistent values across calls.
     */
    public static Observable<GetLivesByFollowRsp> getLivesByFollow(long cursor, int pageSize, byte[] pageContext) {
        GetLivesByFollowReq req = new GetLivesByFollowReq();
        req.baseReq = buildBaseReq();
        req.setCursor(cursor);
        req.setPageSize(pageSize);
        req.setPageContext(pageContext);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getLivesByFollow(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Besides the paging context and gesture flag, this attaches device details from
     * buildAdvertMonitorInfo and the QIMEI map, so the recommendation request carries more device
     * identifiers than the other feed calls.
     */
    public static Observable<GetLivesByRecomRsp> getLivesByRecom(int liveSource, byte[] context, int gesture,
            HomePageExpose expose) {
        GetLivesByRecomReq req = new GetLivesByRecomReq();
        req.baseReq = buildBaseReq();
        req.liveSource = liveSource;
        req.setContext(context);
        req.setGesture(gesture);
        req.setExpose(expose);
        req.setDeviceInfo(buildAdvertMonitorInfo());
        // buildQImeiParams returns null whenever the identity SDK has fewer than two QIMEI values,
        // so mpExtInfo can be sent as null on early calls.
        req.setMpExtInfo(buildQImeiParams());
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getLivesByRecom(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<GetLivingInfoRspV2> getLivingInfo(long presenterUid) {
        GetLivingInfoReq req = new GetLivingInfoReq();
        req.baseReq = buildBaseReq();
        req.presenterUid = presenterUid;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getLivingInfoV2(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Fills the caller's request object in place instead of creating a new one. Any baseReq
     * already on it is replaced, so the caller can't supply its own identity fields.
     */
    public static Observable<GetMediaAuthTokenInfoRsp> getMediaAuthTokenInfo(GetMediaAuthTokenInfoReq req) {
        req.setBaseReq(buildBaseReq());
        BaseReq baseReq = req.baseReq;
        // not logged in: fall back to the anonymous uid
        if (baseReq.udbId == 0L) {
            baseReq.udbId = LoginProxy.getInstance().getLocalAnonayUid();
        }
        // There is no ioToMain here, so results arrive on whatever thread the wrapped Observable
        // emits on. Callers must choose their own schedulers.
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getMediaAuthTokenInfo(req));
    }

    /**
     * The two booleans become ints for the request, so teenMode true and gesture false are sent as
     * teenMode 1 and gesture 0. Both context arrays and the params map are assigned as given.
     */
    public static Observable<GetMixTrendsByRecomRsp> getMixTrendsByRecom(long userId, boolean teenMode, boolean gesture,
            byte[] pageContext, byte[] liveContext, String interestIds, Map<String, String> params) {
        GetMixTrendsByRecomReq req = new GetMixTrendsByRecomReq();
        req.setBaseReq(buildBaseReq());
        req.setUserId(userId);
        req.setGesture(gesture ? 1 : 0);
        req.setPageContext(pageContext);
        req.setTeenMode(teenMode ? 1 : 0);
        req.setMParams(params);
        req.setInterestIds(interestIds);
        req.setLiveContext(liveContext);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getMixTrendsByRecom(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Reads the current recommendation setting. enablePersonalRecommendation is the call that
     * changes it.
     */
    public static Observable<GetPersonalRecommendationRsp> getPersonalRecommendation() {
        GetPersonalRecommendationReq req = new GetPersonalRecommendationReq();
        req.baseReq = buildBaseReq();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getPersonalRecommendation(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * gesture is always sent as 1 here. Unlike getVideosByRecom and getMixTrendsByRecom, the
     * caller can't choose it.
     */
    public static Observable<GetPresentersByRecomRsp> getPresentersByRecom(byte[] pageContext) {
        GetPresentersByRecomReq req = new GetPresentersByRecomReq();
        req.baseReq = buildBaseReq();
        req.setGesture(1);
        req.setPageContext(pageContext);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getPresentersByRecom(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * QIMEI16 / QIMEI36 as extra params, or null when the SDK has not provided both yet.
     */
    private static HashMap<String, String> buildQImeiParams() {
        // The QIMEI values come from HuyaDidSdk at call time. A list that is not yet populated
        // leads to the null return below.
        List<String> qImei = HuyaDidSdk.getInstance().getQImei();
        // Indexes 0 and 1 are both read, so a null list or one with a single entry counts as
        // missing. Entries after the second are ignored.
        if (qImei != null && qImei.size() >= 2) {
            HashMap<String, String> map = new HashMap<>();
            String qimei16 = qImei.get(0);
            String qimei36 = qImei.get(1);
            map.put("qimei16", qimei16);
            map.put("qimei36", qimei36);
            // A new map is built on each call, so a caller that changes the returned map affects
            // no other request.
            return map;
        }
        return null;
    }

    /**
     * The search-key type is fixed at 1. There is no parameter for choosing another type.
     */
    public static Observable<SearchKeyRsp> getSearchKeys() {
        SearchKeyReq req = new SearchKeyReq();
        req.baseReq = buildBaseReq();
        req.type = 1;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getSearchKeys(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * searchKey is sent as given, with no trimming or empty check. Callers decide whether a blank
     * key is worth a request.
     */
    public static Observable<GetSearchSuggestionRsp> getSearchSuggestion(String searchKey) {
        GetSearchSuggestionReq req = new GetSearchSuggestionReq();
        req.baseReq = buildBaseReq();
        req.searchKey = searchKey;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getSearchSuggestion(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * objectId, objectType and url go out unchanged. The returned number is what reportShareNo
     * later signs and reports.
     */
    public static Observable<ShareNoRsp> getShareNo(long objectId, int objectType, String url) {
        ShareNoReq req = new ShareNoReq();
        req.baseReq = buildBaseReq();
        req.objectId = objectId;
        req.objectType = objectType;
        req.url = url;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getShareNo(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Only the cursor is supplied. Page length is left to the service, as in getHotPresenterRank.
     */
    public static Observable<GetTrendsByFollowRsp> getTrendsByFollow(long cursor) {
        GetTrendsByFollowReq req = new GetTrendsByFollowReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getTrendsByFollow(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Page size is fixed at 20 for comment messages. The like, reply and system message lists
     * below use the same request type and size and differ only in the endpoint called.
     */
    public static Observable<UserMsgListRsp> getUserCommentMsgList(long cursor) {
        UserMsgListReq req = new UserMsgListReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        req.pageSize = 20;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getUserCommentMsgList(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Reuses UserReq with only userId set. updateNick and updateSex fill other fields of the same
     * request type.
     */
    public static Observable<UserHDAvatarRsp> getHDAvatar(long userId) {
        UserReq req = new UserReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getHDAvatar(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Asks for the home page of any user id. The id is not checked against the current user.
     */
    public static Observable<UserHomePageRsp> getUserHomePage(long userId) {
        UserHomePageReq req = new UserHomePageReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getUserHomePage(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * UserId of the current user for the HUYA (wup) services.
     */
    private static UserId buildUserId() {
        // The current user is dereferenced without a null check, so the user service must return a
        // user object even when no one is logged in.
        UserBean bean = RouteServiceManager.getUserService().getCurrentUser();
        UserId id = new UserId();
        // The token type is fixed at 0 and paired with the UDB cookie biz token set below.
        id.iTokenType = 0;
        id.sGuid = Warehouse.INSTANCE.getGuid();
        id.sHuYaUA = Kits.UA.getUserAgent();
        id.sToken = bean.getUdbCookieBiztoken();
        // lUid comes from getUserId, while buildBaseReq uses getUdbId. The two request families
        // therefore identify the user by different UserBean fields.
        id.lUid = bean.getUserId();
        return id;
    }

    public static Observable<UserMsgListRsp> getUserLikeMsgList(long cursor) {
        UserMsgListReq req = new UserMsgListReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        req.pageSize = 20;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getUserLikeMsgList(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * userId selects whose liked trends are listed. It is passed separately from the logged-in
     * identity in BaseReq.
     */
    public static Observable<GetTrendsByLikeRsp> getTrendsByLike(long userId, long cursor, int pageSize) {
        GetTrendsByLikeReq req = new GetTrendsByLikeReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        req.cursor = cursor;
        req.pageSize = pageSize;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getTrendsByLike(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Sends only BaseReq. The unread counts returned are those the service holds for that
     * identity.
     */
    public static Observable<UserMsgUnReadRsp> getUserMsgUnRead() {
        UserMsgUnReadReq req = new UserMsgUnReadReq();
        req.baseReq = buildBaseReq();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getUserMsgUnRead(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<UserMsgListRsp> getUserReplyMsgList(long cursor) {
        UserMsgListReq req = new UserMsgListReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        req.pageSize = 20;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getUserReplyMsgList(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<UserMsgListRsp> getUserSysMsgList(long cursor) {
        UserMsgListReq req = new UserMsgListReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        req.pageSize = 20;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getUserSysMsgList(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Same lookup pattern as the other proxy getters. sendMessage is the only caller of this one
     * shown.
     */
    public static HyLiveUI getHyLiveUI() {
        return NS.get(HyLiveUI.class);
    }

    /**
     * sortType is fixed at 1. Callers control only whose trends are listed, the cursor and the
     * page size.
     */
    public static Observable<GetTrendsByUserRsp> getTrendsByUser(long userId, long cursor, int pageSize) {
        GetTrendsByUserReq req = new GetTrendsByUserReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        req.cursor = cursor;
        req.sortType = 1;
        req.pageSize = pageSize;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getTrendsByUser(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Returns the proxy used by onUserEvent and onUserHeartBeat, whose requests come prebuilt from
     * the caller.
     */
    public static HyOnlineUI getHyOnlineUI() {
        return NS.get(HyOnlineUI.class);
    }

    /**
     * objectType is hard-coded to 1. postCmt, postReply, deleteComment and deleteReply use the
     * same value, so these comment calls all address one kind of object.
     */
    public static Observable<CmtsByNewesRsp> listCmtsByNewest(long objectId, long cursor, int pageSize) {
        CmtsByNewesReq req = new CmtsByNewesReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        req.pageSize = pageSize;
        req.objectId = objectId;
        req.objectType = 1;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().listCmtsByNewest(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Used by most methods in this class. A fresh NS.get happens on every request.
     */
    public static huyahiveUI getHuyahiveUI() {
        return NS.get(huyahiveUI.class);
    }

    /**
     * Unlike listCmtsByNewest, objectType here comes from the caller. Both cmtId and objectId are
     * needed to place the reply list.
     */
    public static Observable<ReplysByNewestRsp> listReplysByNewest(long cmtId, long objectId, int objectType, long cursor,
            int pageSize) {
        ReplysByNewestReq req = new ReplysByNewestReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        req.pageSize = pageSize;
        req.cmtId = cmtId;
        req.objectId = objectId;
        req.objectType = objectType;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().listReplysByNewest(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Proxy for getExpressionEmoticonPackage, which also skips ioToMain.
     */
    public static WupUI getWupUI() {
        return NS.get(WupUI.class);
    }

    /**
     * Both the numeric and the string category id are sent. The code doesn't enforce which one
     * must be set.
     */
    public static Observable<GetVideosByCategoryRsp> getVideosByCategory(long categoryId, String categoryStrId, long cursor,
            int pageSize) {
        GetVideosByCategoryReq req = new GetVideosByCategoryReq();
        req.baseReq = buildBaseReq();
        req.categoryId = categoryId;
        req.categoryStrId = categoryStrId;
        req.cursor = cursor;
        req.pageSize = pageSize;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getVideosByCategory(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * addBeginLivePush and delBeginLivePush build the same ModRelationReq and differ only in the
     * endpoint. The caller's mParams map is assigned, not copied, so changing it before the
     * request is serialized would change what is sent.
     */
    public static Observable<ModRelationRsp> addBeginLivePush(long lUid, String sSource, Map<String, String> mParams) {
        ModRelationReq req = new ModRelationReq();
        req.baseReq = buildBaseReq();
        req.lUid = lUid;
        req.sSource = sSource;
        req.mParams = mParams;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().addBeginLivePush(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Same boolean-to-int mapping as getMixTrendsByRecom, but with no liveContext. The two
     * endpoints take nearly identical requests.
     */
    public static Observable<GetVideosByRecomRsp> getVideosByRecom(long userId, boolean teenMode, boolean gesture,
            byte[] pageContext, String interestIds, Map<String, String> params) {
        GetVideosByRecomReq req = new GetVideosByRecomReq();
        req.setBaseReq(buildBaseReq());
        req.setGesture(gesture ? 1 : 0);
        req.setPageContext(pageContext);
        req.setTeenMode(teenMode ? 1 : 0);
        req.setUserId(userId);
        req.setMParams(params);
        req.setInterestIds(interestIds);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getVideosByRecom(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * userId follows beUserId. cancelFollow sends the same pair to the opposite endpoint.
     */
    public static Observable<BaseRsp> addFollow(long userId, long beUserId) {
        AddFollowReq req = new AddFollowReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        req.beUserId = beUserId;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().addFollow(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Every youth-mode call attaches the same device info from buildYouthModeDeviceInfo, so the
     * service sees the same AAID and OAID on each of them.
     */
    public static Observable<GetYouthModeRsp> getYouthMode() {
        GetYouthModeReq req = new GetYouthModeReq();
        req.baseReq = buildBaseReq();
        req.device = buildYouthModeDeviceInfo();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getYouthMode(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * objectIds are not sent as a list; they are collapsed into one string.
     */
    public static Observable<BatchCheckLikeRsp> batchCheckLike(int objectType, List<Long> objectIds) {
        BatchCheckLikeReq req = new BatchCheckLikeReq();
        req.baseReq = buildBaseReq();
        req.setObjectType(objectType);
        // The ids are joined by Kits.ListUtil.join with "," as the separator argument. A null or
        // empty list is handed to that helper as is.
        req.setObjectIds(Kits.ListUtil.join(",", objectIds));
        // actType is fixed at 1, the same value like and cancelLike send.
        req.setActType(1);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().batchCheckLike(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<HeartbeatYouthModeRsp> heartbeatYouthMode() {
        HeartbeatYouthModeReq req = new HeartbeatYouthModeReq();
        req.baseReq = buildBaseReq();
        req.device = buildYouthModeDeviceInfo();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().heartbeatYouthMode(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<BaseRsp> cancelFollow(long userId, long beUserId) {
        CancelFollowReq req = new CancelFollowReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        req.beUserId = beUserId;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().cancelFollow(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * actType 1 is also what cancelLike sends. Only the endpoint called tells a like from an
     * unlike.
     */
    public static Observable<UserLikeRsp> like(int objectType, long objectId) {
        UserLikeReq req = new UserLikeReq();
        req.baseReq = buildBaseReq();
        req.setObjectType(objectType);
        req.setObjectId(objectId);
        req.setActType(1);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().like(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Identical request to like(). The cancelLike endpoint alone gives it the opposite meaning.
     */
    public static Observable<UserLikeRsp> cancelLike(int objectType, long objectId) {
        UserLikeReq req = new UserLikeReq();
        req.baseReq = buildBaseReq();
        req.setObjectType(objectType);
        req.setObjectId(objectId);
        req.setActType(1);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().cancelLike(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * op is sent raw, so the same call both likes and unlikes, depending on the value the caller
     * passes. behaviorMap is assigned by reference.
     */
    public static Observable<BaseRsp> likeCommentOrReply(long cmtId, long objectId, int op, Map<String, String> behaviorMap) {
        LikeCommentOrReplyReq req = new LikeCommentOrReplyReq();
        req.baseReq = buildBaseReq();
        req.cmtId = cmtId;
        req.objectId = objectId;
        req.op = op;
        req.behaviorMap = behaviorMap;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().likeCommentOrReply(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * The password is sent as given, with no hashing or length check. Checking it is left to the
     * service.
     */
    public static Observable<CheckYouthModeRsp> checkYouthMode(String password) {
        CheckYouthModeReq req = new CheckYouthModeReq();
        req.baseReq = buildBaseReq();
        req.password = password;
        req.device = buildYouthModeDeviceInfo();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().checkYouthMode(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Opening youth mode sends the password and device info in the same shape as checkYouthMode
     * and closeYouthMode.
     */
    public static Observable<OpenYouthModeRsp> openYouthMode(String password) {
        OpenYouthModeReq req = new OpenYouthModeReq();
        req.baseReq = buildBaseReq();
        req.password = password;
        req.device = buildYouthModeDeviceInfo();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().openYouthMode(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<CloseYouthModeRsp> closeYouthMode(String password) {
        CloseYouthModeReq req = new CloseYouthModeReq();
        req.baseReq = buildBaseReq();
        req.password = password;
        req.device = buildYouthModeDeviceInfo();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().closeYouthMode(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * postToken is passed through as supplied. objectType is fixed at 1, so comments can only
     * target that object kind.
     */
    public static Observable<PostCmtRsp> postCmt(long objectId, String postToken, String content) {
        PostCmtReq req = new PostCmtReq();
        req.baseReq = buildBaseReq();
        req.content = content;
        req.objectType = 1;
        req.postToken = postToken;
        req.objectId = objectId;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().postCmt(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Same device info as the password variant, but the request carries no password field at all.
     */
    public static Observable<CloseYouthModeWithoutPasswordRsp> closeYouthModeWithoutPassword() {
        CloseYouthModeWithoutPasswordReq req = new CloseYouthModeWithoutPasswordReq();
        req.baseReq = buildBaseReq();
        req.device = buildYouthModeDeviceInfo();
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().closeYouthModeWithoutPassword(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * beReplyId names the reply being answered alongside the parent comment cmtId. objectType is
     * fixed at 1.
     */
    public static Observable<PostReplyRsp> postReply(long cmtId, long objectId, long beReplyId, String postToken,
            String content) {
        PostReplyReq req = new PostReplyReq();
        req.baseReq = buildBaseReq();
        req.content = content;
        req.cmtId = cmtId;
        req.postToken = postToken;
        req.beReplyId = beReplyId;
        req.objectId = objectId;
        req.objectType = 1;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().postReply(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * objectType is caller-chosen here, unlike postCmt. The verification request can therefore be
     * for content posted to any object kind.
     */
    public static Observable<CmtPostVerifyRsp> cmtPostVerify(int objectType, String content) {
        CmtPostVerifyReq req = new CmtPostVerifyReq();
        req.baseReq = buildBaseReq();
        req.content = content;
        req.objectType = objectType;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().cmtPostVerify(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Both session values are forwarded untouched. They pair with the parameters obtained from
     * genFaceRecognitionParam.
     */
    public static Observable<QueryFaceRecognitionResultRsp> queryFaceRecognitionResult(String sessionId, String sessionData) {
        QueryFaceRecognitionResultReq req = new QueryFaceRecognitionResultReq();
        req.baseReq = buildBaseReq();
        req.sessionId = sessionId;
        req.sessionData = sessionData;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().queryFaceRecognitionResult(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Builds a live-message request with no BaseReq. Identity travels in tUserId, and the show
     * mode is fixed at 0.
     */
    private static SendMessageReq buildSendMessageReq(String sContent, long lTid, long lSid, long lPid) {
        SendMessageReq req = new SendMessageReq();
        req.sContent = sContent;
        req.iShowMode = 0;
        req.lTid = lTid;
        req.lSid = lSid;
        req.lPid = lPid;
        req.tUserId = buildUserId();
        return req;
    }

    /**
     * Adds a timestamp and a signature on top of BaseReq. No other request in this class does
     * that.
     */
    public static Observable<ReportShareNoRsp> reportShareNo(long shareNo) {
        ReportShareNoReq req = new ReportShareNoReq();
        req.baseReq = buildBaseReq();
        req.shareNo = shareNo;
        // If the statistics SDK returns an empty device id, Kits.ID.getDeviceId() is used for
        // the signature instead.
        String deviceId = LiveStaticsicsSdk.getDeviceId(OXBaseApplication.getInstance());
        // The timestamp is set before the signature is built, so the value signed and the value
        // sent are the same.
        req.timestamp = System.currentTimeMillis();
        // sign = md5(shareNo + deviceId + timestamp + salt)
        req.sign = Kits.Codec.MD5.stringMd5(shareNo + (Kits.Empty.isEmpty(deviceId) ? Kits.ID.getDeviceId() : deviceId)
                + req.timestamp + "<SIGN_SALT>");
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().reportShareNo(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Snapshots the app version, guid, user agent and the current user's token and UDB id at call
     * time. Every hive request built later by another method gets its own fresh copy.
     */
    public static BaseReq buildBaseReq() {
        BaseReq req = new BaseReq();
        // Fields of the current user are read without a null check. As with buildUserId, the user
        // service must always return an object.
        UserBean bean = RouteServiceManager.getUserService().getCurrentUser();
        req.appVersion = Kits.Package.getVersionCode();
        req.appVersionName = Kits.Package.getVersionName();
        // deviceType is fixed at 1 for all hive requests.
        req.deviceType = 1;
        // mid is the Warehouse guid, the same value buildUserId puts in sGuid. Both request
        // families therefore share one device identity.
        req.mid = Warehouse.INSTANCE.getGuid();
        req.setBizToken(bean.getUdbCookieBiztoken());
        req.setUdbId(bean.getUdbId());
        req.ua = Kits.UA.getUserAgent();
        return req;
    }

    /**
     * The cursor here is a String, unlike the numeric cursors of the other list calls. It is
     * passed back unchanged.
     */
    public static Observable<SearchRsp> search(int type, String searchKey, String cursor) {
        SearchReq req = new SearchReq();
        req.baseReq = buildBaseReq();
        req.type = type;
        req.searchKey = searchKey;
        req.cursor = cursor;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().search(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * AAID comes from the Android id and OAID from HuyaDidSdk. Either can be whatever those
     * sources return when the id is unavailable.
     */
    private static YouthModeDeviceInfo buildYouthModeDeviceInfo() {
        YouthModeDeviceInfo info = new YouthModeDeviceInfo();
        info.AAID = DeviceUtils.getAndroidId(OXBaseApplication.getInstance());
        info.OAID = HuyaDidSdk.getInstance().getOaid();
        return info;
    }

    /**
     * The live message goes through HyLiveUI instead of huyahiveUI. The request comes from
     * buildSendMessageReq.
     */
    public static Observable<SendMessageRsp> sendMessage(String content, long tid, long sid, long pid) {
        SendMessageReq req = buildSendMessageReq(content, tid, sid, pid);
        return RouteServiceManager.getNetService().wrap(getHyLiveUI().sendMessage(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<ModRelationRsp> delBeginLivePush(long lUid, String sSource, Map<String, String> mParams) {
        ModRelationReq req = new ModRelationReq();
        req.baseReq = buildBaseReq();
        req.lUid = lUid;
        req.sSource = sSource;
        req.mParams = mParams;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().delBeginLivePush(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * The caller supplies the whole request, and nothing is added here. Only subscribeOn(io) is
     * applied, so results are observed on the emitting thread, not the main thread.
     */
    public static Observable<UserEventRsp> onUserEvent(UserEventReq req) {
        return RouteServiceManager.getNetService().wrap(getHyOnlineUI().OnUserEvent(req)).subscribeOn(Schedulers.io());
    }

    public static Observable<BaseRsp> delUserTrends(long trendId) {
        DelUserTrendsReq req = new DelUserTrendsReq();
        req.baseReq = buildBaseReq();
        req.setTrendId(trendId);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().delUserTrends(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Same threading as onUserEvent: subscription on io, with no switch back to the main thread.
     */
    public static Observable<UserHeartBeatRsp> onUserHeartBeat(UserHeartBeatReq req) {
        return RouteServiceManager.getNetService().wrap(getHyOnlineUI().OnUserHeartBeat(req)).subscribeOn(Schedulers.io());
    }

    /**
     * objectType is fixed at 1, and behaviorMap is forwarded by reference, as in
     * likeCommentOrReply.
     */
    public static Observable<BaseRsp> deleteComment(long cmtId, long objectId, Map<String, String> behaviorMap) {
        DeleteCommentReq req = new DeleteCommentReq();
        req.baseReq = buildBaseReq();
        req.cmtId = cmtId;
        req.objectId = objectId;
        req.objectType = 1;
        req.behaviorMap = behaviorMap;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().deleteComment(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * switchStatus is sent unchecked. getLivePushConf reads the value back.
     */
    public static Observable<UpdateLivePushConfRsp> updateLivePushConf(int switchStatus) {
        UpdateLivePushConfReq req = new UpdateLivePushConfReq();
        req.baseReq = buildBaseReq();
        req.switchStatus = switchStatus;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().updateLivePushConf(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Mirrors deleteComment but addresses a reply by replyId.
     */
    public static Observable<BaseRsp> deleteReply(long replyId, long objectId, Map<String, String> behaviorMap) {
        DeleteReplyReq req = new DeleteReplyReq();
        req.baseReq = buildBaseReq();
        req.replyId = replyId;
        req.objectId = objectId;
        req.objectType = 1;
        req.behaviorMap = behaviorMap;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().deleteReply(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Reuses UserReq and sets only nickName among the editable fields.
     */
    public static Observable<UpdateNickRsp> updateNick(long userId, String nickName) {
        UserReq req = new UserReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        req.nickName = nickName;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().updateNick(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * The status int is passed through unchanged. getPersonalRecommendation reads the current
     * setting.
     */
    public static Observable<EnablePersonalRecommendationRsp> enablePersonalRecommendation(int personalRecommendationStatus) {
        EnablePersonalRecommendationReq req = new EnablePersonalRecommendationReq();
        req.baseReq = buildBaseReq();
        req.personalRecommendationStatus = personalRecommendationStatus;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().enablePersonalRecommendation(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Same UserReq as updateNick, with sex set instead of nickName.
     */
    public static Observable<UserRsp> updateSex(long userId, int sex) {
        UserReq req = new UserReq();
        req.baseReq = buildBaseReq();
        req.userId = userId;
        req.sex = sex;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().updateSex(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * type and verifyType are both fixed at 1. Name and card number are sent as given.
     */
    public static Observable<GenFaceRecognitionParamRsp> genFaceRecognitionParam(String name, String cardNo) {
        GenFaceRecognitionParamReq req = new GenFaceRecognitionParamReq();
        req.baseReq = buildBaseReq();
        req.name = name;
        req.cardNo = cardNo;
        req.type = 1;
        req.verifyType = 1;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().genFaceRecognitionParam(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * taskId and userId are forwarded unchanged. The service applies the progress update.
     */
    public static Observable<UpdateUserLevelTaskProgressRsp> updateUserLevelTaskProgress(int taskId, long userId) {
        UpdateUserLevelTaskProgressReq req = new UpdateUserLevelTaskProgressReq();
        req.baseReq = buildBaseReq();
        req.taskId = taskId;
        req.userId = userId;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().updateUserLevelTaskProgress(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * mid here comes from Kits.ID.getDeviceId, not the Warehouse guid used in BaseReq. The
     * recommendation request therefore carries two device ids.
     */
    private static AdvertMonitorInfo buildAdvertMonitorInfo() {
        AdvertMonitorInfo info = new AdvertMonitorInfo();
        info.setImei(DeviceUtils.getImei(OXBaseApplication.getInstance()));
        info.setMachine(DeviceUtil.getMachine());
        info.setMid(Kits.ID.getDeviceId());
        info.setOaid(HuyaDidSdk.getInstance().getOaid());
        return info;
    }

    /**
     * A click is recorded with only the user and video id, and videoId is sent as a decimal
     * string.
     */
    public static Observable<UserClickVideoRsp> userClickVideo(long videoId) {
        UserClickVideoReq req = new UserClickVideoReq();
        req.tId = buildUserId();
        req.sVideoId = String.valueOf(videoId);
        return RouteServiceManager.getNetService().wrap(getVideoViewStatisticsServant().userClickVideo(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * There is no thread composition, as in getMediaAuthTokenInfo, so callers must observe on
     * their own scheduler.
     */
    public static Observable<GetExpressionEmoticonPackageRsp> getExpressionEmoticonPackage(long lPid, int iGid) {
        GetExpressionEmoticonPackageReq req = new GetExpressionEmoticonPackageReq();
        req.tId = buildUserId();
        req.lPid = lPid;
        req.iGid = iGid;
        return RouteServiceManager.getNetService().wrap(getWupUI().getExpressionEmoticonPackage(req));
    }

    /**
     * Uses setters instead of direct field writes, but fills the same two fields as userClickVideo
     * and userViewVideo.
     */
    public static Observable<UserRealPlayVideoRsp> userRealPlayVideo(long videoId) {
        UserRealPlayVideoReq req = new UserRealPlayVideoReq();
        req.setTId(buildUserId());
        req.setSVideoId(String.valueOf(videoId));
        return RouteServiceManager.getNetService().wrap(getVideoViewStatisticsServant().userRealPlayVideo(req)).compose(RxThreadUtil.ioToMain());
    }

    public static Observable<GetTrendInfoRsp> getTrendInfo(long trendId) {
        GetTrendInfoReq req = new GetTrendInfoReq();
        req.baseReq = buildBaseReq();
        req.setTrendId(trendId);
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getTrendInfo(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * Starts a view record for the video. The heartbeat and end calls then refer to that view by
     * the viewId the caller passes.
     */
    public static Observable<UserViewVideoRsp> userViewVideo(long videoId) {
        UserViewVideoReq req = new UserViewVideoReq();
        req.tId = buildUserId();
        req.sVideoId = String.valueOf(videoId);
        return RouteServiceManager.getNetService().wrap(getVideoViewStatisticsServant().userViewVideo(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * liveType narrows the rank list. The cursor pages as in getHotPresenterRank.
     */
    public static Observable<GetHotLiveRankRsp> getHotLiveRank(long cursor, int liveType) {
        GetHotLiveRankReq req = new GetHotLiveRankReq();
        req.baseReq = buildBaseReq();
        req.cursor = cursor;
        req.liveType = liveType;
        return RouteServiceManager.getNetService().wrap(getHuyahiveUI().getHotLiveRank(req)).compose(RxThreadUtil.ioToMain());
    }

    /**
     * There is no ioToMain here, unlike the other statistics calls. The end-of-view result arrives
     * on the thread the wrapped Observable emits on.
     */
    public static Observable<UserViewVideoEndRsp> userViewVideoEnd(long videoId, String viewId) {
        UserViewVideoEndReq req = new UserViewVideoEndReq();
        req.setTId(buildUserId());
        req.setSVideoId(String.valueOf(videoId));
        req.setSViewId(viewId);
        return RouteServiceManager.getNetService().wrap(getVideoViewStatisticsServant().userViewVideoEnd(req));
    }

    public interface MsgType {}

    public interface ObjectType {}
}
