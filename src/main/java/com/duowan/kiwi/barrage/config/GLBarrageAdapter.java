package com.duowan.kiwi.barrage.config;

/**
 * How GL barrage views follow their owner's lifecycle.
 */
public class GLBarrageAdapter {

    /**
     * The view releases its render when its owner pauses and brings the surface back on resume.
     */
    public static boolean shouldReleaseOnPause() {
        return true;
    }
}
