package com.dallevex.mtp.dynamicconfig;

import android.os.Handler;
import android.os.Looper;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.dynamicconfig.api.AbsConditionCallback;
import com.dallevex.mtp.dynamicconfig.api.IDataConfigListener;
import com.dallevex.mtp.dynamicconfig.api.IDynamicConfigManager;
import com.dallevex.mtp.dynamicconfig.api.IExperimentConfig;
import com.dallevex.mtp.dynamicconfig.api.IParamsConfig;
import com.dallevex.mtp.dynamicconfig.api.InitCallback;
import com.dallevex.mtp.dynamicconfig.protocol.GetConfigReq;
import com.dallevex.mtp.dynamicconfig.protocol.GetConfigRsp;
import com.dallevex.mtp.dynamicconfig.wup.DynamicConfigWupUi;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

/**
 * Dynamic config of one config id (the default instance's id is the app id in {@link Warehouse}):
 * queries the server's params and experiments through NS, keeps the last answer, and answers
 * lookups from it, with the caller's default for a key the server has not sent. A pull notice on
 * the long link (uri 1120000) queries again; with polling on, each answer schedules the next
 * query after the poll interval.
 */
public class DynamicConfigManager implements IDynamicConfigManager {

    private static final String TAG = "DynamicConfigManager";
    private static final int URI_PULL_DYNAMIC_CONFIG = 1120000;
    private static final Map<String, DynamicConfigManager> INSTANCES = new HashMap<>();

    private final String configId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<IDataConfigListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, String> requestParams = new HashMap<>();
    private final Set<String> onceParams = new HashSet<>();
    private volatile IParamsConfig paramsConfig = new IParamsConfig(new HashMap<>());
    private volatile IExperimentConfig experimentConfig = new IExperimentConfig(new HashMap<>());
    private Executor listenerExecutor = handler::post;
    private AbsConditionCallback conditionCallback;
    private volatile String requestTag = "";
    private volatile long pollInterval = 10 * 60 * 1000L;
    private volatile boolean pollEnable;
    private volatile boolean closeNetWorkMonitor;
    private boolean inited;

    private DynamicConfigManager(String configId) {
        this.configId = configId;
    }

    public static DynamicConfigManager getInstance() {
        return getInstance("");
    }

    public static synchronized DynamicConfigManager getInstance(String configId) {
        DynamicConfigManager manager = INSTANCES.get(configId);
        if (manager == null) {
            manager = new DynamicConfigManager(configId);
            INSTANCES.put(configId, manager);
        }
        return manager;
    }

    @Override
    public void init(InitCallback callback) {
        synchronized (this) {
            if (!inited) {
                inited = true;
                NS.get(NSLongLinkApi.class).addPushListener(new NSLongLinkApi.PushListener() {
                    @Override
                    public void onLinkStateChange(int state) {
                        // 断网期间的拉取通知会丢失，连上后补拉一次
                        if (state == NSLongLinkApi.LINK_CONNECTED && !closeNetWorkMonitor) {
                            queryDynamicConfig();
                        }
                    }

                    @Override
                    public void onPush(NSLongLinkApi.HySignalMessage message) {
                        if (message.getIUri() == URI_PULL_DYNAMIC_CONFIG) {
                            queryDynamicConfig();
                        }
                    }
                });
            }
        }
        queryDynamicConfig();
        if (callback != null) {
            callback.onInitDone();
        }
    }

    @Override
    public boolean setPollInterval(long interval) {
        if (interval <= 0) {
            return false;
        }
        pollInterval = interval;
        return true;
    }

    @Override
    public boolean isPollEnable() {
        return pollEnable;
    }

    @Override
    public void setPollEnable(boolean enable) {
        pollEnable = enable;
        handler.removeCallbacks(pollTask);
        if (enable) {
            handler.postDelayed(pollTask, pollInterval);
        }
    }

    private final Runnable pollTask = this::queryDynamicConfig;

    @Override
    public void setListenerExecutor(Executor executor) {
        listenerExecutor = executor;
    }

