/*
 * Reads seismic records from comma-separated text in two passes. First, readMetadata collects the
 * "# key: value" lines before the header into an ordered map, takes a CRS line as the projection,
 * then scans the data lines to type each header column as double or string and builds the
 * DynStruct. Then updateDataContent splits each data line into a DynObject of that struct and
 * keeps the list. Most field-definition, feature-type and ordered-name methods dereference the
 * struct, so they need a readMetadata or parseFile that found a header first. Renames live in a
 * separate map keyed by header name and are applied only when names are given out.
 */
package org.solvelin.seismic.impl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.fmap.dal.feature.EditableFeatureType;
import org.solvelin.seismic.Parser;
import org.solvelin.tools.dynobject.DynObject;
import org.solvelin.tools.dynobject.DynStruct;

/**
 * Seismic data as comma-separated text: "# key: value" metadata lines, then a header line with
 * the field names, then one record per line.
 */
public class CSVParser implements Parser, Cloneable {

    private static final String METADATA_TOKEN = "#";
    private static final String METADATA_SEPARATOR = ":";
    private static final String FIELD_DELIMITER = ",";
    private static final String CRS_KEY = "CRS";

    /**
     * The file whose lines updateDataContent reads when it is given no lines; setFile and every
     * readMetadata set it.
     */
    private File file;
    /**
     * The file whose metadata is held in the metadata map; getMetadataInfo compares against it to
     * skip a reread.
     */
    private File metadataFile;
    private Map<String, String> metadata;
    private DynStruct dataStruct;
    /**
     * Maps a header name to its new name; a name with no entry keeps its header name. Only
     * initializeParser clears it, so renames survive a reread of the file.
     */
    private Map<String, String> newNames;
    /**
     * Records from the last updateDataContent, or the list given to setData.
     */
    private List<DynObject> data;
    private Projection projection;
    private String projectId;
    private String projectName;
    private String projectYear;
    private String estado;

    public CSVParser() {
        initializeParser();
    }

    @Override
    public void initializeParser() {
        file = null;
        metadataFile = null;
        metadata = new LinkedHashMap<>();
        dataStruct = null;
        newNames = new HashMap<>();
        data = null;
        projection = null;
        projectId = null;
        projectName = null;
        projectYear = null;
        estado = null;
    }

    @Override
    public boolean isFileSupported(File file) {
        // Takes the text after the last dot and lower-cases it, so "LINE.TXT" passes; a name with
        // no dot is rejected.
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot >= 0 && getExtensionSupported().contains(name.substring(dot + 1).toLowerCase());
    }

    @Override
    public String getName() {
        return "CSV";
    }

    @Override
    public String getDescription() {
        return "Seismic data as comma-separated text with # metadata lines and a header";
    }

    @Override
    public List<String> getExtensionSupported() {
        return Arrays.asList("csv", "txt");
    }

    @Override
    public boolean hasMetadata() {
        return true;
    }

    @Override
    public String getMetadataToken() {
        return METADATA_TOKEN;
    }

    @Override
    public boolean hasMetadataFieldName() {
        return true;
    }

    @Override
    public String getMetadataFieldNameSeparator() {
        return METADATA_SEPARATOR;
    }

    /**
     * Reads the file only when it is not the one read last, so a projection set since stays.
     */
    @Override
    public Map<String, String> getMetadataInfo(File file) {
        // File.equals compares path names, so the same file reached through another path is read
        // again. The map returned is the one held; a later readMetadata builds a new map rather
        // than emptying this one.
        if (!file.equals(metadataFile)) {
            readMetadata(file);
        }
        return metadata;
    }

    @Override
    public boolean hasStartEndDelimiters() {
        return false;
    }

    @Override
    public String getStartDelimiter() {
        return null;
    }

    @Override
    public String getEndDelimiter() {
        return null;
    }

    @Override
    public boolean hasHeader() {
        return true;
    }

    @Override
    public String getHeaderToken() {
        return null;
    }

    @Override
    public boolean hasHeaderTokenRepited() {
        return false;
    }

    @Override
    public String getFieldDelimiter() {
        return FIELD_DELIMITER;
    }

    @Override
    public boolean hasFieldName() {
        return false;
    }

    @Override
    public String getFieldNameSeparator() {
        return null;
    }

    @Override
    public DynStruct getDataStruct() {
        return dataStruct;
    }

    @Override
    public void setDataStruct(DynStruct dataStruct) {
        this.dataStruct = dataStruct;
    }

    @Override
    public EditableFeatureType getFeatureType() {
        // Each header field goes in under its new name with its inferred or given type; for
        // example, after X is renamed to Easting, the type has Easting as a double.
        EditableFeatureType featureType = new EditableFeatureType(dataStruct.getName());
        for (Object fieldName : getFieldDefinitions()) {
            featureType.addField(getFieldDefinitionNewName((String) fieldName),
                    getFieldDefinitionType((String) fieldName));
        }
        return featureType;
    }

