/*
 * Bottom sheet of share targets and feed actions for one video feed. newInstance packs the feed,
 * its list index and a source label into arguments, and setupContent reads them back, dismissing
 * at once when the feed is missing. It then fills two horizontal lists: installed share platforms
 * plus copy link on top, and below, delete for the poster's own feed or uninterested and report
 * for anyone else's. Every selection goes through onShareItemSelected, which defers to
 * BaseShareDialog and then logs a click event. handleShareItem forwards the action items to
 * ShareItemClickCallback, and createShareDelegate sets up a mini program type ShareDelegate with
 * the video link and cover.
 */
package com.dallevex.hive.share;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.VideoInfo;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.ui.recyclerview.decoration.OffsetDecoration;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VideoShareDialog extends BaseShareDialog {
    /**
     * Must be set through setClickCallback before an action item can be chosen, because
     * handleShareItem calls it without a null check.
     */
    public interface ShareItemClickCallback {
        void onReport();
        void onUninterested();
        void onDelete();
    }

    //======================================================================================================================
//  组件
//======================================================================================================================
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.recyclerview1)
    RecyclerView mRecyclerViewBottom;

    private ShareItemClickCallback clickCallback;
    private RecyclerViewHelper platformHelper;
    private RecyclerViewHelper actionHelper;
    private FeedInfo feed;
    /**
     * The feed's position in its list, sent as indexpos in the click report.
     */
    private int index;
    /**
     * Decides which page labels reportShareClick uses.
     */
    private String source;
    /**
     * The feed goes in as a Serializable under FEED_INFO and is read back under the same key in
     * setupContent, as are INDEX and SRC.
     */
    public static VideoShareDialog newInstance(FeedInfo feed, int index, String src) {
        VideoShareDialog dialog = new VideoShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("FEED_INFO", feed);
        args.putInt("INDEX", index);
        args.putString("SRC", src);
        dialog.setArguments(args);
        return dialog;
    }

    //======================================================================================================================
