/*
 * Shows one user's profile page. It loads the page through the presenter for the current userId,
 * and bindProfile fills the header, counts, live line, subscribe and remind controls, then
 * rebuilds a two-tab pager of video lists. userId and the last bound UserHomePageRsp are shared
 * state that click handlers and event-bus handlers read; the handlers either update relationType
 * locally or set needsReload so onResume reloads once. Scrolling the sticky layout drives
 * titleAlpha and the back-button slide animation, which the isHiding/isShown pair keeps from
 * running twice. setShowBack must be called before initView, and setUserId before the first load.
 */
package com.dallevex.hive.mine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.UserHDAvatarRsp;
import com.duowan.huyahive.UserHomePageRsp;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.loading.LoaderLayout;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.widget.FixedFragmentPagerAdapter;
import com.synolix.ox.ui.widget.OXNoScrollViewPager;
import com.synolix.ox.ui.widget.scroll.StickyNavLayout;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.MemoryKV;
import com.synolix.ox.utils.NumberUtil;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.follow.FollowChangedResult;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.follow.MyFollowListActivity;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.report.UserProfileReport;
import com.dallevex.hive.msgcenter.MsgCenterActivity;
import com.dallevex.hive.setting.SettingActivity;
import com.dallevex.hive.ui.CommonAlertDialog;
import com.dallevex.hive.util.Constant;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.user.LoginHelper;
import com.dallevex.user.LoginUtil;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The presenter comes from createPresenter and is reached through getPresenter for every load and
 * relation change.
 */
public class FragmentUserProfile extends OXBaseFragment<UserProfilePresenter> {
    private static final String logTag = FragmentUserProfile.class.getSimpleName();

