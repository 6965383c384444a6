/*
 * Sets up a Flutter bridge from a process-wide singleton. init stores the Application and config,
 * then starts routing, loads the native library, starts the channel manager and finally starts MTP
 * with handlers taken from the config. openFlutterPage works only once init has stored both
 * values, and then hands the page to the router.
 */
package com.synolix.androidBridge;

import android.app.Application;
import android.util.Log;

import com.synolix.androidBridge.channel.manager.HyChannelManager;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.androidBridge.mtp.MTPChannel;
import com.synolix.androidBridge.router.HyFlutterRoute;

import java.util.Map;

public class HyFlutter {

    private volatile static HyFlutter mInstance;

    private Application mApplication;

    private HyFlutterConfig mConfig;

    public HyFlutterConfig getConfig() {
        return mConfig;
    }

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
     */
    public static HyFlutter instance(){
        if(mInstance == null){
            synchronized(HyFlutter.class){
                if(mInstance == null) {
                    mInstance = new HyFlutter();
                }
            }
        }
        return mInstance;
    }

    public HyFlutter(){

    }

    // 初始化HyFlutter
    public void init(Application application,HyFlutterConfig config){
        // Both fields are stored before the init steps run, because each step reads them.
        mApplication = application;
        mConfig = config;
        Log.e("lico-flutter-sdk","cur hyflutter : " + this.toString());
        Log.e("lico-flutter-sdk","config in hyflutter null : " + (mConfig == null));
        initFlutterRouter();
        initChannel();
        initMTP();
    }

    // 开启flutter页面
    public void openFlutterPage(String pageName,Map<String,Object> params) throws Exception {
        // A missing field means init was never called or was given null.
        if(mApplication == null || mConfig == null){
            throw new Exception("HyFlutter Not Init");
        }
        HyFlutterRoute.openFlutterPage(pageName,params);
    }


    // 初始化路由
    private void initFlutterRouter(){
        HyFlutterRoute.init(mApplication);
    }

    // 初始化Channel
    private void initChannel(){
        // 初始化ffi
        initFFiChannel();
        // 初始化Channel
        initChannelManager();
    }

    // 初始化MTP能力
    private void initMTP(){
        // A null config fails here with NullPointerException, after routing and channels are
        // already set up.
        MTPChannel.init(mApplication,mConfig.getIMTPHandler(),mConfig.getMTPBuilder());
    }

    // 初始化通信能力
    private void initChannelManager(){
        HyChannelManager.instance().init();
    }

    // 初始化FFi
    private void initFFiChannel(){
        // Android maps this name to libhy_ffi.so in the app's native libraries.
        System.loadLibrary("hy_ffi");
    }


}
