package com.dallevex.mtp.api;

import android.util.Log;

import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.logwrapper.KLogImpl;

/**
 * The platform's shared entry points. The app and the Furion wrappers plant the implementations
 * with the setters; until then logging goes to KLog, metrics are dropped with a log line and debug
 * checks only log.
 */
public final class MTPApi {
    public static LogApi LOGGER = new KLogImpl();
    public static MonitorApi MONITOR = new MonitorApi() {
        @Override
        public void execute(Runnable runnable) {
            new Thread(runnable, "MTPApi-monitor").start();
        }

        @Override
        public void executeDelayed(Runnable runnable, long delay) {
            execute(() -> {
                try {
                    Thread.sleep(delay);
                } catch (InterruptedException e) {
                    return;
                }
                runnable.run();
            });
        }

        @Override
        public void request(MonitorReqData data) {
            LOGGER.warn("MTPApi", "no monitor set, metric dropped: " + data.name);
        }
    };
    public static ContextApi CONTEXT;
    public static DebugApi DEBUGGER = new DebugApi() {
        @Override
        public void crashIfDebug(boolean expression, String message, Object... objects) {
            if (!expression) {
                crashIfDebug(message, objects);
            }
        }

        @Override
        public void crashIfDebug(String message, Object... objects) {
            LOGGER.error("MTPApi", message, objects);
        }

        @Override
        public void crashIfDebug(Throwable throwable, String message, Object... objects) {
            LOGGER.error("MTPApi", message + " " + Log.getStackTraceString(throwable), objects);
        }
    };
    public static final EnvVarApiDelegate ENVVAR = new EnvVarApiDelegate();
    public static DidApi DID = () -> "";

    private MTPApi() {
    }

    public static void setLogger(LogApi logger) {
        LOGGER = logger;
    }

    public static void setMonitorApi(MonitorApi monitorApi) {
        MONITOR = monitorApi;
    }

    public static void setContextApi(ContextApi contextApi) {
        CONTEXT = contextApi;
    }

    public static void setDebugger(DebugApi debugger) {
        DEBUGGER = debugger;
    }

    public static void setEnvVarApi(EnvVarApi envVarApi) {
        ENVVAR.setApi(envVarApi);
    }

    public static void setDidApi(DidApi didApi) {
        DID = didApi;
    }
}
