/*
 * Two-phase device registration: setup registers and cleanup undoes it, and either may throw any
 * exception.
 */
package com.brarorex.server.lang.ext.device.registration;

/**
 * Sets a device up with the server and cleans it up again.
 */
public interface DeviceRegistration {

  void setup() throws Exception;

  void cleanup() throws Exception;

}
