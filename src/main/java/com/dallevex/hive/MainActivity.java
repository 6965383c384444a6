/*
 * Builds the app's main screen, a ViewPager2 holding a home fragment and a "mine" fragment, with
 * page changes driven by a TabLayout. `initView` first makes the system bars transparent and
 * disables swiping. It then installs an adapter over a fixed two-item list. Next it registers a
 * listener that, on selecting the second tab, asks for login when needed and darkens the tab
 * strip. Finally a TabLayoutMediator links the tabs to the pager and labels them.
 */
package com.dallevex.hive;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.hive.home.FragmentHome;
import com.dallevex.hive.mine.FragmentMine;
import com.dallevex.user.LoginHelper;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends OXBaseActivity {

    @BindView(R.id.viewpager2)
    ViewPager2 viewPager2;
    @BindView(R.id.tablayout)
    TabLayout tabLayout;

    @Override
    public void initView(View view) {
        ImmersiveUtil.setTransparentSystemBars(this);
        // With user input off, the pager cannot be swiped, so the tab strip is how pages change.
        viewPager2.setUserInputEnabled(false);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // A raw list built once per `initView`, so index 0 is the home fragment and index 1 is the
        // mine fragment.
        final List fragments = new ArrayList();
        fragments.add(new FragmentHome());
        fragments.add(new FragmentMine());
        viewPager2.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // The raw list needs a cast, and the same prebuilt instance is returned for its
                // position rather than a new fragment.
                return (Fragment) fragments.get(position);
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        });

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 1 is the mine page. A logged-out user gets the login check with an
                // empty callback, and nothing here undoes the tab selection.
                if(tab.getPosition()==1) {
                    if (!LoginHelper.isLogin(MainActivity.this)) {
                        LoginHelper.checkLogin(MainActivity.this, new Runnable() {
                            @Override
                            public void run() {
                            }
                        },0);
                    }
                }
                // Runs on every selection, so leaving tab 1 sets the background back to
                // transparent.
                tabLayout.setBackgroundResource(tab.getPosition() == 1 ? R.color.black : R.color.transparent);
            }


            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Passing autoRefresh true and smoothScroll false makes a tab tap jump straight to the
        // page. Position 0 gets the first label and every other position the second.
        new TabLayoutMediator(tabLayout, viewPager2, true, false, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(position == 0 ? "首页" : "我的");
            }
        }).attach();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }
}
