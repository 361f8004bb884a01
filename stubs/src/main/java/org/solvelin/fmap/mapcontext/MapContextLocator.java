// Plain stand-in for the host GIS application's API: gives the map context manager.
package org.solvelin.fmap.mapcontext;

public class MapContextLocator {

    private static final MapContextManager MANAGER = new MapContextManager();

    public static MapContextManager getMapContextManager() {
        return MANAGER;
    }
}
