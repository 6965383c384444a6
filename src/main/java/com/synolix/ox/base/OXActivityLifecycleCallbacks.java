/*
 * Process-wide activity lifecycle listener that tracks live activities, forwards each event to a
 * list of extra callbacks and derives app foreground and background transitions. The application
 * registers the single instance and sets itself as appCallback. onActivityResumed reports
 * foreground on the first resume after a background state, and onActivityStopped reports
 * background once the started count drops to zero. Activities are held by weak reference, keyed by
 * simple class name, so finishAllActivities can close whatever is still alive without keeping
 * destroyed activities in memory.
 */
package com.synolix.ox.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

public class OXActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks{

    private final String tag = "LifecycleCallbacks";
    /**
     * Copy-on-write list, so a dispatch loop is unaffected if callbacks are added or removed while
     * it runs.
     */
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new CopyOnWriteArrayList<>();
    /**
     * Keyed by simple class name, so a second instance of the same activity class replaces the
     * first entry.
     */
    private final Map<String, WeakReference<Activity>> activityMap = new HashMap<>();
    private boolean logEnabled = true;
    private static OXActivityLifecycleCallbacks instance;
    /**
     * Number of activities between onStart and onStop. Zero means no activity is started.
     */
    private int startedCount = 0;
    /**
     * True from the foreground report until the next background report; it keeps each transition
     * from firing twice.
     */
    private boolean resumedOnce = false;
    private ApplicationLifecycleCallback appCallback;

    public interface ApplicationLifecycleCallback {

        void onForeground();

        void onBackground();

    }

    /**
     * Debug text for a bundle: "null" for a null bundle, otherwise a header followed by one key
     * and value per line.
     */
    private String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer();
        sb.append(String.format("bundle %s content", bundle));
        for (String key : bundle.keySet()) {
            sb.append("\nKey=" + key + ", content=" + bundle.get(key));
        }
        return sb.toString();
    }

    public static synchronized OXActivityLifecycleCallbacks getInstance() {
        if (instance == null) {
            instance = new OXActivityLifecycleCallbacks();
        }
        return instance;
    }

    private OXActivityLifecycleCallbacks() {
        timber.log.Timber.tag(tag);
    }

    public void setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
    }

    /**
     * Skips entries whose activity has been collected or is already finishing.
     */
    public void finishAllActivities() {
        for (String tag : activityMap.keySet()) {
            if (activityMap.get(tag).get() != null && !activityMap.get(tag).get().isFinishing()) {
                activityMap.get(tag).get().finish();
            }
        }
    }

    public void notifyBackground() {
        if (appCallback != null) {
            appCallback.onBackground();
        }
    }

    public void notifyForeground() {
        if (appCallback != null) {
            appCallback.onForeground();
        }
    }

    public void setAppCallback(ApplicationLifecycleCallback callback) {
        this.appCallback = callback;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (logEnabled) {
            timber.log.Timber.tag(tag).d("onActivityCreated %s , %s", activity.toString(), bundleToString(savedInstanceState));
        }

        activityMap.put(activity.getClass().getSimpleName(), new WeakReference<>(activity));

        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (logEnabled) {
            timber.log.Timber.tag(tag).d("onActivityDestroyed %s", activity.toString());
        }

        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityDestroyed(activity);
        }

        activityMap.remove(activity.getClass().getSimpleName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (logEnabled) {
            timber.log.Timber.tag(tag).d("onActivityPaused %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (logEnabled) {
            timber.log.Timber.tag(tag).d("onActivityResumed %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityResumed(activity);
        }

        // Only the first resume after a background transition reports foreground. Later resumes,
        // such as moving between activities, do nothing.
        if (!resumedOnce) {
            resumedOnce = true;
            notifyForeground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (logEnabled) {
            timber.log.Timber.tag(tag).d("onActivitySaveInstanceState %s , %s", activity.toString(), bundleToString(outState));
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (logEnabled) {
            timber.log.Timber.tag(tag).d("onActivityStarted %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStarted(activity);
        }

        startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (logEnabled) {
            timber.log.Timber.tag(tag).d("onActivityStopped %s ", activity.toString());
        }
        for (Application.ActivityLifecycleCallbacks callback : callbacks) {
            callback.onActivityStopped(activity);
        }

        // Trace: A starts (count 1) and resumes (foreground), B starts (2), A stops (1), B stops
        // (0), and background is reported.
        startedCount--;
        // Clamped so that a stop without a matching start cannot push the count negative and delay
        // the next background report. An example is an activity that started before registration.
        startedCount = Math.max(startedCount, 0);
        // Background fires only when no activity is started, foreground was reported and the
        // activity is not being recreated for a configuration change, so the two calls alternate
        // one-to-one.
        if (startedCount == 0 && resumedOnce && !activity.isChangingConfigurations()) {
            resumedOnce = false;
            notifyBackground();
        }
    }


}
