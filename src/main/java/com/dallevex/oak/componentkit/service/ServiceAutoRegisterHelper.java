/*
 * A built-in helper with a fixed table of interface names mapped to implementation class names,
 * and no mock entries. Each call to getServiceMappings writes the same pairs into one map and
 * returns that map itself. Both instance lookups return null, so with this helper
 * AbsServiceRegister.getService yields null, and ServiceLazyLoader then builds every service by
 * reflection from these names.
 */
package com.dallevex.oak.componentkit.service;

import java.util.HashMap;
import java.util.Map;

public class ServiceAutoRegisterHelper implements IServiceAutoRegisterHelper {
    /**
     * When true, AbsServiceRegister.loadRegisterInfo also reads the JSON table from the package
     * file. The field is package-private, so only code in this package can change it.
     */
    static boolean enableFastMode = true;
    private final Map<String, String> registeredServices = new HashMap<>();
    private final Map<String, String> registeredMocks = new HashMap<>();
    @Override
    public Map<String, String> getServiceMappings() {
        registeredServices.put("com.dallevex.mtp.push.wrapper.api.IPushWrapper","com.dallevex.mtp.push.wrapper.impl.PushWrapper");
        // This key and the IApmStatisticsWrapper key below name the same class. ServiceMgr caches
        // instances by interface class, so each key gets its own instance.
        registeredServices.put("com.dallevex.mtp.furion.core.listener.OnGetDataListener","com.dallevex.mtp.wrapper.apm.statistics.wrapper.ApmStatisticsWrapper");
        registeredServices.put("com.dallevex.mtp.udb.wrapper.api.IUDBWrapper","com.dallevex.mtp.udb.wrapper.impl.UDBWrapper");
        registeredServices.put("com.dallevex.mtp.wrapper.did.api.IDeviceIDSDKWrapper","com.dallevex.mtp.wrapper.did.wrapper.DIDSDKWrapper");
        registeredServices.put("com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper","com.dallevex.mtp.feedback.wrapper.impl.FeedbackWrapper");
        registeredServices.put("com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper","com.dallevex.mtp.logger.wrapper.impl.LoggerWrapper");
        registeredServices.put("com.dallevex.mtp.crash.wrapper.api.ICrashWrapper","com.dallevex.mtp.crash.wrapper.impl.CrashWrapper");
        registeredServices.put("com.dallevex.mtp.ns.wrapper.api.INSWrapper","com.dallevex.mtp.ns.wrapper.impl.NSWrapper");
        registeredServices.put("com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper","com.dallevex.mtp.wrapper.apm.statistics.wrapper.ApmStatisticsWrapper");
        registeredServices.put("com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper","com.dallevex.mtp.wrapper.apm.monitor.wrapper.ApmMonitorWrapper");
        registeredServices.put("com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper","com.dallevex.mtp.dynamicconfig.wrapper.impl.DynamicConfigWrapper");
        return registeredServices;
    }

    @Override
    public Map<String, String> getMockServiceMappings() {
        return registeredMocks;
    }

    @Override
    public AbsBaseXService createAutoService(Class<?> key) {
        return null;
    }

    @Override
    public AbsBaseXService findAutoService(Class<?> key) {
        return null;
    }
}
