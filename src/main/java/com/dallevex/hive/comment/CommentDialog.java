/*
 * Shows the comments and replies for one feed item in a dialog, with a header for the poster's
 * avatar, name, title, follow button and comment count. One adapter list holds three row kinds:
 * type 1 for a top-level CmtInfo, type 2 for a ReplyInfo placed after its parent comment, and type
 * 3 for a LoadMoreEntity row that follows a comment's replies. Pages come from
 * CommentListPresenter through the adapter's IDataLoader, and the public methods below edit the
 * list in place by finding rows through linear scans. setFeedInfo must run before setupContent,
 * which reads feedInfo without null checks. New comments from CommentEditDialog come back through
 * call(), and bus events keep the follow button and the comment count in step.
 */
package com.dallevex.hive.comment;

import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.huyahive.CmtInfo;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.ReplyInfo;
import com.duowan.taf.jce.JceStruct;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.FragmentMoreMenuDialog;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.comment.CommentListPresenter.LoadMoreEntity;
import com.dallevex.hive.follow.FollowChangedResult;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.ui.BindPhoneDialog;
import com.dallevex.hive.util.Constant;
import com.dallevex.user.LoginHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ACallbackP<JceStruct> so the dialog itself can be handed to CommentEditDialog as its
 * comment callback, which then delivers the posted CmtInfo or ReplyInfo to call().
 */
