/*
 * All reads share one ByteBuffer cursor. Every typed read first calls field, which uses skipToTag
 * to walk forward past lower tags and then consumes the wanted head. Because the walk only moves
 * forward, fields must be read in ascending tag order; asking for a tag that is already passed
 * finds it absent. Nested structs are read by calling the struct's readFrom on this same stream
 * and then skipping to its STRUCT_END. Lists and maps decode their elements through the Object
 * dispatcher, driven by prototype values in the caller's template.
 */
package com.duowan.taf.jce;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads values in the JCE tagged binary format (see JceOutputStream). Each read names a tag:
 * fields before it are skipped, an absent optional field gives the passed default (null for a
 * string, struct or list, an empty map for a map) and an absent required field or a field of
 * another type throws JceDecodeException. Integers of any width widen to the type asked for.
 */
public class JceInputStream {

    /**
     * Its position marks the next unread byte, and every successful read advances it.
     */
    private ByteBuffer bs;

    /** The type and tag of a field head. */
    private static final class HeadData {
        /**
         * Holds the low four bits of the head byte, one of the wire types in JceStruct.
         */
        byte type;
        /**
         * Ranges from 0 to 255. Tags up to 14 fit in the head byte itself.
         */
        int tag;
    }

    public JceInputStream() {
        // With an empty buffer every field is absent: optional reads return their defaults and
        // required reads throw.
        bs = ByteBuffer.allocate(0);
    }

    public JceInputStream(byte[] bs) {
        wrap(bs);
    }

    public void wrap(byte[] bs) {
        // The wrapped buffer starts at position 0 and is big-endian, the same byte order
        // JceOutputStream writes.
        this.bs = ByteBuffer.wrap(bs);
    }

    /** Reads a head, returning the number of bytes it took. */
    private static int readHead(HeadData hd, ByteBuffer bb) {
        byte b = bb.get();
        hd.type = (byte) (b & 0x0F);
        // For example, head byte 0x2C gives tag 2 and type 12 (ZERO_TAG). 0xF6 followed by 0x14
        // gives tag 20 and type STRING1.
        hd.tag = (b & 0xF0) >> 4;
        if (hd.tag == 15) {
            // The mask keeps tags 128 to 255 from turning negative.
            hd.tag = bb.get() & 0xFF;
            return 2;
        }
        return 1;
    }

    private void readHead(HeadData hd) {
        readHead(hd, bs);
    }

    private int peekHead(HeadData hd) {
        // The duplicate shares the bytes but has its own position, so peeking leaves bs where it
        // was. The returned length lets the caller step over the head later.
        return readHead(hd, bs.duplicate());
    }

    private void skip(int len) {
        // Rejects negative or overrunning lengths taken from corrupt length fields, before the
        // position moves.
        if (len < 0 || len > bs.remaining()) {
            throw new JceDecodeException("cannot skip " + len + " bytes");
        }
        bs.position(bs.position() + len);
    }

    /** Moves to the field with this tag; false when the struct or buffer ends before it. */
    private boolean skipToTag(int tag) {
        try {
            HeadData hd = new HeadData();
            while (bs.hasRemaining()) {
                int len = peekHead(hd);
                // A STRUCT_END or a higher tag ends the search without consuming that head: the
                // wanted tag is either here or absent. On a match the head stays unread, so field
                // reads it again.
                if (hd.type == JceStruct.STRUCT_END || tag <= hd.tag) {
                    return hd.type != JceStruct.STRUCT_END && tag == hd.tag;
                }
                // The head is skipped first, and then the body whose length its type gives.
                skip(len);
                skipField(hd.type);
            }
        } catch (BufferUnderflowException | JceDecodeException e) {
            // a truncated or broken buffer holds no further field
        }
        return false;
    }

    /** Skips the rest of a nested struct, its STRUCT_END included. */
    private void skipToStructEnd() {
        HeadData hd = new HeadData();
        // A nested STRUCT_BEGIN recurses through skipField back into this method, which consumes
        // the inner STRUCT_END. Only this struct's own end stops the loop.
        do {
            readHead(hd);
            skipField(hd.type);
        } while (hd.type != JceStruct.STRUCT_END);
    }

    private void skipField() {
        HeadData hd = new HeadData();
        readHead(hd);
        skipField(hd.type);
    }

