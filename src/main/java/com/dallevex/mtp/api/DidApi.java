/*
 * Gives the device's OAID as a string.
 */
package com.dallevex.mtp.api;

public interface DidApi {
    String getOaid();
}
