/*
 * Captures video from the legacy Android camera, shows a preview, and feeds frames or encoded
 * output to a native context created in the constructor. startCamera opens the front or rear
 * camera, picks a preview size and frame-rate range, and builds the encode/preview configuration.
 * It then creates a SurfaceView-style preview (GPU render or hardware encode) or a TextureView
 * preview, and the matching surface callback chooses one of three paths. Those paths are direct
 * preview with NV21 callback buffers, a DoublescreenRender GPU renderer, or a PureHardEncodeWay
 * encoder. In the software path a Timer task copies the latest frame into a pooled buffer and
 * queues it, and a VideoEncodeRun thread drains the queue into native PushData. Encoder callbacks
 * go to native PushEncodedData; camera access is serialized on mCameraReleasLock, renderer access
 * on mGpuRenderSwitchLock, and the latest preview frame on mBufPushLock.
 */
package com.dallevex.sdk.live.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.TextureView;
import android.view.WindowManager;

import com.dallevex.sdk.api.HYCameraStatusListener;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.ChannelSession;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.gpuimage.adapter.DoublescreenRender;
import com.dallevex.sdk.live.utils.ByteArrayPool;
import com.dallevex.sdk.live.utils.MaxFrameRateWhiteList;
import com.dallevex.sdk.live.utils.VideoSizeUtils;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.encode.EncoderListener;

import hy.co.cyberagent.android.gpuimage.GPUImageFilter;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

