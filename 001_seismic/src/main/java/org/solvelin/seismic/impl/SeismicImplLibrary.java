/*
 * Plugs the default seismic implementation into the library system. It declares itself the
 * implementation of SeismicLibrary; on initialization, it registers the manager class with the
 * locator, then fetches that manager and registers a CSVParser prototype with it.
 */
package org.solvelin.seismic.impl;

import org.solvelin.seismic.SeismicLibrary;
import org.solvelin.seismic.SeismicLocator;
import org.solvelin.tools.library.AbstractLibrary;
import org.solvelin.tools.library.LibraryException;

/**
 * Registers the default seismic manager and the parsers it offers.
 */
public class SeismicImplLibrary extends AbstractLibrary {

    @Override
    public void doRegistration() {
        registerAsImplementationOf(SeismicLibrary.class);
    }

    @Override
    protected void doInitialize() throws LibraryException {
        SeismicLocator.registerDriverManager(DefaultSeismicManager.class);
        SeismicLocator.getDriverManager().registerParser(new CSVParser());
    }
}
