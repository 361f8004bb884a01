// Plain stand-in for the host GIS application's API: a project and its active document.
package org.solvelin.app.project;

import org.solvelin.app.project.documents.Document;

public class Project {

    private Document activeDocument;

    public Document getActiveDocument() {
        return activeDocument;
    }

    public void setActiveDocument(Document activeDocument) {
        this.activeDocument = activeDocument;
    }
}
