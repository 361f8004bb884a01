/*
 * Declares the contract for a pluggable file parser: it checks whether a file is supported,
 * describes the text layout it expects (metadata, header, start and end delimiters, field
 * separators), and turns a file into a list of DynObject records shaped by a DynStruct. Each
 * implementation also holds the parsed data, a projection, field definitions that can be given new
 * names, and project attributes. A feature type can be obtained from it.
 */
package org.solvelin.seismic;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.fmap.dal.feature.EditableFeatureType;
import org.solvelin.tools.dynobject.DynObject;
import org.solvelin.tools.dynobject.DynStruct;

public interface Parser {
    public void initializeParser();
    
    public boolean isFileSupported(File file);
    
    public String getName();
    public String getDescription();
    public List<String> getExtensionSupported();
    
    public boolean hasMetadata();
    public String getMetadataToken();
    public boolean hasMetadataFieldName();
    public String getMetadataFieldNameSeparator();

    /**
     * Returns metadata for the given file as string pairs, kept apart from the record list that
     * parseFile returns.
     */
    public Map<String, String> getMetadataInfo(File file);
    
    public boolean hasStartEndDelimiters();
    public String getStartDelimiter();
    public String getEndDelimiter();
    
    public boolean hasHeader();
    public String getHeaderToken();
    public boolean hasHeaderTokenRepited();
    public String getFieldDelimiter();
    public boolean hasFieldName();
    public String getFieldNameSeparator();
    
    public DynStruct getDataStruct();
    public void setDataStruct(DynStruct dataStruct);
    
    public EditableFeatureType getFeatureType();
    
    public List<DynObject> parseFile(File file);
    /**
     * This overload takes the DynStruct explicitly alongside the data file.
     */
    public List<DynObject> parseFile(File data, DynStruct struct);
    
    public List<DynObject> updateDataContent(DynStruct struct);
    /**
     * This overload also takes the content as a list of text lines.
     */
    public List<DynObject> updateDataContent(DynStruct struct, List<String> contentLines);
    
    public void setFile(File file);    
    public Projection getProjection();
    public void setProjection(Projection projection);
    
    public List<DynObject> getData();
    public void setData(List<DynObject> data);
    
    /**
     * The raw List type leaves the element type of the definitions unstated.
     */
    public List getFieldDefinitions();
    public int getFieldDefinitionType(String fieldName);
    public String getFieldDefinitionName(String fieldName);
    /**
     * Fields can be looked up either by name or by index.
     */
    public String getFieldDefinitionName(int fieldIdx);
    public String getFieldDefinitionNewName(String fieldName);
    public String getFieldDefinitionNewName(int fieldIdx);
    public void setFieldDefinitionNewName(String fieldName, String newFieldName);
    
    public void setProjectId(String projectId);
    public void setProjectName(String projectName);
    public void setProjectYear(String projectYear);
    public void setEstado(String newState);
    
    public String getProjectId();
    public String getProjectName();
    public String getProjectYear();
    public String getEstado();
    
    /**
     * Declared public with a Parser return type, so callers get a typed copy without casting.
     */
    public Parser clone();
    
    public void readMetadata(File fileIn);
    
    /**
     * Interface methods are implicitly public, even without the modifier.
     */
    String[] getOrderedFieldNames();
    
}
