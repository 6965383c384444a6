/*
 * Home feed of live previews shown in a vertical pager and fed by FragmentLiveListPresenter
 * through an OXListAdapter. Each page is a HivePreviewLiveMovieView. pageViews maps bound
 * positions to views so pager and lifecycle callbacks can refresh, stop, pause and resume the
 * selected preview, which currentPosition tracks (-1 when none). Entering a room builds list-mode
 * params from the whole adapter list and starts HiveLiveActivity, which then pages through the
 * same entries.
 */
package com.dallevex.hive.live;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.OXListAdapter;
import com.dallevex.hive.R;
import com.dallevex.hive.ui.OnPagerListener;
import com.dallevex.hive.ui.PagerLayoutManager;
import com.dallevex.hive.util.AppConfig;
import com.dallevex.hive.util.Constant;

import java.util.HashMap;
import java.util.List;

public class FragmentPreviewLiveList extends OXBaseFragment<FragmentLiveListPresenter> implements EnterLiveRoomInterface {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private OXListAdapter<LivingInfo> adapter;
    private final HashMap<Integer, HivePreviewLiveView> pageViews = new HashMap<>();

    private int currentPosition = -1;

    /**
     * The position is stored even while not resumed, so onResume can find the view later; refresh
     * runs only while the fragment is resumed.
     */
    private void selectPage(int position) {
        this.currentPosition = position;
        if (!isResumed()) {
            return;
        }
        HivePreviewLiveView liveView = pageViews.get(position);
        if (liveView != null) {
            liveView.refresh();
        }
    }

    @Override
    public FragmentLiveListPresenter createPresenter() {
        return new FragmentLiveListPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    /**
     * Releases every view bound so far and empties the map; onDestroy calls it.
     */
    public void releaseViews() {
        for (HivePreviewLiveView liveView:pageViews.values()) {
             liveView.release();
        }
        pageViews.clear();
    }

    @Override
    public void onEnterLiveRoom(LivingInfo livingInfo) {
        List<LivingInfo> livingInfoList = adapter.getDataList();
        if (livingInfoList != null && livingInfoList.contains(livingInfo)) {
            FragmentLiveListParams params = new FragmentLiveListParams(livingInfoList, livingInfo, Constant.LiveSource.HOME_LIVE);
            HiveLiveActivity.launchLiveRoom(getContext(), params);
        }
    }

    @Override
    public void initView(View view) {

        AppConfig.getInitConfig();
        PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("FragmentPreviewLiveList", "onPageRelease position " + position);
                // Releasing the selected page clears currentPosition, so coming back to it counts
                // as a new selection.
                if (currentPosition == position) {
                    currentPosition = -1;
                }
                HivePreviewLiveView liveView = pageViews.get(position);
                if (liveView != null) {
                    liveView.stopPlayer();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("FragmentPreviewLiveList", "onPageSelected position " + position);
                if (currentPosition == position) {
                    return;
                }
                // 播放当前页
                selectPage(position);
            }
        });

        // The presenter also acts as the data loader, and its load() serves buffered
        // recommendation entries before it calls the server.
        adapter = new OXListAdapter<LivingInfo>(getContext(), (IDataLoader) getPresenter()) {
            @Override
            public void bindItemViewHolder(OXBaseViewHolder itemHolder, int position, List payloads) {
                Log.d("FragmentPreviewLiveList", "handleBindViewHolder position " + position);
                HivePreviewLiveView itemView = (HivePreviewLiveView)itemHolder.itemView;
                itemView.setPosition(position);
                // Keyed by adapter position; a view rebound elsewhere also stays under its old key
                // until that key is overwritten.
                pageViews.put(position, itemView);
                itemView.setLivingInfo(getDataList().get(position));
            }

            @Override
            public View createItemView(ViewGroup parent, int viewType) {
                HivePreviewLiveMovieView view = new HivePreviewLiveMovieView(parent.getContext());
                // Every item is tagged HOME_LIVE, the same source that onEnterLiveRoom puts in the
                // params it builds.
                view.setSource(Constant.LiveSource.HOME_LIVE);
                view.setLifecycleOwner(FragmentPreviewLiveList.this);
                return view;
            }
        };

        recyclerView.setLayoutManager(pagerLayoutManager);


        adapter.setRecyclerView(recyclerView)
                .setLoadMoreOffset(3)
                .setShowEmptyView(true)
                .setNoFooter(true)
                .setBackgroundColor(R.color.color_18191e)
                .setTopSpaceHeight(248)
                .setErrorIcon(R.drawable.ox_icon_net_error_dark)
                .setup();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Page 1 makes the presenter empty its buffer and restart the recommendation feed.
        adapter.loadPage(1, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentPreviewLiveList", "onpause");
        // Pauses only the selected preview; position -1 finds no view.
        HivePreviewLiveView liveView = pageViews.get(currentPosition);
        if (liveView != null) {
            liveView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FragmentPreviewLiveList", "onresume");
        // Resumes the preview recorded by selectPage, including one selected while the fragment
        // was not resumed.
        HivePreviewLiveView liveView = pageViews.get(currentPosition);
        if (liveView != null) {
            liveView.resume();
        }
    }
}
