/*
 * Turns dynamic-config parameters whose keys start with "monitor." into a JSON object grouped by
 * module, then hands it to the Monitor. The constructor registers as a listener and builds once
 * from the parameters already held. requestConfig starts a fresh query, and the first
 * onParamsConfigResult rebuilds the JSON and forwards it. After the prefix, keys have the form
 * module_setting, so buildSreConfig sorts them and nests each setting under its module's
 * sub-object.
 */
package com.duowan.monitor.core;

import android.text.TextUtils;

import com.duowan.monitor.utility.Utils;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.dynamicconfig.DynamicConfigManager;
import com.dallevex.mtp.dynamicconfig.api.IDataConfigListener;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拉取监控平台配置
 */
public class SreConfigLoader implements IDataConfigListener {

    private static final String tag = "SreConfigLoader";

    private Monitor monitor;

    /**
     * Set after the first parameter result; every later result is ignored.
     */
    private boolean hasResult = false;

    /**
     * Accumulates across builds and is never cleared, so a key that is missing from a newer map
     * keeps its earlier value.
     */
    private Map<String, String> monitorParams = new HashMap<>();
    private Map<String, String> paramsConfig;
    private JSONObject configJson;

    private String configId;

    public SreConfigLoader(Monitor monitor, String configId) {
        MTPApi.LOGGER.info(tag,"SreConfigLoader init");
        this.monitor = monitor;
        this.configId=configId;
        DynamicConfigManager.getInstance(configId).registerListener(this);
        //取出动态配置参数
        paramsConfig = DynamicConfigManager.getInstance(configId).getParamsConfig().getMap();
        buildSreConfig();
    }

