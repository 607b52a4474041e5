/*
 * Decides whether a device's HTTP User-Agent fits an expected browser configuration. Each
 * BrowserConfig constant carries a regular expression built from a marker string.
 * isValidBrowserConfig compiles that expression case-insensitively and requires it to match the
 * whole header. A missing or blank header always counts as valid.
 */
package com.brarorex.server.lang.ext.device.sharp;

import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * This class can be used to filter devices that are not running the specified configuration.
 */
public class BrowserConfigValidator {

    //Open Systems
    private static final String OPEN_SYSTEMS_USER_AGENT = "OpenSystems/";
    /**
     * Becomes ".*OpenSystems/.*", so the marker may appear anywhere in the header. For example,
     * "Fiery EIP/OpenSystems/2.10.71" matches.
     */
    private static final String HTTP_REQUEST_USER_AGENT_REGEX_OPEN_SYSTEMS = String.format(".*%s.*", OPEN_SYSTEMS_USER_AGENT);

    //Net Front NX
    private static final String NET_FRONT_NX_USER_AGENT = "NetFrontNX/";
    private static final String HTTP_REQUEST_USER_AGENT_REGEX_NET_FRONT_NX = String.format(".*%s.*", NET_FRONT_NX_USER_AGENT);

    //Net Front BE
    private static final String NET_FRONT_BE_USER_AGENT = "NetFrontBE/";
    private static final String HTTP_REQUEST_USER_AGENT_REGEX_NET_FRONT_BE = String.format(".*%s.*", NET_FRONT_BE_USER_AGENT);


    //General Net Front that doesn't match the other browser configurations (NX or BE)
    private static final String HTTP_REQUEST_USER_AGENT_REGEX_NET_FRONT =
            String.format(
                    "^((?!(%s|%s|%s)).)*$",
                    OPEN_SYSTEMS_USER_AGENT,
                    NET_FRONT_NX_USER_AGENT,
                    NET_FRONT_BE_USER_AGENT
            );

    /**
     * Can be used to block devices that don't match the anticipated user agent
     * We can relax the rule if necessary.
     */
    public enum BrowserConfig {

        OPEN_SYSTEMS(HTTP_REQUEST_USER_AGENT_REGEX_OPEN_SYSTEMS),
        /**
         * The NET_FRONT pattern uses a negative lookahead at every character, so it matches only
         * when none of the three markers appears anywhere. "NetFront/4.1" matches, but
         * "NetFront/4.1 NetFrontNX/1.0" does not.
         */
        NET_FRONT(HTTP_REQUEST_USER_AGENT_REGEX_NET_FRONT),
        NET_FRONT_NX(HTTP_REQUEST_USER_AGENT_REGEX_NET_FRONT_NX),
        NET_FRONT_BE(HTTP_REQUEST_USER_AGENT_REGEX_NET_FRONT_BE);

        private final String userAgentRegEx;

        BrowserConfig(String userAgentRegEx) {
            this.userAgentRegEx = userAgentRegEx;
        }

        public String getUserAgentRegEx() {
            return userAgentRegEx;
        }
    }

    /**
     *
     * Check for devices that don't match the specified configuration. eg. Open Systems has the user agent
     * <mfp>/JOATest/<model>/1.2.0.0 Fiery EIP/OpenSystems/2.10.71
     *
     * Basic Browser doesn't provide a user agent, in which case we return 'true'.
     * @param browserConfig eg. Open Systems, Net Front BE or Net Front
     * @param userAgentStr the device we are currently processing
     * @return true if browser config is matched or if no user agent was provided, eg. false
     * if there is a mismatch.
     */
    public static boolean isValidBrowserConfig(BrowserConfig browserConfig, String userAgentStr) {
        // Null, empty and whitespace-only headers all become an empty Optional here, which leads
        // to the true result below.
        final Optional<String> nonBlankUserAgent =
                Optional.ofNullable(userAgentStr)
                        .filter(StringUtils::isNotBlank);

        return nonBlankUserAgent.map(userAgent -> {
            // The pattern is compiled on every call. Case-insensitive matching means
            // "opensystems/" also satisfies OPEN_SYSTEMS.
            Pattern pattern = Pattern.compile(browserConfig.getUserAgentRegEx(), Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(userAgent);
            // matches() needs the entire string to fit the pattern, which is why each pattern is
            // wrapped in ".*" or anchored with ^ and $.
            return matcher.matches();
        }).orElse(true);
    }
}
