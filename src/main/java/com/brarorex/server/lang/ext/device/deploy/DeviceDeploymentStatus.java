/*
 * Holds an immutable, serializable deployment status for a device together with an optional error
 * message. Each boolean query delegates to the wrapped status value.
 */
package com.brarorex.server.lang.ext.device.deploy;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/*
 * Deployment status of the ExtDevice
 */
@JsonAutoDetect
public class DeviceDeploymentStatus implements Serializable {

    private static final long serialVersionUID = 1L;
    private final DeploymentStatusEnum status;
    /**
     * Null when no error is supplied, as with the no-argument and one-argument constructors.
     */
    private final String error;

    /**
     * Defaults to the not-deployable status with no error, so a status built without arguments
     * still has a non-null value.
     */
    public DeviceDeploymentStatus() {
        this.status = DeploymentStatusEnum.DEVICE_NOT_DEPLOYABLE;
        this.error = null;
    }

    public DeviceDeploymentStatus(DeploymentStatusEnum status) {
        this(status, null);
    }

    /**
     * The status must be non-null, because every delegating query and toString dereference it.
     */
    public DeviceDeploymentStatus(DeploymentStatusEnum status,
                                  String error) {
        this.status = status;
        this.error = error;
    }

    public boolean isRunning() {
        return status.isRunning();
    }

    public boolean isComplete() {
        return status.isComplete();
    }

    public String getError() {
        return error;
    }

    public boolean isReadyToBeDeployed() {
        return status.isReadyToBeDeployed();
    }

    public boolean isStaged() {
        return status.isStaged();
    }

    public boolean isCanBeDeployed() {
        return status.isCanBeDeployed();
    }

    public boolean isWaitingForStatus() {
        return status.isWaitingForStatus();
    }

    public boolean isUpdateNeeded() {
        return status.getUpdateNeeded();
    }

    public DeploymentStatusEnum getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // Only the status name is returned, and any error text is left out.
        return status.getName();
    }
}
