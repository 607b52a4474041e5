/*
 * Models the states of a device deployment and sorts them with boolean checks that callers use to
 * decide whether to deploy or keep polling. The groups overlap:
 * STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT counts as both complete and staged.
 */
package com.brarorex.server.lang.ext.device.deploy;

public enum DeploymentStatusEnum
{
    /**
     * Each constant's string equals its identifier, so getName returns the same text as name().
     */
    STAGED("STAGED"),
    ATTEMPTING_TO_DEPLOY("ATTEMPTING_TO_DEPLOY"),
    REQUESTED_SITE_SERVER_DEPLOY("REQUESTED_SITE_SERVER_DEPLOY"),
    DEPLOYED_SUCCESSFULLY("DEPLOYED_SUCCESSFULLY"),
    STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT("STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT"),
    DEVICE_NOT_DEPLOYABLE("DEVICE_NOT_DEPLOYABLE"),
    WAITING_FOR_STATUS("WAITING_FOR_STATUS");

    private final String name;

    DeploymentStatusEnum(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isRunning()
    {
        return this == ATTEMPTING_TO_DEPLOY || this == REQUESTED_SITE_SERVER_DEPLOY;
    }

    public boolean isComplete()
    {
        return this == DEPLOYED_SUCCESSFULLY ||
                this == DEVICE_NOT_DEPLOYABLE ||
                this == STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT;
    }

    public boolean isReadyToBeDeployed()
    {
        // True only for STAGED and STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT.
        return !isRunning() && isStaged();
    }

    public boolean isStaged()
    {
        return this == STAGED || this == STAGED_WITH_ERRORS_FROM_LAST_DEPLOY_ATTEMPT;
    }

    public boolean isCanBeDeployed()
    {
        // True for five of the seven states, including the two running ones.
        return this != DEPLOYED_SUCCESSFULLY && this != DEVICE_NOT_DEPLOYABLE;
    }

    public boolean isWaitingForStatus()
    {
        return this == WAITING_FOR_STATUS;
    }

    public boolean getUpdateNeeded()
    {
        // True for ATTEMPTING_TO_DEPLOY, REQUESTED_SITE_SERVER_DEPLOY and WAITING_FOR_STATUS.
        return isRunning() || isWaitingForStatus();
    }
}
