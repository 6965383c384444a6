/*
 * Acts as the process-wide singleton in front of the HYMedia engine. init records the app id and
 * source, asks HYMedia to start, and on success registers a main-thread handler for its events.
 * The final init result arrives later as message 306, which sets state and tells the listener.
 * Messages 800, 1302 and 301 go to the same listener. Most other methods pass requests straight to
 * HYMedia, and unInit removes the handler before tearing HYMedia down.
 */
package com.dallevex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.AppIdConverter;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>
 *     HYSDK是全局实例，管理所有模块
 * </p>
 */
public final class HYSDK {

    //sdk状态，初始化过程或初始化后的状态
    public enum SDKState{
        Uninit,             //未初始化
        /**
         * Set by init before HYMedia starts and kept until message 306 arrives, so init returning
         * true still leaves this state.
         */
        Initing,            //正在初始化
        InitSuccess,        //初始化成功
        InitFailed          //初始化失败
    }
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile HYSDK sInstance = null;
    private static final String TAG = "HYSDK";
    /**
     * Stays 0 until init or changeAppIdTo runs; the string init treats a converted value of 0 as
     * failure.
     */
    private int mAppId = 0;
    private String mAppSrc;
    /**
     * Only the handler for message 306 sets InitSuccess; it and a refused init set InitFailed.
     * init sets Initing and unInit sets Uninit.
     */
    private SDKState state = SDKState.Uninit;
    /**
     * Null until setGlobalListener is called; each event case checks it, so events that arrive
     * before registration reach no listener.
     */
    private HYLiveGlobalListenerAdapter mSDKListener = null;

    /**
     * The outer check skips the lock once the instance exists; the inner check stops two racing
     * threads from building two instances.
     */
    public static HYSDK getInstance(){
        if(sInstance == null) {
            synchronized (HYSDK.class) {
                if (sInstance == null) {
                    sInstance = new HYSDK();
                }
            }
        }
        return sInstance;
    }

