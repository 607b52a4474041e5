/*
 * Describes one device config option; ExtDeviceConfigOptionRegistry filters options by
 * isSafeToCopy and by whether a type is in getDeviceTypes.
 */
package com.brarorex.server.lang.ext.device;

import java.util.Set;

/**
 * A device configuration option: its key, whether its value may be copied to another device,
 * whether it is kept from propagating, and the device types it is registered for.
 */
public interface ExtDeviceConfigOption {

    String getKey();

    boolean isSafeToCopy();

    boolean isNonPropagate();

    /**
     * The live set of device types this option belongs to; callers register a type by adding it.
     */
    Set<String> getDeviceTypes();
}