    @BindView(R.id.topbar)
    View mTopBar;
    @BindView(R.id.ll_title)
    View mLayoutTitle;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.tv_subscribe)
    TextView mTvSubscribe;
    @BindView(R.id.view_subscribe)
    View mViewSubscribe;
    @BindView(R.id.view_remind)
    View mViewRemind;
    @BindView(R.id.msg_num)
    TextView msgNumTv;

    @BindView(R.id.iv_exit)
    ImageView mIvExit;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.iv_avatar_small)
    ImageView mIvAvatarSmall;
    @BindView(R.id.tv_huyaid)
    TextView mTvHuyaId;
    @BindView(R.id.tv_nick)
    TextView mTvNick;
    @BindView(R.id.iv_gender)
    ImageView mIvGender;
    @BindView(R.id.tv_remind_txt)
    TextView mTvRemind;
    @BindView(R.id.tv_live)
    TextView mTvHuyaLive;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_fans)
    TextView mTvFansNum;
    @BindView(R.id.tv_like)
    TextView mTvLikeNum;

    @BindView(R.id.loader_view) // 整体加载loading
    LoaderLayout mLoaderLayout;

    @BindView(R.id.scroll_container)
    StickyNavLayout mStickyNavLayout;

    @BindView(R.id.scroll_nav)
    XTabLayout mTabLayout;

    @BindView(R.id.scroll_content)
    OXNoScrollViewPager mViewPager;


    @BindView(R.id.back_bg)
    View mBgBack;
    @BindView(R.id.back_layout)
    FrameLayout mLayoutBack;
    @BindView(R.id.back_iv)
    ImageView mIvBack;
    @BindView(R.id.ll_live)
    View mLiveView;
    @BindView(R.id.live_anim_view)
    LottieAnimationView mLiveAnimView;

    @BindView(R.id.tv_subscribe_txt)
    TextView mTvSubState;
    @BindView(R.id.tv_subscribe_num)
    TextView mTvSubNum;
    @BindView(R.id.tv_tips)
    TextView mTvTips;

    /**
     * fragments and pageTitles are parallel lists indexed by pager position, so both must be
     * filled in the same order.
     */
    private final List<OXBaseFragment> fragments = new ArrayList<>();
    private final List<String> pageTitles = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Kept so setupPager can remove the previous listener before adding a new one; otherwise each
     * rebind would report every tab switch once more.
     */
    private ViewPager.OnPageChangeListener tabReportListener;
    /**
     * Loads run only when this is above zero, so a fragment whose id was never set stays empty.
     */
    private long userId;
    /**
     * Null until the first bindProfile; the fans, subscribe, like and avatar handlers do nothing
     * while it is null.
     */
    private UserHomePageRsp userHomePage; //页面信息
    private boolean needsReload; // 如果从编辑资料页面回来需要重新加载整体数据

    /**
     * Set when the hide animation starts and cleared only when a show animation ends, so repeated
     * scroll callbacks cannot stack hide animations.
     */
    boolean isHiding;
    /**
     * 1 means the header is expanded and the top-bar buttons are opaque; 0 means it is fully
     * collapsed.
     */
    private float titleAlpha = 1;
    /**
     * One-shot starting tab: setupPager applies it once and then resets it to 0.
     */
    private int pageIndex = 0;
    boolean isShown = true;
    /**
     * Read only in initView, so changing it after the view is built has no effect.
     */
    private boolean showBackButton;
    private ACallback backCallback;


    /**
     * 这里有一些关于检查通知的逻辑
     */
    private void checkNotification() {
        // The guide runs only on the viewer's own profile and only while MemoryKV says it has not
        // been shown; each callback result string maps to one report call.
        if (isSelf() && !MemoryKV.isNotificationGuideShown()) {
            Kits.OXNotification.checkNotificationEnabled(getActivity(), true, new ACallbackP<String>() {
                @Override
                public void call(String s) {
                    if ("show".equals(s)) {
                        UserProfileReport.showSysNotice();
                    } else if ("disagree".equals(s)) {
                        UserProfileReport.clickSysNotice("disagree");
                    } else if ("agree".equals(s)) {
                        UserProfileReport.clickSysNotice("agree");
                    }
                }
            });
        }
    }

    /**
     * Span构造
     */
    private SpannableString buildCountLabel(String first, String second) {
        // Only the first part gets the bold and size spans. For first "12" and second " 粉丝", both
        // spans cover indices 0 to 2 and the suffix keeps the TextView's own style.
        SpannableString profileTv = new SpannableString(first + second);
        StyleSpan _16s = new StyleSpan(Typeface.BOLD); // Span to make text bold
        profileTv.setSpan(_16s, 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 16 a dip size rather than pixels.
        AbsoluteSizeSpan _16Span = new AbsoluteSizeSpan(16, true); // Span to increase text size
        profileTv.setSpan(_16Span, 0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return profileTv;
    }

    public interface INDEX {
    }

    ;

    private boolean isSelf() {
        // A logged-out viewer is never treated as the owner, whatever userId holds.
        if (!LoginHelper.isLogin(getContext())) {
            return false;
        }

        return userId == LoginUtil.getUid(getContext()).longValue();
    }

    private void setLiveVisible(boolean visible) {
        // On hide the animation is cancelled only if it is running, so hiding an already idle view
        // has no effect on the animation.
        if (visible) {
            mLiveAnimView.playAnimation();
            mLiveView.setVisibility(View.VISIBLE);
        } else {
            if (mLiveAnimView.isAnimating()) {
                mLiveAnimView.cancelAnimation();
            }
            mLiveView.setVisibility(View.GONE);
        }
    }

    @Override
    public UserProfilePresenter createPresenter() {
        return new UserProfilePresenter();
    }

    public void reloadUser() {
        // Returns quietly when userId is 0 or negative.
        if (userId > 0) {
            getPresenter().loadHomePage(userId);
        }
    }

    public void setPageIndex(int page) {
        pageIndex = page;
    }

    public void setBackCallback(ACallback backCallback) {
        this.backCallback = backCallback;
    }

    public void setShowBack(boolean showBack) {
        this.showBackButton = showBack;
    }

    public void setupPager() {
        // Everything is cleared first, so each bindProfile rebuilds both tabs instead of appending
        // more.
        fragments.clear();
        pageTitles.clear();
        mTabLayout.removeAllTabs();

        pageTitles.add("作品");
        pageTitles.add("点赞");

        FragmentProfileVideos videos = OXBaseFragment.newFragment(FragmentProfileVideos.class);
        videos.setUserId(userId);

        // Both tabs use the same fragment class for the same user; the second differs only through
        // setType(17).
        FragmentProfileVideos likes = OXBaseFragment.newFragment(FragmentProfileVideos.class);
        likes.setUserId(userId);
        likes.setType(17);

        fragments.add(videos);
        fragments.add(likes);

        mViewPager.setCanScroll(true);
        if (tabReportListener != null) {
            mViewPager.removeOnPageChangeListener(tabReportListener);
        }
        mViewPager.addOnPageChangeListener(tabReportListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 reports the works tab; any other position reports the likes tab.
                if (position == 0) {
                    UserProfileReport.clickWorksTab();
                } else {
                    UserProfileReport.clickLikeTab();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter reads the two lists on each call, so they must not change while this adapter
        // is attached.
        pagerAdapter = new FixedFragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                if (position == pageTitles.size()) return null;
                return pageTitles.get(position);
            }
        };
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);

        // The requested tab is applied once and then reset. For example, setPageIndex(1) before
        // the first bind opens the likes tab, but a later reload opens tab 0.
        mViewPager.setCurrentItem(pageIndex);

        pageIndex = 0; // 设置一次初始值
    }


    public void setUserId(long userId) {
        this.userId = userId;
    }


    public void showLoading() {
        mLoaderLayout.showLoading();
    }

    public void setMsgCount(int msgCount) {
        // Guards against calls while the badge view is not bound. The text is set even when the
        // count is 0 and the badge is hidden.
        if (msgNumTv != null) {
            msgNumTv.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
            msgNumTv.setText(String.valueOf(msgCount));
        }
    }

    /**
     * Only clears the views and stores the id. The caller must still call reloadUser to fetch the
     * new user.
     */
    public void switchToUser(long userId) {
        Timber.tag(logTag).d("switchToNewUser userId is " + userId);
        this.userId = userId;
        resetView();
    }

    /**
     * 更改订阅
     */
    public void updateRemindText(int newRemindType) {
        // 1 means reminders are on; any other value shows the off label.
        mTvRemind.setText(newRemindType == 1 ? "提醒已开" : "提醒已关");
    }


    /**
     * 绑定页面信息
     */
    public void bindProfile(UserHomePageRsp homePageRsp) {
        mLoaderLayout.showContent();
        // Stored before updateSubscribeButton runs further down, because that method reads
        // userHomePage.user.
        userHomePage = homePageRsp; //存储用户信息

        SimpleUser user = homePageRsp.user;

        // The third argument is followCount, which setCounts shows as the subscribe count.
        setCounts(user.fansCount, homePageRsp.likeCount, user.followCount);

        mTvNick.setText(user.nickName);

        // sex 1 shows the male icon and 0 the female icon; any other value clears the icon by
        // passing resource 0.
        if (user.sex == 1) {
            mIvGender.setImageResource(R.drawable.ic_profile_male);
        } else if (user.sex == 0) {
            mIvGender.setImageResource(R.drawable.ic_profile_female);
        } else {
            mIvGender.setImageResource(0);
        }

        mTvTitle.setText(user.nickName);

        if (Kits.NonEmpty.check(user.huyaId)) {
            mTvHuyaId.setVisibility(View.VISIBLE);
            mTvHuyaId.setText("嗨玩ID：" + user.huyaId);
        } else {
            mTvHuyaId.setVisibility(View.GONE);
            mTvHuyaId.setText("");
        }

        // A live user takes priority. Otherwise a presenter with a nonzero endTime gets a "last
        // live" line, and everyone else has the line hidden.
        if (user.isLive == 1) {
            mTvHuyaLive.setVisibility(View.VISIBLE);
            mTvHuyaLive.setText("正在直播" + user.liveInfo.gameName);
            // setCompoundDrawables uses the drawable's own bounds, so they are set here; without
            // them the icon would not be drawn at a size.
            Drawable drawable = getResources().getDrawable(R.drawable.ic_living_small);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            mTvHuyaLive.setCompoundDrawables(drawable, null, null, null);
        } else if (user.isPresenter == 1 && user.liveInfo.endTime != 0) {
            mTvHuyaLive.setVisibility(View.VISIBLE);
            int elapsedHour = (int) ((System.currentTimeMillis() - user.liveInfo.endTime * 1000L) / 1000.0 / 60.0 / 60.0);
            // Gaps of 24 hours or more, and negative gaps when endTime is ahead of the device
            // clock, show a formatted date instead of hours.
            if (elapsedHour >= 24 || elapsedHour < 0) {
                mTvHuyaLive.setText(Kits.Date.formatDate(user.liveInfo.endTime * 1000L) + "直播了" + user.liveInfo.gameName);
            } else {
                elapsedHour = elapsedHour == 0 ? 1 : elapsedHour;
                mTvHuyaLive.setText(elapsedHour + "小时前直播了" + user.liveInfo.gameName);
            }
            Drawable drawable = getResources().getDrawable(R.drawable.ic_living_history);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvHuyaLive.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTvHuyaLive.setVisibility(View.GONE);
        }

        // A random placeholder is picked on each bind, and the same one is used for both avatar
        // views.
        int defaultAvatar = defaultAvatars[Kits.Random.nextInt(defaultAvatars.length)];
        LoaderFactory.getLoader().showImage(mIvAvatar, user.faceUrl, defaultAvatar);
        LoaderFactory.getLoader().showImage(mIvAvatarSmall, user.faceUrl, defaultAvatar);

        // The owner gets the settings, message and edit controls; other viewers get the subscribe
        // controls, whose state comes from relationType.
        if (isSelf()) {
            mIvExit.setVisibility(View.VISIBLE);
            mIvMsg.setVisibility(View.VISIBLE);
            mTvEdit.setVisibility(View.VISIBLE);

            mTvSubscribe.setVisibility(View.GONE);
            mViewSubscribe.setVisibility(View.GONE);
            mViewRemind.setVisibility(View.GONE);
        } else {
            mIvExit.setVisibility(View.GONE);
            mIvMsg.setVisibility(View.GONE);
            mTvEdit.setVisibility(View.GONE);

            mViewSubscribe.setVisibility(View.VISIBLE);
            updateSubscribeButton(homePageRsp.relationType);
        }
        setLiveVisible(user.isLive == 1);

        // The pager is rebuilt on every bind, so a reload returns the tabs to their starting
        // state.
        setupPager();

        checkNotification();
    }

    int[] defaultAvatars = new int[]{R.drawable.ic_default_avatar1, R.drawable.ic_default_avatar2, R.drawable.ic_default_avatar3};

    /**
     * 这里设置粉丝、点赞和订阅的数量
     * @param fans 粉丝的数量
     * @param like 点赞的数量
     * @param subscribe 订阅的数量
     */
    private void setCounts(int fans, int like, int subscribe) {
        mTvFansNum.setText(buildCountLabel(NumberUtil.formatLongNumber(fans), " 粉丝"));
        mTvSubNum.setText(buildCountLabel(NumberUtil.formatLongNumber(subscribe), " 订阅"));
        mTvLikeNum.setText(buildCountLabel(NumberUtil.formatLongNumber(like), " 点赞"));
    }

    private void updateSubscribeButton(int subscribeType) {
        // Types 1 and 3 differ only in the label text. In onEvent, 2 becomes 3 on follow and 3
        // becomes 2 on unfollow; 2, 0 and any other value show the plain subscribe button.
        if (subscribeType == 1) {
            //已订阅
            mViewSubscribe.setBackgroundResource(R.drawable.bg_round_rect_corner_18_fill_4d000000);
            mTvSubState.setText("已订阅");
            mTvSubState.setCompoundDrawables(null, null, null, null);

            mTvSubscribe.setText("已订阅");
            mTvSubscribe.setBackgroundResource(R.drawable.bg_round_rect_corner_51_stroke_cccccc);
            mTvSubscribe.setVisibility(View.VISIBLE);

            // The remind row appears only for presenters, and its label follows beingLivePushType,
            // where 1 means on. The tips view is hidden only when reminders are off.
            if (userHomePage.user.isPresenter == 1) {
                mViewRemind.setBackgroundResource(R.drawable.bg_round_rect_corner_18_fill_4d000000);
                if (userHomePage.user.beingLivePushType == 1) {
                    mTvRemind.setText("提醒已开");
                }else {
                    mTvRemind.setText("提醒已关");
                    mTvTips.setVisibility(View.GONE);
                }
                mTvRemind.setCompoundDrawables(null, null, null, null);
                mViewRemind.setVisibility(View.VISIBLE);
            }
        } else if (subscribeType == 3) {
            //互相订阅
            mViewSubscribe.setBackgroundResource(R.drawable.bg_round_rect_corner_18_fill_4d000000);
            mTvSubState.setText("互相订阅");
            mTvSubState.setCompoundDrawables(null, null, null, null);

            mTvSubscribe.setText("互相订阅");
            mTvSubscribe.setBackgroundResource(R.drawable.bg_round_rect_corner_51_stroke_cccccc);
            mTvSubscribe.setVisibility(View.VISIBLE);

            if (userHomePage.user.isPresenter == 1) {
                mViewRemind.setBackgroundResource(R.drawable.bg_round_rect_corner_18_fill_4d000000);
                if (userHomePage.user.beingLivePushType == 1) {
                    mTvRemind.setText("提醒已开");
                }else {
                    mTvRemind.setText("提醒已关");
                    mTvTips.setVisibility(View.GONE);
                }
                mTvRemind.setCompoundDrawables(null, null, null, null);
                mViewRemind.setVisibility(View.VISIBLE);
            }
        } else {
            // 无订阅 (显示订阅)
            mViewSubscribe.setBackgroundResource(R.drawable.bg_login_btn_active);

            mTvSubState.setText("订阅");
            Drawable addDrawable = Kits.Res.getDrawableById(R.drawable.ic_profile_subscribe);
            // mutate detaches this drawable's state from other users of the same resource before
            // it is changed.
            addDrawable.mutate();
            addDrawable.setBounds(0, 0, addDrawable.getIntrinsicWidth(), addDrawable.getIntrinsicHeight());
            mTvSubState.setCompoundDrawables(addDrawable, null, null, null);

            mTvSubscribe.setText("订阅");
            mTvSubscribe.setBackgroundResource(R.drawable.bg_login_btn_active);
            mTvSubscribe.setVisibility(View.VISIBLE);

            // Without a subscription the remind row is hidden, whatever its last label was.
            mViewRemind.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_user_profile;
    }

    @Override
    public void initView(View view) {
        ImmersiveUtil.addStatusBarPadding(getContext(), mTopBar);
        // The pinned height is the title bar plus the status bar, so the sticky header stops
        // collapsing just below the padded top bar.
        int topHeight = (int) (Kits.Res.getDimenFloat(R.dimen.title_bar_height) + ImmersiveUtil.getStatusBarHeight(getContext()));
        mStickyNavLayout.setTopbarHeight( topHeight);

        mStickyNavLayout.requestLayout();
        mStickyNavLayout.setScrollListener(new StickyNavLayout.StickyScrollListener() {
            @Override
            public void onScrollStateChange(boolean open, int offset) {
                Log.d(logTag, "onScrollStateChange: " + open + " direction: " + offset);
            }

            @Override
            public void scrollTo(int totalOffset, int newY) {
                Log.d(logTag, "scrollTo:  scrollTo: " + newY);
                // The fade is complete after a quarter of the top view's height. With an 800 px
                // top view the threshold is 200: newY 100 gives alpha 0.5, and newY 300 is clamped
                // to 200, giving alpha 0 and hiding the back button.
                int topHeight = mStickyNavLayout.getTopViewHeight() / 4;
                KLog.debug(logTag, "Y: " + newY + "topheight: " + topHeight);
                if (newY < 0) {
                    newY = 0;
                }

                if (newY > topHeight) {
                    hideBackLayout();
                    newY = topHeight;
                } else {
                    showBackLayout();
                }

                // Because of the clamping above, titleAlpha stays between 0 and 1.
                titleAlpha = 1-(float) newY / (float) topHeight;
                KLog.debug(logTag, "ALPHA: " + titleAlpha);
                updateTopBarAlpha();
            }

            @Override
            public void onScrollEnd() {

            }
        });

        // Retry from the loader's error state simply runs the same load again.
        mLoaderLayout.setRetryCallback(new LoaderLayout.RetryCallback() {
            @Override
            public void retry() {
                reloadUser();
            }
        });
        // Applies the flag passed to setShowBack, so that call has to come before view
        // initialisation.
        mIvBack.setVisibility(showBackButton ? View.VISIBLE : View.GONE);

        mLoaderLayout.showContent();
    }


    /**
     * Reports the page and loads the profile data.
     */
    @Override
    protected void onFirstVisible() {
        // The page view is reported here only for the owner's own profile; other profiles are
        // reported in onResume. The first load is also started here.
        super.onFirstVisible();
        // 如果是自己的页面
        if (isSelf()) {
            UserProfileReport.viewPage(isSelf() ? "0" : "1", String.valueOf(userId));
        }
        reloadUser();
    }

    private void hideBackLayout() {
        // If a hide has already started, or the layout is not shown again yet, the call is ignored
        // until a show animation finishes.
        if (isHiding) {
            return;
        }

        isHiding = true;

        float currentPostion = mLayoutBack.getTranslationX();
        // The shift is relative to the current translation, so each hide/show pair moves 7 dp left
        // and back again, ending where it started.
        float toX = currentPostion - Kits.Dimens.dpToPx(7.0F);
        ObjectAnimator hideX = ObjectAnimator.ofFloat(mLayoutBack, "translationX", currentPostion, toX);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mBgBack, "alpha", 1, 0);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(hideX, alpha);
        set.setDuration(50);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // isShown is cleared only at the end, so a show request during the 50 ms hide is
                // ignored.
                isShown = false;
            }
        });
        set.start();
    }

    private void showBackLayout() {
        // Shows only after a hide has finished; isShown is set at once so repeated calls return
        // early.
        if (isShown) {
            return;
        }
        isShown = true;
        float currentPostion = mLayoutBack.getTranslationX();
        float toX = currentPostion + Kits.Dimens.dpToPx(7.0F);
        ObjectAnimator showX = ObjectAnimator.ofFloat(mLayoutBack, "translationX", currentPostion, toX);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(mBgBack, "alpha", 0, 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(showX, alpha);
        set.setDuration(50);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isHiding = false;
            }
        });
        set.start();
    }


    private void resetView() {
        // Puts the page back to an empty state without loading anything. Detaching the adapter
        // drops the old user's tab fragments from the pager.
        mStickyNavLayout.scrollTo(0, 0);
        mIvExit.setVisibility(View.GONE);
        mIvMsg.setVisibility(View.GONE);
        mTvEdit.setVisibility(View.GONE);
        mTvSubscribe.setVisibility(View.GONE);
        mViewSubscribe.setVisibility(View.GONE);
        mViewRemind.setVisibility(View.GONE);
        mIvAvatar.setImageResource(0);
        mIvAvatarSmall.setImageResource(0);
        setCounts(0, 0, 0);
        mTvNick.setText("");
        mTvTitle.setText("");
        mTvHuyaId.setVisibility(View.GONE);
        mTvHuyaId.setText("");
        mIvGender.setImageResource(0);
        mTvHuyaLive.setVisibility(View.GONE);
        setLiveVisible(false);
        mViewPager.setAdapter(null);
        mTabLayout.removeAllTabs();
        mLoaderLayout.showContent();
    }

    /**
     * 点击头像
     * @param v the clicked view
     */
    @OnClick(R.id.iv_avatar)
    void onAvatarClick(View v) {
        UserProfileReport.clickHead();

        // A live user opens the live room. Otherwise, if the user has a face URL, the HD avatar is
        // requested by the userId field and previewed only when the reply has a non-empty URL.
        if (userHomePage != null) {
            SimpleUser user = userHomePage.user;
            if (user.isLive == 1) {
               FragmentLiveListParams params = new FragmentLiveListParams(user, Constant.LiveSource.PROFILE);
                HiveLiveActivity.launchLiveRoom(getContext(), params);
            } else {
                // if not live, show HD avatar
                if (!TextUtils.isEmpty(user.faceUrl)) {
                    RxThreadUtil.bindLifecycle(HiveApi.getHDAvatar(userId), this)
                            .subscribe(new ArkObserver<UserHDAvatarRsp>() {
                                @Override
                                public void onResultError(int errCode, String errMsg) {
                                    // Errors are passed to the base observer with no extra
                                    // handling here.
                                    super.onResultError(errCode, errMsg);
                                }

                                @Override
                                public void onResult(@NonNull UserHDAvatarRsp userHDAvatarRsp) {
                                    if (!TextUtils.isEmpty(userHDAvatarRsp.sHDAvatar)) {
                                        ImagePreviewActivity.start(getContext(), userHDAvatarRsp.sHDAvatar);
                                    }
                                }
                            }
                            );
                }
            }
        }
    }

    /**
     * 退出这个界面
     * @param v the clicked view
     */
    @OnClick(R.id.back_iv)
    void onClickBack(View v) {
        // A host-supplied callback takes precedence; without one, the hosting activity is
        // finished.
        if (backCallback != null) {
            backCallback.call();
        } else {
            getActivity().finish();
        }
    }

    @OnClick(R.id.tv_fans)
    void onClickFans(View v) {
        UserProfileReport.clickFansNum();
        if (userHomePage != null) {
            // The launch runs inside LoginHelper.checkLogin. The last launch argument is 1 here
            // for the fans list and 0 in onClickFollow for the subscriptions list.
            LoginHelper.checkLogin(getContext(), new Runnable() {
                @Override
                public void run() {
                    MyFollowListActivity.launch(getContext(), userId, userHomePage.user.nickName, 1);
                }
            }, null, 9);
        }
    }

    @OnClick(R.id.tv_subscribe_num)
    void onClickFollow(View v) {
        UserProfileReport.clickFollowNum();
        if (userHomePage != null) {
            LoginHelper.checkLogin(getContext(), new Runnable() {
                @Override
                public void run() {
                    MyFollowListActivity.launch(getContext(), userId, userHomePage.user.nickName, 0);
                }
            }, null, 9);
        }
    }

   @OnClick(R.id.tv_like)
    void onClickLike(View v) {
       // The click is reported even before data has loaded; only the dialog waits for data.
       UserProfileReport.clickLikeNum();
       // 数据未加载时不弹窗
       if (userHomePage == null) {
           return;
       }
       UserProfileReport.showLikeNumPopup();
       CommonAlertDialog dialog = new CommonAlertDialog();
       // A single-button dialog: cancel is hidden, and confirm reports the click and dismisses it.
       dialog.setTitle("已获得 " + userHomePage.likeCount + " 点赞数")
               .setCancelVisible(false)
               .setConfirmText("我知道了")
               .setConfirmCallback(new ACallback() {
                   @Override
                   public void call() {
                       UserProfileReport.clickLikeNumPopup();
                       dialog.dismiss();
                   }
               })
               .showFromBottom(getActivity());
   }

    /**
     * Despite its name, this handler only opens SettingActivity.
     */
    @OnClick(R.id.iv_exit)
    void onClickLogout(View v) {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.iv_msg)
    void onClickMsg(View v) {
        UserProfileReport.clickMessage();
        OXBaseActivity.launchActivity(getContext(), MsgCenterActivity.class);
    }


    @OnClick(R.id.tv_tips)
    void onClickTips(View view) {
        Kits.OXNotification.openNotificationSettings(getContext());
    }

    @OnClick({R.id.view_remind, R.id.tv_remind_txt})
    public void onRemindClick(View v) {
        // The current label is used as the reminder state: when it reads on, the relation is
        // cancelled, otherwise it is set.
        if (mTvRemind.getText().equals("提醒已开")) {
            getPresenter().cancelRelation(userHomePage.user.userId, "", null);
        } else {
            getPresenter().setRelation(userHomePage.user.userId, "", null);
        }

        Map<String, String> extra = new HashMap<>();
        // The reported status is "0" when the label reads on at this point and "1" otherwise.
        extra.put("status", mTvRemind.getText().equals("提醒已开") ? "0" : "1");
        extra.put("poster_uid", "" + userHomePage.user.userId );
        ReportUtil.reportWithProps("click/live_remind", "点击主播开播提醒按钮", "个人页", "开播提醒", extra);
    }

    @OnClick(R.id.tv_edit)
    void onEditProfileClick(View v) {
        UserProfileReport.clickEdit();
        // Set before leaving, so onResume reloads the profile after the edit screen closes.
        needsReload = true;
        OXBaseActivity.launchActivity(getContext(), ProfileEditActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        // Login and logout change who is viewing, which changes isSelf and the subscribe state, so
        // the whole page is fetched again.
        if (event.getType() == EventConstant.LOGIN_SUCCESS
                || event.getType() == EventConstant.LOGOUT) {
            if (userId > 0) {
                getPresenter().loadHomePage(userId);
            }
        } else if (EventConstant.FOLLOW_CHANGED == event.getType()) {
            // 订阅状态变化
            FollowChangedResult result = (FollowChangedResult) event.getData();
            // Only events for the profile being shown are handled, and relationType is changed
            // locally without a new fetch. On follow, 2 becomes 3 and any other value becomes 1;
            // on unfollow, 3 becomes 2 and any other value becomes 0.
            if (result != null && result.targetId == userId) {
                if (userHomePage != null) {
                    int relationType = userHomePage.relationType;
                    if (result.followed) {
                        if (relationType == 2) {
                            userHomePage.relationType = 3;
                        } else {
                            userHomePage.relationType = 1;
                        }
                    } else {
                        if (relationType == 3) {
                            userHomePage.relationType = 2;
                        } else {
                            userHomePage.relationType = 0;
                        }
                    }
                    updateSubscribeButton(userHomePage.relationType);
                }
            }
        } else if (EventConstant.USER_INFO_CHANGED == event.getType()) {
            // 重新返回时刷新页面
            if (isSelf()) {
                // Only a flag is set here; the reload itself happens in the next onResume.
                needsReload = true;
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        // Turning this on is what lets onEvent receive OXEvent posts.
        return true;
    }

    @OnClick({R.id.view_subscribe, R.id.tv_subscribe})
    public void onSubscribeClick(View v) {
        UserProfileReport.clickFollow(String.valueOf(userId));
        if (userHomePage != null) {
            // A subscribed state (1 or 3) asks for confirmation before unfollowing; any other
            // state follows at once. This handler does not touch relationType; onEvent does that
            // when FOLLOW_CHANGED arrives.
            int subState = userHomePage.relationType;
            if (subState == 1 || subState == 3) {
                CommonAlertDialog dialog = new CommonAlertDialog();
                dialog.setTitle("确定取消订阅")
                        .setCancelText("我再想想")
                        .setConfirmCallback(new ACallback() {
                            @Override
                            public void call() {
                                dialog.dismiss();
                                FollowUtil.unfollowUser(getContext(), userId);
                            }
                        })
                        .showFromBottom(getActivity());
            } else {
                FollowUtil.followUser(getContext(), userId);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果不是自己的页面
        if (!isSelf()) {
            // Other users' profiles are reported on every resume, unlike the owner's profile,
            // which is reported once in onFirstVisible.
            UserProfileReport.viewPage(isSelf() ? "0" : "1", String.valueOf(userId));
        }

        if (needsReload) {
            // The flag is cleared before reloading, so each edit or info change causes exactly one
            // reload.
            needsReload = false;
            reloadUser();
        }

        if (isSelf()) {
            getPresenter().loadUnreadCount();
            mTvTips.setVisibility(View.GONE);
        } else {
            // On someone else's profile, the tips view appears only while the system check reports
            // notifications as disabled.
            if (Kits.OXNotification.checkNotificationEnabled(getContext(), false, null)) {
                mTvTips.setVisibility(View.GONE);
            } else {
                mTvTips.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateTopBarAlpha() {
        // The buttons fade out as titleAlpha falls while the title fades in by the complement;
        // titleAlpha 0.25 gives an inAlpha of 0.75.
        float inAlpha = 1.0f - titleAlpha;
        mIvExit.setAlpha(titleAlpha);
        mIvMsg.setAlpha(titleAlpha);

        mLayoutTitle.setAlpha(inAlpha);
        mTvSubscribe.setAlpha(inAlpha);
        msgNumTv.setAlpha(titleAlpha);
        int endC = Kits.Res.getColorById(R.color.transparent);
        int startC = Kits.Res.getColorById(R.color.color_18191e);

        // The top bar's background is blended from transparent and the bar colour by inAlpha, so
        // it follows the same scroll progress as the title.
        int topC = Kits.ColorUtil.blendColors(endC, startC, inAlpha);
        mTopBar.setBackgroundColor(topC);
    }
}
