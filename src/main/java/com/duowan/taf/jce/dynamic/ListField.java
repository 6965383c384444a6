/*
 * Holds a JCE list as an array of element fields under one tag.
 */
package com.duowan.taf.jce.dynamic;

public final class ListField extends JceField {

    private JceField[] fields;

    ListField(JceField[] fields, int tag) {
        super(tag);
        this.fields = fields;
    }

    public JceField[] getFields() {
        return fields;
    }
}
