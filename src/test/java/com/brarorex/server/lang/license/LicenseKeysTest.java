/*
 * Checks LicenseKeys.isDeviceKey on the class's own key constants and on an upper-case spelling of
 * the device prefix.
 */
package com.brarorex.server.lang.license;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class LicenseKeysTest {

    // Only keys with the ext-devices- prefix license a device.
    @ParameterizedTest
    @CsvSource({
            // The constants are compile-time strings, so they can be joined into CSV rows; the
            // last row shows the prefix match is case-sensitive.
            LicenseKeys.EXTRA_EXT_DEVICES_HP_PRINTER + ", true",
            LicenseKeys.EXTRA_PAYMENT_GATEWAYS_VCC + ", false",
            LicenseKeys.EXTRA_EXT_FAX_CONNECTOR + ", false",
            "EXT-DEVICES-HP, false"})
    void isDeviceKey(String key, boolean device) {
        assertEquals(device, LicenseKeys.isDeviceKey(key));
    }
}
