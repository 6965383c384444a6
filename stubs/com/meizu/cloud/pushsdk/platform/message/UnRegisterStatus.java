package com.meizu.cloud.pushsdk.platform.message;

/**
 * STAND-IN for Meizu push's UnRegisterStatus: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class UnRegisterStatus {
}
