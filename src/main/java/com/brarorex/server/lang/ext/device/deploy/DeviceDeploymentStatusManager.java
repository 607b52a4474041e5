/*
 * Derives a device's deployment status from two volatile fields and sends it to the server through
 * the device API. deploy code sets the deploying flag and the error from its own thread.
 * setDeviceAPI and setDeviceId must run before createDeploymentStatus or notifyDeploymentStatus,
 * which read them.
 */
package com.brarorex.server.lang.ext.device.deploy;

import com.brarorex.server.lang.ext.device.ExtDeviceAPI;

import javax.annotation.Nullable;

/**
 * Deployment status of a deployable device, made from whether a deployment is running, the error
 * of the last attempt and whether the server holds the device as staged.
 */
public class DeviceDeploymentStatusManager implements DeploymentStatusManager {

    /**
     * Unlike the flags, these fields are not volatile, so set them before the object is shared
     * with other threads.
     */
    private ExtDeviceAPI deviceAPI;
    private long deviceId;
    /**
     * Volatile: deploy() is called from another thread than the device's execute loop.
     */
    private volatile boolean deploying;
    /**
     * Null after a successful setup; any other value, even an empty one, marks a failed attempt.
     */
    @Nullable
    private volatile String error;

    @Override
    public void setDeviceAPI(ExtDeviceAPI deviceAPI) {
        this.deviceAPI = deviceAPI;
    }

    @Override
    public void setDeviceId(long deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isDeploying() {
        return deploying;
    }

    public void setDeploying(boolean deploying) {
        this.deploying = deploying;
    }

    public void setError(@Nullable String error) {
        this.error = error;
    }

    /**
     * A running deployment comes first, then a failed last attempt, then the server's staged flag:
     * a staged device waits to be deployed, any other one is deployed.
     */
    @Override
    public DeviceDeploymentStatus createDeploymentStatus() {
        if (deploying) {
            return new DeviceDeploymentStatus(DeploymentStatusEnum.ATTEMPTING_TO_DEPLOY);
        }
        // Read once into a local, so a setError(null) on another thread between the check and the
        // use cannot put null into the status.
        String lastError = error;
        if (lastError != null) {
            return new DeviceDeploymentStatus(DeploymentStatusEnum.STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT,
                    lastError);
        }
        // Asks the server on every call: not deploying, no error and staged gives STAGED, while
        // not staged gives DEPLOYED_SUCCESSFULLY.
        return new DeviceDeploymentStatus(deviceAPI.isDeviceStaged(deviceId) ? DeploymentStatusEnum.STAGED
                : DeploymentStatusEnum.DEPLOYED_SUCCESSFULLY);
    }

    @Override
    public void notifyDeploymentStatus() {
        // The status is recomputed each time, so a call made after setDeploying(false) and
        // setError(null) reports the server's staged state.
        deviceAPI.setDeviceDeploymentStatus(deviceId, createDeploymentStatus());
    }
}
