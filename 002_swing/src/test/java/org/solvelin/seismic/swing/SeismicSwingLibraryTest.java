/*
 * Checks that post-initializing the swing library with no swing manager registered throws
 * ReferenceNotRegisteredException whose message names the swing manager reference.
 */
package org.solvelin.seismic.swing;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.solvelin.tools.locator.ReferenceNotRegisteredException;

public class SeismicSwingLibraryTest {

    @Test
    public void postInitializationFailsWithNoSwingManagerRegistered() throws Exception {
        try {
            new SeismicSwingLibrary().doPostInitialize();
            fail("no swing manager is registered");
        } catch (ReferenceNotRegisteredException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(SeismicSwingLocator.SWING_MANAGER_NAME));
        }
    }
}
