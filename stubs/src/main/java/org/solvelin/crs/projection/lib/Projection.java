// Plain stand-in for the host GIS application's API: a coordinate reference system, known by its code.
package org.solvelin.crs.projection.lib;

public class Projection {

    private final String abbrev;

    /** @param abbrev a code such as EPSG:25830 */
    public Projection(String abbrev) {
        this.abbrev = abbrev;
    }

    public String getAbbrev() {
        return abbrev;
    }
}
