/*
 * Converts between screen pixels and GL coordinates centred on 0, where the height spans 2 units
 * and the width spans 2 * width / height units, using static state that setScreenSize fills.
 */
package com.duowan.kiwi.barrage.utils;

public final class GLCoordinate {

    private static final float GL_EXTENT = Math.abs(2.0f);
    private static float glScale = GL_EXTENT;

    private static float screenWidth = 1f;
    private static float screenHeight = 1f;

    public static float getLeftEdge() {
        return pixelToGlX(screenWidth * 2);
    }

    public static float getTopEdge() {
        return pixelToGlY(screenHeight * 2);
    }

    /**
     * Until this runs, the screen is 1 by 1 and glScale is 2, so pixelToGlY(y) gives y - 1.
     */
    public static void setScreenSize(int screenWidth, int screenHeight) {
        GLCoordinate.screenWidth = screenWidth;
        GLCoordinate.screenHeight = screenHeight;
        GLCoordinate.glScale = screenHeight;
    }

    /**
     * With a 2000 by 1000 screen, the x span is 4, so pixel 1000 maps to 1000 * 4 / 2000 - 2 = 0.
     */
    public static float pixelToGlX(float pixelX) {
        float glX = GL_EXTENT * screenWidth / screenHeight;
        return pixelX * glX / screenWidth - glX / 2;
    }

    public static float pixelToGlY(float pixelY) {
        return pixelY * GL_EXTENT / glScale - GL_EXTENT / 2;
    }

    public static float scaleLength(float length) {
        return length * GL_EXTENT / glScale;
    }

    public static float glToPixelX(float glX) {
        float pixelX = GL_EXTENT * screenWidth / screenHeight;
        return (glX + pixelX / 2) * screenWidth / pixelX;
    }

    public static float glToPixelY(float glY) {
        return (glY + GL_EXTENT / 2) * glScale / GL_EXTENT;
    }
}
