/*
 * Tests the CSV parser through the manager that full library initialization registers. The tests
 * cover parser cloning and independence, metadata and typed records from a sample survey,
 * extension checks and header-less files, metadata caching by file, renames, and the store
 * parameters and feature store built from the current parser. Every test writes its files into a
 * fresh temporary folder.
 */
package org.solvelin.seismic.impl;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.solvelin.crs.projection.lib.Projection;
import org.solvelin.fmap.dal.feature.EditableFeatureType;
import org.solvelin.fmap.dal.feature.FeatureStore;
import org.solvelin.fmap.dal.store.seismic.SeismicStoreParameters;
import org.solvelin.seismic.Parser;
import org.solvelin.seismic.SeismicLocator;
import org.solvelin.seismic.SeismicManager;
import org.solvelin.tools.dynobject.DynObject;
import org.solvelin.tools.dynobject.DynStruct;
import org.solvelin.tools.library.LibrariesInitializer;

public class CSVParserTest {

    /**
     * Two metadata lines, a six-column header, a blank line that is skipped, and a second record
     * with an empty Depth. X mixes "512345.5" and "512400", which both parse, so X is double.
     */
    static final String SURVEY = "# Survey: Alboran 2024\n# CRS: EPSG:25830\n"
            + "Id,X,Y,Depth,Magnitude,Place\n"
            + "1,512345.5,4071234.2,10.5,3.2,Alboran Sea\n"
            + "\n"
            + "2,512400,4071300,,2.7,Motril\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static SeismicManager manager;

    /**
     * Runs once for the class; the manager and its registered CSV prototype are shared by all
     * tests, while each test takes its own clone.
     */
    @BeforeClass
    public static void startLibraries() throws Exception {
        new LibrariesInitializer().fullInitialize();
        manager = SeismicLocator.getDriverManager();
    }

    private File write(String name, String text) throws IOException {
        // TemporaryFolder.newFile fails on a name already used in the folder, so each test writes
        // each name once.
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void managerCreatesIndependentParsersByName() throws Exception {
        // The CSV parser is the only one that the implementation library registers.
        assertEquals(Arrays.asList("CSV"), Arrays.asList(manager.getRegisteredParsers().toArray()));
        Parser first = manager.createParser("CSV");
        File file = write("survey.csv", SURVEY);
        first.readMetadata(file);
        first.setFieldDefinitionNewName("X", "Easting");
        Parser second = manager.createParser("CSV");
        // A clone taken after the first parser read a file and renamed a field has no struct or
        // projection.
        assertNull(second.getDataStruct());
        assertNull(second.getProjection());
        second.readMetadata(file);
        second.setProjection(new Projection("EPSG:4326"));
        // The rename made on the first parser did not reach the second, and setting the second's
        // projection left the first's unchanged.
        assertEquals("X", second.getFieldDefinitionNewName("X"));
        assertEquals("EPSG:25830", first.getProjection().getAbbrev());
        assertNull(manager.createParser("SEG-Y"));
    }

    @Test
    public void readsMetadataFieldsAndTypedRecords() throws Exception {
        Parser parser = manager.createParser("CSV");
        File file = write("survey.csv", SURVEY);
        List<DynObject> records = parser.parseFile(file);

        // No reread happens here, since parseFile recorded this file; the map keeps the file's
        // order.
        assertEquals("{Survey=Alboran 2024, CRS=EPSG:25830}", parser.getMetadataInfo(file).toString());
        assertEquals("EPSG:25830", parser.getProjection().getAbbrev());
        assertEquals(Arrays.asList("Id", "X", "Y", "Depth", "Magnitude", "Place"), parser.getFieldDefinitions());
        assertEquals(DynStruct.DOUBLE, parser.getFieldDefinitionType("Depth"));
        assertEquals(DynStruct.STRING, parser.getFieldDefinitionType("Place"));
        assertEquals(2, records.size());
        assertEquals(512345.5, (Double) records.get(0).get("X"), 0);
        assertEquals("Motril", records.get(1).get("Place"));
        assertNull(records.get(1).get("Depth"));
        assertEquals(records, parser.getData());

        // Given lines skip header handling: "7,1,2" fills Id, X and Y, Id is typed double so it
        // comes back as 7.0, and the missing Place is null.
        List<DynObject> given = parser.updateDataContent(parser.getDataStruct(), Arrays.asList("7,1,2"));
        assertEquals(7.0, given.get(0).get("Id"));
        assertNull(given.get(0).get("Place"));
    }

    @Test
    public void supportsItsExtensionsOnlyAndNeedsAHeader() throws Exception {
        Parser parser = manager.createParser("CSV");
        // The extension is lower-cased before the check.
        assertTrue(parser.isFileSupported(new File("LINE.TXT")));
        assertFalse(parser.isFileSupported(new File("line.xyz")));
        // The file holds only metadata and a blank line, so there is no header and no struct.
        parser.readMetadata(write("headerless.csv", "# CRS: EPSG:4326\n\n"));
        assertNull(parser.getDataStruct());
    }

    @Test
    public void metadataOfTheSameFileKeepsAProjectionSetSince() throws Exception {
        Parser parser = manager.createParser("CSV");
        File file = write("survey.csv", SURVEY);
        parser.readMetadata(file);
        parser.setProjection(new Projection("EPSG:25831"));
        parser.getMetadataInfo(file);
        // Same file, so there is no reread and the projection set since stays.
        assertEquals("EPSG:25831", parser.getProjection().getAbbrev());
        // Another file with the same content is read, and its CRS line resets the projection.
        parser.getMetadataInfo(write("other.csv", SURVEY));
        assertEquals("EPSG:25830", parser.getProjection().getAbbrev());
    }

    @Test
    public void renamesReachOrderedNamesAndFeatureType() throws Exception {
        Parser parser = manager.createParser("CSV");
        parser.readMetadata(write("survey.csv", SURVEY));
        parser.setFieldDefinitionNewName("X", "Easting");
        assertEquals("Easting", parser.getFieldDefinitionNewName(1));
        assertEquals("X", parser.getFieldDefinitionName("Easting"));
        String[] names = {"Id", "Easting", "Y", "Depth", "Magnitude", "Place"};
        assertArrayEquals(names, parser.getOrderedFieldNames());
        EditableFeatureType featureType = parser.getFeatureType();
        assertEquals(Arrays.asList(names), featureType.getFieldNames());
        // Easting keeps the double type inferred for X.
        assertEquals(DynStruct.DOUBLE, featureType.getFieldType("Easting"));
    }

    @Test
    public void storeParametersAndFeatureStoreFollowTheCurrentParser() throws Exception {
        Parser parser = manager.createParser("CSV");
        // Set before parsing; readMetadata does not touch these fields, so they reach the
        // parameters.
        parser.setProjectId("P-7");
        parser.setProjectName("Alboran");
        parser.setProjectYear("2024");
        manager.createFileParser(write("survey.csv", SURVEY), parser);

        SeismicStoreParameters parameters = (SeismicStoreParameters) manager.getDriverStoreParameters();
        assertEquals("EPSG:25830", parameters.getCRS().getAbbrev());
        assertEquals("P-7", parameters.getProjectId());
        assertEquals("Alboran", parameters.getProjectName());
        assertEquals("2024", parameters.getProjectYear());
        FeatureStore store = manager.getFeatureStore();
        // These are the sample's two records and its six columns.
        assertEquals(2, store.getFeatures().size());
        assertEquals(6, store.getFeatureType().getFieldNames().size());
    }
}
