/*
 * Number field holding one byte under a tag; getNumber returns it boxed as a Byte.
 */
package com.duowan.taf.jce.dynamic;

public final class ByteField extends NumberField {

    private byte value;

    ByteField(byte value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }
}
