package com.dallevex.hive.msgcenter;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.huyahive.UserMsgInfo;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.OXListAdapter;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.util.Constant;

import java.util.List;

/**
 * One message list chosen by msgType: 2 is likes, 3 is comments and 4 is mentions of the user. Any
 * other value falls back to the comment empty state and hint text, but clicks and exposure reports
 * do nothing for it.
 */
public class FragmentMsgList extends OXBaseFragment<MsgListPresenter> {

    private OXListAdapter<UserMsgInfo> adapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.swipe_container)
    SinkRefreshLayout refreshLayout;

    private int msgType;

    private static final String ARG_MSG_TYPE = "msg_type";

    public FragmentMsgList() {
    }

    /**
     * msgType drives the switches below and is handed to the presenter in createPresenter.
     */
    public FragmentMsgList(int msgType) {
        this.msgType = msgType;
        Bundle args = new Bundle();
        args.putInt(ARG_MSG_TYPE, msgType);
        setArguments(args);
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        if (args != null) {
            this.msgType = args.getInt(ARG_MSG_TYPE, this.msgType);
        }
    }

    private int getEmptyImageRes() {
        switch (this.msgType) {
            case 2:
                return R.drawable.ic_no_praise;
            case 3:
                return R.drawable.ic_no_comment;
            case 4:
                return R.drawable.ic_no_callme;
        }

        return R.drawable.ic_no_comment;
    }

    private String getEmptyText() {
        switch (this.msgType) {
            case 2:
                return "你还没有获得赞";
            case 3:
                return "你还没有收到评论";
            case 4:
                return "还没有人@你";
        }
        return "你还没有收到评论";
    }

    /**
     * The context object id is reported as the vid. Types other than 2, 3 and 4 neither report nor
     * play.
     */
    private void onItemClick(RecyclerView parent, View view, int position) {
        UserMsgInfo info = adapter.getDataList().get(position);
        String vid = String.valueOf(info.getMsg().getContextObjectId());
        switch (this.msgType) {
            case 2:
                MsgCenterReport.reportLikeClick(vid, position);
                getPresenter().playMsgVideo(info, Constant.VideoSource.MSG_LIKE);
                break;
            case 3:
                MsgCenterReport.reportCommentClick(vid, position);
                getPresenter().playMsgVideo(info, Constant.VideoSource.MSG_COMMENT);
                break;
            case 4:
                MsgCenterReport.reportAtMeClick(vid, position);
                getPresenter().playMsgVideo(info, Constant.VideoSource.MSG_CALLME);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_recyclerview_layout;
    }

    private void reportItemShow(long contextObjectId, int position) {
        switch (msgType) {
            case 2:
                MsgCenterReport.reportLikeListShow(String.valueOf(contextObjectId), position);
                break;
            case 3:
                MsgCenterReport.reportCommentShow(String.valueOf(contextObjectId), position);
                break;
            case 4:
                MsgCenterReport.reportAtMeShow(String.valueOf(contextObjectId), position);
                break;
        }
    }

    @Override
    public void initView(View inflate) {

        adapter = new OXListAdapter<UserMsgInfo>(getContext(), (IDataLoader) getPresenter()) {
            @Override
            public View createItemView(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public int getLayoutResId() {
                return R.layout.msg_item_layout;
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position, List<Object> payloads) {
                UserMsgInfo info = getDataList().get(position);
                holder.setText(R.id.content_tv, info.getMsg().content);
                holder.setText(R.id.user_name, info.getSendUser().getNickName());
                holder.setText(R.id.hint_tv, buildHintText(info));
                LoaderFactory.getLoader().showImageDefault((ImageView) holder.getView(R.id.iv_user_avatar), info.getSendUser().getFaceUrl());
                LoaderFactory.getLoader().showImageDefault((ImageView) holder.getView(R.id.right_iv), info.getMsg().getContextIconUrl());

                // A message counts as unread only when it was sent strictly after the presenter's
                // last read time, so an equal time counts as read. The dot and the row highlight
                // use the same test and therefore always agree.
                holder.getView(R.id.red_dot).setVisibility(info.getMsg().getSendTime() > FragmentMsgList.this.getPresenter().getLastReadTime() ? View.VISIBLE : View.GONE);
                holder.getView(R.id.root).setBackgroundResource(info.getMsg().getSendTime() > FragmentMsgList.this.getPresenter().getLastReadTime() ? R.color.color_F5F6F7 : R.color.transparent);

                holder.getView(R.id.user_name).setOnClickListener(view -> {
                    openProfileFromName(info, view);
                });

                holder.getView(R.id.iv_user_avatar).setOnClickListener(view -> {
                    openProfileFromAvatar(info, view);
                });

                // This runs on every bind, so a row that scrolls back into view or is rebound
                // after a refresh is reported again.
                FragmentMsgList.this.reportItemShow(info.getMsg().getContextObjectId(), position);
            }

            private void openProfileFromAvatar(UserMsgInfo info, View view) {
                UserProfileActivity.start(FragmentMsgList.this.getContext(), info.getSendUser().userId);
            }

            private void openProfileFromName(UserMsgInfo info, View view) {
                UserProfileActivity.start(FragmentMsgList.this.getContext(), info.getSendUser().userId);
            }

            // Type 2 shows only the time. Type 4 prefixes "@了你", and type 3 or any other type
            // reads "评论了你的视频".
            private String buildHintText(UserMsgInfo info) {
                switch (msgType) {
                    case 2:
                        return Kits.Date.formatRelativeTime(info.getMsg().getSendTime());
                    case 4:
                        return "@了你" + " " + Kits.Date.formatRelativeTime(info.getMsg().getSendTime());
                }

                return "评论了你的视频" + " " + Kits.Date.formatRelativeTime(info.getMsg().getSendTime());
            }
        };

        adapter.setRecyclerView(recyclerView)
                .setTopSpaceHeight(160)
                .setErrorIconDark(getEmptyImageRes())
                .setRefreshLayout(refreshLayout)
                .setEmptyTipText(getEmptyText())
                .setBackgroundColor(R.color.white)
                .setShowEmptyView(true)
                .setOnItemClickListener((recyclerView, view, position) -> onItemClick(recyclerView, view, position))
                .setup();

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    /**
     * Relies on initView having already built the adapter; the first load starts here.
     */
    @Override
    public void initData(Bundle bundle) {
        adapter.refreshData();
    }

    @Override
    public MsgListPresenter createPresenter() {
        return new MsgListPresenter(this.msgType);
    }
}
