// Plain stand-in for the host GIS application's API: holds the application's current project.
package org.solvelin.app;

import org.solvelin.app.project.Project;

public class ApplicationManager {

    private final Project currentProject = new Project();

    public Project getCurrentProject() {
        return currentProject;
    }
}
