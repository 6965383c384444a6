/*
 * Draws one textured rectangle as a node in a tree of 2D units. draw first rebuilds the model
 * matrix when the dirty flag is set. It multiplies scales and adds positions up the chain of
 * KGLUnitParent2D ancestors, then translates to the rectangle's centre and scales it. drawContent
 * then binds the program, vertex rect, texture and index order and issues one indexed triangle
 * draw. When the direct parent clips its children, the draw is limited to the parent's bounds with
 * a scissor test.
 */
package com.duowan.ark.gl.unit;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.duowan.ark.gl.camera.KGLAbsCamera;
import com.duowan.ark.gl.core.KGLCoordinate;
import com.duowan.ark.gl.program.KGLAbsProgram;
import com.duowan.ark.gl.texture.KGLDrawOrder2D;
import com.duowan.ark.gl.texture.KGLTexture2D;
import com.duowan.ark.gl.texture.KGLTextureRect2D;

/**
 * 二维场景资源的绘制单元.
 *
 * 使用{@link com.duowan.ark.gl.texture.KGLTexture2D}进行二位图片的绘制.
 */
public class KGLUnit2D extends KGLAbsUnit {

    /**
     * Adds the x and y of each KGLUnitParent2D ancestor to this unit's own x and y, stopping at
     * the first parent of another type or null. For example, own (5, 5) under a parent at (10, 0)
     * under a grandparent at (0, 20) gives (15, 25). Ancestor scales are not applied to these
     * offsets.
     */
    public float[] getAbsolutePosition() {
        float[] pos =  { getX(), getY() };
        KGLIUnitParent parent = getParent();
        while(parent instanceof KGLUnitParent2D) {
            KGLUnitParent2D parent2D = (KGLUnitParent2D) parent;
            pos[0] += parent2D.getX();
            pos[1] += parent2D.getY();

            parent = parent2D.getParent();
        }
        return pos;
    }

    /**
     * Holds the value from the last updateAbsScale call, which updateMatrix makes only when the
     * unit is dirty.
     */
    protected float getAbsScaleX() {
        return absScaleX;
    }

