/*
 * Triggers paging while a RecyclerView scrolls. After a forward scroll, or when scrolling stops,
 * it checks whether the last visible position is within threshold items of the end, and if so it
 * calls onLoadMore once. The loading flag then blocks further calls until setLoadingEnabled resets
 * it. While refreshing is set, no load is triggered. Nothing fires until setLoadingEnabled(true)
 * is called, since enabled starts false.
 */
package com.synolix.ox.ui.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class LoadingMoreListener extends RecyclerView.OnScrollListener {
    private int threshold;
    private boolean enabled = false;
    private boolean loading;
    private boolean refreshing;
    /**
     * Taken from the RecyclerView on the first check and kept for the listener's lifetime; a
     * layout manager set on the view later is not read again.
     */
    private RecyclerView.LayoutManager layoutManager;

    public LoadingMoreListener(int threshold) {
        this.threshold = threshold;
    }

    /**
     * Returns the largest entry. With an empty array it returns Integer.MIN_VALUE, which the
     * caller's negative check turns into an early return.
     */
    private int findMax(int[] lastPositions) {
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            if (value > max) {
                max = value;
            }
        }
        return max;
    }

    private void checkLoadMore(RecyclerView recyclerView) {
        if (this.layoutManager == null) {
            this.layoutManager = recyclerView.getLayoutManager();
        }
        if (this.layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.layoutManager;
            int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            // A negative position means no item is visible yet, so there is nothing to measure
            // against.
            if (lastVisibleItemPosition < 0) {
                return;
            }
            // Example: threshold 3 and 20 items. At last visible 17, 17+3=20 is not greater than
            // 20, so nothing loads; at 18, 21 > 20 triggers a load. Setting loading before the
            // call stops the scroll events that follow from firing again.
            if (!this.loading && !this.refreshing && canLoadMore() && lastVisibleItemPosition + this.threshold > linearLayoutManager.getItemCount()) {
                this.loading = true;
                onLoadMore();
            }
        } else if (this.layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) this.layoutManager;
            // Each span reports its own last visible position, and the largest one stands for how
            // far the list has been shown.
            int[] into = new int[staggeredGridLayoutManager.getSpanCount()];
            staggeredGridLayoutManager.findLastVisibleItemPositions(into);
            int lastVisibleItemPosition = findMax(into);
            int totalItemCount = staggeredGridLayoutManager.getItemCount();
            if (lastVisibleItemPosition < 0) {
                return;
            }
            if (!this.loading && !this.refreshing && canLoadMore() && lastVisibleItemPosition + this.threshold > totalItemCount) {
                this.loading = true;
                onLoadMore();
            }
        }
    }

    /**
     * 设置是否在刷新中。如果是刷新中，如果滑动距离超过了阈值，不会自动加载更多数据
     */
    public void setRefreshing(boolean value) {
        refreshing = value;
    }

    /**
     * Clearing loading here is the only path that allows another onLoadMore after one has fired,
     * so this must be called again after each page for paging to go on.
     */
    public void setLoadingEnabled(boolean enable) {
        loading = false;
        this.enabled = enable;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (!enabled) {
            return;
        }

        // Only the idle state is checked here, so the end of a fling that stops near the bottom is
        // still caught.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            checkLoadMore(recyclerView);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only a move right or down can bring the end closer, so a backward or zero move skips the
        // check.
        if (dx <= 0 && dy <= 0) {
            return;
        }

        if (!enabled) {
            return;
        }

        checkLoadMore(recyclerView);
    }

    /**
     * 是否能加载更多？
     *
     * @return true能加载更多，false不能加载更多
     */
    abstract boolean canLoadMore();

    /**
     * 加载更多的逻辑，由子类完成
     */
    abstract void onLoadMore();
}
