/*
 * Lets a Swing file chooser list files of one fixed extension under one fixed description, as one
 * entry of the chooser's filter list.
 */
package org.solvelin.seismic.swing.impl.gui.utils;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Shows folders and the files of one extension, in any case.
 */
public class FileTypeFilter extends FileFilter {

    private final String extension;

    private final String description;

    public FileTypeFilter(String extension, String description) {
        this.extension = extension;
        this.description = description;
    }

    @Override
    public boolean accept(File file) {
        // Directories pass so the user can still browse. A dot is put in front of the extension
        // and both sides are lower-cased, so with csv the name line.CSV passes and datacsv fails.
        return file.isDirectory()
                || file.getName().toLowerCase().endsWith("." + extension.toLowerCase());
    }

    @Override
    public String getDescription() {
        return description;
    }
}
