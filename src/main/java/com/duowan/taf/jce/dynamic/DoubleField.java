/*
 * Number field holding one double under a tag; getNumber returns it boxed as a Double.
 */
package com.duowan.taf.jce.dynamic;

public final class DoubleField extends NumberField {

    private double value;

    DoubleField(double value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }
}
