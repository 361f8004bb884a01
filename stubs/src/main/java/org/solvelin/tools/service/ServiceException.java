// Plain stand-in for the host GIS application's API: a service that failed.
package org.solvelin.tools.service;

public class ServiceException extends Exception {

    private static final long serialVersionUID = 1L;

    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
