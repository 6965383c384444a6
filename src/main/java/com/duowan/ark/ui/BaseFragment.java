/*
 * Works out whether the fragment is really visible to the user by combining its user visible hint,
 * its resumed and shown state, and the visibility of a parent BaseFragment, and reports each
 * change once. Lifecycle callbacks, the hidden flag, view attach and detach, setUserVisibleHint
 * and parent notifications all lead into checkVisibleToUser. That method calls onVisible or
 * onInvisible and then forwards the new value to observers, including child BaseFragments that
 * register themselves in onCreate. Every lifecycle callback is also forwarded to a
 * LifeCycleManager, and the content view comes from getContentView or from the layout id in the
 * IAFragment annotation.
 */
package com.duowan.ark.ui;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.ui.annotation.IAFragment;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.ref.RefLabel;
import com.duowan.ark.util.ref.RefManagerEx;
import com.dallevex.mtp.utils.Config;
import com.dallevex.mtp.utils.Reflect;
import com.dallevex.mtp.utils.ResolutionCompatUtils;
import com.dallevex.mtp.utils.VersionUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is visible to the user when its user visible hint is set, it is resumed and visible,
 * and its parent is visible. Changes are passed to onVisible() / onInvisible() and to the observers.
 */
public class BaseFragment extends Fragment implements VisibilityListener, LifeCycleHolder, RefLabel {

    /**
     * Inflates the annotated layout for onCreateView when getContentView returns null.
     */
    private FragmentHelper helper = new FragmentHelper(this);

    /**
     * Cached visible hint; it starts true, is restored from the saved state in onCreate, and is
     * overwritten from the framework on every isVisibleToUser call above SDK 14.
     */
    private boolean userVisibleHint = true;
    /**
     * False while the parent BaseFragment last reported itself invisible; only onVisibilityChanged
     * changes it.
     */
    private boolean parentVisible = true;
    /**
     * Last value delivered to onVisible/onInvisible and the observers, used to drop repeated
     * notifications of the same state.
     */
    private boolean visibleToUser;
    /**
     * Reset before onVisible or onInvisible runs; the base implementations set it, so it stays
     * false only when an override skips the super call.
     */
    private boolean superCalled;

    /**
     * Notified after each visibility change; child fragments add themselves in onCreate and remove
     * themselves in onDestroy.
     */
    private List<VisibilityListener> visibilityObservers = new ArrayList<VisibilityListener>();

    private LifeCycleManager lifeCycleManager = new LifeCycleManager(this);

    /**
     * Acts only when the computed visibility matches what the caller expects (flag) and differs
     * from the last delivered value. Example: onResume passes true, but with the user hint false
     * the computed value is false, so nothing fires; a later setUserVisibleHint(true) computes
     * true and delivers onVisible.
     */
    private void checkVisibleToUser(boolean flag) {
        boolean isVisibleToUser = isVisibleToUser();
        if (isVisibleToUser == flag && isVisibleToUser != visibleToUser) {//avoid onResume called before setUserVisibleHint
            KLog.debug("BaseFragment", "[checkVisibleToUser] isVisibleToUser = %b, this = %s", isVisibleToUser, this);
            visibleToUser = isVisibleToUser;
            superCalled = false;
            if (visibleToUser) {
                onVisible();
                if (!superCalled) {
                    ArkUtils.crashIfDebugFormat("Fragment " + this.getClass()+ "-" + this.getTag() +
                            "did not call through to super.onVisibleToUser()");
                }
            } else {
                onInvisible();
                if (!superCalled) {
                    ArkUtils.crashIfDebugFormat("Fragment " + this.getClass() + "-" + this.getTag() +
                            "did not call through to super.onVisibleToUser()");
                }
            }
            // Observers hear of the change only after this fragment's own callback has run.
            notifyVisibilityObservers(isVisibleToUser);
        }
    }

    private void notifyVisibilityObservers(boolean isVisibleToUser) {
        for (VisibilityListener observer : visibilityObservers) {
            observer.onVisibilityChanged(isVisibleToUser);
        }
    }

    /**
     * Lets a parent BaseFragment pass its visibility changes to this fragment through
     * onVisibilityChanged, and only when VersionUtil reports nested fragment support.
     */
    private void registerToParentFragment() {
        if (VersionUtil.isSupportNestedFragment()) {
            Fragment parent = getParentFragment();
            if (parent instanceof BaseFragment) {
                ((BaseFragment) parent).addVisibilityObserver(this);
            }
        }
    }

    private void unregisterFromParentFragment() {
        if (VersionUtil.isSupportNestedFragment()) {
            Fragment parent = getParentFragment();
            if (parent instanceof BaseFragment) {
                ((BaseFragment) parent).removeVisibilityObserver(this);
            }
        }
    }

    /**
     * Passed to the LifeCycleManager in onCreate; subclasses override it to choose another type.
     */
    protected int getLifeCycleType() {
        return 5;
    }

    @SuppressWarnings("WeakerAccess")
    public int getLayoutId() {
        // Reads the annotation from the runtime class, so a subclass without IAFragment yields 0.
        IAFragment ca = this.getClass().getAnnotation(IAFragment.class);
        if (ca != null) {
            return ca.value();
        } else {
            return 0;
        }
    }