    @Override
    public void registerListener(IDataConfigListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void unregisterListener(IDataConfigListener listener) {
        listeners.remove(listener);
    }

    @Override
    public IExperimentConfig getExperimentConfig() {
        return experimentConfig;
    }

    @Override
    public IParamsConfig getParamsConfig() {
        return paramsConfig;
    }

    @Override
    public int getInt(String key, int def) {
        try {
            String value = paramsConfig.getMap().get(key);
            return value == null ? def : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public String getString(String key, String def) {
        String value = paramsConfig.getMap().get(key);
        return value == null ? def : value;
    }

    @Override
    public boolean getBoolean(String key, boolean def) {
        String value = paramsConfig.getMap().get(key);
        if (value == null) {
            return def;
        }
        value = value.trim();
        return "1".equals(value) || "true".equalsIgnoreCase(value);
    }

    @Override
    public float getFloat(String key, float def) {
        try {
            String value = paramsConfig.getMap().get(key);
            return value == null ? def : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public long getLong(String key, long def) {
        try {
            String value = paramsConfig.getMap().get(key);
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    @Override
    public void queryDynamicConfig() {
        final String tag = requestTag;
        GetConfigReq req = new GetConfigReq();
        req.setLUid(Warehouse.INSTANCE.getUid());
        req.setSUA(Warehouse.INSTANCE.getUa());
        req.setSGuid(Warehouse.INSTANCE.getGuid());
        IUDBWrapper udb = Furion.getSDKService(IUDBWrapper.class);
        if (udb != null && udb.isLogin()) {
            req.setSToken(udb.getLoginToken());
            req.setITokenType(udb.getLoginTokenType());
        }
        Map<String, String> variables = new HashMap<>();
        AbsConditionCallback condition = conditionCallback;
        if (condition != null && condition.getCondition() != null) {
            variables.putAll(condition.getCondition());
        }
        synchronized (requestParams) {
            variables.putAll(requestParams);
            // 非重复参数只随这一次请求发出
            requestParams.keySet().removeAll(onceParams);
            onceParams.clear();
        }
        req.setMpVariable(variables);
        req.setSAppId(configId.isEmpty() ? Warehouse.INSTANCE.getAppId() : configId);
        NS.get(DynamicConfigWupUi.class).getConfig(req).enqueue(new NSCallback<GetConfigRsp>() {
            @Override
            public void onResponse(NSResponse<GetConfigRsp> response) {
                GetConfigRsp rsp = response.getData();
                if (rsp == null) {
                    onError(new NSException("empty response, code " + response.getCode()));
                    return;
                }
                final IParamsConfig params =
                        new IParamsConfig(rsp.mpParams != null ? rsp.mpParams : new HashMap<>());
                final IExperimentConfig experiments =
                        new IExperimentConfig(rsp.mpExperiment != null ? rsp.mpExperiment : new HashMap<>());
                paramsConfig = params;
                experimentConfig = experiments;
                for (final IDataConfigListener listener : listeners) {
                    listenerExecutor.execute(() -> {
                        listener.onParamsConfigResult(new HashMap<>(params.getMap()), tag);
                        listener.onExperimentResult(new HashMap<>(experiments.getMap()), tag);
                    });
                }
                schedulePoll();
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "query dynamic config failed: " + e.getMessage());
                final String message = String.valueOf(e.getMessage());
                for (final IDataConfigListener listener : listeners) {
                    listenerExecutor.execute(() -> listener.onDynamicConfigRequestError(tag, message));
                }
                schedulePoll();
            }

            @Override
            public void onCancelled() {
                schedulePoll();
            }
        });
    }

    private void schedulePoll() {
        if (pollEnable) {
            handler.removeCallbacks(pollTask);
            handler.postDelayed(pollTask, pollInterval);
        }
    }

    @Override
    public void setRequestParam(String key, String value) {
        setRequestParam(key, value, true);
    }

    @Override
    public void setRequestParam(String key, String value, boolean repeat) {
        synchronized (requestParams) {
            requestParams.put(key, value);
            if (repeat) {
                onceParams.remove(key);
            } else {
                onceParams.add(key);
            }
        }
    }

    @Override
    public String getRequestParam(String key) {
        synchronized (requestParams) {
            return requestParams.get(key);
        }
    }

    @Override
    public void setCloseNetWorkMonitor(boolean isClose) {
        closeNetWorkMonitor = isClose;
    }

    @Override
    public void setRequestTag(String tag) {
        requestTag = tag == null ? "" : tag;
    }

    @Override
    public String getRequestTag() {
        return requestTag;
    }

    @Override
    public void setConditionCalblack(AbsConditionCallback conditioncalback) {
        conditionCallback = conditioncalback;
    }
}
