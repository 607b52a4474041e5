/*
 * Contract for per-visit message lists of three kinds (error, warning and status), each with its
 * own getter, add and clear operations.
 */
package com.brarorex.server.tapestry;

import java.util.List;

public interface Visit {
    List<String> getErrorMessages();

    void addErrorMessage(String errorMessage);

    void clearErrorMessages();

    List<String> getWarningMessages();

    void addWarningMessage(String warningMessage);

    void clearWarningMessages();

    List<String> getStatusMessages();

    void addStatusMessage(String statusMessage);

    void clearStatusMessages();
}
