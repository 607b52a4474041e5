/*
 * Defines the duplex setting with two values, DISABLED and ENABLED, as LocalizedEnum constants.
 * They are resolved by name through getEnum and listed through getEnumList.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

public class DuplexModeEnum extends LocalizedEnum {

  public static final DuplexModeEnum DISABLED = new DuplexModeEnum("DISABLED");
  public static final DuplexModeEnum ENABLED = new DuplexModeEnum("ENABLED");

  private static final long serialVersionUID = 7084374568065079411L;

  public DuplexModeEnum(String name) {
    super(name);
  }

  public static DuplexModeEnum getEnum(String name) {
    return (DuplexModeEnum) getEnum(DuplexModeEnum.class, name);
  }

  public static List<DuplexModeEnum> getEnumList() {
    return getEnumList(DuplexModeEnum.class);
  }

  public static String getMappingKey() {
    // This key is distinct from the other scan setting keys, such as "scan-dpi" and
    // "scan-color-mode".
    return "scan-duplex";
  }
}
