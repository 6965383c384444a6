package com.dallevex.hyvideo.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.duowan.kiwi.barrage.BarrageGLSurfaceView;
import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.duowan.kiwi.barrage.config.GLBarrageAdapter;
import com.synolix.ox.OXBaseApplication;

/**
 * GL barrage view that follows a LifecycleOwner. When GLBarrageAdapter.shouldReleaseOnPause() is
 * true, ON_PAUSE releases the renderer on the GL thread. ON_RESUME then reactivates the surface
 * and schedules a second alpha update 2000 ms later, skipped if the view has paused again. Alpha,
 * text size and release are queued with queueEvent so they run on the GL thread. The observer is
 * added in setLifecycleOwner and on attach, and removed on detach.
 */
public class HYGLSurfaceBarrageView extends BarrageGLSurfaceView implements LifecycleObserver {

    protected LifecycleOwner lifecycleOwner;

    public HYGLSurfaceBarrageView(Context context) {
        super(context);
        init(context);
    }

    public HYGLSurfaceBarrageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onBarrageDataChanged(Object object) {

    }

    private void releaseRender() {
        // Release and deactivation run together on the GL thread, after any events queued earlier.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                getRender().release(true);
                setRenderActive(false);
            }
        });
    }

    @Override
    public synchronized void setRenderActive(boolean active) {
        // Turning on starts the renderer and redraws continuously; turning off switches to
        // on-demand drawing and requests one final frame; the running flag is set last either way.
        if (active) {
            getRender().start();
            setRenderMode(RENDERMODE_CONTINUOUSLY);
        } else {
            setRenderMode(RENDERMODE_WHEN_DIRTY);
            requestRender();
        }
        getRender().setRunning(active);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // setLifecycleOwner has usually added this observer already; adding the same observer
        // twice to a LifecycleRegistry has no effect.
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().removeObserver(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Wipes everything on this Canvas, including what super drew, to transparent.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
        if (GLBarrageAdapter.shouldReleaseOnPause()) {
            // Set before the pending runnable is cancelled, so a run already underway also sees
            // paused and skips.
            paused = true;
            OXBaseApplication.getMainHandler().removeCallbacks(resumeRunnable);
            //onpause 释放掉surface
            releaseRender();
        }
    }

    @OnLifecycleEvent(value = Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
        if (GLBarrageAdapter.shouldReleaseOnPause()) {
            paused = false;
            OXBaseApplication.getMainHandler().removeCallbacks(resumeRunnable);
            // Removing before posting leaves at most one delayed alpha update pending; for
            // example, two quick resumes still apply it only once, 2000 ms after the second.
            OXBaseApplication.getMainHandler().postDelayed(resumeRunnable, 2000);
            setSurfaceActive(true);
        }
        // Runs even when shouldReleaseOnPause() is false, so every resume reapplies the configured
        // alpha.
        applyAlpha(BarrageConfig.getAlpha());
    }

    /**
     * Set only when shouldReleaseOnPause() is true; resumeRunnable checks it to skip the delayed
     * alpha update if a pause came in between.
     */
    private boolean paused;

    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!paused) {
                applyAlpha(BarrageConfig.getAlpha());
            }
        }
    };

    @Override
    protected void setBarrageAlpha(final float alpha) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                barrageRender.setAlpha(alpha);
            }
        });
    }

    public void setBarrageSize(final int size) {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                barrageRender.setTextSize(size);
            }
        });
    }

    /**
     * lifecycleOwner must not be null; the observer is added at once, before the view is attached.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        lifecycleOwner.getLifecycle().addObserver(this);
    }

}
