/*
 * Tracks app foreground state in two public static fields once registered as activity lifecycle
 * callbacks. Each start increments a started-activity count and each stop decrements it. When the
 * count reaches 0 or below, it is clamped to 0 and isForeground turns false; any resume sets
 * isForeground back to true. The other callbacks only log through Timber.
 */
package com.synolix.ox.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import timber.log.Timber;

public class LifeCycleCallback implements Application.ActivityLifecycleCallbacks {

    /**
     * Starts true, before any activity has been seen.
     */
    public static boolean isForeground = true;
    public static int startedActivityCount;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        Timber.tag("LifeCycleCallback").d("onCreated %s", activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedActivityCount++;
        Timber.tag("LifeCycleCallback").d("onStarted %s", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        isForeground = true;

        Timber.tag("LifeCycleCallback").d("onResumed , topactivity = %s,count=%d,isForeground=%b",
                activity.toString(), startedActivityCount, isForeground);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.tag("LifeCycleCallback").d("onPaused %s", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // Clamping keeps the count from going negative when stops outnumber the starts this object
        // counted.
        if (startedActivityCount <= 0) {
            startedActivityCount = 0;
            isForeground = false;
        }

        Timber.tag("LifeCycleCallback").d("onStopped %s", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Timber.tag("LifeCycleCallback").d("onSaveInstanceState %s", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activty) {
        Timber.tag("LifeCycleCallback").d("onDestroyed %s", activty);
    }
}
