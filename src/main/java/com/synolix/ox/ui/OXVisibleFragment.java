/*
 * Fragment base that tracks whether it is really visible to the user. It combines its started or
 * resumed state, Fragment.isVisible, the user-visible hint and, when nested, the visibility of a
 * parent OXVisibleFragment. Lifecycle, hidden, user-hint and view attach or detach callbacks all
 * lead to updateVisibility. When the flag changes, that method fires onFirstVisible once per view,
 * then onVisibleChanged, then the listeners. On attach the fragment links its OXLifecycleDelegate
 * under the delegate of its parent fragment or of its OXMonitoredActivity; a child also registers
 * as a listener of its parent, so parent changes reach it.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import timber.log.Timber;

public abstract class OXVisibleFragment extends Fragment
    implements View.OnAttachStateChangeListener, OnFragmentVisibleChangeListener,
    OXLifecycleOwner {

  /**
   * Set in onViewCreated and onDestroy and cleared by the next change to visible, so
   * onFirstVisible runs once per created view.
   */
  private boolean firstVisiblePending;
  /**
   * True from onStart or onResume until onPause or onStop; it stands in for parent visibility when
   * there is no parent OXVisibleFragment.
   */
  private boolean isActive = false;
  private boolean visible = false;

  /**
   * Held weakly so that registering does not keep a listener alive; entries whose referent is gone
   * are pruned while listeners are notified.
   */
  private final List<WeakReference> visibilityListeners = new ArrayList<>();

  private OXVisibleFragment parentVisibleFragment;

  protected String tag = "OXVisibleFragment";

  /**
   * requestedVisible only ends the call early when it equals the current flag; the new value is
   * recomputed from state. Example: in onAttach with no parent and isActive still false,
   * newVisible is false, so nothing fires until onStart sets isActive.
   */
  private void updateVisibility(boolean requestedVisible) {

    if (requestedVisible == visible) {
      return;
    }

    boolean pVisible = parentVisibleFragment == null ? isActive : parentVisibleFragment.isFragmentVisible();
    boolean isVisibleInFragmentTransaction = super.isVisible();
    boolean isVisibleHint = getUserVisibleHint();

    boolean newVisible = pVisible && isVisibleInFragmentTransaction && isVisibleHint;

    if (newVisible != visible) {
      visible = newVisible;
      // For the same change, onFirstVisible runs before onVisibleChanged and before any listener.
      if (firstVisiblePending) {
        firstVisiblePending = false;
        onFirstVisible();
      }
      Timber.tag(tag).d("notify visible %s ~~~~ %s", newVisible, toString());
      onVisibleChanged(visible);

      Iterator<WeakReference> iterator = visibilityListeners.iterator();
      while (iterator.hasNext()) {
        WeakReference ref = iterator.next();
        if (ref.get() == null) {
          iterator.remove();
        } else {
          ((OnFragmentVisibleChangeListener) ref.get()).onFragmentVisibleChange(newVisible);
        }
      }
    }
  }

  /**
   * onStart and onResume both set this to true and onPause and onStop both set it to false, so a
   * fragment that is paused but still started counts as not visible.
   */
  private void setActive(boolean active) {
    isActive = active;
    updateVisibility(active);
  }

  /**
   * Reached only from onHiddenChanged and setUserVisibleHint, not from the pause and resume paths.
   */
  private void dispatchLifecycleVisibility(boolean visible) {
    lifecycleDelegate.dispatchVisibilityChanged(visible);
  }

  public final void addOnVisibilityChangedListener(OnFragmentVisibleChangeListener listener) {
    visibilityListeners.add(new WeakReference<>(listener));
  }

  /**
   * Called by a parent OXVisibleFragment when its own visibility changes, which recomputes this
   * child's flag.
   */
  @Override public final void onFragmentVisibleChange(boolean visible) {
    updateVisibility(visible);
    Timber.tag(tag).d("onFragmentVisibleChange %s, %s", visible, this);
  }

  private final OXLifecycleDelegate lifecycleDelegate = new OXLifecycleDelegate(this);

  public OXLifecycleDelegate getLifecycleDelegate() {
    return lifecycleDelegate;
  }

  public boolean isFragmentVisible() {
    return visible;
  }

  protected void onFirstVisible() {
    Timber.tag(tag).d("first visible ~~~~ %s", toString());
  }

  @CallSuper @Override public void onAttach(Context context) {
    super.onAttach(context);

    if (getParentFragment() instanceof OXVisibleFragment) {
      parentVisibleFragment = (OXVisibleFragment) getParentFragment();

      OXLifecycleDelegate parentLifecycle = parentVisibleFragment.getLifecycleDelegate();

      lifecycleDelegate.setParent(parentLifecycle);

      parentVisibleFragment.addOnVisibilityChangedListener(this);
      parentLifecycle.addChild(lifecycleDelegate);
    } else if (context instanceof OXMonitoredActivity) {

      // This local is the activity's delegate and hides the field; this.lifecycleDelegate is the
      // fragment's own delegate.
      OXLifecycleDelegate lifecycleDelegate = ((OXMonitoredActivity) context).getLifecycleDelegate();
      this.lifecycleDelegate.setParent(lifecycleDelegate);

      lifecycleDelegate.addChild(this.lifecycleDelegate);
    }

    // Fragment.isVisible is false before the view exists, so this call leaves visible at false.
    updateVisibility(true);
    Timber.tag(tag).d("onAttach %s, %s", true, this);
    getLifecycle().addObserver(lifecycleDelegate);
  }

  @CallSuper @Override public void onDestroy() {
    super.onDestroy();
    firstVisiblePending = true;
  }

  @CallSuper @Override public void onDetach() {
    super.onDetach();

    if (parentVisibleFragment != null) {
      parentVisibleFragment = null;
    }

    updateVisibility(false);
    Timber.tag(tag).d("onDetach %s, %s", false, this);
    getLifecycle().removeObserver(lifecycleDelegate);
  }

  /**
   * Final so that a hidden change always updates both the visibility flag and the lifecycle
   * delegate.
   */
  @Override public final void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    updateVisibility(!hidden);

    dispatchLifecycleVisibility(!hidden);
  }

  @CallSuper @Override public void onPause() {
    super.onPause();
    setActive(false);
    Timber.tag(tag).d("onPause %s, %s", false, this);
  }

  @CallSuper @Override public void onResume() {
    super.onResume();
    setActive(true);
    Timber.tag(tag).d("onResume %s, %s", true, this);
  }

  @CallSuper @Override public void onStart() {
    super.onStart();
    setActive(true);
    Timber.tag(tag).d("onStart %s, %s", true, this);
  }

  @CallSuper @Override public void onStop() {
    super.onStop();
    setActive(false);
    Timber.tag(tag).d("onStop %s, %s", false, this);
  }

  @Override public void onViewAttachedToWindow(View v) {
    updateVisibility(true);
  }

  /**
   * Re-arms the first-visible callback and listens for the new view being attached to and detached
   * from the window.
   */
  @CallSuper @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    firstVisiblePending = true;
    view.addOnAttachStateChangeListener(this);
    super.onViewCreated(view, savedInstanceState);
  }

  /**
   * The listener removes itself here; onViewCreated adds it again for the next view.
   */
  @Override public void onViewDetachedFromWindow(View v) {
    v.removeOnAttachStateChangeListener(this);
    updateVisibility(false);
  }

  protected void onVisibleChanged(boolean visible) {
    Timber.tag(tag).d("visible %s ~~~~ %s", visible, toString());
  }

  /**
   * Final so that a hint change always updates both the visibility flag and the lifecycle
   * delegate.
   */
  @Override public final void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    updateVisibility(isVisibleToUser);

    dispatchLifecycleVisibility(isVisibleToUser);
  }

  @Override public boolean canDispatchResume() {
    return LifecycleOwnerHelper.isOwnerReady(this);
  }

}
