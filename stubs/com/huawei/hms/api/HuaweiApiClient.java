package com.huawei.hms.api;

/**
 * STAND-IN for HMS's API client (only declared as a field type): a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public abstract class HuaweiApiClient {
}
