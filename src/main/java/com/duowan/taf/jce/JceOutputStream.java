/*
 * A JceOutputStream holds one growable ByteBuffer. Each write reserves room, writes a head through
 * writeHead, then the body, and maps, lists and nested structs recurse through write(Object) or
 * the struct's writeTo. Integers are narrowed step by step, long to int to short to byte, to the
 * smallest width that holds them. toByteArray copies out only the bytes written so far. Callers
 * must write fields in ascending tag order, because JceInputStream only searches forward.
 */
package com.duowan.taf.jce;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Writes values in the JCE tagged binary format. Every field starts with a head: one byte
 * (tag << 4 | type) for tags below 15, else 0xF0 | type followed by the tag byte. Integers take
 * the smallest width that holds them and 0 is written as ZERO_TAG.
 */
public class JceOutputStream {

    /**
     * Its position is the count of bytes written so far. The array beyond it is unused.
     */
    private ByteBuffer bs;

    public JceOutputStream() {
        this(128);
    }

    public JceOutputStream(int capacity) {
        bs = ByteBuffer.allocate(capacity);
    }

    private void reserve(int len) {
        if (bs.remaining() < len) {
            // The new size is (capacity + needed) * 2: with capacity 128 and reserve(10), it
            // becomes 276. Only the written prefix is copied, so the new position matches the old
            // one.
            ByteBuffer grown = ByteBuffer.allocate((bs.capacity() + len) * 2);
            grown.put(bs.array(), 0, bs.position());
            bs = grown;
        }
    }

    private void writeHead(byte type, int tag) {
        reserve(2);
        // Tag 15 cannot go in the high nibble, because 0xF there marks a two-byte head. So tag 14
        // gives 0xE0 | type, and tag 15 takes the two-byte form.
        if (tag < 15) {
            bs.put((byte) ((tag << 4) | type));
        } else if (tag < 256) {
            bs.put((byte) (0xF0 | type));
            bs.put((byte) tag);
        } else {
            // Tags above 255 do not fit the one extra tag byte.
            throw new IllegalArgumentException("tag is too large: " + tag);
        }
    }

    public byte[] toByteArray() {
        byte[] out = new byte[bs.position()];
        // A copy, so later writes do not change an array already returned.
        System.arraycopy(bs.array(), 0, out, 0, out.length);
        return out;
    }

    public void write(boolean b, int tag) {
        write((byte) (b ? 1 : 0), tag);
    }

    public void write(byte b, int tag) {
        reserve(3);
        // Zero is a head with no body: write(0, 5) produces the single byte 0x5C.
        if (b == 0) {
            writeHead(JceStruct.ZERO_TAG, tag);
        } else {
            writeHead(JceStruct.BYTE, tag);
            bs.put(b);
        }
    }

    public void write(short n, int tag) {
        // Narrowing example: 300 passes from the int writer to the short writer and falls outside
        // byte range, so it takes a SHORT head plus two bytes. -5 ends as a BYTE.
        if (n >= Byte.MIN_VALUE && n <= Byte.MAX_VALUE) {
            write((byte) n, tag);
        } else {
            reserve(4);
            writeHead(JceStruct.SHORT, tag);
            bs.putShort(n);
        }
    }

