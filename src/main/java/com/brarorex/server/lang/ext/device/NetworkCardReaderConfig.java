package com.brarorex.server.lang.ext.device;

/**
 * Network card reader configuration of a device, held by {@link AuthenticationOptions}.
 */
public class NetworkCardReaderConfig {
}
