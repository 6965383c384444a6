/*
 * Holds a JCE string under a tag; getString returns the stored reference.
 */
package com.duowan.taf.jce.dynamic;

public class StringField extends JceField {

    private String value;

    StringField(String value, int tag) {
        super(tag);
        this.value = value;
    }

    public String getString() {
        return value;
    }
}
