/*
 * Owns the live script-facing modules of one web view and routes bridge traffic between them and
 * page script. The constructor creates the modules for the web view's busiType and gives each one
 * the web view. It indexes them three ways: by module name, by compatible function name for calls
 * without a module, and by compatible event id for subscriptions without a module. Emitter modules
 * also get a listener and are registered. invokeFunction, onEvent and offEvent look up the
 * matching JsModuleHolder. Results come back through onCallback and emitted events through
 * notifyChange, and both reach the page by evaluating KiwiJSBridge._handleMessageFromKiwi with a
 * JSON model.
 */
package com.dallevex.hybrid.webview.jssdk;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsEmitterModule;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.JsCallbackData;
import com.dallevex.hybrid.webview.jssdk.base.JsCallbackModel;
import com.dallevex.hybrid.webview.jssdk.base.JsModuleHolder;
import com.dallevex.hybrid.webview.jssdk.base.OnJsEventChange;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * js模块管理类
 */
public class JsSdkModuleManager implements JsCallbackHandler {
    /**
     * Maps module names to holders. A second module with the same name is rejected during setup.
     */
    private Map<String, JsModuleHolder> modulesByName;
    /**
     * Filled from each holder's getCompatibleHolders, for calls that arrive without a module name.
     * A later module overwrites an earlier one's entry for the same function name.
     */
    private Map<String, JsModuleHolder> functionHolders;
    /**
     * Maps event ids to holders for subscriptions without a module name. A later module overwrites
     * an earlier one for the same id.
     */
    private Map<String, JsModuleHolder> eventHolders;
    /**
     * One listener shared by all emitter modules. It is created lazily for the first emitter and
     * forwards each emitted event to notifyChange.
     */
    private OnJsEventChange eventChangeListener;
    /**
     * A weak reference, so the manager never keeps the web view alive. Callbacks and events are
     * dropped once it is cleared.
     */
    private WeakReference<IHYWebView> webViewRef;

    public JsSdkModuleManager(@NonNull HYWebView webView) {
        this(webView, "");
    }

    public JsSdkModuleManager(@NonNull IHYWebView webView, String params) {
        modulesByName = new HashMap<>();
        functionHolders = new HashMap<>();
        eventHolders = new HashMap<>();
        webViewRef = new WeakReference<>(webView);
        initModules();
    }

    private List<BaseJsModule> getModules() {
        List<BaseJsModule> modules = new ArrayList<>();
        IHYWebView webView = webViewRef.get();
        if (webView != null) {
            modules = JsSdkModuleInfoHolder.getInstance().getModules(webView.getBusiType());
        }
        return modules;
    }

    private void dispatchEventChange(boolean onEvent, String moduleName, String eventId, Object params) {
        JsModuleHolder jsModuleHolder;
        if (!TextUtils.isEmpty(moduleName)) {
            jsModuleHolder = modulesByName.get(moduleName);
            if (jsModuleHolder != null) {
                // With a module name, the event id is qualified: module "device" and event "net"
                // become "device.net". An unknown module name leaves jsModuleHolder null, so the
                // request is ignored.
                eventId = jsModuleHolder.getModuleName() + "." + eventId;
            }
        }else{
            // Without a module name, the raw id is looked up in the compatible event index and
            // passed on unchanged.
            jsModuleHolder = eventHolders.get(eventId);
        }

        // Subscriptions to modules that are not emitters are ignored.
        if (jsModuleHolder != null && jsModuleHolder.isEmitterModule()) {
            if (onEvent) {
                jsModuleHolder.onEvent(eventId, params);
            } else {
                jsModuleHolder.offEvent(eventId);
            }
        }
    }

    private void initModules() {
        if (webViewRef != null) {
            List<BaseJsModule> modules = getModules();
            for (BaseJsModule jsBaseModule : modules) {
                if (jsBaseModule == null) {
                    continue;
                }
                try {
                    // Both branches pass the web view to the module; only emitter modules also get
                    // the shared event listener.
                    if (!(jsBaseModule instanceof BaseJsEmitterModule)) {
                        jsBaseModule.setWebView(webViewRef.get());
                    } else {
                        if (eventChangeListener == null) {
                            eventChangeListener = new OnJsEventChange() {
                                @Override
                                public void onEventChanged(String event, Object args) {
                                    notifyChange(event, args);
                                }
                            };
                        }
                        jsBaseModule.setWebView(webViewRef.get());
                        ((BaseJsEmitterModule) jsBaseModule).setCallback(eventChangeListener);
                    }

                    JsModuleHolder holder = new JsModuleHolder(jsBaseModule, this);
                    String moduleName = holder.getModuleName();
                    if (!modulesByName.containsKey(moduleName)) {
                        modulesByName.put(moduleName, holder);
                    } else {
                        // This is thrown inside the try, so the duplicate is logged and skipped.
                        // The first module with that name stays, and later modules still load.
                        throw new UnsupportedOperationException(String.format("can not add module %s twice", moduleName));
                    }
                    Map<String, JsModuleHolder> compatibleHolders = holder.getCompatibleHolders();
                    if (!compatibleHolders.isEmpty()) {
                        functionHolders.putAll(compatibleHolders);
                    }
                    if (holder.isEmitterModule()) {
                        ((BaseJsEmitterModule) jsBaseModule).register();
                        List<String> eventIds = holder.getCompatibleEventIds();
                        if (eventIds != null) {
                            for (String eventId : eventIds) {
                                eventHolders.put(eventId, holder);
                            }
                        }
                    }
                } catch (Exception e) {
                    WebLog.error("[JSSDK]", "[processNativeModules] e = %s", e);
                }
            }
        }
    }

