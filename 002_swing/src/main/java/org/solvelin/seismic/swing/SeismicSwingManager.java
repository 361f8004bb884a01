/*
 * Declares the operations a Swing front end needs: access to the underlying SeismicManager, text
 * translation, and creation of a JSeismicWizard, optionally seeded with a default projection.
 */
package org.solvelin.seismic.swing;

import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.seismic.SeismicManager;
import org.solvelin.seismic.swing.gui.JSeismicWizard;

public interface SeismicSwingManager {
    public SeismicManager getDriverManager();
    
    public String getTranslation(String txt);
    
    public JSeismicWizard createWizard();

    public JSeismicWizard createWizard(Projection defaultProjection);
    
}
