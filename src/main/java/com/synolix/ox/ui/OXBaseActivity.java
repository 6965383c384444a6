/*
 * Base activity that runs a fixed onCreate sequence. It registers with OXActivityManager, passes
 * the intent to handleIntentData, creates and attaches the presenter, inflates the layout and
 * binds ButterKnife. It then finds the toolbar, calls initView, configures the toolbar and
 * immersive mode, and calls initData. Subclasses steer it through small overridable hooks for
 * titles, back behaviour, cutout margins, auto-sizing and an FPS overlay. Permission requests go
 * through RxPermissions; a denial can open a prompt that starts settings with request code 10033,
 * and onActivityResult retries the saved request.
 */
package com.synolix.ox.ui;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Choreographer;
import android.view.DisplayCutout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.synolix.ox.base.AutoSizeHelper;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.ox.utils.permission.PermissionUtil;
import com.ox.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * P is the presenter type; createPresenter returns an IPresent, which onCreate and getPresenter
 * cast to P unchecked.
 */
public abstract class OXBaseActivity<P extends OXPresent>
        extends OXMonitoredActivity implements IView {
    /**
     * Pending request kept after a denial with rationale, so onActivityResult can repeat it with
     * the same callback and flag; all three fields are cleared together once the permissions are
     * held.
     */
    private String[] pendingPermissions = null;
    private boolean pendingShowRationale = false;
    private ACallbackP permissionCallback;

    protected RxPermissions rxPermissions;
    /**
     * Wall-clock millis of the last back press that showed the exit toast; a second press within
     * 2000 ms of it exits.
     */
    protected long lastBackPressTime;

    /**
     * Extra key used by launchActivityWithObject; the receiving activity reads its Serializable
     * under the same key.
     */
    protected static String extraKey = "EXTRA_OBJECT";

    private OXToolbar toolbar;

    protected P presenter;

    private Unbinder unbinder;

    protected View contentView;

    private View.OnClickListener backClickListener;

    /**
     * Frame timestamps for the FPS overlay; zero in firstFrameNanos means no frame has been seen.
     */
    protected long firstFrameNanos = 0;
    protected long lastFrameNanos = 0;

    private final String restoreTag = "OXBaseActivity/restore";

    /**
     * Returns the last fragment only if it is a FragmentDialog, after dropping trailing Glide
     * request-manager fragments from the list. For example, [A, dialog, Glide] gives the dialog,
     * while [dialog, A] gives null because A sits last.
     */
    public FragmentDialog getTopDialogFragment() {
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (Kits.Empty.isEmpty(fragments)) return null;
        FragmentDialog topDialog = null;
        // 跳过列表末尾的 Glide SupportRequestManagerFragment
        for (ListIterator<Fragment> iterator = fragments.listIterator(fragments.size());
             iterator.hasPrevious(); ) {
            Fragment furtherFragment = iterator.previous();
            if (furtherFragment instanceof SupportRequestManagerFragment) {
                iterator.remove();
            } else {
                break;
            }
        }
        // Checked again because every fragment may have been a Glide fragment and been removed.
        if (Kits.Empty.isEmpty(fragments)) {
            return null;
        }
        Fragment top = fragments.get(fragments.size() - 1);
        if (top instanceof FragmentDialog) {
            topDialog = (FragmentDialog) top;
        }
        return topDialog;
    }

    private void applyImmersive() {
        if (isImmersiveEnabled()) {
            ImmersiveUtil.hideNavigationBar(this);
        }
    }

    /**
     * Does nothing when the layout has no R.id.toolbar. For each title, a non-empty string hook
     * wins over its resource hook, and a zero resource id sets nothing.
     */
    private void setupToolbar() {
        if (toolbar != null) {
            toolbar.setBackIcon(getBackIconRes());
            toolbar.setBackIconClickListener((v) -> handleBackClick(v));
            if (Kits.NonEmpty.check(getLeftTitle())) {
                toolbar.setLeftTitle(getLeftTitle());
            } else if (getLeftTitleRes() != 0) {
                toolbar.setLeftTitle(getLeftTitleRes());
            }
            if (Kits.NonEmpty.check(getMiddleTitle())) {
                toolbar.setMiddleTitle(getMiddleTitle());
            } else if (getMiddleTitleRes() != 0) {
                toolbar.setMiddleTitle(getMiddleTitleRes());
            }
            TextView actionTV = toolbar.findViewById(R.id.action_tv);
            if (actionTV != null) {
                String actionText = getToolbarActionText();
                actionTV.setText(actionText);
                // An empty action text hides the action view, so subclasses that keep the default
                // get no action.
                actionTV.setVisibility(Kits.NonEmpty.check(actionText) ? View.VISIBLE : View.GONE);
                actionTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onToolbarActionClick();
                    }
                });
            }
        }
    }

    /**
     * 返回按钮点击事件回调
     */
    private void handleBackClick(View v) {
        if (backClickListener != null) {
            backClickListener.onClick(v);
        } else {
            Kits.KeyBoard.hideKeyboard(this);
            finish();
        }
    }

    /**
     * 处理权限请求结果，未全部授予且需要提示时弹出引导对话框
     */
    private void onPermissionResult(
            String[] permissions,
            ACallbackP callback,
            boolean showRationale,
            Boolean result) throws Exception {
        // A granted result is rechecked with PermissionUtil.hasPermissions over the whole array,
        // and only then is the callback told true and the pending state cleared. Both failure
        // paths report false first and, when showRationale is set, save the request and open the
        // settings prompt.
        if (result) {
            if (PermissionUtil.hasPermissions(OXBaseActivity.this, permissions)) {
                callback.call(true);
                pendingPermissions = null;
                permissionCallback = null;
                pendingShowRationale = false;
            } else {
                callback.call(false);
                if (showRationale) {
                    pendingPermissions = permissions;
                    permissionCallback = callback;
                    pendingShowRationale = showRationale;
                    showPermissionDeniedDialog();
                }
            }
        } else {
            callback.call(false);
            if (showRationale) {
                pendingPermissions = permissions;
                permissionCallback = callback;
                pendingShowRationale = showRationale;
                showPermissionDeniedDialog();
            }
        }
    }

    /**
     * Uses request code 10033, which onActivityResult matches to retry the saved request.
     */
    private void onPermissionSettingsConfirm(ConfirmDialog dialog) {
        PermissionUtil.openPermissionSettings(OXBaseActivity.this, 10033);
        dialog.dismiss();
    }

    /**
     * Declining the prompt finishes this activity rather than only closing the prompt.
     */
    private void onPermissionSettingsCancel(ConfirmDialog dialog){
        finish();
    }


    /**
     * 不携带任何数据的Activity 跳转
     *
     * @param context      上下文环境
     * @param activityClas 启动的activity类
     */
    public static void launchActivity(Context context, Class activityClas) {
        Intent intent = new Intent();
        intent.setClass(context, activityClas);
        // An Application context has no task of its own, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (context instanceof Application) {
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 携带单个数据的Activity 跳转
     *
     * @param context        上下文环境
     * @param activityClas   启动的activity类
     * @param serializeArgs 携带的数据
     */
    public static void launchActivityWithObject(Context context, Class activityClas, Serializable serializeArgs) {
        Intent intent = new Intent();
        intent.setClass(context, activityClas);
        intent.putExtra(extraKey, serializeArgs);
        if (context instanceof Application) {
            intent.setFlags(intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void launchActivityClearTop(Context context, Class activityClas, Bundle bundle){
        // With CLEAR_TOP, an existing instance of the target in the task comes to the front and
        // the activities above it are finished; a non-null bundle is merged into the extras.
        Intent intent = new Intent(context, activityClas).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    private void showPermissionDeniedDialog(){
        new ConfirmDialog(this).setMessage(Kits.Res.getStringById(R.string.permission_forbidden_tip))
                .addButton(Kits.Res.getStringById(R.string.confirm), dialog -> onPermissionSettingsConfirm(dialog))
                .addButton(Kits.Res.getStringById(R.string.cancel), dialog -> onPermissionSettingsCancel(dialog))
                .show();
    }

    protected int getBackIconRes() {
        return R.drawable.ox_ic_back_72x72;
    }

    protected String getExitTip() {
        return getString(R.string.ox_back_again_to_exit);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);

    }

    /**
     * Lazy fallback: onCreate already assigns the presenter, but after onDestroy nulls it, this
     * creates a fresh one.
     */
    protected P getPresenter() {
        if (presenter == null) {
            presenter = (P) createPresenter();
        }

        return presenter;
    }

    /**
     * Uses rxPermissions, which exists only from onCreate onward, so call this from initView or
     * later. The original arguments travel with the result so that a denial can be saved and
     * replayed.
     */
    public void checkPermissions(ACallbackP<Boolean> onPermissionResult, boolean showRationale, String... permissions) {
        RxThreadUtil.bindLifecycle(rxPermissions.request(permissions), this).subscribe(
                granted -> onPermissionResult(permissions, onPermissionResult, showRationale, granted)
        );
    }

    /**
     * Unregisters before the platform finish, so getTopActivity stops returning this activity at
     * once.
     */
    @Override
    public void finish() {
        OXActivityManager.getInstance().removeActivity(this);
        super.finish();
    }

    /**
     * Expects a non-null state; onCreate calls it only in that case.
     */
    protected void logRestoreState(Bundle state) {
        Timber.tag(restoreTag).d(this + " :restoreState :" + state.toString());
    }

    @Override
    public Resources getResources() {
        // Reapplies AutoSizeHelper's metrics on every resource lookup, unless the subclass opts
        // out or the helper is not initialised yet.
        if (!isAutoSizeDisabled() && AutoSizeHelper.getInstance().isInitialized()) {
            AutoSizeHelper.getInstance().adjustMetrics(super.getResources().getDisplayMetrics());
        }
        return super.getResources();
    }

    /**
     * Does nothing without a toolbar or a middle_tv view inside it.
     */
    protected void setToolbarMiddleTitle(String string) {
        if (toolbar != null) {
            TextView middleTV = toolbar.findViewById(R.id.middle_tv);
            if (middleTV != null) {
                middleTV.setText(string);
            }
        }
    }

    /**
     * 监听界面返回后的回调， 因为activity的finish 都预示着回到当前的activity所以要根据请求码来指定接听
     *
     * @param requestCode 请求码
     * @param resultCode  结果码，Activity.RESULT_OK 表示成功
     * @param data        回调携带的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the service from RouteServiceManager before this class
        // inspects it.
        RouteServiceManager.getUmengService().onActivityResult(this, requestCode, resultCode, data);
        // On return from the settings request, the permissions are checked again. If any are still
        // missing, the saved request is repeated, which may show the prompt again; if all are
        // held, the pending state is cleared.
        if (requestCode == 10033) {
            if (Kits.NonEmpty.check(pendingPermissions)) {
                if (!PermissionUtil.hasPermissions(this, pendingPermissions)) {
                    checkPermissions(permissionCallback,
                            pendingShowRationale,
                            pendingPermissions);
                } else {
                    pendingPermissions = null;
                    permissionCallback = null;
                    pendingShowRationale = false;
                }
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Display cutouts exist from API 28; without insets or a cutout nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            View decorView = getWindow().getDecorView();
            WindowInsets insets = decorView.getRootWindowInsets();
            if (insets == null) return;
            DisplayCutout displayCutout = insets.getDisplayCutout();
            if (displayCutout == null) return;

            // The inset is recorded only while Kits.Dimens has none: the left inset in landscape,
            // the top inset in portrait.
            if (!Kits.Dimens.hasCutoutInset()) {
                if (Kits.Orientation.isLandscape(this)) {
                    int safeInsetLeft = displayCutout.getSafeInsetLeft();
                    Kits.Dimens.setCutoutInset(safeInsetLeft);
                } else if (Kits.Orientation.isPortrait(this)) {
                    int safeInsetTop = displayCutout.getSafeInsetTop();
                    Kits.Dimens.setCutoutInset(safeInsetTop);
                }
            }
            // When a subclass opts in, the first child of the content frame gets a margin equal to
            // the inset on the cutout side.
            if (shouldAdjustDisplayCutout()) {
                FrameLayout contentLayout = (FrameLayout) decorView.findViewById(Window.ID_ANDROID_CONTENT);
                // 刘海屏的安全区域适配
                View firstContentChild = contentLayout.getChildAt(0);
                if (firstContentChild != null) {
                    if (Kits.Orientation.isLandscape(this)) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) firstContentChild.getLayoutParams();
                        lp.leftMargin = displayCutout.getSafeInsetLeft();
                    } else {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) firstContentChild.getLayoutParams();
                        lp.topMargin = displayCutout.getSafeInsetTop();
                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        Timber.tag(getClass().getSimpleName()).d("onBackPressed");
        // Checks run in order: a masked top dialog is dismissed first, then a fragment back stack
        // is popped. Only if neither applies and the subclass does not handle back does the exit
        // logic run.
        FragmentDialog topDialog = getTopDialogFragment();
        if (topDialog != null && topDialog.isMaskEnabled()) {
            topDialog.dismiss();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else if ( !isBackHandledByActivity() ) {
            // Double-back exit wins over finish-on-back. A first press shows the toast; a second
            // press 1500 ms later exits, but one 2500 ms later only shows the toast again and
            // becomes the new reference.
            if( isDoubleBackExitEnabled() ){
                long now = System.currentTimeMillis();
                if (now - lastBackPressTime < 2000) {
                    if(getExitCallback() != null){
                        getExitCallback().call();
                    }else{
                        // Without an exit callback, the whole task is finished and the process is
                        // ended.
                        finishAffinity();
                        System.exit(0);
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                } else {
                    lastBackPressTime = now;
                    Kits.ToastUtil.showToastWithDuration(getExitTip(), Toast.LENGTH_SHORT);
                }
            } else if ( isFinishOnBackEnabled() ){
                finish();
            }
        }
    }

    @CallSuper
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The saved fragment state is removed before super.onCreate reads it, so FragmentActivity
        // does not recreate the saved fragments.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
            logRestoreState(savedInstanceState);
        }

        super.onCreate(savedInstanceState);
        OXActivityManager.getInstance().addActivity(this);

        Intent startIntent = getIntent();
        if (startIntent != null) {
            // Intent data is handled before the presenter and the content view exist, so
            // handleIntentData cannot rely on views.
            handleIntentData(startIntent);
        }

        presenter = (P) createPresenter();

        int layoutId = getLayoutId();
        // A layout id of zero or below skips inflation, leaving contentView null for initView.
        if (layoutId > 0) {
            contentView = LayoutInflater.from(this).inflate(layoutId, null);
            setContentView(contentView);
        }

        // The presenter is attached only after the content view is set.
        if (presenter != null) {
            presenter.attachView(this);
        }
        // Registration depends on isEventBusEnabled, which onDestroy asks again, so it must return
        // the same value both times.
        if ( isEventBusEnabled() ){
            BusFactory.getBus().register(this);
        }

        unbinder = ButterKnife.bind(this);
        // Looked up after ButterKnife binding; a null toolbar turns setupToolbar and
        // setToolbarMiddleTitle into no-ops.
        toolbar = findViewById(R.id.toolbar);

        rxPermissions = new RxPermissions(this);
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.colorPrimaryDark), true);

        // 初始化视图
        initView(contentView);

        // Toolbar setup runs after initView, so state set in initView can feed the title and
        // action hooks.
        setupToolbar();
        applyImmersive();

        showFpsMonitor();

        // 用于初始化数据
        initData(savedInstanceState);

        // Reapplies immersive mode whenever the system UI visibility changes, so a revealed
        // navigation bar is hidden again.
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                applyImmersive();
            }
        });
    }

    @CallSuper
    @Override
    protected void onDestroy() {
        Timber.tag(getClass().getSimpleName()).d("onDestroy");
        super.onDestroy();
        // The presenter is destroyed before it is detached, then dropped, so a later getPresenter
        // call would build a new one.
        if (presenter != null) {
            presenter.destroy();
            presenter.detachView();
            presenter = null;
        }
        if ( isEventBusEnabled() ){
            BusFactory.getBus().unregister(this);
        }
        OXActivityManager.getInstance().removeActivity(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // setIntent keeps getIntent in step with the newest intent before the hook sees it.
            setIntent(intent);
            handleIntentData(intent);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        Timber.tag(restoreTag).d(this + " :onSaveInstanceState :" + state.toString());
    }

    /**
     * The overlay is added to the parent of contentView, 60 dp wide with an 80 px top margin, so
     * it needs contentView to be non-null.
     */
    private void showFpsMonitor() {
        if (isFpsMonitorEnabled()) {
            View fpsLayout = LayoutInflater.from(this).inflate(R.layout.ox_layout_fps, null);
            int fpsLayoutWidth = Kits.Dimens.dpToPx(60);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    fpsLayoutWidth,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            layoutParams.topMargin = 80;
            fpsLayout.setLayoutParams(layoutParams);
            ((ViewGroup) contentView.getParent()).addView(fpsLayout);
            TextView fpsTV = fpsLayout.findViewById(R.id.fpsTV);
            TextView skipFrameTV = fpsLayout.findViewById(R.id.skipFrameTV);
            // 注册在下一帧绘制时回调，回调中再次注册以持续统计帧率
            Choreographer.getInstance().postFrameCallback(new Choreographer.FrameCallback() {
                // Each callback reposts itself for the next frame until the activity is destroyed.
                public void doFrame(long frameTimeNanos) {
                    if (firstFrameNanos == 0) {
                        firstFrameNanos = frameTimeNanos;
                    }
                    lastFrameNanos = frameTimeNanos;
                    // For frames 33,333,333 ns apart, diffMs is 33, FPS is round(1000 / 33) = 30
                    // and SF is (int)(33 / 16.67) = 1, one skipped frame.
                    long diffNanos = lastFrameNanos - firstFrameNanos;
                    long diffMs = TimeUnit.MILLISECONDS.convert(diffNanos, TimeUnit.NANOSECONDS);
                    long skipFrame = 0;
                    // 刷新一帧为16.6ms
                    if (diffMs > 16.66666603088379) {
                        skipFrame = (int) (diffMs / 16.66666603088379);
                    }
                    fpsTV.setText("FPS:" + Math.round(1000.0f / diffMs));
                    skipFrameTV.setText("SF:" + skipFrame);
                    // The current frame becomes the baseline, so each reading covers one frame
                    // interval.
                    firstFrameNanos = lastFrameNanos;
                    if (!OXBaseActivity.this.isDestroyed()) {
                        Choreographer.getInstance().postFrameCallback(this); // 请求下一个帧回调函数
                    }
                }
            });
        }
    }

    /**
     * Opts in to the cutout margin applied in onAttachedToWindow.
     */
    public boolean shouldAdjustDisplayCutout() {
        return false;
    }

    protected boolean isAutoSizeDisabled() {
        return false;
    }

    protected void setOnBackClickListener(View.OnClickListener listener) {
        this.backClickListener = listener;
    }

    protected String getToolbarActionText() {
        return "";
    }

    protected void onToolbarActionClick() {
    }

    protected String getLeftTitle() {
        return "";
    }

    protected int getLeftTitleRes() {
        return 0;
    }

    protected String getMiddleTitle() {
        return "";
    }

    protected int getMiddleTitleRes() {
        return 0;
    }

    protected boolean isFpsMonitorEnabled() {
        return false;
    }

    /**
     * Called from onCreate and again from onNewIntent, so it must cope with repeated calls.
     */
    protected void handleIntentData(Intent intent) {
    }

    protected boolean isDoubleBackExitEnabled() {
        return false;
    }

    /**
     * Consulted only when double-back exit is off and the subclass does not handle back.
     */
    protected boolean isFinishOnBackEnabled() {
        return true;
    }

    /**
     * Returning true leaves back handling to the subclass once no dialog or back stack entry has
     * consumed the press.
     */
    protected boolean isBackHandledByActivity() {
        return false;
    }

    /**
     * A non-null callback replaces finishing the task and ending the process on the second press.
     */
    protected ACallback getExitCallback() {
        return null;
    }

    /**
     * Presenter creation and the view and data hooks delegate to PresentHelper unless a subclass
     * overrides them.
     */
    @Override
    public IPresent createPresenter() {
        return PresentHelper.createPresenter(this);
    }

    @Override
    public void initView(View rootView) {
        PresentHelper.onPresentViewCreated(this, rootView);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        PresentHelper.onPresentCreate(this, savedInstanceState);
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    public boolean isImmersiveEnabled() {
        return false;
    }
}
