package com.brarorex.server.snmp;

/**
 * Specialised error for SNMP based issue detection and errors.
 */
public class SNMP4JException extends Exception {
    /**
     * Messages are shown to the user, naming the device and the setting to check.
     */
    public SNMP4JException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause for logging.
     */
    public SNMP4JException(String message, Throwable cause) {
        super(message, cause);
    }
}