@SuppressWarnings({"unused","WeakerAccess"})
public class CameraClient
        implements TextureView.SurfaceTextureListener, Camera.PreviewCallback, EncoderListener , SurfaceHolder.Callback {

    private static final String TAG = "HYMediaRecorder/CameraClient";
    // Defaults used until startCamera replaces them: a 320x240 output at 10 fps, which
    // selectPreferredFrameRate also uses as its target.
    private final int kPreferVideoWidth = 320;
    private final int kPreferVideoHeight = 240;
    private final int kPreferFrameRate = 10;
    private Context mContext;
    private Handler mCallerThreadHandler;

    // Static, so every CameraClient instance sees and releases the same open camera.
    private static Camera mCamera;
    // Handle returned by native Initialize; it is passed to every native push and to Uninitialize.
    private long mCameraCtx;
    // 0 opens the rear camera in startCamera and any other value the front one; it is also
    // compared with CameraInfo.facing when computing orientation.
    private int mCameraType;

    private YCVideoPreview mPreview;
    private boolean mCanTorch;
    private boolean mTorchOn;
    // Gates PreviewPushTask: until startVideoEncoder sets it, no frame is queued or encoded.
    private boolean mIsEncoderStarted;

    // Requested output size; CalcFitSize combines it with the chosen preview size to produce
    // mVidEncoderWidth/Height.
    private int mVideoWidth;
    private int mVideoHeight;
    // Camera preview size actually chosen by selectPreferredSize; NV21 buffer sizes are derived
    // from it.
    private int mPreviewWidth;
    private int mPreviewHeight;
    private int mFrameRate;
    // Overwritten by setCameraDisplayOrientation on every camera open, so the portrait swap in
    // startCamera uses the value for the camera just opened.
    private int mFrameRotation;
    private int mRotation;    //照相机摄像头的旋转角度
    private int mDegrees;     //屏幕显示的旋转角度
    // Derived from mFrameRotation and the camera type by setRotateAngle and handed to each new
    // VideoEncodeRun.
    private int mRotateAngle; // camera需要顺时针选择的角度
    private int mBitRate;

    private boolean mUseHardwareEncode;
    private boolean mUseHEVCHwEncode;// true 为h265硬编 false为h264硬编
    // Set to 0 in the constructor and in startCamera, and no shown code assigns anything else.
    private int mEncodeRotation;

    // Latest filled preview frame; onPreviewFrame swaps it with the camera's callback buffer, and
    // PreviewPushTask copies from it.
    private byte[] mPreviewBuf;
    private long mPreviewTs;
    // Drives PreviewPushTask at the frame interval; cancelled and set to null before each new
    // session or render switch.
    private Timer mTim;
    // Guards mPreviewBuf and mPreviewTs so a frame is not swapped out while it is being copied.
    private final Object mBufPushLock;

    // Read only when an instance is built, because mGpuImageRender takes its initial value from
    // it; enableGpuRender affects later instances only.
    private static boolean sIsGpuRenderEnabled = true; //是否使用gpu渲染

    // One queued frame for VideoEncodeRun; a frame whose data is null is the exit sentinel.
    static class VideoRawFrame {
        public byte[] data;
        public long pts;
    }
    // Queue from PreviewPushTask (producer) to VideoEncodeRun (consumer), recreated together with
    // each new encode thread.
    private LinkedBlockingQueue<VideoRawFrame> sqframe = null;
    // Holds five reusable buffers, each one NV21 preview frame in size, rebuilt by every
    // startCamera.
    private ByteArrayPool framePool = null;

    private PreviewPushTask mPreviewPushTask;
    private DoublescreenRender offRender = null; // 美颜滤镜的渲染器
    // Selects the DoublescreenRender path, and with mUseHardwareEncode it also selects the
    // SurfaceView preview in startCamera.
    private boolean mGpuImageRender = sIsGpuRenderEnabled; // 是否使用gpuimage或美颜渲染
    private boolean mGpuImageRender2 = false; // 滤镜渲染器
    // Guards creation, use and release of offRender so the timer thread does not read from a
    // renderer being released.
    private final Object mGpuRenderSwitchLock = new Object();
    // Kept from onSurfaceTextureAvailable so switchRender2 can reattach the camera or a renderer
    // without a new surface callback.
    private SurfaceTexture mTextureviewSurfaceTexture = null;
    // Hardware encoder used when GPU rendering is off and hardware encoding is on; encode,
    // bitrate, key-frame and watermark calls prefer it over offRender.
    private PureHardEncodeWay mPureHardEncodeWay;

    /**
     * 视频编码和显示表面的大小
     */
    private int mVidEncoderWidth;
    private int mVidEncoderHeight;
    // Size of the display surface; surfaceCreated starts it at 180x320 and the size-changed
    // callbacks replace it.
    private int mSurfaceWidth;
    private int mSurfaceHeight;

    // Current consumer thread body; pushExitMsg stops it before a session or render mode is
    // replaced.
    private VideoEncodeRun veRun;

    // Serializes open, stop, preview restart and render switching; Java locks are reentrant, so
    // the open methods can call doStopCamera while startCamera holds it.
    private final Object mCameraReleasLock = new Object();
    // mIsCameraStarted is true from a successful open in startCamera until stopCamera;
    // mIsCameraStarting makes a second concurrent startCamera return at once.
    private AtomicBoolean mIsCameraStarted = new AtomicBoolean(false);
    private AtomicBoolean mIsCameraStarting = new AtomicBoolean(false);

    private HYCameraStatusListener mStatusListener = null;
    // 视频的配置：编码 预览 前后置 码率 帧率
    private TextureMovieEncoder.VideoConfig mVideoConfig;

    // Last watermark given to setWaterMark, reapplied by setCameraST to whichever encode path
    // exists at that moment.
    private TextureMovieEncoder.WaterMark mWaterMark;

    // Fields are reset first, and then the native context is created with the processor count.
    // mCameraType starts at 1, so a restart before any startCamera opens the front camera.
    public CameraClient(Context context, Handler mainThreadHandler) {
        this.mContext = null;
        this.mCallerThreadHandler = null;
        mCameraCtx = 0;
        mCameraType = 1;

        mPreview = null;
        mCanTorch = false;
        mTorchOn = false;
        mIsEncoderStarted = false;

        this.mVideoWidth = kPreferVideoWidth;
        this.mVideoHeight = kPreferVideoHeight;
        this.mFrameRate = kPreferFrameRate;
        this.mFrameRotation = 90;
        mRotateAngle = this.mFrameRotation;
        this.mBitRate = 800;

        this.mUseHardwareEncode = false;
        this.mUseHEVCHwEncode = false;
        this.mEncodeRotation = 0;

        mPreviewBuf = null;
        mPreviewTs = 0;
        mBufPushLock = new Object();

        mContext = context;
        mCallerThreadHandler = mainThreadHandler;
        int cpuCount = Runtime.getRuntime().availableProcessors();
        mCameraCtx = Initialize(cpuCount);

        YCLog.info(TAG, "Camera created, context:" + mCameraCtx + " cpu:" + cpuCount);
    }

    // Restarts with the parameters stored by the last startCamera, converting the boolean encoder
    // flags back to the 1/0 form startCamera expects.
    private void doStartCamera() {
        startCamera(mCameraType,
                mVideoWidth, mVideoHeight, mFrameRate,
                mBitRate, mUseHardwareEncode ? 1 : 0, mUseHEVCHwEncode ? 1 : 0);

    }

    private void doStopCamera() {
        stopCamera();
    }

    // Changes only the static default; a running instance keeps its own mGpuImageRender, which
    // switchRender changes.
    public static void enableGpuRender(boolean enable) {
        YCLog.info(TAG, "enableGpuRender:"+enable);
        CameraClient.sIsGpuRenderEnabled = enable;
    }

    // Calls Camera.getNumberOfCameras through reflection; any failure is logged and counted as
    // zero cameras.
    private int getCameraCount() {
        int cameraCount = 0;
        try {
            Class<?> cameraClass = Class.forName("android.hardware.Camera");
            Method method = cameraClass.getMethod("getNumberOfCameras");
            if (method != null)
                cameraCount = (int) (method.invoke(null));
        } catch (Exception e)  {
            cameraCount = 0;
            YCLog.error(this, e.getMessage());
        }

        return cameraCount;
    }

    // Picks the range with the highest maximum, and on equal maxima the lowest minimum. For
    // example, [15000,30000], [30000,30000] and [7000,30000] give [7000,30000], since the Camera
    // API scales fps by 1000. Returns null for an empty list.
    private static int[] getMaxFrameRateRange(Camera.Parameters cameraParameters) {
        int[] resultFrameRateRange = null;
        for (int[] frameRateRange : cameraParameters.getSupportedPreviewFpsRange()) {
            if (resultFrameRateRange == null
                    || frameRateRange[1] > resultFrameRateRange[1]
                    || (frameRateRange[1] == resultFrameRateRange[1] &&
                    frameRateRange[0] < resultFrameRateRange[0])) {
                resultFrameRateRange = frameRateRange;
            }
        }
        return resultFrameRateRange;
    }

    // True only when two or more cameras are reported; a single front camera therefore counts as
    // no front camera.
    private boolean hasFrontCamera() {
        return getCameraCount() >= 2;
    }
    // With more than one camera it returns true; with exactly one, true only when the device lacks
    // the front-camera feature; with none, false.
    private boolean hasRearCamera() {
        boolean has_camera = false;
        if (android.hardware.Camera.getNumberOfCameras() > 1) {
            has_camera =  true;
        } else if (android.hardware.Camera.getNumberOfCameras() == 1) {
            has_camera = !mContext.getPackageManager().hasSystemFeature(
                    android.content.pm.PackageManager.FEATURE_CAMERA_FRONT);
        }
        return has_camera;
    }

    // Releases any open camera first, then opens the first camera whose facing is front. If the
    // open succeeds, the camera's parameters are configured; if it fails, the listener is told on
    // the caller handler.
    private void openFrontCamera() {
        doStopCamera();
        // With fewer than two cameras, the failure is posted as NO_FRONT_CAMERA and mCamera stays
        // null.
        if (!hasFrontCamera()) {
            final String message = "camera is not found!";
            YCLog.error(TAG, "Open front camera failed, " + message);
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {

                    YCLog.error(TAG, "Camera No find Front Camera, statusListener:"+mStatusListener);
                    if (mStatusListener != null) {
                        mStatusListener.onOpenCameraFailed(HYCameraStatusListener.FailReason.NO_FRONT_CAMERA, "No Front Camera");
                    }
                }
            });
            return;
        }

        //只在我们的白名单中打开得到期望帧率
        int previewFpsRangeMaxIndex = MaxFrameRateWhiteList.isFrontCameraForceMaxFrameRateSupported() ? 1 : 0;

        // Runs at most twice: a first pass may request a fixed maximum fps, and the catch clause
        // retries once with the full range before giving up.
        while (true) {
            try {
                Class<?> cameraClass = Class.forName("android.hardware.Camera");
                Class<?> cameraInfoClass = Class.forName("android.hardware.Camera$CameraInfo");
                Method method = cameraClass.getMethod("getCameraInfo", Integer.TYPE, cameraInfoClass);
                if (method != null) {
                    Object cameraInfo = cameraInfoClass.newInstance();
                    Field facingField = cameraInfo.getClass().getField("facing");

                    int facing = -1;
                    int count = getCameraCount();
                    int i;
                    // Finds the first index whose CameraInfo.facing equals 1, which is
                    // Camera.CameraInfo.CAMERA_FACING_FRONT.
                    for (i = 0; i < count; ++i) {
                        method.invoke(null, i, cameraInfo);
                        if (facingField.getInt(cameraInfo) == 1) {
                            facing = i;
                            break;
                        }
                    }

                    // If no front camera is found, this returns with no listener call; startCamera
                    // then sees mCamera null and reports the failure.
                    if (facing == -1) {
                        YCLog.error(TAG, "Front camera is not found!");
                        return;
                    } else {
                        Method openMethod = cameraClass.getMethod("open", Integer.TYPE);
                        if (openMethod == null) {
                            YCLog.error(TAG, "Open front camera failed, open method is not found!");
                            return;
                        } else {
                            mCamera = (android.hardware.Camera) openMethod.invoke(null, facing);
                            Camera.Parameters mCameraParameters = mCamera.getParameters();

                            mCanTorch = supportTorch(mCameraParameters);
                            // mVidEncoderWidth/Height still hold the requested size set by
                            // startCamera here, so the preview is chosen against the requested
                            // output. They are then replaced by the fitted size from CalcFitSize.
                            Camera.Size s = selectPreferredSize(mCameraParameters, mVidEncoderWidth, mVidEncoderHeight);
                            mPreviewWidth = s.width;
                            mPreviewHeight = s.height;
                            Size outputSize = CalcFitSize(mPreviewWidth,mPreviewHeight,mVideoWidth,mVideoHeight);
                            mVidEncoderWidth = outputSize.width;
                            mVidEncoderHeight = outputSize.height;

                            mCameraParameters.setPreviewSize(s.width, s.height);
                            int[] range = getMaxFrameRateRange(mCameraParameters);
                            if (range != null) {
                                // Index 1 asks for a fixed rate at the range maximum, for example
                                // 30000-30000; index 0 allows the full range, for example
                                // 7000-30000.
                                mCameraParameters.setPreviewFpsRange(range[previewFpsRangeMaxIndex], range[1]);
                            }
                            // NV21 is what the callback buffers (12 bits per pixel) and the native
                            // push assume.
                            mCameraParameters.setPreviewFormat(ImageFormat.NV21);
                            if (mCameraParameters.getSupportedFocusModes().contains(
                                    Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                            }
                            //开启防抖动
                            if (Build.VERSION.SDK_INT >= 15 && mCameraParameters.isVideoStabilizationSupported()) {
                                mCameraParameters.setVideoStabilization(true);
                            }

                            // If setParameters throws, the catch clause releases the camera
                            // through doStopCamera before deciding whether to retry.
                            mCamera.setParameters(mCameraParameters);
                            // Also records mRotation, mDegrees and mFrameRotation, which
                            // startCamera and the renderers read later.
                            this.setCameraDisplayOrientation(mCameraType, mCamera);
                            YCLog.info(
                                    TAG,
                                    "open front camera w:" + mPreviewWidth
                                            + " h:" + mPreviewHeight + " fps:"
                                            + mFrameRate);
                            return;
                        }
                    }
                } else {
                    YCLog.error(TAG, "Open front camera failed, getCameraInfo method is not found!");
                }
            } catch (final Exception e) {
                // Because doStopCamera clears mCamera, startCamera also reports CAMERA_NOT_GRANTED
                // when a front camera exists. The UNKNOWN report posted here reaches the listener
                // later on the handler thread.
                YCLog.error(TAG, e.getMessage());
                doStopCamera();
                // The first failure with a forced maximum fps drops to the full range and loops to
                // reopen the camera.
                if (previewFpsRangeMaxIndex == 1) {
                    YCLog.info(TAG, "cannot use max preview fps");
                    previewFpsRangeMaxIndex = 0;
                    continue;
                }
                mCallerThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.error(TAG, "Camera maybe setParameters failed, statusListener:"+mStatusListener);
                        if (mStatusListener != null) {
                            String message ;
                            if (e != null) {
                                message = e.getMessage();
                            } else {
                                message = "maybe setParameters failed";
                            }
                            mStatusListener.onOpenCameraFailed(HYCameraStatusListener.FailReason.UNKNOWN, message);
                        }
                    }
                });
                return;
            }
            return;
        }
    }

    // Same configuration sequence as openFrontCamera, but it uses Camera.open() with no index,
    // which the Android API defines as the first back-facing camera.
    private void openRearCamera() {
        doStopCamera();

        //只在我们的白名单中打开得到期望帧率
        int previewFpsRangeMaxIndex = MaxFrameRateWhiteList.isBackCameraForceMaxFrameRateSupported() ? 1 : 0;

        while(true) {
            try {
                // If no back-facing camera exists, the API returns null here, and the next line
                // throws into the catch clause.
                mCamera = android.hardware.Camera.open();
                android.hardware.Camera.Parameters mCameraParameters = mCamera.getParameters();

                mCanTorch = supportTorch(mCameraParameters);
                Camera.Size selectPreferredSize = selectPreferredSize(mCameraParameters, mVidEncoderWidth, mVidEncoderHeight);
                mPreviewWidth = selectPreferredSize.width;
                mPreviewHeight = selectPreferredSize.height;
                Size outputSize = CalcFitSize(mPreviewWidth, mPreviewHeight, mVideoWidth, mVideoHeight);
                mVidEncoderWidth = outputSize.width;
                mVidEncoderHeight = outputSize.height;
                mCameraParameters.setPreviewSize(selectPreferredSize.width, selectPreferredSize.height);
                int[] range = getMaxFrameRateRange(mCameraParameters);
                if (range != null) {
                    mCameraParameters.setPreviewFpsRange(range[previewFpsRangeMaxIndex], range[1]);
                }
                mCameraParameters.setPreviewFormat(ImageFormat.NV21);
                if (mCameraParameters.getSupportedFocusModes().contains(
                        Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    mCameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                }
                //开启防抖动
                if (Build.VERSION.SDK_INT >= 15 && mCameraParameters.isVideoStabilizationSupported()) {
                    mCameraParameters.setVideoStabilization(true);
                }
                mCamera.setParameters(mCameraParameters);
                this.setCameraDisplayOrientation(mCameraType, mCamera);
                YCLog.info(TAG, "open back camera, w:" + mPreviewWidth + " h:" + mPreviewHeight + " fps: " + mFrameRate);
                return;
            } catch (final Exception e) {
                YCLog.error(this, e.getMessage());
                doStopCamera();
                // Retries once without the forced maximum fps; a second failure posts UNKNOWN to
                // the listener.
                if (previewFpsRangeMaxIndex == 1) {
                    YCLog.info(TAG, "cannot use max preview fps");
                    previewFpsRangeMaxIndex = 0;
                    continue;
                }
                mCallerThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.error(TAG, "Camera maybe setParameters failed, statusListener:"+mStatusListener);
                        if (mStatusListener != null) {
                            String message;
                            if (e != null) {
                                message = e.getMessage();
                            } else {
                                message =  "maybe setParameters failed";
                            }
                            mStatusListener.onOpenCameraFailed(HYCameraStatusListener.FailReason.UNKNOWN, message);
                        }
                    }
                });
                return;
            }
        }
    }

    // Sorts the supported rates from highest to lowest and returns the lowest one that is still at
    // least kPreferFrameRate. For example, [30,24,15,5] gives 15.
    private int selectPreferredFrameRate(android.hardware.Camera.Parameters cameraParameters) {
        List<Integer> supportedFrameRates = cameraParameters.getSupportedPreviewFrameRates();
        Collections.sort(supportedFrameRates, new Comparator<Integer>() {
            public int compare(Integer o1, Integer o2) {
                return o2 - o1;
            }
        });

        int targetIndex = 0;
        int absDistance = Integer.MAX_VALUE;
        int size = supportedFrameRates.size();
        for (int i = 0; i < size; ++i) {
            int fps = supportedFrameRates.get(i);
            // Once the rates drop below the target the scan stops. If every rate is below it,
            // targetIndex stays 0 and the highest rate is returned.
            if (fps < this.kPreferFrameRate)
                break;

            int distance = fps - this.kPreferFrameRate;
            if (distance < absDistance) {
                absDistance = distance;
                targetIndex = i;
            }
        }

        return supportedFrameRates.get(targetIndex);
    }

    // Returns the size whose aspect ratio is closest to the preferred one. Ratios within 0.1 of
    // the best so far count as equal and are decided by a size score. Returns null when no sizes
    // are supported.
    public static android.hardware.Camera.Size selectPreferredSize(android.hardware.Camera.Parameters cameraParameters,
                                                                   int prefer_video_width, int prefer_video_height) {
        android.hardware.Camera.Size target = null;
        List<android.hardware.Camera.Size> supportedSizes = cameraParameters.getSupportedPreviewSizes();
        // Starting at 10.0 and -10000 makes the first size always win, because its ratio
        // difference is far below 10.
        double last_ratio_diff = 10.0;
        int dst = -10000;
        double src_ratio = prefer_video_width * 1.0 / prefer_video_height;
        int count = supportedSizes.size();
        for (int i = 0; i < count; ++i) {
            android.hardware.Camera.Size size = supportedSizes.get(i);
            YCLog.info(TAG, "camera preview size: " + size.width
                    + "x" + size.height);
        }
        for (android.hardware.Camera.Size size : supportedSizes) {
            int w = size.width;
            int h = size.height;
            double ratio = (w * 1.0) / (h * 1.0);
            // Score: if the summed excess over the preferred width and height is zero or more, the
            // score is 10000 minus that excess; otherwise it is the negative shortfall. This
            // favours the smallest size at least as large as preferred, then the largest smaller
            // one.
            int abs_diff = w - prefer_video_width + h - prefer_video_height;
            if(abs_diff >= 0)
                abs_diff = 10000 - abs_diff;
            double ratio_diff = src_ratio - ratio;
            // Example for 640x480 (ratio 1.333) over 1280x720, 640x480, 800x600. 1280x720 wins
            // first with ratio difference 0.444 and score 9120. 640x480 then wins on ratio (0 <
            // 0.444) with score 10000. 800x600 ties on ratio, but 9720 < 10000 loses.
            if(Math.abs(last_ratio_diff - Math.abs(ratio_diff)) < 0.1){
                if(abs_diff > dst){
                    target = size;
                    dst = abs_diff;
                    last_ratio_diff = Math.abs(ratio_diff);
                }
            }else if(last_ratio_diff > Math.abs(ratio_diff)) {
                target = size;
                dst = abs_diff;
                last_ratio_diff = Math.abs(ratio_diff);
            }
        }

        return target;
    }


    /**
     * 旋转的角度选择后置摄像头逆时针旋转 前置顺时针旋转
     */
    private void setRotateAngle() {
        // Example: a frame rotation of 90 gives 270 for the front camera and 90 for the rear; 270
        // gives the reverse, and 0 or 180 give 0.
        if (mFrameRotation == 90 || mFrameRotation == 270) {
            if (mFrameRotation == 90) {
                if (mCameraType == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mRotateAngle = 270;
                } else {
                    mRotateAngle = 90;
                }
            } else {
                if (mCameraType== android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mRotateAngle = 90;
                } else {
                    mRotateAngle = 270;
                }
            }
        } else {
            mRotateAngle = 0;
        }
    }

    // Returns -1 when neither the hardware encoder nor the renderer exists yet, and 0 otherwise.
    private int setTargetBitrate(int video_bit_rate) {
        YCLog.info(TAG, "setTargetBitrate pure:"+mPureHardEncodeWay+" off:"+offRender+" rate:"+video_bit_rate);
        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.setBitrate(video_bit_rate);
        } else if (offRender != null) {
            offRender.setBitrate(video_bit_rate);
        } else {
            return -1;
        }
        return 0;
    }

    // iorigin 0 to 3 maps to LeftTop, LeftBottom, RightTop and RightBottom, and any other value
    // keeps LeftTop. The call always returns 0 even when no encode path exists yet.
    private int setWaterMark(byte[] data, int w, int h, int x, int y, int iorigin) {
        HYConstant.WaterMarkOrigin origin = HYConstant.WaterMarkOrigin.LeftTop;
        switch (iorigin){
            case 0:
                origin = HYConstant.WaterMarkOrigin.LeftTop;
                break;
            case 1:
                origin = HYConstant.WaterMarkOrigin.LeftBottom;
                break;
            case 2:
                origin = HYConstant.WaterMarkOrigin.RightTop;
                break;
            case 3:
                origin = HYConstant.WaterMarkOrigin.RightBottom;
                break;
            default:
                break;
        }
        // Stored before any path receives it, so setCameraST can apply it once an encoder or
        // renderer has been created.
        TextureMovieEncoder.WaterMark wm = new TextureMovieEncoder.WaterMark();
        mWaterMark = wm;
        wm.rgba32data = data;
        wm.width = w;
        wm.height = h ;
        wm.offsetx = x;
        wm.offsety = y;
        wm.origin = origin;
        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.setVideoWaterMark(wm);
        } else if (offRender != null) {
            offRender.setVideoWaterMark(wm);
        }
        return 0;
    }

    // Stores the parameters, stops the old session's push timer and encode thread, and opens the
    // camera under the camera lock. It then builds mVideoConfig and the preview view. Preview
    // itself starts later in the surface callbacks the view triggers.
    private void startCamera(int cameraType, int videoWidth, int videoHeight, int frameRate,
                             int bitRate, int enableHwEncode, int enableHevcHwEncode) {
        try {
            // getAndSet returns the previous value, so a call made while another start is in
            // progress returns at once; the finally block then clears the flag.
            if(mIsCameraStarting.getAndSet(true))
                return;
            mCameraType = cameraType;
            mVideoWidth = videoWidth;
            mVideoHeight = videoHeight;
            mVidEncoderWidth = videoWidth;
            mVidEncoderHeight = videoHeight;
            mFrameRate = frameRate;
            mBitRate = bitRate;
            mUseHardwareEncode = (enableHwEncode == 1);
            mUseHEVCHwEncode = (enableHevcHwEncode == 1);
            mEncodeRotation = 0;
            // The listener is called directly under the lock on these failure paths, while the
            // success path posts to the caller handler.
            synchronized (mCameraReleasLock){
                // Detaches the callback from the camera still open so no frame lands in the old
                // buffers while the camera is replaced.
                if (mCamera != null) {
                    mCamera.setPreviewCallback(null);
                }

                //取消发送线程
                if (mTim != null) {
                    // The TimerTask is cancelled together with the Timer so the task cannot run
                    // again if it is rescheduled.
                    mTim.cancel();
                    mPreviewPushTask.cancel();
                    mTim = null;
                }
                //取消接收线程
                if (veRun != null) {
                    // Exit is asynchronous: the old thread leaves its loop after it takes the
                    // sentinel.
                    veRun.pushExitMsg();
                }

                // The open methods stop any camera first, so by the time they return mCamera is
                // either the newly configured camera or null.
                if (mCameraType == 0) {
                    openRearCamera();
                    // A null camera when the hardware exists is reported as permission denied; a
                    // null camera without the hardware falls through to the generic failure below.
                    if (mCamera == null && hasRearCamera()) {

                        YCLog.error(TAG, "Camera not granted, statusListener:"+ mStatusListener);
                        if (mStatusListener != null) {
                            mStatusListener.onOpenCameraFailed(HYCameraStatusListener.FailReason.CAMERA_NOT_GRANTED, "Camera not granted");
                        }
                        return;
                    }
                } else {
                    openFrontCamera();
                    if (mCamera == null && hasFrontCamera()) {

                        YCLog.error(TAG, "Camera not granted, statusListener:"+mStatusListener);
                        if (mStatusListener != null) {
                            mStatusListener.onOpenCameraFailed(HYCameraStatusListener.FailReason.CAMERA_NOT_GRANTED, "Camera not granted");
                        }
                        return;
                    }
                }

                if (mCamera == null) {
                    YCLog.error(TAG, "Camera create failed, statusListener:"+mStatusListener);
                    if (mStatusListener != null) {
                        mStatusListener.onOpenCameraFailed(HYCameraStatusListener.FailReason.UNKNOWN, "Camera create failed!");
                    }
                    return;
                }
            }
            // H.264 is the default MIME type; HEVC is chosen only when both hardware encoding and
            // the HEVC flag are on.
            String mime = "video/avc";
            if(mUseHardwareEncode){
                if(mUseHEVCHwEncode){
                    mime = "video/hevc";
                }
            }
            // 竖屏时编码与预览的宽高互换
            if ((mFrameRotation == 90) || (mFrameRotation == 270)) {
                // At 90 or 270 degrees both the encode and preview sizes are swapped; for example,
                // a 640x480 fitted size is encoded as 480x640.
                mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderHeight,mVidEncoderWidth,
                        mPreviewHeight, mPreviewWidth, mFrameRate, mBitRate,
                        mCameraType, mime, 0,
                        false,false);
            } else {
                mVideoConfig = new TextureMovieEncoder.VideoConfig(mVidEncoderWidth, mVidEncoderHeight,
                        mPreviewWidth, mPreviewHeight, mFrameRate, mBitRate,
                        mCameraType, mime, 0,
                        false,false);
            }
            // Marked started before any surface exists, so isCameraStarted becomes true as soon as
            // the camera is open.
            mIsCameraStarted.set(true);
            mPreviewBuf = null;
            // GPU rendering or hardware encoding uses a SurfaceView-based preview handled by
            // surfaceCreated; otherwise a TextureView preview is handled by
            // onSurfaceTextureAvailable.
            if(mGpuImageRender || mUseHardwareEncode){
                // Each pooled buffer holds one NV21 frame: width × height × 12 / 8 bytes, for
                // example 640 × 480 × 12 / 8 = 460800.
                framePool = new ByteArrayPool( 5, (mPreviewWidth * mPreviewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21)) / 8);
                YCSurfVideoPreview surfPreview  = new YCSurfVideoPreview(mContext, this);
                surfPreview.setVideoEncodeSize(new VideoSizeUtils.Size(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
                mPreview = surfPreview;
                surfPreview.getHolder().addCallback(this);
            }else{
                framePool = new ByteArrayPool( 5, (mPreviewHeight * mPreviewWidth * ImageFormat.getBitsPerPixel(ImageFormat.NV21)) / 8);
                YCTexVideoPreview texPreview = new YCTexVideoPreview(mContext);
                texPreview.setVideoEncodeSize(new VideoSizeUtils.Size(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight));
                mPreview = texPreview;


                texPreview.setSurfaceTextureListener(this);
            }

            // The preview view is handed to the app on the caller thread; adding it to a window is
            // what fires the surface callbacks that start preview.
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    YCLog.info(TAG, "Camera preview created, statusListener:"+mStatusListener);
                    if (mStatusListener != null) {
                        mStatusListener.onPreviewCreated(mPreview);
                    }
                }
            });
        } finally {
            // Runs on every exit, including the early failure returns, so a later start is not
            // blocked.
            mIsCameraStarting.set(false);
        }

        YCLog.info(TAG, "startCamera type:" + mCameraType
                + " w:" + mVideoWidth + ":" + mVidEncoderWidth
                + " h:" + mVideoHeight + ":" + mVidEncoderHeight
                + " fps:" + mFrameRate + " bitRate:" + mBitRate
                + " rotation:" + mFrameRotation + " hw:" + mUseHardwareEncode
                + " hevcHw:" + mUseHEVCHwEncode
                +" gpu:" + mGpuImageRender);
    }

    // Releases the camera and preview listeners and stops the push timer and encode thread under
    // the camera lock. It then releases the renderer and hardware encoder. A call with no open
    // camera returns before any of this, and the listener is never notified in that case.
    private void stopCamera() {
        synchronized (mCameraReleasLock){
            if (mCamera == null) {
                return;
            }
            YCLog.info(TAG, "stopCamera");

            // Any IOException from reconnect is only logged, and the stop sequence continues.
            if (Build.VERSION.SDK_INT > 8) {
                try {
                    mCamera.reconnect();
                } catch (IOException e) {
                    YCLog.error(this, e.getMessage());
                }
            }
            // Clearing the callback before stopPreview and release keeps onPreviewFrame from
            // receiving frames from a camera being torn down.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            if(mPreview instanceof YCSurfVideoPreview){
                ((YCSurfVideoPreview) mPreview).getHolder().removeCallback(this);
            }else if(mPreview instanceof  YCTexVideoPreview){
                ((YCTexVideoPreview) mPreview).setSurfaceTextureListener(null);
            }
            mPreview = null;
            // mCamera is nulled inside the lock, so other locked sections that test it never use a
            // released camera.
            mCamera.release();
            mCamera = null;

            //取消发送线程
            if (mTim != null) {
                mTim.cancel();
                mPreviewPushTask.cancel();
                mTim = null;
            }
            //取消接收线程
            if (veRun != null) {
                veRun.pushExitMsg();
            }
        }

        // The renderer is released under its own lock so PreviewPushTask, which reads from it
        // under this lock, sees either a live renderer or null.
        synchronized (mGpuRenderSwitchLock) {
            if (offRender != null) {
                offRender.release();
                offRender = null;
            }
            mTextureviewSurfaceTexture = null;
        }

        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.release();
            mPureHardEncodeWay = null;
        }
        mIsCameraStarted.set(false);

        YCLog.info(TAG, "Camera preview stop, statusListener:"+mStatusListener);
        // Called directly on the stopping thread, unlike most listener calls, which are posted to
        // the caller handler.
        if (mStatusListener != null) {
            mStatusListener.onPreviewStopped();
        }
    }

    // True when any supported flash mode name contains "torch"; a null mode list means no flash,
    // so the result is false.
    private boolean supportTorch(Camera.Parameters cameraParameters) {
        List<String> flashModes = cameraParameters.getSupportedFlashModes();
        if (flashModes != null) {
            int count = flashModes.size();

            for (int i = 0; i < count; ++i) {
                if (flashModes.get(i).contains("torch")) {
                    return true;
                }
            }
        }
        return false;
    }

    // Returns 0 when the hardware encoder or the renderer accepted the request, and -1 when
    // neither exists.
    public int forceKeyFrame() {
        YCLog.info(TAG, "forceKeyFrame pure:"+mPureHardEncodeWay+" off:"+offRender);
        int ret = -1;
        if (mPureHardEncodeWay != null) {
            mPureHardEncodeWay.forceKeyFrame();
            ret = 0;
        } else if (offRender != null) {
            offRender.forceKeyFrame();
            ret = 0;
        }
        return ret;
    }


    // Before the first startCamera builds mVideoConfig, the requested size is reported; after
    // that, the encode size, which may be swapped for portrait.
    public int getDstHeight() {
        return mVideoConfig == null ? mVideoHeight : mVideoConfig.mEncodeHeight;
    }


    public int getDstWidth() {
        return mVideoConfig == null ? mVideoWidth : mVideoConfig.mEncodeWidth;
    }


    // Both zoom getters return 0 without an open camera; otherwise each call reads fresh
    // Camera.Parameters.
    public int getMaxZoom() {
        if (mCamera == null) {
            return 0;
        }
        return mCamera.getParameters().getMaxZoom();
    }


    // Asks the hardware encoder first, then the renderer, and returns null when neither exists.
    public Bitmap getPreviewScreenshot() {
        YCLog.info(TAG, "getPreviewScreenshot pure:"+mPureHardEncodeWay+" off:"+offRender);
        if (mPureHardEncodeWay != null) {
            return mPureHardEncodeWay.getPreviewScreenshot();
        } else if (offRender != null) {
            return offRender.getPreviewScreenshot();
        } else {
            return null;
        }
    }


    // Reads the live flash mode instead of mTorchOn, so it reflects what the camera actually
    // applied.
    public boolean getTorch() {
        YCLog.info(TAG, "getTorch can:"+mCanTorch+" cam:"+mCamera);
        if (mCanTorch && mCamera != null) {
            return "torch".equalsIgnoreCase(mCamera.getParameters().getFlashMode());
        } else {
            return false;
        }
    }

    /**
     * get current camera zoom value, or 0 when no camera is open.
     */
    public int getZoom() {
        if (mCamera == null)
            return 0;
        return mCamera.getParameters().getZoom();
    }

    public boolean isCameraStarted() {
        return mIsCameraStarted.get();
    }

    public boolean isTorchOn() {
        return mTorchOn;
    }

    public boolean isZoomSupported() {
        if (mCamera == null)
            return false;
        return mCamera.getParameters().isZoomSupported();
    }


    // Forwards encoder errors to HYMedia as an EncodedVideoError message with the stream id and
    // error code.
    public void onEncodeError(String desc, long requestID, int errorCode) {
        YCLog.info(TAG, "onEncodeError desc:"+desc+", streamId:"+requestID+", errorCode:"+errorCode);
        HYMedia.getInstance().sendMessage(611,
                new YCMessage.EncodedVideoError(requestID, errorCode, desc));
    }


    // Reports encode timing to HYMedia, then hands the encoded bytes to native code.
    public void onEncodedDataAvailable(ByteBuffer encodedData, int start, int length, long presentationTimeUs, long encodedTimestamp, long curPushTs, boolean key_frame, long requestID, byte[] encodedFormat) {
        HYMedia.getInstance().sendMessage(612,
                new YCMessage.EncoderVideoStastic(requestID, encodedTimestamp, curPushTs, ChannelSession.getTickCountLong()));
        // encodedTimestamp is passed as dts and presentationTimeUs as pts; mime_header 0 marks
        // payload data, and key_frame is 1 or 0.
        PushEncodedData(mCameraCtx, encodedData, start, length, presentationTimeUs, encodedTimestamp, 0, key_frame ? 1 : 0, encodedFormat);

    }


    public void onEncodedHeaderAvailable(ByteBuffer encodedData, int start,
                                         int length, long encodedTimestamp) {
        // mime_header 1 marks codec header data; pts, dts and the key-frame flag are 0, and no
        // extra format bytes are sent.
        PushEncodedData(mCameraCtx, encodedData, start, length, 0, 0, 1, 0, null);
        YCLog.info(TAG, "onEncodedHeaderAvailable size:"+length);
    }


    // Camera callback in the software path; it keeps a two-buffer rotation so the camera always
    // has one buffer to fill.
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }

        // Ignores late callbacks from a camera that has already been replaced or released.
        if (camera != mCamera) {
            return;
        }

        // First call: the camera returns the buffer queued at preview start. A second buffer is
        // allocated and queued, and the returned one becomes the latest frame. Later calls swap
        // the two buffers.
        synchronized (mBufPushLock) {
            if (mPreviewBuf == null) {
                mPreviewBuf = new byte[(mPreviewHeight * mPreviewWidth * ImageFormat.getBitsPerPixel(ImageFormat.NV21)) / 8];
            }
            camera.addCallbackBuffer(mPreviewBuf);
            mPreviewBuf = data;
            // The arrival tick lets PreviewPushTask skip a frame it has already queued.
            mPreviewTs = ChannelSession.getTickCountLong();
        }
    }


    // Rebinds the camera preview to a texture supplied by a render path, through setCameraST.
    public void onPreviewTextureAvailable(SurfaceTexture surface) {
        setCameraST(surface);
    }


    // Starts the TextureView session: it builds a new queue and encode thread, starts the chosen
    // path on this SurfaceTexture, and begins the push timer. Any exception is reported as
    // onPreviewStartFailed.
    public void onSurfaceTextureAvailable(
            final SurfaceTexture surface, int width, int height) {
        YCLog.info(TAG, "onSurfaceTextureAvailable w:"+width+" h:"+height+" gpu:"+mGpuImageRender+" hw:"+mUseHEVCHwEncode);
        // Assumes startCamera created mPreview; its surface listener is registered only there.
        mPreview.setSurfaceSize(width, height);
        try {
            setRotateAngle();
            // A new queue per session means frames left in the previous queue are never consumed
            // by the new thread.
            sqframe = new LinkedBlockingQueue<VideoRawFrame>();
            veRun = new VideoEncodeRun(sqframe,mRotateAngle);
            Thread th = new Thread(veRun);

            // Stored for switchRender2, which reuses this SurfaceTexture without waiting for
            // another callback.
            mTextureviewSurfaceTexture = surface;
            mSurfaceWidth = width;
            mSurfaceHeight = height;

            // 如果不是美颜也不支持外界的滤镜,直接setPreviewTexture(mTextureviewSurfaceTexture);
            if (!mGpuImageRender) {
                mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                // PureHardEncodeWay receives the SurfaceTexture itself; the camera is not given a
                // preview target or callback here.
                if(mUseHardwareEncode){
                    //用系统编码器来做
                    mPureHardEncodeWay = new PureHardEncodeWay(surface, width, height, this, mVideoConfig, mEncodeRotation);
                }else {

                    synchronized (mCameraReleasLock) {
                        if (mCamera != null) {
                            // Direct path: the camera draws to the TextureView, and one NV21
                            // callback buffer is queued so onPreviewFrame starts the buffer
                            // rotation.
                            mCamera.setPreviewTexture(surface);
                            mCamera.startPreview();
                            mCamera.setPreviewCallbackWithBuffer(CameraClient.this);
                            mCamera.addCallbackBuffer(new byte[(mPreviewHeight * mPreviewWidth * ImageFormat.getBitsPerPixel(ImageFormat.NV21))/ 8]);
                        }
                    }
                }
            } else {
                // The renderer is created only once per session and only while a camera is open;
                // it receives this object both as a listener and as the EncoderListener.
                synchronized (mGpuRenderSwitchLock){
                    if (offRender == null && mCamera != null) {
                        offRender = new DoublescreenRender(
                                mCallerThreadHandler, CameraClient.this, mDegrees, CameraClient.this, mVideoConfig,
                                mUseHardwareEncode,mEncodeRotation);
                        offRender.setPrevPicSize(mPreviewWidth, mPreviewHeight);
                        offRender.setOutPicParam(mVidEncoderWidth, mVidEncoderHeight, (mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT), mRotation);
                        mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        offRender.handleSurfaceTextureAvailable(surface, width, height);
                    }
                }
            }

            // 摄像头摄像时间间隔
            mTim = new Timer();
            mPreviewPushTask = new PreviewPushTask();
            // Period in milliseconds is 1000 / mFrameRate truncated, for example 15 fps gives 66
            // ms; the first run is immediate.
            mTim.schedule(mPreviewPushTask, 0, (long) ((1.0 * 1000) / mFrameRate));
            // The consumer thread starts only after the producer timer is scheduled.
            th.start();
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    YCLog.info(TAG, "Camera start success, statusListener:"+mStatusListener);
                    if (mStatusListener != null) {
                        mStatusListener.onPreviewStartSuccess();
                    }
                }
            });
        } catch (final Exception ex) {
            // Because the thread is started near the end of the try block, an earlier failure
            // leaves the new consumer thread unstarted.
            YCLog.error(this, ex.getMessage());
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    YCLog.error(TAG, "Camera preview failed, statusListener:"+mStatusListener);
                    if (mStatusListener != null) {
                        mStatusListener.onPreviewStartFailed();
                    }
                }
            });
        }
    }

    // Stops the whole camera session. Returning true tells TextureView that the SurfaceTexture may
    // be released.
    @Override
    public boolean onSurfaceTextureDestroyed(final SurfaceTexture surface) {
        YCLog.info(TAG, "onSurfaceTextureDestroyed timestamp = "+System.currentTimeMillis()+", threadId = "+Thread.currentThread().getId());
        doStopCamera();
        return true;
    }


    // Forwards the new size and the preview scale mode to whichever encode path exists, then
    // rescales the preview.
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
        YCLog.info(TAG, "onSurfaceTextureSizeChanged w:"+width+" h:"+height);
        if(mPureHardEncodeWay != null){
            mPureHardEncodeWay.OnPreviewSizeChanged(width,height,mPreview.getScaleMode());
        }
        if (offRender != null) {
            offRender.OnPreviewSizeChanged(width,height,mPreview.getScaleMode());
        }
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mPreview.adjustScale();

    }


    // Nothing is done per drawn frame; frames are pulled by the timer instead.
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    // Frees the native context created by Initialize; mCameraCtx keeps its old value.
    public void release() {
        YCLog.info(TAG, "Camera released:" + mCameraCtx);
        Uninitialize(mCameraCtx);
    }


    // Computes the display rotation from the sensor orientation of the first camera whose facing
    // equals cameraType and from the current screen rotation. It stores the sensor value in
    // mRotation, the screen value in mDegrees and the result in mFrameRotation.
    public void setCameraDisplayOrientation(int cameraType, Camera camera) {
        int rotation = 0;
        // If no camera matches, the sensor orientation stays 0.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            android.hardware.Camera.CameraInfo info = new android.hardware.Camera.CameraInfo();
            android.hardware.Camera.getCameraInfo(i, info);
            if (info.facing == cameraType) {
                rotation = info.orientation;
                break;
            }
        }
        this.mRotation = rotation;

        // Display rotation values 0 to 3 map to 0, 90, 180 and 270 degrees.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        int screen_orientation = wm.getDefaultDisplay().getRotation();
        int degrees = 0;

        switch (screen_orientation) {
            case 0:
                degrees = 0;
                break;
            case 1:
                degrees = 90;
                break;
            case 2:
                degrees = 180;
                break;
            case 3:
                degrees = 270;
                break;
        }

        // Front example: sensor 270, screen 0 gives (270+0)%360 = 270, mirrored to (360-270)%360 =
        // 90. Rear example: sensor 90, screen 90 gives (90-90+360)%360 = 0.
        int result;
        if (cameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (rotation + degrees) % 360;
            result = (360 - result) % 360;
        } else {
            result = (rotation - degrees + 360) % 360;
        }
        this.mDegrees = degrees;
        this.mFrameRotation = result;
        YCLog.info(TAG, "Camera type: %d orientation: %d, ui degrees: %d", cameraType, rotation, degrees);

        camera.setDisplayOrientation(result);
    }


    // Reapplies the stored watermark to the current path, then asks the caller thread to move the
    // camera preview onto the given texture.
    public void setCameraST(SurfaceTexture mSurfaceTexture) {
        if (mWaterMark != null){
            if (mPureHardEncodeWay != null){
                mPureHardEncodeWay.setVideoWaterMark(mWaterMark);
            }else if(offRender != null){
                offRender.setVideoWaterMark(mWaterMark);
            }
        }
        // Copied to a final local so the posted Runnable can capture it.
        final SurfaceTexture surfaceTexture = mSurfaceTexture;
        mCallerThreadHandler.post(new Runnable() {
            @Override
            public void run() {

                synchronized (mCameraReleasLock){
                    if (mCamera != null) {
                        try {
                            // The callback is cleared and preview stopped before the target
                            // changes, because the preview target is not changed while preview
                            // runs. A failure is reported as onPreviewStartFailed.
                            mCamera.setPreviewCallback(null);
                            mCamera.stopPreview();
                            mCamera.setPreviewTexture(null);
                            mCamera.setPreviewTexture(surfaceTexture);
                            mCamera.startPreview();
                        } catch (Throwable t) {
                            YCLog.error(TAG, "Camera start failed, statusListener:" + mStatusListener);
                            if (mStatusListener != null) {
                                mStatusListener.onPreviewStartFailed();
                            }
                            YCLog.error(this, t.getMessage());
                        }
                    }
                }
            }
        });
    }




    // Ignored unless GPU rendering is on; with no renderer yet, the filter is dropped rather than
    // stored.
    public void setGPUImageFilter(GPUImageFilter filter) {
        if (!mGpuImageRender)
            return;
        synchronized (mGpuRenderSwitchLock) {
            if (offRender != null) {
                offRender.setParam(filter, 0);
            }
        }
    }

    public void setStatusListener(HYCameraStatusListener listener) {
        YCLog.info(TAG, "Camera statusListener update to:"+listener);
        mStatusListener = listener;
    }


    // Returns true whenever the camera is open and supports torch, even if setParameters threw;
    // mTorchOn changes only when it succeeded.
    public boolean setTorch(boolean isOn) {
        YCLog.info(TAG, "setTorch can:"+mCanTorch+" cam:"+mCamera+" torch:"+isOn);
        if (mCanTorch && mCamera != null) {
            try {
                Camera.Parameters params = mCamera.getParameters();
                params.setFlashMode(isOn ? "torch" : "off");
                mCamera.setParameters(params);
                mTorchOn = isOn;
            } catch (Throwable t) {
                YCLog.error(this, t.getMessage());
            }
            return true;
        } else {
            return false;
        }
    }

    // Out-of-range values are left to Camera.Parameters; any failure is only logged.
    public void setZoom(int zoom) {
        if (mCamera == null)
            return;
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setZoom(zoom);
            mCamera.setParameters(parameters);
        } catch (Throwable t) {
            YCLog.error(this, t);
        }
    }

    // Sets the encoding flag first, so PreviewPushTask starts queuing even if no camera or config
    // exists yet. The preview info pushes and the listener call happen only when both exist.
    public void startVideoEncoder() {
        YCLog.info(TAG, "startVideoEncoder");
        mIsEncoderStarted = true;
        if (mCamera == null)
            return;
        if (mVideoConfig == null)
            return;
        // Uses the config sizes, which are the portrait-swapped ones when the frame rotation is 90
        // or 270.
        PushCameraPreviewInfo(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight, mFrameRate);
        PushHardwareEncoderVideoInfo(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mFrameRate, mBitRate);
        mCallerThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mStatusListener != null) {
                    mStatusListener.onVideoRecordStarted();
                }
            }
        });
    }

    // Only a started encoder produces onVideoRecordStopped, so repeated stops notify once.
    public void stopVideoEncoder() {
        YCLog.info(TAG, "stopVideoEncoder");
        if (mIsEncoderStarted) {
            mIsEncoderStarted = false;
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mStatusListener != null) {
                        mStatusListener.onVideoRecordStopped();
                    }
                }
            });
        }
    }


    // SurfaceView counterpart of onSurfaceTextureSizeChanged, with the same size forwarding and
    // rescaling.
    public void surfaceChanged(
            final SurfaceHolder holder, int format, int width, int height) {
        YCLog.info(TAG, "surfaceChanged holder:"+holder+" format:"+format+" w:"+width+" h:"+height);
        mPreview.setSurfaceSize(width, height);
        if(mPureHardEncodeWay != null){
            mPureHardEncodeWay.OnPreviewSizeChanged(width,height,mPreview.getScaleMode());
        }
        if(offRender != null){
            offRender.OnPreviewSizeChanged(width,height,mPreview.getScaleMode());
        }
        mSurfaceWidth = width;
        mSurfaceHeight = height;
        mPreview.adjustScale();
    }


    // Starts the SurfaceView session, which startCamera selects when GPU rendering or hardware
    // encoding is on. The steps match onSurfaceTextureAvailable, but the Surface of the holder is
    // used.
    public void surfaceCreated(final SurfaceHolder holder) {
        YCLog.info(TAG, "surfaceCreated holder:" + holder);

        try {
            setRotateAngle();
            sqframe = new LinkedBlockingQueue<VideoRawFrame>();
            veRun = new VideoEncodeRun(sqframe, mRotateAngle);
            Thread th = new Thread(veRun);

            // Placeholder surface size until surfaceChanged reports the real one.
            mSurfaceWidth = 180;
            mSurfaceHeight = 320;
            //如果不是美颜也不支持外界的滤镜,直接setPreviewDisplay(holder);
            if (!mGpuImageRender) {

                mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mVideoConfig.mPreviewWidth,
                        mVideoConfig.mPreviewHeight);
                // PureHardEncodeWay is constructed with the holder's Surface and the placeholder
                // size.
                if(mUseHardwareEncode){
                    // 用系统编码器来做
                    mPureHardEncodeWay = new PureHardEncodeWay(holder.getSurface(), mSurfaceWidth, mSurfaceHeight, this,
                            mVideoConfig, mEncodeRotation);
                }else {
                    synchronized (mCameraReleasLock) {
                        if (mCamera != null) {
                            // Camera draws straight into the SurfaceHolder; one NV21 buffer starts
                            // the callback rotation.
                            mCamera.setPreviewDisplay(holder);
                            mCamera.startPreview();
                            mCamera.setPreviewCallbackWithBuffer(CameraClient.this);
                            mCamera.addCallbackBuffer(new byte[(mPreviewHeight * mPreviewWidth
                                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21)) / 8]);
                        }
                    }
                }
            } else {

                synchronized (mGpuRenderSwitchLock){
                    if (offRender == null && mCamera != null) {
                        offRender = new DoublescreenRender(
                                mCallerThreadHandler, CameraClient.this, mDegrees, CameraClient.this, mVideoConfig,
                                mUseHardwareEncode, mEncodeRotation);
                        offRender.setPrevPicSize(mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        // Unlike the TextureView path, the output rotation passed here is 0 and
                        // the sizes come from mVideoConfig.
                        offRender.setOutPicParam(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight,
                                mCameraType == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT,
                                0);
                        mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        offRender.handleSurfaceAvailable(holder.getSurface(), mSurfaceWidth, mSurfaceHeight);
                    }
                }
            }

            //摄像头摄像时间间隔
            mTim = new Timer();
            mPreviewPushTask = new PreviewPushTask();
            // Same frame interval as the texture path: 1000 / mFrameRate milliseconds, truncated.
            mTim.schedule(mPreviewPushTask, 0, (long) ((1.0 * 1000) / mFrameRate));
            th.start();
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    YCLog.info(TAG, "Camera preview start success, statusListener:" + mStatusListener);
                    if (mStatusListener != null) {
                        mStatusListener.onPreviewStartSuccess();
                    }
                }
            });
        } catch (final Exception e) {
            YCLog.error(this, e.getMessage());
            mCallerThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    YCLog.info(TAG, "Camera preview start failed, statusListener:"+mStatusListener);
                    if (mStatusListener != null) {
                        mStatusListener.onPreviewStartFailed();
                    }
                }
            });
        }

    }


    // Losing the display surface stops the entire camera session.
    public void surfaceDestroyed(SurfaceHolder holder) {
        YCLog.info(TAG, "surfaceDestroyed holder:"+holder);
        doStopCamera();
    }


    // A full stop and restart, because startCamera picks the preview type and path from
    // mGpuImageRender.
    public void switchRender(boolean enable) {

        if (mGpuImageRender == enable)
            return;
        mGpuImageRender = enable;
        doStopCamera();
        doStartCamera();
    }


    // Switches the render path in place on the stored SurfaceTexture without reopening the camera.
    // It stops the push timer and encode thread, swaps the path, then always starts a fresh queue,
    // encode thread and timer at the end.
    public void switchRender2(boolean enable) {

        //如果是美颜,就换成gpuimage的处理方式,如果是gpuimge,就换成美颜的处理方式
        if (mGpuImageRender == enable)
            return;
        mGpuImageRender = enable;
        mGpuImageRender = enable;
        // Enabling: preview stops and the camera is detached from the texture so the renderer can
        // take it over.
        if (enable) {

            synchronized (mCameraReleasLock){
                //美颜切换到gpuimge, 需要保证编码视频大小不变,切换预览大小而已,
                if (mCamera == null) {
                    return;
                }
                // If there is no camera, the enable branch returns before this point, and no new
                // encode thread or timer is started.
                mCamera.stopPreview();
                try {
                    mCamera.setPreviewTexture(null);
                } catch (IOException e) {
                    YCLog.error(this, e.getMessage());
                }
                mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                mPreview.adjustScale();

                //取消发送线程
                if (mCamera != null) {
                    // The existing mCamera check is always true here, since the method returned
                    // earlier when mCamera was null.
                    if (mTim != null) {
                        mTim.cancel();
                        mPreviewPushTask.cancel();
                        mTim = null;
                    }
                    //取消接收线程
                    if (veRun != null) {
                        veRun.pushExitMsg();
                    }
                }
                // A renderer is created only when a TextureView SurfaceTexture was stored, which
                // only onSurfaceTextureAvailable does.
                synchronized (mGpuRenderSwitchLock){
                    // 初始化gpuimage
                    if (offRender == null && mTextureviewSurfaceTexture != null) {
                        offRender = new DoublescreenRender(
                                mCallerThreadHandler, CameraClient.this, mDegrees, CameraClient.this, mVideoConfig,
                                mUseHardwareEncode, mEncodeRotation);
                        offRender.setPrevPicSize(mPreviewWidth, mPreviewHeight);
                        offRender.setOutPicParam(mVidEncoderWidth, mVidEncoderHeight,
                                mCameraType == android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT,
                                mRotation);
                        offRender.handleSurfaceTextureAvailable(mTextureviewSurfaceTexture, mSurfaceWidth, mSurfaceHeight);
                    }
                }
            }
        } else {
            // Disabling: the timer and thread stop first, then the renderer is released, then the
            // camera is detached before the new path is attached.
            synchronized (mCameraReleasLock) {
                if (mCamera != null) {

                    // 取消发送线程
                    if (mTim != null) {
                        mTim.cancel();
                        mPreviewPushTask.cancel();
                        mTim = null;
                    }
                    // 取消接收线程
                    if (veRun != null) {
                        veRun.pushExitMsg();
                    }

                    // gpuimge切换到美颜, 需要保证编码视频大小不变,切换预览大小而已
                    synchronized (mGpuRenderSwitchLock) {
                        // Released under its lock so a running PreviewPushTask sees null and
                        // returns its pooled buffer.
                        if (offRender != null) {
                            offRender.release();
                            offRender = null;
                        }
                    }

                    mCamera.stopPreview();
                    try {
                        mCamera.setPreviewTexture(null);
                    } catch (IOException e) {
                        YCLog.error(this, e.getMessage());
                    }
                    // With hardware encoding, a new PureHardEncodeWay takes over the stored
                    // SurfaceTexture; otherwise the camera previews into it directly with the NV21
                    // callback rotation.
                    if (mUseHardwareEncode) {
                        if(mPureHardEncodeWay != null){
                            mPureHardEncodeWay.release();
                            mPureHardEncodeWay = null;
                        }
                        mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        mPureHardEncodeWay = new PureHardEncodeWay(mTextureviewSurfaceTexture, mSurfaceWidth, mSurfaceHeight, CameraClient.this, mVideoConfig, mEncodeRotation);
                    } else {
                        mPreview.setPicSize(mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, mVideoConfig.mPreviewWidth, mVideoConfig.mPreviewHeight);
                        mPreview.adjustScale();
                        // Errors starting the direct preview are only logged; the timer and thread
                        // below are started anyway.
                        try {
                            //启动摄像头摄像,
                            mCamera.setPreviewTexture(mTextureviewSurfaceTexture);
                            mCamera.startPreview();
                            mCamera.setPreviewCallbackWithBuffer(CameraClient.this);
                            mCamera.addCallbackBuffer(new byte[(mPreviewHeight * mPreviewWidth
                                    * ImageFormat.getBitsPerPixel(ImageFormat.NV21)) / 8]);
                        } catch (Exception ex) {
                            YCLog.error(this, ex.getMessage());
                        }
                    }
                }
            }
        }

        // 添加切换后的发送循环
        sqframe = new LinkedBlockingQueue<VideoRawFrame>();
        // mRotateAngle is reused as is; setRotateAngle is not called again here.
        veRun = new VideoEncodeRun(sqframe, mRotateAngle);
        Thread th = new Thread(veRun);
        // 摄像头摄像时间间隔
        mTim = new Timer();
        mPreviewPushTask = new PreviewPushTask();
        // Timer period is 1000 / mFrameRate milliseconds, as in the surface callbacks.
        mTim.schedule(mPreviewPushTask, 0, (long) ((1.0 * 1000) / mFrameRate));
        th.start();
    }

    // Tracks a separate flag from mGpuImageRender. Turning it off replaces the renderer's filter
    // with a new base GPUImageFilter, and turning it on changes only the flag.
    public void switchRender3(boolean enable) {
        if (mGpuImageRender2 == enable)
            return;
        mGpuImageRender2 = enable;
        mGpuImageRender2 = enable;
        if (!enable) {
            if (offRender != null) {
                offRender.setParam(new GPUImageFilter(), 0);
            }
        }
    }

    // Consumer thread body: takes queued frames, pushes each to native PushData, and returns
    // pool-sized buffers to framePool.
    class VideoEncodeRun implements Runnable {
        LinkedBlockingQueue<VideoRawFrame> qframe;
        /**
         * Written by the stopping thread and read by this thread after each take; the queued
         * sentinel is what reliably wakes the blocked take.
         */
        boolean isExit = false;
        int rotateAngle = 0;

        public VideoEncodeRun(LinkedBlockingQueue<VideoRawFrame> qfm, int rotatedFlag) {
            qframe = qfm;
            rotateAngle =rotatedFlag;
        }

        /**
         * The sentinel goes at the tail, so frames queued earlier are still taken first. Once
         * isExit is set, the first frame taken ends the loop and the rest are dropped.
         */
        public void pushExitMsg() {
            isExit = true;
            VideoRawFrame frame = new VideoRawFrame();
            frame.data = null;
            try {
                qframe.put(frame);
            } catch (Throwable ex) {
                YCLog.error(CameraClient.this, ex);
            }
        }

        public void run() {
            while (true) {
                try {
                    //不循环,这个线程就退出了，不会一直接收数据,安全退出
                    VideoRawFrame frame = qframe.take();
                    // Either the exit flag or a null-data sentinel ends the thread; frames taken
                    // after the flag is set are not pushed.
                    if (isExit || frame.data == null )
                        break;

                    int result = 0;
                    // GPU frames are already processed at the encode size, so they are pushed with
                    // rotation 0 and pushInternalData true. Direct frames go with the preview size
                    // and this thread's rotate angle.
                    if (mGpuImageRender) {
                        result = PushData(mCameraCtx, frame.data,
                                (mVideoConfig.mEncodeWidth * mVideoConfig.mEncodeHeight * 3) / 2,
                                frame.pts,
                                mVideoConfig.mEncodeWidth, mVideoConfig.mEncodeHeight, 0, true);
                    } else {
                        // Both branches compute len as encode width × height × 3 / 2, the NV21
                        // size of an encode-size frame, for example 480 × 640 × 3 / 2 = 460800.
                        result = PushData(mCameraCtx, frame.data,
                                (mVideoConfig.mEncodeWidth * mVideoConfig.mEncodeHeight * 3) / 2,
                                frame.pts,
                                mPreviewWidth, mPreviewHeight, rotateAngle, false);
                    }
                    if (result != 0) {
                        YCLog.error(TAG, "Push video data failed!");
                    }
                    // Only arrays matching the current pool buffer size are returned, so a buffer
                    // from a pool replaced by a new session is dropped rather than mixed in.
                    int bsize = framePool.getBufSize();
                    if(bsize == frame.data.length)
                        framePool.ReturnByteArray(frame.data);

                } catch (Throwable t) {
                    // Errors are logged and the loop continues with the next frame.
                    YCLog.error(TAG, t);
                }
            }
        }
    };

    // Runs on the Timer thread once per frame interval: it either triggers a hardware encode or
    // copies one frame into a pooled buffer for VideoEncodeRun.
    class PreviewPushTask extends TimerTask {

        /**
         * pts of the last direct-path frame queued, so the same preview frame is not queued twice.
         */
        long prevPts = 0;

        public void run() {
            // Nothing is produced until startVideoEncoder has set the flag.
            if (!mIsEncoderStarted)
                return;
            // With hardware encoding, the hardware encoder is preferred and the renderer is used
            // otherwise; no raw frame is queued.
            if(mUseHardwareEncode){
                if(mPureHardEncodeWay != null){
                    mPureHardEncodeWay.encodeFrame();
                }else if (offRender != null){
                    offRender.encodeFrame();
                }
            }else{
                byte[] data = mPreviewBuf;
                // The GPU path always tries to read a frame. The direct path needs a frame newer
                // than the last one queued; this unlocked check is repeated under the lock below.
                if ( mGpuImageRender || ((data != null) && (prevPts != mPreviewTs))) {
                    VideoRawFrame frame = new VideoRawFrame();
                    // A null result means all five buffers are in use, so this tick is skipped.
                    byte[] pdata = framePool.BorrowByteArray();
                    if(pdata == null){
                        YCLog.error(TAG, "Can't BorrowByteArray");
                        return;
                    }

                    // Direct path: the copy happens under mBufPushLock so onPreviewFrame cannot
                    // swap the buffer mid-copy, and pts is the frame's arrival tick.
                    if(!mGpuImageRender) {
                        synchronized (mBufPushLock) {
                            data = mPreviewBuf;
                            prevPts = mPreviewTs;
                            frame.pts =  mPreviewTs;
                            if(data != null) {
                                // A copy happens only when the pooled buffer and the preview frame
                                // have the same length; otherwise the tick ends.
                                if(pdata.length == data.length)
                                    System.arraycopy(data, 0, pdata, 0, data.length);
                                else
                                    return;
                            }else
                                return;
                        }
                    }else{
                        // GPU path: the renderer fills the buffer; the pts is the tick when the
                        // frame is read, stored in mPreviewTs as well.
                        synchronized (mGpuRenderSwitchLock){
                            if(offRender == null){
                                framePool.ReturnByteArray(pdata);
                                return;
                            }
                            mPreviewTs = ChannelSession.getTickCountLong();
                            // If the renderer has no frame yet, the buffer goes back to the pool
                            // so the pool does not shrink.
                            if(!offRender.getPreviewData(pdata)){
                                framePool.ReturnByteArray(pdata);
                                return;
                            }
                            frame.pts =  mPreviewTs;
                        }
                    }

                    frame.data = pdata;
                    try {
                        // The queue is unbounded, so put does not block; on an exception the
                        // buffer is returned to the pool.
                        sqframe.put(frame);
                    } catch (Throwable ex) {
                        YCLog.error(CameraClient.this, ex);
                        framePool.ReturnByteArray(pdata);
                    }
                }
            }
        }
    }

    // Native computation of the output size from the preview size and requested size;
    // startCamera's open methods store its result as the encoder size.
    public static native CameraClient.Size CalcFitSize(int inw, int inh, int outw, int outh);
    // Creates the native context and returns its handle, which is used as mCameraCtx for all later
    // native calls.
    private native long Initialize(int cpuCount);
    public void NotifyCameraFps(float fps) {
    }
    // Called by startVideoEncoder with the configured preview size and frame rate.
    public void PushCameraPreviewInfo(int width, int height, float fps) {
    }
    public void PushHardwareEncoderVideoInfo(int width, int height, float fps, float bitrate) {
    }
    // Sends one encoded buffer slice to the native context: mime_header 1 marks codec header data,
    // and exter carries extra format bytes or null.
    private native int PushEncodedData(long ctx, ByteBuffer buffer, int start, int buffer_size, long pts, long dts, int mime_header, int key_frame, byte[] exter);
    // Sends one raw NV21 frame with its timestamp, dimensions and rotation; a nonzero return is
    // logged by VideoEncodeRun as a failed push.
    private native int PushData(long cameraCtx, byte[] buffer, int len, long timeStamp,
                                int width, int height, int rotateAngle,
                                boolean pushInternalData);
    // Frees the native context; release is its only caller in this class.
    private native int Uninitialize(long ctx);

    // Width/height pair returned by CalcFitSize.
    public static class Size{
        public int width;
        public int height;
        public Size(int w,int h) {width = w;height = h;}
    }
}
