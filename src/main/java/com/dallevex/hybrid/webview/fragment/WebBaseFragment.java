/*
 * Tracks whether the fragment is really visible to the user and turns the many Android signals
 * that can change this into single onVisibleToUser and onInvisibleToUser calls. The signals are
 * resume and pause, hide and show, the user-visible hint, and the root view attaching to or
 * detaching from a window. Each signal calls dispatchVisibility with the state it implies. A hook
 * fires only when that state matches the combined isUserVisible check and differs from the last
 * state stored in visibleToUser. Overrides of the two hooks must call super so that superCalled is
 * set; otherwise an error is logged.
 */
package com.dallevex.hybrid.webview.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.utils.WebLog;

/**
 * Fragment基类，现阶段提供生命周期状态判断
 */
public class WebBaseFragment extends Fragment {
    /**
     * The last state reported to the hooks. It starts false, so the first confirmed visible signal
     * fires onVisibleToUser.
     */
    private boolean visibleToUser;
    /**
     * Set by the base hooks and cleared just before each hook call, so it shows whether an
     * override reached super.
     */
    private boolean superCalled;

    protected void onVisibleToUser() {
        superCalled = true;
    }

    protected void onInvisibleToUser() {
        superCalled = true;
    }

    /**
     * 该Fragment完全可见判断
     *
     * @return true-可见 false-不可见
     */
    public boolean isUserVisible() {
        // All three must hold: the user-visible hint, which is true by default, resumed, and
        // visible. For a Fragment, visible means added, not hidden, and with its view attached to
        // a window.
        return getUserVisibleHint() && this.isResumed() && this.isVisible();
    }

    /**
     * 分发可见状态变化事件，保证onVisibleToUser/onInvisibleToUser只调用一次
     *
     * @param ac true-可见,false-不可见
     */
    private void dispatchVisibility(final boolean ac) {
        boolean currentVisibleToUser = isUserVisible();
        // Signals that disagree with the combined check are ignored. For example, onResume passes
        // true while the fragment is hidden, but isUserVisible is false.
        if (currentVisibleToUser == ac) {
            // A repeated signal for the same state, such as attach after resume, does not fire a
            // second callback.
            if (currentVisibleToUser != visibleToUser) {
                visibleToUser = currentVisibleToUser;
                superCalled = false;
                if (visibleToUser) {
                    onVisibleToUser();

                    if (!superCalled) {
                        WebLog.error("Fragment" + getClass() + "-" + getTag(), "did not call through to super.onVisibleToUser()");
                    }
                } else {
                    onInvisibleToUser();

                    if (!superCalled) {
                        WebLog.error("Fragment" + getClass() + "-" + getTag(), "did not call through to super.onInVisibleToUser()");
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (getActivity() != null) {
            // Runs dispatchVisibility(false) through the host activity. When getActivity() is
            // null, onPause sends no invisible event.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dispatchVisibility(false);
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchVisibility(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                dispatchVisibility(true);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                dispatchVisibility(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisibility(isVisibleToUser);
    }
}
