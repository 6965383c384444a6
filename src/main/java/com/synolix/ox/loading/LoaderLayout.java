/*
 * Wraps a single content child and switches it among content, loading and error states. The first
 * state call records the child, then lazily adds a full-size FrameLayout container at index 0,
 * behind the content. Loading and error views are inflated into that container on first use from
 * resource ids that default to OXConstant values, and are reused afterwards. Loading and error
 * keep the content INVISIBLE so it holds its size while the container shows through. Retry clicks
 * on the error view go to a RetryCallback, and an optional toolbar is inflated into the container.
 */
package com.synolix.ox.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.synolix.ox.OXConstant;
import com.ox.R;

public class LoaderLayout extends FrameLayout {

    /**
     * Marks a layout resource or view id that has not been set.
     */
    static final int UNSPECIFIED = Integer.MIN_VALUE;

    private FrameLayout container;
    private Toolbar toolbar;

    @LayoutRes
    private int toolbarLayoutRes = UNSPECIFIED;
    /**
     * With UNSPECIFIED, showError binds the generic btn_retry button instead of a custom id.
     */
    private int retryButtonId = UNSPECIFIED;

    private View contentView;      // the original first child

    @LayoutRes
    private int emptyLayoutRes;
    private View emptyView;

    @LayoutRes
    private int errorLayoutRes;
    private View errorView;

    @LayoutRes
    private int loadingLayoutRes;
    private View loadingView;

    private int extraRes = UNSPECIFIED;

    /**
     * Read only when the error view is first inflated; see showError.
     */
    private RetryCallback retryCallback;
    private OnClickListener navigationClickListener;

    public interface RetryCallback {
        void retry();
    }

    public LoaderLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoaderLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the default layout ids are in place before any setter call.
     */
    public LoaderLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayoutDefaults(context);
    }

    private void initLayoutDefaults(Context context) {
        setLoadingLayoutRes(OXConstant.loadingLayoutId);
        setErrorLayoutRes(OXConstant.errorLayoutId);
        setEmptyLayoutRes(OXConstant.emptyLayoutId);
    }

    private void onDefaultRetryClick(View v) {
        retryCallback.retry();
    }

    private void onCustomRetryClick(View v) {
        retryCallback.retry();
    }

    /**
     * The four addView overloads enforce one direct child; ensureContainer bypasses this through
     * super.addView so the container can join the content.
     */
    @Override
    public void addView(View child) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }
        super.addView(child);
    }

    @Override
    public void addView(View child, int index) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }
        super.addView(child, index);
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }
        super.addView(child, params);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() > 0) {
            throw new IllegalStateException("LoaderLayout can host only one direct child");
        }
        super.addView(child, index, params);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getErrorView() {
        return errorView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    /**
     * Must run before ensureContainer: once the container is inserted at index 0, getChildAt(0)
     * would return the container instead of the content.
     */
    private void ensureContentView() {
        if (contentView == null) {
            contentView = getChildAt(0);
        }
    }

    private void ensureContainer() {
        if (container == null) {
            container = new FrameLayout(getContext());
            // Index 0 puts the container behind the content in FrameLayout drawing order, which is
            // why the content is made INVISIBLE, not left visible, on loading and error.
            super.addView(container, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (toolbarLayoutRes != UNSPECIFIED) {
                LayoutInflater.from(container.getContext()).inflate(toolbarLayoutRes, container, true);
                // The inflated layout's root is added last, so it is taken as the toolbar; a root
                // that is not a Toolbar fails this cast.
                toolbar = (Toolbar) container.getChildAt(container.getChildCount() - 1);
                toolbar.setNavigationIcon(R.drawable.ox_ic_back_72x72);
                // The listener is read once here, so later changes to navigationClickListener do
                // not reach the toolbar.
                toolbar.setNavigationOnClickListener(navigationClickListener);
            }
        }
    }

    /**
     * These setters only take effect before the matching view is first inflated, since the
     * inflated view is cached and reused.
     */
    public LoaderLayout setEmptyLayoutRes(@LayoutRes int id) {
        emptyLayoutRes = id;
        return this;
    }

    public LoaderLayout setErrorLayoutRes(@LayoutRes int id) {
        errorLayoutRes = id;
        return this;
    }

    public LoaderLayout setLoadingLayoutRes(@LayoutRes int id) {
        loadingLayoutRes = id;
        return this;
    }

    public LoaderLayout setRetryCallback(RetryCallback callback) {
        retryCallback = callback;
        return this;
    }

    /**
     * Also creates the container if needed, and hides the toolbar that loading and error show.
     */
    public void showContent() {
        ensureContentView();
        contentView.setVisibility(VISIBLE);

        ensureContainer();
        if (toolbar != null) {
            toolbar.setVisibility(GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showError() {
        ensureContentView();
        contentView.setVisibility(INVISIBLE);

        ensureContainer();
        if (toolbar != null) {
            toolbar.setVisibility(VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }

        if (errorView == null) {
            /* No error view added so far, inflate it from the error layout resource.
             */
            errorView = LayoutInflater.from(getContext()).inflate(errorLayoutRes, container, false);

            container.addView(errorView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

            // Binding happens only on this first inflation, so a callback set after the first
            // showError is never attached; a custom retryButtonId must exist in the error layout.
            if (retryCallback != null) {
                // Bind view's retry button with callback clicks.
                if (retryButtonId == UNSPECIFIED) {
                    // No retry button id has been set, bind the default generic retry button.
                    final View retryView = errorView.findViewById(R.id.btn_retry);
                    // A layout without btn_retry is accepted; no click is bound.
                    if (retryView != null) {
                        retryView.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onDefaultRetryClick(v);
                            }
                        });
                    }
                } else {
                    // A custom retry button id has been set, bind the specified button.
                    errorView.findViewById(retryButtonId).setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCustomRetryClick(v);
                        }
                    });
                }
            }
        }
        // Reached on every call, so a repeat showError just re-shows the cached view.
        errorView.setVisibility(VISIBLE);

        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

    public void showLoading() {
        ensureContentView();
        contentView.setVisibility(INVISIBLE);

        ensureContainer();
        if (toolbar != null) {
            toolbar.setVisibility(VISIBLE);
        }
        // Inflated with attachToRoot false, so the explicit MATCH_PARENT params below apply when
        // it is added.
        if (loadingView == null) {
            loadingView = LayoutInflater.from(getContext()).inflate(loadingLayoutRes, container, false);

            container.addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingView.setVisibility(VISIBLE);

        if (errorView != null) {
            errorView.setVisibility(GONE);
        }

        if (emptyView != null) {
            emptyView.setVisibility(GONE);
        }
    }

}
