/*
 * Plugs the default swing implementation into the library system. It declares itself the
 * implementation of SeismicSwingLibrary and, on initialization, registers
 * DefaultSeismicSwingManager as the class that the swing locator gives out.
 */
package org.solvelin.seismic.swing.impl;

import org.solvelin.seismic.swing.SeismicSwingLibrary;
import org.solvelin.seismic.swing.SeismicSwingLocator;
import org.solvelin.tools.library.AbstractLibrary;
import org.solvelin.tools.library.LibraryException;

/**
 * Registers the default swing manager.
 */
public class SeismicSwingImplLibrary extends AbstractLibrary {

    @Override
    public void doRegistration() {
        registerAsImplementationOf(SeismicSwingLibrary.class);
    }

    @Override
    protected void doInitialize() throws LibraryException {
        SeismicSwingLocator.registerDriverSwingManager(DefaultSeismicSwingManager.class);
    }
}
