/*
 * A typed key for one print setting, pairing the class of its value with a text id. The constants
 * below are the keys used by PrintSettingUpdates and PrintSettings. Equality and hashing use only
 * the id.
 */
package com.brarorex.server.lang.ext.device.release;

import java.io.Serializable;
import java.util.Objects;

/**
 * See {@link PrintSettingUpdates}
 */
public class PrintSettingType<V> implements Serializable {
  private static final long serialVersionUID = 2231376265058175970L;

  private final Class<V> valueType;
  private final String id;

  /**
   * The constructor is package-private, so new setting types can be declared only inside this
   * package.
   */
  PrintSettingType(final Class<V> valueType, final String id) {
    this.valueType = valueType;
    this.id = id;
  }

  Class<V> getValueType() {
    return valueType;
  }

  public static final PrintSettingType<Boolean> GRAYSCALE = new PrintSettingType<>(Boolean.class, "Grayscale");
  public static final PrintSettingType<Boolean> DUPLEX = new PrintSettingType<>(Boolean.class, "Duplex");
  public static final PrintSettingType<Integer> COPIES = new PrintSettingType<>(Integer.class, "Copies");
  public static final PrintSettingType<String> PAPER_SIZE = new PrintSettingType<>(String.class, "PaperSize");
  /**
   * ACCOUNT_INFO holds an AccountInfo, which can be the personal account or a shared one.
   */
  public static final PrintSettingType<AccountInfo> ACCOUNT_INFO = new PrintSettingType<>(AccountInfo.class, "AccountInfo");

  @Override
  public String toString() {
    return id;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PrintSettingType)) {
      return false;
    }
    final PrintSettingType<?> that = (PrintSettingType<?>) o;
    // valueType is ignored here, so two types with the same id but different value classes count
    // as the same map key.
    return Objects.equals(id, that.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }


}
