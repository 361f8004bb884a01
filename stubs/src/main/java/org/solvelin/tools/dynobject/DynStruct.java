// Plain stand-in for the host GIS application's API: a named structure of named, typed fields in order.
package org.solvelin.tools.dynobject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynStruct {

    public static final int STRING = 1;
    public static final int DOUBLE = 2;
    public static final int CRS = 3;

    private final String name;

    private final Map<String, Integer> fields = new LinkedHashMap<>();

    public DynStruct(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void addField(String fieldName, int type) {
        fields.put(fieldName, type);
    }

    public List<String> getFieldNames() {
        return new ArrayList<>(fields.keySet());
    }

    /** The field's type, or 0 when the structure has no such field. */
    public int getFieldType(String fieldName) {
        Integer type = fields.get(fieldName);
        return type == null ? 0 : type;
    }
}
