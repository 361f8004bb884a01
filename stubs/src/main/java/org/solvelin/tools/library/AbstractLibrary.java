// Plain stand-in for the host GIS application's API: the base of a library that the initializer starts.
package org.solvelin.tools.library;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractLibrary {

    private final List<Class<? extends AbstractLibrary>> required = new ArrayList<>();

    private Class<? extends AbstractLibrary> implemented;

    public void doRegistration() {
    }

    protected void doInitialize() throws LibraryException {
    }

    protected void doPostInitialize() throws LibraryException {
    }

    protected void registerAsAPI(Class<? extends AbstractLibrary> api) {
        // An API library needs nothing more: its implementations name it.
    }

    protected void registerAsImplementationOf(Class<? extends AbstractLibrary> api) {
        implemented = api;
    }

    protected void require(Class<? extends AbstractLibrary> library) {
        required.add(library);
    }

    /** The libraries to initialise before this one: those it requires, and the API it implements. */
    List<Class<? extends AbstractLibrary>> getDependencies() {
        List<Class<? extends AbstractLibrary>> dependencies = new ArrayList<>(required);
        if (implemented != null) {
            dependencies.add(implemented);
        }
        return dependencies;
    }
}
