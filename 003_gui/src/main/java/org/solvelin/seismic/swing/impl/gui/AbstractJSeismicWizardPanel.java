/*
 * Base for wizard panels: it keeps the owning wizard, a list of service definitions and two flags.
 * One flag is set by needsToUpdateContent and cleared by updateContent; the other is true until
 * the first updateContent. Subclasses that override updateContent must call it to keep both flags
 * right.
 */
package org.solvelin.seismic.swing.impl.gui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.solvelin.seismic.swing.gui.JSeismicWizard;
import org.solvelin.seismic.swing.gui.JSeismicWizardPanel;
import org.solvelin.seismic.swing.gui.ServiceDefinition;

/**
 * A wizard panel that keeps its wizard, its data and whether its content needs an update.
 */
public abstract class AbstractJSeismicWizardPanel extends JPanel implements JSeismicWizardPanel {

    private static final long serialVersionUID = -4521360725339912237L;

    private final JSeismicWizard wizard;

    private List<ServiceDefinition> data;

    private boolean neededToUpdate;

    private boolean firstTime = true;

    /** Whether the wizard may go on from this panel. */
    protected boolean canFollow;

    public AbstractJSeismicWizardPanel(JSeismicWizard wizard, List<ServiceDefinition> data) {
        this.wizard = wizard;
        // A null list from the constructor becomes an empty one; setData stores what it is given,
        // null included.
        this.data = data == null ? new ArrayList<ServiceDefinition>() : data;
    }

    @Override
    public JPanel getJComponent() {
        return this;
    }

    @Override
    public JSeismicWizard getJDriverWizard() {
        return wizard;
    }

    @Override
    public void setData(List<ServiceDefinition> data) {
        this.data = data;
    }

    @Override
    public List<ServiceDefinition> getData() {
        return data;
    }

    @Override
    public void updateContent() {
        // Clears both flags; an override that skips this call leaves isFirstTime true.
        neededToUpdate = false;
        firstTime = false;
    }

    @Override
    public void needsToUpdateContent() {
        neededToUpdate = true;
    }

    @Override
    public boolean isNeededToUpdate() {
        return neededToUpdate;
    }

    @Override
    public boolean isFirstTime() {
        return firstTime;
    }
}
