package com.duowan.taf.jce;

/** Decodes a struct from its raw JCE bytes (no packet around them). */
public final class JceParser {

    private JceParser() {
    }

    /** Fills the given struct from the bytes and returns it; null when there are no bytes. */
    public static <T extends JceStruct> T parse(byte[] data, T struct) {
        if (data == null || data.length == 0) {
            return null;
        }
        struct.readFrom(new JceInputStream(data));
        return struct;
    }
}
