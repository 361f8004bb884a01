/*
 * Holds one prototype parser per format name and hands out clones, each reset with
 * initializeParser, so callers do not start from the prototype's state. createFileParser parses a
 * file with a given parser and remembers that parser as current. getFeatureStore and
 * getDriverStoreParameters then build their results from the current parser, so they reflect the
 * file parsed last.
 */
package org.solvelin.seismic.impl;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.solvelin.fmap.dal.DataStoreParameters;
import org.solvelin.fmap.dal.feature.FeatureStore;
import org.solvelin.fmap.dal.store.seismic.SeismicStoreParameters;
import org.solvelin.seismic.Parser;
import org.solvelin.seismic.SeismicManager;
import org.solvelin.tools.dynobject.DynObject;

/**
 * Keeps the registered parsers by name and the parser of the file parsed last.
 */
public class DefaultSeismicManager implements SeismicManager {

    /**
     * Keyed by getName; insertion order is the order that getRegisteredParsers gives.
     */
    private final Map<String, Parser> parsers = new LinkedHashMap<>();

    private Parser currentParser;

    /**
     * Gives a fresh parser of the named format, or null when no parser has that name.
     */
    @Override
    public Parser createParser(String parserName) {
        Parser registered = parsers.get(parserName);
        if (registered == null) {
            return null;
        }
        Parser parser = registered.clone();
        parser.initializeParser();
        return parser;
    }

    @Override
    public void registerParser(Parser p) {
        // A second parser with the same name replaces the first.
        parsers.put(p.getName(), p);
    }

    @Override
    public List<DynObject> createFileParser(File f, Parser p) {
        currentParser = p;
        return p.parseFile(f);
    }

    @Override
    public Set<String> getRegisteredParsers() {
        // The key set is a live view, so later registrations show up in it.
        return parsers.keySet();
    }

    @Override
    public FeatureStore getFeatureStore() {
        if (currentParser == null) {
            // No file has been parsed through this manager yet.
            return null;
        }
        return new FeatureStore(currentParser.getFeatureType(), currentParser.getData());
    }

    @Override
    public DataStoreParameters getDriverStoreParameters() {
        // A new object is made on every call; with no current parser, its fields are left unset.
        SeismicStoreParameters parameters = new SeismicStoreParameters();
        if (currentParser != null) {
            parameters.set(SeismicStoreParameters.CRS, currentParser.getProjection());
            parameters.set(SeismicStoreParameters.PROJECT_ID, currentParser.getProjectId());
            parameters.set(SeismicStoreParameters.PROJECT_NAME, currentParser.getProjectName());
            parameters.set(SeismicStoreParameters.PROJECT_YEAR, currentParser.getProjectYear());
        }
        return parameters;
    }
}
