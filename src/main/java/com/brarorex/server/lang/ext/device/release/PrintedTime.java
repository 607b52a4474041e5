/*
 * Holds a print time as a Date paired with its display string. The value is immutable at the field
 * level and compared on both parts.
 */
package com.brarorex.server.lang.ext.device.release;

import com.google.common.base.MoreObjects;

import java.util.Date;
import java.util.Objects;

public final class PrintedTime {
  /**
   * The Date reference is stored and returned as given, without a copy.
   */
  private final Date time;
  private final String formattedTime;

  private PrintedTime(final Date time, final String formattedTime) {
    this.time = time;
    this.formattedTime = formattedTime;
  }

  public static PrintedTime of(final Date time, final String formattedTime) {
    return new PrintedTime(time, formattedTime);
  }

  public Date getTime() {
    return time;
  }

  public String getFormattedTime() {
    return formattedTime;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof PrintedTime)) {
      return false;
    }
    final PrintedTime that = (PrintedTime) o;
    // The Date comparison uses Date.equals, which compares millisecond values. Two instances match
    // only if both the time and the formatted text are equal.
    return Objects.equals(time, that.time) &&
        Objects.equals(formattedTime, that.formattedTime);
  }

  @Override
  public int hashCode() {
    return Objects.hash(time, formattedTime);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("time", time)
        .add("formattedTime", formattedTime)
        .toString();
  }
}
