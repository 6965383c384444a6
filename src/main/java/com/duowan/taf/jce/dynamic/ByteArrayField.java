package com.duowan.taf.jce.dynamic;

/**
 * Holds a byte array under a tag. The array is stored as passed, not copied.
 */
public final class ByteArrayField extends JceField {

    private byte[] value;

    ByteArrayField(byte[] value, int tag) {
        super(tag);
        this.value = value;
    }

    public byte[] get() {
        return value;
    }
}
