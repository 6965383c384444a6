/*
 * Declares the client-side contract for a remote user-facing service: each method sends one
 * request object and yields an NSCall typed to the matching response. The methods cover login and
 * profile updates, follows and likes, feeds, comments and replies, live rooms, search, messages,
 * sharing, youth mode and face recognition. The interface holds no state and no method calls
 * another, so the declarations impose no call order among themselves. Several methods share a
 * request type, such as UserReq for login, logout, logoff, fastLogin and the profile updates, and
 * differ only by method name. Several also share a response type, such as UserMsgListRsp for the
 * four message-list calls.
 */
package com.duowan.huyahive.api;

import com.duowan.huyahive.AddFollowReq;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.BatchCheckLikeReq;
import com.duowan.huyahive.BatchCheckLikeRsp;
import com.duowan.huyahive.CancelFollowReq;
import com.duowan.huyahive.CheckDestroyConditionReq;
import com.duowan.huyahive.CheckDestroyConditionResp;
import com.duowan.huyahive.CheckNickRsp;
import com.duowan.huyahive.CheckYouthModeReq;
import com.duowan.huyahive.CheckYouthModeRsp;
import com.duowan.huyahive.CloseYouthModeReq;
import com.duowan.huyahive.CloseYouthModeRsp;
import com.duowan.huyahive.CloseYouthModeWithoutPasswordReq;
import com.duowan.huyahive.CloseYouthModeWithoutPasswordRsp;
import com.duowan.huyahive.CmtPostVerifyReq;
import com.duowan.huyahive.CmtPostVerifyRsp;
import com.duowan.huyahive.CmtRsp;
import com.duowan.huyahive.CmtsByNewesReq;
import com.duowan.huyahive.CmtsByNewesRsp;
import com.duowan.huyahive.DelUserTrendsReq;
import com.duowan.huyahive.DeleteCommentReq;
import com.duowan.huyahive.DeleteReplyReq;
import com.duowan.huyahive.EnablePersonalRecommendationReq;
import com.duowan.huyahive.EnablePersonalRecommendationRsp;
import com.duowan.huyahive.EnterLiveRoomReq;
import com.duowan.huyahive.EnterLiveRoomRsp;
import com.duowan.huyahive.GenFaceRecognitionParamReq;
import com.duowan.huyahive.GenFaceRecognitionParamRsp;
import com.duowan.huyahive.GetCategorysByRecomReq;
import com.duowan.huyahive.GetCategorysByRecomRsp;
import com.duowan.huyahive.GetCommentReq;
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
import com.duowan.huyahive.GetLivingInfoRsp;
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
import com.duowan.huyahive.GetRelatedVideosReq;
import com.duowan.huyahive.GetRelatedVideosRsp;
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
import com.duowan.huyahive.LikeCommentOrReplyReq;
import com.duowan.huyahive.ListHotCmtsReq;
import com.duowan.huyahive.ListHotCmtsRsp;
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
import com.duowan.huyahive.UpdateUserInfoReq;
import com.duowan.huyahive.UpdateUserInfoRsp;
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
import com.dallevex.mtp.hyns.NSApi;
import com.dallevex.mtp.hyns.NSCall;
import com.dallevex.mtp.hyns.wup.WupProtocol;
import com.dallevex.mtp.hyns.wup.WupReq;
import com.dallevex.mtp.hyns.wup.WupRsp;
import com.dallevex.mtp.hyns.wup.WupServant;

@NSApi(WupProtocol.class)
@WupServant("hiwan_hiveui")
public interface huyahiveUI {
    /**
     * add live presenter begin live push
     *
     */


    @WupRsp(classes = ModRelationRsp.class,keys = "tRsp")
    public NSCall<ModRelationRsp> addBeginLivePush(@WupReq("tReq") ModRelationReq tReq);

    /**
     * add follow relation
     *
     */


    @WupRsp(classes = BaseRsp.class,keys = "tRsp")
    public NSCall<BaseRsp> addFollow(@WupReq("tReq") AddFollowReq tReq);