    /**
     * 动态更改SDK的appid和ua
     **/
    public void changeAppIdTo(int appId, String appUa) {
        YCLog.info(this, "ChangeAppid:"+appId+" appUa:"+appUa);
        // The local id changes at once, before HYMedia reports the outcome as message 1302.
        mAppId = appId;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCChangeAppIdTo(appId, appUa));
    }

    public int getAppId() {
        return mAppId;
    }

    public String getAppSrc() {
        return mAppSrc;
    }

    public boolean getCapacities(String capId, boolean safeDefaultValue) {
        // The constructor and setValue both start the answer at the default, 1 or 0. If
        // requestMethod leaves it untouched, the default comes back: true gives 1, which returns
        // true.
        YCMediaRequest.YCGetCapacities ycGetCapacities = new YCMediaRequest.YCGetCapacities(safeDefaultValue?1L:0L, capId);
        ycGetCapacities.setValue(safeDefaultValue?1L:0L);
        HYMedia.getInstance().requestMethod(ycGetCapacities);
        return ycGetCapacities.getValue()==1L;
    }

    /**
     * 获取server动态下发的配置值
     * */
    public String getDynamicConfig(String capId) {
        return HYMedia.getInstance().getSdkConfig(capId);
    }

    public SDKState getState(){
        return state;
    }

    /**
     * 初始化HYSDK，初始化中或已初始化成功时不再重复初始化。
     * @param context       用户传入的context
     * @param appId         appid
     * @param logPath       日志文件路径
     * @param clientInfo    SignalClientInfo类型
     * @param monitorReportInfo 监测服务信息
     * @return 初始化结果，成功：true， 失败：false
     */
    public boolean init(Context context, int appId, String logPath, HYConstant.SignalClientInfo clientInfo, HYConstant.MonitorReportInfo monitorReportInfo){

        // Only InitSuccess and Initing refuse the call; from Uninit or InitFailed a new init is
        // allowed.
        if(state == SDKState.InitSuccess || state == SDKState.Initing){
            YCLog.info(TAG, "HYSDK has been init or initing !!! SDKState="+state);
            return false;
        }
        state = SDKState.Initing;
        mAppId = appId;
        // clientInfo is dereferenced here and monitorReportInfo in the log line, so neither may be
        // null.
        mAppSrc = clientInfo.appSrc;

        String msg = "init HYSDK, sdk version: " + HYMedia.getSdkVersion() + " appId: " + mAppId + " " + ",logPath:" + logPath + ", " +
                clientInfo.toString() + ", " + monitorReportInfo.toString();
        YCLog.info(TAG, msg);

        // On failure the handler is never added, so no 306 or other event reaches the listener.
        if(!HYMedia.getInstance().init(context, logPath, mAppId, clientInfo, monitorReportInfo)){
            state = SDKState.InitFailed;
            return false;
        }
        // Added only after HYMedia init succeeds; a true return means start-up began, not that it
        // finished.
        HYMedia.getInstance().addMsgHandler(mMsgHandler);

        return true;
    }

    /**
     * ~zh-cn
     * 通过appId的字符串形式来初始化HYSDK，初始化中或已初始化成功时不再重复初始化。
     * @param context   用户传入的context
     * @param appIdStr  appid字符串
     * @param appSrc    appSrc
     * @param logPath   日志文件路径
     * @param clientInfo    SignalClientInfo类型
     * @param monitorReportInfo 监测服务信息
     * @return 初始化结果，成功：true， 失败：false
     */
    public boolean init(Context context, String appIdStr, String appSrc, String logPath, HYConstant.SignalClientInfo clientInfo, HYConstant.MonitorReportInfo monitorReportInfo){

        if(state == SDKState.InitSuccess || state == SDKState.Initing){
            YCLog.info(TAG, "HYSDK has been init or initing !!! SDKState="+state);
            return false;
        }
        state = SDKState.Initing;

        // The string id is converted first. A result of 0 fails before HYMedia is touched and
        // leaves mAppSrc at its previous value.
        mAppId = AppIdConverter.convert(appIdStr);
        if(mAppId==0){
            state = SDKState.InitFailed;
            return false;
        }
        mAppSrc = appSrc;

        String msg = "init HYSDK, sdk version: " + HYMedia.getSdkVersion() + " appId: " + mAppId + " " + ",logPath:" + logPath + ", " +
                clientInfo.toString() + ", " + monitorReportInfo.toString();
        YCLog.info(TAG, msg);

        if(!HYMedia.getInstance().init(context, logPath, mAppId, clientInfo, monitorReportInfo)){
            state = SDKState.InitFailed;
            return false;
        }
        HYMedia.getInstance().addMsgHandler(mMsgHandler);

        return true;
    }

    public void unInit(){

        // Only Uninit returns early; after InitFailed or while Initing, handler removal and
        // HYMedia unInit still run.
        if(state == SDKState.Uninit){
            YCLog.info(TAG, "HYSDK has not been init or uninited !!!");
            return;
        }
        state = SDKState.Uninit;

        YCLog.info(TAG, "uinit HYSDK!");
        HYMedia.getInstance().removeMsgHandler(mMsgHandler);
        HYMedia.getInstance().unInit();
    }

    public boolean onAppBackground(boolean enable) {
        YCLog.info(TAG, "onAppBackground: " + enable);
        // true moves to background and tears down the cell network, false brings it back; the
        // return value is that of the YCAppBackgroud request.
        if(enable) {
            HYMedia.getInstance().unInitCellNetwork();
        }else{
            HYMedia.getInstance().initCellNetwork();
        }
        return HYMedia.getInstance().requestMethod(new YCMediaRequest.YCAppBackgroud(enable));
    }

    //注册SDK事件监听
    public void setGlobalListener(HYLiveGlobalListenerAdapter listener){
        mSDKListener = listener;
    }

    /**
     * Signs the user in to the media service with the token the app server issued; the answer
     * arrives as message 800 through onLoginVerify.
     */
    public void setUserInfo(long uid, String token) {
        YCLog.info(TAG, "setUserInfo uid:" + uid);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLogin(uid, token));
    }

    public void setRealtimeCachePath(String path) {
        HYMedia.getInstance().setRealtimeCachePath(path);
    }

    /** HEVC decode support level for a bitrate: 0 none, 1 by a decoder of this device. */
    public int queryHevcSupport(int bitRate) {
        return HYMedia.getInstance().queryDecoderSupport(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265.getType());
    }

    /** HDR (HEVC) decode support level for a bitrate: 0 none, 1 by a decoder of this device. */
    public int queryHDRSupport(int bitRate) {
        return queryHevcSupport(bitRate);
    }

    //以当前appId下发单项全局配置
    public void setGlobalConfig(int key, int value) {
        YCLog.info(TAG, "setGlobalConfig key:" + key + " val:" + value);
        // Wraps the single pair in a one-entry map, so (5, 1) sends {5=1}, tagged with the current
        // mAppId.
        Map<Integer, Integer> configs = new HashMap<>();
        configs.put(key, value);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(getInstance().getAppId(), configs, true));
    }

    /**
     * Bound to the main looper, so each listener callback runs on the main thread. It is built
     * with the instance, before any init.
     */
    private Handler mMsgHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            // Codes other than 306, 800, 1302 and 301 fall through and are ignored.
            switch (msg.what){
                case 306:{   //sdk初始化结果事件
                    // Each case casts msg.obj to the payload type for its code; any other object
                    // there throws ClassCastException.
                    YCMessage.MediaSdkInitResult result = (YCMessage.MediaSdkInitResult)msg.obj;

                    if(mSDKListener != null){
                        mSDKListener.onSdkInitResult(result.succ);
                    }
                    // state is updated after the callback, so getState called inside
                    // onSdkInitResult still returns the previous value, usually Initing.
                    state = result.succ ? SDKState.InitSuccess : SDKState.InitFailed;
                }break;
                case 800:{   //签权事件
                    YCMessage.LoginVerifyRes resInfo = (YCMessage.LoginVerifyRes)msg.obj;
                    if(mSDKListener != null){
                        mSDKListener.onLoginVerify(resInfo.resCode);
                    }
                }break;
                case 1302: { //AppId变更事件
                    YCMessage.AppIdChanged params = (YCMessage.AppIdChanged)msg.obj;
                    if(mSDKListener != null){
                        mSDKListener.onAppIdChanged(params.appId, params.success);
                    }
                }break;
                case 301: { //媒体SDK就绪事件
                    YCMessage.MediaSdkReadyInfo info = (YCMessage.MediaSdkReadyInfo)msg.obj;
                    if(mSDKListener != null) {
                        mSDKListener.onMediaSdkReady(info.sid, info.subSid, info.state);
                    }
                } break;
            }
        }
    };
}
