/*
 * Number field holding one float under a tag; getNumber returns it boxed as a Float.
 */
package com.duowan.taf.jce.dynamic;

public final class FloatField extends NumberField {

    private float value;

    FloatField(float value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }
}
