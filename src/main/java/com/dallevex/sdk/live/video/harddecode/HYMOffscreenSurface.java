/*
 * Runs a private EGL context on a 1x1 offscreen pbuffer and exposes a Surface whose SurfaceTexture
 * feeds a texture generated during construction, so a producer such as a decoder can write frames
 * into it. The constructor calls setup at once, which makes the context current on the
 * constructing thread. The draw and release methods issue GL calls and so rely on that context
 * still being current. drawTexture sends 2D textures to a lazily built 2D program and every other
 * target to the program chosen at construction. Stream-info and size changes go to the enhance
 * entry, which sends statistics.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.view.Surface;

import com.dallevex.sdk.live.gles.EglCore;
import com.dallevex.sdk.live.gles.FullFrameRect;
import com.dallevex.sdk.live.gles.Texture2dProgram;
import com.dallevex.sdk.live.utils.YCLog;

@TargetApi(16)
class HYMOffscreenSurface {
    private static final String TAG = "HYMediaPlayer/OffscreenSurface";

    protected EglCore mEglCore;
    protected EGLSurface mEglOffscreenSurface;

    protected FullFrameRect mFullFrameRect;
    FullFrameRect m2DFullFrameRect;
    FullFrameRect mWaterMarkFrameRect;

    /**
     * Holds the isHdr flag of the last non-2D draw. A later 2D draw passes HDR only while this is
     * false: after an HDR external frame, an HDR 2D texture is drawn with false.
     */
    private boolean mHasDrawHDR=false;
    Surface mInputSurface;
    SurfaceTexture mInputSurfaceTexture;
    /**
     * Stays -1 until setup generates a texture. release deletes it only when the id is above zero,
     * then resets it to -1.
     */
    int mInputTextureId = -1;
    int mTarget = GLES20.GL_NONE;

    private final String mDescription;
    protected final HYStreamInfo mStreamInfo;
    protected final HYMVideoEnhanceHelper.HYMVideoEnhanceEntry mEnhanceEntry;

    /**
     * Defaults to flags 0 and the external OES target with its matching program, the pairing a
     * SurfaceTexture-backed texture needs.
     */
    HYMOffscreenSurface(String descrtiption) {
        this(descrtiption, 0, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, Texture2dProgram.ProgramType.TEXTURE_EXT);
    }

    HYMOffscreenSurface(String description, int flags, int target, Texture2dProgram.ProgramType programType) {
        mDescription = description;
        mStreamInfo = new HYStreamInfo();
        mEnhanceEntry = new HYMVideoEnhanceHelper.HYMVideoEnhanceEntry();
        setup(flags, target, programType);
    }

    private void setup(int flags, int target, Texture2dProgram.ProgramType programType) {
        YCLog.info(TAG, "setupGL begin" + mDescription);
        // Any Throwable is logged and swallowed, so construction still succeeds. Fields after the
        // failing step stay null or -1, and callers must handle a null input surface.
        try {
            mTarget = target;
            mEglCore = new EglCore(null, flags);
            // The 1x1 pbuffer exists only so the context can be made current without a window.
            mEglOffscreenSurface = mEglCore.createOffscreenSurface(1, 1);
            mEglCore.makeCurrent(mEglOffscreenSurface);

            mFullFrameRect = new FullFrameRect(new Texture2dProgram(programType));

            // The texture must be generated while the context is current, before the
            // SurfaceTexture wraps its id.
            mInputTextureId = genExtTexture(target);
            mInputSurfaceTexture = new SurfaceTexture(mInputTextureId);
            mInputSurface = new Surface(mInputSurfaceTexture);

            mEnhanceEntry.setGLVersion(mEglCore.getGlVersion());
        } catch (Throwable e) {
            YCLog.error(TAG, "setupGL exception:" + e.getMessage() + mDescription);
            YCLog.error(TAG, (e instanceof Exception ? YCLog.getExceptionString((Exception) e) : String.valueOf(e)) + mDescription);
        }
        YCLog.info(TAG, "setupGL end" + mDescription);
    }

    public void drawTexture(int texture, int target, float[] uvMatrix, int frameIndex, boolean useMosaic, float[] mvpMatrix, boolean isHdr) {
        if (target == GLES20.GL_TEXTURE_2D) {
            if (null == m2DFullFrameRect) {
                m2DFullFrameRect = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_2D));
            }
            m2DFullFrameRect.drawFrameWithMosaic(texture, uvMatrix, frameIndex, useMosaic, mvpMatrix, isHdr&&!mHasDrawHDR, 0);
        } else {
            mFullFrameRect.drawFrameWithMosaic(texture, uvMatrix, frameIndex, useMosaic, mvpMatrix, isHdr, 0);
            // Records the flag only after the draw, so it affects the next 2D draw and not this
            // one.
            mHasDrawHDR=isHdr;
        }
    }

    public void drawWaterMark(int textureId, float[] mvpMatrix, int frameIndex) {
        if (mWaterMarkFrameRect == null) {
            mWaterMarkFrameRect = new FullFrameRect(new Texture2dProgram(Texture2dProgram.ProgramType.TEXTURE_WATERMARK));
        }
        mWaterMarkFrameRect.drawFrame(textureId, mvpMatrix, frameIndex);
    }

    /**
     * Generates one texture name and binds it to target with linear filtering and edge clamping.
     * It leaves the texture bound on the current context.
     */
    protected int genExtTexture(int target) {
        int[] tex = new int[1];
        GLES20.glGenTextures(1, tex, 0);
        GLES20.glBindTexture(target, tex[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return tex[0];
    }

    public int getGlVersion() {
        // Returns 0 when setup failed before the EglCore was created.
        return mEglCore == null ? 0 : mEglCore.getGlVersion();
    }

    public Surface getInputSurface() {
        return mInputSurface;
    }

    public void onVideSizeChange(int width, int height) {
        mEnhanceEntry.onVideSizeChange(width, height);
        // checkEnableEnhance returns false here, so the statistics always report enhancement as
        // off.
        mEnhanceEntry.sendStatistics(checkEnableEnhance());
    }

    /**
     * Releases the Surface before its SurfaceTexture and deletes GL objects while the context is
     * still current. It then detaches the context before freeing the pbuffer and the core. Each
     * field is nulled, so a repeated call skips work that is already done.
     */
    void release() {
        YCLog.info(TAG, "releaseGL begin" + mDescription);
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
        if (mInputSurfaceTexture != null) {
            mInputSurfaceTexture.release();
            mInputSurfaceTexture = null;
        }
        if (mInputTextureId > 0) {
            GLES20.glDeleteTextures(1, new int[]{mInputTextureId}, 0);
            mInputTextureId = -1;
        }
        if (mFullFrameRect != null) {
            mFullFrameRect.release(false);
            mFullFrameRect = null;
        }
        if (m2DFullFrameRect != null) {
            m2DFullFrameRect.release(false);
            m2DFullFrameRect = null;
        }
        if (mWaterMarkFrameRect != null) {
            mWaterMarkFrameRect.release(false);
            mWaterMarkFrameRect = null;
        }
        if (mEglOffscreenSurface != null) {
            mEglCore.makeNothingCurrent();
            mEglCore.releaseSurface(mEglOffscreenSurface);
            mEglOffscreenSurface = null;
        }
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        YCLog.info(TAG, "releaseGL end" + mDescription);
    }

    public void trySendStatistic(boolean handleSwitch) {
        mEnhanceEntry.trySendStatistics(handleSwitch);
    }
    public boolean checkIsEnhance() {
        return false;
    }

    public void updateStreamInfo(HYStreamInfo streamInfo) {
        mStreamInfo.update(streamInfo);
        // Clears the entry before handing it the merged stream info, so state from the previous
        // stream is not carried over.
        mEnhanceEntry.clear();
        mEnhanceEntry.updateStreamInfo(mStreamInfo);
        mEnhanceEntry.sendStatistics(checkEnableEnhance());
    }

    protected boolean checkEnableEnhance() {
        return false;
    }
}
