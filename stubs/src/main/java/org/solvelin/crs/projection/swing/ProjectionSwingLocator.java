// Plain stand-in for the host GIS application's API: gives the projection swing manager.
package org.solvelin.crs.projection.swing;

public class ProjectionSwingLocator {

    private static final ProjectionSwingManager MANAGER = new ProjectionSwingManager();

    public static ProjectionSwingManager getProjectionSwingManager() {
        return MANAGER;
    }
}
