package com.duowan.ark.httpd;

import java.util.HashMap;
import java.util.Map;

public class DebugServer extends NanoHTTPD {
    public static interface IRequestHandle {
        NanoHTTPD.Response handle(Request request);
    }

    public static class Request {
        public String uri;
        public NanoHTTPD.Method method;
        public Map<String, String> headers;
        public Map<String, String> params;
        public Map<String, String> files;

        public Request(String u, NanoHTTPD.Method m, Map<String, String> header, Map<String, String> para, Map<String, String> f) {
            uri = u;
            method = m;
            headers = header;
            params = para;
            files = f;
        }
    }

    private HashMap<String, IRequestHandle> handlers = null;

    public DebugServer(int port) {
        super(port);
        handlers = new HashMap();
    }

    @Override
    public Response k(String uri, Method method, Map<String, String> headers,
            Map<String, String> parms, Map<String, String> files) {
        Response resp = dispatch(new Request(uri, method, headers, parms, files));
        resp.b("Access-Control-Allow-Origin", "*");
        return resp;
    }

    private NanoHTTPD.Response notFound(Request request) {
        return new NanoHTTPD.Response("404");
    }

    private NanoHTTPD.Response dispatch(Request request) {
        for (String pat : handlers.keySet()) {
            if (request.uri.matches(pat)) {
                IRequestHandle h = handlers.get(pat);
                return h.handle(request);
            }
        }
        return notFound(request);
    }

    public void addHandler(String uri, IRequestHandle handle) {
        handlers.put(uri, handle);
    }
}
