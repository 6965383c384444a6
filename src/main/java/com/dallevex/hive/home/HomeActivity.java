/*
 * Hosts a two-page pager: page 0 is the home feed fragment and page 1 is the profile of the user
 * behind the current feed item. Swiping between the pages is switched off in teenage mode and
 * while a living-info change or a scroll-lock event asks for it. Feed callbacks retarget the
 * profile page, and onNewIntent routes "openType" extras to a home sub-page. At startup the
 * activity opens any pending URL stored in MemoryKV. On first window focus it reads install
 * parameters through OpenInstMgr, opening a jump URI and reporting a share number; failed reports
 * are retried by ReportShareNoObserver and RetryReportTask, which share this activity's
 * retryCount.
 */
package com.dallevex.hive.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.net.state.NetStateReceiver;
import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.widget.OXNoScrollViewPager;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.MemoryKV;
import com.synolix.ox.utils.NotificationActionBean;
import com.dallevex.EventConstant;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.live.LiveOnlineManager;
import com.dallevex.hive.mine.FragmentUserProfile;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.util.AppConfig;
import com.dallevex.hive.util.AppUtil;
import com.dallevex.hive.video.VideoInteractiveInterface;
import com.dallevex.mtp.openinstall.OpenInstCfg;
import com.dallevex.mtp.openinstall.OpenInstMgr;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class HomeActivity extends OXBaseActivity implements VideoInteractiveInterface {
    private static final String TAG = "HomeActivity";
    // 首页 fragment 尚未创建时，记下需在创建时切换到首个 tab
    private boolean pendingHomeIndex;

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    protected boolean isDoubleBackExitEnabled() {
        return true;
    }

    @Override
    public void onReset() {
        viewPager.setCurrentItem(1, true);
    }

    /**
     * On the profile page, back returns to the home page and consumes the event; on page 0 the
     * base class handles it.
     */
    @Override
    protected boolean isBackHandledByActivity() {
        if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0, true);
            return true;
        }
        return super.isBackHandledByActivity();
    }

    /**
     * Assigned by HomeActivity_ViewBinding; setCanScroll toggles whether the user can swipe
     * between the two pages.
     */
    @BindView(R.id.view_pager)
    OXNoScrollViewPager viewPager;
    /**
     * Both stay null until the adapter's getItem creates that page, so every caller checks for
     * null first.
     */
    private FragmentHome homeFragment;
    private FragmentUserProfile userProfileFragment;

    @Override
    public void initView(View view) {
        ImmersiveUtil.setTransparentSystemBars(this);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, while the
        // other page stops at STARTED.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    // If onNewIntent asked for the first tab before this fragment existed, the
                    // flag is used up here and passed on as an "index" argument of 0.
                    homeFragment = new FragmentHome();
                    if (pendingHomeIndex) {
                        pendingHomeIndex = false;
                        Bundle bundle = new Bundle();
                        bundle.putInt("index", 0);
                        homeFragment.setArguments(bundle);
                    }
                    return homeFragment;
                }
                // With a count of 2 this branch only serves position 1; the profile page gets a
                // back button that returns to page 0.
                userProfileFragment = new FragmentUserProfile();
                userProfileFragment.setUserVisibleHint(false);
                userProfileFragment.setShowBack(true);
                userProfileFragment.setBackCallback(new ACallback() {
                    @Override
                    public void call() {
                        viewPager.setCurrentItem(0, true);
                    }
                });
                return userProfileFragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The profile reloads each time it is selected, but only once the adapter has
                // created it.
                if (position == 1 && userProfileFragment != null) {
                    userProfileFragment.reloadUser();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Teenage mode locks the pager on the home page from the start.
        viewPager.setCanScroll(!TeenageModeMgr.getInstance().isTeenageMode());
        applyTeenageMode();
        //注册网络状态监听
        NetStateReceiver.register(this);
    }

    private void applyTeenageMode() {
        TeenageModeMgr.getInstance().showDialogWhenReady(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        AppConfig.getInitConfig();
        handlePendingMessage();
        OXActivityManager.getInstance().setCurrentActivity(this);
        LiveOnlineManager.reportOnline(0l, 0);
    }

    @Override
    public void onLivingInfoChanged(final LivingInfo livingInfo) {
        // Any living-info change locks swiping; the next onFeedChanged turns it back on unless
        // teenage mode is active.
        viewPager.setCanScroll(false);
    }

    @Override
    protected void onDestroy() {
        NetStateReceiver.unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (event.getCode() == EventConstant.EVENT_PAGE_SCROLL_LOCK) {
            // The data must be a Boolean: true (video playing) stops swiping and false allows it
            // again. Null or non-Boolean data throws on this cast.
            boolean isVideoPlaying = (boolean) event.getData();
            viewPager.setCanScroll(!isVideoPlaying);
        } else if (event.getCode() == EventConstant.EVENT_CLEAR_FOLLOW_CACHE) {
            FollowUtil.clearCache();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (viewPager != null) {
            // Type 2 shows the home page and its sub-page 2. Type 1 shows sub-page 0, or sets
            // pendingHomeIndex when the home fragment is not built yet. Any other value, including
            // the -1 default for a missing extra, does nothing. The page switch has no animation.
            int type = intent.getIntExtra("openType", -1);
            if (type == 2) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0, false);
                }
                if (homeFragment != null) {
                    homeFragment.selectPage(2);
                }
            } else if (type == 1) {
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0, false);
                }
                if (homeFragment != null) {
                    homeFragment.selectPage(0);
                } else {
                    pendingHomeIndex = true;
                }

            }
        }
    }

    /**
     * Set on the first focus gain, so initOpenInstall runs at most once per activity instance.
     */
    private boolean openInstallChecked = false;

    private void initOpenInstall() {
        try {
            OpenInstMgr.init(this, new OpenInstMgr.Callback() {
                @Override
                public void onGetData(OpenInstMgr.OpenInstData data) {
                    String definedPara = data.definedPara;
                    if (Kits.NonEmpty.check(definedPara)) {
                        // The raw string is stored under "download_task" before parsing. shareNo
                        // is read before jumpUri, so JSON without shareNo throws first and leaves
                        // both fields unset. For example, {"shareNo":5,"jumpUri":"u"} opens u and
                        // reports 5, while {"jumpUri":"u"} opens nothing.
                        Kits.SP.putString("download_task", definedPara);
                        String jumpUri = null;
                        long shareNo = 0;
                        try {
                            JSONObject object = new JSONObject(definedPara);
                            shareNo = object.getLong("shareNo");
                            jumpUri = object.getString("jumpUri");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        if (!TextUtils.isEmpty(jumpUri)) {
                            AppUtil.openHiveUrlWithTitle(HomeActivity.this, jumpUri, "网页拉起");
                        }
                        if (shareNo > 0) {
                            reportShareNo(shareNo);
                        }
                    }
                }

            }, new OpenInstCfg().setAppId("YOUR_OPENINSTALL_APP_ID"));
        } catch (Exception e) {
            // Failures from OpenInstMgr.init are printed and swallowed, and the flag stays set, so
            // it is not tried again.
            e.printStackTrace();
        }
    }

    // shareNo 上报失败后剩余的重试次数
    int retryCount = 3;


    /**
     * Package-private so RetryReportTask can call it; each call creates a fresh observer that can
     * start its own retry.
     */
    final void reportShareNo(long shareNo) {
        HiveApi.reportShareNo(shareNo).subscribe(new ReportShareNoObserver(this, shareNo));
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (!openInstallChecked) {
                openInstallChecked = true;
                initOpenInstall();
            }

        }
    }

    @Override
    public void onFeedChanged(FeedInfo curCardInfo) {
        // Each new feed item restores swiping unless teenage mode is active, which undoes a lock
        // from onLivingInfoChanged or a scroll-lock event. The profile page then moves to the
        // item's author, so swiping to page 1 shows that user.
        viewPager.setCanScroll(!TeenageModeMgr.getInstance().isTeenageMode());
        if (curCardInfo != null) {
            Timber.tag(TAG).d("changeCurVideo userId is " + curCardInfo.getSimpleUser().getUserId());
            if (userProfileFragment != null) {
                userProfileFragment.switchToUser(curCardInfo.getSimpleUser().getUserId());
            }
        } else {
            Timber.tag(TAG).e("changeCurVideo feedInfo is null");
        }
    }

    public void handlePendingMessage() {
        // The three pending values are checked in order: action, then URL, then H URL. Only the
        // first non-empty one is handled, and it is set to "" before it is opened, so it fires
        // once; the others wait for a later call.
        String pendingAction = MemoryKV.getPendingAction();
        String pendingUrl = MemoryKV.getPendingUrl();
        String mPendingHUrl = MemoryKV.getPendingHUrl();
        if (Kits.NonEmpty.check(pendingAction)) {
            MemoryKV.setPendingAction("");
            // The action is JSON in NotificationActionBean form, and only its url field is used.
            NotificationActionBean data = Kits.GsonUtil.fromJson(pendingAction, NotificationActionBean.class);
            if (data != null && Kits.NonEmpty.check(data.getUrl())) {
                AppUtil.openHiveUrlWithTitle(this, data.getUrl(), "推送");
            }
        } else if (Kits.NonEmpty.check(pendingUrl)) {
            MemoryKV.setPendingUrl("");
            AppUtil.openHiveUrlWithTitle(this, pendingUrl, "启动页广告");
            // The clipboard is cleared in the two URL branches but not after a pending action.
            Kits.ClipboardUtil.clearClipboard();
        } else if (Kits.NonEmpty.check(mPendingHUrl)) {
            MemoryKV.setPendingHUrl("");
            AppUtil.openHiveUrlWithTitle(this, mPendingHUrl, "推送");
            Kits.ClipboardUtil.clearClipboard();
        }
    }

}