    @Override
    public List<DynObject> parseFile(File file) {
        // readMetadata rebuilds dataStruct from this file, so a file without a header yields an
        // empty list and leaves data as it was.
        readMetadata(file);
        if (dataStruct == null) {
            return new ArrayList<>();
        }
        return updateDataContent(dataStruct);
    }

    @Override
    public List<DynObject> parseFile(File data, DynStruct struct) {
        // The file's metadata and projection are still read, but the given struct replaces the
        // inferred one and decides the fields and their types.
        readMetadata(data);
        dataStruct = struct;
        return updateDataContent(struct);
    }

    @Override
    public List<DynObject> updateDataContent(DynStruct struct) {
        return updateDataContent(struct, null);
    }

    /**
     * One record per data line, from the given lines or else from the current file.
     */
    @Override
    public List<DynObject> updateDataContent(DynStruct struct, List<String> contentLines) {
        // Given lines are all taken as records, with no metadata or header skipping; only lines
        // read from the file go through dataLines.
        List<String> lines = contentLines != null ? contentLines : dataLines(readLines(file));
        List<String> names = struct.getFieldNames();
        List<DynObject> records = new ArrayList<>();
        for (String line : lines) {
            if (line.trim().isEmpty()) {
                continue;
            }
            // A limit of -1 keeps trailing empty fields, so "1,2," gives three values rather than
            // two.
            String[] values = line.split(FIELD_DELIMITER, -1);
            DynObject record = new DynObject(struct);
            for (int i = 0; i < names.size(); i++) {
                // Columns past the end of a short line count as empty, and values past the
                // struct's last field are ignored; "7,1,2" against six fields sets three and
                // leaves three null.
                String value = i < values.length ? values[i].trim() : "";
                // Empty values become null whatever the field type, so a blank Depth is null
                // rather than 0.
                if (value.isEmpty()) {
                    record.set(names.get(i), null);
                } else if (struct.getFieldType(names.get(i)) == DynStruct.DOUBLE) {
                    // A non-numeric value in a double field throws NumberFormatException and ends
                    // the whole parse; types inferred by readMetadata avoid this for the file they
                    // were read from.
                    record.set(names.get(i), Double.valueOf(value));
                } else {
                    record.set(names.get(i), value);
                }
            }
            records.add(record);
        }
        // The list is kept only after every line is parsed, so a failure leaves the previous data.
        data = records;
        return records;
    }

    @Override
    public void setFile(File file) {
        this.file = file;
    }

    @Override
    public Projection getProjection() {
        return projection;
    }

    @Override
    public void setProjection(Projection projection) {
        this.projection = projection;
    }

    @Override
    public List<DynObject> getData() {
        return data;
    }

    @Override
    public void setData(List<DynObject> data) {
        this.data = data;
    }

    /** The header's field names, in column order. */
    @Override
    public List getFieldDefinitions() {
        return dataStruct.getFieldNames();
    }

    @Override
    public int getFieldDefinitionType(String fieldName) {
        return dataStruct.getFieldType(fieldName);
    }

    /** The header's name of the field known by the given header name or new name. */
    @Override
    public String getFieldDefinitionName(String fieldName) {
        for (String name : dataStruct.getFieldNames()) {
            // Matches either the header name or its new name, and the first column in order that
            // matches wins; "Easting" gives "X" after X was renamed.
            if (name.equals(fieldName) || getFieldDefinitionNewName(name).equals(fieldName)) {
                return name;
            }
        }
        return null;
    }

    @Override
    public String getFieldDefinitionName(int fieldIdx) {
        return dataStruct.getFieldNames().get(fieldIdx);
    }

    @Override
    public String getFieldDefinitionNewName(String fieldName) {
        String newName = newNames.get(fieldName);
        return newName == null ? fieldName : newName;
    }

    @Override
    public String getFieldDefinitionNewName(int fieldIdx) {
        // The index is a column position in header order.
        return getFieldDefinitionNewName(getFieldDefinitionName(fieldIdx));
    }

    @Override
    public void setFieldDefinitionNewName(String fieldName, String newFieldName) {
        // Keyed by header name; a second call for the same field replaces the earlier new name.
        newNames.put(fieldName, newFieldName);
    }

    @Override
    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    @Override
    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    @Override
    public void setProjectYear(String projectYear) {
        this.projectYear = projectYear;
    }

    @Override
    public void setEstado(String newState) {
        this.estado = newState;
    }

    @Override
    public String getProjectId() {
        return projectId;
    }

    @Override
    public String getProjectName() {
        return projectName;
    }

    @Override
    public String getProjectYear() {
        return projectYear;
    }

    @Override
    public String getEstado() {
        return estado;
    }

    @Override
    public CSVParser clone() {
        try {
            // super.clone copies fields by reference, so the two mutable maps are copied here to
            // keep the copy's renames and metadata apart from the original's. The struct, data and
            // projection stay shared until something resets them.
            CSVParser copy = (CSVParser) super.clone();
            copy.metadata = new LinkedHashMap<>(metadata);
            copy.newNames = new HashMap<>(newNames);
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch is unreachable.
            throw new AssertionError(e);
        }
    }

