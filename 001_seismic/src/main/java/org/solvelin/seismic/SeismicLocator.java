/*
 * Singleton locator that holds the SeismicManager implementation under DRIVER_MANAGER_NAME:
 * registerDriverManager stores a class and getDriverManager fetches it back.
 */
package org.solvelin.seismic;

import org.solvelin.tools.locator.BaseLocator;

public class SeismicLocator extends BaseLocator {
	
	public static final String DRIVER_MANAGER_NAME = "Seismic.manager";

	public static final String DRIVER_MANAGER_DESCRIPTION = "Seismic Parser Driver Manager";

	private static final String LOCATOR_NAME = "Seismic.locator";
	
	private static final SeismicLocator INSTANCE = new SeismicLocator();
	
	public static SeismicLocator getInstance() {
		return INSTANCE;
	}
	
	public final String getLocatorName() {
		return LOCATOR_NAME;
	}
	
	 public static SeismicManager getDriverManager() {
	      // The cast relies on the bounded parameter of registerDriverManager, which only accepts
	      // SeismicManager subclasses.
	      return (SeismicManager) getInstance().get(DRIVER_MANAGER_NAME);
	 }
	
	 public static void registerDriverManager(Class<? extends SeismicManager> clazz) {
	        getInstance().register(DRIVER_MANAGER_NAME, DRIVER_MANAGER_DESCRIPTION, clazz);
	      }
}
