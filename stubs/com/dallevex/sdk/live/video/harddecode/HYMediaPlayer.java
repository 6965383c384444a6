package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.HYMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the media SDK's decoder and renderer (MediaCodec, EGL surfaces and the native
 * render path are a device and a renderer that cannot run here). It keeps the player-facing side:
 * it takes the data source of a stream, the video layouts to show it in and the listeners, and
 * when the media core stand-in (HYMedia) reports the stream's first frame it tells the size and
 * render-start listeners, as the real renderer does on its first drawn frame. It decodes and draws
 * nothing; the layouts stay empty.
 */
public class HYMediaPlayer implements HYMedia.Renderer {

    public interface OnErrorListener {
        void onError(HYConstant.LivePlayerError error);
    }

    public interface OnRenderListener {
        void onRenderStart();

        void onRenderStop(long timeoutInterval);
    }

    public interface OnVideoSizeListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface OnMonitorListener {
    }

    public interface OnScreenshotListener {
    }

    public interface OnSeiDataListener {
    }

    public interface OnVideoEnhanceListener {
    }

    public interface OnVideoFormatListener {
    }

    public interface OnVideoRenderedPtsListener {
    }

    protected final HYMediaConfig mConfig;
    protected final OnErrorListener mErrorListener;
    protected final List<HYMVideoLayout> mLayouts = new ArrayList<>();
    protected HYMDataSource mDataSource;
    private OnRenderListener mRenderListener;
    private OnVideoSizeListener mVideoSizeListener;
    private boolean mStarted;
    private boolean mRenderEnabled = true;
    private boolean mEnhance;
    private int mWidth;
    private int mHeight;

    protected HYMediaPlayer(HYMediaConfig config, OnErrorListener errorListener) {
        mConfig = config;
        mErrorListener = errorListener;
    }

    public static HYMediaPlayer create(HYMediaConfig config, OnErrorListener errorListener) {
        return new HYMediaPlayer(config, errorListener);
    }

    public void setRenderListener(OnRenderListener listener) {
        mRenderListener = listener;
    }

    public void setVideoSizeListener(OnVideoSizeListener listener) {
        mVideoSizeListener = listener;
    }

    public void setMonitorListener(OnMonitorListener listener) {
    }

    public void setVideoFormatListener(OnVideoFormatListener listener) {
    }

    public void setSeiDataListener(OnSeiDataListener listener) {
    }

    public void setVideoEnhanceListener(OnVideoEnhanceListener listener) {
    }

    public void setVideoRenderedPtsListener(OnVideoRenderedPtsListener listener) {
    }

    public void removeVideoRenderedPtsListener() {
    }

    /** Nothing is drawn, so no frame can be captured. */
    public void getScreenshot(OnScreenshotListener listener) {
    }

    public synchronized void setDataSource(HYMDataSource dataSource) {
        if (mDataSource != null) {
            HYMedia.getInstance().detachRenderer(mDataSource.getStreamId(), this);
        }
        mDataSource = dataSource;
    }

    public synchronized void start() {
        mStarted = true;
        if (mDataSource != null) {
            HYMedia.getInstance().attachRenderer(mDataSource.getStreamId(), this);
        }
    }

    public synchronized void stop() {
        mStarted = false;
        if (mDataSource != null) {
            HYMedia.getInstance().detachRenderer(mDataSource.getStreamId(), this);
        }
    }

    public void release() {
        stop();
        mLayouts.clear();
    }

    public void addVideoLayout(Context context, HYMVideoLayout layout) {
        addVideoLayout(context, layout, 0);
    }

    public void addVideoLayout(Context context, HYMVideoLayout layout, int type) {
        if (!mLayouts.contains(layout)) {
            mLayouts.add(layout);
        }
    }

    public void removeVideoLayout(HYMVideoLayout layout) {
        mLayouts.remove(layout);
    }

    public void updateMediaConfig(HYMediaConfig config) {
    }

    public void updateStreamInfo(HYStreamInfo info) {
    }

    public void enableVideoRender(boolean enable) {
        mRenderEnabled = enable;
    }

    public void setVideoScaleMode(HYMVideoLayout layout, HYConstant.ScaleMode mode) {
    }

    public void setScale(float scale) {
    }

    public void setRotate(float x, float y, float z) {
    }

    public void setUseAsteroid(boolean useAsteroid) {
    }

    public void setUseDoubleScreen(boolean useDoubleScreen) {
    }

    public void setRenderMosaic(long fromTime, long toTime, HYConstant.HySafeRoiMaskProto roiMask) {
    }

    public void enableEnhance(boolean enable) {
        mEnhance = enable;
    }

    public boolean checkIsEnhance() {
        return mEnhance;
    }

    public long getRendrPTS() {
        return mDataSource == null ? 0 : HYMedia.getInstance().getVideoRenderPts(mDataSource.getStreamId());
    }

    /** The rectangle of the video inside the first layout: left, top, width, height. */
    public int[] getVideoPosition() {
        if (mLayouts.isEmpty()) {
            return null;
        }
        HYMVideoLayout layout = mLayouts.get(0);
        return new int[]{0, 0, layout.getWidth(), layout.getHeight()};
    }

    @Override
    public void onFirstFrame(int width, int height) {
        synchronized (this) {
            if (!mStarted) {
                return;
            }
        }
        if (width != mWidth || height != mHeight) {
            mWidth = width;
            mHeight = height;
            if (mVideoSizeListener != null) {
                mVideoSizeListener.onVideoSizeChanged(width, height);
            }
        }
        if (mRenderEnabled && mRenderListener != null) {
            mRenderListener.onRenderStart();
        }
    }
}
