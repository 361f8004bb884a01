/*
 * Describes a seismic store's settings as a DynStruct with one CRS field and three string fields,
 * for project id, name and year. The constructor hands a fresh struct to the base class, and the
 * getters read the values back by key and cast them to their types.
 */
package org.solvelin.fmap.dal.store.seismic;

import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.fmap.dal.DataStoreParameters;
import org.solvelin.tools.dynobject.DynStruct;

/**
 * The parameters of a seismic store: its CRS and the project id, name and year.
 */
public class SeismicStoreParameters extends DataStoreParameters {

    public static final String CRS = "CRS";
    public static final String PROJECT_ID = "ProjectId";
    public static final String PROJECT_NAME = "ProjectName";
    public static final String PROJECT_YEAR = "ProjectYear";

    public SeismicStoreParameters() {
        super(createStruct());
    }

    /**
     * Each key constant is also the field's name, so callers such as the seismic manager set
     * values with the same constants that these getters read.
     */
    private static DynStruct createStruct() {
        DynStruct struct = new DynStruct("SeismicStoreParameters");
        struct.addField(CRS, DynStruct.CRS);
        struct.addField(PROJECT_ID, DynStruct.STRING);
        struct.addField(PROJECT_NAME, DynStruct.STRING);
        struct.addField(PROJECT_YEAR, DynStruct.STRING);
        return struct;
    }

    public Projection getCRS() {
        return (Projection) get(CRS);
    }

    public String getProjectId() {
        return (String) get(PROJECT_ID);
    }

    public String getProjectName() {
        return (String) get(PROJECT_NAME);
    }

    public String getProjectYear() {
        return (String) get(PROJECT_YEAR);
    }
}
