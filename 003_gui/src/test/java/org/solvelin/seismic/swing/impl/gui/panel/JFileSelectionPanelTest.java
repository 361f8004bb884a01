/*
 * Drives the seismic import wizard through its own components. Files written to a temporary folder
 * are fed to the file field as the add button would feed them. They are then selected, removed and
 * given a CRS until the wizard accepts. The wizard's observer collects notifications, and the
 * table model, renderer and console are read back after each step. The second test checks which
 * active document the panel reports.
 */
package org.solvelin.seismic.swing.impl.gui.panel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.solvelin.seismic.swing.impl.gui.utils.JFileFieldTest.find;
import static org.solvelin.seismic.swing.impl.gui.utils.JFileFieldTest.removeButton;

import java.awt.Color;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.DefaultTableModel;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.solvelin.app.ApplicationLocator;
import org.solvelin.app.project.Project;
import org.solvelin.app.project.documents.Document;
import org.solvelin.app.project.documents.view.ViewDocument;
import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.crs.projection.swing.ProjectionPickerController;
import org.solvelin.seismic.Parser;
import org.solvelin.seismic.swing.SeismicSwingLocator;
import org.solvelin.seismic.swing.gui.JSeismicWizard;
import org.solvelin.seismic.swing.impl.gui.utils.JFileField;
import org.solvelin.tools.library.LibrariesInitializer;
import org.solvelin.tools.observer.Observable;
import org.solvelin.tools.observer.Observer;

public class JFileSelectionPanelTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @BeforeClass
    public static void startLibraries() throws Exception {
        new LibrariesInitializer().fullInitialize();
    }

    /**
     * Writes UTF-8 text into a new file of the temporary folder, which the rule deletes after each
     * test.
     */
    private File write(String name, String text) throws IOException {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void wizardAddsSelectsRemovesAndAcceptsFiles() throws Exception {
        // Named in the chooser's own order: once it has listed the folder, it may reorder the
        // selected files to match its list.
        File survey = write("survey.csv", "# Survey: Alboran 2024\n# CRS: EPSG:25830\n"
                + "Id,Depth,Place\n1,10.5,Alboran Sea\n2,8,Motril\n");
        // Unlike survey.csv, tides.xyz has no comment lines and unheaded.csv has no header or
        // records. The assertions below show how the panel treats each one.
        File tides = write("tides.xyz", "Id,Depth\n1,2\n");
        File unheaded = write("unheaded.csv", "# CRS: EPSG:25830\n");
        JSeismicWizard wizard = SeismicSwingLocator.getDriverSwingManager()
                .createWizard(new Projection("EPSG:4326"));
        final List<Object> heard = new ArrayList<>();
        wizard.addObserver(new Observer() {
            @Override
            public void update(Observable observable, Object notification) {
                heard.add(notification);
            }
        });
        JFileField field = find(wizard.getJComponent(), JFileField.class).get(0);
        JTable table = field.getJListComponent();
        DefaultTableModel model = field.getJModelComponent();

        // What the add button does once files are chosen.
        field.getFileChooser().setSelectedFiles(new File[] {survey, tides, unheaded});
        // Sends the LoadData notification straight to the field, skipping the chooser dialog so
        // the test runs without a user.
        field.notifyObservers(field, "LoadData");

        assertEquals(3, model.getRowCount());
        assertEquals("CRS", model.getColumnName(1));
        // Row 0 shows the code from survey.csv's CRS comment. Row 1 is tides.xyz, which has no
        // such comment, so it shows ---.
        assertEquals(Arrays.asList("EPSG:25830", "---"), Arrays.asList(model.getValueAt(0, 1), model.getValueAt(1, 1)));
        // prepareRenderer gives the component as the table would paint it. The test therefore sees
        // the red colour of row 1, tides.xyz, not just the model value.
        assertEquals(Color.RED, table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0).getForeground());
        String console = find(wizard.getJComponent(), JTextArea.class).get(0).getText();
        assertTrue(console, console.contains("Survey: Alboran 2024"));
        assertTrue(heard.contains("DataChanged"));
        assertFalse(wizard.accept());

        heard.clear();
        // Selecting a row alone already fires one DataChanged, which is why the list is cleared
        // just before, so the count is exact.
        table.setRowSelectionInterval(1, 1);
        assertEquals(Arrays.asList("DataChanged"), heard);
        removeButton(field).doClick();
        assertEquals(Arrays.asList("DataChanged", "DataChanged"), heard);

        // With survey.csv and unheaded.csv left, the wizard still refuses. It is only asserted to
        // accept after unheaded.csv is removed too and the remaining row gets a CRS from the
        // picker.
        assertFalse(wizard.accept());
        table.setRowSelectionInterval(1, 1);
        removeButton(field).doClick();
        assertEquals(1, model.getRowCount());
        table.setRowSelectionInterval(0, 0);
        // What the "..." picker does once a code is chosen.
        Field picker = JFileSelectionPanel.class.getDeclaredField("projectionPickerController");
        picker.setAccessible(true);
        JFileSelectionPanel panel = find(wizard.getJComponent(), JFileSelectionPanel.class).get(0);
        ((ProjectionPickerController) picker.get(panel)).set(new Projection("EPSG:3857"));
        assertEquals("EPSG:3857", model.getValueAt(0, 1));
        assertTrue(wizard.accept());
        // The picked code replaces the file's own EPSG:25830 in the parser. The store parameters
        // keep the EPSG:4326 the wizard was created with.
        assertEquals("EPSG:3857", wizard.getData().get(0).getParser().getProjection().getAbbrev());
        assertEquals(2, wizard.getData().get(0).getData().size());
        assertEquals("EPSG:4326", wizard.getDriverStoreParameters().getCRS().getAbbrev());

        Parser parser = wizard.getData().get(0).getParser();
        parser.setFieldDefinitionNewName("Depth", "Z");
        // Handing the renamed parser back makes the feature type show Z in Depth's place, keeping
        // the order Id, Z, Place.
        wizard.setParser(parser);
        assertEquals(Arrays.asList("Id", "Z", "Place"), wizard.getFeatureType().getFieldNames());
    }

    @Test
    public void currentViewDocumentIsTheActiveViewOnly() {
        Project project = ApplicationLocator.getManager().getCurrentProject();
        ViewDocument view = new ViewDocument();
        project.setActiveDocument(view);
        assertSame(view, JFileSelectionPanel.getCurrentViewDocument());
        project.setActiveDocument(new Document() { });
        assertNull(JFileSelectionPanel.getCurrentViewDocument());
    }
}
