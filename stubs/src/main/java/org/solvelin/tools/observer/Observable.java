// Plain stand-in for the host GIS application's API: an object that others observe.
package org.solvelin.tools.observer;

public interface Observable {

    void addObserver(Observer o);

    void deleteObserver(Observer o);

    void deleteObservers();
}
