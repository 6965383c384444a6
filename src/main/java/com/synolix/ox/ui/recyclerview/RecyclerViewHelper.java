/*
 * An abstract RecyclerView adapter that runs paged list loading: subclasses create item holders,
 * bind items and implement loadData, while the helper tracks the current page, the load-more
 * footer row and full-screen status views for loading, empty, error and login. Callers chain the
 * setters, then call setup(), which needs a RecyclerView, wires the refresh layouts and scroll
 * listeners, creates the internal IDataLoadedListener and installs itself as adapter. requestPage
 * hides the status views, may show the loading view and calls loadData. The subclass answers
 * through that listener, and onDataReceived or finishLoadFailure then update dataList,
 * currentPage, endOfData and the footers. With needLogin set, refresh, loadMore, loadPage and
 * refreshData first ask the user service and show the login view instead of loading.
 */
package com.synolix.ox.ui.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.OXConstant;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.widget.RefreshLayoutInterface;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackCP;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * RecyclerView 工具类
 */
public abstract class RecyclerViewHelper<T> extends OXBaseAdapter<OXBaseViewHolder> {

    // 状态页布局：0 加载中，1 空数据，2 错误，3 登录
    private int[]
            layoutIds = {OXConstant.loadingLayoutId, OXConstant.emptyLayoutId, OXConstant.errorLayoutId, OXConstant.noLoginLayoutId };

    /**
     * Indexed like layoutIds by status type; each view is inflated lazily in showFooter and added
     * to the RecyclerView's parent, not to the adapter's rows.
     */
    private View[] footerViews = new View[layoutIds.length];
    private List<T> dataList = new ArrayList<>();
    /**
     * When true the listener accepts any page number; otherwise only page 1 or currentPage + 1
     * gets through.
     */
    private boolean allowAnyPage;
    /**
     * Set by loadPage and refreshData so that loadPage will not start a second request; cleared
     * when data or a failure comes back.
     */
    private boolean isLoading;
    /**
     * Keeps loadMore from firing again while the next page is pending, and drives the footer's
     * spinner.
     */
    private boolean loadingMore;
    private boolean endOfData;
    private boolean loadMoreDisabled;
    private boolean noFooter;
    private boolean showEmptyView;
    private boolean needLogin;
    /**
     * Changed only in onDataReceived when the response is a refresh; loadMore always asks for
     * currentPage + 1.
     */
    private int currentPage = 0;
    private int pageSize = 20;
    /**
     * 当后台返回的数据不大于noMoreThreshold，认为已经数据加载完毕
     */
    private int noMoreThreshold = 0;
    /**
     * Reset by refresh; while true, onDataReceived marks endOfData whatever the page size.
     */
    private boolean forceEndOfData = false;
    /**
     * In dp; converted to pixels for the top_space view of each status view.
     */
    private int topSpaceHeight = 100;
    /**
     * A color resource id, applied with setBackgroundResource on each status view.
     */
    private int backgroundColor = R.color.white;
    private int loadErrorMessageRes = R.string.ox_load_more_error;
    private int errorMessageRes = loadErrorMessageRes;
    /**
     * errorIcon goes on the error view (type 2), errorIconDark on the empty view (type 1).
     */
    private int errorIcon = R.drawable.ox_icon_net_error, errorIconDark = R.drawable.ox_icon_net_error_dark;

    private String emptyTipText = "这里什么都没有";
    /**
     * Applied once, after page 1 arrives, if it lies within the data; then reset to 0.
     */
    private int scrollToPosition;
    private boolean loadMorePaused = false;
    /**
     * Handed to the LoadingMoreListener in setup, so it must be set before setup to take effect.
     */
    private int loadMoreOffset = 10;
    @Nullable
    private LoadingMoreListener loadMoreListener;
    @Nullable
    private RecyclerView recyclerView;
    @Nullable
    private RefreshLayoutInterface refreshLayout;
    @Nullable
    private OnRefreshedListener onRefreshedListener;
    @Nullable
    private OnItemClickListener onItemClickListener;
    @Nullable
    private CheckEndOfDataListener checkEndOfDataListener;
    @Nullable
    private ACallbackCP itemBindCallback;
    @Nullable
    private SwipeRefreshLayout swipeRefreshLayout;
    @Nullable
    private ACallbackP retryCallback;
    private boolean fromSearch;
    @Nullable
    private NestedScrollView nestedScrollView;
    private LoginCallback loginCallback;
    private String loginRoutePath;
    /**
     * The footer holder bound most recently; updateLoadingMoreView pushes state into it.
     */
    @Nullable
    private LoadingMoreView loadingMoreView;
    /**
     * Created in setup; before that, requestPage would pass null to loadData.
     */
    @Nullable
    private IDataLoadedListener<T> dataLoadedListener;

