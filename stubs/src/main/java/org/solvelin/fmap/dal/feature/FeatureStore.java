// Plain stand-in for the host GIS application's API: a feature type and the records that it holds.
package org.solvelin.fmap.dal.feature;

import java.util.List;

import org.solvelin.tools.dynobject.DynObject;

public class FeatureStore {

    private final EditableFeatureType featureType;

    private final List<DynObject> features;

    public FeatureStore(EditableFeatureType featureType, List<DynObject> features) {
        this.featureType = featureType;
        this.features = features;
    }

    public EditableFeatureType getFeatureType() {
        return featureType;
    }

    public List<DynObject> getFeatures() {
        return features;
    }
}
