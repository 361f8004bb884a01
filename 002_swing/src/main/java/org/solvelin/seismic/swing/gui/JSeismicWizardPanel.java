package org.solvelin.seismic.swing.gui;

import java.util.List;

import javax.swing.JPanel;

/**
 * Interface for a panel used in the wizard to get information from a
 * external service.
 * 
 * 
 */
public interface JSeismicWizardPanel {
	    
    /**
     * Gets the JPanel to render in a wizard.
     * 
     * @return JPanel
     */
    public JPanel getJComponent();
    
    /**
     * Gets the wizard that is layered by the JPanel.
     * 
     * @return JSeismicWizard
     */
    public JSeismicWizard getJDriverWizard();
    
    /**
     * Sets the data displayed in the panel.
     * 
     * @param data
     */
    public void setData(List<ServiceDefinition> data);
    
    /**
     * Gets the data displayed in the panel.
     * 
     * @return List
     */
    public List<ServiceDefinition> getData();
    
    /**
     * Updates the wizard according to the data in the panel.
     * 
     * @return boolean
     */
    public boolean accept();
    
    /**
     * Updates the content of the panel and data according to
     * the UI.
     */
    public void updateContent();
    
    /**
     * Indicates if the content of the panel change and it
     * needs to update the panel to get the new content.
     */
    public void needsToUpdateContent();
    
    /**
     * Returns if the panel needs to be updated.
     * 
     * @return boolean
     */
    public boolean isNeededToUpdate();
    
    /**
     * Returns if the panel is getting the data for the first time.
     * 
     * @return boolean
     */
    public boolean isFirstTime();
    
}
