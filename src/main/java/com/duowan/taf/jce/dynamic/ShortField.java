/*
 * Wraps a 16-bit value; getNumber boxes it as a Short, and asInt widens it without loss.
 */
package com.duowan.taf.jce.dynamic;

public final class ShortField extends NumberField {

    private short value;

    ShortField(short value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public short shortValue() {
        return value;
    }
}
