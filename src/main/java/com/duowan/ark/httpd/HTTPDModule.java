package com.duowan.ark.httpd;

import android.text.TextUtils;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.R;
import com.duowan.ark.app.ArkSwitch;
import com.duowan.ark.app.BaseApp;
import com.duowan.ark.def.ArkEvent;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.KLogMgr;
import com.dallevex.mtp.utils.Reflect;
import com.dallevex.mtp.utils.StringUtils;
import com.dallevex.mtp.utils.Utils;
import com.dallevex.mtp.utils.json.JsonUtils;
import com.dallevex.oak.componentkit.service.AbsXService;
import com.dallevex.oak.service.annotation.Service;
import com.samskivert.mustache.Mustache;
import com.samskivert.mustache.Template;

import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

@Service
public class HTTPDModule extends AbsXService implements IHTTPDModule {

    private static final String TAG = "HTTPDModule";
    private static final String KEY_HTTPD_FILE_PORT = "httpd_file_port";
    private static final String KEY_HTTPD_DEBUG_PORT = "httpd_debug_port";
    private static final int DEFAULT_FILE_PORT = 8082;
    private static final int DEFAULT_DEBUG_PORT = 8083;
    private NanoHTTPD mWebServer = null;
    private DebugServer mDebugServer = null;

    private DebugServer.Response handleAdmin(DebugServer.Request request) {
        Utils.dwAssert(request.method == NanoHTTPD.Method.GET);
        Set<String> names = ArkSwitch.getInstance().getSwitchNames();
        final Object[] items = new Object[names.size()];
        int index = 0;
        for (final String n : names) {
            final Boolean v = ArkSwitch.getInstance().getSwitch(n);
            // the admin template reads the fields a and b by name
            items[index] = new Object() {
                String a;
                Boolean b;

                {
                    a = n;
                    b = v;
                }
            };
            index++;
        }
        String template = Utils.readRawRes(BaseApp.application, R.raw.admin_tpl);
        Template tpl = Mustache.compiler().compile(template);
        // the admin template reads the field a by name
        Object ctx = new Object() {
            Object a;
            {
                a = Arrays.asList(items);
            }
        };
        String html = tpl.execute(ctx);
        return new DebugServer.Response(html);
    }

    private DebugServer.Response handleApiCPU(DebugServer.Request request) {
        Integer v = 0;
        ProcessManager.CpuUsage usage = ProcessManager.getInstance().getCpuUsage();
        String uri = request.uri;
        if (uri.endsWith("current")) {
            v = (int)usage.current;
        } else if (uri.endsWith("system")) {
            v = (int)usage.system;
        } else {
            Utils.dwAssert(false);
        }
        return new DebugServer.Response(v.toString());
    }

    private DebugServer.Response handleApiGC(DebugServer.Request request) {
        System.gc();
        return new DebugServer.Response("1");
    }

    private DebugServer.Response handleApiLog(DebugServer.Request request) {
        String level = request.params.get("level");

        if (StringUtils.isNullOrEmpty(level)) {
            String ll = "wtf?";
            switch (KLogMgr.getLogLevel()) {
                case android.util.Log.VERBOSE:
                    ll = "verbose";
                    break;
                case android.util.Log.DEBUG:
                    ll = "debug";
                    break;
                case android.util.Log.INFO:
                    ll = "info";
                    break;
                case android.util.Log.WARN:
                    ll = "warn";
                    break;
                case android.util.Log.ERROR:
                    ll = "error";
                    break;
                case android.util.Log.ASSERT:
                    ll = "assert";
                    break;
            }
            return new DebugServer.Response(ll);
        }
        int ll = 0;
        String ret = "success";
        if (level.equals("v")) {
            ll = android.util.Log.VERBOSE;
        } else if (level.equals("d")) {
            ll = android.util.Log.DEBUG;
        } else if (level.equals("i")) {
            ll = android.util.Log.INFO;
        } else if (level.equals("w")) {
            ll = android.util.Log.WARN;
        } else if (level.equals("e")) {
            ll = android.util.Log.ERROR;
        } else if (level.equals("a")) {
            ll = android.util.Log.ASSERT;
        } else {
            ret = "invalid level";
        }
        if (ll != 0) {
            KLogMgr.setLogLevel(ll);
        }
        return new DebugServer.Response(ret);
    }

    private DebugServer.Response handleApiSwitch(DebugServer.Request request) {
        String name = request.params.get("name");
        String v = request.params.get("state");
        String ret = "1";
        try {
            Boolean b = Boolean.parseBoolean(v);
            ArkSwitch.getInstance().setSwitch(name, b);
        } catch (Exception e) {
            e.printStackTrace();
            Utils.dwAssert(false);
            ret = "0";
        }
        return new DebugServer.Response(ret);
    }

