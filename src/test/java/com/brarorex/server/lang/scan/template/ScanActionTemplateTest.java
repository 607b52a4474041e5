/*
 * Tests Jackson serialization of ScanActionTemplate with its polymorphic targets, nested input and
 * output settings, and capture fields. Targets and fields are written with a type property that
 * selects the subclass when reading, and settings appear under snake_case names such as
 * output_settings and file_type. Each round trip writes, reads back and writes again, and requires
 * identical JSON, so a property that is written but not read fails. A partial hand-written
 * template shows which defaults reading leaves in place, and an unknown type id must make the read
 * fail.
 */
package com.brarorex.server.lang.scan.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brarorex.server.lang.scan.DPIEnum;
import com.brarorex.server.lang.scan.FileTypeEnum;
import com.brarorex.server.lang.scan.OrientationEnum;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.exc.InvalidTypeIdException;
import com.fasterxml.jackson.datatype.jdk8.Jdk8Module;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

class ScanActionTemplateTest {

    // The host's mapper; Jdk8Module writes EmailTarget's Optional sender.
    private final ObjectMapper mapper = new ObjectMapper().registerModule(new Jdk8Module());

    // A template is written to JSON and read back with its targets and settings.
    @Test
    void templateRoundTrip() throws Exception {
        ScanActionTemplate template = new ScanActionTemplate();
        template.setName("Scan to home");
        template.setIncludeMetadata(false);
        FolderTarget folder = new FolderTarget();
        folder.setFolder("/home/alice/scans");
        folder.setArchive(true);
        EmailTarget email = new EmailTarget();
        email.setToAddress("alice@example.org");
        email.setFromAddress("scanner@example.org");
        // Three target kinds in a fixed order; the upload target keeps all its defaults.
        template.setTargets(List.of(folder, email, new UploadTarget()));
        template.getInputSettings().getOrientation().setDefaultValue(OrientationEnum.LANDSCAPE);
        template.getOutputSettings().getFileType().setOptions(Set.of(FileTypeEnum.PDF, FileTypeEnum.TIFF));
        template.getOutputSettings().getFileType().setDefaultValue(FileTypeEnum.TIFF);
        template.getOutputSettings().getDpi().setDefaultValue(DPIEnum._600);
        // Marks the DPI as not editable by the user; this flag must also survive the round trip.
        template.getOutputSettings().getDpi().setUserEditable(false);

        String json = mapper.writeValueAsString(template);
        JsonNode tree = mapper.readTree(json);
        // findValuesAsText gathers the type property of each target in array order.
        assertEquals(List.of("FOLDER", "EMAIL", "UPLOAD"), tree.get("targets").findValuesAsText(Target.TYPE_FIELD));
        // A JSON pointer through the snake_case names; the default sits under the key "default"
        // and the enum is written by its name.
        assertEquals("TIFF", tree.at("/output_settings/file_type/default").asText());
        // The camelCase Java property name must not be written alongside the snake_case one.
        assertFalse(tree.at("/output_settings").has("fileType"));

        ScanActionTemplate read = mapper.readValue(json, ScanActionTemplate.class);
        // Writing the object read back must give the same string, so every property written is
        // also read and the output order is stable.
        assertEquals(json, mapper.writeValueAsString(read));
        assertInstanceOf(FolderTarget.class, read.getTargets().get(0));
        // The sender given to setFromAddress comes back wrapped in an Optional.
        assertEquals(Optional.of("scanner@example.org"), ((EmailTarget) read.getTargets().get(1)).getFromAddress());
        assertSame(OrientationEnum.LANDSCAPE, read.getInputSettings().getOrientation().getDefaultValue());
        assertSame(FileTypeEnum.TIFF, read.getOutputSettings().getFileType().getDefaultValue());
        assertSame(DPIEnum._600, read.getOutputSettings().getDpi().getDefaultValue());
    }