    /**
     * Batch detection of some feeds likes
     *
     */


    @WupRsp(classes = BatchCheckLikeRsp.class,keys = "tRsp")
    public NSCall<BatchCheckLikeRsp> batchCheckLike(@WupReq("tReq") BatchCheckLikeReq tReq);

    /**
     * Cancel follow relation
     *
     */


    @WupRsp(classes = BaseRsp.class,keys = "tRsp")
    public NSCall<BaseRsp> cancelFollow(@WupReq("tReq") CancelFollowReq tReq);

    /**
     * Cancel feeds like
     *
     */


    @WupRsp(classes = UserLikeRsp.class,keys = "tRsp")
    public NSCall<UserLikeRsp> cancelLike(@WupReq("tReq") UserLikeReq tReq);

    /**
     * Check account destroy condition
     *
     */


    @WupRsp(classes = CheckDestroyConditionResp.class,keys = "tRsp")
    public NSCall<CheckDestroyConditionResp> checkDestroyCondition(@WupReq("tReq") CheckDestroyConditionReq tReq);

    /**
     * check user nick
     *
     */


    @WupRsp(classes = CheckNickRsp.class,keys = "tRsp")
    public NSCall<CheckNickRsp> checkNick(@WupReq("tReq") UserReq tReq);

    /**
     * Teenager mode check
     *
     */


    @WupRsp(classes = CheckYouthModeRsp.class,keys = "tRsp")
    public NSCall<CheckYouthModeRsp> checkYouthMode(@WupReq("tReq") CheckYouthModeReq tReq);

    /**
     * Teenager mode close request
     *
     */


    @WupRsp(classes = CloseYouthModeRsp.class,keys = "tRsp")
    public NSCall<CloseYouthModeRsp> closeYouthMode(@WupReq("tReq") CloseYouthModeReq tReq);

    /**
     * Teenager mode close request without password
     *
     */


    @WupRsp(classes = CloseYouthModeWithoutPasswordRsp.class,keys = "tRsp")
    public NSCall<CloseYouthModeWithoutPasswordRsp> closeYouthModeWithoutPassword(@WupReq("tReq") CloseYouthModeWithoutPasswordReq tReq);

    /**
     * post comment verify
     *
     */


    @WupRsp(classes = CmtPostVerifyRsp.class,keys = "tRsp")
    public NSCall<CmtPostVerifyRsp> cmtPostVerify(@WupReq("tReq") CmtPostVerifyReq tReq);

    /**
     * delete live presenter begin live push
     *
     */


    @WupRsp(classes = ModRelationRsp.class,keys = "tRsp")
    public NSCall<ModRelationRsp> delBeginLivePush(@WupReq("tReq") ModRelationReq tReq);

    /**
     * Delete user feeds
     *
     */


    @WupRsp(classes = BaseRsp.class,keys = "tRsp")
    public NSCall<BaseRsp> delUserTrends(@WupReq("tReq") DelUserTrendsReq tReq);

    /**
     * Delete users' comments
     *
     */


    @WupRsp(classes = BaseRsp.class,keys = "tRsp")
    public NSCall<BaseRsp> deleteComment(@WupReq("tReq") DeleteCommentReq tReq);

    /**
     * Delete users' replies
     *
     */


    @WupRsp(classes = BaseRsp.class,keys = "tRsp")
    public NSCall<BaseRsp> deleteReply(@WupReq("tReq") DeleteReplyReq tReq);

    /**
     * enable personal recommendation
     *
     */


    @WupRsp(classes = EnablePersonalRecommendationRsp.class,keys = "tRsp")
    public NSCall<EnablePersonalRecommendationRsp> enablePersonalRecommendation(@WupReq("tReq") EnablePersonalRecommendationReq tReq);

    /**
     * enter live room
     *
     */


    @WupRsp(classes = EnterLiveRoomRsp.class,keys = "tRsp")
    public NSCall<EnterLiveRoomRsp> enterLiveRoom(@WupReq("tReq") EnterLiveRoomReq tReq);

