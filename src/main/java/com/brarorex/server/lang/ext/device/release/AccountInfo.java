/*
 * Models who a print job is charged to, a personal account or a shared one, where shared means
 * simply not personal. personalAccount returns an instance with no fields.
 */
package com.brarorex.server.lang.ext.device.release;

import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Objects;
import java.util.Optional;

public interface AccountInfo extends Serializable {

  /** Is this a personal account. */
  boolean isPersonal();

  /** Is this a shared account, i.e. not a personal one. */
  default boolean isShared() {
    return !isPersonal();
  }

  /**
   * This stays empty unless an implementation overrides it, and the personal account returned
   * below does not override it.
   */
  default Optional<SharedAccountInfo> sharedAccount() {
    return Optional.empty();
  }

  static AccountInfo personalAccount() {
    return new AccountInfo() {

      private static final long serialVersionUID = -6680826176685228970L;

      @Override
      public boolean isPersonal() {
        return true;
      }

      @Override
      public boolean equals(final Object o) {
        if (this == o) {
          return true;
        }
        if (!(o instanceof AccountInfo)) {
          return false;
        }
        final AccountInfo that = (AccountInfo) o;
        // Only isPersonal is compared, so this instance equals any AccountInfo whose isPersonal
        // returns true.
        return Objects.equals(isPersonal(), that.isPersonal());
      }

      @Override
      public int hashCode() {
        return Objects.hash(isPersonal());
      }

      @Override
      public String toString() {
        // This prints no fields, because isPersonal is the only state.
        return MoreObjects.toStringHelper(this).toString();
      }
    };
  }

}
