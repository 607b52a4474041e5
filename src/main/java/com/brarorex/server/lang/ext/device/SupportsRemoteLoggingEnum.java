/*
 * Defines the two values, TRUE and FALSE, of a device's remote logging capability as LocalizedEnum
 * constants. Name lookup and listing are delegated to LocalizedEnum's class-keyed methods.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

/**
 * <p>This attribute determines if the device supports remote logging.</p>
 */
public class SupportsRemoteLoggingEnum extends LocalizedEnum {
    public static final SupportsRemoteLoggingEnum TRUE = new SupportsRemoteLoggingEnum("TRUE");
    public static final SupportsRemoteLoggingEnum FALSE = new SupportsRemoteLoggingEnum("FALSE");

    private static final long serialVersionUID = 1245194817326439078L;

    private SupportsRemoteLoggingEnum(String name) {
        super(name);
    }

    /**
     * The cast is needed because the inherited lookup returns the base type.
     */
    public static SupportsRemoteLoggingEnum getEnum(String name) {
        return (SupportsRemoteLoggingEnum) getEnum(SupportsRemoteLoggingEnum.class, name);
    }

    public static List<SupportsRemoteLoggingEnum> getEnumList() {
        return getEnumList(SupportsRemoteLoggingEnum.class);
    }

    /*
     * Return the mapping key for this attribute
     */
    public static String getMappingKey() {
        return "remote-logging";
    }
}