    /**
     * Quick login
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> fastLogin(@WupReq("tReq") UserReq tReq);

    /**
     * generate face recognition parameter
     *
     */


    @WupRsp(classes = GenFaceRecognitionParamRsp.class,keys = "tRsp")
    public NSCall<GenFaceRecognitionParamRsp> genFaceRecognitionParam(@WupReq("tReq") GenFaceRecognitionParamReq tReq);

    /**
     * Get the recommended category list
     *
     */


    @WupRsp(classes = GetCategorysByRecomRsp.class,keys = "tRsp")
    public NSCall<GetCategorysByRecomRsp> getCategorysByRecom(@WupReq("tReq") GetCategorysByRecomReq tReq);

    /**
     * Get user comments
     *
     */


    @WupRsp(classes = CmtRsp.class,keys = "tRsp")
    public NSCall<CmtRsp> getComment(@WupReq("tReq") GetCommentReq tReq);

    /**
     * Get the list of fans
     *
     */


    @WupRsp(classes = GetFansListRsp.class,keys = "tRsp")
    public NSCall<GetFansListRsp> getFansList(@WupReq("tReq") GetFansListReq tReq);

    /**
     * Get the follow count
     *
     */


    @WupRsp(classes = GetFollowCountRsp.class,keys = "tRsp")
    public NSCall<GetFollowCountRsp> getFollowCount(@WupReq("tReq") GetFollowCountReq tReq);

    /**
     * Get the list of follows
     *
     */


    @WupRsp(classes = GetFollowListRsp.class,keys = "tRsp")
    public NSCall<GetFollowListRsp> getFollowList(@WupReq("tReq") GetFollowListReq tReq);

    /**
     * Get the high-definition avatar
     *
     */


    @WupRsp(classes = UserHDAvatarRsp.class,keys = "tRsp")
    public NSCall<UserHDAvatarRsp> getHDAvatar(@WupReq("tReq") UserReq tReq);

    /**
     * Get the hot live ranking
     *
     */


    @WupRsp(classes = GetHotLiveRankRsp.class,keys = "tRsp")
    public NSCall<GetHotLiveRankRsp> getHotLiveRank(@WupReq("tReq") GetHotLiveRankReq tReq);

    /**
     * get presenter popularity list
     *
     */


    @WupRsp(classes = GetPresenterRankRsp.class,keys = "tRsp")
    public NSCall<GetPresenterRankRsp> getHotPresenterRank(@WupReq("tReq") GetPresenterRankReq tReq);

    /**
     * get init config
     *
     */


    @WupRsp(classes = GetInitConfigRsp.class,keys = "tRsp")
    public NSCall<GetInitConfigRsp> getInitConfig(@WupReq("tReq") GetInitConfigReq tReq);

    /**
     * Obtain interest tag
     *
     */


    @WupRsp(classes = GetInterestListRsp.class,keys = "tRsp")
    public NSCall<GetInterestListRsp> getInterestList(@WupReq("tReq") GetInterestListReq tReq);

    /**
     * get live push config
     *
     */


    @WupRsp(classes = GetLivePushConfRsp.class,keys = "tRsp")
    public NSCall<GetLivePushConfRsp> getLivePushConf(@WupReq("tReq") GetLivePushConfReq tReq);

    /**
     * Live status query
     *
     */


    @WupRsp(classes = GetLiveStatusRsp.class,keys = "tRsp")
    public NSCall<GetLiveStatusRsp> getLiveStatus(@WupReq("tReq") GetLiveStatusReq tReq);

    /**
     * get livings by follow
     *
     */


    @WupRsp(classes = GetLivesByFollowRsp.class,keys = "tRsp")
    public NSCall<GetLivesByFollowRsp> getLivesByFollow(@WupReq("tReq") GetLivesByFollowReq tReq);

    /**
     * get livings by recomm
     *
     */


