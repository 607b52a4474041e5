/*
 * Holds a scan action's id, enabled flag, label and type in final fields. Identity rests on the id
 * alone: equals and hashCode ignore every other field.
 */
package com.brarorex.server.lang.scan;

import java.util.Objects;

public class BasicScanAction {

  private final long _id;

  private final boolean _isEnabled;

  private final String _label;

  private final String _type;

  public BasicScanAction(long id, boolean isEnabled, String label, String type) {

    _id = id;
    _isEnabled = isEnabled;
    _label = label;
    _type = type;
  }

  public long getId() {

    return _id;
  }

  public boolean isEnabled() {

    return _isEnabled;
  }

  public String getLabel() {

    return _label;
  }

  public String getType() {

    return _type;
  }

  @Override
  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    // The check uses instanceof rather than a class comparison, so a DetailedScanAction equals a
    // plain BasicScanAction with the same id.
    if (!(o instanceof BasicScanAction)) {
      return false;
    }

    BasicScanAction that = (BasicScanAction) o;

    // Two actions with the same id but different labels or flags compare equal, so a set keeps
    // only one of them.
    return _id == that._id;
  }

  @Override
  public int hashCode() {
    return Objects.hash(_id);
  }
}
