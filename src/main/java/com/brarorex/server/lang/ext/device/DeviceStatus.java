package com.brarorex.server.lang.ext.device;

import javax.annotation.Nullable;

/**
 * Status of a device as held by the server.
 */
public interface DeviceStatus {

    /**
     * @return the description of the device's error state, blank or null when there is none.
     */
    @Nullable
    String getErrorDescription();
}
