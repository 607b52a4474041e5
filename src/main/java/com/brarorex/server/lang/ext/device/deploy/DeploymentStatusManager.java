/*
 * The contract for tracking one device's deployment and reporting it to the server. The device API
 * and id come in through setters rather than a constructor.
 */
package com.brarorex.server.lang.ext.device.deploy;

import com.brarorex.server.lang.ext.device.ExtDeviceAPI;

/**
 * Keeps the deployment status of one device and reports it to the server.
 */
public interface DeploymentStatusManager {

    void setDeviceAPI(ExtDeviceAPI deviceAPI);

    void setDeviceId(long deviceId);

    /**
     * @return the current deployment status of the device
     */
    DeviceDeploymentStatus createDeploymentStatus();

    /**
     * Reports the current deployment status to the server.
     */
    void notifyDeploymentStatus();
}
