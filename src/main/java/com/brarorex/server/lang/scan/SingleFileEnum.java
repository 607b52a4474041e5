/*
 * Holds the two constants for whether scan output is kept as a single file, the fixed mapping key
 * string for this setting, and a lookup of both constants.
 */
package com.brarorex.server.lang.scan;

import java.util.List;

public class SingleFileEnum extends org.apache.commons.lang.enums.Enum {

    public static final SingleFileEnum TRUE = new SingleFileEnum("TRUE");
    public static final SingleFileEnum FALSE = new SingleFileEnum("FALSE");

    private static final long serialVersionUID = 5712326956542063600L;

    protected SingleFileEnum(String value) {
        super(value);
    }

    public static String getMappingKey() {
        return "scan-single-pdf";
    }

    public static List<SingleFileEnum> getEnumList() {
        return getEnumList(SingleFileEnum.class);
    }
}
