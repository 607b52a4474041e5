/*
 * A read-only view of a device: its id, its names and a registration error flag.
 */
package com.brarorex.server.lang.ext.device;

/**
 * A device as the server knows it.
 */
public interface Device {

    long getDeviceId();

    String getDeviceName();

    String getDeviceServerName();

    String getFullDeviceName();

    boolean hasRegistrationError();
}