    public void write(int n, int tag) {
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            write((short) n, tag);
        } else {
            reserve(6);
            writeHead(JceStruct.INT, tag);
            bs.putInt(n);
        }
    }

    public void write(long n, int tag) {
        // A value such as 5,000,000,000 exceeds int range and takes a LONG head plus eight bytes.
        if (n >= Integer.MIN_VALUE && n <= Integer.MAX_VALUE) {
            write((int) n, tag);
        } else {
            reserve(10);
            writeHead(JceStruct.LONG, tag);
            bs.putLong(n);
        }
    }

    public void write(float n, int tag) {
        // Floats and doubles are never narrowed or written as ZERO_TAG: 0.0f still takes a FLOAT
        // head and four bytes.
        reserve(6);
        writeHead(JceStruct.FLOAT, tag);
        bs.putFloat(n);
    }

    public void write(double n, int tag) {
        reserve(10);
        writeHead(JceStruct.DOUBLE, tag);
        bs.putDouble(n);
    }

    public void write(String s, int tag) {
        // The length counts UTF-8 bytes, not chars, so 200 two-byte characters (400 bytes) take
        // STRING4. A null string throws NullPointerException here.
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        // Ten bytes cover the largest head (two bytes) plus a four-byte length, with room to
        // spare.
        reserve(10 + bytes.length);
        if (bytes.length > 255) {
            writeHead(JceStruct.STRING4, tag);
            bs.putInt(bytes.length);
        } else {
            writeHead(JceStruct.STRING1, tag);
            bs.put((byte) bytes.length);
        }
        bs.put(bytes);
    }

    public void write(byte[] b, int tag) {
        reserve(8 + b.length);
        writeHead(JceStruct.SIMPLE_LIST, tag);
        // The inner BYTE head with tag 0 marks the element type. Then the length is written as a
        // tag-0 int, the layout JceInputStream expects for SIMPLE_LIST.
        writeHead(JceStruct.BYTE, 0);
        write(b.length, 0);
        bs.put(b);
    }

    public <K, V> void write(Map<K, V> m, int tag) {
        writeHead(JceStruct.MAP, tag);
        // A null map is written with size 0, so it decodes as an empty map.
        write(m == null ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> en : m.entrySet()) {
                // Keys go at tag 0 and values at tag 1, which readMap relies on.
                write((Object) en.getKey(), 0);
                write((Object) en.getValue(), 1);
            }
        }
    }

    public <T> void write(Collection<T> l, int tag) {
        writeHead(JceStruct.LIST, tag);
        // A null collection is written as an empty list, so the reader returns an empty list
        // rather than null.
        write(l == null ? 0 : l.size(), 0);
        if (l != null) {
            for (T e : l) {
                // Each element is a full tag-0 field and may itself be a container or struct.
                write((Object) e, 0);
            }
        }
    }

    public void write(JceStruct o, int tag) {
        // The struct's own fields go between a STRUCT_BEGIN head with the field's tag and a
        // STRUCT_END head with tag 0. A null struct throws at writeTo.
        writeHead(JceStruct.STRUCT_BEGIN, tag);
        o.writeTo(this);
        writeHead(JceStruct.STRUCT_END, 0);
    }

    /** Writes a value of any type that JCE knows, chosen by its runtime class. */
    public void write(Object o, int tag) {
        // Booleans become bytes 0 or 1. A null or unsupported value reaches the final branch and
        // throws IllegalArgumentException.
        if (o instanceof Byte) {
            write(((Byte) o).byteValue(), tag);
        } else if (o instanceof Boolean) {
            write(((Boolean) o).booleanValue(), tag);
        } else if (o instanceof Short) {
            write(((Short) o).shortValue(), tag);
        } else if (o instanceof Integer) {
            write(((Integer) o).intValue(), tag);
        } else if (o instanceof Long) {
            write(((Long) o).longValue(), tag);
        } else if (o instanceof Float) {
            write(((Float) o).floatValue(), tag);
        } else if (o instanceof Double) {
            write(((Double) o).doubleValue(), tag);
        } else if (o instanceof String) {
            write((String) o, tag);
        } else if (o instanceof Map) {
            write((Map<?, ?>) o, tag);
        } else if (o instanceof Collection) {
            write((Collection<?>) o, tag);
        } else if (o instanceof JceStruct) {
            write((JceStruct) o, tag);
        } else if (o instanceof byte[]) {
            write((byte[]) o, tag);
        } else {
            throw new IllegalArgumentException("write object error: unsupported type " + (o == null ? null : o.getClass()));
        }
    }
}
