/*
 * Serves the swing side. It loads a properties file of texts once, at construction, and answers
 * translation lookups from it. It also hands out the core manager from the locator and builds
 * import wizards with or without a default projection.
 */
package org.solvelin.seismic.swing.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.seismic.SeismicLocator;
import org.solvelin.seismic.SeismicManager;
import org.solvelin.seismic.swing.SeismicSwingManager;
import org.solvelin.seismic.swing.gui.JSeismicWizard;
import org.solvelin.seismic.swing.impl.gui.DefaultJSeismicWizard;

/**
 * Makes the import wizards and gives the English texts of the plug-in's keys.
 */
public class DefaultSeismicSwingManager implements SeismicSwingManager {

    private final Properties translations = new Properties();

    public DefaultSeismicSwingManager() {
        // The name is relative, so the file is looked up in this class's package; an I/O failure
        // while loading makes construction fail with UncheckedIOException.
        try (InputStream in = getClass().getResourceAsStream("translations.properties")) {
            translations.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public SeismicManager getDriverManager() {
        // Looked up on each call, not cached.
        return SeismicLocator.getDriverManager();
    }

    /**
     * Gives the key itself when it has no text.
     */
    @Override
    public String getTranslation(String txt) {
        return translations.getProperty(txt, txt);
    }

    @Override
    public JSeismicWizard createWizard() {
        // With no default projection, the wizard keeps the CRS from the core manager's parameters.
        return new DefaultJSeismicWizard(this, null);
    }

    @Override
    public JSeismicWizard createWizard(Projection defaultProjection) {
        return new DefaultJSeismicWizard(this, defaultProjection);
    }
}
