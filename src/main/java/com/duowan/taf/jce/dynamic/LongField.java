/*
 * Wraps a 64-bit value; getNumber boxes it as a Long, while longValue returns it unboxed.
 */
package com.duowan.taf.jce.dynamic;

public class LongField extends NumberField {

    private long value;

    LongField(long value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }

    public long longValue() {
        return value;
    }
}
