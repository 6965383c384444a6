/*
 * Bottom dialog that lists live rooms from MoreMoviePresenter in a paged vertical list and opens
 * the tapped room in HiveLiveActivity. The adapter asks the presenter for each page and binds
 * LivingInfo rows to MoreMovieViewHolder. Every bind reports a show event and every tap a click
 * event, using the page and location names given to show, or defaults. A tap reports, opens the
 * room with all loaded rooms and the presenter's cursor, then calls the optional after-click
 * listener. The audience shuffler's schedule runs only while the dialog is resumed.
 */
package com.dallevex.hive.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.LoadingMoreView;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.ui.AudienceShuffler;
import com.dallevex.hive.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class MoreMovieDialog extends FragmentDialog<MoreMoviePresenter> {
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_container)
    RecyclerView mRecyclerView;
    /**
     * Created in setupContent; until then getLivingInfos returns null and initData does nothing.
     */
    private MultiStyleAdapter adapter;
    /**
     * Page and location names may be null; the report methods then use their default names.
     */
    private String pageName;
    private String locationName;
    /**
     * Called after the room has been opened; exceptions it throws are caught and printed.
     */
    private View.OnClickListener itemClickListener;

    /**
     * Keeps only LivingInfo rows, in adapter order, so loading and other non-room rows are
     * dropped.
     */
    private List<LivingInfo> getLivingInfos() {
        // 获取data列表
        if (adapter != null) {
            List<LivingInfo> livingInfos = new ArrayList<>();
            for (DataWrapper dataWrapper : adapter.getDataList()) {
                if (dataWrapper != null && dataWrapper.data instanceof LivingInfo) {
                    livingInfos.add((LivingInfo) dataWrapper.data);
                }
            }
            return livingInfos;
        }
        return null;
    }

    private void setupAdapterDelegate(MultiStyleAdapter adapter) {
        if (adapter == null) return;

        adapter.registerDelegate(1, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
                View view = LayoutInflater.from(MoreMovieDialog.this.getContext()).inflate(R.layout.item_movie, parent, false);
                return new MoreMovieViewHolder(view);
            }

            @Override
            protected void bindItem(@NonNull List<DataWrapper> items, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
                DataWrapper wrapper = items.get(position);
                if (wrapper == null) return;
                if (wrapper.data instanceof LivingInfo && holder instanceof MoreMovieViewHolder) {
                    final LivingInfo livingInfo = (LivingInfo) wrapper.data;
                    // A show event fires on every bind, so a row scrolled back into view is
                    // reported again.
                    reportItemShow(livingInfo, position);
                    ((MoreMovieViewHolder) holder).bindItem(livingInfo, position);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // position is the one captured at bind time and becomes the reported
                            // index.
                            onItemClicked(v, livingInfo, position);
                        }
                    });
                }
            }
        });

    }

    private void openLiveRoom(LivingInfo item) {
        List<LivingInfo> list = getLivingInfos();
        // The room opens only if the item is among the loaded rows; the list and the presenter's
        // cursor are handed to the live activity.
        if (list != null && list.contains(item)) {
            FragmentLiveListParams params = new FragmentLiveListParams(list, item, Constant.LiveSource.MORE_MOVIE);
            if (getPresenter() != null) {
                params.setCursor(getPresenter().getCursor());
            }
            OXBaseActivity.launchActivityWithObject(getContext(), HiveLiveActivity.class, params);
        }
    }

    private void invokeItemClickListener(View v) {
        if (itemClickListener != null) {
            try {
                itemClickListener.onClick(v);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showNoMoreTip(LoadingMoreView view) {
        if (view == null) return;

        TextView tip = (TextView) view.getView(R.id.tip);
        // The text check means the 12 dp margins are applied only the first time a footer view
        // attaches, not on every re-attach.
        if (tip != null && !TextUtils.equals(tip.getText(), "刷到底了")) {
            tip.setText("刷到底了");
            if (view.itemView.getLayoutParams() instanceof RecyclerView.LayoutParams) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.itemView.getLayoutParams();
                params.bottomMargin = params.topMargin = Kits.Dimens.dpToPx(12);
                view.itemView.setLayoutParams(params);
            }
        }
    }

    private void onItemClicked(View v, LivingInfo item, int lis) {
        reportItemClick(item, lis);
        openLiveRoom(item);
        invokeItemClickListener(v);

    }

    /**
     * The location gets /index<pos> appended; for example a null location at position 3 becomes
     * the default location followed by /index3.
     */
    private void reportItemClick(LivingInfo item, int pos) {
        String tempPage = pageName;
        String tempLocation = locationName;
        if (tempPage == null) tempPage = "首页";
        if (tempLocation == null) tempLocation = "主播陪看弹窗";
        tempLocation += "/index" + pos;
        Map<String, String> trackParams = new HashMap<>();
        trackParams.put("poster_uid", "" + item.simpleUser.userId);
        trackParams.put("game_id", item.notice != null ? "" + item.notice.iGameId : "");
        trackParams.put("room_id", item.notice != null ? "" + item.notice.iRoomId : "");
        trackParams.put("indexpos", String.valueOf(pos));
        ReportUtil.reportWithProps("click/live", "点击直播间卡片", tempPage, tempLocation, trackParams);
    }

    /**
     * Same fields and defaults as reportItemClick, sent as a show event.
     */
    private void reportItemShow(LivingInfo item, int pos) {
        String tempPage = pageName;
        String tempLocation = locationName;
        if (tempPage == null) tempPage = "首页";
        if (tempLocation == null) tempLocation = "主播陪看弹窗";
        tempLocation += "/index" + pos;
        Map<String, String> trackParams = new HashMap<>();
        trackParams.put("poster_uid", "" + item.simpleUser.userId);
        trackParams.put("game_id", item.notice != null ? "" + item.notice.iGameId : "");
        trackParams.put("room_id", item.notice != null ? "" + item.notice.iRoomId : "");
        trackParams.put("indexpos", String.valueOf(pos));
        ReportUtil.reportWithProps("show/live", "曝光直播间卡片", tempPage, tempLocation, trackParams);
    }

    public static void show(FragmentActivity activity, String pageName, String locationName) {
        showWithListener(activity, pageName, locationName, null);
    }

    /**
     * Page info and listener are set before showFromBottom, so they are in place before any row
     * binds.
     */
    public static void showWithListener(FragmentActivity activity, String pageName, String locationName, View.OnClickListener listener) {
        MoreMovieDialog dialog = new MoreMovieDialog();
        dialog.setPageInfo(pageName, locationName);
        dialog.setAfterItemClickListener(listener);
        dialog.showFromBottom(activity);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_movie_dialog;
    }

    @Override
    protected void setupContent(View root) {
        super.setupContent(root);

        // Sheet height scales with screen height at 565/812; multiplying before dividing keeps
        // integer precision, e.g. a 1624 px screen gives 1130 px.
        contentView2.getLayoutParams().height = 565 * Kits.Dimens.getMetricsHeight() / 812;
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Every page load goes through the presenter; with no presenter the load listener is never
        // called.
        adapter = new MultiStyleAdapter(getContext(), new IDataLoader() {
            @Override
            public void load(int pageIndex, RecyclerViewHelper.IDataLoadedListener listener) {
                if (getPresenter() != null) {
                    getPresenter().loadPage(pageIndex, listener);
                }
            }
        }) {
            @Override
            public void onViewAttachedToWindow(@NonNull OXBaseViewHolder holder) {
                super.onViewAttachedToWindow(holder);
                if (holder instanceof LoadingMoreView) {
                    showNoMoreTip((LoadingMoreView) holder);
                }
            }
        };
        setupAdapterDelegate(adapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        adapter.setRecyclerView(mRecyclerView).setTopSpaceHeight(60).setErrorIconDark(R.drawable.ox_icon_net_error).setup();
    }

    @Override
    public MoreMoviePresenter createPresenter() {
        return new MoreMoviePresenter();
    }

    public void setPageInfo(String pageName, String locationName) {
        this.pageName = pageName;
        this.locationName = locationName;
    }

    @OnClick(R.id.iv_close)
    public void onCloseClick(View view) {
        dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        Timber.tag("MoreMovieDialog").d("onPause");
        AudienceShuffler.getInstance(getContext()).stopSchedule();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag("MoreMovieDialog").d("onResume");
        AudienceShuffler.getInstance(getContext()).startSchedule();
    }

    public void setAfterItemClickListener(View.OnClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void initData(Bundle arguments) {
        // Triggers the first load through the presenter, and does nothing if the content has not
        // been set up yet.
        if (adapter != null) {
            adapter.refreshData();
        }
    }
}
