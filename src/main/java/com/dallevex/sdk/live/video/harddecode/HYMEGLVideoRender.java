/*
 * Draws decoded video frames from a shared RenderFrameBuffer into one or more output surfaces,
 * using a single EGL context on a dedicated HandlerThread. Public methods mostly post work to that
 * thread's Handler, where the handle* methods set up the EglCore and create, reuse or tear down a
 * WindowSurface plus HYMRawFrameRender for each output surface, keyed by the surface object.
 * Choreographer callbacks are posted from the render thread, so doFrame runs there on each vsync
 * and draws the current frame into every target. Along the way it applies rotation and mosaic
 * areas, can route the frame through plugin filters, and can sample frames into a GIF encoder
 * during export. removeOutputSurface blocks its caller on a semaphore until the render thread has
 * dropped the surface, and release posts a teardown and then quits the looper.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.view.Choreographer;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPluginFilter;
import com.dallevex.sdk.api.HYVODExportConfig;
import com.dallevex.sdk.api.HYVODExportListener;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.gles.EglCore;
import com.dallevex.sdk.live.gles.GlUtil;
import com.dallevex.sdk.live.gles.WindowSurface;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.RenderFrameBuffer;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.TimeUnit;

/**
 * Most state is read and written on the render thread, but setRotate, exportMedia,
 * removeOutputSurface, getStatisticString, hasRenderTarget and the size check in getScreenshot
 * touch fields from the caller's thread.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class HYMEGLVideoRender extends HYMVideoRender implements Choreographer.FrameCallback {

    /**
     * Pairs the inherited window surface, output surface and pause flag with the renderer that
     * draws into it; there is one per distinct surface object.
     */
    private class EGLRenderTarget extends HYRenderTarget {
        HYMRawFrameRender mRawFrameRender;
    }

    /**
     * Source of the frame bytes, render pts and frame size; it is shared by all targets, so on one
     * vsync every target draws the same frame.
     */
    private RenderFrameBuffer mFrameBuffer;
    /**
     * The one EGL context that every WindowSurface is created against; if handleSetupEGL failed it
     * stays null and the later surface setup throws and is logged.
     */
    private EglCore mEglCore;

    /**
     * Target added most recently; screenshots and GIF frame capture read through it, whichever
     * target is currently being drawn.
     */
    private EGLRenderTarget mEGLRenderTarget;

    /**
     * Keyed by the Surface or SurfaceTexture object itself, so adding the same object again reuses
     * its entry and its renderer.
     */
    private Map<Object, EGLRenderTarget> mEGLRenderTargets;

    /**
     * Holds mosaic time ranges and areas, queried by render pts on every pass that has a frame.
     */
    private HYMRenderMosaic mRenderMosaic;
    /**
     * Forces a draw even when the frame buffer reports nothing new, for example after a surface is
     * added or the rotation changes; a draw pass clears it.
     */
    private boolean mNeedRepaint;
    /**
     * True while a chain of frame callbacks is running; start checks it so a second chain is not
     * posted, and handleReleaseEGL clears it.
     */
    private boolean misHandling;
    private HandlerThread mRenderThread;
    private Handler mRenderHandler;
    /**
     * Z rotation in degrees, handed to a target's renderer only on a repaint pass.
     */
    private float mTransAngle;
    private Surface mCurSurface;

    private HYGIFEncoder mGIFEncoder;
    private HYVODExportListener mGIFListener;
    /**
     * Shared by all targets: filter creation runs while this is false, and the first filter
     * release sets it back to false.
     */
    private boolean mIsSurfaceCreated = false;
    private boolean mEnableFilter = false;//是否添加插件
    private boolean mEnableGifMode = false;//是否开启导出模式

    /**
     * The render thread is started and EGL setup is queued before the constructor returns, so
     * mRenderHandler exists for every method called afterwards.
     */
    HYMEGLVideoRender(String desc, RenderFrameBuffer focusRenderMode, boolean enableFilter) {
        super("HYMediaPlayer/HYMEGLVideoRender", desc);
        mNeedRepaint = false;
        misHandling = false;
        mTransAngle = 0;
        mFrameBuffer = focusRenderMode;
        mRenderMosaic = new HYMRenderMosaic();
        mEGLRenderTargets = new HashMap<>();
        mEnableFilter = enableFilter;
        createRenderThread();
    }

    private void createRenderThread() {
        YCLog.info(TAG, "createRenderThread" + mDescription);
        // 创建线程
        mRenderThread = new HandlerThread("HYMEGLVideoRender", Process.THREAD_PRIORITY_URGENT_AUDIO);
        mRenderThread.start();
        // 设置异常捕获处理
        mRenderThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YCLog.info(TAG, "render thread uncaughtException" + mDescription);
                YCLog.info(TAG, YCLog.getExceptionString(new Exception(e)) + mDescription);
            }
        });

        // HandlerThread.getLooper waits until the started thread has prepared its looper, so the
        // Handler is bound to the render thread.
        mRenderHandler = new Handler(mRenderThread.getLooper());
        // Posted first on a FIFO queue, so EGL setup runs before any task posted later from any
        // thread.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleSetupEGL();
            }
        });
    }

    /**
     * Called from a draw pass only; the encoder decides per pts whether this frame is sampled, and
     * the bitmap comes from the last-added target's renderer.
     */
    private void exportFrameToGif(ByteBuffer frame) {
        try {
            long pts = mFrameBuffer.getRenderPts();
            if (mEnableGifMode && mGIFEncoder != null && mGIFEncoder.isRenderToGif(pts)) {
                Bitmap bitmap = mEGLRenderTarget.mRawFrameRender.getScreenshotBitmap(mFrameBuffer, frame);
                mGIFEncoder.addBitMap(bitmap, pts);
            }
        } catch (Exception ex) {
            YCLog.error(TAG, "exportFrameToGif exception:" + YCLog.getExceptionString(ex) + mDescription);
        }
    }

    private void handleAddOutputSurface(HYOutputSurface surface) {
        YCLog.info(TAG, "handleAddOutputSurface surface:" + surface + mDescription);
        try {
            // Detaches whatever surface is current, so the old window surface released below is
            // not bound to the context at that moment.
            mEglCore.makeNothingCurrent();
            EGLRenderTarget target = mEGLRenderTargets.get(surface.surface);
            // A new target is not stored in the map until all setup succeeds, so an unsupported
            // surface type leaves nothing behind.
            if (target == null) {
                target = new EGLRenderTarget();
            }
            if (target.mWindowSurface != null) {
                // 在建立新的 EGL之前 release之前的从而防止内存泄露
                target.mWindowSurface.release();
            }

            //CreateSurface for VideoTexture use
            if (surface.surface instanceof Surface) {
                target.mWindowSurface = new WindowSurface(mEglCore, (Surface) surface.surface, false);
            } else if (surface.surface instanceof SurfaceTexture) {
                target.mWindowSurface = new WindowSurface(mEglCore, (SurfaceTexture) surface.surface);
            } else {
                YCLog.error(TAG, "handleAddOutputSurface surface error:" + target.mOutputSurface + mDescription);
                return;
            }
            target.mOutputSurface = surface;
            target.mPause = false;
            // An existing renderer is kept when the same surface is added again, so only the
            // window surface is rebuilt.
            if (target.mRawFrameRender == null) {
                target.mRawFrameRender = new HYMRawFrameRender(mDescription);
            }
            target.mRawFrameRender.enablePause(false);
            target.mRawFrameRender.setVideoScaleMode(surface.scaleMode);
            // The surface must be current before the renderer's GL setup calls below, so that
            // setup happens on this surface in the shared context.
            target.mWindowSurface.makeCurrent();
            target.mRawFrameRender.setVideoSize(surface.width, surface.height);
            target.mRawFrameRender.setVideoEnhanceListener(mEnhanceListener);
            target.mRawFrameRender.enableEnhance(mEnableEnhance);
            target.mRawFrameRender.setGLVersion(mEglCore.getGlVersion());
            target.mRawFrameRender.updateStreamInfo(mStreamInfo);
            mEGLRenderTargets.put(surface.surface, target);
            //这个 保存最后一个mWindowSurface
            mEGLRenderTarget = target;

            // Each filter gets onSurfaceChanged with this target's size; onSurfaceCreated is
            // called only while mIsSurfaceCreated is false.
            if (mEnableFilter) {
                for (HYPluginFilter filter : HYMedia.getInstance().getPluginFilters()) {
                    if (!mIsSurfaceCreated) {
                        filter.onSurfaceCreated();
                        mIsSurfaceCreated = true;
                    }
                    filter.onSurfaceChanged(surface.width, surface.height);
                }
            }
            // Forces the next doFrame to draw the current frame into the new surface even if the
            // buffer has nothing new.
            mNeedRepaint = true;
            mIsFirstRender = false;
            // Removing before posting leaves exactly one pending callback from this object, and
            // this also starts the frame loop when start has not run yet.
            Choreographer.getInstance().removeFrameCallback(this);
            Choreographer.getInstance().postFrameCallback(this);
        } catch (Exception ex) {
            YCLog.info(TAG, "handleAddOutputSurface caught exception:" + YCLog.getExceptionString(ex) + mDescription);
        }
    }

    /**
     * tt is the Choreographer frame time in nanoseconds, passed on as the presentation time of the
     * swapped buffer.
     */
    private void handleDrawFrame(long tt, EGLRenderTarget target) {
        try {
            //UploadFrame for VideoTexture
            if (mFrameBuffer != null) {
                // render() is called once per target pass and its result, together with
                // mNeedRepaint, decides whether this pass draws or only refreshes.
                boolean isRender = mFrameBuffer.render();
                ByteBuffer buffer = mFrameBuffer.getFrame();
                if (buffer != null) {
                    // The size check runs before any drawing, so a size change is reported before
                    // the frame of the new size is presented.
                    onVideoSizeChangedIfNeed(mFrameBuffer.getWidth(), mFrameBuffer.getHeight());
                    // Rotation reaches the renderer only on repaint passes, which is why setRotate
                    // also sets mNeedRepaint.
                    if (mNeedRepaint && target.mRawFrameRender != null) {
                        target.mRawFrameRender.setRotate(mTransAngle);
                    }

                    // Mosaic state is updated on every pass that has a frame, whether or not that
                    // pass draws.
                    if (mRenderMosaic != null) {
                        target.mRawFrameRender.updateMosaic(mRenderMosaic.isRender(mFrameBuffer.getRenderPts()), mRenderMosaic.getMosaicArea(mFrameBuffer.getRenderPts()));
                    }

                    // When mEnableRender is false, the pass falls through to the refresh branch
                    // even if a new frame is due.
                    if ((isRender || mNeedRepaint) && mEnableRender) {
                        renderStartIfNeed();
                        // The flag is shared by all targets; doFrame sets it again for each
                        // target of the frame.
                        mNeedRepaint = false;

                        //导出逻辑
                        exportFrameToGif(buffer);

                        if (!target.mPause && target.mWindowSurface != null) {
                            target.mWindowSurface.makeCurrent();
                            // The returned array is used by index: 0 and 1 as the width and height
                            // for the filters, and all four, reordered as 2, 3, 0, 1, for
                            // onRenderingInfo.
                            float[] widthHeight = target.mRawFrameRender.uploadFrame(mFrameBuffer, buffer);

                            // Filter path: the YUV frame is drawn into the renderer's texture,
                            // every filter receives that same texture id, and only the id returned
                            // by the last filter in the list is rendered.
                            if (mEnableFilter && HYMedia.getInstance().getPluginFilters().size() > 0) {

                                target.mRawFrameRender.drawYUVToOneFrame(mFrameBuffer);

                                int textureId = -1;
                                for (HYPluginFilter filter : HYMedia.getInstance().getPluginFilters()) {
                                    //渲染控件texture视频一直是上下颠倒状态，这里需要将视频进行翻转处理
                                    float[] mTMatrix = new float[16];
                                    Matrix.setIdentityM(mTMatrix, 0);
                                    Matrix.rotateM(mTMatrix, 0, 180, 0f, 0f, 1f);
                                    Matrix.scaleM(mTMatrix, 0, -1.0f, 1.0f, 1.0f);
                                    textureId = filter.onFilterCallback(mFrameBuffer.getRenderPts(), target.mRawFrameRender.getTextureID(), mTMatrix, GlUtil.IDENTITY_MATRIX, (int) widthHeight[0], (int) widthHeight[1]);
                                }
                                target.mRawFrameRender.renderTexture(textureId);
                            } else {
                                target.mRawFrameRender.refreshFrame();
                            }

                            // The presentation time must be set before swapBuffers for the swap to
                            // carry it.
                            target.mWindowSurface.setPresentationTime(tt);
                            target.mWindowSurface.swapBuffers();

                            if (mRenderListener != null && widthHeight != null) {
                                mRenderListener.onRenderingInfo((int) widthHeight[2], (int) widthHeight[3], (int) widthHeight[0], (int) widthHeight[1]);
                            }
                        }

                        // The buffer is notified once per draw pass, including passes where this
                        // target is paused and nothing was presented.
                        mFrameBuffer.onRenderNofity();
                        // mDrawCount grows per drawing target pass, while mTotalCount in doFrame
                        // grows once per vsync; both feed renderStatistic.
                        mDrawCount++;

                        if (mRenderedPtsListener != null) {
                            mRenderedPtsListener.onVideoRenderedPtsChanged(mFrameBuffer.getRenderPts());
                        }
                    } else {
                        // Without a draw, a live target is still refreshed on its own surface, but
                        // with no presentation time, no swap and no listener calls.
                        if (!target.mPause) {
                            if (target.mWindowSurface != null) {
                                target.mWindowSurface.makeCurrent();
                            }
                            target.mRawFrameRender.refreshFrame();
                        }
                    }
                }
            }
        } catch (Exception e) {
            YCLog.error(TAG, "handleDrawFrame exception :" + YCLog.getExceptionString(e));
        }
    }

    /**
     * addMosaicInfo runs before release, so whatever the mosaic keeps must be taken from the input
     * during that call.
     */
    private void handleMosaicInfo(InputMaskShapes input) {
        mRenderMosaic.addMosaicInfo(input);
        input.release();
    }

    /**
     * Stops frame callbacks first so no doFrame touches objects released below; the GIF encoder is
     * finished without cancelling.
     */
    private void handleReleaseEGL() {
        Choreographer.getInstance().removeFrameCallback(this);
        misHandling = false;
        stopGifEncoder(false);
        for (EGLRenderTarget target : mEGLRenderTargets.values()) {

            if (target.mRawFrameRender != null) {
                target.mRawFrameRender.release();
                target.mRawFrameRender = null;
            }
            if (target.mWindowSurface != null) {
                try {
                    //释放多个滤镜
                    if (mEnableFilter && mIsSurfaceCreated) {
                        target.mWindowSurface.makeCurrent();
                        for (HYPluginFilter filter : HYMedia.getInstance().getPluginFilters()) {
                            filter.onFilterRelease();
                            mIsSurfaceCreated = false;
                        }
                    }
                } catch (Exception ex) {
                    YCLog.info(TAG, "handleReleaseEGL makeCurrent caught exception:" + YCLog.getExceptionString(ex) + mDescription);
                }
                target.mWindowSurface.release();
                target.mWindowSurface = null;
            }
        }
        mEGLRenderTarget = null;
        mEGLRenderTargets.clear();
        // Later posted tasks that iterate this map would fail, which is why release quits the
        // looper right after this runs.
        mEGLRenderTargets = null;
        if (mEglCore != null) {
            mEglCore.release();
            mEglCore = null;
        }
        mRenderListener.onRenderDestroy();
        // Hands a permit to the semaphore that removeOutputSurface waits on, so a caller still
        // waiting is released by teardown too.
        mRemoveSurfaceSem.release();
        mRenderMosaic.release();
        mRenderMosaic = null;
        YCLog.info(TAG, "handleReleaseEGL permit:" + mRemoveSurfaceSem.availablePermits() + mDescription);
    }

    // 从EGL环境中移除底层显示的surface
    private void handleRemoveOutputSurface(HYOutputSurface surface) {
        try {
            EGLRenderTarget target = mEGLRenderTargets.remove(surface.surface);
            if (target != null) {
                if (target.mWindowSurface != null) {
                    target.mWindowSurface.makeCurrent();
                    // The target was already removed from the map, so a size of zero means it was
                    // the last one; with two surfaces, removing the first leaves one and keeps the
                    // filters alive.
                    if (mEnableFilter && mIsSurfaceCreated && mEGLRenderTargets.size() == 0) {
                        for (HYPluginFilter filter : HYMedia.getInstance().getPluginFilters()) {
                            filter.onFilterRelease();
                            mIsSurfaceCreated = false;
                        }
                    }
                    target.mWindowSurface.release();
                    target.mWindowSurface = null;
                    if (target.mRawFrameRender != null) {
                        // The removed target's renderer is paused and released here.
                        target.mRawFrameRender.enablePause(true);
                        target.mRawFrameRender.release();
                        target.mRawFrameRender = null;
                    }
                }
                YCLog.info(TAG, "handleRemoveOutputSurface permit:" + mRemoveSurfaceSem.availablePermits() + " srf:" + surface + " compare with:" + target.mOutputSurface + mDescription);
            }
            // Sits outside the null check but inside the try, so if anything above throws, no
            // permit is released and the caller waits out its timeout.
            mRemoveSurfaceSem.release();
        } catch (Exception ex) {
            YCLog.info(TAG, "handleRemoveOutputSurface caught exception:" + YCLog.getExceptionString(ex) + mDescription);
        }
    }

    /**
     * A null shared context means this context shares objects with no other; a failure is logged
     * and leaves mEglCore null.
     */
    private void handleSetupEGL() {
        YCLog.info(TAG, "handleSetupEGL" + mDescription);
        try {
            mEglCore = new EglCore(null, EglCore.FLAG_TRY_GLES3);
        } catch (Exception ex) {
            YCLog.info(TAG, "handleSetupEGL caught exception:" + YCLog.getExceptionString(ex) + mDescription);
        }
    }

    /**
     * The finished and error callbacks post their state changes to the render thread, where
     * exportFrameToGif reads mEnableGifMode and mGIFEncoder.
     */
    private void handleSetupGifEncoder(final HYVODExportConfig config) {
        YCLog.info(TAG, "handleSetupGifEncoder config:" + config + mDescription);
        HYGIFEncoder.OnGifEncoderListener listener = new HYGIFEncoder.OnGifEncoderListener() {
            @Override
            public void onGifEncoderProcess(float percentage) {
                YCLog.info(TAG, "onGifEncoderProcess " + percentage + mDescription);
                if (mGIFListener != null) {
                    mGIFListener.progressCallback(percentage);
                }
            }

            @Override
            public void onGifEncoderFinished(String outputFile) {
                YCLog.info(TAG, "onGifEncoderFinished" + mDescription);
                if (mGIFListener != null) {
                    mGIFListener.completeCallback(outputFile);
                }
                if (mRenderHandler != null) {
                    mRenderHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mEnableGifMode = false;
                            mGIFEncoder = null;
                        }
                    });
                }
            }

            @Override
            public void onGifEncoderError(int code) {
                YCLog.info(TAG, "onGifEncoderError " + code + mDescription);
                if (mGIFListener != null) {
                    mGIFListener.errorCallback(HYVODExportListener.ExportResult.DecodingError);
                }
                if (mRenderHandler != null) {
                    mRenderHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // An encoder error cancels the export rather than finishing it
                            // normally.
                            stopGifEncoder(true);
                        }
                    });
                }
            }
        };
        // The encoder is sized from the frame buffer's dimensions at setup time, so a later size
        // change does not resize it.
        mGIFEncoder = new HYGIFEncoder(mDescription, listener, config, mFrameBuffer.getWidth(), mFrameBuffer.getHeight(), 1);
        mEnableGifMode = true;
    }

    /**
     * Teardown runs after tasks already queued; quitting the looper then discards anything posted
     * afterwards, and release returns without waiting.
     */
    private void releaseRenderThread() {
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleReleaseEGL();
                mRenderHandler.getLooper().quit();
            }
        });
    }

    /**
     * Does nothing to the encoder when none is set; either way export mode is switched off.
     */
    private void stopGifEncoder(boolean isCancel) {
        YCLog.info(TAG, "stopGifEncoder force:" + isCancel + mDescription);
        if (mGIFEncoder != null) {
            mGIFEncoder.finish(isCancel);
            mGIFEncoder = null;
        }

        mEnableGifMode = false;
    }

    @Override
    public void addOutputSurface(final HYOutputSurface surface) {
        YCLog.info(TAG, "addOutputSurface:" + surface + mDescription);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                handleAddOutputSurface(surface);
            }
        });
    }

    /**
     * The caller holds the monitor while posting, and wait releases it so the render task can
     * enter; the result is true if any target's renderer reports enhancement, for example false
     * and true giving true.
     */
    @Override
    public boolean checkIsEnhance() {
        final Object waitResult = new Object();
        synchronized (waitResult) {
            final boolean[] result = {false};
            try {
                mRenderHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (waitResult) {
                            result[0] = false;
                            for (EGLRenderTarget target : mEGLRenderTargets.values()) {
                                if (target.mRawFrameRender != null) {
                                    result[0] |= target.mRawFrameRender.checkIsEnhance();
                                }
                            }
                            waitResult.notify();
                        }
                    }
                });
                // After 200 ms the method returns whatever result holds, false if the task has not
                // run; called on the render thread itself, it always times out because the task
                // cannot run while that thread waits.
                waitResult.wait(200);
            } catch (Throwable ex) {
                result[0] = false;
            }
            return result[0];
        }

    }

    /**
     * Runs on the render thread, because every frame callback is posted from a Choreographer
     * obtained there.
     */
    @Override
    public void doFrame(long tt) {
        //获得帧并处理 同一帧弄到多个Surface里
        boolean needRepaint = mNeedRepaint;
        for (EGLRenderTarget target : mEGLRenderTargets.values()) {
            mNeedRepaint |= needRepaint;
            handleDrawFrame(tt, target);
        }
        mTotalCount++;
        renderStatistic();
        // Reposting each vsync keeps the loop alive until handleReleaseEGL removes the callback;
        // with no targets it still runs and counts frames.
        Choreographer.getInstance().postFrameCallback(this);
        misHandling = true;
    }

    /**
     * The base call records the flag that targets added later read in handleAddOutputSurface, and
     * the posted task applies it to the existing renderers.
     */
    @Override
    public void enableEnhance(final boolean enable) {
        YCLog.info(TAG, "enableEnhance:" + enable + ", " + mDescription);
        super.enableEnhance(enable);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EGLRenderTarget target : mEGLRenderTargets.values()) {
                    if (target.mRawFrameRender != null) {
                        target.mRawFrameRender.enableEnhance(enable);
                    }
                }
            }
        });
    }

    @Override
    public void exportMedia(final HYVODExportConfig config, HYVODExportListener listener) {
        // The listener is stored on the caller's thread, while the encoder itself is created later
        // on the render thread.
        mGIFListener = listener;
        if (mRenderHandler != null) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleSetupGifEncoder(config);
                }
            });
        }
    }

    @Override
    public void getScreenshot(final HYMediaPlayer.OnScreenshotListener listener, final int w, final int h) {
        // The size check runs on the caller's thread; with no video size yet the listener gets
        // null at once.
        if (mLastVideoWidth != 0 && mLastVideoHeight != 0) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (mEGLRenderTarget == null || mEGLRenderTarget.mRawFrameRender == null) {
                            listener.onScreenshot(null);
                            return;
                        }
                        // With priority above zero, API 19 and up uses the ImageReader path at
                        // full video size, while older versions capture at half size, so 1920x1080
                        // becomes 960x540.
                        if (HYMedia.getInstance().getScreenshotPriority() > 0) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                mEGLRenderTarget.mRawFrameRender.getScreenshotWithImageReader(mLastVideoWidth, mLastVideoHeight, listener, mEglCore);
                            } else {
                                mEGLRenderTarget.mRawFrameRender.getScreenshot(mLastVideoWidth / 2, mLastVideoHeight / 2, listener);
                            }
                        } else {
                            mEGLRenderTarget.mRawFrameRender.getScreenshot(mLastVideoWidth, mLastVideoHeight, listener);
                        }
                    } catch (Exception ex) {
                        YCLog.info(TAG, "getScreenshot exception:", YCLog.getExceptionString(ex));
                        listener.onScreenshot(null);
                    }
                }
            });
        } else {
            YCLog.info(TAG, "getScreenshot w:" + mLastVideoWidth + " h:" + mLastVideoHeight + mDescription);
            listener.onScreenshot(null);
        }

    }

    @Override
    public String getStatisticString() {
        return " tgt:" + mEGLRenderTargets.size();
    }

    @Override
    public boolean hasRenderTarget() {
        return mEGLRenderTargets.size() > 0;
    }

    @Override
    public void release() {
        // Teardown is asynchronous; the object cannot be used after this because the looper quits.
        releaseRenderThread();
    }

    @Override
    public void removeOutputSurface(final HYOutputSurface surface) {
        try {
            // A null surface, or a map already cleared by teardown, skips both the posted removal
            // and the wait.
            if (surface.surface != null && mEGLRenderTargets != null) {
                final HYRenderTarget target = mEGLRenderTargets.get(surface.surface);
                if (target != null) {
                    // Pausing on the caller's thread makes doFrame stop drawing into this surface
                    // before the render thread gets to the removal itself.
                    target.mPause = true;
                    YCLog.info(
                            TAG,
                            "removeOutputSurface enter permit:"
                                    + mRemoveSurfaceSem.availablePermits() + " suf:"
                                    + surface + " compare with:" + target.mOutputSurface + mDescription);
                }
                mRenderHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleRemoveOutputSurface(surface);
                    }
                });
                try {
                    // Blocks the caller for up to 2 seconds until the render thread has released
                    // the surface. handleRemoveOutputSurface releases a permit even when no target
                    // matched. On timeout the method returns after 2 seconds regardless, and the
                    // late permit is taken back on the render thread.
                    if (!mRemoveSurfaceSem.tryAcquire(2, TimeUnit.SECONDS)) {
                        mRenderHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mRemoveSurfaceSem.tryAcquire();
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            YCLog.error(TAG, YCLog.getExceptionString(ex) + mDescription);
        }
        YCLog.info(
                TAG,
                "removeOutputSurface leave permit:"
                        + mRemoveSurfaceSem.availablePermits() + " suf:"
                        + surface + mDescription);
    }

    @Override
    public void removeVideoRenderedPtsListener() {
        YCLog.info(TAG, "removeVideoRenderedPtsListener " + mDescription);
        //在渲染线程置空
        if (mRenderHandler != null) {
            // Cleared on the render thread so the change is ordered with draw passes, which read
            // the listener there.
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    mRenderedPtsListener = null;
                }
            });
        }
    }

    @Override
    public void setRenderMosaic(final long startPts, final long endPts, HYConstant.HySafeRoiMaskProto info) {
        // An empty contour list passes this check and produces an input with no shapes.
        if (info == null || info.contrs == null) {
            YCLog.info(TAG, "setRenderMosaic illegal input!" + mDescription);
            return;
        }
        YCLog.info(TAG, "setRenderMosaic begin:" + startPts + ", endPts:" + endPts + " w:" + info.frameWidth + " h:" + info.frameHeight + ", size:" + info.contrs.size() + mDescription);
        // Shapes are copied out of info on the caller's thread, one MaskShape per contour, so
        // three contours give three shapes; only the built input is handed to the render thread.
        Vector<MaskShape> shapes = new Vector<>();
        for (HYConstant.HyMaskShape shape : info.contrs) {
            shapes.add(new MaskShape(shape.x, shape.y, shape.w, shape.h));
        }
        final InputMaskShapes input = new InputMaskShapes(info.frameWidth, info.frameHeight);
        input.input(startPts, endPts, shapes);
        //存储 异步处理
        if (mRenderHandler != null) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleMosaicInfo(input);
                }
            });
        }
    }

    @Override
    public void setRotate(float degrees_x, float degrees_y, float degrees_z) {
        YCLog.info(TAG, "setRotate:" + degrees_z + mDescription);
        mTransAngle = degrees_z;
        mNeedRepaint = true;
    }

    @Override
    public void start() {
        super.start();
        // The check runs on the render thread so Choreographer.getInstance returns that thread's
        // instance and misHandling is tested there.
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!misHandling) {
                    Choreographer.getInstance().postFrameCallback(HYMEGLVideoRender.this);
                    misHandling = true;
                }
            }
        });
    }

    @Override
    public void stopExport(final boolean isEOS) {
        YCLog.info(TAG, "stopExport " + isEOS + mDescription);
        if (mRenderHandler != null) {
            mRenderHandler.post(new Runnable() {
                @Override
                public void run() {
                    // End of stream finishes the GIF normally; any other stop cancels it.
                    stopGifEncoder(!isEOS);
                }
            });
        }
    }

    @Override
    public void trySendStatistic(final boolean isHDR) {
        // The base call runs first on the caller's thread, and the per-renderer statistics are
        // sent later on the render thread.
        super.trySendStatistic(isHDR);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EGLRenderTarget target : mEGLRenderTargets.values()) {
                    if (target.mRawFrameRender != null) {
                        target.mRawFrameRender.trySendStatistic(isHDR);
                    }
                }
            }
        });

    }

    @Override
    public void updateStreamInfo(final HYStreamInfo info) {
        YCLog.info(TAG, "updateStreamInfo info:" + info);
        // Existing renderers are updated on the render thread; targets added later take their
        // stream info from mStreamInfo in handleAddOutputSurface.
        super.updateStreamInfo(info);
        mRenderHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EGLRenderTarget target : mEGLRenderTargets.values()) {
                    if (target.mRawFrameRender != null) {
                        target.mRawFrameRender.updateStreamInfo(info);
                    }
                }
            }
        });

    }
}
