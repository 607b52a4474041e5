/*
 * Adds a user-editable flag to a scan setting's default value; both are read from and written to
 * JSON as "default" and "editable".
 */
package com.brarorex.server.lang.scan.template;

import biz.brarorex.pcng.util.LocalizedEnum;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LockableScanSetting<T extends LocalizedEnum> extends ScanSetting<T> {

    @JsonProperty("editable")
    private boolean userEditable;

    /**
     * Jackson builds instances through this constructor; under its default settings a missing
     * "editable" key becomes false.
     */
    @JsonCreator
    public LockableScanSetting(@JsonProperty("default") final T defaultValue,
            @JsonProperty("editable") final boolean userEditable) {
        super(defaultValue);
        this.userEditable = userEditable;
    }

    public LockableScanSetting(final T defaultValue) {
        // Settings built without a flag start out editable.
        this(defaultValue, true);
    }

    public boolean isUserEditable() {
        return userEditable;
    }

    public void setUserEditable(final boolean userEditable) {
        this.userEditable = userEditable;
    }
}
