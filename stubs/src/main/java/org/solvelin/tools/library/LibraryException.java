// Plain stand-in for the host GIS application's API: a library that failed to start.
package org.solvelin.tools.library;

public class LibraryException extends Exception {

    private static final long serialVersionUID = 1L;

    public LibraryException(String message, Throwable cause) {
        super(message, cause);
    }
}
