package com.duowan.kiwi.barrage.api;

import android.content.Context;
import android.util.AttributeSet;

import com.duowan.kiwi.barrage.GunPowder;
import com.duowan.kiwi.barrage.config.BarrageConfig;

/**
 * The live room's barrage over the player: chat lines fired into it scroll from right to left in
 * free lanes from the top. A floating room uses the small text size.
 */
public class BarrageGLSurfaceViewForLiveRoom extends BarrageGLSurfaceWithHuyaFace {

    public BarrageGLSurfaceViewForLiveRoom(Context context) {
        super(context);
        setupRender();
    }

    public BarrageGLSurfaceViewForLiveRoom(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupRender();
    }

    private void setupRender() {
        getRender().setConfig(BarrageConfig.getRenderConfig(BarrageConfig.liveRoomConfig));
        getRender().setTextSize(BarrageConfig.getBarrageSize(isFloatingMode() ? 1 : 2));
    }

    public void fireGunPowder(GunPowder gunPowder, int priority) {
        addGunPowder(gunPowder, priority);
    }

    /**
     * Sets the bullets going; the surface draws while any of them moves.
     */
    public void startRender() {
        setRunning(true);
        onBarrageAdded();
    }

    protected boolean isFloatingMode() {
        return false;
    }

    @Override
    protected boolean isAlphaEnabled() {
        return true;
    }

    public boolean canScroll() {
        return true;
    }

    public boolean isAnchorBarrage() {
        return true;
    }

    public boolean isTopAligned() {
        return true;
    }
}
