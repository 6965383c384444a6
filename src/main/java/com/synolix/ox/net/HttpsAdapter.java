/*
 * Holds only an empty nested SSLParams class, with no fields or methods.
 */
package com.synolix.ox.net;

/**
 * Https适配器
 */
public class HttpsAdapter {
    public static class SSLParams {
    }
}
