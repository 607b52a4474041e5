/*
 * Represents whether integrated scanning is supported as two LocalizedEnum constants, TRUE and
 * FALSE, rather than a boolean. They are resolved by name through getEnum and listed through
 * getEnumList.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

public class IntegratedScanSupportedEnum extends LocalizedEnum {

  public static final IntegratedScanSupportedEnum TRUE = new IntegratedScanSupportedEnum("TRUE");
  public static final IntegratedScanSupportedEnum FALSE = new IntegratedScanSupportedEnum("FALSE");

  private static final long serialVersionUID = -9030767987444964439L;

  public IntegratedScanSupportedEnum(String name) {
    super(name);
  }

  public static IntegratedScanSupportedEnum getEnum(String name) {
    return (IntegratedScanSupportedEnum) getEnum(IntegratedScanSupportedEnum.class, name);
  }

  public static List<IntegratedScanSupportedEnum> getEnumList() {
    return getEnumList(IntegratedScanSupportedEnum.class);
  }

  public static String getMappingKey() {
    // This key is the shortest of the scan keys and is distinct from "scan-dpi", "scan-duplex",
    // "scan-color-mode" and "scan-file-type".
    return "scan";
  }
}
