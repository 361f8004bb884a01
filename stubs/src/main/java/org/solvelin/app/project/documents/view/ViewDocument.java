// Plain stand-in for the host GIS application's API: a map view document.
package org.solvelin.app.project.documents.view;

import org.solvelin.app.project.documents.Document;

public class ViewDocument implements Document {
}
