/*
 * Checks that post-initializing the seismic library with no manager registered throws
 * ReferenceNotRegisteredException, and that its message names the driver manager reference.
 */
package org.solvelin.seismic;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.solvelin.tools.locator.ReferenceNotRegisteredException;

public class SeismicLibraryTest {

    @Test
    public void postInitializationFailsWithNoManagerRegistered() throws Exception {
        try {
            new SeismicLibrary().doPostInitialize();
            fail("no manager is registered");
        } catch (ReferenceNotRegisteredException e) {
            assertTrue(e.getMessage(), e.getMessage().contains(SeismicLocator.DRIVER_MANAGER_NAME));
        }
    }
}
