/*
 * Holds mutable state that ties an input file to its Parser, its Projection and the DynObject
 * records read from it, all set independently through setters and null until set.
 */
package org.solvelin.seismic.swing.gui;

import java.io.File;
import java.util.List;

import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.seismic.Parser;
import org.solvelin.tools.dynobject.DynObject;

public class ServiceDefinition {
    private File          file ;
    private Parser        parser;
    private Projection projection;
    /**
     * The list is stored and returned by reference, so changes made through getData show up in
     * later calls.
     */
    private List<DynObject> data;
    
    
    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public Parser getParser() {
        return parser;
    }

    public void setParser(Parser parser) {
        this.parser = parser;
    }

    public Projection getProjection() {
        return projection;
    }

    public void setProjection(Projection projection) {
        this.projection = projection;
    }

    public List<DynObject> getData() {
        return data;
    }

    public void setData(List<DynObject> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // With no file set, toString yields an empty string rather than null.
        String aux = "";
        if( file!= null ){
            aux = file.getName();
        }
        
        return aux;
    }
    
    public String getCorrectProjection(){
        // A null projection gives the "---" placeholder, so callers always receive a displayable
        // string.
        if( projection==null ){
            return "---";
        }
        return projection.getAbbrev();
    }
    
}
