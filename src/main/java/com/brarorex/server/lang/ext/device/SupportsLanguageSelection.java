package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

/**
 * <p>This attribute determines if the device supports selecting the language to use at the device.</p>
 */
public class SupportsLanguageSelection extends LocalizedEnum {
    /**
     * TRUE and FALSE are the only instances because the constructor is private.
     */
    public static final SupportsLanguageSelection TRUE = new SupportsLanguageSelection("TRUE");
    public static final SupportsLanguageSelection FALSE = new SupportsLanguageSelection("FALSE");

    private static final long serialVersionUID = -4207185286178233237L;

    private SupportsLanguageSelection(String name) {
        super(name);
    }

    /**
     * Looks a value up by its constant name, either "TRUE" or "FALSE".
     */
    public static SupportsLanguageSelection getEnum(String name) {
        return (SupportsLanguageSelection) getEnum(SupportsLanguageSelection.class, name);
    }

    public static List<SupportsLanguageSelection> getEnumList() {
        return getEnumList(SupportsLanguageSelection.class);
    }

    /*
     * Return the mapping key for this attribute
     */
    public static String getMappingKey() {
        return "language-selection";
    }
}
