/*
 * Posts a comment or a reply in two network steps for a CommentEditDialog view. Each step is bound
 * to the view's lifecycle. A verify call first returns a postToken, and only on success does the
 * matching post call run with that token. Either step failing reports errMessage to the view
 * through the same failure callback. A successful post updates the view, then broadcasts a
 * CommentEvent on the shared bus so other listeners can react. That event carries the objectId
 * given to the constructor.
 */
package com.dallevex.hive.comment;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.CmtPostVerifyRsp;
import com.duowan.huyahive.PostCmtRsp;
import com.duowan.huyahive.PostReplyRsp;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXPresent;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.hive.api.HiveApi;

public class CommentPostPresenter extends OXPresent<CommentEditDialog> {

    /**
     * Fixed at construction and used only to fill CommentEvent.objectId. The objectId arguments of
     * the public methods go to the API calls instead.
     */
    private long objectId;
    public CommentPostPresenter(long objectId) {
        this.objectId = objectId;
    }

    /**
     * Needs a postToken from cmtPostVerify and is reached only from the success branch of
     * verifyAndPostComment.
     */
    private void postComment(long objectId, String postToken, String content) {
        RxThreadUtil.bindLifecycle(HiveApi.postCmt(objectId, postToken, content), getView())
                .subscribe(new ArkObserver<PostCmtRsp>() {
                    @Override
                    public void onResultError(int errCode, String errMessage) {
                        super.onResultError(errCode, errMessage);
                        // Verification and posting failures both end here, so the dialog sees a
                        // single failure path for a comment.
                        getView().onCommentFailed(errMessage);
                    }

                    @Override
                    public void onResult(@NonNull PostCmtRsp rsp) {
                        // The view is updated before the event goes out. Listeners therefore run
                        // after the dialog already has the new cmtInfo.
                        getView().onCommentSuccess(rsp.cmtInfo);
                        CommentEvent event = new CommentEvent();
                        event.objectId = CommentPostPresenter.this.objectId;
                        // Only commentId is filled here; reply events fill replyId instead,
                        // leaving the other id at its default.
                        event.commentId = rsp.cmtId;
                        BusFactory.getBus().post(OXEvent.create().with(EventConstant.EVENT_POST_COMMENT, event));
                    }
                });
    }

    /**
     * Same pattern as postComment, but the request also names the parent comment (commentId) and
     * the reply being answered (beReplyId).
     */
    private void postReply(long objectId, long commentId, long beReplyId, String postToken, String content) {
        RxThreadUtil.bindLifecycle(HiveApi.postReply(objectId, commentId, beReplyId, postToken, content), getView())
                .subscribe(new ArkObserver<PostReplyRsp>() {
                    @Override
                    public void onResultError(int errCode, String errMessage) {
                        super.onResultError(errCode, errMessage);
                        getView().onReplyFailed(errMessage);
                    }

                    @Override
                    public void onResult(@NonNull PostReplyRsp postReplyRsp) {
                        // A successful reply is shown in the dialog first, then announced under
                        // EVENT_POST_REPLY rather than EVENT_POST_COMMENT.
                        getView().onReplySuccess(postReplyRsp.replyInfo);
                        CommentEvent event = new CommentEvent();
                        event.objectId = CommentPostPresenter.this.objectId;
                        event.replyId = postReplyRsp.replyId;
                        BusFactory.getBus().post(OXEvent.create().with(EventConstant.EVENT_POST_REPLY, event));
                    }
                });
    }

    /**
     * Public entry for comments. It passes 2 as the first cmtPostVerify argument, where the reply
     * path passes 3, and the text is sent for verification before anything is posted.
     */
    public void verifyAndPostComment(long objectId, String comment) {
        RxThreadUtil.bindLifecycle(HiveApi.cmtPostVerify(2, comment), getView())
                .subscribe(new ArkObserver<CmtPostVerifyRsp>() {
                    @Override
                    public void onResultError(int errCode, String errMessage) {
                        super.onResultError(errCode, errMessage);
                        getView().onCommentFailed(errMessage);
                    }

                    @Override
                    public void onResult(@NonNull CmtPostVerifyRsp cmtPostVerifyRsp) {
                        // The objectId and comment captured from this method's arguments are
                        // forwarded unchanged, together with the token just received.
                        postComment(objectId, cmtPostVerifyRsp.postToken, comment);
                    }
                });
    }

    /**
     * Public entry for replies; all ids are carried through the verify step to postReply
     * unchanged.
     */
    public void verifyAndPostReply(long objectId, long commentId, long beReplyId, String reply) {
        RxThreadUtil.bindLifecycle(HiveApi.cmtPostVerify(3, reply), getView())
                .subscribe(new ArkObserver<CmtPostVerifyRsp>() {
                    @Override
                    public void onResultError(int errCode, String errMessage) {
                        super.onResultError(errCode, errMessage);
                        getView().onReplyFailed(errMessage);
                    }

                    @Override
                    public void onResult(@NonNull CmtPostVerifyRsp cmtPostVerifyRsp) {
                        // The reply text verified above is the exact text posted with the token.
                        postReply(objectId, commentId, beReplyId, cmtPostVerifyRsp.postToken, reply);
                    }
                });
    }
}
