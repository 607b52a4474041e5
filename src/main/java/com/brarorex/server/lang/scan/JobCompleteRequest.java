/*
 * Carries the reason a scan job finished together with a message about it, as an immutable
 * serializable value. Both fields feed equals, hashCode and toString, and either may be null,
 * which Objects.equals and Objects.hashCode handle without throwing.
 */
package com.brarorex.server.lang.scan;

import java.io.Serializable;
import java.util.Objects;

public final class JobCompleteRequest implements Serializable {

    private static final long serialVersionUID = 1L;

    private final CompleteReason _reason;
    private final String _reasonMessage;

    public JobCompleteRequest(final CompleteReason reason, final String reasonMessage) {
        _reason = reason;
        _reasonMessage = reasonMessage;
    }

    public CompleteReason getReason() {
        return _reason;
    }

    public String getReasonMessage() {
        return _reasonMessage;
    }

    @Override
    public String toString() {
        return "JobCompleteRequest{"
                + "_reason=" + _reason
                + ", _reasonMessage=" + _reasonMessage
                + '}';
    }

    // <editor-fold defaultstate="collapsed" desc="hashCode and equals">
    @Override
    public int hashCode() {
        // Seed 5 and multiplier 83 combine both fields; a null field contributes 0 through
        // Objects.hashCode, so requests with equal reason and message hash alike.
        int hash = 5;
        hash = 83 * hash + Objects.hashCode(this._reason);
        hash = 83 * hash + Objects.hashCode(this._reasonMessage);
        return hash;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match; the class is final, so this behaves like an instanceof
        // test.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final JobCompleteRequest other = (JobCompleteRequest) obj;
        if (!Objects.equals(this._reasonMessage, other._reasonMessage)) {
            return false;
        }
        return Objects.equals(this._reason, other._reason);
    }
    // </editor-fold>
}
