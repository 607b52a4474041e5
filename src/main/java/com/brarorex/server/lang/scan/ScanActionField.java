/*
 * Extends a scan job field, whose id and value come from the superclass, with a label and an
 * editable flag. Equality and hashing use the id, the label and the flag but leave the value out,
 * so two fields that differ only in value compare equal and hash alike. toString does include the
 * value.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.ObjectUtils;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class ScanActionField extends ScanJobField {

    private static final long serialVersionUID = -6121580238804144278L;

    private final boolean _isEditable;
    private final String _label;

    public ScanActionField(String id,
            boolean isEditable,
            String label,
            String value) {
        super(id, value);

        _isEditable = isEditable;
        _label = label;
    }

    public boolean isEditable() {
        return _isEditable;
    }

    public String getLabel() {
        return _label;
    }

    // <editor-fold defaultstate="collapsed" desc="equals and hashCode">
    @Override
    public boolean equals(Object obj) {
        // The instanceof check comes first, so null and other types give false before any cast.
        if (obj instanceof ScanActionField) {
            final ScanActionField s = (ScanActionField) obj;
            if (this == obj) {
                return true;
            }
            return new EqualsBuilder().
                    append(getId(), s.getId()).
                    append(getLabel(), s.getLabel()).
                    append(isEditable(), s.isEditable()).
                    isEquals();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Appends the same three properties as equals, which keeps hashCode consistent with it.
        return new HashCodeBuilder().
                append(getId()).
                append(getLabel()).
                append(isEditable()).
                toHashCode();
    }
    // </editor-fold>

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this).
                append("id", getId()).
                append("label", getLabel()).
                append("value", getValue()).
                append("isEditable", isEditable()).
                toString();
    }
}
