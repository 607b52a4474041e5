/*
 * Lists the functions a device can offer, such as copying or scanning.
 */
package com.brarorex.server.lang.ext.device;

/**
 * The functions a device can offer.
 */
public enum ExtDeviceFunction {
  COPIER,
  RELEASE,
  SCANNER,
  FAX,
  VALUE_LOADER,
  ERASER
}
