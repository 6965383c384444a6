/*
 * Reads one error flag with glGetError and, if it is not GL_NO_ERROR, logs the tag and the code in
 * hex under this class's simple name, at error or debug level. Each call reads a single flag, so
 * any other pending flags stay queued.
 */
package com.duowan.ark.gl.utils;

import android.opengl.GLES20;
import android.util.Log;

/**
 * 利用{@link android.opengl.GLES20#glGetError()}返回值的提示信息, 打印OpenGL错误.
 */
public final class KGLGetError {

    /**
     * 打印OpenGL错误到Log.e().
     * @param tag log标签.
     */
    public static void logGlErrorAsError(String tag) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.e(KGLGetError.class.getSimpleName(), tag + " " + Integer.toHexString(error));
        }
    }

    /**
     * 打印OpenGL错误到Log.d().
     * @param tag log标签.
     */
    public static void logGlErrorAsDebug(String tag) {
        int error = GLES20.glGetError();
        if (error != GLES20.GL_NO_ERROR) {
            Log.d(KGLGetError.class.getSimpleName(), tag + " " + Integer.toHexString(error));
        }
    }
}
