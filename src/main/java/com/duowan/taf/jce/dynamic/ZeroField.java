/*
 * Numeric field whose value is always zero; JceField caches one per tag from 0 to 255.
 */
package com.duowan.taf.jce.dynamic;

public final class ZeroField extends NumberField {

    ZeroField(int tag) {
        super(tag);
    }

    @Override
    public Number getNumber() {
        return 0;
    }

    @Override
    public int asInt() {
        return 0;
    }
}
