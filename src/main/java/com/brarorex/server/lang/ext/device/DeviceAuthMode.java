/*
 * Lists the login methods a device can offer its users.
 */
package com.brarorex.server.lang.ext.device;

/**
 * The ways a user can log in at a device.
 */
public enum DeviceAuthMode {
  UsernameAndPassword,
  IdentityNoAndPIN,
  CardNoAndPIN,
  AutoLogin
}
