/*
 * Shows one video category as a two-column grid under a toolbar that blends from transparent to a
 * solid dark color as the sticky header scrolls away. handleIntentData copies the launch extras
 * into package-visible fields. VideoCategoryHelper, CategoryVideoObserver and
 * CategoryVideoClickListener read and write those fields and nextCursor directly, so they are the
 * shared paging state for this screen. initView wires the header scroll callback to the toolbar
 * color, builds the list helper and asks it for the first page.
 */
package com.dallevex.hive.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.ui.widget.scroll.StickyNavLayout;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;

import java.util.HashMap;
import java.util.Map;

public class VideoCategoryActivity extends OXBaseActivity {

    @BindView(R.id.scroll_container)
    StickyNavLayout mStickyNavLayout;

    @BindView(R.id.toolbar)
    View mTopBar;

    @BindView(R.id.scroll_content)
    SinkRefreshLayout mRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    private RecyclerViewHelper listHelper;

    /**
     * Cursor from the latest page response: CategoryVideoObserver writes it, the helper sends it
     * for pages after the first, and the click listener forwards it to the video list.
     */
    long nextCursor;
    String categoryStr;
    /**
     * 0 when the launch Intent carries no categoryId extra.
     */
    long categoryId;
    String categoryTitle;

    /**
     * 1 while the header is fully shown, so the toolbar is transparent; 0 once it has scrolled
     * away, so the toolbar is solid.
     */
    private float scrollFraction = 1.0f;

    /**
     * Starts without a title, so initView falls back to its default toolbar text and the page-view
     * event carries a null category.
     */
    public static void start(Context context, long categoryId, String categoryStr) {
        startWithTitle(context, categoryId, categoryStr, null);
    }

    /**
     * The extra keys here must match the ones handleIntentData reads.
     */
    public static void startWithTitle(Context context, long categoryId, String categoryStr, String categoryTitle) {
        Intent intent = new Intent(context, VideoCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryStr", categoryStr);
        intent.putExtra("categoryTitle", categoryTitle);
        context.startActivity(intent);
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_white_70x70;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏透明
        ImmersiveUtil.setTranslucentStatusBar(this);
        // 定义其颜色
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.transparent), false);
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);

        categoryId = intent.getLongExtra("categoryId", 0);
        categoryStr = intent.getStringExtra("categoryStr");
        categoryTitle = intent.getStringExtra("categoryTitle");

        Map<String, String> map = new HashMap<>();
        map.put("category", categoryTitle);
        ReportUtil.reportWithProps("pageview/page", "页面访问", "品类列表页", "", map);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_category;
    }

    @Override
    public void initView(View view) {
        ((TextView)findViewById(R.id.middle_tv)).setTextColor(Kits.Res.getColorById(R.color.white));
        // The default title is used when categoryTitle fails Kits.NonEmpty.check.
        if (Kits.NonEmpty.check(categoryTitle)) {
            setToolbarMiddleTitle(categoryTitle);
        } else {
            setToolbarMiddleTitle("热门视频");
        }

        // The toolbar sits under a translucent status bar, so it is padded by the status bar
        // height. The header then sticks below toolbar height plus status bar height.
        ImmersiveUtil.addStatusBarPadding(this, mTopBar);

        int topSpaceHeight = (int) (Kits.Res.getDimenFloat(R.dimen.title_bar_height) + ImmersiveUtil.getStatusBarHeight(this));

        mStickyNavLayout.setTopbarHeight(topSpaceHeight);
        mStickyNavLayout.requestLayout();
        mStickyNavLayout.setScrollListener(new StickyNavLayout.StickyScrollListener() {
            @Override
            public void onScrollEnd() {
            }

            @Override
            public void scrollTo(int x, int y) {
                int maxHeight = mStickyNavLayout.getTopViewHeight();

                // y is clamped to 0..maxHeight, so scrollFraction stays within 0..1.
                if (y < 0) {
                    y = 0;
                }
                if (y > maxHeight) {
                    y = maxHeight;
                }

                // Example: maxHeight 400 and y 100 give 1 - 0.25 = 0.75, and updateTopBarAlpha
                // then blends 25% of the way toward the dark color.
                scrollFraction = (1.0f - ((float) y / (float) maxHeight));
                updateTopBarAlpha();
            }

            @Override
            public void onTouchDown(boolean canChildScroll, int downX) {
            }
        });

        // The helper keeps a reference to this activity and reads categoryId, categoryStr,
        // categoryTitle and nextCursor from it on each request and bind.
        listHelper = new VideoCategoryHelper(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mRecyclerView.setLayoutManager(gridLayoutManager);
        listHelper.setRecyclerView(mRecyclerView)
                .setRefreshLayout(mRefreshLayout)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setBackgroundColor(R.color.color_18191e)
                .setEmptyTipText("还没有东西看")
                .setTopSpaceHeight(160)
                .setErrorIcon(R.drawable.ox_icon_net_error_dark)
                .setErrorIconDark(R.drawable.ic_empty_no_video)
                .setLoadMoreOffset(10).setup();
        // Requests page 1, which loadData sends with cursor 0.
        listHelper.refreshData();
    }

    /**
     * eval is the scrolled-away share: at scrollFraction 1 the color is fully transparent, and at
     * 0 it is fully color_18191e.
     */
    private void updateTopBarAlpha() {
        float eval = 1.0f - scrollFraction;
        int newColor = Kits.ColorUtil.blendColors(Kits.Res.getColorById(R.color.transparent), Kits.Res.getColorById(R.color.color_18191e), eval);
        mTopBar.setBackgroundColor(newColor);
    }

    /**
     * Spaces a two-column grid. Even positions fall in the left column and get spacing on their
     * right, odd positions in the right column get it on their left, so the gap between columns is
     * twice sideSpacing, the same as bottomSpacing. This holds while every item takes one span.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        int sideSpacing = Kits.Dimens.dpToPx(0.75f);
        int bottomSpacing = Kits.Dimens.dpToPx(0.75f) * 2;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = bottomSpacing;
            // If the view has no layout position, -1 is returned and -1 % 2 is -1 in Java, so only
            // the bottom offset is set.
            int position = parent.getChildLayoutPosition(view);
            if (position % 2 == 0) {
                outRect.left = 0;
                outRect.right = sideSpacing;
            } else if (position % 2 == 1) {
                outRect.left = sideSpacing;
                outRect.right = 0;
            }
        }
    }
}
