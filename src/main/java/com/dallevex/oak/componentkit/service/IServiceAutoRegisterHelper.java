/*
 * Supplies built-in service tables and instances. AbsServiceRegister copies both mapping tables,
 * and for a key it calls findAutoService, then createAutoService if that returned null.
 */
package com.dallevex.oak.componentkit.service;

import java.util.Map;

public interface IServiceAutoRegisterHelper {
    Map<String, String> getServiceMappings();

    Map<String, String> getMockServiceMappings();

    AbsBaseXService createAutoService(Class<?> key);

    AbsBaseXService findAutoService(Class<?> key);
}