    private DebugServer.Response handleDumpStack(DebugServer.Request request) {
        android.os.Process.sendSignal(android.os.Process.myPid(), android.os.Process.SIGNAL_QUIT);
        return new DebugServer.Response("check /data/anr/traces.txt");
    }

    private DebugServer.Response handleIndex(DebugServer.Request request) {
        String template = Utils.readRawRes(BaseApp.application, R.raw.index_tpl);
        return new DebugServer.Response(template);
    }

    private DebugServer.Response handleSendMessage(DebugServer.Request request) {
        String className = request.params.get("class_name");
        String classMsg = request.params.get("class_body");
        int loopCount = 0;
        int delay = 0;
        try {
            loopCount = Integer.parseInt(request.params.get("loop_count"));
        } catch (Exception e) {
        }
        try {
            delay = Integer.parseInt(request.params.get("delay"));
        } catch (Exception e) {
        }
        String form = "<html>\n" +
                "<form action=\"\" method=\"POST\">\n" +
                "Message Class Full Name<br/>\n" +
                "<input type=\"text\" name=\"class_name\" style='width:100%' value='" +
                (className == null ? "" : TextUtils.htmlEncode(className)) + "'/>\n" +
                "<br/>\n" +
                "Message Body<br/>\n" +
                "<textarea name=\"class_body\" style='width:100%' rows=\"6\">\n" +
                (classMsg == null ? "" : TextUtils.htmlEncode(classMsg)) + "</textarea>\n" +
                "<br/>\n" +
                "Loop Count<br/>\n" +
                "<input type=\"number\" id=\"loop_count\" name=\"loop_count\" value=\""
                + loopCount + "\"/>\n" +
                "<br/>\n" +
                "Delay<br/>\n" +
                "<input type=\"number\" id=\"delay\" name=\"delay\" value=\""
                + delay + "\"/>ms\n" +
                "<br/>\n\n<br/>\n" +
                "<input type=\"submit\" id=\"submit\" value=\"Submit\">\n" +
                "</form>\n<script type=\"text/javascript\">  \n" +
                "function remainTime(){\n" +
                "\tloopCount=document.getElementById('loop_count').value;\n" +
                "\tif(loopCount != 0) {\n" +
                "\t\tdelayTime=document.getElementById('delay').value;\n" +
                "\t\tsetTimeout(\"document.getElementById('loop_count').value=document" +
                ".getElementById('loop_count').value-1;document" +
                ".getElementById('submit').click()\",delayTime);   \n" +
                "\t}\n" +
                "}  \n" +
                "remainTime();  \n" +
                "</script>  ";
        String msg = "";
        if (!TextUtils.isEmpty(className)) {
            try {
                Class<?> cls = Class.forName(className);
                if (TextUtils.isEmpty(classMsg)) {
                    Object msgTemp = Reflect.on(cls).createAuto(true).get();
                    msg = "handleDoSendMessage, empty message template = " +
                            JsonUtils.toJson(msgTemp);
                } else {
                    Object m = JsonUtils.parseJsonWithThrowable(classMsg, cls);
                    ArkUtils.postEvent(m);
                    msg = "handleDoSendMessage, succeed, message = <br/>" + TextUtils.htmlEncode(classMsg);
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                msg = TextUtils.htmlEncode(android.util.Log.getStackTraceString(ex));
            }
        }
        form += String.format("<pre>%s</pre>", msg);
        form += "<html>\n";
        return new DebugServer.Response(form);
    }

    private DebugServer.Response handleSuicide(DebugServer.Request request) {
        BaseApp.postToMain(new Runnable() {
            @Override
            public void run() {
                throw null;
            }
        });
        return new DebugServer.Response("");
    }

    private DebugServer.Response handleTest(DebugServer.Request request) {
        String msg = "<html><head><title>Debug Server</title></head><body>";
        msg += "<h1>Response</h1><p><blockquote><b>URI -</b> " + TextUtils.htmlEncode(String.valueOf(request.uri)) +
                "<br />";
        msg += "<b>Method -</b> " + request.method;
        msg += "</blockquote></p>";
        msg += "<h3>Headers</h3><p><blockquote>" + TextUtils.htmlEncode(String.valueOf(request.headers)) + "</blockquote></p>" +
                "<h3>Parms</h3><p>" +
                "<blockquote>" + TextUtils.htmlEncode(String.valueOf(request.params)) + "</blockquote></p>" +
                "<h3>Files</h3><p>" +
                "<blockquote>" + TextUtils.htmlEncode(String.valueOf(request.files)) + "</blockquote></p>" +
                "</body></html>";
        return new DebugServer.Response(msg);
    }

    public static boolean isNeedStart() {
        if (ArkValue.debuggable()) {
            return true;
        }
        if (ArkValue.isTestEnv()) {
            return true;
        }
        if (ArkValue.isSnapshot()) {
            return true;
        }
        return isSwitchEnable();
    }

    private static boolean isSwitchEnable() {
        JSONObject arkConfig = ArkValue.arkConfig.getJson();
        if (arkConfig == null) {
            return false;
        }
        Boolean needStart = Boolean.FALSE;
        try {
            needStart = arkConfig.getBoolean("httpd_enable");
        } catch (JSONException e) {
        }
        return needStart;
    }

    @Subscribe
    public void onAppLaunched(ArkEvent.AppLaunched event) {
        JSONObject arkConfig = ArkValue.arkConfig.getJson();
        int port = DEFAULT_FILE_PORT;
        if (arkConfig != null && arkConfig.has(KEY_HTTPD_FILE_PORT)) {
            try {
                port = arkConfig.getInt(KEY_HTTPD_FILE_PORT);
            } catch (Exception e) {
                KLog.error(TAG, "can not find httpd_file_port on ark.config");
            }
        }
        mWebServer = new SimpleWebServer(null, port, new File("/").getAbsoluteFile(), true);
        try {
            mWebServer.n();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int debugPort = DEFAULT_DEBUG_PORT;
        if (arkConfig != null && arkConfig.has(KEY_HTTPD_DEBUG_PORT)) {
            try {
                debugPort = arkConfig.getInt(KEY_HTTPD_DEBUG_PORT);
            } catch (Exception e) {
                KLog.error(TAG, "can not find httpd_debug_port on ark.config");
            }
        }
        mDebugServer = new DebugServer(debugPort);
        mDebugServer.addHandler("/", new DebugServer.IRequestHandle() {
            @Override
            public DebugServer.Response handle(DebugServer.Request request) {
                return handleIndex(request);
            }
        });
        mDebugServer.addHandler("/test", new DebugServer.IRequestHandle() {
            @Override
            public DebugServer.Response handle(DebugServer.Request request) {
                return handleTest(request);
            }
        });
        mDebugServer.addHandler("/admin", new DebugServer.IRequestHandle() {
            @Override
            public DebugServer.Response handle(DebugServer.Request request) {
                return handleAdmin(request);
            }
        });
        mDebugServer.addHandler("/sendMessage", new DebugServer.IRequestHandle() {
            @Override
            public DebugServer.Response handle(DebugServer.Request request) {
                return handleSendMessage(request);
            }
        });
        mDebugServer.addHandler("/suicide", new DebugServer.IRequestHandle() {
            @Override
            public DebugServer.Response handle(DebugServer.Request request) {
                return handleSuicide(request);
            }
        });
        mDebugServer.addHandler("/dump_stack", new DebugServer.IRequestHandle() {
            @Override
            public DebugServer.Response handle(DebugServer.Request request) {
                return handleDumpStack(request);
            }
        });
        RestfulApiManger.getInstance()
                .addHandler(NanoHTTPD.Method.PUT, "/api/switch", new DebugServer.IRequestHandle() {
                    @Override
                    public DebugServer.Response handle(DebugServer.Request request) {
                        return handleApiSwitch(request);
                    }
                });
        RestfulApiManger.getInstance()
                .addHandler(NanoHTTPD.Method.POST, "/api/method/gc",
                        new DebugServer.IRequestHandle() {
                            @Override
                            public DebugServer.Response handle(DebugServer.Request request) {
                                return handleApiGC(request);
                            }
                        });
        RestfulApiManger.getInstance()
                .addHandler(NanoHTTPD.Method.POST, "/api/status/cpu/\\w+", new DebugServer.IRequestHandle() {
                            @Override
                            public DebugServer.Response handle(DebugServer.Request request) {
                                return handleApiCPU(request);
                            }
                        });
        RestfulApiManger.getInstance()
                .addHandler(NanoHTTPD.Method.GET, "/api/log", new DebugServer.IRequestHandle() {
                    @Override
                    public DebugServer.Response handle(DebugServer.Request request) {
                        return handleApiLog(request);
                    }
                });
        mDebugServer.addHandler("/api/.+", new DebugServer.IRequestHandle() {
            @Override
            public DebugServer.Response handle(DebugServer.Request request) {
                return RestfulApiManger.getInstance().dispatch(request);
            }
        });
        try {
            mDebugServer.n();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ArkSwitch.getInstance().setSwitch("Pause PubText", false);
        ArkSwitch.getInstance().setSwitch("Only Error Logs", false);
        ArkSwitch.getInstance().setSwitch("Stop File Log", false);
    }

    public void onAppTerminate(ArkEvent.AppTerminate event) {
        if (mWebServer != null) {
            mWebServer.o();
            mWebServer = null;
        }
        if (mDebugServer != null) {
            mDebugServer.o();
            mDebugServer = null;
        }
    }
}
