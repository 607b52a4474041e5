package com.brarorex.server.lang.ext.device;

/**
 * The device that an {@link ExtDeviceUpgradeHooks} upgrade step works on.
 */
public interface DeviceDefinition {
}