    @WupRsp(classes = GetLivesByRecomRsp.class,keys = "tRsp")
    public NSCall<GetLivesByRecomRsp> getLivesByRecom(@WupReq("tReq") GetLivesByRecomReq tReq);

    /**
     * get living info
     *
     */


    @WupRsp(classes = GetLivingInfoRsp.class,keys = "tRsp")
    public NSCall<GetLivingInfoRsp> getLivingInfo(@WupReq("tReq") GetLivingInfoReq tReq);

    /**
     * get living info v2
     *
     */


    @WupRsp(classes = GetLivingInfoRspV2.class,keys = "tRsp")
    public NSCall<GetLivingInfoRspV2> getLivingInfoV2(@WupReq("tReq") GetLivingInfoReq tReq);

    /**
     * get media auth token info
     *
     */


    @WupRsp(classes = GetMediaAuthTokenInfoRsp.class,keys = "tRsp")
    public NSCall<GetMediaAuthTokenInfoRsp> getMediaAuthTokenInfo(@WupReq("tReq") GetMediaAuthTokenInfoReq tReq);

    /**
     * Get the recommended mixed feeds list
     *
     */


    @WupRsp(classes = GetMixTrendsByRecomRsp.class,keys = "tRsp")
    public NSCall<GetMixTrendsByRecomRsp> getMixTrendsByRecom(@WupReq("tReq") GetMixTrendsByRecomReq tReq);

    /**
     * get personal recommendation
     *
     */


    @WupRsp(classes = GetPersonalRecommendationRsp.class,keys = "tRsp")
    public NSCall<GetPersonalRecommendationRsp> getPersonalRecommendation(@WupReq("tReq") GetPersonalRecommendationReq tReq);

    /**
     * Get the recommended presenters
     *
     */


    @WupRsp(classes = GetPresentersByRecomRsp.class,keys = "tRsp")
    public NSCall<GetPresentersByRecomRsp> getPresentersByRecom(@WupReq("tReq") GetPresentersByRecomReq tReq);

    /**
     * get related videos
     *
     */


    @WupRsp(classes = GetRelatedVideosRsp.class,keys = "tRsp")
    public NSCall<GetRelatedVideosRsp> getRelatedVideos(@WupReq("tReq") GetRelatedVideosReq tReq);

    /**
     * Get search keywords
     *
     */


    @WupRsp(classes = SearchKeyRsp.class,keys = "tRsp")
    public NSCall<SearchKeyRsp> getSearchKeys(@WupReq("tReq") SearchKeyReq tReq);

    /**
     * get search suggestion
     *
     */


    @WupRsp(classes = GetSearchSuggestionRsp.class,keys = "tRsp")
    public NSCall<GetSearchSuggestionRsp> getSearchSuggestion(@WupReq("tReq") GetSearchSuggestionReq tReq);

    /**
     * Get the share ID
     *
     */


    @WupRsp(classes = ShareNoRsp.class,keys = "tRsp")
    public NSCall<ShareNoRsp> getShareNo(@WupReq("tReq") ShareNoReq tReq);

    /**
     * Obtain details of a certain feed
     *
     */


    @WupRsp(classes = GetTrendInfoRsp.class,keys = "tRsp")
    public NSCall<GetTrendInfoRsp> getTrendInfo(@WupReq("tReq") GetTrendInfoReq tReq);

    /**
     * Get the feeds list of followed users
     *
     */


    @WupRsp(classes = GetTrendsByFollowRsp.class,keys = "tRsp")
    public NSCall<GetTrendsByFollowRsp> getTrendsByFollow(@WupReq("tReq") GetTrendsByFollowReq tReq);

    /**
     * Get the list of feeds you like
     *
     */


    @WupRsp(classes = GetTrendsByLikeRsp.class,keys = "tRsp")
    public NSCall<GetTrendsByLikeRsp> getTrendsByLike(@WupReq("tReq") GetTrendsByLikeReq tReq);

    /**
     * Obtain the list of feeds published by the user
     *
     */


