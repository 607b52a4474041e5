/*
 * Lists the color modes a scan may request, COLOR, GRAYSCALE, BLACK_AND_WHITE and AUTO, as
 * LocalizedEnum constants. Lookup by name and the full list both delegate to the base class.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

public class ColorModeEnum extends LocalizedEnum {

  private static final long serialVersionUID = 6965294146003138945L;

  public static final ColorModeEnum COLOR = new ColorModeEnum("COLOR");
  public static final ColorModeEnum GRAYSCALE = new ColorModeEnum("GRAYSCALE");
  public static final ColorModeEnum BLACK_AND_WHITE = new ColorModeEnum("BLACK_AND_WHITE");
  // Leave it to the device to decide
  public static final ColorModeEnum AUTO = new ColorModeEnum("AUTO");

  protected ColorModeEnum(String name) {
    super(name);
  }

  public static ColorModeEnum getEnum(String name) {
    return (ColorModeEnum) getEnum(ColorModeEnum.class, name);
  }

  public static List<ColorModeEnum> getEnumList() {
    return getEnumList(ColorModeEnum.class);
  }

  /**
   * The fixed key "scan-color-mode" differs from the other scan setting keys, such as "scan-dpi",
   * "scan-duplex" and "scan-file-type".
   */
  public static String getMappingKey() {
    return "scan-color-mode";
  }
}
