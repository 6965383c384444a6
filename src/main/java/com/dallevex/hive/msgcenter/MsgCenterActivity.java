package com.dallevex.hive.msgcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.huyahive.UserMsgInfo;
import com.duowan.huyahive.UserMsgUnReadRsp;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.OXListAdapter;
import com.synolix.ox.ui.recyclerview.decoration.OffsetDecoration;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;
import com.dallevex.hive.util.AppUtil;

import java.util.List;

/**
 * The official message center shows a list of system messages. It also has three tabs with unread
 * badges that open the like, comment and mention lists.
 */
public class MsgCenterActivity extends OXBaseActivity<MsgCenterPresenter> {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private OXListAdapter<UserMsgInfo> adapter;

    @BindView(R.id.comment_num)
    TextView commentNumTv;

    @BindView(R.id.praise_num)
    TextView praiseNumTv;

    @BindView(R.id.callme_num)
    TextView callmeNumTv;

    @BindView(R.id.refresh_layout)
    SinkRefreshLayout refreshLayout;

    /**
     * Only a non-empty URL is opened, so a row without one does nothing when tapped.
     */
    private void onItemClick(RecyclerView parent, View view, int position) {
        UserMsgInfo info = adapter.getDataList().get(position);
        if (Kits.NonEmpty.check(info.getMsg().getUrl())) {
            AppUtil.openHiveUrl(this, info.getMsg().getUrl());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_center;
    }

    @Override
    public void initView(View inflate) {
        ImmersiveUtil.setStatusBarColorAndMode(this, this.getResources().getColor(R.color.white), true);

        adapter = new OXListAdapter<UserMsgInfo>(this, (IDataLoader) getPresenter()) {
            @Override
            public View createItemView(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public int getLayoutResId() {
                return R.layout.sys_msg_item_layout;
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position, List<Object> payloads) {
                UserMsgInfo info = getDataList().get(position);
                holder.setText(R.id.content, info.getMsg().getContent());
                holder.setText(R.id.date_tv, Kits.Date.formatRelativeTime(info.getMsg().getSendTime()));
                // Rows are recycled, so both branches set the visibility. Otherwise a row without
                // an icon could keep the image from an earlier message.
                if (TextUtils.isEmpty(info.getMsg().getContextIconUrl())) {
                    holder.getView(R.id.msg_iv).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.msg_iv).setVisibility(View.VISIBLE);
                    LoaderFactory.getLoader().showImageDefault((ImageView) holder.getView(R.id.msg_iv), info.getMsg().getContextIconUrl());
                }

                // Same unread rule as the message lists: a message is unread when sent strictly
                // after the last read time.
                holder.getView(R.id.red_dot).setVisibility(info.getMsg().getSendTime() > MsgCenterActivity.this.getPresenter().getLastReadTime() ? View.VISIBLE : View.GONE);
            }
        };

        adapter.setRecyclerView(recyclerView)
                .setTopSpaceHeight(80)
                .setErrorIconDark(R.drawable.ic_no_comment)
                .setRefreshLayout(refreshLayout)
                .setEmptyTipText("没有官方信息")
                .setBackgroundColor(R.color.color_F5F6F7)
                .setShowEmptyView(true)
                .setOnItemClickListener((recyclerView, view, position) -> onItemClick(recyclerView, view, position))
                .setup();

        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        OffsetDecoration itemDecoration = new OffsetDecoration();
        itemDecoration.setSpacing(Kits.Dimens.dpToPx(16.0F), Kits.Dimens.dpToPx(16.0F));
        this.recyclerView.addItemDecoration(itemDecoration);

        MsgCenterReport.reportPageView();
    }

    @Override
    public void initData(Bundle bundle) {
        adapter.refreshData();
    }

    @Override
    public MsgCenterPresenter createPresenter() {
        return new MsgCenterPresenter();
    }

    @Override
    protected String getMiddleTitle() {
        return "消息中心";
    }

    /**
     * The view binder sets and clears all three badge views together, so checking commentNumTv
     * alone covers the others. Counts above 99 show "99+", so 150 becomes "99+". Zero or less
     * hides the badge.
     */
    public void updateUnreadCounts(UserMsgUnReadRsp rsp) {
        if (commentNumTv != null) {
            int commentCount = rsp.getCommentCount();
            commentNumTv.setText(commentCount > 99 ? "99+" : String.valueOf(commentCount));
            commentNumTv.setVisibility(commentCount > 0 ? View.VISIBLE : View.GONE);

            int likeCount = rsp.getLikeCount();
            praiseNumTv.setText(likeCount > 99 ? "99+" : String.valueOf(likeCount));
            praiseNumTv.setVisibility(likeCount > 0 ? View.VISIBLE : View.GONE);

            int replyCount = rsp.getReplyCount();
            callmeNumTv.setText(replyCount > 99 ? "99+" : String.valueOf(replyCount));
            callmeNumTv.setVisibility(replyCount > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The number passed to MsgListActivity picks the list: 2 is likes, 3 is comments and 4 is
     * mentions.
     */
    @OnClick({R.id.praise_tv, R.id.comment_tv, R.id.callme_tv})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.praise_tv:
                MsgCenterReport.reportLikeTabClick();
                launchActivityWithObject(this, MsgListActivity.class, 2);
                break;

            case R.id.comment_tv:
                MsgCenterReport.reportCommentTabClick();
                launchActivityWithObject(this, MsgListActivity.class, 3);
                break;

            case R.id.callme_tv:
                MsgCenterReport.reportAtMeTabClick();
                launchActivityWithObject(this, MsgListActivity.class, 4);
                break;
        }
    }

    /**
     * Unread counts are fetched on every resume, so the badges update after returning from a list.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().fetchUnreadCount();
    }
}
