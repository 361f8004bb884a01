// Plain stand-in for the host GIS application's API: shows a projection's code in a field; its button asks for a code
// and tells its change listeners.
package org.solvelin.crs.projection.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.solvelin.crs.projection.lib.Projection;

public class ProjectionPickerController {

    private final JTextField field;

    private final List<ChangeListener> listeners = new ArrayList<>();

    private Projection projection;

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
        this.projection = projection;
        field.setText(projection == null ? "" : projection.getAbbrev());
        for (ChangeListener listener : listeners) {
            listener.stateChanged(new ChangeEvent(this));
        }
    }

    public Projection get() {
        return projection;
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }
}
