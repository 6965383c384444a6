/*
 * Drives the shuffle of all AudienceShuffleViews that share a Context on one main-thread timer.
 * getInstance keeps one shuffler per Context in a static WeakHashMap. Views add and remove
 * themselves through register and unregister, and the set holds them weakly. startSchedule posts
 * shuffleRunnable after 2000ms; each run starts every attached view's animator together and posts
 * itself again, until a run finds no attached view and clears the animating flag.
 */
package com.dallevex.hive.ui;

import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import timber.log.Timber;

/**
 * 视图调度
 */
public class AudienceShuffler {

    private static final WeakHashMap<Context, AudienceShuffler> instances = new WeakHashMap<>();
    /**
     * Backed by a WeakHashMap, so a view no longer referenced elsewhere drops out even without
     * unregister.
     */
    private final Set<AudienceShuffleView> shuffleViews;
    private final Handler handler;
    private final int intervalMs = 2000;
    /**
     * True while a run is pending or in progress; it keeps startSchedule from posting a second
     * chain.
     */
    private boolean animating = false;
    private final Runnable shuffleRunnable = new Runnable() {
        @Override
        public void run() {
            Timber.tag("AudienceShuffler").d("runnable run");
            try {
                // Exceptions from a run are printed instead of propagating to the main looper.
                runShuffle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private AudienceShuffler() {
        shuffleViews = Collections.newSetFromMap(new WeakHashMap<AudienceShuffleView, Boolean>());
        handler = new Handler(Looper.getMainLooper());
    }

    public static AudienceShuffler getInstance(Context context) {
        // 每个Context对应一个实例
        final AudienceShuffler instance;

        // Views look up the shuffler by their own getContext, so all views created with the same
        // Context share one shuffler and animate in step.
        if (!instances.containsKey(context)) {
            instance = new AudienceShuffler();
            instances.put(context, instance);
        } else {
            instance = instances.get(context);
        }

        return instance;
    }

    private void runShuffle() {
        List<AnimatorSet> animatorList = new ArrayList<>();
        for (AudienceShuffleView shuffleView : shuffleViews) {
            if (shuffleView.isAttachedToWindow()) {
                AnimatorSet shuffleAnimator = shuffleView.createShuffleAnimator();
                animatorList.add(shuffleAnimator);
            } else {
                // 当前页面shuffleView 不在窗口中
                Timber.tag("AudienceShuffler").d("onStartAnimation shuffleView detached");
            }
        }

        // unregister does not stop the timer; the chain ends here, on the first run that finds no
        // attached view.
        if (animatorList.size() == 0) {
            // 没有需要动画执行的view，可停止后续调度
            animating = false;
            return;
        }

        Timber.tag("AudienceShuffler").d("onStartAnimation AnimatorSet size " + animatorList.size());
        // 页面中存在多个shuffleView, 动画同时执行
        for (AnimatorSet animatorSet : animatorList) {
            // All animators are started in one pass, then the runnable is posted again for 2000ms
            // later.
            animatorSet.start();
        }

        // 每间隔intervalMs调度一次
        this.handler.postDelayed(shuffleRunnable, intervalMs);
    }

    public void register(AudienceShuffleView shuffleView) {
        shuffleViews.add(shuffleView);
        startSchedule();
    }

    public void unregister(AudienceShuffleView shuffleView) {
        shuffleViews.remove(shuffleView);
    }

    public void startSchedule() {
        Timber.tag("AudienceShuffler").d("startAnimationSchedule");
        if (animating) {
            return;
        }

        // Nothing is posted while no view is registered; the next register call starts the chain.
        if (shuffleViews.size() == 0) {
            return;
        }

        animating = true;
        // 延迟执行动画
        this.handler.postDelayed(shuffleRunnable, intervalMs);
    }

    public void stopSchedule() {
        Timber.tag("AudienceShuffler").d("stopAnimationSchedule");
        if (animating) {
            // Removes the pending post, so no further run happens until startSchedule is called
            // again.
            this.handler.removeCallbacks(shuffleRunnable);
            animating = false;
        }
    }
}
