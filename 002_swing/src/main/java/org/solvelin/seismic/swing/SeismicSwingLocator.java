/*
 * Keeps one shared locator where the Swing manager class is registered and later fetched under the
 * fixed key SWING_MANAGER_NAME, so registration has to precede lookup.
 */
package org.solvelin.seismic.swing;

import org.solvelin.tools.locator.BaseLocator;

public class SeismicSwingLocator extends BaseLocator {

    public static final String SWING_MANAGER_NAME = "Driver.swing.manager";
    public static final String SWING_MANAGER_DESCRIPTION = "UIManager of "
        + "Driver plugin";

    private static final String LOCATOR_NAME = "Driver.swing.locator";

    /**
     * Created eagerly, and every static helper delegates to it, so all callers share its
     * registrations.
     */
    private static final SeismicSwingLocator INSTANCE = new SeismicSwingLocator();

    public static SeismicSwingLocator getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the name under which this locator is registered.
     *
     * @return the locator name
     */
    public final String getLocatorName() {
        return LOCATOR_NAME;
    }

    public static void registerDriverSwingManager(
        Class<? extends SeismicSwingManager> clazz) {
        getInstance().register(SWING_MANAGER_NAME, SWING_MANAGER_DESCRIPTION, clazz);
    }

    public static SeismicSwingManager getDriverSwingManager() {
        // The cast relies on registerDriverSwingManager, which only accepts SeismicSwingManager
        // subclasses for this key.
        return (SeismicSwingManager) getInstance().get(SWING_MANAGER_NAME);
    }
}
