/*
 * Holds a partial set of print settings in one map from PrintSettingType to value. The Builder
 * fills that map, and build wraps it. get casts each value back to the type named by its key, so
 * values must be added through the typed set method to read back correctly.
 */
package com.brarorex.server.lang.ext.device.release;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;

/**
 * Use PrintSettingUpdates to build up a collection of updates, keyed by {@link PrintSettingType}.
 * Only the settings being updated need to be present. A {@link PrintSettings} can be updated via
 * {@link PrintSettings#createWithUpdates(PrintSettingUpdates)}
 *
 * Note, these classes should be Serializable.
 */
public class PrintSettingUpdates implements Serializable {
  private static final long serialVersionUID = -8433072240515347754L;

  /**
   * Values can be null. For example, toUpdates stores a null account, in which case contains is
   * true while get returns empty.
   */
  private final HashMap<PrintSettingType<?>, Object> settings;

  private PrintSettingUpdates(HashMap<PrintSettingType<?>, Object> settings) {
    this.settings = settings;
  }

  public static Builder builder() {
    return new Builder();
  }

  public PrintSettingUpdates merge(final PrintSettingUpdates updates) {
    // Entries from the argument are applied last, so they win. For example, if this has COPIES=2
    // and updates has COPIES=3, the result has 3.
    return builder().set(this).set(updates).build();
  }

  public <V> Optional<V> get(final PrintSettingType<V> type) {
    // This is an unchecked cast that relies on set having stored a V. An absent key and a null
    // value both give Optional.empty.
    final V value = (V) settings.get(type);
    return Optional.ofNullable(value);
  }

  public <T> boolean contains(PrintSettingType<T> type) {
    return settings.containsKey(type);
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) return true;
    // Requires the exact same class, and then compares the two maps entry by entry.
    if (o == null || getClass() != o.getClass()) return false;
    PrintSettingUpdates other = (PrintSettingUpdates) o;
    return Objects.equals(settings, other.settings);
  }

  @Override
  public int hashCode() {
    return settings != null ? settings.hashCode() : 0;
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this).add("settings", settings).toString();
  }

  public boolean isEmpty() {
    return settings.isEmpty();
  }

  /**
   * Builder to assign the setting value.
   *
   */
  public static final class Builder {

    private final HashMap<PrintSettingType<?>, Object> settings = new HashMap<>();

    private Builder() {
    }

    public <V> Builder set(final PrintSettingType<V> type, final V value) {
      settings.put(type, value);
      return this;
    }

    public Builder set(PrintSettingUpdates printSettingUpdates) {
      settings.putAll(printSettingUpdates.settings);
      return this;
    }

    public PrintSettingUpdates build() {
      return new PrintSettingUpdates(settings);
    }

    /**
     * A non-null id gives a shared account carrying the comment and invoiced flag, and null gives
     * the personal account. An id of 0 still gives a shared account here, unlike in
     * PrintSettings.Builder.chargedAccount.
     */
    public Builder chargeAccount(final Long sharedAccountId, final String comment, final Boolean invoiced) {
      final AccountInfo info;
      if (sharedAccountId != null) {
        info = SharedAccountInfo.builder(sharedAccountId).comment(comment).invoiced(invoiced).build();
      } else {
        info = AccountInfo.personalAccount();
      }
      this.set(PrintSettingType.ACCOUNT_INFO, info);
      return this;
    }

  }
}
