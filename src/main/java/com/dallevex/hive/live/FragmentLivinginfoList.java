/*
 * Full-screen vertical pager of live rooms that HiveLiveActivity hosts. It reads a
 * FragmentLiveListParams from its arguments, gives it to a LiveListPresenter, and shows pages
 * through an OXListAdapter whose items are HiveLiveView. pageViews maps each bound adapter
 * position to its view, so pager and lifecycle callbacks can reach the selected room.
 * currentPosition is -1 when no page is selected, and lifecycle callbacks then find no view. The
 * first page shown is the current entry's index in the passed list, or 0.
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

import java.util.HashMap;
import java.util.List;

public class FragmentLivinginfoList extends OXBaseFragment<LiveListPresenter> {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    private PagerLayoutManager pagerLayoutManager;
    private OXListAdapter<LivingInfo> adapter;
    /**
     * Filled in bindItemViewHolder and keyed by adapter position; a view rebound to a new position
     * also stays under its old key until that key is overwritten.
     */
    private final HashMap<Integer, HiveLiveView> pageViews = new HashMap<>();

    /**
     * -1 means no page is selected; pageViews.get(-1) then returns null.
     */
    private int currentPosition = -1;
    private FragmentLiveListParams params;

    /**
     * The params are stored as a Serializable under the "data" key and read back in initView.
     */
    public  static FragmentLivinginfoList newInstance(FragmentLiveListParams params) {
        Bundle args = new Bundle();
        args.putSerializable("data", params);
        FragmentLivinginfoList fragment = new FragmentLivinginfoList();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The selection is recorded before the report so that onPageSelected ignores repeat calls for
     * this page; a position with no bound view reports nothing.
     */
    private void selectPage(int position) {
        this.currentPosition = position;
        HiveLiveView liveView = pageViews.get(position);
        if (liveView != null) {
            liveView.reportPageView(position);
        }
    }

    @Override
    public LiveListPresenter createPresenter() {
        return new LiveListPresenter(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_live_list;
    }

    /**
     * Releases every view bound so far and empties the map; onDestroy and HiveLiveActivity.finish
     * call it.
     */
    public void releaseViews() {
        for (HiveLiveView liveView:pageViews.values()) {
            liveView.release();
        }
        pageViews.clear();
    }

    public void setScrollEnabled(boolean enabled) {
        // pagerLayoutManager is created in initView, so this needs initView to have run.
        pagerLayoutManager.setScrollEnabled(enabled);
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            params = (FragmentLiveListParams) bundle.getSerializable("data");
        }
        pagerLayoutManager = new PagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("FragmentUserLiveList", "onPageRelease position " + position);
                if (currentPosition == position) {
                    currentPosition = -1;
                }
                HiveLiveView liveView = pageViews.get(position);
                if (liveView != null) {
                    liveView.stopLive();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("FragmentUserLiveList", "onPageSelected position " + position);
                // A repeated selection of the current page is ignored.
                if (currentPosition == position) {
                    return;
                }
                // 播放当前页
                selectPage(position);
            }
        });

        adapter = new OXListAdapter<LivingInfo>(getContext(), (IDataLoader) getPresenter()) {

            @Override
            protected void onLoadingStart() {
                super.onLoadingStart();
                adapter.refreshData();
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder itemHolder, int position, List payloads) {
                Log.d("FragmentUserLiveList", "handleBindViewHolder position " + position);
                HiveLiveView itemView = (HiveLiveView)itemHolder.itemView;
                // The view is recorded before it is filled, so pager callbacks for this position
                // can find it.
                pageViews.put(position, itemView);
                itemView.setLivingInfo(getDataList().get(position));
                itemView.setPosition(position);
                itemView.resetState();
            }

            @Override
            public View createItemView(ViewGroup parent, int viewType) {
                HiveLiveView view = new HiveLiveView(parent.getContext());
                // Each view records whether the list held more than one entry when it was created;
                // views created earlier keep the value they got then.
                view.setLiveList(getDataSize() > 1);
                view.setLifecycleOwner(FragmentLivinginfoList.this);
                // Every item takes its live source from params.
                view.setLiveSource(params.getLiveSource());
                return view;
            }
        };
        recyclerView.setLayoutManager(pagerLayoutManager);

        // Index of the current entry in the passed list, or 0 when params is missing, is in user
        // mode, has a null list, or the entry is absent (indexOf gives -1, which max clamps to 0).
        // A list of 5 whose current entry is third gives 2.
        final int pos = params == null ? 0 : Math.max(params.isLivingInfoData() && params.getLivingInfoList() != null ? params.getLivingInfoList().indexOf(params.getCurLivingInfo()) : 0, 0);

        adapter.setRecyclerView(recyclerView)
                .setBackgroundColor(R.color.color_18191e)
                .setErrorIcon(R.drawable.ox_icon_net_error_dark)
                .setTopSpaceHeight(248)
                .setLoadMoreOffset(3)
                .setShowEmptyView(true)
                .setNoFooter(true)
                .setScrollToPosition(pos)
                .setup();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks the presenter for page 1 once the adapter is set up.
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
        Log.d("FragmentUserLiveList", "onpause");
        HiveLiveView liveView = pageViews.get(currentPosition);
        if (liveView != null) {
            liveView.resumeLive();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("FragmentUserLiveList", "onresume");
        HiveLiveView liveView = pageViews.get(currentPosition);
        if (liveView != null) {
            liveView.onHostStop();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("FragmentUserLiveList", "onStart");
        // Only the selected page is reloaded; other bound pages are left as they are.
        HiveLiveView liveView = pageViews.get(currentPosition);
        if (liveView != null) {
            liveView.reloadLive();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("FragmentUserLiveList", "onStop");
        // Only the selected page is paused.
        HiveLiveView liveView = pageViews.get(currentPosition);
        if (liveView != null) {
            liveView.pauseLiveView();
        }
    }
}