    private boolean isFooterVisible(int type) {
        return footerViews[type] != null && footerViews[type].getVisibility() == View.VISIBLE;
    }

    /**
     * Adapter positions equal data positions because the only extra row, the footer, comes after
     * all data.
     */
    private int toDataPosition(int position) {
        return position;
    }
    /**
     * Counts as refreshing while the swipe spinner is showing or while the custom refresh layout
     * reports its child can scroll up; used to hold back load-more.
     */
    private boolean isRefreshing() {
        return (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) ||
                (refreshLayout != null && refreshLayout.canChildScrollUp());
    }

    /**
     * item 点击回调
     */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    /**
     * 检测是否加载完毕回调
     */
    public interface CheckEndOfDataListener {
        boolean isEndOfData(RecyclerView recyclerView);
    }

    /**
     * 如果有登录页，登录结束后的回调
     */
    public interface LoginCallback {
        void onLogin(ACallback callback);
    }

    /**
     * 加载完成回调
     */
    public interface OnRefreshedListener {
        void onRefreshed();
    }

    /**
     * 加载数据回调
     */
    public interface IDataLoadedListener<T> {

        /**
         * 加载数据回调
         *
         * @param page       页面
         * @param data       数据
         * @param isRefresh  是否刷新
         */
        void onDataLoaded(int page, List<T> data, boolean isRefresh);

        /**
         * 加载数据失败回调
         *
         * @param page 加载第几页数据
         */
        void onLoadFailed(int page);

        /**
         * 加载并刷新数据完成
         *
         * @param data 加载好的数据
         * @param page 第几页
         */
        void onDataRefreshed(int page, List<T> data);
    }

    /**
     * Subclass item types from getItemType must differ from -1, or their rows would be handled as
     * the footer.
     */
    private int getFooterViewType() {
        return -1;
    }

    /**
     * 子类可以重写该方法实现不同的item view type
     */
    public int getItemType(int dataPosition) {
        return 0;
    }

    @Override
    public int getItemCount() {
        final int dataSize = dataList.size();
        // One extra row for the load-more footer unless load-more is disabled or noFooter is set;
        // for example, 20 items give 21 rows.
        return (!loadMoreDisabled && !noFooter) ? dataSize + 1 : dataSize;
    }

    @Override
    public int getItemViewType(int position) {
        // The footer always sits at index dataList.size(), right after the last item.
        if (!loadMoreDisabled && !noFooter && position == dataList.size()) {
            return getFooterViewType();
        }

        return getItemType(toDataPosition(position));
    }

    @Override
    public void onBindViewHolder(@NonNull final OXBaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        final int itemType = getItemViewType(position);
        if (itemType == getFooterViewType()) {
            // Keeping this holder lets later changes to loadingMore or endOfData reach the footer
            // without a rebind.
            loadingMoreView = (LoadingMoreView) holder;
            updateLoadingMoreView();
        } else {
            bindItemViewHolder(holder, toDataPosition(position), payloads);
            // The tag holds the position at bind time and is read back by onItemViewClick.
            holder.itemView.setTag(position);
        }
    }

    /**
     * 子类实现该方法绑定item view的数据
     *
     * @param holder   holder
     * @param position position
     */
    public abstract void bindItemViewHolder(OXBaseViewHolder holder, int position, List<Object> payloads);

