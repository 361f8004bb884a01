/*
 * Wraps the file selection panel as the wizard's only visible part and forwards data, acceptance
 * and observer calls to it. The parser and file are held here, and the struct, feature-type and
 * content methods all go to the parser, so setParser must come before them. Store parameters are
 * built once from the core manager, with the given default projection in place of the parsed CRS,
 * and kept for later calls.
 */
package org.solvelin.seismic.swing.impl.gui;

import java.awt.BorderLayout;
import java.io.File;
import java.util.List;

import javax.swing.JPanel;

import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.fmap.dal.feature.EditableFeatureType;
import org.solvelin.fmap.dal.store.seismic.SeismicStoreParameters;
import org.solvelin.seismic.Parser;
import org.solvelin.seismic.swing.SeismicSwingManager;
import org.solvelin.seismic.swing.gui.JSeismicWizard;
import org.solvelin.seismic.swing.gui.ServiceDefinition;
import org.solvelin.seismic.swing.impl.gui.panel.JFileSelectionPanel;
import org.solvelin.tools.dynobject.DynStruct;
import org.solvelin.tools.observer.Observer;

/**
 * The import wizard: it shows the file selection panel, whose observers are the wizard's.
 */
public class DefaultJSeismicWizard extends JPanel implements JSeismicWizard {

    private static final long serialVersionUID = 7023589112349867531L;

    private final SeismicSwingManager swingManager;

    private final Projection defaultProjection;

    private final JFileSelectionPanel filePanel;

    /**
     * Set from outside; null after construction and after initializeWizard.
     */
    private Parser parser;

    private File file;

    private SeismicStoreParameters storeParameters;

    public DefaultJSeismicWizard(SeismicSwingManager swingManager, Projection defaultProjection) {
        super(new BorderLayout());
        this.swingManager = swingManager;
        this.defaultProjection = defaultProjection;
        // The panel reads the swing manager from this wizard while it is built.
        filePanel = new JFileSelectionPanel(this);
        add(filePanel, BorderLayout.CENTER);
    }

    @Override
    public void initializeWizard() {
        // The cached store parameters are not reset, so they stay as first built.
        parser = null;
        file = null;
    }

    @Override
    public boolean accept() {
        return filePanel.accept();
    }

    @Override
    public void setParser(Parser parser) {
        this.parser = parser;
    }

    @Override
    public Parser getParser() {
        return parser;
    }

    @Override
    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public File getFile() {
        return file;
    }

    @Override
    public DynStruct getDataStruct() {
        // Throws NullPointerException when no parser has been set.
        return parser.getDataStruct();
    }

    @Override
    public void setDataStruct(DynStruct dataStruct) {
        parser.setDataStruct(dataStruct);
    }

    @Override
    public void setDataStruct(DynStruct dataStruct, List<String> transformations) {
        parser.setDataStruct(dataStruct);
        // Reparses, taking the given lines as records; with null, the parser reads its current
        // file again under the new struct.
        parser.updateDataContent(dataStruct, transformations);
    }

    @Override
    public JPanel getJComponent() {
        return this;
    }

    @Override
    public void setData(List<ServiceDefinition> data) {
        // The panel owns the list; the wizard keeps no field of its own for it.
        filePanel.setData(data);
    }

    @Override
    public List<ServiceDefinition> getData() {
        return filePanel.getData();
    }

    @Override
    public SeismicSwingManager getDriverSwingManager() {
        return swingManager;
    }

    /**
     * Made once, from the core manager's parameters, with the CRS that the wizard was given.
     */
    @Override
    public SeismicStoreParameters getDriverStoreParameters() {
        if (storeParameters == null) {
            // The cast relies on the core manager returning SeismicStoreParameters, which the
            // default manager does. The values are those of the parser it parsed with last, taken
            // at this first call.
            storeParameters = (SeismicStoreParameters) swingManager.getDriverManager().getDriverStoreParameters();
            if (defaultProjection != null) {
                // Overrides the CRS read from the file.
                storeParameters.set(SeismicStoreParameters.CRS, defaultProjection);
            }
        }
        return storeParameters;
    }

    @Override
    public EditableFeatureType getFeatureType() {
        return parser.getFeatureType();
    }

    @Override
    public void addObserver(Observer o) {
        // Observers are registered on the panel, so notifications come from it rather than from
        // the wizard.
        filePanel.addObserver(o);
    }

    @Override
    public void deleteObserver(Observer o) {
        filePanel.deleteObserver(o);
    }

    @Override
    public void deleteObservers() {
        filePanel.deleteObservers();
    }
}
