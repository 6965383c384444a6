/*
 * Configures a live-room barrage surface for a floating window, with scrolling and anchor barrages
 * off, alpha on, top-aligned rows and the barrage model fixed at 2. Stopping clears all barrages
 * before stopping the renderer, and a start request only has effect after at least one stop.
 */
package com.duowan.kiwi.barrage.api;

import android.content.Context;
import android.util.AttributeSet;

import java.util.concurrent.atomic.AtomicInteger;

public class BarrageGLSurfaceViewForFloating extends BarrageGLSurfaceViewForLiveRoom {
    /**
     * Set by the first setRunning(false) and never cleared, so setRunning(true) does nothing until
     * the view has been stopped once.
     */
    private boolean resumePending = false;

    public BarrageGLSurfaceViewForFloating(Context context) {
        super(context);
    }

    public BarrageGLSurfaceViewForFloating(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean canScroll() {
        return false;
    }

    @Override
    public boolean isAnchorBarrage() {
        return false;
    }

    @Override
    public int getBarrageModel() {
        return 2;
    }

    @Override
    protected boolean isFloatingMode() {
        return true;
    }

    @Override
    protected boolean isAlphaEnabled() {
        return true;
    }

    @Override
    protected void initModel() {
        barrageModel = new AtomicInteger(2);
    }

    @Override
    protected AtomicInteger getModel() {
        if (barrageModel == null) {
            barrageModel = new AtomicInteger(2);
        }
        // Resets the counter to 2 on every call, overwriting any other value stored in it.
        barrageModel.set(2);
        return barrageModel;
    }

    @Override
    public boolean isTopAligned() {
        return true;
    }

    @Override
    public void setRunning(boolean running) {
        if(!running){
            clearBarrages(true);
            super.setRunning(false);
            resumePending = true;
        }else{
            if(resumePending){
                super.setRunning(true);
            }
        }

    }
}
