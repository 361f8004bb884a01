// Plain stand-in for the host GIS application's API: a registry of named classes, each made once.
package org.solvelin.tools.locator;

import java.util.HashMap;
import java.util.Map;

public class BaseLocator {

    private final Map<String, Class<?>> classes = new HashMap<>();

    private final Map<String, Object> instances = new HashMap<>();

    public String getLocatorName() {
        return getClass().getName();
    }

    public synchronized void register(String name, String description, Class<?> clazz) {
        classes.put(name, clazz);
        instances.remove(name);
    }

    /** The one instance of the class registered under the name, or null when none is. */
    public synchronized Object get(String name) {
        Class<?> clazz = classes.get(name);
        if (clazz == null) {
            return null;
        }
        Object instance = instances.get(name);
        if (instance == null) {
            try {
                instance = clazz.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + clazz.getName(), e);
            }
            instances.put(name, instance);
        }
        return instance;
    }
}
