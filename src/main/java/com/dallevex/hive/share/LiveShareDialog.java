/*
 * Builds a bottom sheet for a live room that offers share targets, a report entry and the room's
 * stream line and bit-rate choices. setupContent reads the arguments written by newInstance, fills
 * two horizontal lists through RecyclerViewHelper and adds option chips to two FlowLayouts. Share
 * and report taps go through onShareItemSelected, which also logs an analytics event. Line and
 * bit-rate taps hand a key and value to the caller's callback and dismiss the sheet. The caller
 * later reports the outcome through onOptionsResult, which reopens the click guard and moves the
 * chip highlight, while createShareDelegate fills the ids that reportShareClick sends.
 */
package com.dallevex.hive.share;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.MultiStreamInfo;
import com.duowan.huyahive.StreamInfo;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.ui.recyclerview.decoration.OffsetDecoration;
import com.synolix.ox.ui.widget.FlowLayout;
import com.synolix.ox.utils.ACallbackPQ;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.util.Constant;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveShareDialog extends BaseShareDialog {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.flow_coderate)
    FlowLayout coderateFlow;
    @BindView(R.id.flow_line)
    FlowLayout lineFlow;

    @BindView(R.id.recyclerview1)
    RecyclerView mRecyclerViewBottom;

    private LivingInfo livingInfo;
    private Constant.LiveSource liveSource;
    /**
     * Bit rate and line index the player is currently using; chips whose tag equals these start
     * selected, and updateOptionSelection keeps them in step after a successful change.
     */
    private int selectedCoderate;
    private int selectedLineIndex;

    /**
     * Filled by createShareDelegate and sent by reportShareClick; they stay 0 until that method
     * has run for a live room with a notice, so a click logged before then reports zeros.
     */
    private long presenterUid;
    private long roomId;
    private long gameId;

    private RecyclerViewHelper topHelper;
    private RecyclerViewHelper bottomHelper;

    /**
     * Receives the keys "lineindex", "coderate" or "report" with their values; while it is null,
     * line and bit-rate chips and the report entry do nothing.
     */
    private ACallbackPQ<String, Integer> callback;
    /**
     * Lets only the first line or bit-rate tap reach the callback until onOptionsResult clears it;
     * volatile because that reset may arrive on another thread.
     */
    private volatile boolean hasClicked = false;

    public LiveShareDialog() {
    }

    @Override
    protected void setupContent(View contentRoot) {
        // These keys must match the ones newInstance writes; a missing int argument reads as 0.
        Bundle bundle = getArguments();
        if (null != bundle) {
            livingInfo = bundle.getParcelable("LIVE_INFO");
            liveSource = (Constant.LiveSource) bundle.getSerializable("SOURCE");
            selectedCoderate = bundle.getInt("coderate");
            selectedLineIndex = bundle.getInt("lineIndex");
        }
        if (null == livingInfo) {
            dismiss();
        }

        topHelper = new RecyclerViewHelper<ShareItem>() {

            @Override
            public void loadData(int PageIndex, IDataLoadedListener<ShareItem> callback) {
                // Only page 1 yields data, the list built from installed apps; any other page
                // index returns without calling the listener.
                if (PageIndex == 1) {
                    callback.onDataRefreshed(PageIndex, buildShareItems());
                }
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, final int pos, List payload) {
                final ShareItem item = getDataList().get(pos);
                holder.setText(R.id.tv_share_title, item.label);
                holder.setImageResource(R.id.iv_share_item, item.iconRes);
                // The item is captured on each bind, so a recycled holder routes the tap for the
                // item it now shows, not an earlier one.
                holder.itemView.setOnClickListener(v -> LiveShareDialog.this.onShareItemSelected(item, pos));
            }

            @Override
            @NonNull
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                final Context context = parent.getContext();
                View rootView = LayoutInflater.from(context)
                        .inflate(R.layout.view_share_item_layout, parent, false);
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new OXBaseViewHolder(rootView);
            }
        };
        LinearLayoutManager layoutManager=new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        OffsetDecoration decoration =new OffsetDecoration();
        decoration.setSpacingEdges(Kits.Dimens.dpToPx(20f),Kits.Dimens.dpToPx(20f),0);
        mRecyclerView.addItemDecoration(decoration);

        topHelper
                .setRecyclerView(mRecyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setLoadMoreDisabled(true)
                .setup();
        topHelper.refreshData();

        bottomHelper = new RecyclerViewHelper<ShareItem>() {

            @Override
            public void loadData(int PageIndex, IDataLoadedListener<ShareItem> callback) {
                if (PageIndex == 1) {
                    // The bottom row holds just the report entry; its icon resource is what
                    // handleShareItem and getShareChannelName test to recognise it.
                    ArrayList<ShareItem> reportItems=new ArrayList<>();
                    ShareItem reportItem=new ShareItem();
                    reportItem.label="举报";
                    reportItem.iconRes=R.drawable.ic_share_report;
                    reportItems.add(reportItem);
                    callback.onDataRefreshed(PageIndex,reportItems);
                }
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, final int pos, List payload) {
                final ShareItem item = getDataList().get(pos);
                holder.setText(R.id.tv_share_title, item.label);
                holder.setImageResource(R.id.iv_share_item, item.iconRes);
                // Uses the same click path as the top row, so the report entry also passes through
                // onShareItemSelected and is logged as "report".
                holder.itemView.setOnClickListener(v -> LiveShareDialog.this.onShareItemSelected(item, pos));
            }

            @Override
            @NonNull
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                final Context context = parent.getContext();
                View rootView = LayoutInflater.from(context)
                        .inflate(R.layout.view_share_item_layout, parent, false);
                rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                return new OXBaseViewHolder(rootView);
            }
        };
        LinearLayoutManager bottomLayoutManager=new LinearLayoutManager(getContext());
        bottomLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRecyclerViewBottom.setLayoutManager(bottomLayoutManager);
        OffsetDecoration bottomDecoration =new OffsetDecoration();
        bottomDecoration.setSpacingEdges(Kits.Dimens.dpToPx(20f),Kits.Dimens.dpToPx(20f),0);
        mRecyclerViewBottom.addItemDecoration(bottomDecoration);

        bottomHelper
                .setRecyclerView(mRecyclerViewBottom)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setLoadMoreDisabled(true)
                .setup();
        bottomHelper.refreshData();

        populateStreamOptions();

        // The base setup runs only after both lists and all chips have been filled.
        super.setupContent(contentRoot);
    }

    /**
     * Adds one chip per usable stream line and per compatible bit-rate entry; each chip's tag
     * holds the int that updateOptionSelection later compares against.
     */
    private void populateStreamOptions() {
        if (livingInfo == null || livingInfo.getNotice() == null) {
            return;
        }
        // Bails out on a null livingInfo or a null notice, since getNotice() is dereferenced
        // straight away.
        int hPadding = Kits.Dimens.dpToPx(12f);
        ArrayList<StreamInfo> streamInfos = livingInfo.getNotice().getVStreamInfo();
        if (Kits.NonEmpty.check(streamInfos)) {
            for (final StreamInfo streamInfo : streamInfos) {
                // Lines whose mobile priority rate is -1 get no chip.
                if (streamInfo.getMobilePriorityRate() == -1) {
                    continue;
                }
                TextView tv = new TextView(getContext());
                tv.setText("线路" + streamInfo.getLineIndex());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setPadding(hPadding, 0, hPadding, 0);
                tv.setBackgroundResource(R.drawable.bg_live_line_coderate);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Kits.ColorUtil.createColorStateList(0xFFFF002B, 0xFF222222));
                // The tag is the boxed line index; updateOptionSelection casts it back to int.
                tv.setTag(streamInfo.getLineIndex());
                tv.setOnClickListener(v -> onLineOptionClick(streamInfo, v));
                tv.setSelected(streamInfo.getLineIndex() == selectedLineIndex);

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Kits.Dimens.dpToPx(28f));
                lineFlow.addView(tv, 0, lp);
            }
        }
        ArrayList<MultiStreamInfo> codeRateInfos = livingInfo.getNotice().getVMultiStreamInfo();
        if (Kits.NonEmpty.check(codeRateInfos)) {
            for (final MultiStreamInfo codeRateInfo : codeRateInfos) {
                // Only entries with compatibleFlag 0 get a chip.
                if (codeRateInfo.compatibleFlag != 0) {
                    continue;
                }
                TextView tv = new TextView(getContext());
                tv.setText(codeRateInfo.getDisplayName());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                tv.setPadding(hPadding, 0, hPadding, 0);
                tv.setBackgroundResource(R.drawable.bg_live_line_coderate);
                tv.setTextColor(Kits.ColorUtil.createColorStateList(0xFFFF002B, 0xFF222222));
                tv.setGravity(Gravity.CENTER);
                // A bit rate of 0 falls back to the room's stream setting: with getBitRate() 0 and
                // streamSettingNotice.bitRate 2000, the chip is tagged 2000 and starts selected
                // when selectedCoderate is 2000.
                int rate = codeRateInfo.getBitRate() == 0 ? livingInfo.streamSettingNotice.bitRate : codeRateInfo.getBitRate();
                tv.setOnClickListener(v -> onCoderateOptionClick(rate, v));
                tv.setTag(rate);
                tv.setSelected(rate == selectedCoderate);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Kits.Dimens.dpToPx(28f));
                coderateFlow.addView(tv, 0, lp);
            }
        }

    }

    /**
     * Sends the chosen line and dismisses at once; the highlighted chip is not changed here, only
     * after the caller confirms through onOptionsResult.
     */
    private void onLineOptionClick(StreamInfo streamInfo, View v) {
        if (callback != null && !hasClicked) {
            hasClicked = true;
            callback.accept("lineindex", streamInfo.getLineIndex());
            dismiss();
        }
    }

    /**
     * Sends the rate resolved in populateStreamOptions, so an entry whose own bit rate is 0
     * reports the room setting instead.
     */
    private void onCoderateOptionClick(int rate, View v) {
        if (callback != null && !hasClicked) {
            hasClicked = true;
            callback.accept("coderate", rate);
            dismiss();
        }
    }

    /**
     * Compares against the stored selection before overwriting it, so a FlowLayout is walked only
     * when its value changed; a new line with the same rate walks lineFlow alone.
     */
    private void updateOptionSelection(int lineIndex, int coderate) {
        if (selectedLineIndex != lineIndex) {
            for (int i = 0; i < lineFlow.getChildCount(); i++) {
                View view = lineFlow.getChildAt(i);
                // Every child carries an Integer tag from populateStreamOptions; the cast unboxes
                // it.
                view.setSelected((int) view.getTag() == lineIndex);
            }
        }
        if (selectedCoderate != coderate) {
            for (int i = 0; i < coderateFlow.getChildCount(); i++) {
                View view = coderateFlow.getChildAt(i);
                view.setSelected((int) view.getTag() == coderate);
            }
        }
        this.selectedLineIndex = lineIndex;
        this.selectedCoderate = coderate;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_live_share_dialog;
    }

    @Override
    protected ShareDelegate createShareDelegate() {

        ShareDelegate shareDelegate=new ShareDelegate();
        shareDelegate.setAction(Integer.MAX_VALUE-2)
                .setDescription("有趣好玩的视频和直播都在这里，展现更真实的自我，探索更精彩的世界，玩乐不停！");

        String title = "";

        // Ids are taken only when the presenter is live and a notice exists; otherwise they keep
        // their current values, 0 on a fresh dialog.
        if (livingInfo != null && livingInfo.simpleUser.isLive == 1 && livingInfo.notice != null) {
            presenterUid = livingInfo.notice.lPresenterUid;
            roomId = livingInfo.notice.iRoomId;
            gameId = livingInfo.notice.iGameId;
            if (livingInfo.notice.vStreamInfo != null && livingInfo.notice.vStreamInfo.size() > 0 &&
                    livingInfo.notice.vMultiStreamInfo != null && livingInfo.notice.vMultiStreamInfo.size() > 0) {
                StreamInfo stream = livingInfo.notice.vStreamInfo.get(0);
                title = livingInfo.notice.getSLiveDesc();
                // When both stream lists are non-empty, the room id becomes the first line's
                // channel id and the title comes from the live description.
                roomId = stream.channelId;
            }
        }

        // A null or empty description falls back to the default title.
        if (TextUtils.isEmpty(title))
            title = "【示例应用】精彩视频，刷到飞起";

        StringBuilder stringBuilder = new StringBuilder();
        // Debug builds point the link at the development host.
        if (OXBaseApplication.getInstance().isDebugMode())
            stringBuilder.append("https://static-dev.example/h5/share.html?");
        else
            stringBuilder.append("https://m.example/share.html?");
        // The link carries vtype=1 and the presenter uid; with no live notice the uid is still 0,
        // giving vid=0.
        stringBuilder.append("vtype=").append(1).append("&").append("vid=").append(presenterUid);
        // The payload is the notice's capture URL when a notice exists, else null.
        String payload = livingInfo != null && livingInfo.notice != null ? livingInfo.notice.sVideoCaptureUrl : null;

        shareDelegate.setTitle(title)
                .setUrl(stringBuilder.toString())
                .setContentId(presenterUid)
                .setPayload(payload)
                .setSourceType(2);

        return shareDelegate;
    }

    @Override
    protected void handleShareItem(ShareItem shareItem, int pos) {
        // Only the report entry is handled here, recognised by its icon; it passes key "report"
        // with value 0 to the callback.
        if (shareItem.iconRes == R.drawable.ic_share_report) {
            if (callback != null) {
                callback.accept("report", 0);
            }
        }
    }

    /**
     * Maps an item to the analytics button name; the report entry is matched by icon first, and a
     * type with no case yields an empty string.
     */
    private String getShareChannelName(ShareItem shareItem) {
        String shareChannel = "";
        if (shareItem.iconRes == R.drawable.ic_share_report) {
            shareChannel = "report";
        } else {
            switch (shareItem.type) {
                case 1:
                    shareChannel = "qq";
                    break;
                case 2:
                    shareChannel = "wechat";
                    break;
                case 8:
                    shareChannel = "wechat_moments";
                    break;
                case 7:
                    shareChannel = "qq_zone";
                    break;
                case 5:
                    shareChannel = "weibo";
                    break;
                case 3:
                    shareChannel = "copy_url";
                    break;
            }
        }
        return shareChannel;
    }

    @Override
    protected void onShareItemSelected(ShareItem shareItem, int pos) {
        // Base handling runs before the click is logged.
        super.onShareItemSelected(shareItem, pos);
        String shareChannel = getShareChannelName(shareItem);
        reportShareClick(shareChannel);
    }

    /**
     * Adds items only for apps UMShareAPI reports as installed, two each for the first two checks
     * and one for the third, then the copy item, which is always present and last; with only QQ
     * installed the types are 1, 7, 3.
     */
    protected List<ShareItem> buildShareItems() {
        List<ShareItem> shareItems = new ArrayList<>();
        UMShareAPI umShareAPI = UMShareAPI.get(getContext());
        if (umShareAPI.isInstall(getActivity(), SHARE_MEDIA.WEIXIN)) {
            shareItems.add(createShareItem(2));
            shareItems.add(createShareItem(8));
        }
        if (umShareAPI.isInstall(getActivity(), SHARE_MEDIA.QQ)) {
            shareItems.add(createShareItem(1));
            shareItems.add(createShareItem(7));
        }
        if (umShareAPI.isInstall(getActivity(), SHARE_MEDIA.SINA)) {
            shareItems.add(createShareItem(5));
        }
        umShareAPI.release();
        shareItems.add(createShareItem(3));
        return shareItems;
    }

    /**
     * Packs the arguments setupContent reads, so dialogs built here always carry matching keys.
     */
    public static LiveShareDialog newInstance(LivingInfo info, Constant.LiveSource source, int lineIndex, int coderate) {
        LiveShareDialog shareDialog = new LiveShareDialog();
        Bundle args = new Bundle();
        args.putSerializable("SOURCE", source);
        args.putParcelable("LIVE_INFO", info);
        args.putInt("lineIndex", lineIndex);
        args.putInt("coderate", coderate);
        shareDialog.setArguments(args);
        return shareDialog;
    }

    private void reportShareClick(String button_name) {
        HashMap<String, String> params = new HashMap<>();
        params.put("poster_uid", presenterUid + "");
        params.put("game_id", gameId + "");
        params.put("room_id", roomId + "");
        params.put("button_name", button_name);
        String sourceEnter = "";
        // HOME_LIVE selects one entry label; any other source, null included, selects the other.
        if (liveSource != null && liveSource == Constant.LiveSource.HOME_LIVE) {
            sourceEnter = "放映厅";
        } else {
            sourceEnter = "直播间";
        }
        ReportUtil.reportWithProps("click/share_option", "点击分享弹框按钮", sourceEnter, "分享弹框", params);
    }

    @Override
    public void onCloseClick(View v) {
        // Close taps are logged with button name "close" after the base close handling.
        super.onCloseClick(v);
        reportShareClick("close");
    }

    /**
     * Must be set before the user taps an option, since taps made while it is null are dropped
     * without starting a change.
     */
    public void setCallback(ACallbackPQ<String, Integer> callback) {
        this.callback = callback;
    }

    /**
     * hasClicked is cleared whether or not the change succeeded, so the user can pick again. The
     * selection update is posted to the main looper, so this may be called from any thread; it is
     * skipped when the sheet's views are no longer bound by then.
     */
    public void onOptionsResult(boolean succ, int coderate, int line) {
        this.hasClicked = false;
        if (succ) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (lineFlow != null) updateOptionSelection(line, coderate);
            });
        }
    }
}
