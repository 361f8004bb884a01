/*
 * Starts the libraries once for the class. It then checks that the swing manager from its locator
 * hands out the same driver manager as the core locator. It also checks that known keys translate
 * into English and that an unknown key comes back unchanged.
 */
package org.solvelin.seismic.swing.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.Test;
import org.solvelin.seismic.SeismicLocator;
import org.solvelin.seismic.swing.SeismicSwingLocator;
import org.solvelin.seismic.swing.SeismicSwingManager;
import org.solvelin.tools.library.LibrariesInitializer;

public class SeismicSwingManagerTest {

    private static SeismicSwingManager swingManager;

    @BeforeClass
    public static void startLibraries() throws Exception {
        new LibrariesInitializer().fullInitialize();
        // Kept static because a BeforeClass method can only set static state, and both tests share
        // this one manager.
        swingManager = SeismicSwingLocator.getDriverSwingManager();
    }

    @Test
    public void librariesHandOutBothManagers() {
        assertSame(SeismicLocator.getDriverManager(), swingManager.getDriverManager());
        // Only the CSV parser is expected to be registered, so any added parser changes this
        // string.
        assertEquals("[CSV]", swingManager.getDriverManager().getRegisteredParsers().toString());
    }

    @Test
    public void translationsGiveEnglishTextOrTheKey() {
        assertEquals("Large files", swingManager.getTranslation("big_files_problems_title"));
        assertEquals("Files in red cannot be parsed", swingManager.getTranslation("red_files_cant_be_parsed"));
        assertEquals("no_such_key", swingManager.getTranslation("no_such_key"));
    }
}
