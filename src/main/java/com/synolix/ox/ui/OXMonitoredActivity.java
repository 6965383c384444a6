/*
 * Base activity that passes each of its lifecycle callbacks on to registered LifeCycleListener
 * objects and exposes an OXLifecycleDelegate that child OXVisibleFragment instances attach under.
 * The delegate observes the AndroidX Lifecycle from onCreate until onDestroy. Each callback runs
 * the framework method first and then notifies listeners in registration order.
 */
package com.synolix.ox.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public abstract class OXMonitoredActivity extends AppCompatActivity
    implements OXLifecycleOwner {

  /**
   * Built together with the activity, so it exists before onCreate runs; fragments read it through
   * getLifecycleDelegate and set it as their parent delegate.
   */
  private final OXLifecycleDelegate lifecycleDelegate = new OXLifecycleDelegate(this);

  /**
   * Registration order is notification order; there is no removal apart from the clear in
   * onDestroy, so listeners must register again with each new activity instance.
   */
  private final ArrayList<LifeCycleListener>
      lifeCycleListeners = new ArrayList<>();

  /**
   * The listener interface for receiving lifeCycle events. The class that is
   * interested in processing a lifeCycle event implements this interface, and
   * the object created with that class is registered with a component using
   * the component's addLifeCycleListener method. When the lifeCycle event
   * occurs, that object's appropriate method is invoked.
   */
  public interface LifeCycleListener {

    public void onCreate2(final OXMonitoredActivity activity);

    public void onDestroy2(final OXMonitoredActivity activity);

    public void onPause2(final OXMonitoredActivity activity);

    public void onResume2(final OXMonitoredActivity activity);

    public void onStart2(final OXMonitoredActivity activity);

    public void onStop2(final OXMonitoredActivity activity);
  }

  /**
   * Empty implementations of every listener method, so a subclass overrides only the events it
   * needs.
   */
  public static class LifeCycleAdapter implements LifeCycleListener {

    public void onCreate2(final OXMonitoredActivity activity) {
    }

    public void onDestroy2(final OXMonitoredActivity activity) {
    }

    public void onPause2(final OXMonitoredActivity activity) {
    }

    public void onResume2(final OXMonitoredActivity activity) {
    }

    public void onStart2(final OXMonitoredActivity activity) {
    }

    public void onStop2(final OXMonitoredActivity activity) {
    }
  }


  /**
   * The delegate is added before super.onCreate, so it is observing before the framework's create
   * work runs; listeners get onCreate2 only after super returns.
   */
  @Override protected void onCreate(final Bundle savedInstanceState) {
    getLifecycle().addObserver(lifecycleDelegate);
    super.onCreate(savedInstanceState);

    for (final LifeCycleListener listener : lifeCycleListeners) {
      listener.onCreate2(this);
    }
  }


  /**
   * Listeners hear onDestroy2 after super.onDestroy; then the list is emptied and the delegate
   * unregistered, which ends this activity's hold on both.
   */
  @Override protected void onDestroy() {
    super.onDestroy();

    for (final LifeCycleListener listener : lifeCycleListeners) {
      listener.onDestroy2(this);
    }
    lifeCycleListeners.clear();
    getLifecycle().removeObserver(lifecycleDelegate);
  }

  @Override protected void onPause() {
    super.onPause();

    for (final LifeCycleListener listener : lifeCycleListeners) {
      listener.onPause2(this);
    }
  }

  @Override protected void onResume() {
    super.onResume();

    for (final LifeCycleListener listener : lifeCycleListeners) {
      listener.onResume2(this);
    }
  }

  @Override protected void onStart() {
    super.onStart();

    for (final LifeCycleListener listener : lifeCycleListeners) {
      listener.onStart2(this);
    }
  }

  @Override protected void onStop() {
    super.onStop();

    for (final LifeCycleListener listener : lifeCycleListeners) {
      listener.onStop2(this);
    }
  }

  /**
   * The duplicate test uses contains, which relies on equals, so an already registered listener is
   * not notified twice.
   */
  public void addLifeCycleListener(final LifeCycleListener lifeCycleListener) {

    if (lifeCycleListeners.contains(lifeCycleListener)) {
      return;
    }

    lifeCycleListeners.add(lifeCycleListener);
  }

  public OXLifecycleDelegate getLifecycleDelegate() {
    return lifecycleDelegate;
  }

  /**
   * Returns whatever LifecycleOwnerHelper.isOwnerReady gives, and that helper's body returns true.
   */
  @Override public boolean canDispatchResume() {
    return LifecycleOwnerHelper.isOwnerReady(this);
  }

}
