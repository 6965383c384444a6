/*
 * Mutable record for one monitoring request: a name, a timestamp, named numeric fields, and two
 * lists of string key/value dimensions. All fields are public and start as empty strings, empty
 * lists or zero rather than null.
 */
package com.dallevex.data;

import java.util.ArrayList;

public class MonitorReqData {

    public String name = "";
    public ArrayList<DimensionWrapper> dimensions = new ArrayList<>();
    public ArrayList<FieldWrapper> fields = new ArrayList<>();
    public ArrayList<DimensionWrapper> extraDimensions = new ArrayList<>();
    public long timestamp = 0;

    public static class DimensionWrapper {
        public String key = "";
        public String value = "";
        public DimensionWrapper(String k,String v) {
            key = k;
            value = v;
        }
    }

    public static class FieldWrapper {
        public String name = "";
        public double value = 0;

        public FieldWrapper(String k,double v) {
            name = k;
            value = v;
        }
    }
}
