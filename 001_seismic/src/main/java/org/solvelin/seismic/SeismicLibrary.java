/*
 * Hooks the seismic module into the library lifecycle: registration declares it as an API and
 * names the libraries it depends on, and post-initialization fails unless the locator already
 * holds a driver manager.
 */
package org.solvelin.seismic;

import org.solvelin.fmap.dal.DALLibrary;
import org.solvelin.fmap.geom.GeometryLibrary;
import org.solvelin.symbology.SymbologyLibrary;
import org.solvelin.tools.ToolsLibrary;
import org.solvelin.tools.library.AbstractLibrary;
import org.solvelin.tools.library.LibraryException;
import org.solvelin.tools.locator.ReferenceNotRegisteredException;

public class SeismicLibrary extends AbstractLibrary{
	
	public void doRegistration() {
		
		registerAsAPI(SeismicLibrary.class);
		require(ToolsLibrary.class);
        require(DALLibrary.class);
        require(GeometryLibrary.class);
        require(SymbologyLibrary.class);
		
	}
	
	protected void doInitialize() throws LibraryException {
		
	}



	@Override
	protected void doPostInitialize() throws LibraryException {
		// SE COMPRUEBA QUE HAY UN SEISMIC.MANAGER REGISTRADO
		SeismicManager manager = SeismicLocator.getDriverManager();
		// A null lookup stops startup here, and the exception names both the missing key and the
		// locator that was searched.
		if (manager == null) {
	        throw new ReferenceNotRegisteredException(SeismicLocator.DRIVER_MANAGER_NAME, SeismicLocator.getInstance());
	    }		
	}

}
