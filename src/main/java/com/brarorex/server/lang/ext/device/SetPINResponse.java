package com.brarorex.server.lang.ext.device;

/**
 * Returned by {@link ExtDeviceAPI}.
 */
public class SetPINResponse {
}
