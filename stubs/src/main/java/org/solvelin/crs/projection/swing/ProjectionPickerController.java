// Plain stand-in for the host GIS application's API: shows a projection's code in a field; its button asks for a code.
package org.solvelin.crs.projection.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.solvelin.crs.projection.lib.Projection;

public class ProjectionPickerController {

    private final JTextField field;

    public ProjectionPickerController(JTextField field, final JButton button) {
        this.field = field;
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                String code = JOptionPane.showInputDialog(button, "CRS code (such as EPSG:25830)");
                if (code != null && !code.trim().isEmpty()) {
                    set(new Projection(code.trim()));
                }
            }
        });
    }

    public void set(Projection projection) {
        field.setText(projection == null ? "" : projection.getAbbrev());
    }
}
