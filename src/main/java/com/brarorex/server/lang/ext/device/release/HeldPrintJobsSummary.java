package com.brarorex.server.lang.ext.device.release;

/**
 * Returned by {@link com.brarorex.server.lang.ext.device.ExtDeviceAPI}.
 */
public class HeldPrintJobsSummary {
}
