// Plain stand-in for the host GIS application's API: the application's services for its plug-ins.
package org.solvelin.andami;

import java.awt.Frame;

public class PluginServices {

    private static final IconTheme ICON_THEME = new IconTheme();

    public static IconTheme getIconTheme() {
        return ICON_THEME;
    }

    /** There is no application frame here. */
    public static Frame getMainFrame() {
        return null;
    }
}
