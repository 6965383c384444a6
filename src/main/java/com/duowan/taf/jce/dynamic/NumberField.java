/*
 * Base for numeric fields; asInt narrows getNumber() with Number.intValue, so a long is truncated.
 */
package com.duowan.taf.jce.dynamic;

public abstract class NumberField extends JceField {

    NumberField(int tag) {
        super(tag);
    }

    public abstract Number getNumber();

    public int asInt() {
        return getNumber().intValue();
    }
}
