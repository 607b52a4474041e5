/*
 * Turns a JobReleaseResponse into a map for a status display. The map holds the status name, a
 * message and the released-job count. For a queue error with error details, it also holds the
 * printer IDs and the printer status.
 */
package com.brarorex.server.lang.ext.device.release;

import com.brarorex.server.lang.ext.device.JobReleaseResponse;
import com.brarorex.server.lang.ext.device.JobReleaseStatus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.stream.Collectors;

public class PrintReleaseStatusDataCreator {

  private PrintReleaseStatusDataCreator() {
  }

  public static Map<String, Object> create(final JobReleaseResponse response) {
    final Map<String, Object> statusData = new HashMap<>();
    final String statusMessage;
    // A status of null would throw NullPointerException in this switch. NO_CREDIT and
    // NO_POTENTIAL_REDIRECT_QUEUES always use fixed text. QUEUE_IN_ERROR and every other status
    // prefer displayMessage, falling back to the default text or to "".
    switch (response.status) {
      case NO_CREDIT:
        statusMessage = "Not enough credit.";
        break;
      case NO_POTENTIAL_REDIRECT_QUEUES:
        statusMessage = "Configuration error (no compatible queues for redirection).";
        break;
      case QUEUE_IN_ERROR:
        statusMessage = response.displayMessage != null ? response.displayMessage : "The target queue to release on is currently in error. Correct the error and retry.";
        break;
      default:
        statusMessage = response.displayMessage != null ? response.displayMessage : "";
        break;
    }
    statusData.put("status", response.status.name());
    statusData.put("statusMessage", statusMessage);
    statusData.put("jobsReleased", response.jobsReleased);
    // Printer details are added only when errorInfo is set and the status is QUEUE_IN_ERROR. With
    // any other status, errorInfo is ignored.
    if (response.errorInfo != null && response.status == JobReleaseStatus.QUEUE_IN_ERROR) {
      // Each printer ID is converted with String.valueOf and collected into a Vector.
      List<String> printerIds = response.errorInfo.printerIds.stream()
              .map(String::valueOf)
              .collect(Collectors.toCollection(Vector::new));
      statusData.put("printerIds", printerIds);
      statusData.put("printerStatus", response.errorInfo.printerStatus.name());
    }
    return statusData;
  }

}
