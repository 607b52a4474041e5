/*
 * A table field with column titles, widths, option rows and a display value; its template name is
 * "table". Lists passed to the constructor or setters are stored as given, and the getters return
 * read-only views over them.
 */
package com.brarorex.server.lang.scan.template;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TableOptionField extends TextField {

    public static final String TYPE = "TABLE";

    public static final int MAX_ROWS = 50;

    private static final long serialVersionUID = 7714658319110659747L;

    private List<String> titles = new ArrayList<>();
    private List<Integer> widths = new ArrayList<>();
    private List<TableOptionRow> rows = new ArrayList<>();
    /**
     * Starts as an empty string rather than null.
     */
    private String displayValue = "";

    /**
     * Starts with empty lists; copy builds its new instance through this constructor.
     */
    public TableOptionField() {
    }

    public TableOptionField(List<String> titles, List<Integer> widths, List<TableOptionRow> rows) {
        this.titles = titles;
        this.widths = widths;
        this.rows = rows;
    }

    @Override
    public String getTemplateName() {
        return TYPE.toLowerCase();
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    public List<String> getTitles() {
        return Collections.unmodifiableList(titles);
    }

    public void setWidths(List<Integer> widths) {
        this.widths = widths;
    }

    public List<Integer> getWidths() {
        return Collections.unmodifiableList(widths);
    }

    public void setRows(List<TableOptionRow> rows) {
        this.rows = rows;
    }

    public List<TableOptionRow> getRows() {
        return Collections.unmodifiableList(rows);
    }

    public void setDisplayValue(String displayValue) {
        this.displayValue = displayValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    /**
     * Adds a constant "type" property with the value "TABLE" to the JSON form.
     */
    @JsonProperty("type")
    public String getType() {
        return TYPE;
    }

    @Override
    public Field copy(final String value, final String placeholder) {
        final TableOptionField copy = new TableOptionField();
        // The copy gets read-only views over the same lists rather than copies. Later changes to
        // the original's lists therefore show in the copy, and the copy cannot change those lists.
        copy.setTitles(Collections.unmodifiableList(titles));
        copy.setWidths(Collections.unmodifiableList(widths));
        copy.setRows(Collections.unmodifiableList(rows));
        copy.setDisplayValue(displayValue);

        return copyHelper(copy, value, placeholder);
    }
}
