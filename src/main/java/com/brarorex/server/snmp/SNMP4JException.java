/*
 * Checked exception for failed SNMP requests, carrying a message and optionally the underlying
 * cause.
 */
package com.brarorex.server.snmp;

public class SNMP4JException extends Exception {

    private static final long serialVersionUID = 428761127362747969L;

    public SNMP4JException(String message) {
        super(message);
    }

    public SNMP4JException(String message, Throwable cause) {
        super(message, cause);
    }

}
