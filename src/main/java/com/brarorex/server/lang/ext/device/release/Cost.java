/*
 * Holds a job cost as a number paired with its display string. The value is immutable and compared
 * field by field.
 */
package com.brarorex.server.lang.ext.device.release;

import com.google.common.base.MoreObjects;

import java.util.Objects;

public final class Cost {
  private final double jobCost;
  private final String formattedJobCost;

  private Cost(final double jobCost, final String formattedJobCost) {
    this.jobCost = jobCost;
    this.formattedJobCost = formattedJobCost;
  }

  public static Cost zero() {
    // The zero cost carries a null formatted string, so getFormattedJobCost can return null.
    return Cost.of(0.0, null);
  }

  public static Cost of(final double jobCost, final String formattedJobCost) {
    return new Cost(jobCost, formattedJobCost);
  }

  public double getJobCost() {
    return jobCost;
  }

  public String getFormattedJobCost() {
    return formattedJobCost;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof Cost)) {
      return false;
    }
    final Cost cost = (Cost) o;
    // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which keeps
    // equality consistent with hashCode.
    return Double.compare(cost.jobCost, jobCost) == 0 &&
        Objects.equals(formattedJobCost, cost.formattedJobCost);
  }

  @Override
  public int hashCode() {
    return Objects.hash(jobCost, formattedJobCost);
  }

  @Override
  public String toString() {
    return MoreObjects.toStringHelper(this)
        .add("jobCost", jobCost)
        .add("formattedJobCost", formattedJobCost)
        .toString();
  }
}
