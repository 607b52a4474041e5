/*
 * Holds a config option's key, copy flag, non-propagate flag and a set of device types, all fixed
 * at construction except the set's contents.
 */
package com.brarorex.server.lang.ext.device;

import java.util.HashSet;
import java.util.Set;

/**
 * A simple implementation of {@link ExtDeviceConfigOption}.
 */
public class DeviceConfigOption implements ExtDeviceConfigOption {

	private final String key;
	private final boolean safeToCopy;
	private final boolean nonPropagate;
	private final Set<String> deviceTypes;

	public DeviceConfigOption(final String key, final boolean safeToCopy, final boolean safeToPropagate) {
		this.key = key;
		this.safeToCopy = safeToCopy;
		// Stored inverted: passing safeToPropagate false makes isNonPropagate return true.
		nonPropagate = !safeToPropagate;
		// Starts empty; only the reference that getDeviceTypes returns can add to it.
		deviceTypes = new HashSet<>();
	}

	@Override
	public String getKey() {
		return key;
	}

	@Override
	public boolean isSafeToCopy() {
		return safeToCopy;
	}

	@Override
	public boolean isNonPropagate() {
		return nonPropagate;
	}

	@Override
	public Set<String> getDeviceTypes() {
		return deviceTypes;
	}
}
