/*
 * Number field holding one int under a tag; getNumber returns it boxed as an Integer.
 */
package com.duowan.taf.jce.dynamic;

public final class IntField extends NumberField {

    private int value;

    IntField(int value, int tag) {
        super(tag);
        this.value = value;
    }

    @Override
    public Number getNumber() {
        return value;
    }
}
