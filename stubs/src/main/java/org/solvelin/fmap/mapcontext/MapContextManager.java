// Plain stand-in for the host GIS application's API: the map context's defaults.
package org.solvelin.fmap.mapcontext;

import org.solvelin.crs.projection.lib.Projection;

public class MapContextManager {

    public Projection getDefaultCRS() {
        return new Projection("EPSG:4326");
    }
}
