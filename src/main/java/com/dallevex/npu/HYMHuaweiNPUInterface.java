/*
 * Drives a native NPU image-enhancement library through JNI. A static loader pulls in the shared
 * libraries; each instance creates a native context, initModels loads models into it, enhanceFrame
 * runs NV21 frames through it, and releaseContext frees it. A zero nativeContext and the inited
 * flag gate each step, so an out-of-order call returns false or -1 instead of reaching native
 * code. Log output from every instance goes through one static logger.
 */
package com.dallevex.npu;

import android.content.res.AssetManager;
import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 华为NPU图像增强SDK接口，用于加载huaweiNPU.so(SDK)，调用接口进行图像增强
 */
public class HYMHuaweiNPUInterface {

    /**
     * 0 means there is no native instance: the libraries are not loaded, create failed, or the
     * context was released.
     */
    private long nativeContext = 0;
    private boolean inited;
    /**
     * Shared by all instances. It stays false after a failed load, so the next isLibLoaded call
     * tries the whole load again.
     */
    private static final AtomicBoolean libLoaded = new AtomicBoolean(false);
    private static IEnhanceLog logger;

    private native long create();
    private native int enhance(long context,byte[] data, int len, int stride);
    private native int init(long context,AssetManager assetManager, String modelInfos);
    private native void release(long context);
    public HYMHuaweiNPUInterface() {
        try {
            // The first construction loads the libraries through isLibLoaded. If loading or create
            // fails, the context stays 0 and later calls never reach native code.
            if(isLibLoaded()) {
                nativeContext = create();
            }
        }catch (Throwable e){
            nativeContext = 0;
            logInfo("HYMHuaweiNPUInterface", "create fail:"+e + ", this:"+this);
        }
        logInfo("HYMHuaweiNPUInterface", "HYMHuaweiNPUInterface context:"+nativeContext +", this:"+this
                +", sdk version:1.1.0");
    }


    /**
     * 通过JNI调用native方法，初始化相应的模型实例
     */
    public boolean initModels(AssetManager assetManager, String modelsInfo){
        // Runs native init at most once per context. A non-zero result leaves inited false, so the
        // guard passes again and a later call can retry with the same context.
        if (nativeContext != 0 && !inited && assetManager != null && modelsInfo != null) {
            int result = init(nativeContext, assetManager, modelsInfo);
            inited = (result == 0);
            logInfo("HYMHuaweiNPUInterface", "init ret:" + result
                    + ", context:" + nativeContext);
        } else {
            logInfo("HYMHuaweiNPUInterface", "init: isInit:"
                    + inited + ", context:" + nativeContext);
        }

        return inited;
    }


    /**
     * 图像增强接口，图像数据以nv21格式的byte数组传入
     * @return native增强接口的返回值，未初始化或出错时返回-1
     */
    public int enhanceFrame(byte[] nv21Buffer, int width, int height) {
        int result = -1;
        try {
            if (inited) {
                // Any Throwable from native code is swallowed and -1 is returned. Otherwise the
                // native return value passes through unchanged.
                result = enhance(nativeContext, nv21Buffer, width, height);
            }
        } catch (Throwable e) {
            // 出错时返回-1
        }

        return result;
    }


    /**
     * Synchronized so that concurrent first calls do not run loadLibraries at the same time.
     */
    public static synchronized boolean isLibLoaded() {
        if (!libLoaded.get()) {
            loadLibraries();
        }
        return libLoaded.get();
    }

    private static void loadLibraries() {
        try {
            // The libraries load in this fixed order with huaweiNPU last. An error at any step
            // skips the rest and leaves libLoaded false.
            System.loadLibrary("ai_fmk_dnnacl");
            System.loadLibrary("cpucl");
            System.loadLibrary("hcl");
            System.loadLibrary("hiai");
            System.loadLibrary("hiai_aar_adapter");
            System.loadLibrary("hiai_binary_model_runtime");
            System.loadLibrary("hiai_hcl_model_runtime");
            System.loadLibrary("hiai_ir");
            System.loadLibrary("hiai_ir_build");
            System.loadLibrary("hiai_v1cl");
            System.loadLibrary("modelcrypto");
            System.loadLibrary("huaweiNPU");
            libLoaded.set(true);
            logInfo("HYMHuaweiNPUInterface", "loadLibrary succ, sdk version:1.1.0");
        }
        catch (Throwable e) {
            libLoaded.set(false);
            logInfo("HYMHuaweiNPUInterface", "loadLibrary fail:" + e
                    + ", sdk version:1.1.0");
        }
    }

    // sdk日志输出接口，未设置时使用android Log
    public interface IEnhanceLog{
        void info(String tag, String content);
    }
    private static void logInfo(String tag, String content) {
        if (logger != null) {
            logger.info(tag, content);
        } else {
            Log.i(tag, content);
        }
    }


    /**
     * A successful release sets the context to 0 and inited to false. After that, enhanceFrame
     * returns -1 and initModels refuses to run, so a new instance is needed to enhance again.
     */
    public void releaseContext(){
        logInfo("HYMHuaweiNPUInterface", "release this:" + this);
        try {
            if (nativeContext != 0) {
                release(nativeContext);
                nativeContext = 0;
                inited = false;
            }
        }catch (Throwable e){
            nativeContext = 0;
            logInfo("HYMHuaweiNPUInterface", "release fail:"+e);
            return;
        }
    }


    public static void setEnhanceLog(IEnhanceLog log){
        logger = log;
    }

    /**
     * If put throws, the error is logged and the partly filled object is still returned.
     */
    private static JSONObject packModelInfo(int gameId, int bitrate, int ratio, String modelName){
        JSONObject info = new JSONObject();
        try {
            info.put("gameId",gameId);
            info.put("bitrate",bitrate);
            info.put("ratio",ratio);
            info.put("modelName",modelName);
            info.put("framework","NPU");
        } catch (Throwable e) {
            logInfo("HYMHuaweiNPUInterface", "packInfo fail:"+e);
        }
        return info;
    }

    /**
     * Builds a JSON array of three fixed entries. For example, the first holds gameId 1, bitrate
     * 500, ratio 2, modelName "enhance_models/NPU_1_500_1.0.0.om" and framework "NPU".
     */
    public static String getModelsInfo(){
        JSONArray infos = new JSONArray();
        try {
            infos.put(packModelInfo(1,500,2,"enhance_models/NPU_1_500_1.0.0.om"));
            infos.put(packModelInfo(2336,500,2,"enhance_models/NPU_2336_500_1.0.0.om"));
            infos.put(packModelInfo(2793,500,2,"enhance_models/NPU_2793_500_1.0.0.om"));
        } catch (Throwable e) {
            logInfo("HYMHuaweiNPUInterface", "getModelsInfo fail:"+e
                    +", sdk version:1.1.0");
        }

        return infos.toString();
    }
}