    @Override
    public void onCallback(JsCallbackWrap callbackId, int errCode, Object data) {
        IHYWebView webView = webViewRef == null ? null : webViewRef.get();
        if (webView == null) {
            return;
        }
        // Without a callback id the script has nothing to match the answer against, so no message
        // is sent.
        if (callbackId == null || TextUtils.isEmpty(callbackId.callbackId)) {
            return;
        }

        JsCallbackModel callbackModel = new JsCallbackModel();
        callbackModel.__msg_type = "callback";
        callbackModel.__callback_id = callbackId.callbackId;
        if (data == null) {
            // A null result is sent as an empty string, so the model always carries a params
            // value.
            data = "";
        }
        // Calls that named a module receive a JsCallbackData holding errCode and data. Compatible
        // calls receive only the data, so their error code is not sent.
        callbackModel.__params = callbackId.wrapResult ? new JsCallbackData(errCode, data) : data;
        WebLog.info("[JSSDK]", "onCallback, callback model = %s", WebJsonUtils.toJson(callbackModel));
        // The callback model is serialized to JSON and placed directly into the script call as its
        // argument.
        String res = String.format("javascript:KiwiJSBridge._handleMessageFromKiwi(%s)", WebJsonUtils.toJson(callbackModel));
        webView.evaluateJavascript(res);
    }

    public void invokeFunction(String module, String func, Object params, String callbackId) {
        try {
            // A call with a module name looks up that module, and an unknown module is silently
            // ignored. A call without one uses the compatible function index and logs an error
            // when the name is missing.
            if (!TextUtils.isEmpty(module)) {
                JsModuleHolder jsModuleHolder = modulesByName.get(module);
                if (jsModuleHolder != null) {
                    jsModuleHolder.invokeMethod(func, params, new JsCallbackWrap(callbackId, true));
                }
            } else {
                if (functionHolders.containsKey(func)) {
                    JsModuleHolder functionHolder = functionHolders.get(func);
                    if (functionHolder != null) {
                        functionHolder.invokeMethod(func, params, new JsCallbackWrap(callbackId, false));
                    }
                } else {
                    WebLog.error("[JSSDK]", "func not found");
                }
            }
        } catch (Throwable t) {
            WebLog.error("[JSSDK]", "[invoke] throwable = %s", t);
        }
    }

    public void notifyChange(String eventId, Object params) {
        WebLog.info("[JSSDK]", "notifyChange, eventId = %s, params = %s", eventId, params);
        IHYWebView webView = webViewRef == null ? null : webViewRef.get();
        if (webView == null) {
            return;
        }
        JsCallbackModel callbackModel = new JsCallbackModel();
        // Emitted events are sent with type "event", the event id as emitted, and no callback id.
        callbackModel.__msg_type = "event";
        callbackModel.__params = params;
        callbackModel.__event_id = eventId;
        String res = String.format("javascript:KiwiJSBridge._handleMessageFromKiwi(%s)", WebJsonUtils.toJson(callbackModel));
        webView.evaluateJavascript(res);
    }

    public void offEvent(String module, String eventId) {
        dispatchEventChange(false, module, eventId, null);
    }

    public void onEvent(String module, String eventId, Object args) {
        dispatchEventChange(true, module, eventId, args);
    }

    public void onDestroy() {
        WebLog.info("JsSdkModuleManager", "onDestroy");

        if (modulesByName != null) {
            // The name index is cleared afterwards, so a later onRefresh or named call reaches no
            // module.
            for (String key : modulesByName.keySet()) {
                JsModuleHolder jsModuleHolder = modulesByName.get(key);
                if (jsModuleHolder != null) {
                    jsModuleHolder.getModule().onDestroy();
                }
            }
            modulesByName.clear();
        }
    }

    public void onRefresh() {
        WebLog.info("JsSdkModuleManager", "onRefresh");

        if (modulesByName != null) {
            // Refresh leaves all indexes intact, so modules keep serving calls afterwards.
            for (String key : modulesByName.keySet()) {
                JsModuleHolder jsModuleHolder = modulesByName.get(key);
                if (jsModuleHolder != null) {
                    jsModuleHolder.getModule().onRefresh();
                }
            }
        }
    }
}
