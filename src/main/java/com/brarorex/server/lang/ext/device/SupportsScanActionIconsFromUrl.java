/*
 * Defines two LocalizedEnum constants, TRUE and FALSE, for a device capability. They are found by
 * name through getEnum and listed through getEnumList, and getMappingKey gives the key for the
 * attribute.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

public class SupportsScanActionIconsFromUrl extends LocalizedEnum {
    public static final SupportsScanActionIconsFromUrl TRUE = new SupportsScanActionIconsFromUrl("TRUE");
    public static final SupportsScanActionIconsFromUrl FALSE = new SupportsScanActionIconsFromUrl("FALSE");

    private static final long serialVersionUID = 8475260828130160234L;

    private SupportsScanActionIconsFromUrl(String name) {
        super(name);
    }

    /**
     * The cast is needed because the inherited lookup returns the base type.
     */
    public static SupportsScanActionIconsFromUrl getEnum(String name) {
        return (SupportsScanActionIconsFromUrl) getEnum(SupportsScanActionIconsFromUrl.class, name);
    }

    public static List<SupportsScanActionIconsFromUrl> getEnumList() {
        return getEnumList(SupportsScanActionIconsFromUrl.class);
    }

    /*
     * Return the mapping key for this attribute
     */
    public static String getMappingKey() {
        return "scan-action-icons-from-url";
    }
}
