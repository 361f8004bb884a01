// Plain stand-in for the host GIS application's API: starts every library on the class path once.
package org.solvelin.tools.library;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * Finds the libraries listed in the META-INF/services/org.solvelin.tools.library.AbstractLibrary
 * files, initialises each after the libraries it depends on, then post-initialises them in the
 * same order.
 */
public class LibrariesInitializer {

    private final Map<Class<?>, AbstractLibrary> libraries = new LinkedHashMap<>();

    private final List<AbstractLibrary> order = new ArrayList<>();

    public void fullInitialize() throws LibraryException {
        for (AbstractLibrary library : ServiceLoader.load(AbstractLibrary.class)) {
            if (!libraries.containsKey(library.getClass())) {
                library.doRegistration();
                libraries.put(library.getClass(), library);
            }
        }
        for (AbstractLibrary library : new ArrayList<>(libraries.values())) {
            arrange(library);
        }
        for (AbstractLibrary library : order) {
            library.doInitialize();
        }
        for (AbstractLibrary library : order) {
            library.doPostInitialize();
        }
    }

    private void arrange(AbstractLibrary library) throws LibraryException {
        if (order.contains(library)) {
            return;
        }
        for (Class<? extends AbstractLibrary> dependency : library.getDependencies()) {
            arrange(find(dependency));
        }
        order.add(library);
    }

    /** A library that is required but not listed is made from its class. */
    private AbstractLibrary find(Class<? extends AbstractLibrary> type) throws LibraryException {
        AbstractLibrary library = libraries.get(type);
        if (library == null) {
            try {
                library = type.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new LibraryException("Cannot create the library " + type.getName(), e);
            }
            library.doRegistration();
            libraries.put(type, library);
        }
        return library;
    }
}
