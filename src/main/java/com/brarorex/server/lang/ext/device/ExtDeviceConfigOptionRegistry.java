/*
 * Finds the copyable config options of a device type by scanning, on each call, every option enum
 * named here.
 */
package com.brarorex.server.lang.ext.device;

import com.brarorex.server.lang.ext.device.fujifilm.FujiFilmConfigOption;
import com.brarorex.server.lang.ext.device.fujifilm.KatunConfigOption;
import com.brarorex.server.lang.ext.device.fx.FujiXeroxConfigOption;
import com.brarorex.server.lang.ext.device.hp.HpFutureSmartConfigOption;

import java.util.List;
import java.util.stream.Stream;

/**
 * Looks up the config options of a device type. An option belongs to a type once the type has been
 * added to the option's {@link ExtDeviceConfigOption#getDeviceTypes()} set.
 */
public final class ExtDeviceConfigOptionRegistry {

	private ExtDeviceConfigOptionRegistry() {
	}

	/**
	 * The options whose values may be copied from one device of the given type to another: those
	 * registered for the type and marked safe to copy.
	 */
	public static List<ExtDeviceConfigOption> getSafeToCopyOptions(final String deviceType) {
		// Each option's type set is read live on every call, so a type added to an option later
		// shows up without any change here. A new option enum is found only once it is added to
		// this Stream.of list.
		return Stream.of(CommonConfigOption.values(), FujiFilmConfigOption.values(), KatunConfigOption.values(),
						FujiXeroxConfigOption.values(), HpFutureSmartConfigOption.values())
				.<ExtDeviceConfigOption>flatMap(Stream::of)
				.filter(option -> option.isSafeToCopy() && option.getDeviceTypes().contains(deviceType))
				.toList();
	}
}
