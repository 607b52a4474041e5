package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ApplicationException;

import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;

import org.jspecify.annotations.Nullable;

/**
 * Upgrade paths in memory, keyed by the pair of source and target device type. A path registered
 * without a hooks class has no hooks.
 */
public class DefaultExtDeviceTypeUpgradeRegistry implements ExtDeviceTypeUpgradeRegistry {
    private final Map<String, Map<String, Optional<Class<? extends ExtDeviceUpgradeHooks>>>> paths =
            new ConcurrentHashMap<>();

    @Override
    public void registerExtDeviceTypeUpgradePath(String deviceType, String upgradableToDeviceType) {
        paths.computeIfAbsent(deviceType, k -> new ConcurrentHashMap<>()).put(upgradableToDeviceType, Optional.empty());
    }

    @Override
    public void registerExtDeviceTypeUpgradePath(String deviceType, String upgradableToDeviceType,
                                                 Class<? extends ExtDeviceUpgradeHooks> clazz) {
        paths.computeIfAbsent(deviceType, k -> new ConcurrentHashMap<>()).put(upgradableToDeviceType, Optional.of(clazz));
    }

    @Override
    public boolean hasExtDeviceTypeUpgradePath(String deviceType, String upgradableToDeviceType) {
        return paths.getOrDefault(deviceType, Map.of()).containsKey(upgradableToDeviceType);
    }

    @Override
    public Set<String> getUpgradableTypes(String deviceType) {
        return new TreeSet<>(paths.getOrDefault(deviceType, Map.of()).keySet());
    }

    /**
     * A new instance of the path's hooks class; null when the path is not registered or has no hooks.
     */
    @Override
    public @Nullable ExtDeviceUpgradeHooks getExtDeviceTypeUpgradeHooks(String deviceType, String upgradableDeviceType) {
        Class<? extends ExtDeviceUpgradeHooks> hooksClass = paths.getOrDefault(deviceType, Map.of())
                .getOrDefault(upgradableDeviceType, Optional.empty()).orElse(null);
        if (hooksClass == null) {
            return null;
        }
        try {
            return hooksClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new ApplicationException("Cannot create upgrade hooks " + hooksClass.getName(), e);
        }
    }
}
