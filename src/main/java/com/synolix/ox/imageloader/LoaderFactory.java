/*
 * Returns one shared OXGlideLoader, created when getLoader first loads the holder class.
 */
package com.synolix.ox.imageloader;

public class LoaderFactory {
    public static ILoader getLoader() {
        return InstanceHolder.instance;
    }
    private static class InstanceHolder {
        static ILoader instance = new OXGlideLoader();
    }
}
