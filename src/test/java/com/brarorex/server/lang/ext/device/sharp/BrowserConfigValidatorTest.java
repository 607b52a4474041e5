/*
 * Checks BrowserConfigValidator.isValidBrowserConfig with user-agent strings for each
 * BrowserConfig. The rows are pipe-delimited, and the text null stands for a missing user agent.
 */
package com.brarorex.server.lang.ext.device.sharp;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarorex.server.lang.ext.device.sharp.BrowserConfigValidator.BrowserConfig;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class BrowserConfigValidatorTest {

  // Job: a device's user agent must match the browser its type expects; none given passes.
  @ParameterizedTest
  @CsvSource(delimiter = '|', nullValues = "null", textBlock = """
      OPEN_SYSTEMS | MX-3070/JOATest/MX-3070/1.2.0.0 Fiery EIP/OpenSystems/2.10.71 | true
      NET_FRONT_NX | MX-3070/JOATest/MX-3070/1.2.0.0 Fiery EIP/OpenSystems/2.10.71 | false
      NET_FRONT_BE | Mozilla/5.0 (compatible) netfrontbe/4.0                        | true
      NET_FRONT    | Mozilla/5.0 (compatible) NetFront/3.5                          | true
      NET_FRONT    | Mozilla/5.0 (compatible) NetFrontNX/1.2                        | false
      OPEN_SYSTEMS | null                                                           | true
      """)
  void userAgentMatchesTheBrowserConfig(BrowserConfig config, String userAgent, boolean valid) {
    // The rows show that matching ignores case, since the lowercase token passes for NET_FRONT_BE.
    // They also show that NET_FRONT rejects an agent whose token carries the NX suffix, even
    // though the shorter name is contained in it.
    assertEquals(valid, BrowserConfigValidator.isValidBrowserConfig(config, userAgent));
  }
}
