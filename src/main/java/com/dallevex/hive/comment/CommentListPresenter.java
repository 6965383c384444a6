/*
 * Loads and changes the comment list shown by CommentDialog through HiveApi, with each request
 * bound to the view's lifecycle. Top-level comments are paged by a server cursor held in
 * nextCursor; each comment with replies is followed by a load-more row whose LoadMoreEntity keeps
 * its own reply cursor, which loadMoreReplies advances. List items are DataWrapper values typed 1
 * for a comment, 2 for a reply and 3 for a load-more row. Like requests are deduplicated per id
 * while in flight, and a reply deletion also posts a REPLY_DELETED bus event.
 */
package com.dallevex.hive.comment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.CmtInfo;
import com.duowan.huyahive.CmtsByNewesRsp;
import com.duowan.huyahive.ReplyInfo;
import com.duowan.huyahive.ReplysByNewestRsp;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.hive.api.HiveApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CommentListPresenter extends OXPresent<CommentDialog> {
    /**
     * Cursor for the next top-level page, taken from each response. It is reset when the first
     * page is requested; otherwise the page argument is only passed back to the listener.
     */
    private long nextCursor = 0;
    /**
     * Ids of like requests in flight, created lazily; each key is removed on either response so
     * the same id can be sent again.
     */
    private ConcurrentHashMap<String, String> pendingRequests;
    public static final Object LOCK = new Object();

    /**
     * State of one load-more row: whose replies it fetches, the cursor for the next reply page,
     * the counts it shows, and mState (0 idle, 1 loading, 2 failed, as CommentLoadItemView reads
     * it).
     */
    public static class LoadMoreEntity implements Serializable {
        public long mCommentId;
        public long mCurCursor = 0;
        public long mObjectId;
        public int mObjectType;
        public int mCmtCount;

        public int mReplyCount;
        public boolean mShowCmtCount;
        public int mState;
        public long userId;

        /**
         * mShowCmtCount starts true so the row first shows the count; mCurCursor starts at 0, the
         * first reply page; mReplyCount is left for the caller.
         */
        public LoadMoreEntity(long commentId, long objectId, int objectType, int commentCount, long userId) {
            this.mCommentId = commentId;
            this.mCmtCount = commentCount;
            this.mShowCmtCount = true;
            this.mObjectId = objectId;
            this.mObjectType = objectType;
            this.userId = userId;
        }

        /**
         * Equal when mCommentId matches, so a fresh entity with the same comment id matches an
         * existing row; otherwise it falls back to identity.
         */
        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof LoadMoreEntity)) {
                return false;
            }
            if (((LoadMoreEntity) obj).mCommentId == this.mCommentId) {
                return true;
            }
            return super.equals(obj);
        }
    }

    //数据类型：1评论，2回复，3加载更多
    public void loadComments(long objectId, int page, final RecyclerViewHelper.IDataLoadedListener listener) {
        // Page 1 restarts at cursor 0; later pages continue from the last response's cursor, so
        // pages must be requested in order.
        if (page == 1) {
            nextCursor = 0;
        }
        // 10 comments per page.
        RxThreadUtil.bindLifecycle(HiveApi.listCmtsByNewest(objectId, nextCursor, 10), getView())
                .subscribe(new ArkObserver<CmtsByNewesRsp>() {
                    @Override
                    public void onResultError(int errCode, String errMsg) {
                        super.onResultError(errCode, errMsg);
                        // A null list tells the listener the page failed.
                        listener.onDataRefreshed(page, null);
                    }

                    @Override
                    public void onResult(@NonNull CmtsByNewesRsp rsp) {
                        List<DataWrapper> dataList = new ArrayList<>();
                        List<CmtInfo> cmtInfoList = rsp.cmtInfoList;
                        // Saved before the list is built so the next call continues after this
                        // page.
                        nextCursor = rsp.nextCursor;
                        for (int i = 0; i < cmtInfoList.size(); i++) {
                            /**评论数据*/
                            CmtInfo cmtInfo = cmtInfoList.get(i);
                            DataWrapper dataWrapper = new DataWrapper(1, cmtInfo);
                            dataList.add(dataWrapper);
                            /**加载更多数据*/
                            int cmtCount = cmtInfo.replyCounts;
                            // Only comments with replies get a load-more row: a page with A (2
                            // replies) and B (0) yields [A, more(A), B].
                            if (cmtCount > 0) {
                                LoadMoreEntity loadMoreEntity = new LoadMoreEntity(
                                        cmtInfo.id,
                                        cmtInfo.objectId,
                                        cmtInfo.objectType,
                                        cmtCount,
                                        cmtInfo.user.userId
                                );
                                loadMoreEntity.mReplyCount = cmtInfo.replyCounts;
                                DataWrapper loadMoreItemWrapper = new DataWrapper(3, loadMoreEntity);
                                dataList.add(loadMoreItemWrapper);
                            }
                        }
                        listener.onDataRefreshed(page, dataList);
                    }
                });
    }

    public void loadMoreReplies(final LoadMoreEntity entity) {
        // 10 replies per call, starting from this row's own cursor.
        RxThreadUtil.bindLifecycle(HiveApi.listReplysByNewest(entity.mCommentId, entity.mObjectId, entity.mObjectType, entity.mCurCursor, 10), getView())
                .subscribe(new ArkObserver<ReplysByNewestRsp>() {
                    @Override
                    public void onResultError(int errCode, String errMsg) {
                        super.onResultError(errCode, errMsg);
                        // The view is told which row failed so that row can show its retry state.
                        getView().onLoadMoreFailed(entity);
                    }

                    @Override
                    public void onResult(@NonNull ReplysByNewestRsp rsp) {
                        List<DataWrapper> dataList = new ArrayList<>();
                        List<ReplyInfo> replyInfoList = rsp.replyInfoList;
                        // Measured before duplicates are removed, so a page whose replies are all
                        // already shown still reports more.
                        boolean hasMore = replyInfoList.size() > 0;
                        // Runs before wrapping, so entries it removes from this list are not
                        // added.
                        getView().removeDuplicateReplies(entity, replyInfoList);
                        for (int index = 0; index < replyInfoList.size(); index++) {
                            dataList.add(new DataWrapper(2, replyInfoList.get(index)));
                        }
                        // Advancing this row's cursor makes its next load fetch the following
                        // page.
                        entity.mCurCursor = rsp.nextCursor;
                        getView().onLoadMoreResult(entity, dataList, hasMore);
                    }
                });
    }

    /**
     * state is only passed through to updateLikeState; the request sends cmtId, objectId,
     * actOpType and the extra map.
     */
    public void submitComment(int state, long cmtId, long objectId, int actOpType, Map<String, String> jsonStr) {
        if (pendingRequests == null) {
            pendingRequests = new ConcurrentHashMap<>();
        }
        // Key is the id alone, so a second like or unlike on the same id while one is pending is
        // dropped silently, whatever its actOpType.
        final String key = cmtId + "";
        if (pendingRequests.containsKey(key)) {
            return;
        }
        pendingRequests.put(key, key);
        RxThreadUtil.bindLifecycle(HiveApi.likeCommentOrReply(cmtId, objectId, actOpType, jsonStr), getView())
                .subscribe(new ArkObserver<BaseRsp>() {
                    @Override
                    public void onResult(@NonNull BaseRsp baseRsp) {
                        // The like state changes only after the server confirms.
                        getView().updateLikeState(state, cmtId, actOpType);
                        pendingRequests.remove(key);
                    }

                    @Override
                    public void onResultError(int errCode, String errMsg) {
                        super.onResultError(errCode, errMsg);
                        Kits.ToastUtil.showToast(errMsg);
                        pendingRequests.remove(key);
                    }
                });
    }

    public void deleteReply(long objectId, long replyId) {
        RxThreadUtil.bindLifecycle(HiveApi.deleteReply(replyId, objectId, null), getView()).subscribe(new ArkObserver<BaseRsp>() {
            @Override
            public void onResultError(int errCode, String errMsg) {
                super.onResultError(errCode, errMsg);
                Kits.ToastUtil.showToast(errMsg);
            }

            @Override
            public void onResult(@NonNull BaseRsp baseRsp) {
                // Removes the reply locally, then posts REPLY_DELETED with count 1 on the bus.
                getView().removeReply(replyId);
                CommentEvent commentEvent = new CommentEvent();
                commentEvent.objectId = objectId;
                commentEvent.replyId = replyId;
                commentEvent.count = 1;
                BusFactory.getBus().post(OXEvent.create().set(EventConstant.REPLY_DELETED, commentEvent));
            }
        });
    }

    public void deleteComment(final CmtInfo cmtInfo) {
        RxThreadUtil.bindLifecycle(HiveApi.deleteComment(cmtInfo.id, cmtInfo.objectId, null), getView()).subscribe(new ArkObserver<BaseRsp>() {
            @Override
            public void onResultError(int errCode, String errMsg) {
                super.onResultError(errCode, errMsg);
                Kits.ToastUtil.showToast(errMsg);
            }

            @Override
            public void onResult(@NonNull BaseRsp baseRsp) {
                // Comment deletion only updates the view; no bus event is posted.
                getView().deleteComment(cmtInfo);
            }
        });
    }
}
