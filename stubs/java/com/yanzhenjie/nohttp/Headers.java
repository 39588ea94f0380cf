// Stand-in for NoHttp 1.1.x (not served): the header fields of a response (names are case-insensitive).
package com.yanzhenjie.nohttp;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Headers extends TreeMap<String, List<String>> {
    public Headers() {
        super(String.CASE_INSENSITIVE_ORDER);
    }

    public Headers(Map<String, List<String>> fields) {
        this();
        for (Map.Entry<String, List<String>> field : fields.entrySet()) {
            if (field.getKey() != null) put(field.getKey(), field.getValue());
        }
    }

    /** The first value of a field, or null. */
    public String getValue(String name) {
        List<String> values = get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }
}