    /**
     * 子类实现该方法创建item view holder
     *
     * @param parent   parent view
     * @param viewType view type
     */
    @NonNull
    public abstract OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType);

    /**
     * Runs once per status view, right after it is first inflated; type 1 is empty, 2 error, 3
     * login.
     */
    protected void bindFooterView(int type, View footerView) {
        if (itemBindCallback != null) {
            // The callback gets 0, the status type and the view, before the defaults below are
            // applied.
            itemBindCallback.accept(0, type,footerView);
        }
        footerView.setBackgroundResource(backgroundColor);

        final Space topSpace = footerView.findViewById(R.id.top_space);
        if (topSpace != null) {
            // Height is written straight into the layout params, after converting the dp value to
            // pixels.
            topSpace.getLayoutParams().height = Kits.Dimens.dpToPx(topSpaceHeight);
        }

        if (type == 3) {
            View login = footerView.findViewById(R.id.login);
            if (login != null) {
                login.setOnClickListener(this::onLoginClick);
            }
        } else if (type == 2) {
            final ImageView netErrorIcon = footerView.findViewById(R.id.iv_404);
            if (netErrorIcon != null) {
                netErrorIcon.setImageResource(errorIcon);
            }
            final View btnRetry = footerView.findViewById(R.id.btn_retry);
            if (btnRetry != null) {
                btnRetry.setOnClickListener(this::onRefreshRetry);
            }
        } else if (type == 1) {
            final ImageView netErrorIcon = footerView.findViewById(R.id.iv_404);
            if (netErrorIcon != null) {
                netErrorIcon.setImageResource(errorIconDark);
            }
            final TextView tvEmptyMessage = footerView.findViewById(R.id.tv_tips);
            if (tvEmptyMessage != null) {
                tvEmptyMessage.setText(emptyTipText);
            }
            final View btnRetry = footerView.findViewById(R.id.btn_retry);
            if (btnRetry != null) {
                // The empty view's retry button is shown only when a retryCallback exists;
                // otherwise it is removed from the layout.
                if (retryCallback != null) {
                    btnRetry.setOnClickListener(v -> onRetryClick(btnRetry,v));
                } else {
                    btnRetry.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Hook called each time showFooter makes a status view visible, not only on creation.
     */
    protected void onFooterBound(int type, View footerView) {
    }

    /**
     * Reads loadMoreDisabled, loadMoreOffset, nestedScrollView, needLogin and the refresh layouts,
     * so those setters must run before this call.
     */
    public RecyclerViewHelper<T> setup() {
        if (recyclerView == null) {
            throw new RuntimeException("null recycler view");
        }

        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this::onRefreshStart);
            swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_orange_light,
                    android.R.color.holo_green_dark,
                    android.R.color.holo_orange_dark,
                    android.R.color.holo_blue_dark);
        }

        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this::onSilentRefresh);
            final RecyclerView recyclerView = this.recyclerView;
            if (recyclerView != null) {
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // Pull-to-refresh is only enabled when the list is at its top, that
                            // is, when it can no longer scroll up (direction -1).
                            refreshLayout.setEnableRefresh(!RecyclerViewHelper.this.recyclerView.canScrollVertically(-1));
                        }
                    }
                });
            }
        }

        if (!loadMoreDisabled) {
            loadMoreListener = new LoadingMoreListener(loadMoreOffset) {

                @Override
                boolean canLoadMore() {
                    // Load-more is suppressed while a refresh is in progress, so a first page and
                    // a next page are not requested together.
                    return !RecyclerViewHelper.this.isRefreshing();
                }

                @Override
                void onLoadMore() {
                    RecyclerViewHelper.this.loadMore();
                }
            };
            NestedScrollView nestedScrollView = this.nestedScrollView;
            // A NestedScrollView that directly wraps the RecyclerView takes precedence over the
            // configured one, and its scroll position then decides when to load more.
            if (recyclerView.getParent() instanceof NestedScrollView) {
                nestedScrollView = (NestedScrollView) recyclerView.getParent();
            }
            if (nestedScrollView != null) {
                nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                        onNestedScrollChanged(v, scrollX, scrollY, oldScrollX, oldScrollY));
            } else {
                recyclerView.addOnScrollListener(loadMoreListener);
            }
        }

        dataLoadedListener = new IDataLoadedListener<T>() {
            @Override
            public void onLoadFailed(int page) {
                finishLoadFailure(page);
            }

            @Override
            public void onDataLoaded(int page, List<T> data, boolean isRefresh) {
                // Example: with currentPage 2, a response for page 3 is accepted and a repeat of
                // page 2 is logged and dropped; page 1 is always accepted.
                if (allowAnyPage || page == 1 || (page == currentPage + 1)) {
                    onDataReceived(page, data, isRefresh);
                } else {
                    Timber.e("data loaded with unexpected page");
                }
            }

            @Override
            public void onDataRefreshed(int page, List<T> data) {
                // Routed back through onDataLoaded, so it passes the same page check and counts as
                // a refresh only when data is non-null.
                LoadedDataNotifier.notifyDataLoaded(this, page, data);
            }
        };

        recyclerView.setAdapter(this);

        if (needLogin) {
            recyclerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    View.OnAttachStateChangeListener listener = this;
                    // Removal is posted so it runs after the current detach dispatch has finished.
                    recyclerView.post(() -> recyclerView.removeOnAttachStateChangeListener(listener));
                }
            });
        }
        return this;
    }

    @NonNull
    @Override
    public OXBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OXBaseViewHolder holder;
        if (viewType == getFooterViewType()) {
            View view = inflater.inflate(R.layout.ox_layout_status_footer, parent, false);
            holder = new LoadingMoreView(view);
        } else {
            holder = createItemViewHolder(parent, viewType);
            if (onItemClickListener != null) {
                // Only holders created after a listener is set get the click handler; setting one
                // later does not reach existing holders.
                holder.itemView.setOnClickListener(this::onItemViewClick);
            }
        }
        return holder;
    }

    /**
     * 隐藏状态页，type 为 -1 时隐藏全部
     */
    public void hideFooter(int type) {
        // -1 hides every status view by recursing over all layout types.
        if (type == -1) {
            for (int index = 0; index < layoutIds.length; index++) {
                hideFooter(index);
            }
        } else {
            // Hiding a view that was never created does nothing.
            if (footerViews[type] != null) {
                footerViews[type].setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示状态页，首次显示时创建并加入 recycler view 的父布局，type 为 -1 时显示全部
     */
    public void showFooter(int type) {
        if (type == -1) {
            for (int index = 0; index < layoutIds.length; index++) {
                showFooter(index);
            }
        } else if (layoutIds[type] > 0) {
            if (footerViews[type] == null) {
                try {
                    Context context = recyclerView.getContext();
                    ViewGroup parent = (ViewGroup) recyclerView.getParent();
                    // When the RecyclerView sits inside a SwipeRefreshLayout, the status view is
                    // added one level higher, beside the swipe layout.
                    if (parent instanceof SwipeRefreshLayout) {
                        parent = (ViewGroup) parent.getParent();
                    }
                    View footerView = LayoutInflater.from(context).inflate(layoutIds[type], parent, false);
                    parent.addView(footerView);
                    footerViews[type] = footerView;
                    bindFooterView(type, footerView);
                } catch (Exception e) {
                    // On failure, for example with no RecyclerView or a parent that is not a
                    // ViewGroup, the trace is printed and nothing is shown.
                    e.printStackTrace();
                }
            }
            if (footerViews[type] != null) {
                onFooterBound(type, footerViews[type]);
                footerViews[type].setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 更新加载更多 footer 的状态
     */
    private void updateLoadingMoreView() {
        if (loadingMoreView != null) {
            // The footer row is hidden when noFooter is set or the list is empty; its tip shows at
            // end of data unless showEmptyView hides it.
            loadingMoreView.setItemHidden(noFooter || getDataSize() == 0);
            loadingMoreView.setTipHidden(showEmptyView);
            loadingMoreView.showTip(endOfData);
            loadingMoreView.setLoading(loadingMore);
        }
    }

    /**
     * 上拉加载更多
     */
    private void checkLoadMore() {
        if (loadMoreDisabled || loadMorePaused) {
            return;
        }

        boolean checkLoadMore = false;
        // A CheckEndOfDataListener decides on its own; without one, only a LinearLayoutManager can
        // trigger load-more here.
        if (checkEndOfDataListener != null) {
            checkLoadMore = checkEndOfDataListener.isEndOfData(recyclerView);
        } else {
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                final int lastItemPosition = ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition();
                // Example: with 5 items, a last completely visible position of 4 or 5 (the footer)
                // is at least 4, so the next page is loaded.
                checkLoadMore = lastItemPosition >= dataList.size() - 1;
            }
        }

        if (checkLoadMore) {
            loadMore();
        }
    }

    private boolean ensureLoggedIn() {
        // Always passes when needLogin is false; otherwise it asks the user service, and a failed
        // check shows the login view.
        boolean result = !needLogin
                || RouteServiceManager.getUserService().isLogin(OXBaseApplication.getInstance());
        if (!result) {
            showFooter(3);
        }
        return result;
    }

    public void refresh(boolean firstPage) {
        // firstPage becomes the isRefresh flag of requestPage, which decides whether the loading
        // view may appear over an empty list.
        boolean canRefresh = ensureLoggedIn();
        if (canRefresh) {
            forceEndOfData = false;
            if (loadingMore) {
                // A pending next page is dropped from the footer state so the spinner stops while
                // page 1 loads.
                loadingMore = false;
                updateLoadingMoreView();
            }
            requestPage(1, firstPage);
        } else {
            // Without a login the refresh cannot proceed, so the spinner that started it is
            // stopped.
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            } else if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
        }
    }

    /**
     * 设置上拉加载多少条目的偏移
     *
     * @param loadMoreOffset 上拉加载多少条目的偏移
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setLoadMoreOffset(int loadMoreOffset) {
        this.loadMoreOffset = loadMoreOffset;
        return this;
    }

    /**
     * 设置空数据页的图片
     *
     * @param errorIconDark 空数据页图片
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setErrorIconDark(int errorIconDark) {
        this.errorIconDark = errorIconDark;
        return this;
    }

    /**
     * 设置空数据提示文本
     *
     * @param emptyTipText 提示文本
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setEmptyTipText(String emptyTipText) {
        this.emptyTipText = emptyTipText;
        return this;
    }

    /**
     * 设置状态页的背景颜色
     *
     * @param backgroundColor 背景颜色
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setBackgroundColor(@ColorRes int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * 设置错误页的图片
     *
     * @param errorIcon 错误图片
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setErrorIcon(int errorIcon) {
        this.errorIcon = errorIcon;
        return this;
    }

    /**
     * 设置顶部的空白
     *
     * @param topSpaceHeight 空白的高度
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setTopSpaceHeight(int topSpaceHeight) {
        this.topSpaceHeight = topSpaceHeight;
        return this;
    }

    /**
     * Marks a list opened from search results. The helper itself lists them as any other.
     */
    public RecyclerViewHelper<T> setFromSearch(boolean fromSearch) {
        this.fromSearch = fromSearch;
        return this;
    }

    /**
     * 获取列表数据的大小
     *
     * @return 列表数据的大小
     */
    public int getDataCount() {
        return dataList.size();
    }

    /**
     * 设置滚动到某个位置
     * @param scrollToPosition 某个位置
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setScrollToPosition(int scrollToPosition) {
        this.scrollToPosition = scrollToPosition;
        return this;
    }

    /**
     * set footer view layout id
     *
     * @param type     view type
     * @param layoutId layout id
     */
    public RecyclerViewHelper<T> setLayoutId(int type, int layoutId) {
        // type is 0 to 3; a layout id of 0 turns that status view off, and a view that already
        // exists keeps its old layout.
        layoutIds[type] = layoutId;
        return this;
    }

    /**
     * 获取数据列表
     */
    public List<T> getDataList() {
        // The live list is returned; changes made through it need an adapter notify to appear.
        return dataList;
    }

    /**
     * set disable load more
     * @param disabled 关闭上啦加载更多数据
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setLoadMoreDisabled(boolean disabled) {
        // Should be set before setup, which only attaches the load-more listener when this is
        // false.
        loadMoreDisabled = disabled;
        return this;
    }

    /**
     * 加载指定页的数据
     */
    public void loadPage(int page, boolean isRefresh) {
        // Skipped while an earlier loadPage or refreshData request is pending, or when no
        // RecyclerView is set.
        if (ensureLoggedIn() && !isLoading && recyclerView != null) {
            isLoading = true;
            requestPage(page, isRefresh);
        }
    }

    /**
     * 重新加载数据
     */
    public void reload() {
        loadPage(1, true);
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        boolean canRefreshData = ensureLoggedIn();
        if (canRefreshData) {
            if (recyclerView != null) {
                isLoading = true;
                requestPage(1, true);
            }
        } else {
            // Without a login the list is emptied; ensureLoggedIn has already shown the login
            // view.
            getDataList().clear();
            notifyDataSetChanged();
        }
    }

    /**
     * 返回数据的大小
     *
     */
    public int getDataSize() {
        return dataList.size();
    }

    /**
     * 设置是否不显示加载更多的 footer
     * @param noFooter  是否不显示加载更多的 footer
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setNoFooter(boolean noFooter) {
        this.noFooter = noFooter;
        return this;
    }

    /**
     * 设置是否为空数据
     * @param showEmptyView 设置是否为空数据
     * @return RecyclerViewHelper
     */
    public RecyclerViewHelper<T> setShowEmptyView(boolean showEmptyView) {
        this.showEmptyView = showEmptyView;
        return this;
    }

    /**
     * 设置登录回调
     */
    public RecyclerViewHelper<T> setLoginCallback(LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        return this;
    }

    /**
     * 设置是否需要登录
     */
    public RecyclerViewHelper<T> setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
        return this;
    }

    /**
     * 收到下一页数据的处理
     *
     * @param page      页码
     * @param data      数据
     * @param isRefresh 是否刷新
     */
    public void onDataReceived(int page, List<T> data, boolean isRefresh) {
        // Called by the internal listener once the page check passes; it updates the data, then
        // the adapter, then the spinners and status views, in that order.
        isLoading = false;

        final int oldDataSize = dataList.size();

        if (page == 1) {
            // Page 1 replaces the data instead of appending to it.
            dataList.clear();
        }
        if (data != null) {
            this.dataList.addAll(data);
            // Example: with noMoreThreshold 0, an empty page ends the data and a page of 20 items
            // does not.
            endOfData = data.size() <= noMoreThreshold;
        } else {
            Timber.d("load data failed! , mData.size = %s , data = %s", dataList.size(), data);
        }
        if (forceEndOfData) {
            endOfData = true;
        }
        // Only refresh responses move currentPage, and only they treat null data as the end of the
        // data.
        if (isRefresh) {
            currentPage = page;
            if (data == null) {
                endOfData = true;
            }
        }

        loadingMore = false;
        if (page == 1) {
            // Page 1 redraws the whole list, because it may have replaced every row.
            recyclerView.getAdapter().notifyDataSetChanged();
            if (scrollToPosition >= 0 && scrollToPosition < getDataSize()) {
                recyclerView.scrollToPosition(scrollToPosition);
                scrollToPosition = 0;
            }
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(!recyclerView.canScrollVertically(-1));
            }
        } else {
            // Example: going from 20 to 40 items inserts 20 rows starting at 20; an empty page
            // sends no notify.
            int boundary = dataList.size() - oldDataSize;
            if (boundary != 0) {
                recyclerView.getAdapter().notifyItemRangeInserted(oldDataSize, boundary);
            }
        }

        if (loadMoreListener != null) {
            // The listener gets endOfData and the refresh flag so its own state follows this
            // response.
            loadMoreListener.setRefreshing(endOfData);
            loadMoreListener.setLoadingEnabled(isRefresh);
        }
        // The loading view is hidden on every response.
        hideFooter(0);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        } else if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // Null data with an empty list shows the error view; non-null data shows the empty view
        // for an empty list, or hides every status view otherwise.
        if (data == null && dataList.size() == 0) {
            showFooter(2);
        } else if (data != null || !isRefreshing()) {
            if (data != null) {
                if (dataList.size() == 0) {
                    showFooter(1);
                } else {
                    hideFooter(-1);
                }
            }
        }

        if (page == 1) {
            if (onRefreshedListener != null) {
                onRefreshedListener.onRefreshed();
            }
        }

        if (isRefresh && !endOfData && page == 1) {
            // Posted after layout, so a first page too short to fill the screen requests the next
            // page at once.
            recyclerView.post(this::checkLoadMore);
        }
    }

    /**
     * 设置普通 item 点击事件监听
     */
    public RecyclerViewHelper<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        boolean canLoadMore = ensureLoggedIn();
        // loadingMore guards against duplicate next-page requests, for example from repeated
        // scroll events.
        if (canLoadMore && !loadingMore) {
            if (swipeRefreshLayout != null) {
                swipeRefreshLayout.setRefreshing(false);
            } else if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            loadingMore = true;
            updateLoadingMoreView();
            requestPage(currentPage + 1, false);
        }
    }

    /**
     * 设置 recycler view
     */
    public RecyclerViewHelper<T> setRecyclerView(RecyclerView recyclerView) {
        // Connects to a refresh layout set earlier; setRefreshLayoutAndSink connects in the other
        // order, so either order of calls works.
        this.recyclerView = recyclerView;
        if (refreshLayout != null && recyclerView != null) {
            refreshLayout.setSinkView(recyclerView);
        }
        return this;
    }

    /**
     * 设置刷新布局
     */
    public RecyclerViewHelper<T> setRefreshLayout(RefreshLayoutInterface refreshLayout) {
        return setRefreshLayoutAndSink(refreshLayout, true);
    }

    /**
     * 设置下拉刷新布局
     */
    public RecyclerViewHelper<T> setRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        // When both are set, the swipe layout wins in every spinner-stopping branch.
        this.swipeRefreshLayout = swipeRefreshLayout;
        return this;
    }

    /**
     * 设置刷新布局
     */
    public RecyclerViewHelper<T> setRefreshLayoutAndSink(RefreshLayoutInterface refreshLayout, boolean sink) {
        this.refreshLayout = refreshLayout;
        if (sink && refreshLayout != null && recyclerView != null) {
            refreshLayout.setSinkView(recyclerView);
        }
        return this;
    }

    /**
     * 子类可以实现数据加载请求，并回调 dataLoadedListener 的 onDataLoaded 回调
     *
     * @param page             请求第几页
     * @param dataLoadedListener 数据回调
     */
    public abstract void loadData(int page, IDataLoadedListener<T> dataLoadedListener);

    /**
     * 点击重试按钮后回调
     */
    protected void onLoadingStart() {
    }

    /**
     * 请求数据
     */
    private void requestPage(int page, boolean isRefresh) {
        // hide all footer views
        hideFooter(-1);

        // show loading footer view
        showLoadingIfEmpty(page, isRefresh);

        // load
        loadData(page, dataLoadedListener);
    }

    private void showLoadingIfEmpty(int page, boolean isRefresh) {
        // The loading view appears only for a refresh over an empty list, and only when a loading
        // layout is configured.
        if (isRefresh && getDataCount() == 0 && layoutIds[0] != 0) {
            showFooter(0);
        }
    }

    /**
     * Resets the loading flags and spinners and leaves currentPage as it was, so the next loadMore
     * asks for the same page again.
     */
    private void finishLoadFailure(int page) {
        isLoading = false;
        loadingMore = false;

        if (loadMoreListener != null) {
            loadMoreListener.setRefreshing(false);
            loadMoreListener.setLoadingEnabled(true);
        }

        // hide loading view
        hideFooter(0);

        if (swipeRefreshLayout != null) {
            // refresh done
            swipeRefreshLayout.setRefreshing(false);
        } else if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        if (dataList.size() == 0) {
            // An empty list after a failure shows the empty view (type 1), not the error view.
            showFooter(1);
        }
    }

    private void onItemViewClick(View itemView) {
        // Uses the tag set in onBindViewHolder, that is, the position at the time of binding.
        onItemClickListener.onItemClick(recyclerView, itemView, (Integer) itemView.getTag());
    }

    private void onLoginClick(View view) {
        if (loginCallback != null) {
            // After login, data is reloaded only if the login view is still showing.
            loginCallback.onLogin(this::reloadIfLoginFooter);
        } else {
            RouteServiceManager.getUserService().login(recyclerView.getContext(), loginRoutePath, event -> onLoginEvent(event));
        }
    }

    private void reloadIfLoginFooter() {
        if (isFooterVisible(3)) {
            refreshData();
        }
    }

    private void onLoginEvent(OXEvent event) {
        reloadIfLoginFooter();
    }

    /**
     * Error-view retry: notifies the refresh layout's extra listener, refreshes page 1 as a first
     * page so the loading view can appear, then calls the onLoadingStart hook.
     */
    protected void onRefreshRetry(View v) {
        if (refreshLayout != null && refreshLayout.getExtraRefreshListener() != null) {
            refreshLayout.getExtraRefreshListener().onRefresh();
        }
        refresh(true);
        onLoadingStart();
    }

    private void onRetryClick(View btnRetry,View view) {
        retryCallback.call(btnRetry);
    }

    private void onRefreshStart() {
        // A swipe refresh reloads page 1 as a non-first page, so no loading view covers the list.
        refresh(false);
    }

    private void onSilentRefresh() {
        refresh(false);
    }

    private void onNestedScrollChanged(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View view = v.getChildAt(0);
        int diff = (view.getMeasuredHeight() - v.getMeasuredHeight());
        // Fires when the scroll view reaches its exact bottom; example: a 2000 px child in an 800
        // px viewport triggers at scrollY 1200. It calls onLoadMore directly, bypassing
        // canLoadMore.
        if (scrollY == diff) {
            loadMoreListener.onLoadMore();
        }
    }
}
