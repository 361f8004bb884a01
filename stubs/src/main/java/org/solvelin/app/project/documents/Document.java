// Plain stand-in for the host GIS application's API: a document of a project.
package org.solvelin.app.project.documents;

public interface Document {
}
