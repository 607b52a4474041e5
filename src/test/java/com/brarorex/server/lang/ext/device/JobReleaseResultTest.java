/*
 * Checks how a job release result becomes the map sent to a device, and how printer statuses turn
 * into English text. Each test builds a JobReleaseResponse and passes it to
 * PrintReleaseStatusDataCreator.create, or asks a JobReleasePrinterStatus for one of its messages,
 * then compares the result with literal strings. Changing a message text or a map key therefore
 * breaks these assertions.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarorex.server.lang.ext.device.JobReleaseResponse.JobReleaseErrorInfo;
import com.brarorex.server.lang.ext.device.release.PrintReleaseStatusDataCreator;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class JobReleaseResultTest {

    // A release that failed on a queue in error gives the device the printers and their status,
    // and the status's text from the bundle.
    @Test
    void queueInErrorCarriesPrinterDetails() {
        // The second argument is the number of jobs released. The printer IDs go in as Long values
        // in a TreeSet and must come out of the map as a list of strings.
        JobReleaseResponse response = new JobReleaseResponse(JobReleaseStatus.QUEUE_IN_ERROR, 0,
                new JobReleaseErrorInfo(new TreeSet<>(List.of(3L, 4L)), JobReleasePrinterStatus.PAPER_JAM));
        Map<String, Object> data = PrintReleaseStatusDataCreator.create(response);
        // Map.equals ignores entry order but needs exactly these keys. A key added to or dropped
        // from create's output fails here, and jobsReleased must stay an Integer.
        assertEquals(Map.of("status", "QUEUE_IN_ERROR",
                "statusMessage", "The target queue to release on is currently in error. Correct the error and retry.",
                "jobsReleased", 0, "printerIds", List.of("3", "4"), "printerStatus", "PAPER_JAM"), data);
        // A count of 1 picks the singular wording; any other count gives the plural, as
        // localizedMessages shows.
        assertEquals("The job was not released because the printer has a paper jam.",
                response.errorInfo.getPrinterStatus().getLocalizedMessage(Locale.ENGLISH, 1));
    }

    @ParameterizedTest
    @CsvSource({
            "QUEUE_IN_ERROR, Queue is paused, Queue is paused",
            "NO_CREDIT, Queue is paused, Not enough credit.",
            "NO_POTENTIAL_REDIRECT_QUEUES, , Configuration error (no compatible queues for redirection)."})
    void statusMessageAndNoPrinterDetailsWithoutQueueError(JobReleaseStatus status, String display, String expected) {
        // The third argument is a display text. The rows show that it replaces the status message
        // only for QUEUE_IN_ERROR. The blank CSV cell reaches the test as null, so the bundle text
        // is used.
        JobReleaseResponse response = new JobReleaseResponse(status, 2, display,
                new JobReleaseErrorInfo(new TreeSet<>(List.of(3L)), JobReleasePrinterStatus.OFFLINE));
        Map<String, Object> data = PrintReleaseStatusDataCreator.create(response);
        assertEquals(expected, data.get("statusMessage"));
        // Printer details go into the map only for QUEUE_IN_ERROR, even though every row passes
        // error info.
        assertEquals(status == JobReleaseStatus.QUEUE_IN_ERROR, data.containsKey("printerIds"));
    }

    // .one only for exactly one job; .short via getLocalizedMessage(Locale), .error via the short
    // message; UNKNOWN has no keys of its own and takes the generic ones.
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "NO_TONER | 1  | The job was not released because the printer is out of toner.",
            "NO_TONER | 0  | The jobs were not released because the printer is out of toner.",
            "NO_TONER | -1 | Out of toner",
            "NO_TONER | -2 | Printer error: out of toner",
            "UNKNOWN  | 3  | The jobs were not released because of a problem with the printer.",
            "UNKNOWN  | -1 | Printer problem",
            "UNKNOWN  | -2 | Printer error"})
    void localizedMessages(JobReleasePrinterStatus status, int jobs, String expected) {
        // The jobs column also picks the call: -1 and -2 select the messages that take no count,
        // and any other value is passed on as the job count.
        String message = switch (jobs) {
            case -1 -> status.getLocalizedMessage(Locale.ENGLISH);
            // The locale is null here, yet the row still expects English text.
            case -2 -> status.getLocalizedShortMessage(null);
            default -> status.getLocalizedMessage(Locale.ENGLISH, jobs);
        };
        assertEquals(expected, message);
    }
}