public class CommentDialog extends FragmentDialog<CommentListPresenter>
        implements ACallbackP<JceStruct> {
    /**
     * Picks the page names used in reports; RECOMMEND and SUBSCRIBE get their own titles, and any
     * other value, null included, falls into the video detail page branch.
     */
    private Constant.VideoSource videoSource;
    /**
     * Sent only as the "indexpos" field of the follow click report.
     */
    private int indexPosition;
    /**
     * Seeded from feedInfo.replyCount in setFeedInfo, then raised by add events and lowered by
     * delete events, never below zero.
     */
    private int commentCount;
    @BindView(R.id.author_tv)
    TextView mTvNick;
    @BindView(R.id.content_tv)
    TextView mTvContent;
    @BindView(R.id.avatar_iv)
    ImageView mIvAvatar;
    @BindView(R.id.subscribe_tv)
    TextView mTvSubscribe;
    @BindView(R.id.tv_comment_num)
    TextView mTvCmtNum;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    private FeedInfo feedInfo;
    private MultiStyleAdapter adapter;
    /**
     * Unsent text from the last editor, saved by the editor's dismiss callback and put back into
     * the next editor, so a closed editor does not lose what was typed.
     */
    private String draftText;
    /**
     * Created on first scroll and reused; each scroll only resets its target position.
     */
    private TopSmoothScroller smoothScroller;

    //评论or回复成功
    @Override
    public void call(JceStruct data) {
        // A CmtInfo is a new top-level comment and goes to the top of the list, a ReplyInfo goes
        // under its parent comment, and any other JceStruct is ignored.
        if (data instanceof CmtInfo) {
            addTopComment((CmtInfo) data);
        } else if (data instanceof ReplyInfo) {
            insertReply((ReplyInfo) data);
        }
    }

    //回复评论
    private void insertReply(ReplyInfo reply) {
        // findCmtPosition returns -1 when the parent comment is not loaded, so the increment then
        // gives 0 and the reply is placed at the very top.
        int position = findCmtPosition(reply.cmtId);
        // Inserting right after the parent puts the new reply ahead of that comment's older
        // replies and its load-more row.
        position += 1;
        adapter.getDataList().add(position, new DataWrapper(2, reply));
        adapter.notifyItemInserted(position);
        scrollToPosition(position);
    }


    /**
     * Builds the like report title from videoSource and the row index; for example index 3 with
     * RECOMMEND gives "推荐/评论弹窗/评论列表/index3/点赞". vid and poster_uid are added only when feedInfo
     * and its parts are present, and button_name is "like" when state is 1 and "unlike" otherwise.
     */
    private void reportLikeClick(String commentId,String replyId,int state,int index){
        String title = "首页/评论弹窗/评论列表/index"+index+"/点赞";
        if(videoSource == Constant.VideoSource.RECOMMEND){
            title = "推荐/评论弹窗/评论列表/index"+index+"/点赞";
        }else if(videoSource == Constant.VideoSource.SUBSCRIBE){
            title = "订阅/评论弹窗/评论列表/index"+index+"/点赞";
        }
        Map<String,String> params = new HashMap<>();
        if(feedInfo!=null) {
            if(feedInfo.video != null) {
                params.put("vid", feedInfo.video.vid + "");
            }
            if(feedInfo.simpleUser != null) {
                params.put("poster_uid", feedInfo.simpleUser.userId + "");
            }
        }
        params.put("comment_id",commentId);
        params.put("reply_id",replyId);
        params.put("button_name",state==1?"like":"unlike");
        ReportUtil.reportWithProps("click/like", "点击点赞按钮", "首页",  title , params);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_comment_dialog;
    }

    //平滑滚动到对应位置
    private void scrollToPosition(int position) {
        if (smoothScroller == null) {
            smoothScroller = new TopSmoothScroller(getContext());
        }
        smoothScroller.setTargetPosition(position);
        // Depends on the layout manager set in setupContent, so this must not run before the view
        // is set up.
        mRecyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
    }

    /**
     * Must be called before the dialog's view is built; setupContent and the click handlers use
     * feedInfo, its simpleUser and its video directly.
     */
    public void setFeedInfo(FeedInfo feedInfo) {
        this.feedInfo = feedInfo;
        // The feed's replyCount is the starting total shown in the header.
        commentCount = feedInfo.replyCount;
    }

    public void setIndexPosition(int indexPosition) {
        this.indexPosition = indexPosition;
    }

    public void setVideoSource(Constant.VideoSource videoSource) {
        this.videoSource = videoSource;
    }


    @Override
    protected void setupContent(View view) {
        super.setupContent(view);
        // The list area is sized to 565/812 of the screen height; multiplying before dividing
        // keeps integer precision, so a 1624 px tall screen gives 1624 * 565 / 812 = 1130 px.
        contentView2.getLayoutParams().height = Kits.Dimens.getMetricsHeight() * 565 / 812;
        LoaderFactory.getLoader().showImageDefault(mIvAvatar, feedInfo.simpleUser.faceUrl);
        // An avatar tap reports with page names chosen by videoSource and then opens the poster's
        // profile; a tap on the name opens the profile without a report.
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String,String> params = new HashMap<>();
                params.put("vid",feedInfo.video.vid+"");
                params.put("poster_uid",feedInfo.simpleUser.userId+"");
                params.put("traceid",feedInfo.video.traceId+"");
                params.put("is_live",feedInfo.simpleUser.isLive+"");
                if(videoSource == Constant.VideoSource.RECOMMEND){
                    ReportUtil.reportWithProps("click/head", "点击头像", "首页", "推荐/评论弹窗/头像", params);
                }else if(videoSource == Constant.VideoSource.SUBSCRIBE){
                    ReportUtil.reportWithProps("click/head", "点击头像", "首页", "订阅/评论弹窗/头像", params);
                } else {
                    ReportUtil.reportWithProps("click/head", "点击头像", "视频详情页", "评论弹窗/头像", params);
                }
                UserProfileActivity.start(v.getContext(), feedInfo.simpleUser.userId);
            }
        });
        mTvNick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfileActivity.start(v.getContext(), feedInfo.simpleUser.userId);
            }
        });
        mTvNick.setText(feedInfo.simpleUser.nickName);
        // The title line is hidden entirely when the feed has no title, instead of showing an
        // empty row.
        if (Kits.NonEmpty.check(feedInfo.title)) {
            mTvContent.setVisibility(View.VISIBLE);
            mTvContent.setText(feedInfo.title);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        // Header state is filled in before the adapter is built, so follow button and count are
        // right even while the first page loads.
        updateFollowButton();
        updateCommentCount();
        // The adapter asks for pages by number and the presenter loads them for this feed's id,
        // reporting back through the listener.
        adapter = new MultiStyleAdapter(getContext(), new IDataLoader() {
            @Override
            public void load(int page, RecyclerViewHelper.IDataLoadedListener listener) {
                getPresenter().loadComments(feedInfo.id, page, listener);
            }
        });
        // Type 1 rows are top-level comments drawn by CommentDetailItemView.
        adapter.registerDelegate(1,
                new MultiStyleDelegate<List<DataWrapper>>() {
                    @Override
                    protected void bindItem(@NonNull List<DataWrapper> multiList, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                        // position is the index at bind time and is used as the "index" in the
                        // report titles of this row's click handlers.
                        final CmtInfo comment = (CmtInfo) multiList.get(position).data;
                        ((CommentDetailItemView) holder.itemView).bindData(comment, payloads);
                        holder.setOnClickListener(R.id.avatar_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserProfileActivity.start(v.getContext(), comment.user.userId);
                            }
                        });
                        holder.setOnClickListener(R.id.author_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserProfileActivity.start(v.getContext(), comment.user.userId);
                            }
                        });
                        holder.setOnClickListener(R.id.like_container, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Asks for the opposite of the current state: liked 1 requests 0,
                                // anything else requests 1. The row is not changed here;
                                // updateLikeState applies the new state later.
                                int state = comment.liked == 1 ? 0 : 1;
                                reportLikeClick(comment.id+"","",state,position);
                                // Type 1 marks a comment like; the comment's own objectId travels
                                // with it and no extra fields are sent.
                                requestLike(1, comment.id,
                                        comment.objectId, state, null);
                            }
                        });
                        // The reply button opens the editor aimed at this comment and then sends a
                        // reply click report whose page and title depend on videoSource.
                        holder.itemView.findViewById(R.id.reply_tv).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //监测点：点击回复评论按钮
                                showCommentInput(comment, null);
                                if(videoSource == Constant.VideoSource.RECOMMEND){
                                    Map<String,String> params = new HashMap<>();
                                    params.put("vid",feedInfo.video.vid+"");
                                    params.put("poster_uid",comment.user.userId+"");
                                    params.put("comment_id",comment.id+"");
                                    ReportUtil.reportWithProps("click/reply", "点击回复按钮", "首页", "推荐/评论弹窗/评论列表/index" + position + "/回复", params);
                                }else if(videoSource == Constant.VideoSource.SUBSCRIBE){
                                    Map<String,String> params = new HashMap<>();
                                    params.put("vid",feedInfo.video.vid+"");
                                    params.put("poster_uid",comment.user.userId+"");
                                    params.put("comment_id",comment.id+"");
                                    ReportUtil.reportWithProps("click/reply", "点击回复按钮", "首页", "订阅/评论弹窗/评论列表/index" + position + "/回复", params);

                                } else {
                                    Map<String,String> params = new HashMap<>();
                                    params.put("vid",feedInfo.video.vid+"");
                                    params.put("poster_uid",comment.user.userId+"");
                                    params.put("comment_id",comment.id+"");
                                    ReportUtil.reportWithProps("click/reply", "点击回复按钮", "视频详情页", "评论弹框/评论列表/index" + position + "/回复", params);

                                }
                            }
                        });

                        // A tap anywhere else on the comment row does the same as the reply button
                        // but reports it as a content click.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //监测点：点击评论内容区域，出现输入框
                                showCommentInput(comment, null);
                                if(videoSource == Constant.VideoSource.RECOMMEND){
                                    Map<String,String> params = new HashMap<>();
                                    params.put("vid",feedInfo.video.vid+"");
                                    params.put("poster_uid",comment.user.userId+"");
                                    params.put("comment_id",comment.id+"");
                                    ReportUtil.reportWithProps("click/comment_content", "点击评论内容区", "首页", "推荐/评论弹窗/评论列表/index" + position + "/内容", params);
                                }else if(videoSource == Constant.VideoSource.SUBSCRIBE){
                                    Map<String,String> params = new HashMap<>();
                                    params.put("vid",feedInfo.video.vid+"");
                                    params.put("poster_uid",comment.user.userId+"");
                                    params.put("comment_id",comment.id+"");
                                    ReportUtil.reportWithProps("click/comment_content", "点击评论内容区", "首页", "订阅/评论弹窗/评论列表/index" + position + "/内容", params);
                                }else {
                                    Map<String,String> params = new HashMap<>();
                                    params.put("vid",feedInfo.video.vid+"");
                                    params.put("poster_uid",comment.user.userId+"");
                                    params.put("comment_id",comment.id+"");
                                    ReportUtil.reportWithProps("click/comment_content", "点击评论内容区", "视频详情页", "评论弹框/评论列表/index" + position + "/内容", params);
                                }
                            }
                        });
                        // Long press does nothing and is not consumed when logged out. Delete is
                        // offered to the comment's author and to the feed's poster, and report to
                        // anyone but the author, so a poster long-pressing someone else's comment
                        // sees both options.
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!LoginHelper.isLogin(v.getContext())) {
                                    return false;
                                }
                                UserBean user = RouteServiceManager.getUserService().getCurrentUser();
                                boolean isMine = false;
                                if (user.getUserId() == comment.user.userId
                                        || user.getUserId() == feedInfo.simpleUser.userId) {
                                    isMine = true;
                                }
                                showCmtMenu(comment, isMine, user.getUserId() != comment.user.userId);
                                return true;
                            }
                        });
                    }

                    @Override
                    protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, set only when
                        // the view has no layout params of its own.
                        CommentDetailItemView commentView = new CommentDetailItemView(parent.getContext());
                        if (commentView.getLayoutParams() == null) {
                            commentView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                        }
                        return new OXBaseViewHolder(commentView);
                    }
                });

        // Type 2 rows are replies drawn by CommentReplyItemView; their handlers mirror the comment
        // rows but without reports on reply taps.
        adapter.registerDelegate(2,
                new MultiStyleDelegate<List<DataWrapper>>() {
                    @Override
                    protected void bindItem(@NonNull List<DataWrapper> multiList, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                        final ReplyInfo replyInfo = (ReplyInfo) multiList.get(position).data;
                        ((CommentReplyItemView) holder.itemView).bindData(replyInfo, payloads);
                        holder.setOnClickListener(R.id.avatar_iv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserProfileActivity.start(v.getContext(), replyInfo.user.userId);
                            }
                        });
                        holder.setOnClickListener(R.id.author_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                UserProfileActivity.start(v.getContext(), replyInfo.user.userId);
                            }
                        });
                        holder.setOnClickListener(R.id.like_container, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int state = replyInfo.liked == 1 ? 0 : 1;
                                // The like request for a reply carries the parent comment's
                                // objectId, looked up from the list; it becomes 0 when the parent
                                // row is not found.
                                long objectId = getReplyCmtObjectId(replyInfo);
                                // The report uses the parent comment id as comment_id and this
                                // reply's id as reply_id.
                                reportLikeClick(replyInfo.cmtId+"",replyInfo.id+"",state,position);
                                requestLike(2, replyInfo.id, objectId, state, null);
                            }
                        });
                        // Tapping a reply opens the editor aimed at that reply, with no comment
                        // target.
                        holder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showCommentInput(null, replyInfo);
                            }
                        });
                        // Same delete and report rules as comment rows, judged against the reply's
                        // author and the feed's poster.
                        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View v) {
                                if (!LoginHelper.isLogin(v.getContext())) {
                                    return false;
                                }
                                UserBean user = RouteServiceManager.getUserService().getCurrentUser();
                                boolean isMine = false;
                                if (user.getUserId() == replyInfo.user.userId
                                        || user.getUserId() == feedInfo.simpleUser.userId) {
                                    isMine = true;
                                }
                                showReplyMenu(replyInfo, isMine, user.getUserId() != replyInfo.user.userId);
                                return true;
                            }
                        });
                    }

                    @Override
                    protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                        CommentReplyItemView itemView = new CommentReplyItemView(parent.getContext());
                        if (itemView.getLayoutParams() == null) {
                            itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                        }
                        return new OXBaseViewHolder(itemView);
                    }
                });
        // Type 3 rows are load-more entries for one comment's remaining replies; both the retry
        // icon and the text start loading, and only the text tap is reported.
        adapter.registerDelegate(3, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> multiList, final int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                final LoadMoreEntity loadMore = (LoadMoreEntity) multiList.get(position).data;
                CommentLoadItemView itemView = (CommentLoadItemView) holder.itemView;
                itemView.bindEntity(loadMore);
                itemView.mRetryIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryLoadMore(loadMore);
                    }
                });
                itemView.mTvLoadMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        retryLoadMore(loadMore);
                        if(videoSource == Constant.VideoSource.RECOMMEND){
                            Map<String,String> params = new HashMap<>();
                            params.put("vid",feedInfo.video.vid+"");
                            params.put("poster_uid",loadMore.userId+"");
                            params.put("comment_id",loadMore.mCommentId+"");
                            ReportUtil.reportWithProps("click/more_reply", "点击更多回复", "首页", "推荐/评论弹窗/评论列表/index" + position + "/更多回复" , params);
                        }else if(videoSource == Constant.VideoSource.SUBSCRIBE){
                            Map<String,String> params = new HashMap<>();
                            params.put("vid",feedInfo.video.vid+"");
                            params.put("poster_uid",loadMore.userId+"");
                            params.put("comment_id",loadMore.mCommentId+"");
                            ReportUtil.reportWithProps("click/more_reply", "点击更多回复", "首页", "订阅/评论弹窗/评论列表/index" + position + "/更多回复" , params);
                        } else {
                            Map<String,String> params = new HashMap<>();
                            params.put("vid",feedInfo.video.vid+"");
                            params.put("poster_uid",loadMore.userId+"");
                            params.put("comment_id",loadMore.mCommentId+"");
                            ReportUtil.reportWithProps("click/more_reply", "点击更多回复", "视频详情页", "评论弹框/评论列表/index" + position + "/更多回复" , params);
                        }
                    }
                });
            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                CommentLoadItemView loadView = new CommentLoadItemView(parent.getContext());
                if (loadView.getLayoutParams() == null) {
                    loadView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
                }
                return new OXBaseViewHolder(loadView);
            }
        });
        // SpacingDecoration reads view types from this layout manager, so the type numbers used
        // here also drive item spacing.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new SpacingDecoration());
        // The adapter shows its empty view with the tip text when there are no comments, has no
        // footer, and reserves 60 of top space.
        adapter.setRecyclerView(mRecyclerView)
                .setShowEmptyView(true)
                .setNoFooter(true)
                .setTopSpaceHeight(60)
                .setEmptyTipText("还没有人发表评论")
                .setErrorIconDark(R.drawable.ic_no_comment)
                .setup();
        // Triggers the first page load through the IDataLoader above.
        adapter.refreshData();
    }

    //显示评论输入框
    private void showCommentInput(final CmtInfo cmt, final ReplyInfo replyInfo) {
        // The login tip code is 3 for a plain comment and 13 when a comment or reply is the
        // target.
        int loginTip = cmt == null && replyInfo == null ? 3 : 13;
        // The Runnable passed to LoginHelper.checkLogin holds the real work: bind a phone first if
        // needed, otherwise open the editor.
        LoginHelper.checkLogin(getContext(), new Runnable() {
            @Override
            public void run() {
                // A user with no bound phone gets the bind dialog instead of the editor; on
                // success bindPhone is saved as 1 so the next tap opens the editor, but the editor
                // is not opened now.
                if (RouteServiceManager.getUserService().getCurrentUser().getBindPhone() == 0) {
                    BindPhoneDialog dialog = new BindPhoneDialog();
                    dialog.setCallback(new ACallbackP<Boolean>() {
                        @Override
                        public void call(Boolean data) {
                            if (data) {
                                UserBean user = RouteServiceManager.getUserService().getCurrentUser();
                                user.setBindPhone(1);
                                RouteServiceManager.getUserService().saveUser(user);
                            }
                        }
                    });
                    dialog.showFromBottom(getActivity());
                } else {
                    // The editor gets the feed id, poster, target comment or reply and this dialog
                    // as callback, so a successful post comes back through call().
                    CommentEditDialog commentDialog = new CommentEditDialog();
                    commentDialog.setVideoId(feedInfo.id);
                    commentDialog.setPosterUid(feedInfo.simpleUser.userId);
                    commentDialog.setCmtInfo(cmt);
                    commentDialog.setVideoSource(videoSource);
                    commentDialog.setReplyInfo(replyInfo);
                    commentDialog.setCommentCallback(CommentDialog.this);
                    commentDialog.setGravity(Gravity.BOTTOM);
                    // Restores the saved draft, and the dismiss callback stores whatever text was
                    // left when the editor closed.
                    commentDialog.setContent(draftText);
                    commentDialog.setDismissCallback(new ACallbackP<String>() {
                        @Override
                        public void call(String data) {
                            draftText = data;
                        }
                    });
                    commentDialog.showInCenter(getActivity());
                    // Reports the editor's appearance, with page and title chosen by videoSource.
                    if(videoSource == Constant.VideoSource.RECOMMEND){
                        //监测点：输入框曝光
                        Map<String,String> params = new HashMap<>();
                        params.put("vid",feedInfo.video.vid+"");
                        params.put("poster_uid",feedInfo.simpleUser.userId+"");
                        // input_style is "reply" only when a comment is the target and no reply
                        // is; a plain comment and a reply to a reply both report "comment".
                        if(replyInfo == null && cmt != null) {
                            params.put("input_style", "reply");
                        }else{
                            params.put("input_style", "comment");
                        }
                        ReportUtil.reportWithProps("show/input", "输入界面曝光", "首页", "推荐/评论弹窗/输入界面", params );
                    }else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                        //监测点：输入框曝光
                        Map<String,String> params = new HashMap<>();
                        params.put("vid",feedInfo.video.vid+"");
                        params.put("poster_uid",feedInfo.simpleUser.userId+"");
                        if(replyInfo == null && cmt != null) {
                            params.put("input_style", "reply");
                        }else{
                            params.put("input_style", "comment");
                        }
                        ReportUtil.reportWithProps("show/input", "输入界面曝光", "首页", "订阅/评论弹窗/输入界面", params);
                    } else {
                        //监测点：输入框曝光
                        Map<String,String> params = new HashMap<>();
                        params.put("vid",feedInfo.video.vid+"");
                        params.put("poster_uid",feedInfo.simpleUser.userId+"");
                        if(replyInfo == null && cmt != null) {
                            params.put("input_style", "reply");
                        }else{
                            params.put("input_style", "comment");
                        }
                        ReportUtil.reportWithProps("show/input", "输入界面曝光", "视频详情页", "评论弹框/输入界面", params);
                    }
                }
            }
        }, Kits.Res.getStringById(R.string.title_login_comment), loginTip);
    }

    /**
     * Turns on event bus delivery so onEvent below receives follow, comment, login and logout
     * events.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    //监测点：点击关注按钮
    @OnClick(R.id.subscribe_tv)
    public void onSubscribeClick(View v) {
        // Only RECOMMEND gets its own title and a traceid; SUBSCRIBE and every other source share
        // the video detail page report.
        if(videoSource == Constant.VideoSource.RECOMMEND){
            Map<String,String> params = new HashMap<>();
            params.put("vid",feedInfo.video.vid+"");
            params.put("poster_uid",feedInfo.simpleUser.userId+"");
            params.put("traceid",feedInfo.video.traceId);
            params.put("indexpos",indexPosition+"");
            ReportUtil.reportWithProps("click/follow", "点击订阅", "首页", "推荐/评论弹窗/订阅", params );
        }else {
            Map<String,String> params = new HashMap<>();
            params.put("vid",feedInfo.video.vid+"");
            params.put("poster_uid",feedInfo.simpleUser.userId+"");
            params.put("indexpos",indexPosition+"");
            ReportUtil.reportWithProps("click/follow", "点击订阅", "视频详情页", "评论弹框/订阅", params);

        }

        // The button is not changed here; it updates when the FOLLOW_CHANGED event for this poster
        // arrives in onEvent.
        FollowUtil.followUser(getContext(), feedInfo.getSimpleUser().userId);
    }

    //关注状态改变
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        // Follow changes for users other than this feed's poster are ignored.
        if (EventConstant.FOLLOW_CHANGED == event.getId()) {
            FollowChangedResult result = (FollowChangedResult) event.getData();
            if (feedInfo == null || result == null
                    || result.targetId != feedInfo.getSimpleUser().userId) {
                return;
            }
            // Stores the result as 1 or 0 in feedInfo.followed, which updateFollowButton uses as
            // the fallback follow state.
            feedInfo.followed = result.followed ? 1 : 0;
            updateFollowButton();
        } else if (EventConstant.COMMENT_ADDED == event.getId() || EventConstant.REPLY_ADDED == event.getId()) {  //发表评论成功
            CommentEvent cn = (CommentEvent) event.getData();
            if (cn == null || feedInfo == null || cn.objectId != feedInfo.id) {
                return;
            }
            // Each add event for this feed raises the count by one, whether it was a comment or a
            // reply.
            commentCount ++;
            updateCommentCount();
        } else if (EventConstant.COMMENT_DELETED == event.getId() || EventConstant.REPLY_DELETED == event.getId()) {  //删除评论成功
            CommentEvent cn = (CommentEvent) event.getData();
            if (cn == null || feedInfo == null || cn.objectId != feedInfo.id) {
                return;
            }
            // Lowers the count by the event's count and clamps at zero. For a comment posted by
            // deleteComment, count is the number of rows removed, so a comment with two replies
            // and a load-more row lowers it by 4.
            commentCount -= cn.count;
            if (commentCount < 0) {
                commentCount = 0;
            }
            updateCommentCount();
        } else if (EventConstant.LOGIN == event.getId()
                || EventConstant.LOGOUT == event.getId()) {
            // Login or logout changes who is viewing, which decides whether the follow button
            // shows.
            updateFollowButton();
        }
    }

    //点击直接评论按钮
    @OnClick(R.id.comment_et)
    public void onCommentClick(View v) {
        showCommentInput(null, null);
    }

    //点击关闭按钮
    @OnClick(R.id.iv_close)
    public void onCloseClick(View v) {
        dismiss();
    }

    /**
     * type is 1 for a comment and 2 for a reply; targetId is that item's id and liked the
     * requested state. The presenter sends the request only after checkLogin runs the Runnable,
     * with login tip code 10.
     */
    public void requestLike(final int type, long targetId,
                            final long objectId, int liked, final Map<String, String> extra) {
        LoginHelper.checkLogin(getContext(), new Runnable() {
            @Override
            public void run() {
                getPresenter().submitComment(type, targetId, objectId, liked, extra);
            }
        }, Kits.Res.getStringById(R.string.title_login_like), 10);
    }

    /**
     * The report option only closes the menu and shows a toast, with no request. The delete option
     * hands off to deleteCmtFromMenu. With both flags false the menu opens with no options.
     */
    private void showCmtMenu(final CmtInfo cmt, boolean canDelete, boolean canReport) {
        FragmentMoreMenuDialog dialog = new FragmentMoreMenuDialog();
        if (canReport) {
            dialog.addOption("举报", R.drawable.ic_report, (menuDialog, option) -> {
                menuDialog.dismiss();
                Kits.ToastUtil.showToast("举报成功，我们会尽快处理~");
            });
        }
        if (canDelete) {
            dialog.addOption("删除", R.drawable.ic_delete, (menuDialog, option) -> deleteCmtFromMenu(cmt, menuDialog, option));
        }
        dialog.showFromBottom(getActivity());
    }

    /**
     * Same menu as showCmtMenu, but delete goes through deleteReplyFromMenu.
     */
    private void showReplyMenu(final ReplyInfo reply, boolean canDelete, boolean canReport) {
        FragmentMoreMenuDialog dialog = new FragmentMoreMenuDialog();
        if (canReport) {
            dialog.addOption("举报", R.drawable.ic_report, (menuDialog, option) -> {
                menuDialog.dismiss();
                Kits.ToastUtil.showToast("举报成功，我们会尽快处理~");
            });
        }
        if (canDelete) {
            dialog.addOption("删除", R.drawable.ic_delete, (menuDialog, option) -> deleteReplyFromMenu(reply, menuDialog, option));
        }
        dialog.showFromBottom(getActivity());
    }

    //根据评论id获取其位置
    private int findCmtPosition(long cmtId) {
        List<DataWrapper> dataList = adapter.getDataList();
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            DataWrapper dataWrapper = dataList.get(i);
            if (dataWrapper.type == 1) {
                CmtInfo comment = (CmtInfo) dataWrapper.data;
                if (comment.id == cmtId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Rewrites the header count from commentCount, using NumberUtil's compact number format.
     */
    private void updateCommentCount() {
        //展示评论数量
        mTvCmtNum.setText("评论（" + NumberUtil.formatCompactNumber(commentCount) + "）");
    }

    /**
     * Logged-out users always see the follow button. Logged-in users never see it on their own
     * feed; otherwise FollowUtil decides, with feedInfo.followed == 1 as fallback. When logged in
     * with no feedInfo yet, visibility stays as it was.
     */
    private void updateFollowButton() {
        if (!LoginHelper.isLogin(getContext())) {
            mTvSubscribe.setVisibility(View.VISIBLE);
            return;
        }
        if (feedInfo != null) {
            long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
            if (uid == feedInfo.simpleUser.userId) {
                mTvSubscribe.setVisibility(View.GONE);
            } else {
                boolean followed = FollowUtil.isFollowed(feedInfo.getSimpleUser().userId,
                        feedInfo.followed == 1);
                mTvSubscribe.setVisibility(followed ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Finds the parent comment's objectId for a reply; returns 0 when the parent is not in the
     * list or that row does not hold a CmtInfo.
     */
    private long getReplyCmtObjectId(ReplyInfo reply) {
        int position = findCmtPosition(reply.cmtId);
        if (position >= 0 && position < adapter.getDataSize()) {
            DataWrapper dataWrapper = adapter.getDataList().get(position);
            if (dataWrapper.data instanceof CmtInfo) {
                return ((CmtInfo) dataWrapper.data).objectId;
            }
        }
        return 0;
    }

    /**
     * The menu closes before the delete request; the rows are removed later, when deleteComment is
     * called with the comment.
     */
    private void deleteCmtFromMenu(CmtInfo comment, FragmentDialog dialog, Object v) {
        dialog.dismiss();
        getPresenter().deleteComment(comment);
    }

    private void deleteReplyFromMenu(ReplyInfo reply, FragmentDialog dialog, Object v) {
        dialog.dismiss();
        // Reply deletes are keyed by the feed id and the reply id; the row itself is removed later
        // through removeReply.
        getPresenter().deleteReply(feedInfo.id, reply.id);
    }

    /**
     * Sets mState to 1 and redraws the row before asking the presenter for more replies;
     * onLoadMoreResult sets it back to 0 or removes the row, and onLoadMoreFailed sets 2.
     */
    private void retryLoadMore(LoadMoreEntity loadMore) {
        int position = findLoadMorePosition(loadMore);
        loadMore.mState = 1;
        adapter.notifyItemChanged(position);
        getPresenter().loadMoreReplies(loadMore);
    }

    //加载更多的位置
    private int findLoadMorePosition(LoadMoreEntity loadMore) {
        List<DataWrapper> dataList = adapter.getDataList();
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            DataWrapper dataWrapper = dataList.get(i);
            if (dataWrapper.type == 3) {
                LoadMoreEntity entity = (LoadMoreEntity) dataWrapper.data;
                if (entity.mCommentId == loadMore.mCommentId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    //添加顶部评论
    private void addTopComment(CmtInfo data) {
        // Hides the adapter footer first, the opposite of deleteComment's showFooter(1) when the
        // list becomes empty, so the first new comment replaces that state.
        adapter.hideFooter(-1);
        int position = 0;
        adapter.getDataList().add(position,
                new DataWrapper(1, data));
        adapter.notifyItemInserted(position);
        scrollToPosition(position);
    }

    /**
     * type 1 looks up a comment and type 2 a reply; other types and ids not found change nothing.
     * The like count moves by one to match the new state, for example liked 1 turns 12 into 13.
     */
    public void updateLikeState(int type, long contentId, int liked) {
        int position = -1;
        if (type == 1) {
            position = findCmtPosition(contentId);
        } else if (type == 2) {
            position = findReplyPosition(contentId);
        }
        List<DataWrapper> dataList = adapter.getDataList();
        if (dataList == null || position < 0 || position >= dataList.size()) {
            return;
        }
        DataWrapper dataWrapper = dataList.get(position);
        if (dataWrapper.data instanceof CmtInfo) {
            ((CmtInfo) dataWrapper.data).liked = liked;
            ((CmtInfo) dataWrapper.data).likeCounts += liked == 1 ? 1 : -1;
        } else if (dataWrapper.data instanceof ReplyInfo) {
            ((ReplyInfo) dataWrapper.data).liked = liked;
            ((ReplyInfo) dataWrapper.data).likeCounts += liked == 1 ? 1 : -1;
        }
        // Passing CommentListPresenter.LOCK as payload lets the item view's bindData receive it in
        // payloads during a partial rebind.
        adapter.notifyItemChanged(position, CommentListPresenter.LOCK);
    }

    /**
     * Same scan as findCmtPosition but over type 2 rows, matching reply ids.
     */
    private int findReplyPosition(long replyId) {
        List<DataWrapper> dataList = adapter.getDataList();
        int position = -1;
        for (int i = 0; i < dataList.size(); i++) {
            DataWrapper dataWrapper = dataList.get(i);
            if (dataWrapper.type == 2) {
                ReplyInfo reply = (ReplyInfo) dataWrapper.data;
                if (reply.id == replyId) {
                    position = i;
                    break;
                }
            }
        }
        return position;
    }

    /**
     * Removes a comment together with every row after it up to the next type 1 row, then posts
     * COMMENT_DELETED with the removed row count.
     */
    public void deleteComment(CmtInfo cmt) {
        long cmtId = cmt.id;
        int position = findCmtPosition(cmtId);
        List<DataWrapper> dataList = adapter.getDataList();
        if (position < 0) {
            return;
        }
        // 找到下一条评论的位置，其间为该评论的回复
        int end = position;
        // Skips the comment's own row and stops at the next comment or at the end. For rows [C1,
        // R1, R2, L, C2], deleting C1 stops at 4, so rows 0 to 3 go.
        for (; end < dataList.size(); end++) {
            DataWrapper dataWrapper = dataList.get(end);
            if (end == position) {
                continue;
            }
            if (dataWrapper.type == 1) {
                break;
            }
        }
        int count;
        // count is the number of rows removed, including the comment itself; 4 in the example
        // above, and 1 for a comment followed directly by another comment.
        if (end > position) {
            count = end - position;
        } else {
            count = 1;
        }
        if (count > 1) {
            // subList is a view over rows position to end - 1; removeAll drops the matching rows
            // before the range removal is announced.
            List<DataWrapper> subList = dataList.subList(position, end);
            adapter.getDataList().removeAll(subList);
            adapter.notifyItemRangeRemoved(position, count);
        } else {
            adapter.getDataList().remove(position);
            adapter.notifyItemRemoved(position);
        }
        CommentEvent cn = new CommentEvent();
        cn.objectId = cmt.objectId;
        cn.commentId = cmtId;
        cn.count = count;
        // This dialog's own onEvent also receives the event and lowers commentCount by count.
        BusFactory.getBus().post(OXEvent.create().with(EventConstant.COMMENT_DELETED, cn));
        // When the last row is gone the footer is shown again with argument 1.
        if (Kits.Empty.isEmpty(adapter.getDataList())) {
            adapter.showFooter(1);
        }
    }

    /**
     * mState 2 lets the load-more view show its retry state; the row is redrawn only when it is
     * still in the list.
     */
    public void onLoadMoreFailed(LoadMoreEntity loadMore) {
        loadMore.mState = 2;
        int position = findLoadMorePosition(loadMore);
        if (position >= 0) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * New replies go in just above the load-more row, which moves down by their number: with the
     * row at 5 and 3 replies, they take 5 to 7 and the row is at 8.
     */
    public void onLoadMoreResult(LoadMoreEntity loadMore,
                                 List<DataWrapper> dataWrapperList, boolean hasMore) {
        int position = findLoadMorePosition(loadMore);
        if (Kits.NonEmpty.check(dataWrapperList)) {
            adapter.getDataList().addAll(position, dataWrapperList);
            adapter.notifyItemRangeInserted(position, dataWrapperList.size());
        }
        // With more to load, the row goes back to state 0 and stops showing the comment count;
        // with nothing left it is removed.
        if (hasMore) {
            loadMore.mState = 0;
            loadMore.mShowCmtCount = false;
            adapter.notifyItemChanged(position + dataWrapperList.size());
        } else {
            adapter.getDataList().remove(position + dataWrapperList.size());
            adapter.notifyItemRemoved(position + dataWrapperList.size());
        }
    }

    /**
     * Removes one reply row by id, found through findReplyPosition.
     */
    public void removeReply(long replyId) {
        int position = findReplyPosition(replyId);
        adapter.getDataList().remove(position);
        adapter.notifyItemRemoved(position);
    }

    /**
     * Walks upward from the row above the load-more row while rows are replies, and removes from
     * replyList any reply already shown, so the caller's list is changed in place. The walk ends
     * at the first non-reply row, normally the parent comment.
     */
    public void removeDuplicateReplies(LoadMoreEntity loadMore, List<ReplyInfo> replyList) {
        int position = findLoadMorePosition(loadMore);
        for (int i = position - 1; i > 0; i--) {
            DataWrapper dataWrapper = adapter.getDataList().get(i);
            if (dataWrapper.type != 2) {
                break;
            }
            ReplyInfo reply = (ReplyInfo) dataWrapper.data;
            int loc = -1;
            for (int j = 0; j < replyList.size(); j++) {
                if (reply.id == replyList.get(j).id) {
                    loc = j;
                    break;
                }
            }
            if (loc >= 0) {
                replyList.remove(loc);
            }
        }
    }

    /**
     * Gives FragmentDialog the presenter that loads pages, likes and deletes for this dialog.
     */
    @Override
    public CommentListPresenter createPresenter() {
        return new CommentListPresenter();
    }


    /**
     * Spaces rows by position and view type: the first row gets 16dp on top, later comments 20dp
     * on top, replies and load-more rows none, and the last row 20dp at the bottom, plus 20dp on
     * top when it is a comment.
     */
    static class SpacingDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // View types here are the adapter's delegate types, so 1 means a top-level comment.
            int viewType = parent.getLayoutManager().getItemViewType(view);
            LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
            final int position = parent.getChildAdapterPosition(view);
            int allCount = parent.getAdapter().getItemCount();
            // Views being removed can report NO_POSITION, and they get no offset then.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (position == 0) {
                // 第一个
                outRect.set(0, Kits.Dimens.dpToPx(16.0f), 0, 0);
            } else if (position == allCount - 1) {
                // 最后一个
                if (viewType == 1) {
                    // 帖子评论
                    outRect.set(0, Kits.Dimens.dpToPx(20f), 0, Kits.Dimens.dpToPx(20f));
                } else {
                    // loading
                    outRect.set(0, 0, 0, Kits.Dimens.dpToPx(20f));
                }
            } else {
                if (viewType == 1) {
                    // 帖子评论
                    outRect.set(0, Kits.Dimens.dpToPx(20f), 0, 0);
                } else {
                    // 回复
                    outRect.setEmpty();
                }
            }
        }
    }

    /**
     * Makes smooth scrolls stop with the target row aligned to the top or start of the list
     * instead of the nearest edge, so a newly inserted comment or reply lands at the top.
     */
    static class TopSmoothScroller extends LinearSmoothScroller {

        public TopSmoothScroller(Context context) {
            super(context);
        }

        @Override
        protected int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }

        @Override
        protected int getHorizontalSnapPreference() {
            return SNAP_TO_START;
        }

    }
}
