package com.duowan.ark.httpd;

import java.util.HashMap;

public class RestfulApiManger {
    private static RestfulApiManger instance = null;
    private HashMap<String, HashMap<NanoHTTPD.Method, DebugServer.IRequestHandle>> handlers = null;

    private RestfulApiManger() {
        handlers = new HashMap();
    }

    private NanoHTTPD.Response notFound(DebugServer.Request request) {
        return new NanoHTTPD.Response("{\"message\": \"Not Found\"}");
    }

    public static RestfulApiManger getInstance() {
        if (instance == null) {
            instance = new RestfulApiManger();
        }
        return instance;
    }

    public NanoHTTPD.Response dispatch(DebugServer.Request request) {
        for (String pat : handlers.keySet()) {
            if (request.uri.matches(pat)) {
                HashMap<NanoHTTPD.Method, DebugServer.IRequestHandle> method = handlers.get(pat);
                DebugServer.IRequestHandle h = method.get(request.method);
                if (h != null) {
                    return h.handle(request);
                } else {
                    /* Not Found */
                    return notFound(request);
                }
            }
        }
        /* Not found */
        return notFound(request);
    }

    public void addHandler(NanoHTTPD.Method method, String uriPattern, DebugServer.IRequestHandle handle) {
        HashMap<NanoHTTPD.Method, DebugServer.IRequestHandle> rich = handlers.get(uriPattern);
        if (rich == null) {
            rich = new HashMap<NanoHTTPD.Method, DebugServer.IRequestHandle>();
            handlers.put(uriPattern, rich);
        }
        rich.put(method, handle);
    }
}
