package com.dallevex.mtp.hyns.hysignal;

/**
 * Which IP versions the device's network has.
 */
public enum HySignalIPStack {
    NONE,
    IPV4,
    IPV6,
    DUAL
}
