/*
 * Defines the Fuji Xerox device settings as enum constants, each holding a key relative to a fixed
 * "ext-device.fuji_xerox_aip." prefix and a safe-to-copy flag. The constructor derives the
 * non-propagate flag as the opposite of safe-to-copy and gives each constant its own empty
 * device-type set. getKey returns the bare key, and getDeviceConfigKey returns it with the prefix
 * added.
 */
package com.brarorex.server.lang.ext.device.fx;

import com.brarorex.server.lang.ext.device.ExtDeviceConfigOption;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * "ext-device.fuji_xerox_aip." is added to the front of every device setting
 * key. EG account-selection becomes
 * ext-device.fuji_xerox_aip.account-selection
 *
 */
public enum FujiXeroxConfigOption implements ExtDeviceConfigOption {


  /**
   * The second argument is the safe-to-copy flag, and it also fixes isNonPropagate as its
   * opposite. Here, true gives safeToCopy true and nonPropagate false.
   */
  FX_UI_CONNECTION_CHECK_TIMEOUT_MILLIS("ui.connection-check-timeout-millis", true),
  FX_UI_HEADER_COLOR("ui.header-color", true),
  FX_UI_HEADER_TEXT_COLOR("ui.header-text-color", true),
  FX_UI_INITIAL_SCREEN("ui.initial-screen", true),
  FX_LOGS_ACTIVE_JOB_IDS("logs.active-job-ids", false),
  /**
   * The key string is what gets stored, whatever the constant name says. This one yields
   * ext-device.fuji_xerox_aip.logs.last-job-no.
   */
  FX_LOGS_LAST_JOB_ID("logs.last-job-no", false),
  FX_LOGS_LAST_LOG_NO("logs.last-log-no", false),
  FX_LOGS_DOWNLOAD_PERIOD_AFTER_LOGIN("logs.download-period-after-login", true),
  FX_LOGS_DEVICE_IDENTIFIER("logs.device-identifier", false),
  FX_INSTALLED_PLUGIN_ID("installed-plugin-id", false),
  FX_FORCE_CONFIGURE_AUTHENTICATION("force-configure-authentication", false),
  FX_FORCE_INSTALL_PLUGINS("force-install-plugins", true),
  FX_FORCE_INSTALL_REBOOT("force-install-reboot", true),
  FX_FORCE_INSTALL_SERVICES("force-install-services", true),
  FX_FORCE_UNINSTALL_PLUGINS("force-uninstall-plugins", false),
  FX_INTEGRATION_ENABLED("integration.enabled", false),
  FX_SET_AUTHENTICATION_MODE_ENABLED("set-authentication-mode-enabled", false),
  FX_UI_CONSOLE_ENABLED("ui.console-enabled", false),
  FX_UI_DEBUG_ENABLED("ui.debug-enabled", false),
  FX_UI_FORCE_DEVICE_URL("ui.force-device-url", false),
  FX_UI_LOCK_INPUT("ui.lock-input", false),
  FX_UI_FORCE_VIRTUAL_KEYPAD("ui.force-virtual-keypad", true),
  FX_FORCE_DEVICE_LOGIN_TRIES("force-device-login-tries", true),
  FX_FORCE_DEVICE_LOGIN_TRIES_SLEEP_SECS("force-device-login-tries-sleep-secs", true),
  FX_HOME_DIRECTORY_PERSONALIZED("home-directory.personalized", true),
  FX_PLUGIN_LOG_SYSLOG_SERVER("plugin.log-syslog-server", true),
  FX_PLUGIN_SOCKET_SERVER("plugin.log-socket-server", true),
  FX_PLUGIN_INBOUND_CONNECTIONS("plugin.inbound-connections", true),
  FX_PLUGIN_LOG_APP_SERVER_FREQUENCY("plugin.log-app-server-frequency", true),
  FX_PLUGIN_LOG_FILE_ENABLED("plugin.log-file-enabled", true),
  FX_PLUGIN_LOG_FILE_MAX_NUMBER("plugin.log-file-max-number", true),
  FX_PLUGIN_CARD_HOLD_TIME_MILLIS("plugin.card-hold-time-millis", true),
  FX_PLUGIN_CARD_POLL_TIME_MILLIS("plugin.card-poll-time-millis", true),
  FX_LOGIN_IN_PROGRESS_TIME_MILLIS("login.in-progress-time-millis", true),
  FX_LOGIN_CARD_HOLD_TIME_MILLIS("login.card-hold-time-millis", true),
  FX_LOGIN_JOB_LIMITS("login.job-limits", true),
  FX_UI_STATUSBAR_ENABLED("ui.statusbar-enabled", true),
  FX_UI_TOOLBAR_ENABLED("ui.toolbar-enabled", true),
  FX_DEVICE_PLATFORM_GENERATION("device-platform-generation", false),
  FX_ACCOUNT_CACHE_TIMEOUT_MINS("account-cache-timeout-mins", true),
  FX_SCAN_PROMPT_CHECKBOX_CHECKED("scan.prompt.checkbox.checked", true),
  FX_SCAN_TRANSFER_TIMEOUT_MINS("timeout.scan-transfer.mins", true),
  FX_SCAN_INTERRUPTED_TIMEOUT_SECS("timeout.scan-interrupted.secs", true),

  FX_DISABLE_CONFLICTING_SERVICES("disable-conflicting-custom-services", true),
  FX_SCAN_LOSSY_COMPRESSION_LEVEL("scan.compression.lossy-level", true),
  FX_APP_TO_DESTINATION("app-to-destination", true),
  FX_SCAN_MAX_IDLE_TIME_SECONDS("scan.max-idle-time-seconds", true),
  FX_SCAN_JOB_UPDATE_DELAY_TIME_SECONDS("scan-job-update-wait-time-secs", true),
  /**
   * The lone semicolon ends the constant list, so a new constant can be added above it, with a
   * trailing comma, without editing the previous line.
   */
  ;

  private final String key;
  private final boolean safeToCopy;
  /**
   * This flag is never set on its own. A constant that is safe to copy always has nonPropagate
   * false, and one that is not safe always has it true.
   */
  private final boolean nonPropagate;
  /**
   * Each constant gets its own set, created empty. Enum constants are single shared instances, so
   * anything added to this set is seen by every holder of that constant.
   */
  private final Set<String> deviceTypes;

  FujiXeroxConfigOption(final String key, final boolean safeToCopy) {
    this.key = key;
    this.safeToCopy = safeToCopy;
    this.nonPropagate = !safeToCopy;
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
    return nonPropagate;
  }

  @Override
  public Set<String> getDeviceTypes() {
    // Returns the live set held by the constant, not a copy, so changes made through it persist.
    return deviceTypes;
  }

  /**
   * The ext-device key for this particular setting.
   */
  public String getDeviceConfigKey() {
    // Builds the full key by prefixing the bare key. For example, FX_UI_HEADER_COLOR gives
    // ext-device.fuji_xerox_aip.ui.header-color.
    return "ext-device.fuji_xerox_aip." + key;
  }
}
