package com.brarorex.server.lang.scan.template;

import com.brarorex.server.lang.scan.ScanActionField;

import java.io.Serializable;

/**
 * Field captured on a scan template page: an id, a label, a value, a placeholder and whether the
 * user may edit it.
 */
public abstract class Field implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String label;

    private String value;

    private String placeholder;

    private boolean userEditable;

    /**
     * Lower-case name of the field type, e.g. "text".
     */
    public abstract String getTemplateName();

    /**
     * A field of the same type and settings with the given value and placeholder.
     */
    public abstract Field copy(final String value, final String placeholder);

    /**
     * Gives the copy this field's id, label and editability and the given value and placeholder.
     */
    protected <T extends Field> T copyHelper(final T copy, final String value, final String placeholder) {
        copy.setId(id);
        copy.setLabel(label);
        copy.setUserEditable(userEditable);
        copy.setValue(value);
        copy.setPlaceholder(placeholder);
        return copy;
    }

    /**
     * The legacy form of this field; the placeholder is left out.
     */
    public ScanActionField toScanActionField() {
        return new ScanActionField(id, userEditable, label, value);
    }

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(final String placeholder) {
        this.placeholder = placeholder;
    }

    public boolean isUserEditable() {
        return userEditable;
    }

    public void setUserEditable(final boolean userEditable) {
        this.userEditable = userEditable;
    }
}
