package com.brarorex.server.lang.scan;

/**
 * Returned by {@link com.brarorex.server.lang.ext.device.ExtDeviceAPI}.
 */
public class IntegratedScanResponse {
}
