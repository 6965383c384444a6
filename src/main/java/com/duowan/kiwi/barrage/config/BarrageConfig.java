package com.duowan.kiwi.barrage.config;

import com.duowan.kiwi.barrage.render.IRenderConfig;
import com.duowan.kiwi.barrage.trace.AbsTrace;
import com.duowan.kiwi.barrage.utils.GLCoordinate;

/**
 * Barrage settings shared by every barrage view. BarrageIniter.init fills the sizes from the
 * screen density.
 */
public class BarrageConfig {

    /**
     * Render config type of the live room view; a negative value takes the default (type 0).
     */
    public static int liveRoomConfig = -1;
    public static int magicBarrageDelay = 1000;
    public static int normalBarrageDelay = 0;
    /**
     * Most bullets that may wait for a free lane (beyond it one is lost), and most that the
     * barrage cache keeps.
     */
    public static int maxCacheSize = 100;

    private static final int barrageModel = 1;
    private static final float alpha = 1f;
    /**
     * Text sizes in pixels for the levels 1 (small), 2 (medium) and 3 (large).
     */
    private static final int[] sizes = {28, 32, 36};

    /**
     * Milliseconds a bullet takes to cross the view's width, per render config type.
     */
    private static final int[] crossMillis = {8000, 10000};

    public static void setDensity(float density) {
        sizes[0] = Math.round(14 * density);
        sizes[1] = Math.round(16 * density);
        sizes[2] = Math.round(18 * density);
    }

    public static int getBarrageModel() {
        return barrageModel;
    }

    public static float getAlpha() {
        return alpha;
    }

    /**
     * Levels outside 1 to 3 give the medium size.
     */
    public static int getBarrageSize(int level) {
        if (level < 1 || level > sizes.length) {
            return sizes[1];
        }
        return sizes[level - 1];
    }

    /**
     * Type 1 is the video show's slower scroll; any other type, the live room's.
     */
    public static IRenderConfig getRenderConfig(int type) {
        return new ScrollConfig(crossMillis[type == 1 ? 1 : 0]);
    }

    /**
     * Every bullet moves at the same pixel speed, the view's width per crossing time, so a bullet
     * never catches up with the one ahead of it in its lane.
     */
    static class ScrollConfig implements IRenderConfig {
        private final int millis;

        ScrollConfig(int millis) {
            this.millis = millis;
        }

        @Override
        public void configure(AbsTrace trace) {
            float screenWidth = GLCoordinate.glToPixelX(GLCoordinate.getLeftEdge()) / 2;
            float travel = screenWidth + trace.bulletWidth;
            trace.setSpeed(millis * travel / screenWidth);
        }
    }
}
