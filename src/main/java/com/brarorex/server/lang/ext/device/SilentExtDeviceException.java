package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ApplicationException;

import javax.annotation.Nullable;

/**
 * <p>This exception is thrown when the exception should not get logged.</p>
 */
public class SilentExtDeviceException extends ApplicationException {
    private static final long serialVersionUID = 5552625883371158445L;

    /**
     * The cause may be null, and the message is passed unchanged to ApplicationException.
     */
    public SilentExtDeviceException(String message, @Nullable Throwable cause) {
        super(message, cause);
    }
}
