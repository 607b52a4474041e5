/*
 * Runs a test device thread through staging and deployment and checks the status stream it reports
 * to the stubbed host. The test waits on those reports, and on the thread being asleep, before
 * each deploy. It also checks DeviceCreationOptions building and each deployment status's boolean
 * checks.
 */
package com.brarorex.server.lang.ext.device;

import static com.brarorex.server.lang.ext.device.deploy.DeploymentStatusEnum.*;
import static org.junit.jupiter.api.Assertions.*;

import com.brarorex.server.lang.ext.device.ExtDeviceCommonTest.Step;
import com.brarorex.server.lang.ext.device.Host.Integration;
import com.brarorex.server.lang.ext.device.deploy.DeploymentStatusEnum;
import com.brarorex.server.lang.ext.device.deploy.DeviceCreationOptions;
import com.brarorex.server.lang.ext.device.deploy.DeviceDeploymentStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DeploymentTest {

  // Job: a staged device waits; a deploy is reported as attempting, a failed one as staged with
  // the server's error text, a good one as deployed, which unstages the device.
  @Test
  void stagedDeviceReportsItsDeployments() throws Exception {
    Integration device = new Integration();
    // Copy-on-write because the device thread appends while the test thread polls.
    List<DeviceDeploymentStatus> reported = new CopyOnWriteArrayList<>();
    device.host.staged = true;
    device.host.answer("getServerNetworkAddress", a -> "10.0.0.1")
        .answer("getDeviceStatus", a -> (DeviceStatus) () -> "Printer busy")
        .answer("setDeviceDeploymentStatus", a -> reported.add((DeviceDeploymentStatus) a[1]) ? null : null);
    Step step = new Step("a", true, new CopyOnWriteArrayList<>());
    // Setup throws until this is cleared, so the first deploy fails.
    step.setupError = new SilentExtDeviceException("busy", null);
    device.registration = step;
    Thread thread = device.start();
    try {
      // The first report, STAGED, arrives once the thread is running.
      Host.await(() -> !reported.isEmpty());
      Host.awaitSleeping(thread);
      device.deploy();
      // Waits for more than one error report before clearing the error.
      Host.await(() -> reported.stream().filter(s -> s.getStatus() == STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT).count() > 1);
      Host.awaitSleeping(thread);
      step.setupError = null;
      device.deploy();
      Host.await(() -> reported.getLast().getStatus() == DEPLOYED_SUCCESSFULLY);
    } finally {
      // Stopping in finally lets the thread end even when an await fails, so the join below
      // returns.
      device.signalStopRequested(false);
    }
    Host.join(thread);

    // Consecutive repeats are collapsed, since the same status can be reported more than once.
    List<DeploymentStatusEnum> seen = new ArrayList<>();
    reported.forEach(s -> {
      if (seen.isEmpty() || seen.getLast() != s.getStatus()) {
        seen.add(s.getStatus());
      }
    });
    assertEquals(List.of(STAGED, ATTEMPTING_TO_DEPLOY, STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT, ATTEMPTING_TO_DEPLOY,
        DEPLOYED_SUCCESSFULLY), seen);
    // The error text comes from the device status answer, not from the exception message "busy".
    assertEquals("Printer busy", reported.get(2).getError());
    // A successful deploy cleared the host's staged flag.
    assertFalse(device.host.staged);
    assertEquals(DEPLOYED_SUCCESSFULLY, device.getDeploymentStatus().getStatus());
  }

  @Test
  void creationOptionsBuilder() {
    // slip: of() dropped the deploy button
    DeviceCreationOptions noFleet = DeviceCreationOptions.of(DeviceCreationOptions.WEB_SERVICE_MFP)
        .setAllowFleetCreation(false).build();
    assertTrue(noFleet.displayDeployButton() && noFleet.displayOnDeviceCreateScreen() && noFleet.allowSingleDeviceCreation());
    assertFalse(noFleet.allowFleetCreation());
    // a vendor's type is shown on the create screen only if single devices may be created
    DeviceCreationOptions single = DeviceCreationOptions.of(DeviceCreationOptions.NONE).setAllowSingleDeviceCreation(true).build();
    DeviceCreationOptions none = DeviceCreationOptions.of(DeviceCreationOptions.NONE).build();
    Stream.of(single, none).forEach(DeviceCreationOptions::enableDeviceCreationForVendor);
    assertTrue(single.displayOnDeviceCreateScreen());
    assertFalse(none.displayOnDeviceCreateScreen());
  }

  /**
   * A failed deploy counts as complete yet still staged and deployable; only WAITING_FOR_STATUS is
   * waiting, and the running states need an update.
   */
  @ParameterizedTest
  @CsvSource(delimiter = '|', textBlock = """
      STAGED                                      | staged ready deployable
      ATTEMPTING_TO_DEPLOY                        | running deployable update
      REQUESTED_SITE_SERVER_DEPLOY                | running deployable update
      DEPLOYED_SUCCESSFULLY                       | complete
      STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT | complete staged ready deployable
      DEVICE_NOT_DEPLOYABLE                       | complete
      WAITING_FOR_STATUS                          | deployable waiting update
      """)
  void deploymentStatusChecks(DeploymentStatusEnum status, String checks) {
    // Checks are appended in a fixed order, each with a leading space, so the expected words must
    // follow that order.
    String actual = (status.isRunning() ? " running" : "") + (status.isComplete() ? " complete" : "")
        + (status.isStaged() ? " staged" : "") + (status.isReadyToBeDeployed() ? " ready" : "")
        + (status.isCanBeDeployed() ? " deployable" : "") + (status.isWaitingForStatus() ? " waiting" : "")
        + (status.getUpdateNeeded() ? " update" : "");
    assertEquals(" " + checks, actual);
  }
}
