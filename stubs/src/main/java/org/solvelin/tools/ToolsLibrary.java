// Plain stand-in for the host GIS application's API: a library with nothing to do.
package org.solvelin.tools;

import org.solvelin.tools.library.AbstractLibrary;

public class ToolsLibrary extends AbstractLibrary {
}
