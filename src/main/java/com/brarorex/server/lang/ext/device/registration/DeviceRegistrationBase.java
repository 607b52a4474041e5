/*
 * Base for registration steps that are required and that keep the exception from their latest
 * failure. CompositeDeviceRegistration calls fail or succeed after each step, and it rethrows a
 * setup failure when isRequired is true.
 */
package com.brarorex.server.lang.ext.device.registration;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Basic implementation of a required step that remembers its last failure.
 */
public abstract class DeviceRegistrationBase implements DeviceRegistrationStep {

  private static final Logger logger = LoggerFactory.getLogger(DeviceRegistrationBase.class);

  private Exception exception;

  @Override
  public boolean isRequired() {
    return true;
  }

  @Nullable
  @Override
  public Exception getException() {
    return exception;
  }

  @Override
  public void fail(final Exception exception) {
    this.exception = exception;
    logger.error("Failed to register or unregister device", exception);
  }

  @Override
  public void succeed() {
    // Clearing the stored exception means getException reports only the outcome of the most recent
    // call.
    this.exception = null;
  }

}