    public boolean isVisibleToUser() {
        // Above SDK 14 the framework's hint replaces the cached field; otherwise the field is set
        // only by setUserVisibleHint and the saved state.
        if (Build.VERSION.SDK_INT > 14) {
            userVisibleHint = getUserVisibleHint();
        }
        KLog.debug("traceMissing", "isVisibleToUser mUserVisibleHint=" + userVisibleHint + ", isResumed()=" + isResumed() + ", isVisible()=" + isVisible() + ", mParentVisible=" + parentVisible);
        return userVisibleHint  && isResumed() && isVisible() && parentVisible;
    }

    @SuppressWarnings("WeakerAccess")
    @CallSuper
    public void onInvisible() {
        lifeCycleManager.onInvisible();
        superCalled = true;
    }

    /**
     * Overrides must call super, otherwise checkVisibleToUser reports the missing call; besides
     * notifying the manager, this applies the ref tags for the fragment.
     */
    @SuppressWarnings("WeakerAccess")
    @CallSuper
    public void onVisible() {
        lifeCycleManager.onVisible();
        superCalled = true;
        RefManagerEx.getInstance().applyRefTags(this);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void addVisibilityObserver(VisibilityListener observer) {
        visibilityObservers.add(observer);
    }

    @SuppressWarnings({"unused", "WeakerAccess"})
    public void removeVisibilityObserver(VisibilityListener observer) {
        visibilityObservers.remove(observer);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        lifeCycleManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added here and removed in onDestroy, so RefManagerEx tracks the fragment for its whole
        // created life.
        RefManagerEx.getInstance().addVisibleFragment(this);
        ResolutionCompatUtils.updateActivityDensity(getActivity());
        // The type is set before onCreate is forwarded to the manager.
        lifeCycleManager.setLifeCycleType(getLifeCycleType());
        lifeCycleManager.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the hint written by onSaveInstanceState, defaulting to visible.
            userVisibleHint = savedInstanceState.getBoolean("user_visible_hint", true);
        }
        registerToParentFragment();
    }

    /**
     * Returns getContentView() if it is not null, otherwise inflates the layout from getLayoutId().
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        KLog.error("kayzing","onCreateView");
        // A non-null view from getContentView takes priority over the annotated layout.
        View contentView = getContentView();

        if(null != contentView){
            KLog.error("kayzing","getContentView not null");
            return contentView;
        }else{
            KLog.error("kayzing","getContentView is null");
            return helper.inflateContent(inflater, container, savedInstanceState);
        }
    }

    public View getContentView() {
        return null;
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        lifeCycleManager.onDestroy();
        // Stops the parent from notifying a destroyed fragment.
        unregisterFromParentFragment();
        RefManagerEx.getInstance().removeVisibleFragment(this);
        // When the leak_canary config flag is on (its default is whether the app is debuggable),
        // the fragment is handed to LeakCanary's ref watcher by reflection; any failure, such as
        // the library being absent, is only logged.
        if (Config.getInstance(BaseApp.application).getBoolean("leak_canary", ArkValue.debuggable())) {
            try {
                Reflect.on("com.squareup.leakcanary.LeakCanary").call("installedRefWatcher").call("watch", this);
            } catch (Exception e) {
                KLog.error("leakcanary", "call LeakCanary.installRefWatcher().watch(this); failed");
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unlike the other callbacks, the manager is notified before super runs.
        lifeCycleManager.onDestroyView();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing expects a change to visible and hiding a change to invisible; the other
        // conditions must still agree.
        checkVisibleToUser(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        lifeCycleManager.onPause();
        // The check is deferred to a later main-thread turn, so it reads the fragment state after
        // the pause callbacks have returned.
        BaseApp.postToMain(new Runnable() {
            @Override
            public void run() {
                checkVisibleToUser(false);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        lifeCycleManager.onResume();
        checkVisibleToUser(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the key that onCreate reads back.
        if (null != outState)
            outState.putBoolean("user_visible_hint", userVisibleHint);
    }

    @Override
    public void onStart() {
        super.onStart();
        lifeCycleManager.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        lifeCycleManager.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Moving the root view into or out of a window also triggers a visibility check.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

            @Override
            public void onViewAttachedToWindow(View v) {
                checkVisibleToUser(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                checkVisibleToUser(false);
            }
        });
        lifeCycleManager.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onVisibilityChanged(boolean isVisible) {
        // Called by the parent BaseFragment; parentVisible is set before the check so
        // isVisibleToUser sees the new value.
        parentVisible = isVisible;
        checkVisibleToUser(isVisible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Reflection writes the new hint into the framework's private mSavedFragmentState bundle,
        // but only when that bundle already holds "android:user_visible_hint"; a failure is logged
        // and passed to ArkUtils.crashIfDebug.
        try {
            super.setUserVisibleHint(isVisibleToUser);

            // keep the visible hint in the saved fragment state in sync with the new value
            Field savedFragmentState = Fragment.class.getDeclaredField("mSavedFragmentState");
            savedFragmentState.setAccessible(true);
            Bundle state = (Bundle) savedFragmentState.get(this);
            if (state != null && state.containsKey("android:user_visible_hint")) {
                state.putBoolean("android:user_visible_hint", isVisibleToUser);
            }
        } catch (Exception e) {
            KLog.error("BaseFragment", this + " setUserVisibleHint failed");
            KLog.error("BaseFragment", e);
            ArkUtils.crashIfDebug("BaseFragment", e);
        }
        // Runs even when the reflection failed, so the cached hint and the visibility check always
        // follow the call.
        userVisibleHint = isVisibleToUser;
        checkVisibleToUser(isVisibleToUser);
    }
}
