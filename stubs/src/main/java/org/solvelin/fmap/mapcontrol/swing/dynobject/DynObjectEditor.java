// Plain stand-in for the host GIS application's API: a dialog that edits a DynObject's fields.
package org.solvelin.fmap.mapcontrol.swing.dynobject;

import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.solvelin.andami.PluginServices;
import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.tools.dynobject.DynObject;
import org.solvelin.tools.dynobject.DynStruct;
import org.solvelin.tools.service.ServiceException;

public class DynObjectEditor {

    private final DynObject object;

    public DynObjectEditor(DynObject object) {
        this.object = object;
    }

    /**
     * Shows a text field for each field of the object; OK writes the edited values back, Cancel
     * leaves the object as it was. The stand-in always edits in a modal dialog.
     */
    public void editObject(boolean modal) throws ServiceException {
        DynStruct struct = object.getDynStruct();
        JPanel panel = new JPanel(new GridLayout(0, 2, 5, 5));
        Map<String, JTextField> fields = new LinkedHashMap<>();
        for (String name : struct.getFieldNames()) {
            Object value = object.get(name);
            if (value instanceof Projection) {
                value = ((Projection) value).getAbbrev();
            }
            JTextField field = new JTextField(value == null ? "" : value.toString(), 20);
            panel.add(new JLabel(name));
            panel.add(field);
            fields.put(name, field);
        }
        int answer;
        try {
            answer = JOptionPane.showConfirmDialog(PluginServices.getMainFrame(), panel,
                    struct.getName(), JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE);
        } catch (HeadlessException e) {
            throw new ServiceException("Cannot show the editor of " + struct.getName(), e);
        }
        if (answer != JOptionPane.OK_OPTION) {
            return;
        }
        for (Map.Entry<String, JTextField> field : fields.entrySet()) {
            String text = field.getValue().getText().trim();
            Object value = text;
            if (text.isEmpty()) {
                value = null;
            } else if (struct.getFieldType(field.getKey()) == DynStruct.CRS) {
                value = new Projection(text);
            }
            object.set(field.getKey(), value);
        }
    }
}