//  初始化
//======================================================================================================================
    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_video_share_dialog;
    }

    @Override
    protected void setupContent(View contentView) {
        Bundle args = getArguments();
        if(args != null){
            feed = (FeedInfo)args.getSerializable("FEED_INFO");
            index = args.getInt("INDEX");
            source = args.getString("SRC");
        }

        // Dismissing before the lists are built means a missing feed never reaches
        // createShareDelegate or the report code, which both read feed.
        if(feed == null) {
            dismiss();
            return;
        }

        // 分享平台
        platformHelper = new RecyclerViewHelper<ShareItem>(){
            @Override
            public void loadData(int offset, IDataLoadedListener<ShareItem> dataLoadedListener) {
                // Loads all its items in one go when offset is 1; any other offset adds nothing,
                // and load more is turned off below.
                if(offset == 1){
                    dataLoadedListener.onDataRefreshed(offset, getShareItems());
                }
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, final int position, List payloads) {
                final ShareItem item = getDataList().get(position);
                holder.setText(R.id.tv_share_title, item.label);
                holder.setImageResource(R.id.iv_share_item, item.iconRes);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position bound here is passed on to onShareItemSelected together
                        // with the item.
                        onShareItemSelected(item, position);
                    }
                });
            }
            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_share_item_layout, parent, false);
                // The layout params are replaced with wrap content on both axes, so each item
                // takes only the width it needs in the horizontal row.
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new OXBaseViewHolder(itemView);
            }
        };

        OffsetDecoration deco = new OffsetDecoration();
        // The same 20dp spacing is used for both lists, and the third spacing argument is 0.
        int interval = Kits.Dimens.dpToPx(20);
        deco.setSpacingEdges(interval, interval, 0);
        mRecyclerView.addItemDecoration(deco);
        LinearLayoutManager layoutManager =  new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        platformHelper.setRecyclerView(mRecyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setLoadMoreDisabled(true)
                .setup();
        platformHelper.refreshData();

        // 分享操作
        actionHelper = new RecyclerViewHelper<ShareItem>(){
            @Override
            public void loadData(int offset, IDataLoadedListener<ShareItem> dataLoadedListener) {
                if(offset == 1){
                    List<ShareItem> items = new ArrayList<>();
                    // Compares the feed's poster with the signed-in user. The poster sees only
                    // delete, while anyone else sees uninterested followed by report.
                    long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
                    ShareItem item;
                    if(feed.getSimpleUser().userId == uid){
                        item = new ShareItem();
                        item.label = "删除";
                        item.iconRes = R.drawable.ic_share_delete;
                        items.add(item);
                    }else{
                        item = new ShareItem();
                        item.label = "不感兴趣";
                        item.iconRes = R.drawable.ic_share_unlike;
                        items.add(item);
                        item = new ShareItem();
                        item.label = "举报";
                        item.iconRes = R.drawable.ic_share_report;
                        items.add(item);
                    }
                    dataLoadedListener.onDataRefreshed(offset, items);
                }
            }

            private void onItemClick(final ShareItem item, final int position, final View v) {
                onShareItemSelected(item, position);
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, final int position, List payloads) {
                final ShareItem item = getDataList().get(position);
                holder.setText(R.id.tv_share_title, item.label);
                holder.setImageResource(R.id.iv_share_item, item.iconRes);
                // Clicks follow the same path as the platform list, through onShareItemSelected.
                holder.itemView.setOnClickListener(v -> onItemClick(item, position, v));
            }
            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_share_item_layout, parent, false);
                itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new OXBaseViewHolder(itemView);
            }
        };
        LinearLayoutManager layoutManager1 =  new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewBottom.setLayoutManager(layoutManager1);
        OffsetDecoration deco2 = new OffsetDecoration();
        int interval2 = Kits.Dimens.dpToPx(20);
        deco2.setSpacingEdges(interval2, interval2, 0);
        mRecyclerViewBottom.addItemDecoration(deco2);
        actionHelper.setRecyclerView(mRecyclerViewBottom)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setLoadMoreDisabled(true)
                .setup();
        actionHelper.refreshData();
        // The base class setup runs only after both lists have been built.
        super.setupContent(contentView);
    }

    /**
     * Action items are recognized by their icon, because the items built in loadData set only a
     * label and an icon. Platform items are matched on type, so PLATFORM_WX_FAV gives
     * "wechat_moments", and anything unmatched gives an empty string.
     */
    private String getShareTypeKey(ShareItem item){
        String shareType = "";
        if(item.iconRes == R.drawable.ic_share_delete){
            shareType = "delete";
        }else if(item.iconRes == R.drawable.ic_share_unlike){
            shareType = "uninterested";
        }else if(item.iconRes == R.drawable.ic_share_report){
            shareType = "report";
        }else{
            if(item.type == ShareDelegate.PLATFORM_WX){
                shareType = "wechat";
            }else if(item.type == ShareDelegate.PLATFORM_QQ){
                shareType = "qq";
            }else if(item.type == ShareDelegate.PLATFORM_QQ_ZONE){
                shareType = "qq_zone";
            }else if(item.type == ShareDelegate.PLATFORM_WX_FAV){
                shareType = "wechat_moments";
            }else if(item.type == ShareDelegate.PLATFORM_WB){
                shareType = "weibo";
            }else if(item.type == ShareDelegate.PLATFORM_LINK){
                shareType = "copy_url";
            }
        }
        return shareType;
    }

    @Override
    protected ShareDelegate createShareDelegate() {
        // The custom cover wins over the default cover whenever it is non-empty.
        VideoInfo video = feed.getVideo();
        String imgUrl = TextUtils.isEmpty(feed.customCoverUrl) ? feed.coverImageUrl : feed.customCoverUrl;
        StringBuilder buffer = new StringBuilder();
        // Debug builds point at a test share page and release builds at the live one; both end
        // with "?", so the query below and the later "&shareNo=" appended by ShareDelegate stay
        // well formed.
        if(OXBaseApplication.getInstance().isDebugMode()) {
            // 测试
            buffer.append("https://dev-static.example/h5/share.html?");
        } else {
            // 正式
            buffer.append("https://m.app.example/share.html?");
        }
        // For a feed with id 42, the query becomes "vtype=0&vid=42".
        buffer.append("vtype=0&")
                .append("vid=").append(feed.id);
        // The cover URL string is passed as payload, so a web share uses it as a URL thumbnail.
        // contentId and sourceType 1 are what ShareDelegate sends when it requests a shareNo, and
        // an empty feed title falls back to a fixed title.
        return new ShareDelegate().setAction(ShareDelegate.SHARE_TYPE_MINIPROGRAM)
                .setUrl(buffer.toString())
                .setPayload(imgUrl)
                .setContentId(video.vid)
                .setSourceType(1)
                .setTitle(TextUtils.isEmpty(feed.title) ? "【示例App】精彩视频，刷到飞起" : feed.title)
                .setDescription("有趣好玩的视频和直播都在这里，展现更真实的自我，探索更精彩的世界，玩乐不停！");
    }

    @Override
    protected void handleShareItem(ShareItem item, int pos){
        // Only the three action items are handled here, again matched by icon; platform items do
        // nothing in this method.
        if(item.iconRes == R.drawable.ic_share_delete){
            clickCallback.onDelete();
        }else if(item.iconRes == R.drawable.ic_share_unlike){
            clickCallback.onUninterested();
        }else if(item.iconRes == R.drawable.ic_share_report){
            clickCallback.onReport();
        }
    }

    // 分享埋点
    @Override
    protected void onShareItemSelected(ShareItem item, int pos) {
        // The base handling runs first, and the click is reported after it with the key from
        // getShareTypeKey.
        super.onShareItemSelected(item, pos);
        reportShareClick(getShareTypeKey(item));
    }

    private void reportShareClick(String buttonName){
        // Each report carries the video id, poster id, trace id, list position and the button key.
        HashMap<String, String> map = new HashMap<>();
        map.put("vid", feed.video.vid + "");
        map.put("poster_uid", feed.simpleUser.userId + "");
        map.put("traceid", feed.video.traceId);
        map.put("indexpos", index + "");
        map.put("button_name", buttonName);
        // The source label picks the page labels: the home feed's recommended tab ("推荐"), its
        // subscribed tab ("订阅"), or the video detail page for any other value, including null.
        if ("推荐".equals(source)) {
            ReportUtil.reportWithProps("click/share_option", "点击分享弹框按钮", "首页", "推荐/分享弹框", map);
        }else if ("订阅".equals(source)) {
            ReportUtil.reportWithProps("click/share_option", "点击分享弹框按钮", "首页", "订阅/分享弹框", map);
        }else {
            ReportUtil.reportWithProps("click/share_option", "点击分享弹框按钮", "视频详情页", "分享弹框", map);
        }
    }

    @Override
    public void onCloseClick(View view) {
        super.onCloseClick(view);
        // Closing the dialog is reported as the button "close", after the base close handling.
        reportShareClick("close");
    }

    /**
     * 构建平台
     */
    protected List<ShareItem> getShareItems() {
        // Platforms appear in a fixed order, WX, WX_FAV, QQ, QQ_ZONE and WB, and each pair or
        // single is added only when its client is installed. Copy link is always added last, so
        // with only QQ installed the list is QQ, QQ_ZONE, copy link. The SDK instance is released
        // once the checks are done.
        List<ShareItem> shareLinkChannels = new ArrayList<>();
        UMShareAPI umShareAPI = UMShareAPI.get(getContext());
        // 微信
        if(umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            ShareItem item =createShareItem(ShareDelegate.PLATFORM_WX);
            shareLinkChannels.add(item);
            item =createShareItem(ShareDelegate.PLATFORM_WX_FAV);
            shareLinkChannels.add(item);
        }
        // qq
        if(umShareAPI.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
            ShareItem item =createShareItem(ShareDelegate.PLATFORM_QQ);
            shareLinkChannels.add(item);
            item =createShareItem(ShareDelegate.PLATFORM_QQ_ZONE);
            shareLinkChannels.add(item);
        }
        if(umShareAPI.isInstall(getActivity(), SHARE_MEDIA.SINA)) {
            ShareItem item =createShareItem(ShareDelegate.PLATFORM_WB);
            shareLinkChannels.add(item);
        }
        // 复制链接
        ShareItem saveImage = createShareItem(ShareDelegate.PLATFORM_LINK);
        shareLinkChannels.add(saveImage);

        umShareAPI.release();
        return shareLinkChannels;
    }

    public void setClickCallback(ShareItemClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }
}
