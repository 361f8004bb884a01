// Plain stand-in for the host GIS application's API: the parameters that open a data store.
package org.solvelin.fmap.dal;

import org.solvelin.tools.dynobject.DynObject;
import org.solvelin.tools.dynobject.DynStruct;

public class DataStoreParameters extends DynObject {

    public DataStoreParameters(DynStruct struct) {
        super(struct);
    }
}
