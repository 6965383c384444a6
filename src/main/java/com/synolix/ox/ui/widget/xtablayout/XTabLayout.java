/*
 * Shows a horizontally scrolling row of text tabs kept in step with a ViewPager.
 * setupWithViewPager attaches a page-change listener and an adapter observer, and
 * populateFromPagerAdapter rebuilds one tab per page from getPageTitle each time the adapter
 * reports a change. A tap goes to onTabClick, which consults the OnItemClickListener first. It
 * then either moves the pager, whose onPageSelected calls back into selectTab, or calls selectTab
 * itself. selectTab alone changes selectedPosition, bolds the chosen tab and notifies the
 * OnTabSelectedListeners.
 */
package com.synolix.ox.ui.widget.xtablayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签栏: 一行文字标签, 与 ViewPager 联动 (每页一个标签, 标题取自 adapter 的 getPageTitle).
 * 点击先交给 OnItemClickListener; canSelect 为 false 的标签点击后不切换.
 */
public class XTabLayout extends HorizontalScrollView {

    /**
     * Notified only from selectTab: each listener gets onTabUnselected for the previous tab (when
     * there was one) and then onTabSelected, or only onTabReselected when the selected tab is
     * chosen again.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * One tab: its position and its view.
     */
    public static class Tab {
        private final TabView view;
        /**
         * Index in tabs, set once in addTab; the click lambda reads it when the click happens.
         */
        private int position;

        Tab(TabView view) {
            this.view = view;
        }

        public int getPosition() {
            return position;
        }

        public TabView getTabView() {
            return view;
        }
    }

    /**
     * The view of a tab: a box around the title text.
     */
    public static class TabView extends LinearLayout {
        private final TextView textView;

        TabView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            // 12 dp of horizontal padding converted to pixels for the current screen density, e.g.
            // 24 px at density 2.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            setPadding(padding, 0, padding, 0);
            textView = new TextView(context);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        public TextView getTextView() {
            return textView;
        }
    }

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private OnItemClickListener itemClickListener;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    /**
     * Pager-to-tabs direction: a page change, whether from a swipe or from setCurrentItem in
     * onTabClick, ends in selectTab.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };
    /**
     * Any notifyDataSetChanged on the adapter throws all tabs away and builds them again, which
     * also resets the selection.
     */
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateFromPagerAdapter();
        }
    };
    /**
     * -1 means no tab is selected; getTabAt(-1) returns null, which selectTab relies on for the
     * first selection.
     */
    private int selectedPosition = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        // A listener added twice is kept once, so it is not notified twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setOnItemClickLister(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public Tab getTabAt(int index) {
        // Out-of-range indexes, including -1, give null instead of throwing.
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public int getTabCount() {
        return tabs.size();
    }

    public int getSelectedTabPosition() {
        return selectedPosition;
    }

    public void removeAllTabs() {
        strip.removeAllViews();
        tabs.clear();
        selectedPosition = -1;
    }

    /**
     * One tab per page of the pager's adapter; the selected tab follows the current page.
     */
    public void setupWithViewPager(ViewPager pager) {
        // Detaches from the previous pager and adapter first so they no longer drive this layout;
        // passing null only detaches and clears the tabs.
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(adapterObserver);
        }
        viewPager = pager;
        // The adapter is read once here; an adapter set on the pager later is not seen until this
        // method is called again.
        pagerAdapter = pager != null ? pager.getAdapter() : null;
        if (pager != null) {
            pager.addOnPageChangeListener(pageChangeListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(adapterObserver);
        }
        populateFromPagerAdapter();
    }

    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            addTab(pagerAdapter.getPageTitle(i));
        }
        if (viewPager != null && viewPager.getCurrentItem() < tabs.size()) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    private void addTab(CharSequence title) {
        TabView view = new TabView(getContext());
        view.getTextView().setText(title);
        Tab tab = new Tab(view);
        // The position equals the index in tabs because tabs are only appended after
        // removeAllTabs.
        tab.position = tabs.size();
        tabs.add(tab);
        view.setOnClickListener(v -> onTabClick(tab.position));
        strip.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    private void onTabClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
            // onItemClick runs for every click; only a false canSelect stops the selection.
            if (!itemClickListener.canSelect(position)) {
                return;
            }
        }
        // When the pager must move, selection is left to onPageSelected so it runs once. When the
        // pager is absent or already on that page, selectTab runs directly, which reports a
        // reselect for the current tab.
        if (viewPager != null && position != viewPager.getCurrentItem()) {
            viewPager.setCurrentItem(position);
        } else {
            selectTab(position);
        }
    }

    private void selectTab(int position) {
        Tab tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (position == selectedPosition) {
            // Listeners are iterated over a copy, so a callback may add listeners without a
            // ConcurrentModificationException.
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        // old is read before selectedPosition changes; it is null on the first selection.
        Tab old = getTabAt(selectedPosition);
        selectedPosition = position;
        // Every tab is restyled, so only the chosen one ends up selected and bold.
        for (Tab t : tabs) {
            t.view.setSelected(t == tab);
            t.view.getTextView().setTypeface(null, t == tab ? Typeface.BOLD : Typeface.NORMAL);
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (old != null) {
                listener.onTabUnselected(old);
            }
            listener.onTabSelected(tab);
        }
    }
}
