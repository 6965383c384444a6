/*
 * Carries the current drawn position, scale, alpha and rotation of a trace; startX and startY take
 * GLCoordinate's edges at construction, so they depend on the screen size set by then.
 */
package com.duowan.kiwi.barrage.trace;

import com.duowan.kiwi.barrage.utils.GLCoordinate;

public class TraceFrame {
    public float startX = GLCoordinate.getLeftEdge();
    public float startY = GLCoordinate.getTopEdge();

    public float scaleX = 1f;

    public float alpha = 1f;

    public float rotation = 1f;

    public float getAlpha() {
        return alpha;
    }

    public float getRotation() {
        return rotation;
    }

    public float getStartX() {
        return startX;
    }

    public float getStartY() {
        return startY;
    }

}