    private void skipField(byte type) {
        switch (type) {
            case JceStruct.BYTE:
                skip(1);
                break;
            case JceStruct.SHORT:
                skip(2);
                break;
            case JceStruct.INT:
            case JceStruct.FLOAT:
                skip(4);
                break;
            case JceStruct.LONG:
            case JceStruct.DOUBLE:
                skip(8);
                break;
            case JceStruct.STRING1:
                // A one-byte unsigned length covers 0 to 255.
                skip(bs.get() & 0xFF);
                break;
            case JceStruct.STRING4:
                skip(bs.getInt());
                break;
            case JceStruct.MAP: {
                // The element count is itself an int field with tag 0 at the current position.
                // Each map entry is a key field and a value field, hence size * 2.
                int size = read(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField();
                }
                break;
            }
            case JceStruct.SIMPLE_LIST: {
                HeadData hd = new HeadData();
                readHead(hd);
                if (hd.type != JceStruct.BYTE) {
                    throw new JceDecodeException("skipField with invalid type, type value: " + type + ", " + hd.type);
                }
                // Byte lists hold a BYTE element head, the count as a tag-0 int, and then that
                // many raw bytes.
                skip(read(0, 0, true));
                break;
            }
            case JceStruct.STRUCT_BEGIN:
                skipToStructEnd();
                break;
            case JceStruct.STRUCT_END:
            // Neither type has a body after its head.
            case JceStruct.ZERO_TAG:
                break;
            default:
                throw new JceDecodeException("invalid type: " + type);
        }
    }

    /** Finds the field and reads its head; null when it is absent and not required. */
    private HeadData field(int tag, boolean isRequire) {
        if (skipToTag(tag)) {
            HeadData hd = new HeadData();
            // Consumes the head that skipToTag left in place, so the caller reads the body next.
            readHead(hd);
            return hd;
        }
        if (isRequire) {
            throw new JceDecodeException("require field not exist: tag " + tag);
        }
        return null;
    }

    private static JceDecodeException typeMismatch(int tag, byte type) {
        return new JceDecodeException("type mismatch: tag " + tag + ", type " + type);
    }

    public boolean read(boolean b, int tag, boolean isRequire) {
        // Any non-zero byte reads as true.
        return read((byte) (b ? 1 : 0), tag, isRequire) != 0;
    }

