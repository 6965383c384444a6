/*
 * Represents a decoded JCE value as a tag plus a typed payload. Static factories build one
 * subclass per wire type, and lists, maps and structs hold nested JceField arrays, so a whole
 * message forms a tree read through getters. forTag instead returns shared zero-valued fields from
 * a cache filled once at class load, so repeated calls for one tag return the same object.
 */
package com.duowan.taf.jce.dynamic;

import com.duowan.taf.jce.JceDecodeException;

public class JceField {

    /**
     * Indexed by tag: entry i holds ZeroField(i), which lets forTag return tagCache[tag] without
     * searching.
     */
    private static ZeroField[] tagCache;

    static {
        tagCache = new ZeroField[256];
        for (int i = 0; i < tagCache.length; i++) {
            tagCache[i] = new ZeroField(i);
        }
    }

    /**
     * Set once by the constructor that each subclass calls; nothing reassigns it.
     */
    private int tag;

    JceField(int tag) {
        this.tag = tag;
    }

    public static JceField ofByte(byte value, int tag) {
        return new ByteField(value, tag);
    }

    public static JceField ofDouble(double value, int tag) {
        return new DoubleField(value, tag);
    }

    public static JceField ofFloat(float value, int tag) {
        return new FloatField(value, tag);
    }

    public static JceField ofInt(int value, int tag) {
        return new IntField(value, tag);
    }

    public static JceField ofLong(long value, int tag) {
        return new LongField(value, tag);
    }

    public static JceField ofString(String value, int tag) {
        return new StringField(value, tag);
    }

    public static JceField ofShort(short value, int tag) {
        return new ShortField(value, tag);
    }

    public static JceField ofByteArray(byte[] value, int tag) {
        return new ByteArrayField(value, tag);
    }

    public static JceField ofList(JceField[] fields, int tag) {
        return new ListField(fields, tag);
    }

    public static JceField ofMap(JceField[] keys, JceField[] values, int tag) {
        return new MapField(keys, values, tag);
    }

    public static JceField ofStruct(JceField[] fields, int tag) {
        return new StructField(fields, tag);
    }

    /**
     * Returns the cached zero-valued field for a tag. Accepted tags are 0 to 255; anything else
     * throws JceDecodeException.
     */
    public static JceField forTag(int tag) {
        if (tag < 0 || tag >= tagCache.length) {
            throw new JceDecodeException("invalid tag: " + tag);
        }
        return tagCache[tag];
    }

    public int getTag() {
        return tag;
    }
}