    /**
     * Reads the metadata lines before the header, then the header's names; each field is a
     * double when every non-empty value of its column is a number. A file without a header
     * leaves the data structure null.
     */
    @Override
    public void readMetadata(File fileIn) {
        // Sets the current file too, so a later updateDataContent without lines reads this file.
        file = fileIn;
        metadataFile = fileIn;
        metadata = new LinkedHashMap<>();
        // Cleared before reading, so a file without a header keeps no struct from an earlier file.
        // The projection is not cleared, so a file without a CRS line keeps the one from before.
        dataStruct = null;
        List<String> lines = readLines(fileIn);
        int header = headerIndex(lines);
        // Metadata is only looked for before the header; with no header, every line is scanned.
        // Lines skipped here before the header can only be blank, since the header is the first
        // other non-blank line.
        for (int i = 0; i < (header < 0 ? lines.size() : header); i++) {
            String line = lines.get(i).trim();
            if (!line.startsWith(METADATA_TOKEN)) {
                continue;
            }
            line = line.substring(METADATA_TOKEN.length());
            // Only the first colon splits: "# CRS: EPSG:25830" gives key "CRS" and value
            // "EPSG:25830", and a line with no colon gives its text as key and an empty value. A
            // repeated key takes the later value but keeps its first place in the map.
            int separator = line.indexOf(METADATA_SEPARATOR);
            String key = (separator < 0 ? line : line.substring(0, separator)).trim();
            String value = separator < 0 ? "" : line.substring(separator + 1).trim();
            metadata.put(key, value);
            // The key is matched ignoring case, so "crs" also sets the projection.
            if (key.equalsIgnoreCase(CRS_KEY)) {
                projection = new Projection(value);
            }
        }
        if (header < 0) {
            return;
        }
        String[] names = lines.get(header).split(FIELD_DELIMITER, -1);
        boolean[] numeric = new boolean[names.length];
        // Every column starts numeric and turns to string at its first value that is not a number.
        // In the sample survey, Depth holds "10.5" and "" and stays double, Place holds "Alboran
        // Sea" and becomes string, and Id becomes double too.
        Arrays.fill(numeric, true);
        for (String line : dataLines(lines)) {
            String[] values = line.split(FIELD_DELIMITER, -1);
            // Short lines test only the columns they have, and values beyond the header's columns
            // are not looked at.
            for (int i = 0; i < names.length && i < values.length; i++) {
                numeric[i] = numeric[i] && isNumber(values[i].trim());
            }
        }
        dataStruct = new DynStruct(fileIn.getName());
        for (int i = 0; i < names.length; i++) {
            // Header names are trimmed, and the struct takes the file's name.
            dataStruct.addField(names[i].trim(), numeric[i] ? DynStruct.DOUBLE : DynStruct.STRING);
        }
    }

    @Override
    public String[] getOrderedFieldNames() {
        List<String> names = dataStruct.getFieldNames();
        String[] ordered = new String[names.size()];
        for (int i = 0; i < ordered.length; i++) {
            // Gives column order with renames applied, for example Id, Easting, Y after X was
            // renamed to Easting.
            ordered[i] = getFieldDefinitionNewName(names.get(i));
        }
        return ordered;
    }

    private static boolean isNumber(String value) {
        // Empty counts as a number, so blanks never decide a column's type; a column whose values
        // are all blank therefore becomes double.
        if (value.isEmpty()) {
            return true;
        }
        try {
            // Anything Double.parseDouble accepts counts as a number, such as "1e3" or "NaN".
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The first non-blank line that is not metadata, or -1 when there is none. */
    private static int headerIndex(List<String> lines) {
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).trim();
            if (!line.isEmpty() && !line.startsWith(METADATA_TOKEN)) {
                return i;
            }
        }
        return -1;
    }

    private static List<String> dataLines(List<String> lines) {
        List<String> dataLines = new ArrayList<>();
        // With no header, the start index is 0 and the i > 0 test stops the loop at once, giving
        // an empty list rather than taking every line as data.
        for (int i = headerIndex(lines) + 1; i > 0 && i < lines.size(); i++) {
            // Blank lines between records are dropped here too.
            if (!lines.get(i).trim().isEmpty()) {
                dataLines.add(lines.get(i));
            }
        }
        return dataLines;
    }

    private static List<String> readLines(File file) {
        List<String> lines = new ArrayList<>();
        // Decoded as UTF-8 whatever the platform default is; try-with-resources closes the reader.
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lines.add(line);
            }
        } catch (IOException e) {
            // I/O failures come out unchecked, so readMetadata and updateDataContent pass
            // UncheckedIOException on to their callers.
            throw new UncheckedIOException(e);
        }
        return lines;
    }
}
