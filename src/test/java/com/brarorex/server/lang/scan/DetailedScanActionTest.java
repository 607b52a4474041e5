/*
 * Tests DetailedScanAction's two constructors and the copy method of each field kind. The
 * multi-page constructor takes a Capture of Pages and offers both the pages and a flattened field
 * list, while the legacy constructor takes a set of ScanActionField and wraps them as TextFields
 * on one page. The field helper fills the common properties from a single id so results can be
 * compared as strings. The parameterized test gives each kind a setting of its own and checks that
 * the copy differs only in value and placeholder.
 */
package com.brarorex.server.lang.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorex.server.lang.scan.template.Capture;
import com.brarorex.server.lang.scan.template.EmailField;
import com.brarorex.server.lang.scan.template.Field;
import com.brarorex.server.lang.scan.template.MultiOptionField;
import com.brarorex.server.lang.scan.template.MultiOptionValue;
import com.brarorex.server.lang.scan.template.NumberField;
import com.brarorex.server.lang.scan.template.Page;
import com.brarorex.server.lang.scan.template.PasswordField;
import com.brarorex.server.lang.scan.template.TableOptionField;
import com.brarorex.server.lang.scan.template.TableOptionRow;
import com.brarorex.server.lang.scan.template.TableOptionSource;
import com.brarorex.server.lang.scan.template.TableOptionTemplate;
import com.brarorex.server.lang.scan.template.TextField;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class DetailedScanActionTest {

    /**
     * Derives every common property from the id, e.g. id "to" gives label "to label" and value "to
     * value", and returns the same instance typed as its subclass so kind-specific setters can
     * follow.
     */
    private static <T extends Field> T field(T field, String id) {
        field.setId(id);
        field.setLabel(id + " label");
        field.setUserEditable(true);
        field.setValue(id + " value");
        return field;
    }

    // A scan action asks for its fields over two pages; the legacy field list flattens them.
    @Test
    void multiPageAction() {
        Page first = new Page();
        first.addField(field(new TextField(), "project"));
        first.addField(field(new EmailField(), "to"));
        // A second field with id "project": the flattened list further down holds only one
        // project, the first.
        first.addField(field(new TextField(), "project"));
        Page second = new Page();
        second.setFields(List.of(field(new NumberField(), "copies")));
        Capture capture = new Capture();
        capture.addPage(first);
        capture.addPage(second);

        DetailedScanAction action = new DetailedScanAction(9, true, "Scan to me", "EMAIL", capture, null, Map.of(),
                Map.of(), false);
        // Built from a Capture with two pages, the action reports itself as multi-page.
        assertTrue(action.isMultiPage());
        assertEquals(2, action.getFieldPageCount());
        assertEquals(List.of("project", "to", "copies"), action.getAllFields().stream().map(Field::getId).toList());
        // getPage is zero-based and returns the very Page passed in; an index past the last page
        // gives an empty Optional instead of throwing.
        assertSame(second, action.getPage(1).orElseThrow());
        assertEquals(Optional.empty(), action.getPage(2));
        // getFields turns the flattened fields back into ScanActionFields; the second, id "to",
        // carries the editability, label and value the helper set.
        assertEquals(new ScanActionField("to", true, "to label", "to value"),
                List.copyOf(action.getFields()).get(1));
    }

    // The legacy constructor turns action fields into text fields on one page.
    @Test
    void legacyFieldsMakeOnePage() {
        LinkedHashSet<ScanActionField> fields = new LinkedHashSet<>(List.of(
                new ScanActionField("a", false, "A", "1"), new ScanActionField("b", true, "B", "2")));
        // No Capture is passed; the constructor builds the single page from the set.
        DetailedScanAction action = new DetailedScanAction(9, true, "Scan", "EMAIL", fields, null, Map.of(), Map.of());
        assertFalse(action.isMultiPage());
        // The set returned equals the one passed in, so converting to TextFields and back loses
        // nothing.
        assertEquals(fields, action.getFields());
        // Index 1 is "b" because the LinkedHashSet keeps insertion order and the page keeps it as
        // well.
        Field b = action.getPage(0).orElseThrow().getFields().get(1);
        assertEquals(TextField.class, b.getClass());
        // The last ScanActionField argument has become the field's value.
        assertEquals("2", b.getValue());
    }

    /**
     * Pairs each field with the template name its kind must report; most carry a non-default
     * setting of their own (regex, max, option values, rows, data) that copy has to keep.
     */
    static Stream<Arguments> fieldKinds() {
        TextField text = field(new TextField(), "t");
        text.setRegex("[0-9]+");
        NumberField number = field(new NumberField(), "n");
        number.setMax(9);
        MultiOptionField multi = field(new MultiOptionField(), "m");
        multi.setValues(List.of(new MultiOptionValue()));
        // TableOptionField takes its column headers, column widths and rows through the
        // constructor.
        TableOptionField table = field(new TableOptionField(List.of("Code"), List.of(10),
                List.of(new TableOptionRow(List.of("100"), "Hundred"))), "tb");
        // TableOptionTemplate takes its source in the constructor; its data is set afterwards.
        TableOptionTemplate template = field(new TableOptionTemplate(TableOptionSource.CSV), "tt");
        template.setData("a,b");
        return Stream.of(Arguments.of(text, "text"), Arguments.of(number, "number"),
                Arguments.of(field(new EmailField(), "e"), "email"), Arguments.of(field(new PasswordField(), "p"), "password"),
                Arguments.of(multi, "selector"), Arguments.of(table, "table"), Arguments.of(template, "table_template"));
    }

    // A copy keeps the kind, id, label, editability and the kind's own settings, with the new value and placeholder.
    @ParameterizedTest
    @MethodSource("fieldKinds")
    void copyKeepsKindAndSettings(Field field, String templateName) {
        // The first argument becomes the copy's value and the second its placeholder.
        Field copy = field.copy("new", "hint");
        assertEquals(templateName, copy.getTemplateName());
        assertSame(field.getClass(), copy.getClass());
        assertEquals(List.of("new", "hint"), List.of(copy.getValue(), copy.getPlaceholder()));
        // Compares every field by reflection, superclass fields included, except value and
        // placeholder, so a setting the copy drops fails here and newly added fields are covered
        // too.
        assertTrue(EqualsBuilder.reflectionEquals(field, copy, new String[] {"value", "placeholder"}));
    }
}
