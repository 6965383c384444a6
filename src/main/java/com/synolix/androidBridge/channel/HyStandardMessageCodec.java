package com.synolix.androidBridge.channel;

import io.flutter.plugin.common.StandardMessageCodec;

import java.io.ByteArrayOutputStream;

/**
 * The standard message codec of the bridge's async channels; its stream hands out its buffer
 * without a copy.
 */
public class HyStandardMessageCodec extends StandardMessageCodec {
    public static final HyStandardMessageCodec INSTANCE = new HyStandardMessageCodec();

    public static final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
        public byte[] buffer() {
            return buf;
        }
    }
}
