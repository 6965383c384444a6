package com.igexin.sdk.message;

/**
 * STAND-IN for Getui's pass-through message: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class GTTransmitMessage {

    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
