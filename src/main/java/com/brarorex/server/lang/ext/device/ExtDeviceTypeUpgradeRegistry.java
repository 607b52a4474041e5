/*
 * Declares a registry of upgrade paths between device type strings; a path can be registered with
 * or without an ExtDeviceUpgradeHooks class, then checked, listed by source type or asked for its
 * hooks.
 */
package com.brarorex.server.lang.ext.device;

import java.util.Set;

public interface ExtDeviceTypeUpgradeRegistry {
    void registerExtDeviceTypeUpgradePath(String deviceType, String upgradableToDeviceType);

    void registerExtDeviceTypeUpgradePath(String deviceType, String upgradableToDeviceType,
                                          Class<? extends ExtDeviceUpgradeHooks> clazz);

    boolean hasExtDeviceTypeUpgradePath(String deviceType, String upgradableToDeviceType);

    Set<String> getUpgradableTypes(String deviceType);

    ExtDeviceUpgradeHooks getExtDeviceTypeUpgradeHooks(String deviceType, String upgradableDeviceType);
}
