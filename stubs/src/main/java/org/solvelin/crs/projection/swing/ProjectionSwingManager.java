// Plain stand-in for the host GIS application's API: makes projection pickers.
package org.solvelin.crs.projection.swing;

import javax.swing.JButton;
import javax.swing.JTextField;

public class ProjectionSwingManager {

    public ProjectionPickerController createProjectionPickerController(JTextField field, JButton button) {
        return new ProjectionPickerController(field, button);
    }
}
