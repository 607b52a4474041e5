/*
 * Adds a required flag and a recorded outcome to a registration step: fail stores the exception,
 * succeed makes getException return null, and the composite reads it back.
 */
package com.brarorex.server.lang.ext.device.registration;

import javax.annotation.Nullable;

/**
 * One step of a {@link CompositeDeviceRegistration}, which records the outcome of each setup and
 * cleanup on the step.
 */
public interface DeviceRegistrationStep extends DeviceRegistration {

  /**
   * @return true if a failure of this step stops the setup of the steps after it
   */
  boolean isRequired();

  /**
   * @return the failure of the last setup or cleanup, or null if it succeeded
   */
  @Nullable
  Exception getException();

  void fail(Exception exception);

  void succeed();

}