    /**
     * 构造子json，key为每个监控，value为各个参数
     * @param key
     * @param value
     * @param subObj
     */
    private void putConfigValue(String key, String value, JSONObject subObj) {
        try {
            // Values are typed by their content. "1" and "0" become true and false, other values
            // that Utils.isNumeric accepts become a Long, and anything else stays a string, so "1"
            // gives true, not 1. Empty keys or values are skipped.
            if (TextUtils.isEmpty(value) || TextUtils.isEmpty(key)) {
                MTPApi.LOGGER.error(tag, "key or value is empty");
                return;
            }
            if (value.equals("1")) {
                subObj.put(key, true);
            } else if (value.equals("0")) {
                subObj.put(key, false);
            } else if (Utils.isNumeric(value)) {
                subObj.put(key, Long.parseLong(value));
            } else {
                subObj.put(key, value);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(tag, "buildSubObj exception: " + e.getMessage());
        }
    }

    /**
     * 取出dataConfig 相关 monitor 的配置参数
     */
    private Map<String, String> collectMonitorParams() {
        //这里的paramsConfig有可能为null，此时直接从DynamicConfigManager获取
        if(paramsConfig==null) {
            paramsConfig=DynamicConfigManager.getInstance(configId).getParamsConfig().getMap();
        }
        Set<Map.Entry<String, String>> dataConfigEntries = paramsConfig.entrySet();
        for (Map.Entry<String, String> entry : dataConfigEntries) {
            if (entry == null) {
                continue;
            }
            // Strips everything up to the first dot, so "monitor.net_rate" is stored as
            // "net_rate".
            if (entry.getKey().startsWith("monitor.")) {
                //去掉monitor.
                monitorParams.put(entry.getKey().substring(entry.getKey().indexOf(".") + 1), entry.getValue());
            }
        }
        return monitorParams;
    }

    private String getModuleName(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // The module is the text before the first underscore, so "net_rate" gives "net"; a key
        // without an underscore gives an empty module.
        int pos = key.indexOf("_");
        if (pos != -1) {
            return key.substring(0, pos);
        } else {
            return "";
        }
    }

    private String getConfigKey(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        // The setting name is the text after the first underscore, so "net_rate" gives "rate"; a
        // key without one gives an empty name, which putConfigValue then skips.
        int pos = key.indexOf("_");
        if (pos != -1) {
            return key.substring(pos + 1);
        } else {
            return "";
        }
    }

    /**
     * 构造出监控配置请求的整个json
     */
    public synchronized JSONObject buildSreConfig() {
        collectMonitorParams();
        // With no monitor parameters, null is returned and configJson keeps whatever an earlier
        // build stored.
        if (monitorParams == null || monitorParams.size() <= 0) {
            MTPApi.LOGGER.error(tag, "buildSreConfig null");
            return null;
        }
        //建立一个json，包含module下的sub json
        configJson = new JSONObject();
        JSONObject subJson = null;
        String preModule = "";
        ArrayList<String> keyList = new ArrayList<>(monitorParams.keySet());
        //put in order to catch the same module configs together
        Collections.sort(keyList);
        try {
            // Each module's sub-object is put into the root when the module changes, and again at
            // the last key. For example, sorted keys "a_x", "a_y" and "b_z" give
            // {"a":{"x":…,"y":…},"b":{"z":…}}.
            for (String key : keyList) {
                //第一次走这个分支，preModule赋值，设置subJson的第一个属性
                if (TextUtils.isEmpty(preModule)) {
                    preModule = getModuleName(key);
                    subJson = new JSONObject();
                    putConfigValue(getConfigKey(key), monitorParams.get(key), subJson);
                    // When the first key with a module is also the last key, the else branch never
                    // runs, so its sub-object is stored here.
                    if (!TextUtils.isEmpty(preModule) && keyList.get(keyList.size() - 1).equals(key)) {
                        configJson.put(preModule, subJson);
                    }
                }
                //之后走这个分支
                else {
                    String currModule = getModuleName(key);
                    if (!TextUtils.equals(preModule, currModule)) {
                        //put sub to root
                        //module名字为key，subJson也为一个JSONObject
                        configJson.put(preModule, subJson);
                        subJson = new JSONObject();
                        preModule = currModule;
                    }
                    putConfigValue(getConfigKey(key), monitorParams.get(key), subJson);
                    if (keyList.get(keyList.size() - 1).equals(key)) {
                        //put last module subjson to root
                        configJson.put(getModuleName(key), subJson);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            MTPApi.LOGGER.error(tag, "buildJson exception: " + e.getMessage());
        }
        MTPApi.LOGGER.info(tag, "config: " + configJson.toString());
        return configJson;
    }

    /**
     * get config json if built
     */
    public JSONObject getConfigJson() {
        return configJson;
    }

    /**
     * 请求动态配置
     */
    public void requestConfig() {
        if (!NS.isApiInit(NSLongLinkApi.class)) {
            MTPApi.LOGGER.error(tag, "getSreConfig NS NOT INIT");
            return;
        }
        // A new random request tag is set for each query; onParamsConfigResult does not compare
        // it.
        DynamicConfigManager.getInstance(configId).setRequestTag(UUID.randomUUID().toString());
        DynamicConfigManager.getInstance(configId).queryDynamicConfig();

    }

    @Override
    public void onParamsConfigResult(Map<String, String> paramsConfig, String requestTag) {
        if (hasResult) {
            MTPApi.LOGGER.info(tag, "has result is true");
            return;
        }
        // The JSON passed on is null if no build has found monitor keys, or an older build if this
        // result has none.
        this.paramsConfig=paramsConfig;
        buildSreConfig();
        monitor.onSreConfigResult(configJson);
        hasResult = true;
        MTPApi.LOGGER.info(tag, "onParamsConfigResult");
    }

    /**
     * Errors are ignored and hasResult stays false, so a later successful result is still applied.
     */
    @Override
    public void onDynamicConfigRequestError(String requestTag, String errMsg) {

    }

    @Override
    public void onExperimentResult(Map<String, String> experiments, String requestTag) {

    }
}
