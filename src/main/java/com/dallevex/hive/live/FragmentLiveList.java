/*
 * Shows live streams as a vertical pager in which only the selected page plays. The adapter builds
 * one HiveLiveView per item, records it in liveViews under its adapter position when bound, and
 * stops it there. The PagerLayoutManager callbacks stop a released page and start the selected one
 * through playPage, which also sets currentPosition. The fragment's start, resume, pause and stop
 * callbacks act only on the view at currentPosition, and onDestroy releases every recorded view.
 */
package com.dallevex.hive.live;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.OXListAdapter;
import com.dallevex.hive.R;
import com.dallevex.hive.ui.OnPagerListener;
import com.dallevex.hive.ui.PagerLayoutManager;

import java.util.HashMap;
import java.util.List;

/**
 * 直播列表
 */
public class FragmentLiveList
        extends OXBaseFragment<LiveListPresenter> {

    /**
     * Filled by FragmentLiveList_ViewBinding from R.id.recyclerview and set back to null by its
     * unbind.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in initView, so initData, which calls loadPage on it, needs initView to have run
     * first.
     */
    private OXListAdapter adapter;

    /**
     * Read from the arguments in initView; createPresenter hands over whatever it holds at that
     * moment, null if not yet read.
     */
    private FragmentLiveListParams params;

    /**
     * The "data" key must match the one initView reads back with getSerializable.
     */
    public static FragmentLiveList newInstance(FragmentLiveListParams params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", params);
        FragmentLiveList fragmentLiveList = new FragmentLiveList();
        fragmentLiveList.setArguments(bundle);
        return fragmentLiveList;
    }

    /**
     * Entries are added or replaced only while binding, and are dropped all at once by
     * releaseViews.
     */
    private final HashMap<Integer, HiveLiveView> liveViews = new HashMap<>();

    /**
     * -1 means no page is playing; positions are never negative, so every lookup with -1 finds
     * nothing and the lifecycle callbacks do nothing.
     */
    private int currentPosition = -1;

    /**
     * Records the position even when no view is bound there yet; in that case nothing starts, and
     * reselecting the same page is skipped by onPageSelected.
     */
    private void playPage(int position) {
        currentPosition = position;
        HiveLiveView liveView = liveViews.get(position);
        if (liveView != null) {
            liveView.refreshLivingInfo();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks the adapter for the first page; the presenter supplies the data, acting as the
        // adapter's IDataLoader.
        adapter.loadPage(1, false);
    }

    @Override
    public LiveListPresenter createPresenter() {
        return new LiveListPresenter(params);
    }

    /**
     * After clearing, lookups by currentPosition find nothing, so later lifecycle callbacks no
     * longer reach any view.
     */
    public void releaseViews() {
        for (HiveLiveView liveView : liveViews.values()) {
            liveView.release();
        }
        liveViews.clear();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_live_list;
    }

    @Override
    public void initView(View rootView) {
        Bundle arguments = getArguments();
        // With no arguments, params stays null and the presenter is built with null.
        if (arguments != null) {
            params = (FragmentLiveListParams) arguments.getSerializable("data");
        }
        // Pull-to-refresh is switched off, but the layout is still handed to the adapter; its
        // spinner is placed between 100 and 250 px from the top.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setProgressViewOffset(false, 100, 250);
        PagerLayoutManager linearLayoutManager = new PagerLayoutManager(getContext(), RecyclerView.VERTICAL);
        linearLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {

                Log.d("FragmentLiveList", "onPageRelease position " + position);
                // Clearing the current position means a later onPageSelected for this page plays
                // it again instead of returning early.
                if (currentPosition == position) {
                    currentPosition = -1;
                }
                HiveLiveView liveView = liveViews.get(position);
                if (liveView != null) {
                    liveView.stopLive();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                Log.d("FragmentLiveList", "onPageSelected position " + position);
                if (currentPosition == position) {
                    return;//防止多次播放
                }

                playPage(position);
            }

        });
        // getPresenter() must implement IDataLoader, or this cast throws ClassCastException.
        adapter = new OXListAdapter<LivingInfo>(getContext(), (IDataLoader) getPresenter()) {
            @Override
            public View createItemView(ViewGroup parent, int viewType) {
                // Registering the fragment as lifecycle owner lets the view react to the
                // fragment's lifecycle itself, alongside the forwarding below.
                HiveLiveView liveView = new HiveLiveView(parent.getContext());
                liveView.setLifecycleOwner(FragmentLiveList.this);
                return liveView;
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position, List data) {

                Log.d("FragmentLiveList", "handleBindViewHolder position " + position);
                HiveLiveView liveView = (HiveLiveView) holder.itemView;
                // A rebind replaces the entry for this position. stopLive keeps a freshly bound
                // view idle until its page is selected.
                liveViews.put(position, liveView);
                // The position indexes the adapter's own data list and must be within it.
                liveView.setLivingInfo(getDataList().get(position));
                liveView.stopLive();
            }
        };

        recyclerView.setLayoutManager(linearLayoutManager);
        // Ties the adapter to the list and the refresh layout, with loading of further pages
        // enabled.
        adapter.setRecyclerView(recyclerView)
                .setRefreshLayout(swipeRefreshLayout)
                .setLoadMoreOffset(3)
                .setLoadMoreDisabled(false)
                .setup();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the stream views are released last.
        releaseViews();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentLiveList", "onpause");
        // When currentPosition is -1, or that page was never bound, the lookup returns null and
        // nothing is paused.
        HiveLiveView liveView = liveViews.get(currentPosition);
        if (liveView != null) {
            liveView.pauseLiveView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FragmentLiveList", "onresume");
        HiveLiveView liveView = liveViews.get(currentPosition);
        if (liveView != null) {
            liveView.resumeLive();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("FragmentLiveList", "onStart");

        // Reloads the playing page when the fragment becomes visible again; onStop below is its
        // counterpart.
        HiveLiveView liveView = liveViews.get(currentPosition);
        if (liveView != null) {
            liveView.reloadLive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("FragmentLiveList", "onStop");

        HiveLiveView liveView = liveViews.get(currentPosition);
        if (liveView != null) {
            liveView.onHostStop();
        }
    }

}
