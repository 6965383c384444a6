/*
 * The page side of the JS bridge (HYWebViewClient serves it for _kiwi_init_sdk.js).
 * Pages call native modules through window.KiwiJSBridge:
 *   KiwiJSBridge.call(module, func, params, callback)  callback({code, data}); code 0 is success
 *   KiwiJSBridge.call(null, func, params, callback)    a compatible function: callback(data)
 *   KiwiJSBridge.on(module, eventId, listener) / off(module, eventId)
 * Native answers through KiwiJSBridge._handleMessageFromKiwi({__msg_type, __callback_id,
 * __event_id, __params}). A call to a module or function that native did not list
 * (__HYAndroidMessageHandlers.getModuleInfo) is answered here with code -1.
 */
(function (window) {
    if (window.KiwiJSBridge && window.KiwiJSBridge.isNewBridge) {
        return;
    }
    var nativeHandler = window.__HYAndroidMessageHandlers;
    var callbacks = {};
    var listeners = {};
    var modules = {};
    var lastId = 0;

    function loadModules() {
        var list = [];
        try {
            list = JSON.parse(nativeHandler.getModuleInfo() || "[]") || [];
        } catch (e) {
            list = [];
        }
        modules = {};
        for (var i = 0; i < list.length; i++) {
            modules[list[i].name] = list[i];
        }
    }

    function post(message) {
        nativeHandler.postMessage(JSON.stringify(message));
    }

    function eventKey(module, eventId) {
        return module ? module + "." + eventId : eventId;
    }

    function call(module, func, params, callback) {
        if (module) {
            var info = modules[module];
            if (!info || !info.funcs || info.funcs.indexOf(func) < 0) {
                if (callback) {
                    callback({code: -1, data: "no such function: " + module + "." + func});
                }
                return;
            }
        }
        var callbackId = "";
        if (callback) {
            callbackId = "cb_" + (++lastId);
            callbacks[callbackId] = callback;
        }
        post({
            __msg_type: "call",
            module: module || "",
            func: func,
            params: params === undefined ? null : params,
            __callback_id: callbackId
        });
    }

    function on(module, eventId, listener) {
        var key = eventKey(module, eventId);
        (listeners[key] = listeners[key] || []).push(listener);
        post({__msg_type: "on", module: module || "", __event_id: eventId, params: null});
    }

    function off(module, eventId) {
        delete listeners[eventKey(module, eventId)];
        post({__msg_type: "off", module: module || "", __event_id: eventId});
    }

    function handleMessageFromKiwi(message) {
        if (typeof message === "string") {
            message = JSON.parse(message);
        }
        if (message.__msg_type === "callback") {
            var callback = callbacks[message.__callback_id];
            if (callback) {
                delete callbacks[message.__callback_id];
                callback(message.__params);
            }
        } else if (message.__msg_type === "event") {
            var list = listeners[message.__event_id] || [];
            for (var i = 0; i < list.length; i++) {
                list[i](message.__params);
            }
        }
    }

    loadModules();
    window.KiwiJSBridge = {
        isNewBridge: true,
        call: call,
        on: on,
        off: off,
        modules: function () {
            return modules;
        },
        _handleMessageFromKiwi: handleMessageFromKiwi
    };
})(window);
