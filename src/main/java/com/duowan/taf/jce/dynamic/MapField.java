/*
 * Holds a JCE map as two parallel arrays, where keys[i] pairs with values[i]; an index outside the
 * arrays throws ArrayIndexOutOfBoundsException from getKey or getValue.
 */
package com.duowan.taf.jce.dynamic;

public final class MapField extends JceField {

    private JceField[] keys;
    private JceField[] values;

    MapField(JceField[] keys, JceField[] values, int tag) {
        super(tag);
        this.keys = keys;
        this.values = values;
    }

    public JceField getKey(int index) {
        return keys[index];
    }

    public JceField[] getKeys() {
        return keys;
    }

    public JceField getValue(int index) {
        return values[index];
    }
}
