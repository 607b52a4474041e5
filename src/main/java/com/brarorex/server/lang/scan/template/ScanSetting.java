/*
 * Holds the default value of a localized-enum scan setting, bound to the JSON key "default" for
 * both reading and writing.
 */
package com.brarorex.server.lang.scan.template;

import biz.brarorex.pcng.util.LocalizedEnum;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ScanSetting<T extends LocalizedEnum> {

    @JsonProperty("default")
    private T defaultValue;

    /**
     * Jackson builds instances through this constructor, passing the "default" key.
     */
    @JsonCreator
    public ScanSetting(@JsonProperty("default") final T defaultValue) {
        this.defaultValue = defaultValue;
    }

    public T getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(final T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
