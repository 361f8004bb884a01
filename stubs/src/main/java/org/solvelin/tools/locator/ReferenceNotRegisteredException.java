// Plain stand-in for the host GIS application's API: nothing registered under a name.
package org.solvelin.tools.locator;

public class ReferenceNotRegisteredException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ReferenceNotRegisteredException(String name, BaseLocator locator) {
        super("Nothing is registered under " + name + " in " + locator.getLocatorName());
    }
}
