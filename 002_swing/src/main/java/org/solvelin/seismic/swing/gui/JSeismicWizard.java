package org.solvelin.seismic.swing.gui;

import java.io.File;
import java.util.List;

import javax.swing.JPanel;

import org.solvelin.fmap.dal.feature.EditableFeatureType;
import org.solvelin.fmap.dal.store.seismic.SeismicStoreParameters;
import org.solvelin.seismic.Parser;
import org.solvelin.seismic.swing.SeismicSwingManager;
import org.solvelin.tools.dynobject.DynStruct;
import org.solvelin.tools.observer.Observable;

/**
 * Wizard interface for seismic import wizard.
 * 
 * 
 */
public interface JSeismicWizard extends Observable {
	    
    /**
     * Initialize the wizard.
     */
    public void initializeWizard();

    /**
     * Returns if the user has accepted.
     * 
     * @return boolean
     */
    public boolean accept();

    /**
     * Sets the parser of the seismic file.
     * 
     * @param parser
     */
    public void setParser(Parser parser);

    /**
     * Gets the parser of the seismic file.
     * 
     * @return Parser
     */
    public Parser getParser();

    /**
     * Sets the file to load data.
     * 
     * @param file
     */
    public void setFile(File file);

    /**
     * Gets the file to load data.
     * 
     * @return File
     */
    public File getFile();

    /**
     * Gets the structure of data.
     * 
     * 
     * @return DynStruct
     */
    public DynStruct getDataStruct();

    /**
     * Sets the structure of data.
     * 
     * @param dataStruct
     */
    public void setDataStruct(DynStruct dataStruct);

    /**
     * Sets the structure of data.
     * 
     * @param dataStruct
     * @param transformations
     */
    public void setDataStruct(DynStruct dataStruct,List<String> transformations);
    
    /**
     * Gets JPanel to render in the UI.
     * 
     * @return JPanel
     */
    public JPanel getJComponent();
    
    /**
     * Sets information of the external service.
     * 
     * @param data
     */
    public void setData(List<ServiceDefinition> data);
    
    /**
     * Gets information of the external service.
     * 
     * @return List
     */
    public List<ServiceDefinition> getData();
    
    /**
     * Gets the driver swing manager.
     * 
     * @return SeismicSwingManager
     */
    public SeismicSwingManager getDriverSwingManager();

    /**
     * Gets the parameters of the seismic store.
     * 
     * @return SeismicStoreParameters
     */
    public SeismicStoreParameters getDriverStoreParameters();
    
    /**
     * Gets the generated FeatureType of the selected
     * seismic.
     * 
     * @return EditableFeatureType
     */
    public EditableFeatureType getFeatureType();
 
}
