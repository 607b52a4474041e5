/*
 * Declares the batch split modes NONE, BY_PAGE and ON_BLANK as LocalizedEnum constants. They are
 * found by name through getEnum and listed through getEnumList, and both calls delegate to the
 * base class's class-keyed lookups.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

import javax.annotation.Nullable;

public class BatchSplitModeEnum extends LocalizedEnum {

  public static final BatchSplitModeEnum NONE = new BatchSplitModeEnum("NONE");
  public static final BatchSplitModeEnum BY_PAGE = new BatchSplitModeEnum("BY_PAGE");
  public static final BatchSplitModeEnum ON_BLANK = new BatchSplitModeEnum("ON_BLANK");

  private static final long serialVersionUID = 8958858323939665070L;

  public BatchSplitModeEnum(final String name) {
    super(name);
  }

  @Nullable
  public static BatchSplitModeEnum getEnum(String name) {
    // May return null, as the annotation marks. The cast is needed because the base lookup is
    // declared to return the base enum type.
    return (BatchSplitModeEnum) getEnum(BatchSplitModeEnum.class, name);
  }

  public static List<BatchSplitModeEnum> getEnumList() {
    return getEnumList(BatchSplitModeEnum.class);
  }

}
