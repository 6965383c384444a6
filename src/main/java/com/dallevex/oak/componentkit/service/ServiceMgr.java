/*
 * Loads, starts and caches services keyed by their interface class. getService and startService
 * first return any service already in startedServices. Otherwise they lock on the key's Class
 * object, load an instance through ServiceLazyLoader, run onStart once via startAndRetain and
 * record the service as started. startService keeps the retain it takes, but getService releases
 * it at once, so only explicit starts raise a service's depend count. Each path wraps its work in
 * dependencyAnalyst push and pop calls to record nesting.
 */
package com.dallevex.oak.componentkit.service;

import android.os.Bundle;
import android.os.SystemClock;

import com.dallevex.mtp.api.LogApi;

import java.util.concurrent.ConcurrentHashMap;

public final class ServiceMgr {
    private ServiceLazyLoader lazyLoader;

    private LogApi logApi = Config.getInstance().getLogApi();
    private IEnv env = Config.getInstance().getEnv();

    private ServiceDependencyAnalyst dependencyAnalyst = new ServiceDependencyAnalyst();

    /**
     * Holds services whose start has run. The fast path in getService and startService reads this
     * map without taking a lock.
     */
    private ConcurrentHashMap<Class<?>, AbsBaseXService> startedServices = new ConcurrentHashMap<>();
    /**
     * Holds every loaded instance, and is used to spot a second load for the same key.
     */
    private ConcurrentHashMap<Class<?>, AbsBaseXService> loadedServices = new ConcurrentHashMap<>();

    public ServiceMgr(ServiceLazyLoader lazyLoader) {
        this.lazyLoader = lazyLoader;
    }

    private AbsBaseXService obtainService(Class<?> key) {
        AbsBaseXService service;
        // Locking on the Class object makes loads for one key run one at a time while different
        // keys load in parallel. The lock is re-entrant, so this works when getService already
        // holds it.
        synchronized (key) {
            service = loadServiceLocked(key);
        }
        if (service == null) {
            logApi.error(this, "service (%s) hadn't started", key);
            return null;
        }
        dependencyAnalyst.pushService(service);
        boolean started = service.isStarted();
        if (!started) {
            // Starting takes a retain and release gives it back at once, so a service started only
            // through getService keeps the count it had before.
            started = startOrRetain(service);
            service.release();
        }
        dependencyAnalyst.popService();
        if (!started) {
            logApi.warn(this, "service (%s) hadn't started", key);
            return null;
        }
        return service;
    }

    private AbsBaseXService loadServiceLocked(Class<?> key) {
        AbsBaseXService absBaseXService = getStartedService(key);
        if (absBaseXService == null) {
            absBaseXService = lazyLoader.loadService(key);
            // A key that was loaded but never started gets a fresh instance here. This is reported
            // through crashIfDebug, and the new instance is returned without replacing the
            // recorded one.
            if (loadedServices.containsKey(key)) {
                env.crashIfDebug("rawGetAndLoadServiceLocked run twice key " + (key != null ? key.toString() : "null"));
            } else if (absBaseXService != null) {
                loadedServices.put(key, absBaseXService);
            }
        }
        return absBaseXService;
    }

    private AbsBaseXService getStartedService(Class<?> key) {
        return startedServices.get(key);
    }

    private boolean startAndRetain(AbsBaseXService service) {
        if (!service.isStarted()) {
            try {
                long start = SystemClock.elapsedRealtime();
                ++service.mOnStartTimes;
                // A count above 1 means onStart was already entered for this instance. The case is
                // reported, and true is returned without starting or retaining again.
                if (service.mOnStartTimes > 1) {
                    env.crashIfDebug("recursive onStart called " + service.getKey().getName());
                    return true;
                }
                service.onStart();
                long cost = SystemClock.elapsedRealtime() - start;

                if (cost > 200) {
                    logApi.warn(this, "service %s onStart() takes long time(  %d ms)", service, cost);
                }
            } catch (Exception e) {
                logApi.error("ServiceMgr", e);
                env.crashIfDebug(e, "start service failed %s", service);
            }
            // This runs even when onStart threw, so a failed start still counts as started and is
            // cached.
            service.setStarted(true);
            logApi.verbose(this, "setStarted " + service.getClass().getSimpleName() + String.valueOf(service.getClass()) + " " + service);
        }
        service.retain();
        synchronized (startedServices) {
            startedServices.put(service.getKey(), service);
        }
        return true;
    }

    private boolean startOrRetain(AbsBaseXService service) {
        if (service == null) {
            logApi.warn(this, "start service (%s) fail:service is null");
            return false;
        }

        if (service.isStarted()) {
            service.retain();
            return true;
        } else {
            return startAndRetain(service);
        }
    }

    private boolean startServiceWithArgs(Class<?> key, Bundle args) {
        AbsBaseXService service;

        synchronized (key) {
            service = loadServiceLocked(key);
        }

        if (service == null) {
            logApi.warn(this, "start service (%s) fail:service is null", key);
            return false;
        }
        dependencyAnalyst.pushService(service);
        service.setArguments(args);
        logApi.verbose(this, "startService.start " + key.getSimpleName() + key + " " + service);
        boolean ret = startOrRetain(service);
        dependencyAnalyst.popService();
        return ret;
    }

    public AbsBaseXService getService(Class<?> key) {
        AbsBaseXService service = getStartedService(key);
        if (service != null && service.isStarted()) {
            dependencyAnalyst.pushService(service);
            dependencyAnalyst.popService();
            return service;
        }

        synchronized (key) {
            return obtainService(key);
        }
    }

    public boolean startService(Class<?> key, Bundle args) {
        AbsBaseXService service = getStartedService(key);
        if (service != null && service.isStarted()) {
            dependencyAnalyst.pushService(service);
            dependencyAnalyst.popService();
            return true;
        }

        synchronized (key) {
            return startServiceWithArgs(key, args);
        }
    }

}
