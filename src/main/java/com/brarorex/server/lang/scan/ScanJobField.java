/*
 * Immutable id/value pair whose equality and hash both use the id and the value. Two fields match
 * only when both strings match, nulls included.
 */
package com.brarorex.server.lang.scan;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Value entered for a scan job field, identified by the field id.
 */
public class ScanJobField implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String _id;
    private final String _value;

    public ScanJobField(String id, String value) {
        _id = id;
        _value = value;
    }

    public String getId() {
        return _id;
    }

    public String getValue() {
        return _value;
    }

    @Override
    public boolean equals(Object obj) {
        // instanceof rejects null and other types; an instance of a subclass can still compare
        // equal.
        if (obj instanceof ScanJobField) {
            final ScanJobField s = (ScanJobField) obj;
            if (this == obj) {
                return true;
            }
            return new EqualsBuilder().
                    append(getId(), s.getId()).
                    append(getValue(), s.getValue()).
                    isEquals();
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same two properties that equals compares, so the two stay consistent in sets
        // and as map keys.
        return new HashCodeBuilder().
                append(getId()).
                append(getValue()).
                toHashCode();
    }
}
