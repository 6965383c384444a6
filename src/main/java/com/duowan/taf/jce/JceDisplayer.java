/*
 * Each JceDisplayer appends to one shared StringBuilder at a fixed indent level. Containers and
 * nested structs create child displayers one or two levels deeper on the same builder and then
 * write their closing bracket at their own level. Element values of unknown static type go through
 * a private Object dispatcher, which routes them back to the typed overloads.
 */
package com.duowan.taf.jce;

import java.util.Collection;
import java.util.Map;

/**
 * Writes the readable dump of a struct that JceStruct.display and toString give: one line per
 * field, "name: value", indented by nesting level; lists and maps show their size and then their
 * elements one level deeper, nested structs open with "{" and close with "}".
 */
public class JceDisplayer {

    /**
     * The builder is shared with the child displayers and with nested structs' display calls, so
     * output from every level interleaves in order.
     */
    private final StringBuilder sb;
    /**
     * Number of tab characters written before each line.
     */
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    /**
     * A null field name is passed for list elements, map entries and closing brackets, so those
     * lines get only the indent.
     */
    private void ps(String fieldName) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (fieldName != null) {
            sb.append(fieldName).append(": ");
        }
    }

    private JceDisplayer line(Object value, String fieldName) {
        ps(fieldName);
        sb.append(value).append('\n');
        return this;
    }

    public JceDisplayer display(boolean b, String fieldName) {
        return line(b ? 'T' : 'F', fieldName);
    }

    public JceDisplayer display(byte n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(int n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(long n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(float n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(double n, String fieldName) {
        return line(n, fieldName);
    }

    public JceDisplayer display(String s, String fieldName) {
        return line(s == null ? "null" : s, fieldName);
    }

    public JceDisplayer display(byte[] v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null\n");
            return this;
        }
        // Writes the length, then the bytes as two-digit upper-case hex. For example, {1, -1}
        // gives "2, 01FF", because a negative byte is formatted as its unsigned value.
        sb.append(v.length).append(", ");
        for (byte b : v) {
            sb.append(String.format("%02X", b));
        }
        sb.append('\n');
        return this;
    }

    public <T> JceDisplayer display(Collection<T> v, String fieldName) {
        ps(fieldName);
        if (v == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(v.size()).append(", [\n");
        JceDisplayer jd = new JceDisplayer(sb, level + 1);
        for (T o : v) {
            // The cast to Object selects the private dispatcher, so each element is shown by its
            // runtime type.
            jd.display((Object) o, null);
        }
        // The closing bracket goes at this displayer's level, which lines it up under the field's
        // own line.
        return display(']', null);
    }

    public <K, V> JceDisplayer display(Map<K, V> m, String fieldName) {
        ps(fieldName);
        if (m == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(m.size()).append(", {\n");
        JceDisplayer jd1 = new JceDisplayer(sb, level + 1);
        // Entries sit one level in, wrapped in "(" and ")". The key and the value go two levels
        // in, each on its own line.
        JceDisplayer jd2 = new JceDisplayer(sb, level + 2);
        for (Map.Entry<K, V> en : m.entrySet()) {
            jd1.display('(', null);
            jd2.display((Object) en.getKey(), null);
            jd2.display((Object) en.getValue(), null);
            jd1.display(')', null);
        }
        return display('}', null);
    }

    public JceDisplayer display(JceStruct v, String fieldName) {
        display('{', fieldName);
        if (v == null) {
            // A null struct still gets its braces, with "null" one level deeper between them.
            new JceDisplayer(sb, level + 1).line("null", null);
        } else {
            v.display(sb, level + 1);
        }
        return display('}', null);
    }

    private JceDisplayer display(char c, String fieldName) {
        return line(c, fieldName);
    }

    /**
     * Anything that is not a byte array, collection, map or struct falls to line. This covers
     * boxed numbers, strings and null, and each is printed through StringBuilder.append(Object).
     */
    private void display(Object o, String fieldName) {
        if (o instanceof byte[]) {
            display((byte[]) o, fieldName);
        } else if (o instanceof Collection) {
            display((Collection<?>) o, fieldName);
        } else if (o instanceof Map) {
            display((Map<?, ?>) o, fieldName);
        } else if (o instanceof JceStruct) {
            display((JceStruct) o, fieldName);
        } else {
            line(o, fieldName);
        }
    }
}
