/*
 * Shows search results in five horizontal ViewPager2 pages, linked to a TabLayout. The fragments
 * list sets the page count, and createFragment builds a fresh fragment for each position in the
 * same order. Selecting a page sends a tab-click report with that tab's name, and
 * TabLayoutMediator labels the tabs. Positions 0 to 4 mean the same tab in the list,
 * createFragment, the page callback and the tab labels, so all four must change together.
 */
package com.dallevex.hive.search;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.synolix.ox.ui.OXBaseFragment;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索页详情, 实际的搜索内容被划分为几个独立的Tab来展示.
 */
public class SearchDetailFragment extends OXBaseFragment {

    @BindView(R.id.tabs)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager2 viewPager2;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_detail;
    }

    @Override
    public void initView(View rootView) {
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // With saving disabled, the pager's view state is not restored after recreation, so pages
        // are rebuilt fresh.
        viewPager2.setSaveEnabled(false);
        // Up to two pages on each side of the current one are kept created, so with five tabs most
        // neighbours stay alive while switching.
        viewPager2.setOffscreenPageLimit(2);
        // getItemCount takes its count from this list, which makes five pages.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new SearchMainFragment());
        fragments.add(new SearchVideoFragment());
        fragments.add(new SearchUserFragment());
        fragments.add(new SearchLiveFragment());
        fragments.add(new SearchCategoryFragment());
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Creates a new instance each time, in the same order as the list built above.
                switch (position) {
                    case 1:
                        return new SearchVideoFragment();
                    case 2:
                        return new SearchUserFragment();
                    case 3:
                        return new SearchLiveFragment();
                    case 4:
                        return new SearchCategoryFragment();
                    default:
                        return new SearchMainFragment();
                }
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Position 0, and any position without a case, reports the combined tab name.
                String name = "综合";
                switch (position){
                    case 1:
                        name = "视频";
                        break;
                    case 2:
                        name = "用户";
                        break;
                    case 3:
                        name = "直播";
                        break;
                    case 4:
                        name = "品类";
                        break;
                }
                ReportUtil.report("click/tab","点击tab按钮","搜索结果页",name);
            }
        });
        // TabLayoutMediator.attach() needs the pager's adapter to be set already, which is why the
        // mediator comes after setAdapter.
        new TabLayoutMediator(tabLayout, viewPager2, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                switch (position) {
                    // The default label falls through to case 0, so an unexpected position is
                    // labelled as the combined tab.
                    default:
                    case 0:
                        tab.setText("综合");
                        break;
                    case 1:
                        tab.setText("视频");
                        break;
                    case 2:
                        tab.setText("用户");
                        break;
                    case 3:
                        tab.setText("直播");
                        break;
                    case 4:
                        tab.setText("品类");
                        break;
                }
            }
        }).attach();
    }
}
