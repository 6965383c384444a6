package com.duowan.kiwi.barrage.api;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.BarrageEvent;
import com.duowan.kiwi.barrage.BarrageGLSurfaceView;
import com.duowan.kiwi.barrage.GunPowder;
import com.duowan.kiwi.barrage.config.BarrageConfig;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Barrage surface with a model (0 off, 1 all lanes, 2 fewer lanes) that takes gun powders and
 * lays them out as moving bullets.
 */
public class BarrageGLSurfaceWithHuyaFace extends BarrageGLSurfaceView {

    protected AtomicInteger barrageModel;

    public BarrageGLSurfaceWithHuyaFace(Context context) {
        super(context);
        setup(context);
    }

    public BarrageGLSurfaceWithHuyaFace(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    private void setup(Context context) {
        // The surface is configured before init sets the renderer; GLSurfaceView refuses it later.
        configureSurface();
        init(context);
        initModel();
        barrageRender.setModel(getModel().get());
    }

    /**
     * Places the surface over the video as a media overlay, or in the window's order.
     */
    protected void configureSurface() {
        setZOrderMediaOverlay(isOverlayMode());
    }

    protected boolean isOverlayMode() {
        return true;
    }

    protected boolean isAlphaEnabled() {
        return false;
    }

    protected int getBarrageConfigModel() {
        return BarrageConfig.getBarrageModel();
    }

    protected void initModel() {
        barrageModel = new AtomicInteger(getBarrageConfigModel());
    }

    protected AtomicInteger getModel() {
        return barrageModel;
    }

    public int getBarrageModel() {
        return getModel().get();
    }

    /**
     * Dropped while the model is 0.
     */
    public void addGunPowder(GunPowder gunPowder, int priority) {
        if (getModel().get() == 0) {
            return;
        }
        barrageRender.addGunPowder(gunPowder, priority);
    }

    protected void onBarrageAdded() {
        requestRender();
    }

    /**
     * Removes every bullet, waiting or shown; with redraw the emptied surface is drawn at once.
     */
    public void clearBarrages(boolean redraw) {
        barrageRender.clear();
        if (redraw) {
            requestRender();
        }
    }

    public void setRunning(boolean running) {
        barrageRender.setRunning(running);
    }

    @Override
    public void onBarrageDataChanged(Object object) {
    }

    @Override
    public void onBarrageAlphaChanged(BarrageEvent.BarrageAlphaChanged event) {
        if (isAlphaEnabled()) {
            setBarrageAlpha(event.alpha);
        }
    }

    @Override
    public void onBarrageModelChanged(BarrageEvent.BarrageModelChanged event) {
        getModel().set(event.model);
        barrageRender.setModel(getModel().get());
        requestRender();
    }
}