    @WupRsp(classes = GetTrendsByUserRsp.class,keys = "tRsp")
    public NSCall<GetTrendsByUserRsp> getTrendsByUser(@WupReq("tReq") GetTrendsByUserReq tReq);

    /**
     * Get the comment message list
     *
     */


    @WupRsp(classes = UserMsgListRsp.class,keys = "tRsp")
    public NSCall<UserMsgListRsp> getUserCommentMsgList(@WupReq("tReq") UserMsgListReq tReq);

    /**
     * Obtain the user's high-definition avatar
     *
     */


    @WupRsp(classes = UserHDAvatarRsp.class,keys = "tRsp")
    public NSCall<UserHDAvatarRsp> getUserHDAvatar(@WupReq("tReq") UserReq tReq);

    /**
     * Get the personal homepage information
     *
     */


    @WupRsp(classes = UserHomePageRsp.class,keys = "tRsp")
    public NSCall<UserHomePageRsp> getUserHomePage(@WupReq("tReq") UserHomePageReq tReq);

    /**
     * Get the like message list
     *
     */


    @WupRsp(classes = UserMsgListRsp.class,keys = "tRsp")
    public NSCall<UserMsgListRsp> getUserLikeMsgList(@WupReq("tReq") UserMsgListReq tReq);

    /**
     * Get user message unread counts
     *
     */


    @WupRsp(classes = UserMsgUnReadRsp.class,keys = "tRsp")
    public NSCall<UserMsgUnReadRsp> getUserMsgUnRead(@WupReq("tReq") UserMsgUnReadReq tReq);

    /**
     * Get the reply message list
     *
     */


    @WupRsp(classes = UserMsgListRsp.class,keys = "tRsp")
    public NSCall<UserMsgListRsp> getUserReplyMsgList(@WupReq("tReq") UserMsgListReq tReq);

    /**
     * Get the list of system messages
     *
     */


    @WupRsp(classes = UserMsgListRsp.class,keys = "tRsp")
    public NSCall<UserMsgListRsp> getUserSysMsgList(@WupReq("tReq") UserMsgListReq tReq);

    /**
     * Get videos by category
     *
     */


    @WupRsp(classes = GetVideosByCategoryRsp.class,keys = "tRsp")
    public NSCall<GetVideosByCategoryRsp> getVideosByCategory(@WupReq("tReq") GetVideosByCategoryReq tReq);

    /**
     * get videos by recomm
     *
     */


    @WupRsp(classes = GetVideosByRecomRsp.class,keys = "tRsp")
    public NSCall<GetVideosByRecomRsp> getVideosByRecom(@WupReq("tReq") GetVideosByRecomReq tReq);

    /**
     * Get teenager mode information
     *
     */


    @WupRsp(classes = GetYouthModeRsp.class,keys = "tRsp")
    public NSCall<GetYouthModeRsp> getYouthMode(@WupReq("tReq") GetYouthModeReq tReq);

    /**
     * Teenager mode heartbeat request
     *
     */


    @WupRsp(classes = HeartbeatYouthModeRsp.class,keys = "tRsp")
    public NSCall<HeartbeatYouthModeRsp> heartbeatYouthMode(@WupReq("tReq") HeartbeatYouthModeReq tReq);

    /**
     * Like feeds
     *
     */


    @WupRsp(classes = UserLikeRsp.class,keys = "tRsp")
    public NSCall<UserLikeRsp> like(@WupReq("tReq") UserLikeReq tReq);

    /**
     * Like comment or reply
     *
     */


    @WupRsp(classes = BaseRsp.class,keys = "tRsp")
    public NSCall<BaseRsp> likeCommentOrReply(@WupReq("tReq") LikeCommentOrReplyReq tReq);

    /**
     * list latest comments
     *
     */


    @WupRsp(classes = CmtsByNewesRsp.class,keys = "tRsp")
    public NSCall<CmtsByNewesRsp> listCmtsByNewest(@WupReq("tReq") CmtsByNewesReq tReq);

    /**
     * list hot comments
     *
     */


