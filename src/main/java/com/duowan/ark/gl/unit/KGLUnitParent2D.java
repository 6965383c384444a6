/*
 * A 2D unit that also acts as a parent: it draws itself through KGLUnit2D.draw, then draws each
 * child in list order with the same coordinate and camera, so children paint over it. Its bounds
 * and clipChildren flag are read by each child's draw to set the scissor.
 */
package com.duowan.ark.gl.unit;

import com.duowan.ark.gl.camera.KGLAbsCamera;
import com.duowan.ark.gl.core.KGLCoordinate;

import java.util.ArrayList;
import java.util.List;

public class KGLUnitParent2D extends KGLUnit2D implements KGLIUnitParent {

    @Override
    public void draw(KGLCoordinate coordinate, KGLAbsCamera camera) {
        super.draw(coordinate, camera);
        for (KGLAbsUnit child : children) {
            child.draw(coordinate, camera);
        }
    }

    @Override
    public boolean isClipChildren() {
        return clipChildren;
    }

    protected float getTop() {
        return top;
    }

    protected float getLeft() {
        return left;
    }

    protected float getRight() {
        return right;
    }

    protected float getBottom() {
        return bottom;
    }

    /**
     * If clipping is on, children use these as inclusive pixel edges, and skip drawing unless
     * right >= left and top >= bottom.
     */
    private float top;
    private float bottom;
    private float left;
    private float right;

    private List<KGLUnit2D> children = new ArrayList<KGLUnit2D>();
    private boolean clipChildren;

}
