/*
 * Contract for the seismic driver manager: register and look up parsers by name, parse a file into
 * DynObjects with a chosen parser, and expose a feature store with its parameters.
 */
package org.solvelin.seismic;

import java.io.File;
import java.util.List;
import java.util.Set;

import org.solvelin.fmap.dal.DataStoreParameters;
import org.solvelin.fmap.dal.feature.FeatureStore;
import org.solvelin.tools.dynobject.DynObject;

public interface SeismicManager {
			
	public Parser createParser(String parserName);
	
	public void registerParser(Parser p);
	
	public List<DynObject> createFileParser(File f, Parser p);
	
	public Set<String> getRegisteredParsers();
	
	public FeatureStore getFeatureStore();
	
	public DataStoreParameters getDriverStoreParameters();
		
}
