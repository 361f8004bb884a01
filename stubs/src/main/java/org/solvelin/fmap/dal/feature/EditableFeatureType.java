// Plain stand-in for the host GIS application's API: the named, typed attributes of a layer's features, in order.
package org.solvelin.fmap.dal.feature;

import org.solvelin.tools.dynobject.DynStruct;

public class EditableFeatureType extends DynStruct {

    public EditableFeatureType(String name) {
        super(name);
    }
}
