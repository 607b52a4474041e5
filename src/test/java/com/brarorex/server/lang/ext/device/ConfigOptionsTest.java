/*
 * Checks device config options: the keys they map to, their copy and propagation flags, and how a
 * device type uses the registry to find its copy-safe attributes. The last test adds a made-up
 * type name to shared static option sets, so that name must stay unique to it.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import com.brarorex.server.lang.ext.device.Host.Integration;
import com.brarorex.server.lang.ext.device.fujifilm.FujiFilmConfigOption;
import com.brarorex.server.lang.ext.device.fujifilm.KatunConfigOption;
import com.brarorex.server.lang.ext.device.fx.FujiXeroxConfigOption;
import com.brarorex.server.lang.ext.device.hp.HpFutureSmartConfigOption;

import java.util.List;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

class ConfigOptionsTest {

  // Job: options give the device config keys a device reads.
  @Test
  void optionsGiveTheirDeviceConfigKeys() {
    assertEquals("ext-device.fujifilm.ui.header-color", FujiFilmConfigOption.FB_UI_HEADER_COLOR.getDeviceConfigKey());
    assertEquals("ext-device.katun.logs.last-job-no", KatunConfigOption.FB_LOGS_LAST_JOB_ID.getDeviceConfigKey());
    assertEquals("ext-device.fuji_xerox_aip.plugin.log-socket-server",
        FujiXeroxConfigOption.FX_PLUGIN_SOCKET_SERVER.getDeviceConfigKey());
    Integration device = new Integration();
    // The test device's keys use "test" as the type segment, so the options below resolve to these
    // entries.
    device.host.config.put("ext-device.test.header.color", "#0055aa");
    device.host.config.put("ext-device.test.soap.inbound.use-ssl", "Y");
    assertEquals("#0055aa", device.getConfig(CommonConfigOption.HEADER_COLOR));
    // The stored value Y reads as true.
    assertTrue(device.getConfigBoolean(HpFutureSmartConfigOption.SOAP_INBOUND_USE_SSL));
  }

  /**
   * Each row holds the option, the expected isSafeToCopy and the expected isNonPropagate.
   */
  static Stream<Arguments> options() {
    return Stream.of(
        arguments(CommonConfigOption.DEVICE_CONFIG_STATE, false, true),
        arguments(CommonConfigOption.PORT_NUM, true, false),
        // slip: DeviceConfigOption stored safeToPropagate as nonPropagate
        arguments(new DeviceConfigOption("a", true, true), true, false),
        arguments(new DeviceConfigOption("b", true, false), true, true));
  }

  @ParameterizedTest
  @MethodSource("options")
  void copyAndPropagateFlags(ExtDeviceConfigOption option, boolean safeToCopy, boolean nonPropagate) {
    assertEquals(safeToCopy, option.isSafeToCopy());
    assertEquals(nonPropagate, option.isNonPropagate());
  }

  // The registry lists a type's copy-safe options, so the type knows its copy-safe attributes.
  @Test
  void copySafeOptionsOfAType() {
    String type = "EXT_COPY_TEST";
    // Registering adds the type name to each option's own device-type set; the registry finds
    // options by that set.
    CommonConfigOption.HEADER_COLOR.getDeviceTypes().add(type);
    CommonConfigOption.DEVICE_CONFIG_STATE.getDeviceTypes().add(type);
    FujiXeroxConfigOption.FX_UI_LOCK_INPUT.getDeviceTypes().add(type);
    HpFutureSmartConfigOption.STRICT_ZERO_STOP.getDeviceTypes().add(type);
    // Only HEADER_COLOR and STRICT_ZERO_STOP come back, so DEVICE_CONFIG_STATE and
    // FX_UI_LOCK_INPUT are registered but not copy-safe.
    assertEquals(List.of(CommonConfigOption.HEADER_COLOR, HpFutureSmartConfigOption.STRICT_ZERO_STOP),
        ExtDeviceConfigOptionRegistry.getSafeToCopyOptions(type));

    ExtDeviceType deviceType = new ExtDeviceTypeBuilder().setType(type).setDisplayName("Copy test")
        .setRequiresLicense(false).create();
    // Attribute keys use the type lower-cased without its EXT_ prefix, so EXT_COPY_TEST becomes
    // ext-device.copy_test.
    assertTrue(deviceType.isCopySafeAttrib("ext-device.copy_test.header.color"));
    assertTrue(deviceType.isCopySafeAttrib("ext-device.copy_test.strict-zero-stop"));
    assertFalse(deviceType.isCopySafeAttrib("ext-device.copy_test.device-config-state"));
    assertFalse(deviceType.isCopySafeAttrib("ext-device.copy_test.ui.lock-input"));
    // A key of another type and a null key are both rejected.
    assertFalse(deviceType.isCopySafeAttrib("ext-device.other.header.color") || deviceType.isCopySafeAttrib(null));
  }
}
