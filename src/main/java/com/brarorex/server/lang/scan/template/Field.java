/*
 * Base of the scan template field types, serialized polymorphically with Jackson. On read, the
 * type id picks the subclass; on write, the id is added along with the read-only template name.
 * copyHelper lets a subclass's copy() fill a fresh instance: it carries over the id, label and
 * editability, but takes value and placeholder from the caller. toScanActionField converts to the
 * older ScanActionField shape.
 */
package com.brarorex.server.lang.scan.template;

import com.brarorex.server.lang.scan.ScanActionField;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.io.Serializable;

/**
 * Field captured on a scan template page: an id, a label, a value, a placeholder and whether the
 * user may edit it. The JSON "type" property selects the subclass by its TYPE, e.g. "TEXT"; the
 * "type" property that some subclasses expose is left to it, so that it is written once.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // Each name is the subclass's TYPE constant. A type id with no entry here makes
        // deserialization fail, so every new field type needs a line.
        @JsonSubTypes.Type(value = TextField.class, name = TextField.TYPE),
        @JsonSubTypes.Type(value = EmailField.class, name = EmailField.TYPE),
        @JsonSubTypes.Type(value = NumberField.class, name = NumberField.TYPE),
        @JsonSubTypes.Type(value = PasswordField.class, name = PasswordField.TYPE),
        @JsonSubTypes.Type(value = MultiOptionField.class, name = MultiOptionField.TYPE),
        @JsonSubTypes.Type(value = TableOptionField.class, name = TableOptionField.TYPE),
        @JsonSubTypes.Type(value = TableOptionTemplate.class, name = TableOptionTemplate.TYPE)
})
@JsonIgnoreProperties("type")
public abstract class Field implements Serializable {

    private static final long serialVersionUID = 1L;

    private String id;

    private String label;

    private String value;

    private String placeholder;

    // Defaults to false, so a field read from JSON without this property is not editable.
    private boolean userEditable;

    /**
     * Lower-case name of the field type, e.g. "text"; written to JSON, skipped when read.
     */
    @JsonProperty(access = JsonProperty.Access.READ_ONLY)
    public abstract String getTemplateName();

    /**
     * A field of the same type and settings with the given value and placeholder.
     */
    public abstract Field copy(final String value, final String placeholder);

    /**
     * Gives the copy this field's id, label and editability and the given value and placeholder.
     */
    protected <T extends Field> T copyHelper(final T copy, final String value, final String placeholder) {
        // Only the common properties are set here; anything a subclass adds must be copied by that
        // subclass itself.
        copy.setId(id);
        copy.setLabel(label);
        copy.setUserEditable(userEditable);
        // Value and placeholder come from the arguments, not from this field, so a null argument
        // gives a null in the copy.
        copy.setValue(value);
        copy.setPlaceholder(placeholder);
        return copy;
    }

    /**
     * The legacy form of this field; the placeholder is left out.
     */
    public ScanActionField toScanActionField() {
        // The constructor takes id, editability, label, value, which is not the order the fields
        // are declared in.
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
