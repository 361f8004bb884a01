/*
 * Lets the user pick seismic files, find a registered parser for each one, review the file's
 * metadata and set the coordinate system that the wizard will use. The wizard's data list holds
 * one ServiceDefinition per file, and the file field's table shows the same entries in the same
 * order, so the selected row's index also indexes that list. When the file field reports
 * "LoadData", "Select" or "Delete" to update(), the panel rebuilds the entries, redraws the
 * summary and console for the chosen entry, or removes it, and then tells its own observers
 * "DataChanged". Choosing a projection, through the picker or the Properties editor, writes it to
 * the selected entry and redraws that entry. accept() lets the wizard go on only when the last
 * loaded file gave a data structure and every entry has a projection.
 */
package org.solvelin.seismic.swing.impl.gui.panel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import org.solvelin.andami.PluginServices;
import org.solvelin.app.ApplicationLocator;
import org.solvelin.app.ApplicationManager;
import org.solvelin.app.addlayer.AddLayerDialog;
import org.solvelin.app.project.Project;
import org.solvelin.app.project.documents.Document;
import org.solvelin.app.project.documents.view.ViewDocument;
import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.crs.projection.swing.ProjectionPickerController;
import org.solvelin.crs.projection.swing.ProjectionSwingLocator;
import org.solvelin.fmap.dal.store.seismic.SeismicStoreParameters;
import org.solvelin.fmap.mapcontext.MapContextLocator;
import org.solvelin.fmap.mapcontrol.swing.dynobject.DynObjectEditor;
import org.solvelin.seismic.Parser;
import org.solvelin.seismic.SeismicManager;
import org.solvelin.seismic.swing.SeismicSwingLocator;
import org.solvelin.seismic.swing.SeismicSwingManager;
import org.solvelin.seismic.swing.gui.JSeismicWizard;
import org.solvelin.seismic.swing.gui.ServiceDefinition;
import org.solvelin.seismic.swing.impl.gui.AbstractJSeismicWizardPanel;
import org.solvelin.seismic.swing.impl.gui.utils.JFileField;
import org.solvelin.tools.observer.Observable;
import org.solvelin.tools.observer.Observer;
import org.solvelin.tools.service.ServiceException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Observes the file field and is itself observable, passing each handled file event on to its own
 * observers as "DataChanged".
 */
@SuppressWarnings("UseOfObsoleteCollectionType")
/**
 * Panel for file selection.<br /> Enables to add or delete elements of the table.
 * Elements of the list are files with driver data
 *
 */
