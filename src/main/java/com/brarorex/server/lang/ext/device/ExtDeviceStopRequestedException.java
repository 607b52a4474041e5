/*
 * Unchecked through ApplicationException, so a stop can unwind device work through methods that
 * declare no exceptions.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ApplicationException;

/**
 * Thrown out of a device's work when a stop has been requested.
 */
public class ExtDeviceStopRequestedException extends ApplicationException {
    private static final long serialVersionUID = 1L;

    public ExtDeviceStopRequestedException(String message) {
        super(message);
    }
}
