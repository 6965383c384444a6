/*
 * Hands out one shared DefaultLaunchProxy for all callers.
 */
package com.duowan.ark.launch;

public class LaunchProxyFactory {


    private static LaunchProxy proxy = new DefaultLaunchProxy();

    public static LaunchProxy getProxy() {
        return proxy;
    }


}
