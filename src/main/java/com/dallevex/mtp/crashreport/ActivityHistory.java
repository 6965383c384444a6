package com.dallevex.mtp.crashreport;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.LinkedList;

/**
 * What the user did before a crash: the last activity events, how many activities are started
 * and alive, and the last memory trim level.
 */
public enum ActivityHistory implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {
    INSTANCE;

    private static final int MAX = 20;
    private final LinkedList<String> history = new LinkedList<>();
    private String recentCreated = "";
    private int started;
    private int alive;
    private int lastTrimLevel = -1;
    private boolean inited;

    public synchronized void init(Context context) {
        if (inited || !(context.getApplicationContext() instanceof Application)) {
            return;
        }
        inited = true;
        Application app = (Application) context.getApplicationContext();
        app.registerActivityLifecycleCallbacks(this);
        app.registerComponentCallbacks(this);
    }

    private synchronized void add(Activity activity, String event) {
        history.add(activity.getClass().getSimpleName() + ":" + event + ":" + System.currentTimeMillis());
        if (history.size() > MAX) {
            history.removeFirst();
        }
    }

    public synchronized String getHistory() {
        return String.join(";", history);
    }

    public synchronized String getmRecentCreatedActivity() {
        return recentCreated;
    }

    public synchronized int getmActStarted() {
        return started;
    }

    public synchronized int mActHoldCnt() {
        return alive;
    }

    public synchronized int getLastTrimLevel() {
        return lastTrimLevel;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        synchronized (this) {
            alive++;
            recentCreated = activity.getClass().getName();
        }
        add(activity, "create");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        synchronized (this) {
            started++;
        }
        add(activity, "start");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        add(activity, "resume");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        add(activity, "pause");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        synchronized (this) {
            started--;
        }
        add(activity, "stop");
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        synchronized (this) {
            alive--;
        }
        add(activity, "destroy");
    }

    @Override
    public synchronized void onTrimMemory(int level) {
        lastTrimLevel = level;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }
}