    protected float getAbsScaleY() {
        return absScaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public boolean isDirty() {
        return dirty;
    }

    /**
     * 绘制函数, 更新数据矩阵并绘制.
     */
    @Override
    public void draw(KGLCoordinate coordinate, KGLAbsCamera camera) {
        // Runs before the clip check, so the matrix is current whichever branch draws.
        updateMatrix(coordinate);
        KGLIUnitParent parent = getParent();
        // Only the direct parent's flag and bounds are checked; ancestors further up are not. A
        // null parent or one of another type draws without a scissor.
        if (parent instanceof KGLUnitParent2D && parent.isClipChildren()) {
            KGLUnitParent2D parent2D = (KGLUnitParent2D) parent;
            float left = parent2D.getLeft();
            float right = parent2D.getRight();
            float top = parent2D.getTop();
            float bottom = parent2D.getBottom();

            // parent区域有效时, 以scissor限制绘制范围; 否则不绘制.
            if (right >= left && top >= bottom) {
                // Bounds are inclusive, hence the +1: left 10 and right 19 give a width of 10
                // pixels. glScissor takes the lower-left corner, so bottom is used as the y
                // origin.
                GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
                // The casts truncate: left 10.7 and right 19.2 give leftPx 10 and widthPx (int)
                // 9.5 = 9.
                int leftPx = (int) left;
                int bottomPx = (int) bottom;
                int widthPx = (int) (right - left + 1);
                int heightPx = (int) (top - bottom + 1);
                GLES20.glScissor(leftPx, bottomPx, widthPx, heightPx);
                drawContent(getProgram(), camera);
                // Disabled right after the draw so the scissor does not cut later draws by other
                // units.
                GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
            }
        } else {
            drawContent(getProgram(), camera);
        }
    }

    /**
     * 根据pixel坐标系参数及当前自身参数, 计算并更新矩阵, 供{@link #drawContent(KGLAbsProgram, KGLAbsCamera)}使用.
     * @param coordinate 坐标系对象
     */
    @Override
    protected void updateMatrix(KGLCoordinate coordinate) {
        // When not dirty, the matrix from the earlier call is reused, even if the coordinate
        // object differs.
        if(isDirty()) {
            updateAbsScale();

            // Moves the offset from the unit's corner to its centre using the scaled size: x 100,
            // width 40 and absScaleX 0.5 give 100 + 40 * 0.5 / 2 = 110.
            float[] offset = getAbsolutePosition();
            offset[0] += getWidth() * getAbsScaleX() / 2;
            offset[1] += getHeight() * getAbsScaleY() / 2;

            // 根据参数转换得出的矩阵, 实质为x, y, width, height 一一对应的缩放以及偏移.
            float radioW = coordinate.toGLLength(width) / coordinate.getUnitLength();
            float radioH = coordinate.toGLLength(height) / coordinate.getUnitLength();
            // Reset before translate and then scale, so the result is T * S. Vertices are scaled
            // about their own origin first, then moved to the centre. The matrix array must
            // already hold at least 16 floats.
            Matrix.setIdentityM(matrix, 0);
            Matrix.translateM(matrix,         // 度量矩阵
                              0,              // 偏移量 array 中的值数
                              coordinate.toGLX(offset[0]), // x 轴的移动距离
                              coordinate.toGLY(offset[1]), // y 轴的移动距离
                              0.0f);                        // z 轴的移动距离

            Matrix.scaleM(matrix, // 度量矩阵
                          0, // 偏移量 array 中的值数
                          radioW * getAbsScaleX(), radioH * getAbsScaleY(),  // 伸缩倍数.
                          0.0f);

            // Cleared only after the rebuild, so later draws skip it until the flag is set again.
            dirty = false;
        }
    }

    private float absScaleX;
    private float absScaleY;

    /**
     * Takes the product of this unit's scale and every KGLUnitParent2D ancestor's scale: own 2,
     * parent 0.5 and grandparent 3 give 3.
     */
    protected void updateAbsScale() {
        absScaleX = getScaleX();
        absScaleY = getScaleY();
        KGLIUnitParent parent = getParent();
        while(parent instanceof KGLUnitParent2D){
            KGLUnitParent2D parent2D = (KGLUnitParent2D) parent;
            absScaleX *= parent2D.getScaleX();
            absScaleY *= parent2D.getScaleY();

            parent = parent2D.getParent();
        }
    }

    @Override
    protected void drawContent(KGLAbsProgram program, KGLAbsCamera camera) {
        // Uses the program passed in rather than the field, and binds it before its uniforms are
        // set, because glUniform calls act on the program in use.
        program.bind();
        program.setMatrices(matrix, camera.getViewMatrix(), camera.getProjectionMatrix(), camera.getViewProjectionMatrix());

        GLES20.glUniform1f(program.getAlphaHandle(), alpha);

        rect.bind();
        // Position and texture coordinates are two floats each and share one stride, so the vertex
        // buffer is interleaved: positions at offset 0, texture coordinates at
        // rect.getTexCoordOffset().
        GLES20.glVertexAttribPointer(program.getPositionHandle(), 2, GLES20.GL_FLOAT, false, rect.getStride(), 0);
        GLES20.glVertexAttribPointer(program.getTexCoordHandle(), 2, GLES20.GL_FLOAT, false, rect.getStride(), rect.getTexCoordOffset());

        // The texture is bound on unit 0, and the sampler uniform is set to 0 to match.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        texture.bind();
        GLES20.glUniform1i(program.getTextureHandle(), 0);

        drawOrder.bind();
        // Six unsigned-short indices from the bound drawOrder buffer form two triangles, which
        // make up the quad. The unbinds that follow run in reverse order of binding.
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, 6, GLES20.GL_UNSIGNED_SHORT, 0);
        drawOrder.unbind();
        texture.unbind();
        rect.unbind();
        program.unbind();
    }

    /**
     * Filled by updateMatrix and sent as the model matrix in drawContent.
     */
    protected float[] matrix;     // 当前unit对象的矩阵, 位置及大小等属性由该矩阵代理进行计算存储.
    /**
     * While true, the next updateMatrix rebuilds the scale and matrix.
     */
    private boolean dirty; // 控制是否尚未重新计算偏移矩阵.

    private float x;
    private float y;
    private float scaleX;
    private float scaleY;
    private float width;
    private float height;

    protected KGLTexture2D texture; // 当前的绘制对象,
    protected KGLTextureRect2D rect;
    protected KGLDrawOrder2D drawOrder;
    /**
     * Sent to the alpha uniform on every draw.
     */
    private float alpha;
}
