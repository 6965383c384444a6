/*
 * Builds the home screen: a three-page pager (subscribe video list at 0, preview-live list at 1,
 * recommend stream list at 2) tied to a tab strip, plus a rotating search hint, arrow icons beside
 * two tab titles and a badge animation for online subscriptions. initView places the tab strip
 * under the status bar and calls initTabs. initData starts async loads of recommended presenters,
 * followed-live users and search keys, and attaches the live-status watcher. The two static user
 * lists filled by those loads decide whether tab selection and reselection act on the child pages.
 * Event-bus events and tab taps trigger reloads, and teenage mode gates tabs, swiping, search and
 * the profile entry.
 */
package com.dallevex.hive.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetLivesByFollowRsp;
import com.duowan.huyahive.GetPresentersByRecomRsp;
import com.duowan.huyahive.SearchKeyInfo;
import com.duowan.huyahive.SearchKeyRsp;
import com.duowan.huyahive.SimpleUser;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.widget.OXNoScrollViewPager;
import com.synolix.ox.ui.widget.xtablayout.OnItemClickListener;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.live.FragmentPreviewLiveList;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.search.SearchActivity;
import com.dallevex.hive.stream.FragmentStreamList;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.video.FragmentVideoList;
import com.dallevex.user.LoginHelper;
import com.dallevex.user.LoginUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class FragmentHome extends OXBaseFragment {

    @BindView(R.id.viewpager2)
    OXNoScrollViewPager viewPager;
    @BindView(R.id.tablayout)
    XTabLayout tabLayout;
    @BindView(R.id.iv_user_center)
    ImageView mIvUserCenter;
    @BindView(R.id.iv_teenage)
    ImageView mIvTeenage;          //青少年模式标识
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;

    @BindView(R.id.iv_recom_arrow)
    ImageView mIvRecomArrow;       //推荐箭头
    @BindView(R.id.iv_sub_arrow)
    ImageView mIvSubArrow;         //订阅箭头

    @BindView(R.id.iv_sub_lottie)
    LottieAnimationView mSubLottieView;
    @BindView(R.id.ll_sub_anim_layout)
    LinearLayout mSubAnimLayout;

    @BindView(R.id.vf)
    ViewFlipper searchViewFlipper;
    /**
     * Child pages in tab order; the casts in the tab listeners and the titles list depend on index
     * 0 being FragmentVideoList and index 2 being FragmentStreamList.
     */
    private List<OXBaseFragment> fragments;

    /**
     * Shared by every instance because it is static; an empty list means loadRecommendUsers will
     * request again, and a response replaces the whole list.
     */
    public static ArrayList<SimpleUser> recommendUsers = new ArrayList<>();//推荐主持用户列表
    /**
     * Replaced wholesale by each follow-lives response and reset to a new empty list on logout, so
     * the size() checks in the tab listeners keep working after logout.
     */
    public static ArrayList<SimpleUser> subscribeUsers = new ArrayList<>();//订阅主持用户列表
    /**
     * Paging cursor returned by the recommend request and sent back with the next one; it is null
     * before the first response.
     */
    private byte[] recommendPageContext;
    private TabSubLiveStatusManager subStatusManager;

    private int tabIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    private void initSubLiveStatus() {
        // The null check keeps a single manager and a single lifecycle observer even if initData
        // runs again; the callback sends each online/offline change to updateSubAnim.
        if (null == subStatusManager) {
            subStatusManager = new TabSubLiveStatusManager(getContext());
            subStatusManager.setCallback(new TabSubLiveStatusManager.OnSubLiveCallback() {
                @Override
                public void onSubLiveChanged(boolean isSubLiveOnline) {
                    updateSubAnim(isSubLiveOnline);
                }
            });
            // Registered on the fragment's own lifecycle rather than the view lifecycle that the
            // network requests are bound to.
            getLifecycle().addObserver(subStatusManager);
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        loadRecommendUsers();
        loadFollowLives();
        loadSearchKeys();
        initSubLiveStatus();
    }

    private void loadRecommendUsers() {
        // Requests only while the list is empty, so the many triggers (tab select, reselect,
        // login, network change) do nothing once it has been filled; the response overwrites both
        // the list and the cursor.
        if (recommendUsers == null || recommendUsers.isEmpty()) {
            RxThreadUtil
                    .bindLifecycle(HiveApi.getPresentersByRecom(recommendPageContext), getViewLifecycleOwner()).subscribe(new ArkObserver<GetPresentersByRecomRsp>() {
                @Override
                public void onResult(@NonNull GetPresentersByRecomRsp rsp) {
                    recommendPageContext = rsp.pageContext;
                    recommendUsers = rsp.presenters;
                }
            });
        }
    }

    private void loadSearchKeys() {
        // Each returned key becomes one text view in the flipper, which then cycles through them;
        // with 3 keys the flipper holds 3 children and rotates. An empty response or an error
        // leaves a single "输入搜索词" placeholder and no flipping.
        RxThreadUtil.bindLifecycle(HiveApi.getSearchKeys(), getViewLifecycleOwner()).subscribe(new ArkObserver<SearchKeyRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);

                if (searchViewFlipper != null) {
                    // getCurrentView is null only while the flipper has no children, so an error
                    // after an earlier fill adds no placeholder.
                    if (searchViewFlipper.getCurrentView() == null) {
                        // 默认搜索提示
                        AppCompatTextView resultView = (AppCompatTextView) View.inflate(getContext(),
                                R.layout.tv_home_search, null);
                        resultView.setText("输入搜索词");
                        searchViewFlipper.addView(resultView);
                    }
                }
            }

            @Override
            public void onResult(@NonNull SearchKeyRsp rsp) {
                // The empty case adds the placeholder and returns before startFlipping, so a
                // one-child flipper is never set flipping.
                if (rsp == null || rsp.keyInfoList == null || rsp.keyInfoList.size() <= 0) {
                    AppCompatTextView resultView = (AppCompatTextView) View.inflate(getContext(),
                            R.layout.tv_home_search, null);
                    resultView.setText("输入搜索词");
                    searchViewFlipper.addView(resultView);
                    return;
                }

                for (int i = 0; i < rsp.keyInfoList.size(); i++) {
                    AppCompatTextView resultView = (AppCompatTextView) View.inflate(getContext(),
                            R.layout.tv_home_search, null);
                    SearchKeyInfo searchKeyInfo = rsp.keyInfoList.get(i);
                    resultView.setText(searchKeyInfo.name);
                    searchViewFlipper.addView(resultView);
                }
                searchViewFlipper.startFlipping();
            }
        });
    }

    private void loadFollowLives() {
        // Skipped entirely when logged out. Unlike the recommend load there is no emptiness guard,
        // so every call refetches and replaces subscribeUsers.
        if (LoginUtil.isLogin(getContext())) {
            RxThreadUtil.bindLifecycle(HiveApi.getLivesByFollow(0L, 1, null), getViewLifecycleOwner()).subscribe(new ArkObserver<GetLivesByFollowRsp>() {
                @Override
                public void onResult(@NonNull GetLivesByFollowRsp rsp) {
                    subscribeUsers = rsp.users;
                }
            });
        }
    }

    private void updateSubAnim(boolean isSubLiveOnline) {
        //当前选中的tab为“订阅”
        if (tabLayout != null && tabLayout.getSelectedTabPosition() == 0) {
            //隐藏动画
            mSubAnimLayout.setVisibility(View.GONE);
            return;
        }

        if (isSubLiveOnline) {
            // Plays only on the hidden-to-visible change, so repeated online signals do not
            // restart the Lottie animation.
            if (mSubAnimLayout.getVisibility() == View.GONE) {
                // 执行动画
                mSubLottieView.playAnimation();
                mSubAnimLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mSubAnimLayout.setVisibility(View.GONE);
        }

    }


    //初始化tab
    private void initTabs() {
        // With three pages, a limit of 3 keeps every page alive once it has been created.
        viewPager.setOffscreenPageLimit(3);
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();

        //订阅
        bundle.putSerializable("PARAM_SOURCE", Constant.VideoSource.SUBSCRIBE);
        // Both the subscribe and the recommend fragments receive the header layout through
        // setTabView.
        FragmentVideoList subscribeFragment = FragmentVideoList.newInstance(bundle);
        subscribeFragment.setTabView(topLayout);
        fragments.add(subscribeFragment);

        //放映厅
        FragmentPreviewLiveList fragmentPreviewLiveList = new FragmentPreviewLiveList();
        fragments.add(fragmentPreviewLiveList);

        //推荐
        bundle = new Bundle();
        // A fresh bundle was created above, so putting RECOMMEND here leaves the subscribe
        // fragment's bundle holding SUBSCRIBE.
        bundle.putSerializable("PARAM_SOURCE", Constant.VideoSource.RECOMMEND);
        FragmentStreamList recommendFragment = FragmentStreamList.newInstance(bundle);
        recommendFragment.setTabView(topLayout);
        fragments.add(recommendFragment);


        tabLayout.addOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

                // Only the subscribe (0) and recommend (2) tabs react to a second tap; the preview
                // tab (1) is ignored. The action runs through
                // TeenageModeMgr.checkTeenageModeOrRun.
                boolean isSelectRecom = tab.getPosition() == 2;
                boolean isSelectSubscribe = tab.getPosition() == 0;

                if (isSelectSubscribe || isSelectRecom) {
                    TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
                        @Override
                        public void call() {
                            int position = tab.getPosition();

                            if (position == 2) {//推荐
                                // The load is async, so on the first tap the emptiness check below
                                // still sees the old empty list and returns; a later tap finds it
                                // filled.
                                loadRecommendUsers();
                                ReportUtil.report("click/tab", "点击tab按钮", "首页", "推荐");

                                if (recommendUsers == null || recommendUsers.isEmpty()) {
                                    Timber.tag("FragmentHome").d("recommendUsers empty");
                                    return;
                                }

                                Timber.tag("FragmentHome").d("onTabReselected recommend");
                                FragmentStreamList fragment = (FragmentStreamList) fragments.get(position);
                                // A second tap toggles: it stops playback if the page is playing,
                                // otherwise it moves the list down.
                                if (fragment.isCurrentPlaying()) {
                                    fragment.stopCurrentPlayback();
                                } else {
                                    fragment.moveDown(Constant.VideoSource.RECOMMEND);
                                }
                            } else if (position == 0) {     //订阅
                                loadFollowLives();
                                ReportUtil.report("click/tab", "点击tab按钮", "首页", "订阅");
                                FragmentVideoList fragment = (FragmentVideoList) fragments.get(position);

                                // With no followed users the fragment is not touched; otherwise a
                                // playing video receives a tap and an idle page re-handles its
                                // source.
                                if (null != subscribeUsers && subscribeUsers.size() > 0) {
                                    if (fragment.isPlaying()) {
                                        fragment.onVideoTapped();
                                    } else {
                                        fragment.handleTabSource(Constant.VideoSource.SUBSCRIBE);
                                    }
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                int position = tab.getPosition();
                // For subscribe, the arrow shows only when followed users exist; handleTabSource's
                // boolean chooses between the up and down icons.
                if (position == 0) {//订阅
                    mIvRecomArrow.setVisibility(View.GONE);
                    if (subscribeUsers.size() > 0) {
                        if (TeenageModeMgr.getInstance().isTeenageMode()) {
                            // This early return in teenage mode also skips loadFollowLives and the
                            // badge update below.
                            return;
                        }
                        boolean isUp = ((FragmentVideoList) fragments.get(tab.getPosition()))
                                .handleTabSource(Constant.VideoSource.SUBSCRIBE);
                        mIvSubArrow.setVisibility(View.VISIBLE);
                        mIvSubArrow.setBackgroundResource(isUp ? R.drawable.ic_up : R.drawable.ic_down);
                    } else {
                        mIvSubArrow.setVisibility(View.GONE);
                    }
                    loadFollowLives();
                } else if (tab.getPosition() == 2) {//推荐
                    mIvRecomArrow.setVisibility(View.VISIBLE);
                    mIvRecomArrow.setBackgroundResource(R.drawable.ic_down);
                    mIvSubArrow.setVisibility(View.GONE);
                    loadRecommendUsers();
                } else if (tab.getPosition() == 1) {//放映厅
                    mIvRecomArrow.setVisibility(View.GONE);
                    mIvSubArrow.setVisibility(View.GONE);
                }

                // Guards a selection that fires before initSubLiveStatus has created the manager.
                if (subStatusManager != null) {
                    updateSubAnim(subStatusManager.isSubscribed());
                }
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }
        });

        // Titles must stay in the same order as fragments, because getPageTitle reads both lists
        // by the same position.
        List<String> titles = new ArrayList<>();
        titles.add("订阅");
        titles.add("放映厅");
        titles.add("推荐");

        viewPager.setCanScroll(true);
        // Only the visible page reaches RESUMED and the others stop at STARTED; getItem hands back
        // the instances built above instead of creating new ones.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            @Nullable
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }

        });

        // setupWithViewPager builds one tab per adapter page, so getTabAt(0) through getTabAt(2)
        // exist after this line.
        tabLayout.setupWithViewPager(viewPager);
        TextView tvSubscribeTitle = tabLayout.getTabAt(0).getTabView().getTextView();
        // Title sizes are known only after layout, and the listener removes itself so it runs
        // once. The arrow sits 4dp past the title width; at density 2 a 40px title gives a 48px
        // margin. The badge overlaps the title's last 8dp and is raised by half its height.
        tvSubscribeTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvSubscribeTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int w = tvSubscribeTitle.getWidth();
                final int h = tvSubscribeTitle.getHeight();

                //更新Subscribe箭头
                if (null != mIvSubArrow) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvSubArrow.getLayoutParams();
                    layoutParams.leftMargin = w + Kits.Dimens.dpToPx(4);
                    mIvSubArrow.setLayoutParams(layoutParams);
                }

                //更新订阅动画
                if (null != mSubAnimLayout) {
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mSubAnimLayout.getLayoutParams();
                    layoutParams.leftMargin = w - Kits.Dimens.dpToPx(8);
                    layoutParams.bottomMargin = h / 2;
                    mSubAnimLayout.setLayoutParams(layoutParams);
                }
            }
        });

        TextView tvRecomTitle = tabLayout.getTabAt(2).getTabView().getTextView();
        tvRecomTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                tvRecomTitle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Adding the widths of the first two tabs places the arrow after the third title;
                // with tabs of 100px and 120px and a 40px title, the margin is 260px plus 4dp.
                int w = tvRecomTitle.getWidth() + tabLayout.getTabAt(0).getTabView().getWidth() + tabLayout.getTabAt(1).getTabView().getWidth();

                //更新Recommend箭头
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mIvRecomArrow.getLayoutParams();
                layoutParams.leftMargin = w + Kits.Dimens.dpToPx(4);
                mIvRecomArrow.setLayoutParams(layoutParams);
            }
        });


        tabLayout.setOnItemClickLister(new OnItemClickListener() {
            @Override
            public boolean canSelect(int position) {
                // In teenage mode only the recommend tab can be selected directly; tapping tab 0
                // or 1 instead runs the teenage check, whose callback switches the page.
                if (TeenageModeMgr.getInstance().isTeenageMode()) {// 青少年模式不能点击订阅和放映厅
                    return position != 0 && position != 1;
                } else {
                    return true;
                }
            }


            @Override
            public void onItemClick(int position) {
                if (TeenageModeMgr.getInstance().isTeenageMode()) {
                    if (position == 0 || position == 1) {
                        TeenageModeMgr.getInstance().checkTeenageModeOrRun(getContext(), new ACallback() {
                            @Override
                            public void call() {
                                viewPager.setCurrentItem(position);
                            }
                        });
                    }
                }

                //上报
                if(position == 1){
                    ReportUtil.report("click/tab", "点击tab按钮", "首页", "放映厅");
                }
            }
        });


        // 外部指定
        Bundle arguments = getArguments();
        // Defaults to the recommend page unless the caller passes an "index" argument; false jumps
        // there without a scroll animation.
        int index = 2; // 默认 2

        if (arguments != null) {
            index = arguments.getInt("index", 2);
        }

        viewPager.setCurrentItem(index, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Swiping is turned off so, in teenage mode, pages 0 and 1 cannot be reached by swiping
        // either.
        if (TeenageModeMgr.getInstance().isTeenageMode()) {
            viewPager.setCanScroll(false);
        }
    }

    public void selectPage(int index) {
        // Does nothing before binding or after unbind, when viewPager is null, and also when the
        // page is already current.
        if (viewPager != null && viewPager.getCurrentItem() != index) {
            viewPager.setCurrentItem(index, false);
        }
    }

    @Override
    public void initView(View view) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tabLayout.getLayoutParams();
        // Pushes the tab strip below the status bar. Making the header clickable lets it consume
        // touches on itself.
        params.topMargin = ImmersiveUtil.getStatusBarHeight(getContext());
        topLayout.setClickable(true);
        initTabs();
        mIvTeenage.setVisibility(TeenageModeMgr.getInstance().isTeenageMode() ? View.VISIBLE : View.GONE);

        ReportUtil.report("pageview/page", "页面访问", "首页", "");
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (event.getType() == EventConstant.TAB_ARROW_CHANGED) {//更新箭头状态
            int tabIndex = tabLayout.getSelectedTabPosition();
            boolean isSelectSubscribe = (tabIndex == 0);
            boolean isSelectRecommend = (tabIndex == 2);

            // Arrow events are dropped while the preview tab is selected; a true value shows the
            // up icon, false the down icon.
            if (!isSelectSubscribe && !isSelectRecommend) {
                return;
            }

            boolean isRoomOpen = (boolean) event.getData();

            if (isSelectRecommend) {
                mIvRecomArrow.setVisibility(View.VISIBLE);
                mIvRecomArrow.setBackgroundResource(isRoomOpen ? R.drawable.ic_up : R.drawable.ic_down);
            } else {
                if (null != mIvSubArrow) {//订阅箭头
                    mIvSubArrow.setVisibility(View.VISIBLE);
                    mIvSubArrow.setBackgroundResource(isRoomOpen ? R.drawable.ic_up : R.drawable.ic_down);
                }
            }
        } else if (event.getType() == EventConstant.TEENAGE_MODE_CHANGED) {//青少年模式
            boolean isTeenageModeOn = (boolean) event.getData();
            mIvTeenage.setVisibility(isTeenageModeOn ? View.VISIBLE : View.GONE);

            viewPager.setCanScroll(!isTeenageModeOn);
        } else if (EventConstant.LOGIN_SUCCESS == event.getType()) {
            // 重新加载
            loadRecommendUsers();  // 重试
            loadFollowLives(); // 重试
        } else if (EventConstant.NETWORK_CHANGED == event.getType()) {   //监听网络状态
            Kits.Ip.getIp(getContext());
            int networkState = (int) event.getData();
            // Any state other than -1 is treated as a reconnection, and both loads are retried.
            if (networkState != -1) {   //网络重连
                Log.d("FragmentHome", "onNetConnected");
                loadRecommendUsers();  // 重试
                loadFollowLives(); // 重试
            }
        } else if (EventConstant.FOLLOW_CHANGED == event.getType()) {
            loadFollowLives();
        } else if (EventConstant.LOGOUT == event.getType()) {
            // Assigns a new empty list rather than null, because onTabSelected calls size()
            // without a null check.
            subscribeUsers = new ArrayList<>();
        }
    }

    @OnClick(R.id.layout_search)
    void onSearchClick(View view) {
        TeenageModeMgr.getInstance().checkTeenageModeOrRun(getContext(), new ACallback() {
            @Override
            public void call() {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                if (searchViewFlipper != null && searchViewFlipper.getCurrentView() != null) {
                    // Every flipper child is inflated from tv_home_search and cast to
                    // AppCompatTextView, so this cast relies on that layout.
                    String searchText = ((AppCompatTextView) searchViewFlipper.getCurrentView()).getText().toString();
                    intent.putExtra("searchText", searchText);
                }
                startActivity(intent);
            }
        });

        //上报
        ReportUtil.report("click/search", "点击搜索入口", "首页", "搜索入口");
    }


    @OnClick(R.id.iv_user_center)
    void onUserCenterClick(View v) {
        //上报
        ReportUtil.report("click/head", "点击头像", "首页", "个人页入口");

        TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
            @Override
            public void call() {
                LoginHelper.checkLogin(getContext(), new Runnable() {
                    @Override
                    public void run() {
                        UserProfileActivity.start(getContext(), LoginUtil.getUid(getContext()));
                    }
                }, 11);
            }
        });
    }

}
