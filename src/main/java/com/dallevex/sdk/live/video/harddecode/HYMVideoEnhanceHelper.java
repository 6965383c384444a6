/*
 * Decides whether AI image enhancement of decoded video frames may run for a stream, creates and
 * releases the NPU-backed enhancer object, and keeps per-stream runtime state that can switch
 * enhancement off. The static checks combine the API level, the ModelManager switch and HYSDK
 * per-game and per-bitrate queries into ENH_CHECK_* codes. createEnhanceInterface turns the HYSDK
 * support map and a chosen model name into an initialised HYMHuaweiNPUInterface or null, and
 * releaseEnhanceInterface frees it. HYMVideoEnhanceEntry recomputes support when the size or
 * bitrate changes, counts input frames per second, gates each tryRunEnhance call on frame rate and
 * processing cost, and reports its state as a JSON statistics request.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Build;

import com.dallevex.npu.HYMHuaweiNPUInterface;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;

import org.json.JSONObject;

public class HYMVideoEnhanceHelper {
    private static final String TAG = "HYMVideoEnhanceHelper";

    /**
     * These codes are stored in the entry's mErrorCode and sent as v_errorCode; listener error
     * callbacks receive separate numbers chosen at each call site.
     */
    public static final int ENH_CHECK_SUCC = 0;            //支持
    public static final int ENH_CHECK_LOW_SDK_VERSION = 1; //系统版本过低
    public static final int ENH_CHECK_LOAD_LIBS_FAIL = 2;  //加载库失败
    public static final int ENH_CHECK_SWITCH_OFF = 3;      //开关控制
    public static final int ENH_CHECK_GAME_MODEL_NO_MATCH = 4;
    public static final int ENH_CHECK_PARAM_ERROR = 5;
    public static final int ENH_CHECK_COST_TOO_MUCH = 6;   //已经超过5次超出时间阈值
    public static final int ENH_CHECK_FRAME_RATE_HIGH = 7;
    public static final int ENH_CHECK_ENHANCE_FAIL = 8;
    public static final int ENH_CHECK_LOAD_MODEL_FAIL = 9;
    public static final int ENH_CHECK_INT_SDK_FAIL = 10;

    static {
        //init log
        HYMHuaweiNPUInterface.setEnhanceLog(new HYMHuaweiNPUInterface.IEnhanceLog() {
            // Installed once when the class loads, so log output from HYMHuaweiNPUInterface goes
            // through YCLog before any enhancer is created.
            @Override
            public void info(String tag, String msg) {
                YCLog.info(tag, msg);
            }
        });
    }

    // check system support enhance or not
    private static int checkEnableEnhance(HYStreamInfo info) {
        // ENH_CHECK_SUCC requires three things: HYSDK enables enhancement for this game and
        // bitrate, "NPU" is in the framework list, and the native library is loaded. Any other
        // framework list counts as switched off. Only NumberFormatException is caught here; other
        // exceptions reach the caller.
        try {
            if (info == null) {
                YCLog.info(TAG, "checkEnableEnhance info is null");
                return ENH_CHECK_SWITCH_OFF;
            }
            if (!HYSDK.getInstance().queryAiImageEnhancementSupport(info.mGameId, info.mBitrate)) {
                YCLog.info(TAG, "checkEnableEnhance switch off gameId:" + info.mGameId +", bitrate:" + info.mBitrate);
                return ENH_CHECK_SWITCH_OFF;
            }
            if (HYSDK.getInstance().queryAiImageEnhancementSuportFrameworkList().contains("NPU")) {
                return HYMHuaweiNPUInterface.isLibLoaded() ? ENH_CHECK_SUCC : ENH_CHECK_LOAD_LIBS_FAIL;
            }
            return ENH_CHECK_SWITCH_OFF;
        } catch (NumberFormatException e) {
            YCLog.error(TAG, "checkEnableEnhance exception:" + e);
            return ENH_CHECK_PARAM_ERROR;
        }
    }

    // check system support enhance or not
    public static int checkSwitch() {
        // The API level check runs before ModelManager is touched.
        if (Build.VERSION.SDK_INT < 21) {
            return ENH_CHECK_LOW_SDK_VERSION;
        }
        // Any Throwable from ModelManager, errors included, is treated as switched off rather than
        // thrown.
        try {
            if (!ModelManager.getInstance().isEnable()) {
                YCLog.info(TAG, "checkSwitch not enable");
                return ENH_CHECK_SWITCH_OFF;
            }
            return ENH_CHECK_SUCC;
        } catch(Throwable e) {
            YCLog.error(TAG, "checkSwitch exception:" + e);
            return ENH_CHECK_SWITCH_OFF;
        }
    }

    // create enhance interface
    public static Object createEnhanceInterface(HYStreamInfo info, HYMediaPlayer.OnVideoEnhanceListener listener, HYMVideoEnhanceEntry videoEnhanceEntry) {
        Object interfaceObj = null;
        // code reported to the listener, 0 on success
        int errorCode = 1;
        // A null info makes the first query throw inside the try, which the catch turns into
        // listener code 1. A null map or a missing or false "NPU" entry gives listener code 6.
        try {
            HashMap<String, Boolean> map = HYSDK.getInstance().queryAiImageEnhancementSupportMap(info.mGameId, info.mBitrate);
            if (map == null) {
                videoEnhanceEntry.setErrorCode(ENH_CHECK_SWITCH_OFF);
                errorCode = 6;
            } else {
                AssetManager assetManager = null;
                Context context = HYMedia.getInstance().getAppContext();
                if (context != null) {
                    assetManager = context.getAssets();
                }

                // A missing "NPU" key is treated like false, and in that case the entry's error
                // code is left unchanged.
                Boolean isNPU = map.get("NPU");
                if (isNPU == null || !isNPU.booleanValue()) {
                    errorCode = 6;
                } else {
                    String modelsInfo = HYMHuaweiNPUInterface.getModelsInfo();
                    String selectModel = ModelManager.getInstance().getModelName(info.mGameId, info.mBitrate, modelsInfo);
                    // errorCode stays at 1 on this path, so the listener sees 1 while the entry
                    // holds ENH_CHECK_GAME_MODEL_NO_MATCH.
                    if (selectModel == null || selectModel.length() == 0) {
                        videoEnhanceEntry.setErrorCode(ENH_CHECK_GAME_MODEL_NO_MATCH);
                    } else {
                        HYMHuaweiNPUInterface hyInterface = new HYMHuaweiNPUInterface();
                        // Assigned before initModels so that the catch block can release the
                        // native context if initModels throws.
                        interfaceObj = hyInterface;
                        // assetManager is null when the app has no context yet; it is passed on as
                        // is.
                        boolean bRet = hyInterface.initModels(assetManager, selectModel);
                        if (!bRet) {
                            interfaceObj = null;
                            hyInterface.releaseContext();
                            errorCode = 2;
                            videoEnhanceEntry.setErrorCode(ENH_CHECK_INT_SDK_FAIL);
                        } else {
                            interfaceObj = hyInterface;
                            videoEnhanceEntry.setErrorCode(ENH_CHECK_SUCC);
                            errorCode = ENH_CHECK_SUCC;
                        }
                    }
                }
            }
        } catch(Throwable e) {
            // Releases a partly initialised enhancer so that a throw does not leave its native
            // context allocated.
            if (interfaceObj instanceof HYMHuaweiNPUInterface) {
                ((HYMHuaweiNPUInterface)interfaceObj).releaseContext();
                interfaceObj = null;
            }
            errorCode = 1;
            videoEnhanceEntry.setErrorCode(ENH_CHECK_LOAD_MODEL_FAIL);
            YCLog.info(TAG, "createEnhanceInterface craate npu fail:" + e);
        }
        // The listener hears only failures; success shows only as a non-null return and
        // ENH_CHECK_SUCC on the entry.
        if (errorCode != ENH_CHECK_SUCC && listener != null) {
            listener.onVideoEnhanceError(errorCode);
        }
        YCLog.info(TAG, "createEnhanceInterface ret:" + errorCode);
        return interfaceObj;
    }

    // release enhance interface
    public static void releaseEnhanceInterface(Object enhanceInterface) {
        // Null or any other object type is ignored, and failures inside releaseContext are logged
        // and swallowed.
        try {
            if (enhanceInterface instanceof HYMHuaweiNPUInterface) {
                ((HYMHuaweiNPUInterface)enhanceInterface).releaseContext();
            }
        } catch(Throwable e) {
            YCLog.info(TAG, "releaseEnhanceInterface error:" + e);
        }
    }

    /**
     * Per-stream enhancement state. Only clear and addInputFrame are synchronized; the other
     * methods read and write the fields without locking.
     */
    public static class HYMVideoEnhanceEntry {
        /**
         * Frames counted in the current window of about one second.
         */
        private int mFrameNum;
        /**
         * Frame count of the last completed window.
         */
        private int mFramesPerSec;
        /**
         * Consecutive windows above 30 frames; any window at or below 30 resets it to zero.
         */
        private int mFrameRateHighCount;
        /**
         * Consecutive enhance calls slower than 35 ms.
         */
        private int mCostTooMuchCount;
        private long mLastFrameTime;
        /**
         * -1 means brightness has not been sampled yet.
         */
        private int mScreenBrightness;
        private int mWidth;
        private int mHeight;
        private int mErrorCode;
        private int mGLVersion;
        private boolean mIsSupport;
        private boolean mEnhanceEnable;
        private boolean mIsHDR = false;

        /**
         * An mBitrate below zero marks that no stream info has arrived yet, and several methods
         * test for it.
         */
        private final HYStreamInfo mStreamInfo = new HYStreamInfo(-1L, -1, -1);
        HYMediaPlayer.OnVideoEnhanceListener mEnhanceListener;

        public HYMVideoEnhanceEntry() {
            mWidth = 0;
            mHeight = 0;
            // Defaults to 3 so support is not blocked until setGLVersion reports another version.
            mGLVersion = 3;
            // clear resets only the counters and the error code; size and GL version are kept.
            clear();
        }

        // clear info
        public synchronized void clear() {
            mFrameNum = 0;
            mFramesPerSec = 0;
            mFrameRateHighCount = 0;
            mCostTooMuchCount = 0;
            mScreenBrightness = -1;
            mErrorCode = 0;
            // Starts a new counting window at the time of the reset.
            mLastFrameTime = System.currentTimeMillis();
        }

        public synchronized void addInputFrame() {
            long curTime = System.currentTimeMillis();
            // A window closes when more than 1000 ms have passed or the clock moved backwards. For
            // example, if 40 frames were counted and the next frame arrives at 1001 ms,
            // mFramesPerSec becomes 40 and the high-rate count rises. That frame then counts as 1
            // in the new window.
            if (curTime < mLastFrameTime || mLastFrameTime + 1000 < curTime) {
                mFramesPerSec = mFrameNum;
                mFrameNum = 0;
                mLastFrameTime = curTime;
                if (mFramesPerSec > 30) {
                    mFrameRateHighCount++;
                    // Logs the first nine high-rate windows in a row, then every hundredth, to
                    // limit log volume.
                    if (mFrameRateHighCount < 10 || mFrameRateHighCount % 100 == 0) {
                        YCLog.info(TAG, "addInputFrame, info:" + mStreamInfo + ", index:" + mFrameRateHighCount + ", frames:" + mFramesPerSec);
                    }
                } else {
                    mFrameRateHighCount = 0;
                }
            }
            ++mFrameNum;
        }

        public void setGLVersion(int version) {
            mGLVersion = version;
        }

        public boolean getSupport() {
            return mIsSupport;
        }

        public void onVideSizeChange(int width, int height) {
            // This uses the stored mStreamInfo, not new data, so it reflects the last
            // updateStreamInfo call.
            boolean support = mGLVersion == 3 && checkSwitch() == ENH_CHECK_SUCC && checkEnableEnhance(mStreamInfo) == ENH_CHECK_SUCC;

            // The listener is told on any change, and always while no stream info has arrived.
            if (mStreamInfo.mBitrate < 0 || support != mIsSupport) {
                if (mEnhanceListener != null) {
                    mEnhanceListener.onVideoEnhanceSupport(support);
                }
            }
            YCLog.info(TAG, "onVideSizeChange glversion:" + mGLVersion
                    + ", stream info:" + mStreamInfo
                    + ", isSupport:" + mIsSupport
                    + ", isEnable:" + support
                    + ", from " + mWidth + "x" + mHeight + " to " + width + "x" + height);
            mIsSupport = support;
            mWidth = width;
            mHeight = height;
        }

        public void updateStreamInfo(HYStreamInfo info) {
            // Support is recomputed only before the first stream info or when the bitrate
            // changes, and it uses the new info, not mStreamInfo.
            if (mStreamInfo.mBitrate < 0 || info != null && mStreamInfo.mBitrate != info.mBitrate) {
                boolean support = mGLVersion == 3 && checkSwitch() == ENH_CHECK_SUCC && checkEnableEnhance(info) == ENH_CHECK_SUCC;
                if (support != mIsSupport) {
                    if (mEnhanceListener != null) {
                        mEnhanceListener.onVideoEnhanceSupport(support);
                    }
                }
                mIsSupport = support;
            }
            YCLog.info(TAG, "updateStreamInfo glversion:" + mGLVersion
                    + ", stream info:" + mStreamInfo
                    + ", isSupport:" + mIsSupport
                    + ", info:" + info);
            // The copy happens after the check and the log, so the log shows the previous stream
            // info.
            mStreamInfo.update(info);
        }

        public void setVideoEnhanceListener(HYMediaPlayer.OnVideoEnhanceListener listener) {
            mEnhanceListener = listener;
        }

        public void trySendStatistics(boolean isHDR) {
            int brightness = HYMedia.getInstance().getScreenBrightness();
            // Sends only when brightness or HDR state changed since the last send, reusing the
            // last enhance flag.
            if (mScreenBrightness == brightness && mIsHDR == isHDR) {
                return;
            }
            mIsHDR = isHDR;
            mScreenBrightness = brightness;
            sendStatistics(mEnhanceEnable);
        }

        public void sendStatistics(boolean enhance) {
            // Nothing is reported before stream info arrives.
            if (mStreamInfo.mBitrate < 0) {
                return;
            }
            mEnhanceEnable = enhance;
            boolean hdrSupport = HYMedia.getInstance().isHDRSupport();
            if (mScreenBrightness < 0) {
                mScreenBrightness = HYMedia.getInstance().getScreenBrightness();
            }
            try {
                JSONObject json = new JSONObject();
                // Three-level value: 2 means enhancing, 1 means supported but not running, 0 means
                // unsupported. v_hdr below uses the same scheme.
                json.put("v_enhance", enhance ? 2 : mIsSupport ? 1 : 0);
                json.put("v_switch", (checkEnableEnhance(mStreamInfo) == ENH_CHECK_SUCC));
                json.put("v_support", mIsSupport);
                json.put("v_frames", mFramesPerSec);
                json.put("v_glVersion", mGLVersion);
                json.put("v_brand", Build.BRAND);
                json.put("v_model", Build.MODEL);
                json.put("v_errorCode", mErrorCode);
                json.put("v_gameId", mStreamInfo.mGameId);
                json.put("v_platform", ModelManager.getInstance().getPlatform());
                json.put("v_hdr", mIsHDR ? 2 : hdrSupport ? 1 : 0);
                json.put("v_hdr_brightness", mScreenBrightness);

                // Falls back to Build.HARDWARE when /proc/cpuinfo has no hardware line or reading
                // it fails.
                String cpu_info = Build.HARDWARE;
                try {
                    FileReader fr = new FileReader("/proc/cpuinfo");
                    BufferedReader br = new BufferedReader(fr);
                    String line;
                    while ((line = br.readLine()) != null) {
                        // The line is lowercased and split once at a colon followed by whitespace.
                        // For example, "Hardware\t: Foo" gives "hardware\t" and "foo", and "foo"
                        // becomes cpu_info.
                        String[] arrays = line.toLowerCase().split(":\\s+", 2);
                        if (arrays.length >= 2 && arrays[0].startsWith("hardware")) {
                            cpu_info = arrays[1];
                            break;
                        }
                    }
                    br.close();
                } catch (Exception e) {
                    cpu_info = Build.HARDWARE;
                }

                YCMediaRequest.YCVideoEnhanceReport req = new YCMediaRequest.YCVideoEnhanceReport(mStreamInfo.mStreamId, "" + Build.VERSION.SDK_INT, cpu_info, json.toString());
                HYMedia.getInstance().requestMethod(req);
                YCLog.info(TAG, "sendStatistics api:" + Build.VERSION.SDK_INT + ", cpu:" + cpu_info + ", info:" + json + ", streamInfo" + mStreamInfo);
            } catch (Throwable e) {
                YCLog.error(TAG, "sendStatistics fail:" + e);
            }
        }

        public void setErrorCode(int errorCode) {
            mErrorCode = errorCode;
            YCLog.info(TAG, "setErrorCode, info:" + mStreamInfo
                    + ", errorCode:" + errorCode);
        }

        /**
         * Returns -1 without calling the enhancer in three cases: no interface, more than five
         * slow calls in a row, or more than three high-rate windows in a row. The high-rate guard
         * lifts once addInputFrame sees a window at or below 30 frames. The slow-call guard skips
         * the timing below, so only clear() lifts it.
         */
        public int tryRunEnhance(Object interfaceObj, byte[] data, int width, int height) {
            int ret = -1;
            if (interfaceObj == null) {
                return ret;
            }
            if (mCostTooMuchCount > 5) {
                YCLog.info(TAG, "enhanceVideo cost time too much");
                mErrorCode = ENH_CHECK_COST_TOO_MUCH;
                if (mEnhanceListener != null) {
                    mEnhanceListener.onVideoEnhanceError(ENH_CHECK_PARAM_ERROR);
                }
                return ret;
            }
            if (mFrameRateHighCount > 3) {
                YCLog.info(TAG, "enhanceVideo frame rate too hight, frames:" + mFramesPerSec
                    + ", stream:" + mStreamInfo);
                mErrorCode = ENH_CHECK_FRAME_RATE_HIGH;
                if (mEnhanceListener != null) {
                    mEnhanceListener.onVideoEnhanceError(ENH_CHECK_GAME_MODEL_NO_MATCH);
                }
                return ret;
            }
            long begin = System.currentTimeMillis();
            if (interfaceObj instanceof HYMHuaweiNPUInterface) {
                ret = ((HYMHuaweiNPUInterface)interfaceObj).enhanceFrame(data, width, height);
            }
            // A negative native result marks ENH_CHECK_ENHANCE_FAIL, but its time still counts
            // toward the slow-call limit.
            if (ret < 0) {
                YCLog.info(TAG, "enhanceVideo fail ret:" + ret);
                mErrorCode = ENH_CHECK_ENHANCE_FAIL;
                if (mEnhanceListener != null) {
                    mEnhanceListener.onVideoEnhanceError(3);
                }
            }
            // For example, six calls in a row at 40 ms each bring the count to 6, so the seventh
            // call returns -1 early. A single call at 35 ms or less resets the count to 0.
            long cost =  System.currentTimeMillis() - begin;
            if (cost > 35) {
                ++mCostTooMuchCount;
                YCLog.info(TAG, "enhanceVideo index:" + mCostTooMuchCount + ", cost:" + cost);
            } else {
                mCostTooMuchCount = 0;
            }
            return ret;
        }
    }
}