    @WupRsp(classes = ListHotCmtsRsp.class,keys = "tRsp")
    public NSCall<ListHotCmtsRsp> listHotCmts(@WupReq("tReq") ListHotCmtsReq tReq);

    /**
     * list replys by newest
     *
     */


    @WupRsp(classes = ReplysByNewestRsp.class,keys = "tRsp")
    public NSCall<ReplysByNewestRsp> listReplysByNewest(@WupReq("tReq") ReplysByNewestReq tReq);

    /**
     * User login
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> login(@WupReq("tReq") UserReq tReq);

    /**
     * 注销
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> logoff(@WupReq("tReq") UserReq tReq);

    /**
     * 登出
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> logout(@WupReq("tReq") UserReq tReq);

    /**
     * Teenage Mode Open Request
     *
     */


    @WupRsp(classes = OpenYouthModeRsp.class,keys = "tRsp")
    public NSCall<OpenYouthModeRsp> openYouthMode(@WupReq("tReq") OpenYouthModeReq tReq);

    /**
     * post comment
     *
     */


    @WupRsp(classes = PostCmtRsp.class,keys = "tRsp")
    public NSCall<PostCmtRsp> postCmt(@WupReq("tReq") PostCmtReq tReq);

    /**
     * post reply
     *
     */


    @WupRsp(classes = PostReplyRsp.class,keys = "tRsp")
    public NSCall<PostReplyRsp> postReply(@WupReq("tReq") PostReplyReq tReq);

    /**
     * query face recognition result
     *
     */


    @WupRsp(classes = QueryFaceRecognitionResultRsp.class,keys = "tRsp")
    public NSCall<QueryFaceRecognitionResultRsp> queryFaceRecognitionResult(@WupReq("tReq") QueryFaceRecognitionResultReq tReq);

    /**
     * Report the share ID
     *
     */


    @WupRsp(classes = ReportShareNoRsp.class,keys = "tRsp")
    public NSCall<ReportShareNoRsp> reportShareNo(@WupReq("tReq") ReportShareNoReq tReq);

    /**
     * Comprehensive search by keyword
     *
     */


    @WupRsp(classes = SearchRsp.class,keys = "tRsp")
    public NSCall<SearchRsp> search(@WupReq("tReq") SearchReq tReq);

    /**
     * Update age information
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> updateAge(@WupReq("tReq") UserReq tReq);

    /**
     * Update the birthday information
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> updateBirthDay(@WupReq("tReq") UserReq tReq);

    /**
     * Update the avatar information
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> updateFace(@WupReq("tReq") UserReq tReq);

    /**
     * update live push config
     *
     */


    @WupRsp(classes = UpdateLivePushConfRsp.class,keys = "tRsp")
    public NSCall<UpdateLivePushConfRsp> updateLivePushConf(@WupReq("tReq") UpdateLivePushConfReq tReq);

    /**
     * Update user nickname
     *
     */


    @WupRsp(classes = UpdateNickRsp.class,keys = "tRsp")
    public NSCall<UpdateNickRsp> updateNick(@WupReq("tReq") UserReq tReq);

    /**
     * Update user gender information
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> updateSex(@WupReq("tReq") UserReq tReq);

    /**
     * Update user signature
     *
     */


    @WupRsp(classes = UserRsp.class,keys = "tRsp")
    public NSCall<UserRsp> updateSignature(@WupReq("tReq") UserReq tReq);

    /**
     * update user info
     *
     */


    @WupRsp(classes = UpdateUserInfoRsp.class,keys = "tRsp")
    public NSCall<UpdateUserInfoRsp> updateUserInfo(@WupReq("tReq") UpdateUserInfoReq tReq);

    /**
     * Update user level task progress
     *
     */


    @WupRsp(classes = UpdateUserLevelTaskProgressRsp.class,keys = "tRsp")
    public NSCall<UpdateUserLevelTaskProgressRsp> updateUserLevelTaskProgress(@WupReq("tReq") UpdateUserLevelTaskProgressReq tReq);
}
