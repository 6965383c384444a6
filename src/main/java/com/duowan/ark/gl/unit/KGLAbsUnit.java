package com.duowan.ark.gl.unit;

import com.duowan.ark.gl.camera.KGLAbsCamera;
import com.duowan.ark.gl.core.KGLAbsGLObject;
import com.duowan.ark.gl.core.KGLCoordinate;
import com.duowan.ark.gl.program.KGLAbsProgram;

/**
 * opengl绘制单元的抽象类.
 * 绘制单元是申明了使用特定{@link com.duowan.ark.gl.program.KGLAbsProgram}进行绘制的单元.
 * @see com.duowan.ark.gl.unit.KGLUnit2D
 */
public abstract class KGLAbsUnit extends KGLAbsGLObject {

    /**
     * Final so subclasses cannot change the parent that clipping and absolute position rely on.
     */
    public final KGLIUnitParent getParent() {
        return parent;
    }

    protected KGLAbsProgram getProgram() {
        return program;
    }

    private KGLIUnitParent parent;
    private KGLAbsProgram program;


    /**
     * 绘制函数, 更新数据矩阵并绘制.
     */
    public void draw(KGLCoordinate coordinate, KGLAbsCamera camera) {
        // The matrix must be refreshed before drawing, or the content would render with the
        // previous transform.
        updateMatrix(coordinate);
        drawContent(program, camera);
    }

    /**
     * 根据pixel坐标系参数及当前自身参数, 计算并更新矩阵, 供{@link #drawContent(KGLAbsProgram, KGLAbsCamera)}使用.
     * 该方法由{@link #draw(KGLCoordinate, KGLAbsCamera)}自动调用.
     * @param coordinate 坐标系对象
     */
    protected abstract void updateMatrix(KGLCoordinate coordinate);

    /**
     * 对当前对象内容进行绘制工作. 该方法由{@link #draw(KGLCoordinate, KGLAbsCamera)}自动调用.
     * @param program 使用的绘制着色程序.
     * @param camera 相机对象.
     */
    protected abstract void drawContent(KGLAbsProgram program, KGLAbsCamera camera);
}
