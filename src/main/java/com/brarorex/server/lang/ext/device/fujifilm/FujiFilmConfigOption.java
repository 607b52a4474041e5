/*
 * Names the configuration settings of an external FujiFilm device integration as enum constants.
 * Each constant pairs a short dotted key with a flag saying whether the value may be copied. The
 * constructor sets the non-propagate flag to the inverse of that copy flag, so the two can never
 * agree. getKey returns the bare key for the ExtDeviceConfigOption interface, while
 * getDeviceConfigKey adds a FujiFilm prefix to form the full configuration name.
 */
package com.brarorex.server.lang.ext.device.fujifilm;

import com.brarorex.server.lang.ext.device.ExtDeviceConfigOption;

import java.util.HashSet;
import java.util.Set;

public enum FujiFilmConfigOption implements ExtDeviceConfigOption {
	/* ------------------------------------
	FB Configuration Option keys
	 */
	FB_UI_CONNECTION_CHECK_TIMEOUT_MILLIS("ui.connection-check-timeout-millis", true),
	FB_UI_HEADER_COLOR("ui.header-color", true),
	FB_UI_HEADER_TEXT_COLOR("ui.header-text-color", true),
	FB_UI_INITIAL_SCREEN("ui.initial-screen", true),

	// Logs state
	FB_LOGS_ACTIVE_JOB_IDS("logs.active-job-ids", false),
	/**
	 * The key ends in last-job-no even though the constant says ID; lookups match on the key
	 * string, so changing that string changes which stored value is matched.
	 */
	FB_LOGS_LAST_JOB_ID("logs.last-job-no", false),
	FB_LOGS_LAST_LOG_NO("logs.last-log-no", false),
	FB_LOGS_DOWNLOAD_PERIOD_AFTER_LOGIN("logs.download-period-after-login", true),
	FB_LOGS_DEVICE_IDENTIFIER("logs.device-identifier", false),

	/**
	 * Entries built with false, like this one and the logs entries above, report isSafeToCopy
	 * false and isNonPropagate true.
	 */
	FB_INSTALLED_PLUGIN_ID("installed-plugin-id", false),
	FB_FORCE_CONFIGURE_AUTHENTICATION("force-configure-authentication", false),
	FB_FORCE_INSTALL_PLUGINS("force-install-plugins", true),
	FB_FORCE_INSTALL_REBOOT("force-install-reboot", true),
	FB_FORCE_INSTALL_SERVICES("force-install-services", true),
	FB_FORCE_UNINSTALL_PLUGINS("force-uninstall-plugins", false),

	FB_INTEGRATION_ENABLED("integration.enabled", false),
	FB_SET_AUTHENTICATION_MODE_ENABLED("set-authentication-mode-enabled", false),

	FB_UI_CONSOLE_ENABLED("ui.console-enabled", false),
	FB_UI_DEBUG_ENABLED("ui.debug-enabled", false),
	FB_UI_FORCE_DEVICE_URL("ui.force-device-url", false),
	FB_UI_LOCK_INPUT("ui.lock-input", false),
	FB_UI_FORCE_VIRTUAL_KEYPAD("ui.force-virtual-keypad", true),
	FB_FORCE_DEVICE_LOGIN_TRIES("force-device-login-tries", true),
	FB_FORCE_DEVICE_LOGIN_TRIES_SLEEP_SECS("force-device-login-tries-sleep-secs", true),
	FB_HOME_DIRECTORY_PERSONALIZED("home-directory.personalized", true),

	FB_PLUGIN_LOG_SYSLOG_SERVER("plugin.log-syslog-server", true),
	FB_PLUGIN_SOCKET_SERVER("plugin.log-socket-server", true),
	FB_PLUGIN_INBOUND_CONNECTIONS("plugin.inbound-connections", true),
	FB_PLUGIN_LOG_APP_SERVER_FREQUENCY("plugin.log-app-server-frequency", true),
	FB_PLUGIN_LOG_FILE_ENABLED("plugin.log-file-enabled", true),
	FB_PLUGIN_LOG_FILE_MAX_NUMBER("plugin.log-file-max-number", true),
	FB_PLUGIN_CARD_HOLD_TIME_MILLIS("plugin.card-hold-time-millis", true),
	FB_PLUGIN_CARD_POLL_TIME_MILLIS("plugin.card-poll-time-millis", true),

	FB_LOGIN_IN_PROGRESS_TIME_MILLIS("login.in-progress-time-millis", true),
	FB_LOGIN_CARD_HOLD_TIME_MILLIS("login.card-hold-time-millis", true),
	FB_LOGIN_JOB_LIMITS("login.job-limits", true),
	FB_UI_STATUSBAR_ENABLED("ui.statusbar-enabled", true),
	FB_UI_TOOLBAR_ENABLED("ui.toolbar-enabled", true),
	FB_DEVICE_PLATFORM_GENERATION("device-platform-generation", false),

	FB_ACCOUNT_CACHE_TIMEOUT_MINS("account-cache-timeout-mins", true),

	FB_SCAN_PROMPT_CHECKBOX_CHECKED("scan.prompt.checkbox.checked", true),

	FB_SCAN_TRANSFER_TIMEOUT_MINS("timeout.scan-transfer.mins", true),
	FB_SCAN_INTERRUPTED_TIMEOUT_SECS("timeout.scan-interrupted.secs", true),
	FB_DISABLE_CONFLICTING_SERVICES("disable-conflicting-custom-services", true),
	FB_SCAN_LOSSY_COMPRESSION_LEVEL("scan.compression.lossy-level", true),
	FB_APP_TO_DESTINATION("app-to-destination", true),

	FB_SCAN_MAX_IDLE_TIME_SECONDS("scan.max-idle-time-seconds", true),

	FB_SCAN_JOB_UPDATE_DELAY_TIME_SECONDS("scan-job-update-wait-time-secs", true),

	FB_SCAN_FORCE_ZULU_TIME_CORRECTION("scan.force-zulu-time-correction", true),

	;

	private final String key;
	private final boolean safeToCopy;
	private final boolean nonPropagate;
	private final Set<String> deviceTypes;

	FujiFilmConfigOption(final String key, final boolean safeToCopy) {
		this.key = key;
		this.safeToCopy = safeToCopy;
		// Only safeToCopy is passed in, so each constant carries exactly one choice: safeToCopy
		// true gives nonPropagate false, and the reverse.
		this.nonPropagate = !safeToCopy;
		// Each constant gets its own empty set, and nothing in this enum adds to it. Enum
		// constants are singletons, so whatever the set holds is shared by every user of that
		// constant.
		this.deviceTypes = new HashSet<>();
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
		return this.nonPropagate;
	}

	/**
	 * Returns the stored set itself rather than a copy, so an element a caller adds is seen by
	 * every later call for that constant.
	 */
	@Override
	public Set<String> getDeviceTypes() {
		return deviceTypes;
	}

	/**
	 * Joins the prefix, a dot and the key, so FB_UI_HEADER_COLOR yields
	 * ext-device.fujifilm.ui.header-color.
	 */
	public String getDeviceConfigKey() {
		return "ext-device.fujifilm" + "." + key;
	}


}
