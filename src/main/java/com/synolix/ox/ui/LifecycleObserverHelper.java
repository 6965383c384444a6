/*
 * Static hooks that take an OXLifecycleObserver, one for each of six lifecycle steps; every body
 * is empty, so a call has no effect.
 */
package com.synolix.ox.ui;

public final class LifecycleObserverHelper {

  public static void onCreate(OXLifecycleObserver observer){}

  public static void onDestroy(OXLifecycleObserver observer){}

  public static void onPause(OXLifecycleObserver observer){}

  public static void onResume(OXLifecycleObserver observer){}

  public static void onStart(OXLifecycleObserver observer){}

  public static void onStop(OXLifecycleObserver observer){}
}
