package com.brarorex.server.lang.ext.device.registration;

import com.google.common.collect.Lists;
import com.brarorex.server.lang.Exceptions;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CompositeDeviceRegistration implements DeviceRegistration {

  private static final Logger logger = LoggerFactory.getLogger(CompositeDeviceRegistration.class);

  private final List<DeviceRegistrationStep> steps;

  public CompositeDeviceRegistration(final List<DeviceRegistrationStep> steps) {
    // This is a read-only view, not a copy. Changes to the caller's list still show through, and
    // of() wraps the varargs array the same way.
    this.steps = Collections.unmodifiableList(steps);
  }


  /**
   * Call setup() on each of the Steps.  If a Step fails, mark it as failed, continue
   * (stopping if the step is a required step).
   */
  @Override
  public void setup() throws Exception {
    for (final DeviceRegistrationStep step : steps) {
      logger.debug("Setup step: {}, {} in total", step, steps.size());
      try {
        step.setup();
        // succeed() runs only when setup() returned normally. In DeviceRegistrationBase it also
        // clears a failure recorded by an earlier run.
        step.succeed();
      } catch (Exception ex) {
        logger.debug("Setup step failed due to: {}", String.valueOf(ex));
        step.fail(ex);
        if (step.isRequired()) {
          // A required step's failure stops setup: later steps never run, and earlier steps are
          // not cleaned up here.
          throw ex;
        }
      }
    }
  }

  /**
   * Call cleanup() on the steps in reverse order.  If cleanup fails, mark the step as failed
   * (continuing, unless it was a network error)
   */
  @Override
  public void cleanup() throws Exception {
    // Cleanup runs in reverse, so each step is undone before the steps that were set up ahead of
    // it.
    for (final DeviceRegistrationStep step : Lists.reverse(steps)) {
      try {
        step.cleanup();
        step.succeed();
      } catch (Exception ex) {
        step.fail(ex);
        // Other failures are recorded on the step and cleanup goes on; a network error aborts the
        // remaining steps.
        Exceptions.rethrowIfNetworkError(ex);
      }
    }
  }

  public List<DeviceRegistrationStep> getSteps() {
    return steps;
  }

  public static CompositeDeviceRegistration of(final DeviceRegistrationStep... steps) {
    return new CompositeDeviceRegistration(Arrays.asList(steps));
  }

}
