/*
 * Declares upgrade callbacks: an eligibility check, then hooks named for the stages before stop,
 * after stop but before upgrade, and after upgrade but before start; each hook can throw either
 * upgrade exception.
 */
package com.brarorex.server.lang.ext.device;

public interface ExtDeviceUpgradeHooks {
    boolean isUpgradeable(DeviceDefinition deviceDefinition);

    void preStop(DeviceDefinition deviceDefinition)
            throws ExtDeviceUpgradeException, ExtDeviceUpgradeRollbackException;

    void postStopPreUpgrade(DeviceDefinition deviceDefinition)
            throws ExtDeviceUpgradeException, ExtDeviceUpgradeRollbackException;

    void postUpgradePreStart(DeviceDefinition deviceDefinition)
            throws ExtDeviceUpgradeException, ExtDeviceUpgradeRollbackException;
}
