package com.duowan.ark.gl.unit;

/**
 * {@link KGLUnit2D}类内部树形结构的{@link KGLUnit2D}对象的parent的接口声明.
 */
public interface KGLIUnitParent {

    /**
     * 判断当前parent对于drawable对象是否裁剪.
     * 决定了对于该parent底下的所有的children的项目绘制, 裁剪部分超出parent区域的绘制内容.
     * @return 是否裁剪
     */
    boolean isClipChildren();

}
