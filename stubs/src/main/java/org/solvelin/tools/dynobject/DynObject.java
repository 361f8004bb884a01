// Plain stand-in for the host GIS application's API: a value for each field of a DynStruct.
package org.solvelin.tools.dynobject;

import java.util.HashMap;
import java.util.Map;

public class DynObject {

    private final DynStruct struct;

    private final Map<String, Object> values = new HashMap<>();

    public DynObject(DynStruct struct) {
        this.struct = struct;
    }

    public DynStruct getDynStruct() {
        return struct;
    }

    public Object get(String fieldName) {
        return values.get(fieldName);
    }

    public void set(String fieldName, Object value) {
        values.put(fieldName, value);
    }
}
