/*
 * Holds encoder options as a string-keyed map of Integer or String values, with chainable put
 * methods, typed getters and two merge operations.
 */
package com.dallevex.hyencoder;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class HYCAttributes {
    private Map<String, Object> attrMap = new HashMap<>();

    public HYCAttributes() {
    }

    public HYCAttributes putInt(String k, int v) {
        attrMap.put(k, v);
        return this;
    }

    public HYCAttributes putString(String k, String v) {
        attrMap.put(k, v);
        return this;
    }

    /**
     * A missing key yields 0, the same as a stored 0. A key that holds a String makes the cast
     * throw ClassCastException.
     */
    public int getInt(String k) {
        Integer v = (Integer) attrMap.get(k);
        if (v != null) {
            return v.intValue();
        } else {
            return 0;
        }
    }

    public String getString(String k) {
        String v = (String) attrMap.get(k);

        if (v != null) {
            return v;
        } else {
            return null;
        }
    }

    /**
     * Returns the map's live key view, so removing a key through it removes the entry here.
     */
    public Set<String> keys() {
        return attrMap.keySet();
    }

    public int putAll(HYCAttributes attr) {
        attrMap.putAll(attr.attrMap);
        return 0;
    }

    /**
     * Unlike putAll, existing keys win here. With this {a=1} and attr {a=2, b=3}, putAll gives
     * {a=2, b=3}, while this method gives {a=1, b=3}.
     */
    public int putAllIfAbsent(HYCAttributes attr) {
        for (Map.Entry<String, Object> entry : attr.attrMap.entrySet()) {
            if (!attrMap.containsKey(entry.getKey())) {
                attrMap.put(entry.getKey(), entry.getValue());
            }
        }
        return 0;
    }

    /**
     * Copies the entries into a new map; the value objects themselves are shared.
     */
    @Override
    public HYCAttributes clone() {
        HYCAttributes attr = new HYCAttributes();
        attr.attrMap.putAll(attrMap);
        return attr;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HYCodecAttributes{");
        sb.append("mAttrMap=");
        sb.append(attrMap);
        sb.append('}');
        return sb.toString();
    }
}
