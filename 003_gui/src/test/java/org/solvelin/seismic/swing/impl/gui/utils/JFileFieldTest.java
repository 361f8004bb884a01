/*
 * Checks the file field's extension filter and its remove button. It also offers two helpers that
 * the panel test uses as well: a depth-first search for components of a type, and a lookup of the
 * remove button.
 */
package org.solvelin.seismic.swing.impl.gui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.filechooser.FileFilter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.solvelin.tools.library.LibrariesInitializer;
import org.solvelin.tools.observer.Observable;
import org.solvelin.tools.observer.Observer;

public class JFileFieldTest {

    @BeforeClass
    public static void startLibraries() throws Exception {
        new LibrariesInitializer().fullInitialize();
    }

    /** The components of the given type below a container, in the order they were added. */
    public static <T> List<T> find(Container container, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (Component component : container.getComponents()) {
            if (type.isInstance(component)) {
                found.add(type.cast(component));
            }
            // Swing components are Containers too, so this walks the whole tree. A match is added
            // before its own descendants.
            if (component instanceof Container) {
                found.addAll(find((Container) component, type));
            }
        }
        return found;
    }

    /** The remove button, the last button of the field (after the table's scroll bar arrows). */
    public static JButton removeButton(JFileField field) {
        List<JButton> buttons = find(field, JButton.class);
        // Depends on the remove button being added after the table's scroll pane; any button added
        // later would be returned instead.
        return buttons.get(buttons.size() - 1);
    }

    @Test
    public void filterShowsFoldersAndFilesOfItsExtensionInAnyCase() {
        JFileField field = new JFileField(null, "...");
        field.addFileTypeFilter("csv", "Seismic CSV");
        FileFilter[] filters = field.getFileChooser().getChoosableFileFilters();
        // Takes the last choosable filter to be the one addFileTypeFilter just added.
        FileFilter filter = filters[filters.length - 1];
        assertEquals("Seismic CSV", filter.getDescription());
        // The temporary directory passes whatever its name, as every directory does.
        assertTrue(filter.accept(new File(System.getProperty("java.io.tmpdir"))));
        assertTrue(filter.accept(new File("line.CSV")));
        assertFalse(filter.accept(new File("line.txt")));
    }

    @Test
    public void removeButtonNotifiesDeleteBeforeRemovingTheSelectedRow() {
        final JFileField field = new JFileField(null, "...");
        // Rows go straight into the model, so no file chooser or parser is involved.
        field.getJModelComponent().addRow(new Object[] {"a.csv", "---"});
        field.getJModelComponent().addRow(new Object[] {"b.csv", "---"});
        final List<String> heard = new ArrayList<>();
        field.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object notification) {
                // Records the row count with each notification, which shows whether the row was
                // still there when observers heard it.
                heard.add(notification + " " + field.getJModelComponent().getRowCount());
            }
        });
        field.getJListComponent().setRowSelectionInterval(1, 1);
        removeButton(field).doClick();

        // Selecting row 1 gives Select while there are two rows. The click gives Delete while both
        // rows are still in the model, and only then is b.csv removed.
        assertEquals("[Select 2, Delete 2]", heard.toString());
        assertEquals(1, field.getJModelComponent().getRowCount());
        assertEquals("a.csv", field.getJModelComponent().getValueAt(0, 0));
    }
}
