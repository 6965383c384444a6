package com.igexin.sdk.message;

/**
 * STAND-IN for Getui's GTNotificationMessage: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class GTNotificationMessage {
}