public class JFileSelectionPanel
        extends AbstractJSeismicWizardPanel
        implements Observer, Observable, ListSelectionListener {

    private static final long serialVersionUID = 400111534123379471L;

    private static final String SEISMIC_FOLDER_PATH = "gvseismic-folder-path";

    /**
     * Upper bound on newline count; files above it still get added, but updateContent lists them
     * in a warning dialog, e.g. a file with 250001 lines is listed and one with exactly 250000 is
     * not.
     */
    private static final int MAXLINES = 250000;

    /**
     * Written to only by the Properties button handler, when building the editor throws a
     * ServiceException.
     */
    private Logger logger  = LoggerFactory.getLogger(JFileSelectionPanel.class);

    @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
    private List<Observer> observers;

    /**
     * Built on first use by getJFileField; its table model is rebuilt from getData() by
     * refreshJListModel.
     */
    private JFileField jFileField;

    /**
     * Most updates replace the whole text; only searchParser appends to what is already shown.
     */
    private JTextArea consoleArea;

    private JLabel status;

    private JLabel statusLogo;

    /**
     * Holds the registered parser names; enabled when the auto search box is unchecked
     * (defaultValues) or when searchParser finds zero or several candidates.
     */
    private JComboBox parserCombo;

    /**
     * Summary label for the shown file's absolute path; defaultValues resets it to "-".
     */
    private JLabel nombreFichero;

    /**
     * Summary label for the parser name of the shown file; defaultValues resets it to "-".
     */
    private JLabel nombreParseador;

    private JButton parseButton;

    /**
     * Starts checked and has no listener here, so its state is read only when defaultValues next
     * runs.
     */
    private JCheckBox autoconnect;

    /**
     * Shows the projection abbreviation; it is also bound to the projection picker controller
     * created in initialize.
     */
    private JTextField txtDefaultProjection;

    private JButton btnChangeProjection;

    /**
     * Enabled only by loadFile after the parser yields a data structure; defaultValues disables it
     * again.
     */
    private JButton projectionPickerButton;

    private JLabel statusWarning;

    /**
     * Set by the field initializer, which runs after the superclass constructor but before the
     * constructor body, so initialize() can already use it.
     */
    private SeismicSwingManager swingManager = SeismicSwingLocator.getDriverSwingManager();

    private ProjectionPickerController projectionPickerController;

    /**
     * Construction object for Table Files
     *
     * @param wizard
     */
    public JFileSelectionPanel(JSeismicWizard wizard) {
        // The delegated constructor builds the whole UI; the lines after it replace the observer
        // list with a new empty one and fetch the manager again.
        this(wizard, null);
        observers = new ArrayList<>();
        swingManager = SeismicSwingLocator.getDriverSwingManager();
    }

    public JFileSelectionPanel(JSeismicWizard wizard, List<ServiceDefinition> data) {
        super(wizard, data);
        observers = new ArrayList<>();
        // Must come after the observer list exists, because getJFileField registers this panel
        // with the file field during layout.
        initialize();
    }

    /**
     * This method initializes this
     */
    private void initialize() {

        // First section: the file chooser field with a status area below it that holds the CRS
        // advice and the red warning about files that cannot be parsed.
        JPanel fileContainer = new JPanel();
        fileContainer.setLayout(new BoxLayout(fileContainer, BoxLayout.Y_AXIS));
        fileContainer.setBorder(new TitledBorder(swingManager.getTranslation("Fichero")));

        fileContainer.add(getJFileField());

        JPanel statusPanel = new JPanel(new BorderLayout());
        statusPanel.setPreferredSize(new Dimension(450, 50));

        autoconnect = new JCheckBox("Auto search driver");
        // Starting checked means defaultValues keeps the parser combo and the parse button
        // disabled until the user unchecks it.
        autoconnect.setSelected(true);
        autoconnect.setBorder(new EmptyBorder(0, 20, 0, 0));

        statusLogo = new JLabel(swingManager.getTranslation("crs_advice"));
        statusLogo.setBorder(new EmptyBorder(0, 20, 0, 0));
        statusPanel.add(statusLogo, BorderLayout.CENTER);

        status = new JLabel("");
        statusWarning = new JLabel(swingManager.getTranslation("red_files_cant_be_parsed"));
        statusWarning.setBorder(new EmptyBorder(0, 20, 0, 0));
        statusWarning.setForeground(Color.RED);
        statusWarning.setPreferredSize(new Dimension(250, 20));
        statusPanel.add(statusWarning, BorderLayout.SOUTH);

        fileContainer.add(statusPanel);
        add(fileContainer);

        JPanel parserContainer = new JPanel();
        parserContainer.setLayout(new BoxLayout(parserContainer, BoxLayout.Y_AXIS));
        parserContainer.setBorder(new TitledBorder(
                swingManager.getTranslation("Select_seismic_format") + ": "));

        JPanel aux = new JPanel();
        aux.setPreferredSize(new Dimension(454, 50));

        GridBagLayout auxGridBagLayout = new GridBagLayout();
        auxGridBagLayout.columnWidths = new int[]{160, 50, 50, 100};
        aux.setLayout(auxGridBagLayout);
        GridBagConstraints auxConstraints = new GridBagConstraints();

        auxConstraints.fill = GridBagConstraints.HORIZONTAL;
        auxConstraints.anchor = GridBagConstraints.WEST;
        auxConstraints.ipady = 0;
        auxConstraints.ipadx = 10;

        auxConstraints.gridx = 0;
        auxConstraints.gridy = 0;
        aux.add(new JLabel(swingManager.getTranslation("Seismic_format_parser") + ": "), auxConstraints);
        auxConstraints.gridx = 1;
        aux.add(getJComboBox(), auxConstraints);

        auxConstraints.gridx = 3;
        auxConstraints.gridy = 0;
        aux.add(getParseButton(), auxConstraints);

        JPanel consoleContainer = new JPanel();
        consoleContainer.setLayout(new BoxLayout(consoleContainer, BoxLayout.Y_AXIS));
        consoleContainer.setBorder(new TitledBorder(swingManager.getTranslation("resumen_ejecucion")));

        JPanel resumen = new JPanel();
        GridBagLayout resumenGridBagLayout = new GridBagLayout();
        // Minimum widths for the first two summary columns; the projection label, field and
        // buttons go in columns 3 to 5, which take their components' sizes.
        resumenGridBagLayout.columnWidths = new int[]{60, 150};
        resumen.setLayout(resumenGridBagLayout);

        resumen.setPreferredSize(new Dimension(420, 70));

        GridBagConstraints resumenConstraints = new GridBagConstraints();
        resumenConstraints.fill = GridBagConstraints.HORIZONTAL;
        resumenConstraints.anchor = GridBagConstraints.WEST;
        resumenConstraints.ipady = 0;
        resumenConstraints.ipadx = 5;

        // RESUMEN FICHERO
        resumenConstraints.gridx = 0;
        resumenConstraints.gridy = 0;

        JLabel fichero = new JLabel(swingManager.getTranslation("Fichero") + ":");
        fichero.setPreferredSize(new Dimension(70, 15));
        resumen.add(fichero, resumenConstraints);

        resumenConstraints.gridx = 1;
        // The path label spans six columns so a long path can run across the row; gridwidth goes
        // back to 1 before the parser row.
        resumenConstraints.gridwidth = 6;
        nombreFichero = new JLabel("-");
        nombreFichero.setPreferredSize(new Dimension(60, 13));
        resumen.add(nombreFichero, resumenConstraints);

        // RESUMEN PARSEADOR
        resumenConstraints.gridwidth = 1;
        resumenConstraints.gridx = 0;
        resumenConstraints.gridy = 1;
        JLabel parseador = new JLabel(swingManager.getTranslation("Parseador") + ":");
        parseador.setPreferredSize(new Dimension(70, 15));
        resumen.add(parseador, resumenConstraints);

        resumenConstraints.gridx = 1;
        nombreParseador = new JLabel("-");
        nombreParseador.setPreferredSize(new Dimension(60, 13));
        resumen.add(nombreParseador, resumenConstraints);

        txtDefaultProjection = new JTextField(swingManager.getTranslation("Por_defecto"));
        txtDefaultProjection.setFont(new Font(txtDefaultProjection.getFont().getName(), Font.BOLD, 11));
        txtDefaultProjection.setPreferredSize(new Dimension(80, 13));

        btnChangeProjection = new JButton(swingManager.getTranslation("Properties"));
        // Stays disabled until a file with a usable parser is shown, since the handler edits store
        // parameters for the selected row.
        btnChangeProjection.setEnabled(false);
        btnChangeProjection.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                try {
                    // The editor works on the wizard's store parameters; after editObject they are
                    // fetched again, and their CRS and project fields are copied to the selected
                    // entry.
                    DynObjectEditor editor = new DynObjectEditor(getJDriverWizard().getDriverStoreParameters());
                    editor.editObject(true);
                    SeismicStoreParameters storeParams = getJDriverWizard().getDriverStoreParameters();
                    Projection proj = storeParams.getCRS();
                    // A null CRS leaves the entry's projection unchanged, while the project id,
                    // name and year are still copied.
                    if (proj != null) {
                        txtDefaultProjection.setText(proj.getAbbrev());
                        updateProjection(proj);
                    }
                    updateProjectInformation(storeParams);

                } catch (ServiceException ex) {
                    logger.error(String.format(""
                            + "Error creating a Swing component for the DynObject: %s", (String) null), ex);
                }
            }

        });

        resumenConstraints.gridx = 3;
        JLabel projectionLabel = new JLabel(swingManager.getTranslation("projection") + ":");
        resumen.add(projectionLabel, resumenConstraints);
        resumenConstraints.gridx = 4;
        resumen.add(txtDefaultProjection, resumenConstraints);
        // Starts from the map context's default CRS and switches to the add-layer dialog's last
        // projection when a main frame is present.
        Projection proj = MapContextLocator.getMapContextManager().getDefaultCRS();
        if (PluginServices.getMainFrame() != null) {
            proj = AddLayerDialog.getLastProjection();
        }
        projectionPickerButton = new JButton("...");
        projectionPickerButton.setEnabled(false);
        projectionPickerController = ProjectionSwingLocator.getProjectionSwingManager().createProjectionPickerController(txtDefaultProjection, projectionPickerButton);
        // The initial value is set before the change listener exists, so it does not reach
        // updateProjection, which needs a selected row.
        projectionPickerController.set(proj);
        // A projection picked afterwards goes to the selected row, as Properties does.
        projectionPickerController.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent e) {
                updateProjection(projectionPickerController.get());
            }
        });
        resumenConstraints.gridx = 5;
        resumen.add(projectionPickerButton, resumenConstraints);

        // Row 2 holds nothing and collapses, so the Properties button sits right under the
        // projection field, spanning the field and "..." columns.
        resumenConstraints.gridy = 3;
        resumenConstraints.gridx = 4;
        resumenConstraints.gridwidth = 2;
        resumen.add(btnChangeProjection, resumenConstraints);

        consoleContainer.add(resumen);

        // CONSOLA DE EJECUCION
        JScrollPane scroll = new JScrollPane(getConsoleArea());
        consoleContainer.add(scroll);

        add(consoleContainer);

        //  ajuste de tamaños
        scroll.setPreferredSize(new Dimension(460, 160));
        setPreferredSize(new Dimension(475, 380));
    }

    /**
     * Copies the project id, name and year from the store parameters to the parser of the selected
     * entry; expects a selected row, because the index goes straight to getData().get.
     */
    private void updateProjectInformation(SeismicStoreParameters storeParams) {
        int index = getJFileField().getJListComponent().getSelectedRow();
        ServiceDefinition serv = getData().get(index);
        serv.getParser().setProjectId(storeParams.getProjectId());
        serv.getParser().setProjectName(storeParams.getProjectName());
        serv.getParser().setProjectYear(storeParams.getProjectYear());
    }

    /**
     * Sets the projection on both the selected entry's parser and the entry itself, rewrites
     * column 1 of that row with getCorrectProjection, then redraws the whole panel through
     * refreshInfo. For example, with row 2 selected, a picked CRS updates getData().get(2) and
     * table cell (2, 1).
     */
    private void updateProjection(Projection proj) {
        int index = getJFileField().getJListComponent().getSelectedRow();
        ServiceDefinition serv = getData().get(index);
        serv.getParser().setProjection(proj);
        serv.setProjection(proj);
        DefaultTableModel model = (DefaultTableModel) getJFileField().getJListComponent().getModel();
        model.setValueAt(serv.getCorrectProjection(), index, 1);
        refreshInfo(serv);
    }

    /**
     * Clears the summary and console and disables both projection buttons; the combo and parse
     * button are enabled only when auto search is off. It finishes by reinitializing the wizard,
     * so each redraw of an entry starts from a fresh wizard state.
     */
    private void defaultValues() {
        status.setText("   ");

        parserCombo.setEnabled(!autoconnect.isSelected());
        parseButton.setEnabled(!autoconnect.isSelected());

        nombreFichero.setText("-");
        nombreParseador.setText("-");
        txtDefaultProjection.setText(swingManager.getTranslation("Por_definir"));
        btnChangeProjection.setEnabled(false);
        projectionPickerButton.setEnabled(false);
        consoleArea.setText("");
        // Initialize Wizard
        getJDriverWizard().initializeWizard();

    }

    /**
     * Built on first use; a click creates a new parser from the name selected in the combo and
     * hands it to the wizard, leaving the entries in getData() unchanged.
     */
    private JButton getParseButton() {
        if (parseButton == null) {
            parseButton = new JButton(swingManager.getTranslation("Parsear"));
            parseButton.setEnabled(false);
            parseButton.addActionListener(new java.awt.event.ActionListener() {
                @Override
                public void actionPerformed(java.awt.event.ActionEvent e) {
                    getJDriverWizard().setParser(
                            getJDriverWizard()
                                    .getDriverSwingManager()
                                    .getDriverManager()
                                    .createParser(
                                            (String) getJComboBox().getSelectedItem()));
                }
            });
        }
        return parseButton;
    }

    @SuppressWarnings("unchecked")
    private JComboBox getJComboBox() {
        // Built on first use; the names are copied from the registered parser set, so their order
        // follows that set's iteration order.
        if (parserCombo == null) {
            parserCombo = new JComboBox();
            SeismicSwingManager manager
                    = getJDriverWizard()
                    .getDriverSwingManager();
            Set<String> parsers
                    = manager
                    .getDriverManager()
                    .getRegisteredParsers();
            String[] parserNames = new String[parsers.size()];
            DefaultComboBoxModel model
                    = new DefaultComboBoxModel(parsers.toArray(parserNames));
            parserCombo.setModel(model);
            parserCombo.setEnabled(false);
        }
        return parserCombo;
    }

    private JTextArea getConsoleArea() {
        if (consoleArea == null) {
            // Seven rows by 41 columns; lines wrap at any character, not at word boundaries, since
            // word wrapping is off.
            consoleArea = new JTextArea(7, 41);
            consoleArea.setEditable(false);
            consoleArea.setLineWrap(true);
            consoleArea.setWrapStyleWord(false);
            consoleArea.setBackground(Color.WHITE);
            consoleArea.setText("");
        }
        return consoleArea;
    }

    private JFileField getJFileField() {
        if (jFileField == null) {
            jFileField = new JFileField(null, "...");
            jFileField.setMode(JFileField.MODE_OPEN);
            jFileField.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));
            // Registers this panel so the file field's "Select", "Delete" and "LoadData" strings
            // arrive in update().
            jFileField.addObserver(this);
        }
        return jFileField;
    }

    @Override
    public void update(Observable observable, Object notification) {
        if (observable instanceof JFileField && notification instanceof String) {
            String operation = (String) notification;
            if (operation.equalsIgnoreCase("Select")) {
                // The selected row indexes getData() directly, since refreshJListModel builds the
                // rows in list order.
                refreshInfo(getData().get(getJFileField().getJListComponent().getSelectedRow()));
                notifyObservers(this, "DataChanged");
            }
            if (operation.equalsIgnoreCase("Delete")) {
                deleteContent(getJFileField().getJListComponent().getSelectedRow());
                notifyObservers(this, "DataChanged");
            }
            if (operation.equalsIgnoreCase("LoadData")) {
                updateContent();
                notifyObservers(this, "DataChanged");

            }
        }
    }

    /**
     * An index below zero, as when no row is selected, changes nothing; otherwise the entry leaves
     * getData() and the panel resets. The table model is not changed here.
     */
    private void deleteContent(int index) {
        if (index >= 0) {
            getData().remove(index);
            defaultValues();
        }
    }

    /**
     * When a file is added to the table or it is selected, the "console
     * information", the driver an enabling conditions have to be modified.
     */
    private void refreshInfo(ServiceDefinition serviceDefinition) {
        // Always starts with defaultValues, so the wizard is reinitialized before the entry is
        // shown.
        String text;

        // RENOVAR SOLO INFORMACION RELATIVA AL FICHERO
        // Partial "reset of information"
        defaultValues();
        nombreFichero.setText(serviceDefinition.getFile().getAbsolutePath());

        // Looks up a supporting parser afresh from the file, while the name shown below comes from
        // the parser already stored in the entry.
        Parser p = getParser(serviceDefinition.getFile());

        if (p != null) {
            nombreParseador.setText(serviceDefinition.getParser().getName());
            if (serviceDefinition.getProjection() != null) {
                txtDefaultProjection.setText(serviceDefinition.getProjection().getAbbrev());
            }
            btnChangeProjection.setEnabled(true);

            loadFile(serviceDefinition);

        } else {
            // With no supporting parser, the console lists every registered name on its own line,
            // indented by eight spaces.
            text = swingManager.getTranslation("no_driver_advice") + "\n"
                    + swingManager.getTranslation("available_providers") + ":\n";
            SeismicManager manager = getJDriverWizard().getDriverSwingManager().getDriverManager();
            Iterator<String> parsers = manager.getRegisteredParsers().iterator();
            // The flag puts newlines only between names; with parsers A and B the list ends in "\n
            // A\n        B" and has no trailing newline.
            boolean isFirstTime = true;
            while (parsers.hasNext()) {
                String name = "        " + parsers.next();
                if (isFirstTime) {
                    text += name;
                    isFirstTime = false;
                } else {
                    text += "\n" + name;
                }
            }
            getConsoleArea().setText(text);
        }
    }

    /**
     * Update the contentes of the file (the table data are the files to parse).
     */
    @Override
    public void updateContent() {
        // Appends one entry per file currently chosen in the file field, leaving entries that
        // already exist in place. Then it warns about oversized files, rebuilds the table and
        // shows the first entry.
        super.updateContent();

        List<String> filesOverSized = new ArrayList<>();
        btnChangeProjection.setEnabled(false);
        status.setText(" ");

        File[] files = getJFileField().getSelectedFiles();

        for (int i = 0; i < files.length; i++) {
            ServiceDefinition fileComp = new ServiceDefinition();
            fileComp.setFile(files[i]);
            Parser p = getParser(files[i]);
            fileComp.setParser(p);
            if (p != null) {
                // An entry whose file no parser supports keeps a null parser and no projection,
                // which later blocks accept().
                fileComp.setProjection(p.getProjection());
            }
            getData().add(fileComp);

            int lines = 0;
            try {
                // A read failure leaves the count at 0, so that file is never flagged as
                // oversized.
                lines = countLines(files[i]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (lines > MAXLINES) {
                filesOverSized.add(files[i].getName());
            }
        }

        if (!filesOverSized.isEmpty()) {
            // Each name goes on its own line with a dash, e.g. "   - a.segy\n   - b.segy\n" for
            // two flagged files.
            String filesMaxSize = "";
            for (int j = 0; j < filesOverSized.size(); j++) {
                filesMaxSize += "   - " + filesOverSized.get(j) + "\n";
            }
            JOptionPane.showMessageDialog(this, swingManager.getTranslation("big_files_problems_1") + ".\n"
                    + swingManager.getTranslation("big_files_problems_2") + " " + MAXLINES + " "
                    + swingManager.getTranslation("big_files_problems_3") + ":\n" + filesMaxSize, swingManager.getTranslation("big_files_problems_title"),
                    JOptionPane.WARNING_MESSAGE);
        }

        refreshJListModel();
        if (!getData().isEmpty()) {
            // Shows entry 0 and then selects row 0, so later projection changes target that same
            // entry.
            refreshInfo(getData().get(0));
            getJFileField().getJListComponent().setRowSelectionInterval(0, 0);
        }

    }

    /**
     * Counts '\n' bytes while reading in 1024-byte chunks. An empty file gives 0 and a non-empty
     * file without any '\n' gives 1, so "abc" gives 1, "a\nb" gives 1 and "a\nb\n" gives 2. Files
     * with only '\r' line ends count as one line.
     */
    public static int countLines(File filename) throws IOException {
        InputStream is = new BufferedInputStream(new FileInputStream(filename));
        try {
            byte[] c = new byte[1024];
            int count = 0;
            int readChars = 0;
            boolean empty = true;
            while ((readChars = is.read(c)) != -1) {
                empty = false;
                for (int i = 0; i < readChars; ++i) {
                    if (c[i] == '\n') {
                        ++count;
                    }
                }
            }
            return (count == 0 && !empty) ? 1 : count;

        } finally {
            // Runs even when a read throws, so the stream is closed on every path.
            is.close();
        }
    }

    /**
     * Because the list of the files is static, there is a fix reference to a
     * "DefaultTableModel". To update it, the rows must be added or removed from
     * this object.
     */
    private void refreshJListModel() {
        // Rows are cleared and added again from getData(), keeping row i equal to entry i, which
        // the selected-row lookups rely on.
        DefaultTableModel model = (DefaultTableModel) getJFileField().getJListComponent().getModel();

        // Removing from the last row down keeps the remaining indexes valid while rows are
        // deleted.
        for (int j = model.getRowCount() - 1; j >= 0; j--) {
            model.removeRow(j);
        }

        for (int i = 0; i < getData().size(); i++) {
            // Column 0 holds the entry object itself and column 1 holds its projection text, the
            // cell that updateProjection rewrites.
            Object[] objs = {getData().get(i), getData().get(i).getCorrectProjection()};

            model.addRow(objs);

        }
        getJFileField().getJListComponent().setModel(model);

        // Points the file chooser at the first entry's folder, so the next selection opens there.
        if (model.getRowCount() > 0) {
            jFileField
                    .getFileChooser()
                    .setCurrentDirectory(getData().get(0).getFile().getParentFile());
        }
    }

    /**
     * Returns the first registered parser, in set iteration order, whose isFileSupported accepts
     * the file, after reading its metadata. It returns null when none matches. Each call creates
     * new parser instances.
     */
    private Parser getParser(File file) {
        SeismicManager manager
                = getJDriverWizard().getDriverSwingManager().getDriverManager();
        Iterator<String> it = manager.getRegisteredParsers().iterator();
        while (it.hasNext()) {
            String parserName = it.next();
            Parser parser = manager.createParser(parserName);
            if (parser.isFileSupported(file)) {
                parser.readMetadata(file);
                return parser;
            }
        }

        return null;
    }

    /**
     * Tests every registered parser against the wizard's current file. No match enables manual
     * choice and returns false; one match sets it on the wizard and returns true; several matches
     * list them, e.g. "A, B, C", enable manual choice and return false.
     */
    private boolean searchParser() {
        // Check if a driver support the file and there are only one support driver
        List<String> parsers = new ArrayList<>();
        Parser parser;

        SeismicManager manager
                = getJDriverWizard().getDriverSwingManager().getDriverManager();

        Iterator<String> it = manager.getRegisteredParsers().iterator();
        while (it.hasNext()) {
            String parserName = it.next();
            parser = manager.createParser(parserName);

            parser.setFile(getJDriverWizard().getFile());
            // Runs for each parser before its support check, so the field ends up showing the last
            // parser's projection.
            txtDefaultProjection.setText(parser.getProjection().getAbbrev());

            if (parser.isFileSupported(getJDriverWizard().getFile())) {
                parsers.add(parserName);
            }
        }

        String text = getConsoleArea().getText();

        switch (parsers.size()) {
            case 0:
                getJComboBox().setEnabled(true);
                getParseButton().setEnabled(true);
                text = text
                        + swingManager.getTranslation("no_driver_advice") + "."
                        + swingManager.getTranslation("choose_manually") + ".\n";
                getConsoleArea().setText(text);
                return false;
            case 1:
                String name = parsers.get(0);
                // A new instance is created from the name rather than reusing the one tested
                // above.
                getJDriverWizard().setParser(manager.createParser(name));
                getJComboBox().setSelectedItem(name);
                btnChangeProjection.setEnabled(true);
                return true;
            default:
                getJComboBox().setEnabled(true);
                getParseButton().setEnabled(true);
                text = text
                        + swingManager.getTranslation("several_options") + "."
                        + swingManager.getTranslation("choose_manually") + ".\n"
                        + swingManager.getTranslation("available_providers") + ": ";
                for (int i = 0; i < parsers.size(); i++) {
                    text = text + parsers.get(i);
                    if (i < parsers.size() - 1) {
                        text = text + ", ";
                    }
                }

                getConsoleArea().setText(text);

        }
        return false;
    }

    /**
     * Uses the entry's stored parser, or looks one up. With none found, the console ends empty,
     * because text stays "" up to the final setText.
     */
    private void loadFile(ServiceDefinition serviceDefinition) {
        String text = "";
        String filePath = serviceDefinition.getFile().getAbsolutePath();

        Parser parser = serviceDefinition.getParser();
        if (parser == null) {
            parser = getParser(serviceDefinition.getFile());
        }
        if (parser != null) {
            Map<String, String> metadata;
            nombreFichero.setText(filePath);
            nombreParseador.setText(parser.getName());
            // set selected file to SeismicWizard
            getJDriverWizard().setFile(serviceDefinition.getFile());
            if (parser.isFileSupported(serviceDefinition.getFile())) {
                parser.setFile(serviceDefinition.getFile());
                status.setText(swingManager.getTranslation("File_supported"));
                status.setForeground(new Color(0, 112, 0));

                // Print text in Console Area
                text = text + swingManager.getTranslation("Parsing_document")
                        + " " + serviceDefinition.getFile().getAbsolutePath()
                        + " .......\n\n";
                // Shows the parsing header at once; the full text including metadata replaces it
                // at the end of this branch.
                getConsoleArea().setText(text);

                if (parser.hasMetadata()) {
                    metadata = parser.getMetadataInfo(serviceDefinition.getFile());
                    // The projection read along with the metadata overwrites whatever projection
                    // the entry had.
                    serviceDefinition.setProjection(parser.getProjection());
                    Iterator<String> it = metadata.keySet().iterator();
                    text = text + swingManager.getTranslation("File_metadata") + ":\n";
                    while (it.hasNext()) {
                        String key = it.next();
                        text = text + "   " + key + ": " + metadata.get(key) + "\n";
                    }

                }
                if (parser != null && parser.getDataStruct() != null) {
                    text = text + "\n" + swingManager.getTranslation("metadata_succesfull");
                    btnChangeProjection.setEnabled(true);
                    projectionPickerButton.setEnabled(true);
                    // Read by accept(); this branch is the only place in this method that sets it
                    // to true.
                    canFollow = true;
                } else {
                    text = text + "\n" + swingManager.getTranslation("error_parsing") + ".\n"
                            + swingManager.getTranslation("check_structure") + ".";
                }

                getConsoleArea().setText(text);

            } else {
                // Data not set
                canFollow = false;
                status.setText(swingManager.getTranslation("File_not_supported"));
                status.setForeground(Color.RED);

                // Print text in Console Area
                text
                        = text + swingManager.getTranslation("error_File_not_supported") + "\n"
                        + "Available file extensions: ";
                // Joins the supported extensions in upper case with comma separators, e.g. "sgy"
                // and "segy" become "SGY, SEGY".
                Iterator<String> it = parser.getExtensionSupported().iterator();
                while (it.hasNext()) {
                    String extension = it.next();
                    if (it.hasNext()) {
                        extension = extension + ", ";
                    }
                    text = text + extension.toUpperCase();
                }
                text = text + "\n\n" + swingManager.getTranslation("check_structure");
            }
        }
        // Final write for every path, so the console always holds the complete text built above.
        getConsoleArea().setText(text);
    }

    @Override
    public boolean accept() {
        // When canFollow is false, the loop is skipped, the projection field turns red and false
        // is returned.
        if (canFollow) {
            for (int i = 0; i < getData().size(); i++) {
                Parser p = getData().get(i).getParser();
                if (p != null) {
                    // Each entry's data is rebuilt from its parser's data structure before the
                    // projection check. The loop stops at the first entry with no data structure
                    // or no projection, so later entries are not rebuilt in that call.
                    if (p.getDataStruct() == null) {
                        return false;
                    }
                    getData().get(i).setData(p.updateDataContent(p.getDataStruct(), null));
                }
                // Applies also to entries without a parser, so any entry with a null projection
                // stops the wizard here.
                if (getData().get(i).getProjection() == null) {
                    return false;
                }
            }
        } else {
            txtDefaultProjection.setForeground(Color.red);
        }
        return canFollow;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
    }

    /**
     * Returns the current project's active document when it is a ViewDocument, and null for any
     * other document type.
     */
    public static ViewDocument getCurrentViewDocument() {
        ApplicationManager appManager = ApplicationLocator.getManager();
        Project project = appManager.getCurrentProject();
        // Obtener el View con el focus.
        Document document = project.getActiveDocument();
        // Si es un ViewDocument devolverlo
        if (document instanceof ViewDocument) {
            return (ViewDocument) document;
        }
        return null;
    }

    @Override
    public void addObserver(Observer o) {
        observers.add(o);
    }

    @Override
    public void deleteObserver(Observer o) {
        observers.remove(o);
    }

    /**
     * Removes entries one at a time through the iterator until the list is empty.
     */
    @Override
    public void deleteObservers() {
        Iterator<Observer> it = observers.iterator();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    /**
     * Sends this panel as the source whatever observable is passed in. The size is read again on
     * each pass, so an observer added during the loop is also notified.
     */
    public synchronized void notifyObservers(Observable observable, Object notification) {
        for (int i = 0; i < observers.size(); i++) {
            Observer o = observers.get(i);
            o.update(this, notification);
        }
    }
}
