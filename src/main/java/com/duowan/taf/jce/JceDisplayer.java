/*
 * Renders a struct as indented text into a shared StringBuilder, one line per value. Each display
 * call writes level tabs, an optional "name: " label and the value, then returns this for
 * chaining. A nested struct recurses through JceStruct.display at level + 1; a list or map uses a
 * child displayer at level + 1 whose displayElement picks the overload by runtime type. The
 * closing bracket is written at the parent's own indent.
 */
package com.duowan.taf.jce;

import java.util.Collection;
import java.util.Map;

/**
 * Appends a struct's fields to a StringBuilder as readable text, one "name: value" line per field,
 * indented by nesting level; nested structs, lists and maps are shown inside braces and brackets.
 */
public class JceDisplayer {

    private final StringBuilder sb;
    private final int level;

    public JceDisplayer(StringBuilder sb, int level) {
        this.sb = sb;
        this.level = level;
    }

    private void prefix(String name) {
        for (int i = 0; i < level; i++) {
            sb.append('\t');
        }
        if (name != null) {
            sb.append(name).append(": ");
        }
    }

    public JceDisplayer display(boolean b, String name) {
        prefix(name);
        // Booleans print as a single T or F.
        sb.append(b ? 'T' : 'F').append('\n');
        return this;
    }

    public JceDisplayer display(long n, String name) {
        prefix(name);
        sb.append(n).append('\n');
        return this;
    }

    public JceDisplayer display(String s, String name) {
        prefix(name);
        sb.append(s == null ? "null" : s).append('\n');
        return this;
    }

    public JceDisplayer display(byte[] bytes, String name) {
        prefix(name);
        if (bytes == null) {
            sb.append("null\n");
            return this;
        }
        // Length, then uppercase hex with no separators: {1, -1} prints "2, 01FF", since b & 0xFF
        // turns -1 into 255 before formatting.
        sb.append(bytes.length).append(", ");
        for (byte b : bytes) {
            sb.append(String.format("%02X", b & 0xFF));
        }
        sb.append('\n');
        return this;
    }

    public JceDisplayer display(JceStruct struct, String name) {
        prefix(name);
        if (struct == null) {
            sb.append("null\n");
            return this;
        }
        sb.append("{\n");
        struct.display(sb, level + 1);
        close('}');
        return this;
    }

    public JceDisplayer display(Collection<?> list, String name) {
        prefix(name);
        if (list == null) {
            sb.append("null\n");
            return this;
        }
        // Two ints at level 0 under name "ids" print "ids: 2, [", then "\t1" and "\t2", then "]".
        sb.append(list.size()).append(", [\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (Object element : list) {
            inner.displayElement(element, null);
        }
        close(']');
        return this;
    }

    public JceDisplayer display(Map<?, ?> map, String name) {
        prefix(name);
        if (map == null) {
            sb.append("null\n");
            return this;
        }
        sb.append(map.size()).append(", {\n");
        JceDisplayer inner = new JceDisplayer(sb, level + 1);
        for (Map.Entry<?, ?> entry : map.entrySet()) {
            // Each entry takes two labelled lines, key then value, at the child's indent.
            inner.displayElement(entry.getKey(), "key");
            inner.displayElement(entry.getValue(), "value");
        }
        close('}');
        return this;
    }

    private void close(char mark) {
        // A null name writes only the indent, so the bracket lines up with its opening line.
        prefix(null);
        sb.append(mark).append('\n');
    }

    private void displayElement(Object o, String name) {
        if (o instanceof JceStruct) {
            display((JceStruct) o, name);
        } else if (o instanceof Collection) {
            display((Collection<?>) o, name);
        } else if (o instanceof Map) {
            display((Map<?, ?>) o, name);
        } else if (o instanceof byte[]) {
            display((byte[]) o, name);
        } else if (o instanceof Boolean) {
            display(((Boolean) o).booleanValue(), name);
        } else {
            // Numbers, strings, null and any other type fall through to append, so null prints as
            // "null" and a Long prints the same as display(long).
            prefix(name);
            sb.append(o).append('\n');
        }
    }
}
