package com.umeng.message.entity;

/**
 * STAND-IN for Umeng push's message: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class UMessage {

    /** The custom content (the app's JSON). */
    public String custom;
    /** The picture URL of a notification, if any. */
    public String img;
}
