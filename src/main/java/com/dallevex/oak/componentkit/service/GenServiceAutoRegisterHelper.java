/*
 * Implements the service auto-register helper with two empty mutable maps that are returned by
 * reference, so whatever callers put in them stays on this instance. processService hands each
 * service back unchanged.
 */
package com.dallevex.oak.componentkit.service;

import java.util.HashMap;
import java.util.Map;

public class GenServiceAutoRegisterHelper implements IServiceAutoRegisterHelper {

    private Map<String, String> serviceNameMap = new HashMap<>();
    private Map<String, String> serviceAliasMap = new HashMap<>();

    @Override
    public Map<String, String> getServiceNameMap() {
        return serviceNameMap;
    }

    @Override
    public Map<String, String> getServiceAliasMap() {
        return serviceAliasMap;
    }

    @Override
    public AbsXService processService(Class<?> cls, AbsXService service) {
        return service;
    }
}
