/*
 * Declares the scan resolutions as LocalizedEnum constants whose names are the DPI numbers. It
 * also offers a fixed common subset and a numeric view of each value.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

public class DPIEnum extends LocalizedEnum {

  public static final DPIEnum _100 = new DPIEnum("100");
  public static final DPIEnum _200 = new DPIEnum("200");
  public static final DPIEnum _300 = new DPIEnum("300");
  public static final DPIEnum _400 = new DPIEnum("400");
  public static final DPIEnum _600 = new DPIEnum("600");

  /**
   * _400 is left out, so the list is 100, 200, 300, 600 in that order. The list is unmodifiable,
   * so any attempt to change it throws UnsupportedOperationException.
   */
  private static final List<DPIEnum> COMMON_SCAN_JOB_SETTINGS =
      Collections.unmodifiableList(Lists.newArrayList(_100, _200, _300, _600));
  private static final long serialVersionUID = 5966325515420864719L;

  public static List<DPIEnum> getCommonScanJobSettings() {

    return COMMON_SCAN_JOB_SETTINGS;
  }

  public static DPIEnum getLeastUsedCommonScanJobSettings() {

    // This is a fixed constant and is not computed from any usage data.
    return _100;
  }

  protected DPIEnum(String name) {

    super(name);
  }

  public static DPIEnum getEnum(String name) {

    return (DPIEnum) getEnum(DPIEnum.class, name);
  }

  public static List<DPIEnum> getEnumList() {

    return getEnumList(DPIEnum.class);
  }

  public static String getMappingKey() {

    return "scan-dpi";
  }

  public int asInteger() {

    // Parses the name, so _300 gives 300. Every constant here has a numeric name, but an instance
    // created with a non-numeric name would throw NumberFormatException.
    return Integer.parseInt(getName());
  }
}
