/*
 * One test builds the tabs and the pager in code and gives the pager a three-page adapter whose
 * titles become the tab texts. It records two streams of events: selection callbacks into events
 * and every clicked position into clicks. The click listener refuses position 1. The test checks
 * that a refused click still reaches onItemClick but moves neither the pager nor the selection,
 * and that clicking the selected tab again gives a reselect.
 */
package com.synolix.ox.ui.widget;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.widget.xtablayout.OnItemClickListener;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home tabs as FragmentHome wires them: XTabLayout over an OXNoScrollViewPager, a click
 * listener that may refuse a tab, and the selection callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class XTabLayoutTest {

    @Test
    public void tabsFollowPagerAndRefusedTabIsOnlyReported() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        OXNoScrollViewPager pager = new OXNoScrollViewPager(activity);
        // The view is not inflated, so it has no id unless one is set. FragmentStatePagerAdapter
        // refuses to work with a pager that has no id.
        pager.setId(0x7f0f0001);
        XTabLayout tabs = new XTabLayout(activity);
        root.addView(tabs);
        root.addView(pager);
        activity.setContentView(root);
        String[] titles = {"订阅", "放映厅", "推荐"};
        pager.setAdapter(new FragmentStatePagerAdapter(activity.getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return new Fragment();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        List<String> events = new ArrayList<>();
        tabs.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                events.add("selected " + tab.getPosition());
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
                events.add("unselected " + tab.getPosition());
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {
                events.add("reselected " + tab.getPosition());
            }
        });
        List<Integer> clicks = new ArrayList<>();
        tabs.setOnItemClickLister(new OnItemClickListener() {
            @Override
            public boolean canSelect(int position) {
                return position != 1;
            }

            @Override
            public void onItemClick(int position) {
                clicks.add(position);
            }
        });
        tabs.setupWithViewPager(pager);
        // Runs work posted during setup, so the tab views exist and tab 0 is selected before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("推荐", tabs.getTabAt(2).getTabView().getTextView().getText().toString());
        assertEquals(0, tabs.getSelectedTabPosition());

        // Clicks go through each tab's own view, which is the path that consults canSelect before
        // selecting.
        tabs.getTabAt(2).getTabView().performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(2, tabs.getSelectedTabPosition());

        // canSelect returns false for 1, so the pager stays on page 2.
        tabs.getTabAt(1).getTabView().performClick();
        assertEquals(2, pager.getCurrentItem());

        tabs.getTabAt(2).getTabView().performClick();
        assertEquals(List.of(2, 1, 2), clicks);
        // The setup selects tab 0, and the first click unselects 0 and selects 2. The refused
        // click adds nothing, and the repeat click on 2 gives a reselect, while clicks records all
        // three positions.
        assertEquals(List.of("selected 0", "unselected 0", "selected 2", "reselected 2"), events);
    }
}
