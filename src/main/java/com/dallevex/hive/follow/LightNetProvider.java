/*
 * NetProvider for likes. It builds batch-check, like and cancel-like requests through HiveApi.
 * When setUseFeed(false) is set, it answers and updates state for the attached FeedInfo's own id
 * locally; all other ids go to NetProvider.
 */
package com.dallevex.hive.follow;

import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.UserLikeRsp;
import com.dallevex.hive.api.HiveApi;

import io.reactivex.Observable;

import java.util.List;

/**
 * 点赞/取消点赞
 */
public class LightNetProvider extends NetProvider<UserLikeRsp> {
    /**
     * Defaults to true, so feedInfo is bypassed unless setUseFeed(false) is called, as
     * createFollowHelper does.
     */
    private boolean useFeed = true;
    private FeedInfo feedInfo;

    @Override
    public void updateFollowState(int type,long targetId, boolean follow, long countChange) {
        // Only the feed's own id is intercepted. The new like count is taken from countChange and
        // narrowed to int; for example, follow true and 12 give liked 1 and likeCount 12.
        if (!useFeed && feedInfo != null && targetId == feedInfo.id) {
            feedInfo.liked = follow?1:0;
            feedInfo.likeCount = (int) countChange;
            return;
        }
        super.updateFollowState(type,targetId,follow,countChange);
    }

    @Override
    public int queueFollowCheck(int type,long targetId, boolean mustForWeb) {
        // With useFeed off, feedInfo answers for its own id only. liked 1 maps
        // to 2, anything else to 3.
        if (!useFeed && feedInfo != null && targetId == feedInfo.id) {
            return feedInfo.liked == 1 ? 2 : 3;
        }
        return super.queueFollowCheck(type,targetId,mustForWeb);
    }

    @Override
    public Observable createCheckObservable(int type, List <Long> ids) {
        return HiveApi.batchCheckLike(type, ids);
    }

    @Override
    public Observable createFollowObservable(int type, long id) {
        return HiveApi.like(type, id);
    }

    @Override
    public Observable createUnfollowObservable(int type, long id) {
        return HiveApi.cancelLike(type, id);
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    @Override
    public long extractObjectId(UserLikeRsp rsp) {
        return rsp.likeCount;
    }

    public void setUseFeed(boolean useFeed) {
        this.useFeed = useFeed;
    }

    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
    }
}
