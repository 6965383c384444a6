/*
 * Holds a JCE struct as an array of member fields, each with its own tag.
 */
package com.duowan.taf.jce.dynamic;

import java.util.Comparator;

public class StructField extends JceField {

    /**
     * Sorts by ascending tag: comparing tag 3 with tag 1 gives 2, so tag 1 sorts first.
     */
    private static final Comparator<JceField> ORDER_BY_TAG = new Comparator<JceField>() {

        @Override
        public int compare(JceField a, JceField b) {
            return a.getTag() - b.getTag();
        }
    };

    private JceField[] fields;

    StructField(JceField[] fields, int tag) {
        super(tag);
        this.fields = fields;
    }

    public JceField[] getFields() {
        return fields;
    }
}
