// Plain stand-in for the host GIS application's API: a library with nothing to do.
package org.solvelin.fmap.geom;

import org.solvelin.tools.library.AbstractLibrary;

public class GeometryLibrary extends AbstractLibrary {
}
