/*
 * Singleton that receives dynamic configuration callbacks and caches the latest parameter map for
 * lookups. register() adds this object as the manager's listener and queryConfig() asks the
 * manager for data; results come back through the three callbacks. A params result replaces the
 * cached map and calls onReady on each entry in readyListeners, while a request error calls
 * error() and leaves the map as it was. Experiment results go to the long-link service, and also
 * to the experiment manager when the monitor SDK reports its init done.
 */
package com.dallevex.feedback;

import com.synolix.ox.utils.Kits;
import com.dallevex.mobile.experiment.ExperimentManager;
import com.dallevex.mtp.crashreport.CrashReport;
import com.dallevex.mtp.dynamicconfig.DynamicConfigManager;
import com.dallevex.mtp.dynamicconfig.api.IDataConfigListener;
import com.dallevex.mtp.feedback.FeedbackManager;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 动态配置文件数据控制器
 */
public class DynamicConfig implements IDataConfigListener {

    private static DynamicConfig instance;

    /**
     * Looks up key in the latest params map, returning an empty string when Kits.NonEmpty.check
     * rejects the map or the key is absent; a key present with a null value yields null.
     */
    public String getString(String key){

        if (Kits.NonEmpty.check(configs) && configs.containsKey(key)){
            return configs.get(key);
        }
        return "";
    }

    /**
     * Starts as an empty map and is replaced, not merged, by each params result, so keys missing
     * from a newer result disappear.
     */
    private Map<String,String> configs  = new HashMap<>();

    public static synchronized DynamicConfig getInstance(){

        if (instance == null){
            synchronized (DynamicConfig.class){
                instance = new DynamicConfig();
            }
        }
        return instance;
    }

    private DynamicConfig(){

    }

    public void register(){
        DynamicConfigManager.getInstance().registerListener(this);
    }


    public void queryConfig(){
        DynamicConfigManager.getInstance().queryDynamicConfig();
    }

    public interface IDynamicConfigReadyListener{

        void onReady();

        void error();
    }

    private final List<IDynamicConfigReadyListener> readyListeners  = new ArrayList<>();

    @Override
    public void onDynamicConfigRequestError(String requestTag, String errMsg) {

        for (int i = 0; i < readyListeners.size(); i++) {
            readyListeners.get(i).error();
        }

        KLog.debug("Dynamic" , "onDynamicConfigRequestError");
    }

    @Override
    public void onExperimentResult(Map<String, String> map, String requestTag) {
        Kits.TimerPrint.logMap(map);


        //如果实验数据有变化，更新monitor
        if (Furion.isSDKInitDone(IApmMonitorWrapper.class)) {
            // The change listener is installed before updateParams so that a change caused by this
            // very update pushes the new experiment parameters into crash reports and feedback.
            ExperimentManager.getDefault().setChangeListener(result -> {
                CrashReport.addExtInfo(ExperimentManager.getDefault().getExperimentParams());
                FeedbackManager.getInstance().addExperimentData(ExperimentManager.getDefault().getExperimentParams());
            });
            ExperimentManager.getDefault().updateParams(map);
        }

        NS.get(NSLongLinkApi.class).updateExperimentConfig(map);

        KLog.debug("Dynamic" , "onExperimentResult");

    }

    @Override
    public void onParamsConfigResult(Map<String, String> map, String requestTag) {
        Kits.TimerPrint.logMap(map);
        // Keeps the caller's map by reference, without copying, and is assigned before listeners
        // are notified so their onReady handlers already read new values through getString.
        this.configs = map;

        for (int i = 0; i < readyListeners.size(); i++) {
            readyListeners.get(i).onReady();
        }


        KLog.debug("Dynamic" , "onParamsConfigResult");
    }
}
