// Plain stand-in for the host GIS application's API: gives the application manager.
package org.solvelin.app;

public class ApplicationLocator {

    private static final ApplicationManager MANAGER = new ApplicationManager();

    public static ApplicationManager getManager() {
        return MANAGER;
    }
}
