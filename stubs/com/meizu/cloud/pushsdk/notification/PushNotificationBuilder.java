package com.meizu.cloud.pushsdk.notification;

/**
 * STAND-IN for Meizu push's notification builder: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class PushNotificationBuilder {
}