    // A hand-written template file: settings it leaves out keep their defaults; an unknown target type is refused.
    @Test
    void readsPartialTemplateAndRefusesUnknownTarget() throws Exception {
        // The unknown top-level property is ignored instead of failing the read.
        ScanActionTemplate read = mapper.readValue("""
                {"name": "t", "targets": [{"type": "EMAIL", "to": "a@example.org"}], "unknown": 1,
                 "output_settings": {"file_type": {"options": ["PDF"]}}}""", ScanActionTemplate.class);
        // A sender missing from the JSON reads as an empty Optional, not null.
        assertEquals(Optional.empty(), ((EmailTarget) read.getTargets().getFirst()).getFromAddress());
        // The file_type object gave only options, so its default stays null instead of taking the
        // template's usual default.
        assertNull(read.getOutputSettings().getFileType().getDefaultValue());
        // Settings left out of the JSON keep the values a new template starts with: portrait
        // orientation and 300 DPI.
        assertSame(OrientationEnum.PORTRAIT, read.getInputSettings().getOrientation().getDefaultValue());
        assertSame(DPIEnum._300, read.getOutputSettings().getDpi().getDefaultValue());

        // An unknown type name fails with InvalidTypeIdException, unlike an unknown plain
        // property, which the first read ignored.
        assertThrows(InvalidTypeIdException.class, () -> mapper.readValue(
                "{\"targets\": [{\"type\": \"FTP\", \"host\": \"h\"}]}", ScanActionTemplate.class));
    }

    // Job: a template's capture fields are written and read back with a plain mapper into the
    // classes that their "type" names, with the same values; a hand-written TEXT field reads too.
    @Test
    void captureFieldsRoundTrip() throws Exception {
        // One field of each kind, with a setting of its own where the kind has one, so the round
        // trip must carry subclass properties as well.
        TextField text = new TextField();
        text.setRegex("[0-9]+");
        NumberField number = new NumberField();
        number.setMin(1);
        TableOptionField table = new TableOptionField(List.of("Code", "Name"), List.of(20, 80),
                List.of(new TableOptionRow(List.of("C1", "Sales"), "C1 Sales")));
        TableOptionTemplate tableTemplate = new TableOptionTemplate(TableOptionSource.CSV);
        tableTemplate.setData("a,b");
        List<Field> fields = List.of(text, new EmailField(), number, new PasswordField(), new MultiOptionField(),
                table, tableTemplate);
        for (Field field : fields) {
            // Using the template name as id makes every field distinct and easy to find in the
            // JSON.
            field.setId(field.getTemplateName());
            field.setLabel("Label");
            field.setValue("v");
            field.setUserEditable(true);
        }
        ScanActionTemplate template = new ScanActionTemplate();
        // Capture.fromFields lays the fields out on pages; only those pages are placed into the
        // template's own capture.
        template.getCapture().setPages(Capture.fromFields(fields).getPages());
        ObjectMapper plain = new ObjectMapper();

        String json = plain.writeValueAsString(template);
        // Counts occurrences of "type": so there must be exactly one per field and none anywhere
        // else in the template's JSON.
        assertEquals(fields.size(), Pattern.compile("\"type\":").matcher(json).results().count());
        ScanActionTemplate read = plain.readValue(json, ScanActionTemplate.class);
        // Comparing classes in order shows each type name maps back to its exact subclass and that
        // page and field order is kept.
        assertEquals(fields.stream().map(Object::getClass).toList(),
                read.getCapture().getAllFields().stream().map(Object::getClass).toList());
        assertEquals(json, plain.writeValueAsString(read));

        // TEXT is the type name read as TextField; properties the JSON leaves out, such as value,
        // don't prevent the read.
        Field invoice = plain.readValue("""
                {"capture": {"pages": [{"fields": [
                 {"type":"TEXT","id":"invoice","label":"Invoice no.","userEditable":true}]}]}}""",
                ScanActionTemplate.class).getCapture().getAllFields().getFirst();
        assertEquals(TextField.class, invoice.getClass());
        assertEquals("Invoice no.", invoice.getLabel());
    }
}
