/*
 * Turns an interface class into a new service instance. loadService first asks the attached
 * register's helper for an instance. If that gives none, it looks up the class name registered for
 * the interface, checking the real table before the mock table, and creates it by reflection.
 * Until attachRegister runs, the register is null and both tables are empty, so every load returns
 * null. The cost of both paths is kept as rough running averages.
 */
package com.dallevex.oak.componentkit.service;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ServiceLazyLoader {

    /**
     * These are static, so all loaders share them. Each update halves the sum of the old average
     * and the newest sample, so 10 ms followed by 4 ms gives 7 ms.
     */
    private static long avgLookupCost;
    private static long avgInvokeCost;

    private Map<String,String> serviceNames = new HashMap<>();
    private Map<String,String> mockServiceNames = new HashMap<>();
    private AbsServiceRegister register = null;


    public ServiceLazyLoader() {
    }

    private AbsBaseXService lookupFromRegister(Class<?> key) {
        if (register == null) {
            return null;
        }
        AbsBaseXService service = register.getService(key);
        if (service != null) {
            service.setKey(key);
        }
        Config.getInstance().getLogApi().debug("getServiceByName", "bigon:%s,%s", key.getName(), service);
        return service;
    }

    /**
     * A null or empty real name falls through to the mock table, so a mock entry is used only when
     * the key has no real one.
     */
    private String getClassName(Class<?> key) {
        String name;
        name = serviceNames.get(key.getName());
        if (!TextUtils.isEmpty(name)) {
            return name;
        }
        name = mockServiceNames.get(key.getName());
        return name;
    }


    public AbsBaseXService loadService(Class<?> key) {
        Config.getInstance().getLogApi().info(this, "ServiceLazyLoader %s,hash %s", key, key.hashCode());

        long start = System.currentTimeMillis();
        AbsBaseXService ret = lookupFromRegister(key);

        long end = System.currentTimeMillis() - start;
        avgLookupCost = avgLookupCost == 0 ? end : (avgLookupCost + end) / 2;
        Config.getInstance().getLogApi().debug("ServiceLazyLoader", "loadService instance avg cost:%s,%s", avgLookupCost,end);

        Config.getInstance().getLogApi().info(this, "ServiceLazyLoader %s,mServiceRegister.getServiceByName bingo : %s", key, ret != null);
        if (ret == null) {
            ret = loadServiceByInvoke(key);
            // This is measured from the same start as the lookup, so it includes the lookup time.
            end = System.currentTimeMillis() - start;
            avgInvokeCost = avgInvokeCost == 0 ? end : (avgInvokeCost + end) / 2;
            Config.getInstance().getLogApi().debug("ServiceLazyLoader", "loadService loadServiceByInvoke avg cost:%s,%s", avgInvokeCost,end);
        }

        return ret;
    }

    /**
     * The named class must extend AbsBaseXService and have an accessible no-argument constructor.
     * The three caught failures are reported through crashIfDebug and give null.
     */
    public AbsBaseXService loadServiceByInvoke(Class<?> key) {
        Config.getInstance().getLogApi().info(this, "loadService %s,hash %s", key, key.hashCode());
        String className = getClassName(key);

        AbsBaseXService ret = null;
        if (className != null) {
            try {
                Class<?> serviceClass = Class.forName(className);
                ret = (AbsBaseXService) serviceClass.newInstance();
                ret.setKey(key);
            } catch (ClassNotFoundException e) {
                Config.getInstance().getEnv().crashIfDebug("load service fail(classNotFound:%s-%s) ", key, className);
            } catch (InstantiationException e) {
                Config.getInstance().getEnv().crashIfDebug("load service fail(InstantiationException:%s-%s) ", key, className);
            } catch (IllegalAccessException e) {
                Config.getInstance().getEnv().crashIfDebug("load service fail(IllegalAccessException:%s-%s) ", key, className);
            }
        }
        return ret;
    }

    /**
     * Only the first register is accepted. The loader adopts the register's own map objects and
     * merges the extra tables into them, so extra entries replace same-key entries from the helper
     * or the JSON.
     */
    public synchronized void attachRegister(AbsServiceRegister register) {
        if (this.register != null) {
            Config.getInstance().getLogApi().error("ServiceLazyLoader", "mServiceRegister is not null !!! just return !!!");
            return;
        }
        register.loadRegisterInfo();
        serviceNames = register.getServiceMap();
        Map<String, String> extraServices = register.getExtraServices();
        if (extraServices != null) {
            serviceNames.putAll(extraServices);
        }

        mockServiceNames = register.getMockServiceMap();
        Map<String, String> extraMockServices = register.getExtraMockServices();
        if (extraMockServices != null) {
            mockServiceNames.putAll(extraMockServices);
        }
        this.register = register;
    }
}
