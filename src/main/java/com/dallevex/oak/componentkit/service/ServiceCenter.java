/*
 * Static entry point for the service framework. init must run first: it fills Config and only then
 * builds the lazy loader and ServiceMgr, whose fields read Config during construction. Before
 * init, getService, startService and setServiceRegister find null fields. setServiceRegister
 * supplies the name tables, after which getService and startService hand off to ServiceMgr. When a
 * lookup finds nothing for an interface key, the caller gets a dynamic proxy that returns default
 * values.
 */
package com.dallevex.oak.componentkit.service;

import android.os.Handler;
import android.os.HandlerThread;

import com.dallevex.mtp.api.LogApi;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class ServiceCenter {
    /**
     * The proxy below reuses these boxed defaults, one per primitive kind, instead of boxing a new
     * value on each call.
     */
    private static final Integer ZERO_INTEGER = 0;
    private static final Short ZERO_SHORT = 0;
    private static final Long ZERO_LONG = 0L;
    private static final Float ZERO_FLOAT = 0F;
    private static final Double ZERO_DOUBLE = 0D;
    private static final Boolean FALSE_BOOLEAN = false;
    private static final Byte ZERO_BYTE = 0;
    private static final Character ZERO_CHAR = 0;
    private ServiceMgr serviceMgr;
    private ServiceLazyLoader lazyLoader;

    private HandlerThread handlerThread = null;
    private Handler handler = null;

    private volatile boolean initialized = false;


    private ServiceCenter() {
    }

    /**
     * Class initialization builds the single instance on the first getInstance call and guarantees
     * only one across threads.
     */
    private static class InstanceHolder {
        private static final ServiceCenter instance = new ServiceCenter();
    }

    /**
     * Returns null for a null key and for a missing key that is not an interface. For a missing
     * interface key the result is a proxy: int methods yield 0, boolean methods yield false, and
     * object or void methods yield null, so getCount() on an absent service gives 0.
     */
    public static <T> T getService(Class<T> key) {
        if (key == null) {
            Config.getInstance().getLogApi().error("ServiceCenter", "getService null by key null");
            return null;
        }
        Object result = ServiceCenter.getInstance().serviceMgr.getService(key);
        if (result == null) {
            Config.getInstance().getLogApi().error("ServiceCenter", "getService null by key " + key.getCanonicalName());
            if (key.isInterface()) {
                Config.getInstance().getEnv().crashIfDebug("ServiceCenter", "generate dynamic proxy to cover null ! by key " + key.getCanonicalName());
                // Proxy returns default values so callers do not crash on a missing service
                result = Proxy.newProxyInstance(key.getClassLoader(), new Class[]{key}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        Class<?> returnType = method.getReturnType();
                        if (returnType == Integer.class || returnType == int.class) {
                            return ZERO_INTEGER;
                        } else if (returnType == Short.class || returnType == short.class) {
                            return ZERO_SHORT;
                        } else if (returnType == Long.class || returnType == long.class) {
                            return ZERO_LONG;
                        } else if (returnType == Float.class || returnType == float.class) {
                            return ZERO_FLOAT;
                        } else if (returnType == Double.class || returnType == double.class) {
                            return ZERO_DOUBLE;
                        } else if (returnType == Boolean.class || returnType == boolean.class) {
                            return FALSE_BOOLEAN;
                        } else if (returnType == Byte.class || returnType == byte.class) {
                            return ZERO_BYTE;
                        } else if (returnType == Character.class || returnType == char.class) {
                            return ZERO_CHAR;
                        }
                        return null;
                    }
                });
            }
        }
        //noinspection unchecked
        return (T) result;
    }

    public static ServiceCenter getInstance() {
        return InstanceHolder.instance;
    }

    public static void setServiceRegister(AbsServiceRegister serviceRegister) {
        getInstance().lazyLoader.attachRegister(serviceRegister);
    }

    /**
     * Passes null arguments, so a service started by this call has its arguments bundle replaced
     * by null.
     */
    public static boolean startService(Class<?> key) {
        return getInstance().serviceMgr.startService(key, null);
    }

    /**
     * A second call is logged and ignored, which keeps the first logger, env and callback.
     */
    public synchronized void init(LogApi logger, IEnv env, IAbsXServiceCallback callback) {
        if (initialized) {
            Config.getInstance().getLogApi().error("ServiceCenter", "service center has been init !!! just return !!!");
            return;
        }
        initialized = true;

        Config.getInstance().setLogApi(logger);
        Config.getInstance().setEnv(env);
        Config.getInstance().setCallback(callback);

        lazyLoader = new ServiceLazyLoader();
        serviceMgr = new ServiceMgr(lazyLoader);
    }
}
