// Plain stand-in for the host GIS application's API: an observer of an Observable.
package org.solvelin.tools.observer;

public interface Observer {

    void update(Observable observable, Object notification);
}
