/*
 * Defines the two page orientations as localized enum constants, with lookup by name, a list of
 * the constants, a fixed mapping key, and a helper that flips one orientation to the other.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

public class OrientationEnum extends LocalizedEnum {

    public static final OrientationEnum PORTRAIT = new OrientationEnum("PORTRAIT");
    public static final OrientationEnum LANDSCAPE = new OrientationEnum("LANDSCAPE");

    private static final long serialVersionUID = 6180103854340220135L;

    protected OrientationEnum(String name) {
        super(name);
    }

    public static OrientationEnum getEnum(String name) {
        return (OrientationEnum) getEnum(OrientationEnum.class, name);
    }

    public static List<OrientationEnum> getEnumList() {
        return getEnumList(OrientationEnum.class);
    }

    public OrientationEnum rotate() {
        // Any value not equal to PORTRAIT, including LANDSCAPE, yields PORTRAIT.
        return equals(PORTRAIT) ? LANDSCAPE : PORTRAIT;
    }

    public static String getMappingKey() {
        return "scan-orientation";
    }
}