    public byte read(byte c, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return c;
        }
        switch (hd.type) {
            // ZERO_TAG has no body and decodes as 0 in every numeric read.
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            default:
                throw typeMismatch(tag, hd.type);
        }
    }

    public short read(short n, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return n;
        }
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            default:
                throw typeMismatch(tag, hd.type);
        }
    }

    public int read(int n, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return n;
        }
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                // A narrower wire type is sign-extended. For example, -1 written as a single BYTE
                // 0xFF reads back as int -1, and 300 written as a SHORT reads as 300.
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            default:
                throw typeMismatch(tag, hd.type);
        }
    }

    public long read(long n, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return n;
        }
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.BYTE:
                return bs.get();
            case JceStruct.SHORT:
                return bs.getShort();
            case JceStruct.INT:
                return bs.getInt();
            case JceStruct.LONG:
                return bs.getLong();
            default:
                throw typeMismatch(tag, hd.type);
        }
    }

    public float read(float n, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return n;
        }
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            // Only FLOAT or ZERO_TAG are accepted: an integer-typed field is a mismatch, with no
            // conversion.
            case JceStruct.FLOAT:
                return bs.getFloat();
            default:
                throw typeMismatch(tag, hd.type);
        }
    }

    public double read(double n, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return n;
        }
        switch (hd.type) {
            case JceStruct.ZERO_TAG:
                return 0;
            case JceStruct.FLOAT:
                // A FLOAT field widens to double.
                return bs.getFloat();
            case JceStruct.DOUBLE:
                return bs.getDouble();
            default:
                throw typeMismatch(tag, hd.type);
        }
    }

    public String readString(int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            // An absent optional string gives null, not an empty string.
            return null;
        }
        int len;
        switch (hd.type) {
            case JceStruct.STRING1:
                len = bs.get() & 0xFF;
                break;
            case JceStruct.STRING4:
                len = bs.getInt();
                // The length is checked before allocation, so a corrupt four-byte length cannot
                // request more memory than the buffer holds.
                if (len < 0 || len > bs.remaining()) {
                    throw new JceDecodeException("string too long: " + len);
                }
                break;
            default:
                throw typeMismatch(tag, hd.type);
        }
        byte[] ss = new byte[len];
        bs.get(ss);
        // Decoded as UTF-8, the charset JceOutputStream encodes with.
        return new String(ss, StandardCharsets.UTF_8);
    }

    public byte[] read(byte[] l, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            // The template array only selects this overload. Its contents are not used, and an
            // absent field gives null.
            return null;
        }
        switch (hd.type) {
            // Matches JceOutputStream.write(byte[]). For {7, 8}, the bytes after the head are 0x00
            // (BYTE element head, tag 0), then 0x00 0x02 (count 2 as a BYTE tag 0), then 07 08.
            case JceStruct.SIMPLE_LIST: {
                HeadData hh = new HeadData();
                readHead(hh);
                if (hh.type != JceStruct.BYTE) {
                    throw typeMismatch(tag, hh.type);
                }
                int size = read(0, 0, true);
                if (size < 0 || size > bs.remaining()) {
                    throw new JceDecodeException("invalid size, tag: " + tag + ", size: " + size);
                }
                byte[] lr = new byte[size];
                bs.get(lr);
                return lr;
            }
            case JceStruct.LIST: {
                int size = read(0, 0, true);
                // Each element takes at least one byte, so a count above the remaining bytes
                // cannot be valid.
                if (size < 0 || size > bs.remaining()) {
                    throw new JceDecodeException("invalid size, tag: " + tag + ", size: " + size);
                }
                byte[] lr = new byte[size];
                for (int i = 0; i < size; i++) {
                    // Each element is a full tag-0 field, so zero elements arrive as ZERO_TAG and
                    // decode as 0.
                    lr[i] = read(lr[0], 0, true);
                }
                return lr;
            }
            default:
                throw typeMismatch(tag, hd.type);
        }
    }

    /** Reads a nested struct into a fresh instance of the template's class; null when absent. */
    public JceStruct read(JceStruct o, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return null;
        }
        if (hd.type != JceStruct.STRUCT_BEGIN) {
            throw typeMismatch(tag, hd.type);
        }
        JceStruct ref;
        try {
            // Only the template's class is used. It needs a no-argument constructor that
            // reflection can call.
            ref = o.getClass().getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new JceDecodeException("cannot create " + o.getClass().getName() + ": " + e);
        }
        ref.readFrom(this);
        // readFrom stops at the fields it asks for. Skipping to STRUCT_END consumes any later
        // fields and the end marker, so the parent resumes right after the nested struct.
        skipToStructEnd();
        return ref;
    }

    /** A list whose template holds one prototype element; null when absent. */
    public <T> List<T> readList(List<T> l, int tag, boolean isRequire) {
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return null;
        }
        if (hd.type != JceStruct.LIST) {
            throw typeMismatch(tag, hd.type);
        }
        int size = read(0, 0, true);
        if (size < 0) {
            throw new JceDecodeException("size invalid: " + size);
        }
        // The prototype is only needed when the list has elements. A list of size 0 decodes to an
        // empty list even with an empty template.
        T proto = l.isEmpty() ? null : l.get(0);
        ArrayList<T> lr = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            if (proto == null) {
                throw new JceDecodeException("list template holds no element, tag " + tag);
            }
            lr.add(readElement(proto, 0));
        }
        return lr;
    }

    /** A map whose template holds one prototype key and value; an empty map when absent. */
    public <K, V> Map<K, V> readMap(Map<K, V> m, int tag, boolean isRequire) {
        // Unlike lists and strings, an absent map gives an empty HashMap, not null.
        HashMap<K, V> mr = new HashMap<>();
        HeadData hd = field(tag, isRequire);
        if (hd == null) {
            return mr;
        }
        if (hd.type != JceStruct.MAP) {
            throw typeMismatch(tag, hd.type);
        }
        int size = read(0, 0, true);
        if (size < 0) {
            throw new JceDecodeException("size invalid: " + size);
        }
        if (size > 0 && m.isEmpty()) {
            throw new JceDecodeException("map template holds no entry, tag " + tag);
        }
        if (size > 0) {
            // Only the template's first entry is used. Keys are tag 0 and values tag 1, as
            // JceOutputStream writes them, and a repeated key keeps its last value.
            Map.Entry<K, V> en = m.entrySet().iterator().next();
            for (int i = 0; i < size; i++) {
                K k = readElement(en.getKey(), 0);
                V v = readElement(en.getValue(), 1);
                mr.put(k, v);
            }
        }
        return mr;
    }

    @SuppressWarnings("unchecked")
    private <T> T readElement(T proto, int tag) {
        // The cast is unchecked. The value's real type comes from the read overload the prototype
        // selects.
        return (T) read((Object) proto, tag, true);
    }

    /** Reads a value of the template's runtime type. */
    public Object read(Object o, int tag, boolean isRequire) {
        // Dispatch is by the template's runtime class, and the result is boxed. Templates that are
        // null or a non-List collection match no branch and throw.
        if (o instanceof Byte) {
            return read((byte) 0, tag, isRequire);
        } else if (o instanceof Boolean) {
            return read(false, tag, isRequire);
        } else if (o instanceof Short) {
            return read((short) 0, tag, isRequire);
        } else if (o instanceof Integer) {
            return read(0, tag, isRequire);
        } else if (o instanceof Long) {
            return read(0L, tag, isRequire);
        } else if (o instanceof Float) {
            return read(0f, tag, isRequire);
        } else if (o instanceof Double) {
            return read(0d, tag, isRequire);
        } else if (o instanceof String) {
            return readString(tag, isRequire);
        } else if (o instanceof Map) {
            return readMap((Map<?, ?>) o, tag, isRequire);
        } else if (o instanceof List) {
            return readList((List<?>) o, tag, isRequire);
        } else if (o instanceof JceStruct) {
            return read((JceStruct) o, tag, isRequire);
        } else if (o instanceof byte[]) {
            return read((byte[]) o, tag, isRequire);
        }
        throw new JceDecodeException("read object error: unsupported type " + (o == null ? null : o.getClass()));
    }
}
