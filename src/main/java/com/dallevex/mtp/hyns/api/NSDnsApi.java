package com.dallevex.mtp.hyns.api;

/**
 * Host name lookups for the stream and video hosts.
 */
public interface NSDnsApi {

    /**
     * Blocks for at most timeOut milliseconds; an empty array when the name does not resolve.
     */
    String[] getHostByName(String domain, int timeOut, boolean useCache);
}
