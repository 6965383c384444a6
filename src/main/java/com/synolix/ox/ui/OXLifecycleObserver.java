package com.synolix.ox.ui;

/**
 * 由 OXLifecycleDelegate 分发的生命周期回调; 实现者只需覆盖关心的方法.
 */
public interface OXLifecycleObserver {
    default void onCreate() {
    }

    default void onStart() {
    }

    /**
     * Called once per create cycle, before the first onResume.
     */
    default void onFirstResume() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }
}
