package com.brarorex.server.lang.ext.device.release;

/**
 * Which print settings of a held job may be edited at the device.
 */
public class PrintSettingsEditable {
}
