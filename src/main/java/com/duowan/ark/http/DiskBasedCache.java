/*
 * Implements Cache with a nested CacheHeader that only this class can construct.
 */
package com.duowan.ark.http;

public class DiskBasedCache implements Cache {

    public static class CacheHeader {
        private CacheHeader() {
        }
    }
}
