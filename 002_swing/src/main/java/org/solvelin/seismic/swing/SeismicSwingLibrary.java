/*
 * Registers the Swing library as an API that requires SeismicLibrary, then after initialization
 * checks that a Swing manager has been registered with SeismicSwingLocator.
 */
package org.solvelin.seismic.swing;

import org.solvelin.seismic.SeismicLibrary;
import org.solvelin.tools.library.AbstractLibrary;
import org.solvelin.tools.library.LibraryException;
import org.solvelin.tools.locator.ReferenceNotRegisteredException;

/**
 * Library to integrate driver library.
 * 
 */
public class SeismicSwingLibrary extends AbstractLibrary {

    @Override
    public void doRegistration() {
        registerAsAPI(SeismicSwingLibrary.class);
        require(SeismicLibrary.class);
    }

    @Override
    protected void doInitialize() throws LibraryException {
        // NOP
    }

    @Override
    protected void doPostInitialize() throws LibraryException {
        SeismicSwingManager manager = SeismicSwingLocator.getDriverSwingManager();

        // If the locator yields no manager, post-initialization aborts with
        // ReferenceNotRegisteredException naming the manager key and the locator.
        if (manager == null) {
            throw new ReferenceNotRegisteredException(SeismicSwingLocator.SWING_MANAGER_NAME, SeismicSwingLocator.getInstance());
        }
    }
}
