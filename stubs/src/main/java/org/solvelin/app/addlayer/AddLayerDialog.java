// Plain stand-in for the host GIS application's API: the application's add-layer dialog.
package org.solvelin.app.addlayer;

import org.solvelin.crs.projection.lib.Projection;

public class AddLayerDialog {

    /** The projection last chosen in the dialog: none, as the dialog is not shown here. */
    public static Projection getLastProjection() {
        return null;
    }
}
