/*
 * Draws barrage bullets on an OpenGL ES 2 surface laid over other content, with a GLBarrageRender
 * doing the drawing on the GL thread. init wires the surface and render together; barrageRender is
 * null until it runs, so the render-using methods depend on it. Two switches are separate:
 * setRenderActive chooses between drawing every frame and drawing on request, and setSurfaceActive
 * pauses or resumes the GL thread itself. The event handlers forward size, alpha and model changes
 * to the render.
 */
package com.duowan.kiwi.barrage;

import android.content.Context;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.duowan.kiwi.barrage.render.GLBarrageRender;
import com.duowan.kiwi.barrage.render.IBarrageRender;
import com.duowan.kiwi.barrage.view.IGLBarrageView;

/**
 * A translucent GL surface that draws barrage through its render. Subclasses call init once from
 * their constructors.
 */
public abstract class BarrageGLSurfaceView extends GLSurfaceView implements IGLBarrageView<Object> {

    /**
     * Null until init runs; the methods below dereference it without a check.
     */
    protected GLBarrageRender barrageRender;
    /**
     * Starts true to match a surface that has not been paused, so a first setSurfaceActive(true)
     * does nothing.
     */
    private boolean surfaceActive = true;

    public BarrageGLSurfaceView(Context context) {
        super(context);
    }

    public BarrageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets up an RGBA 8888 surface, creates the render and draws only on request until
     * setRenderActive(true).
     */
    protected void init(Context context) {
        // The client version and config chooser must be set before setRenderer, as GLSurfaceView
        // requires; the 8-bit alpha channel plus the translucent holder format let what lies
        // behind the view show through undrawn pixels, with a 16-bit depth buffer and no stencil.
        setEGLContextClientVersion(2);
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        // The render gets this view's requestRender, so it can ask for a frame itself while the
        // view draws only on request.
        barrageRender = new GLBarrageRender(this::requestRender);
        barrageRender.setAlpha(BarrageConfig.getAlpha());
        setRenderer(barrageRender);
        // setRenderMode comes after setRenderer because the GL thread it configures is created
        // there.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public IBarrageRender getRender() {
        return barrageRender;
    }

    /**
     * Active draws every frame; inactive draws on request and stops the bullets where they are.
     */
    public synchronized void setRenderActive(boolean active) {
        if (active) {
            // The render is started before continuous drawing begins, so the first continuous
            // frames already see it started.
            barrageRender.start();
            setRenderMode(RENDERMODE_CONTINUOUSLY);
        } else {
            setRenderMode(RENDERMODE_WHEN_DIRTY);
            // One more frame is requested after leaving continuous mode, so the stopped bullets
            // are drawn where they are.
            requestRender();
        }
        // Runs in both branches, after the mode change; the method is synchronized so the mode and
        // running flag change together when several threads call it.
        barrageRender.setRunning(active);
    }

    /**
     * Resumes or pauses the GL thread with its surface.
     */
    public void setSurfaceActive(boolean active) {
        // Skipping repeat calls keeps onResume and onPause strictly alternating.
        if (active == surfaceActive) {
            return;
        }
        surfaceActive = active;
        if (active) {
            onResume();
        } else {
            onPause();
        }
    }

    protected void setBarrageAlpha(float alpha) {
        barrageRender.setAlpha(alpha);
    }

    public void applyAlpha(float alpha) {
        setBarrageAlpha(alpha);
        // Unlike onBarrageAlphaChanged, this also requests a frame, so the new alpha shows even
        // while the view draws only on request.
        requestRender();
    }

    public abstract void onBarrageDataChanged(Object object);

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The render receives the new width and height in pixels after every layout change.
        barrageRender.setScreenSize(w, h);
    }

    @Override
    public void showText(String text) {
        barrageRender.addGunPowder(new GunPowder.Builder().content(text).build(), 0);
    }

    @Override
    public boolean isReady() {
        // True once the view has been laid out with a nonzero width and height; before layout both
        // are 0.
        return getWidth() > 0 && getHeight() > 0;
    }

    @Override
    public boolean isAnimating() {
        return barrageRender.isAnimating();
    }

    @Override
    public void onBarrageSizeChanged(BarrageEvent.BarrageSizeChanged event) {
        barrageRender.setTextSize(event.size);
    }

    @Override
    public void onBarrageAlphaChanged(BarrageEvent.BarrageAlphaChanged event) {
        setBarrageAlpha(event.alpha);
    }

    @Override
    public void onBarrageModelChanged(BarrageEvent.BarrageModelChanged event) {
        barrageRender.setModel(event.model);
    }
}
