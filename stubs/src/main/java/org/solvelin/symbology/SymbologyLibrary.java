// Plain stand-in for the host GIS application's API: a library with nothing to do.
package org.solvelin.symbology;

import org.solvelin.tools.library.AbstractLibrary;

public class SymbologyLibrary extends AbstractLibrary {
}
