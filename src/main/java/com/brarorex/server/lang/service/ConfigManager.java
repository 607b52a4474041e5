package com.brarorex.server.lang.service;

import com.brarorex.server.lang.NonPropagate;
import com.brarorex.server.lang.SensitiveProperty;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

/**
 * A set of named property configuration values, such as user.auth -> external Configuration manager.
 * Use "DEFAULT" marker to use the hard-wired application property for that configuration key. See application.properties
 * in the root of the application codebase. Supports text and numeric properties.
 *
 * This class is the preferred way to get config properties.
 */
public interface ConfigManager {
	// --- Class Variables -------------------------------------------------------------------------------------

	int MAX_LENGTH=1000;     // Max length for most string fields

	String DEFAULT_VALUE_MARKER = "DEFAULT";

    /**
     * Interface fields are implicitly public, static and final, so the explicit modifiers on
     * ASYNC_LOGGER_WAIT_STRATEGY and LICENSE_PREFIX change nothing. The string value, not the
     * constant's name, is what reaches the getters and setters below. Renaming a constant keeps
     * the same property; editing its value points every caller at a different one.
     */
    String ACCOUNT_GLOBAL_OVERDRAFT							= "account.global-overdraft";
    String ACCOUNT_LAST_MODIFIED_TIME							= "account.last-modified-time";
    String ACCOUNT_PIN_IS_VISIBLE							= "account.pin-is-visible";
    String ACCOUNT_PIN_SEARCH_ALLOW_SUB_PIN_MATCH			= "account.pin-search.allow-sub-pin-match";
    String ACCOUNT_SECURITY_APPLIES_TO						= "account.security.applies-to";
	String ACCOUNT_SYNC_INTERVAL								= "account.sync.interval";
	String ACCOUNT_SYNC_SOURCE_TYPE							= "account.sync.source-type";
	String ACCOUNT_SYNC_PATH									= "account.sync.path";
	String ACCOUNT_SYNC_IMPORT_SUBDIRECTORIES				= "account.sync.import-subdirectories";
	String ADMIN_SHOW_HIGHLIGHT_WINDOW        				= "admin.show-highlight-devices-window";
	String APPLICATION_ENABLED_MODULES						= "application.modules-enabled";
    String ARCHIVING_BUILT_IN_ADMIN_DEFAULT_PRINT_LOGS_VIEW = "archiving.built-in-admin-default-print-logs-view";
	String ARCHIVING_ENABLED        	 				  	= "archiving.enabled";
	String ARCHIVING_IMAGES_CREATOR_INTERACTIVE_MAX_CONCURRENT 	= "archiving.images.creator.interactive.max-concurrent";
	String ARCHIVING_IMAGES_CREATOR_NON_INTERACTIVE_MAX_CONCURRENT = "archiving.images.creator.non-interactive.max-concurrent";
	String ARCHIVING_IMAGES_CREATOR_TIMEOUT_BASE_SECS = "archiving.images.creator.timeout.base-secs";
	String ARCHIVING_IMAGES_CREATOR_TIMEOUT_PER_PAGE_SECS = "archiving.images.creator.timeout.per-page-secs";
	String ARCHIVING_IMAGES_CREATOR_TIMEOUT_PER_MB_SECS = "archiving.images.creator.timeout.per-mb-secs";
	String ARCHIVING_IMAGES_CREATOR_PAGES_TO_PREIMAGE = "archiving.images.creator.pages-to-initially-image";
	String ARCHIVING_IMAGES_VIEWER_MAX_PAGES         		= "archiving.images.viewer.max-pages";
	String ARCHIVING_IMAGES_FULL_SIZE_HEIGHT_PX      		= "archiving.images.full-size.height-px";
	String ARCHIVING_IMAGES_FULL_SIZE_WIDTH_PX       		= "archiving.images.full-size.width-px";
	String ARCHIVING_MIN_FREE_SPACE_MB               		= "archiving.min-free-space-mb";
	String ARCHIVING_KEEP_FILES_FOR_DAYS             		= "archiving.keep-files-for-days";
	String ARCHIVING_PATH                            		= "archiving.path";

	String AUTH_SOURCE_CUSTOM_PROGRAM = "auth.source.custom-program";
	String AUTH_SOURCE_CONF_ARG = "auth.source.config-arg";
	String AUTH_SOURCE_ENV_VARS = "auth.source.env-vars";
	/** A list of allowed domains supplied into the iframe-ancestors CSP directive */
	String AUTH_ALLOW_IFRAME_EMBED = "auth.allow-iframe-embed";
	String AUTH_ADMIN_GROUPS = "auth.admin-groups";
	String AUTH_ADMIN_USERS = "auth.admin-users";
	/** The number of requests allowed to the AuthAPI per second after the first 100. */
	String AUTH_AUTH_API_RATE_LIMIT_PER_SEC = "auth.auth-api.rate-limit-per-sec";
	String AUTH_ADMIN_ALLOWED_ADDRESSES = "auth.admin.allowed-addresses";
	String AUTH_DEVICES_ALLOWED_ADDRESSES = "auth.devices.allowed-addresses";
	/** A comma separated list of addresses allow access to unpublished certificates and token keys via port 9443.
	 * Supports CIDR notation (e.g., "10.0.1.0/24"), wildcards ("10.0.*.*"), and single IPs ("192.168.1.100"). */
	String AUTH_PROVIDERS_ALLOWED_ADDRESSES = "auth.providers.allowed-addresses";
	String AUTH_WEBSERVICES_ALLOWED_ADDRESSES = "auth.webservices.allowed-addresses";
	String AUTH_TRUSTED_PROXY_ADDRESSES = "auth.trusted-proxy-addresses";
	/** Enables the Account API. Options enabled, disabled, and test. */
	String AUTH_ACCOUNT_API_ENABLED = "auth.account-api.enabled";
	String AUTH_ACCOUNT_API_ALLOWED_ADDRESSES = "auth.account-api.allowed-addresses";
	String AUTH_API_WEB_USER_DETAILS_ENABLED = "auth.api-web.user-details.enabled";
	String AUTH_WEBSERVICES_AUTH_TOKEN = "auth.webservices.auth-token";
	/** The list of allowed addresses that clients can connect from. */
	String AUTH_CLIENTS_ALLOWED_ADDRESSES = "auth.clients.allowed-addresses";
	String AUTH_RELEASE_STATION_ALLOWED_ADDRESSES = "auth.release-station.allowed-addresses";
	String AUTH_WEB_LOGIN_CARD_ID_ENABLE = "auth.web-login.card-id.enable";
	String AUTH_WEB_LOGIN_CARD_ID_PIN_REQUIRED = "auth.web-login.card-id.pin-required";
	String AUTH_WEB_LOGIN_CARD_ID_CARD_REGEX = "auth.web-login.card-id.card-regex";
	String AUTH_WEB_CASHIER_INTERFACE_CARD_ID_CARD_REGEX = "auth.web-cashier-interface.card-id.card-regex";
	String AUTH_WEB_LOGIN_CARD_ID_END_USER_LOGIN_ONLY = "auth.web-login.card-id.end-user-login-only";
	/**
	 * The trailing dot lets a name be appended directly. The next constant is
	 * "auth.web-login.start-page-override." + "user", giving
	 * "auth.web-login.start-page-override.user".
	 */
	String AUTH_WEB_LOGIN_START_PAGE_OVERRIDE_PREFIX = "auth.web-login.start-page-override.";
	/**
	 * Built by joining two compile-time constants, so it is still a constant expression and can be
	 * used in switch labels and annotation values just like the plain literals.
	 */
	String AUTH_WEB_LOGIN_START_PAGE_OVERRIDE_USER = AUTH_WEB_LOGIN_START_PAGE_OVERRIDE_PREFIX + "user";
	String AUTH_WEB_LOGIN_SSO_ENABLE = "auth.web-login.sso-enable";
	String AUTH_WEB_LOGIN_SSO_METHOD = "auth.web-login.sso-method";
	String AUTH_WEB_LOGIN_SSO_MODE_ADMIN = "auth.web-login.sso-mode.admin";
	String AUTH_WEB_LOGIN_SSO_MODE_USER = "auth.web-login.sso-mode.user";
	String AUTH_WEB_LOGIN_SSO_MODE_OTHER = "auth.web-login.sso-mode.other";
	String AUTH_WEB_LOGIN_SSO_ENABLE_MOBILE_USER = "auth.web-login.sso-enable.mobile-user";
	String AUTH_WEB_LOGIN_SSO_WELCOME_SHOW_SWITCH_USER = "auth.web-login.sso-welcome-show-switch-user";
	String AUTH_WEB_LOGIN_SSO_LOGOUT_URL = "auth.web-login.sso-logout-url";
	String AUTH_WEB_LOGIN_SSO_HEADER = "auth.web-login.sso-header";
	String AUTH_WEB_LOGIN_SSO_IP_WHITELIST = "auth.web-login.sso-ip-whitelist";
	String AUTH_WEB_LOGIN_SSO_ALLOW_GUEST = "auth.web-login.sso-allow-guest";
	String AUTH_WEB_LOGIN_SSO_USER_VERIFICATION = "auth.web-login.sso-user-verification";
	String AUTH_WEB_LOGIN_SSO_ENFORCED_FOR_USERS = "auth.web-login.sso-enforced-for-users";
	String AUTH_WEB_LOGIN_AUTOCOMPLETE = "auth.web-login.autocomplete";
	String AUTH_WEB_LOGIN_USER_PASS_ENABLED = "auth.web-login.user-pass.enabled";
    String AUTH_RATE_LIMIT_DIRECTORY_USER_LOGIN_ATTEMPTS = "auth.rate-limit-directory-user-login-attempts";
	String AUTH_LOGIN_INVALID_RESPONSE_DELAY_BASELINE_MS	= "auth.login.invalid-response-delay-baseline-ms";

	// Settings for AsyncLogger's RingBuffer.
	// Ring buffer size in bytes. Max size of 2^30 bytes before integer overflow. Not a power of two equals log warning and re-sized to the next power
	String ASYNC_lOGGER_RING_BUFFER_SIZE = "async.logger.ring.buffer.size";

	// The wait strategies supported for the ring buffer.
	// Blocking = latency at expense of CPU available.
	// Sleeping = slower latency, but won't clash with garbage collection. Also gives CPU to other threads.
	// Yielding = slightly less latency than BlockingWait in exchange for correct usage of JVM GC and more available CPU to other threads.
	// BusySpin = lowest latency at expense of CPU time.
	// Phased = run a phased scripts of 3 other wait strategies. BusySpin, do small times of nanosleep. Pause, do 10ms of Thread.yield(). Sleep, run a sleep(1ms)
	// YieldingWait = most CPU friendly wait strategy. Saves CPU for a min of 100us and then only uses very short spins.
	public static final String ASYNC_LOGGER_WAIT_STRATEGY = "async.logger.wait.strategy";

	String BACKUP_DAYS_TO_KEEP = "backup.days-to-keep";
	String BACKUP_ENABLE_AUTOMATIC_BACKUPS = "backup.enable-automatic-backups";

    String CENTRAL_REPORTS_DATA_TIMEOUT_SECS               = "central-reports.data-timeout-secs";
    String CENTRAL_REPORTS_TESTING                          = "central-reports.testing";
    /**
     * Every CLIENT_* and CLIENT_CONF_* value starts with this text, and so does
     * SHOW_CLIENT_UNREACHABLE_WARNING ("client.show-unreachable-warning"). A match on "client."
     * therefore also returns all "client.config." keys and that warning flag.
     */
    String CLIENT_PREFIX                                    = "client.";
    String CLIENT_ALLOW_MATCH_ON_USER_ONLY                  = "client.allow-match-on-user-only";
    String CLIENT_ALLOW_MATCH_ON_MACHINE_OR_IP_ONLY			= "client.allow-match-on-machine-or-ip-only";
	String CLIENT_ALLOW_MATCH_ON_TRUNCATED_NETBIOS_MACHINE	= "client.allow-match-on-truncated-netbios-machine";
	String CLIENT_ALLOW_MATCH_ON_MACHINE                    = "client.allow-match-on-machine";
    String CLIENT_SESSION_EXPIRY_MINS                       = "client.session-expiry-mins";
	String CLIENT_SESSION_AUTH_REQUIRED                     = "client.session.auth.required";
    String CLIENT_USE_IP_REPORTED_BY_CLIENT                 = "client.use-ip-reported-by-client";
    String CLIENT_PRINT_JOB_TIMEOUT_MINS				    = "client.print-job-timeout-mins";
    String CLIENT_SESSION_BATCH_SIZE                        = "client.client-session-batch-size";
    String CLIENT_SESSION_BATCH_WAIT_PERIOD_IN_MILLIS       = "client.client-session-batch-wait-period-in-millis";
	String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_ENABLED = "client.spooled-job.requires-action.notify.enabled";
	String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_DELAY_SECONDS = "client.spooled-job.requires-action.notify.delay-seconds";
	String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_TITLE = "client.spooled-job.requires-action.notify.title";
	String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_MESSAGE = "client.spooled-job.requires-action.notify.message";

    // Settings that controls the client also
    // Here are the PC options that will get sent down to the client on startup
    // These values need to be in sync with client.properties
     String CLIENT_CONF_PREFIX = "client.config.";
     /**
      * These keys repeat "client.config." as literal text instead of building on
      * CLIENT_CONF_PREFIX. Changing the prefix does not move them; each value has to be edited on
      * its own.
      */
     String CLIENT_CONF_AUTH_TTL_DEFAULT_MIN = "client.config.auth.ttl-default-minutes";
     String CLIENT_CONF_AUTH_TTL_VALUES = "client.config.auth.ttl-values";
     String CLIENT_CONF_AUTH_BY_ID_NUMBER = "client.config.auth.by-id-number";
     String CLIENT_CONF_REQUIRE_PIN = "client.config.auth.require-pin";
     String CLIENT_CONF_USE_UNIFIED_AUTH = "client.config.auth.use-unified-auth";
     String CLIENT_CONF_AUTH_ID_REGEX = "client.config.auth.id-regex";
     String CLIENT_CONF_AUTH_POPUP_ON_STARTUP_IF_UNAUTHENTICATED = "client.config.auth.popup-on-startup-if-unauthenticated";

    String CLIENT_CONF_LINK_TEXT = "client.config.link-text";
    String CLIENT_CONF_LINK_URL = "client.config.link-url";
    String CLIENT_CONF_SHOW_LINK = "client.config.show-link";
    String CLIENT_CONF_SHOW_DETAILS_LINK = "client.config.show-details-link";
	String CLIENT_CONF_SHOW_DOCUMENT_COST = "client.config.show-document-cost";
    String CLIENT_CONF_UPN_SEARCH_ENABLED = "client.config.upn-search-enabled";
    String CLIENT_CONF_USE_SSL_IN_BROWSER = "client.config.use-ssl";
	String CLIENT_CONF_BALANCE_REFRESH_MINS              = "client.config.balance-refresh-mins";
	String CLIENT_CONF_BALANCE_REFRESH_RESET_ON_NOTIFY   = "client.config.balance-refresh-reset-on-notify";
	@NonPropagate
	String CLIENT_CONF_RECENT_ACCOUNTS_TO_REMEMBER  	= "client.config.recent-accounts-to-remember";
	String CLIENT_CONF_START_MINIMIZED = "client.config.minimize-balance-window-on-startup";
	String CLIENT_CONF_SHOW_BALANCE = "client.config.show-balance";
    String CLIENT_CONF_DEFAULT_ADVANCED_TAB = "client.config.default-advanced-tab";

	// Hash of the configuration used to encrypt passwords
	@NonPropagate
	String CONFIG_HASH = "config.hash";

	// Gadgets
	String DASHBOARD_GADGET_WHATS_NEXT_SHOW           		= "dashboard.gadget.whats-next.show";
	String DASHBOARD_GADGET_CUSTOM_TITLE    				= "dashboard.gadget.custom.title";
	String DASHBOARD_GADGET_PRINTER_STATUS_MAX_PRINTERS       = "dashboard.gadget.printer-status.max-printers";
	String DASHBOARD_GADGET_PRINTER_STATUS_REFRESH_SECONDS    = "dashboard.gadget.printer-status.refresh-seconds";

	// Stats
	@NonPropagate
	String DB_STATS_UPDATE_TIME                 = "db-stats.last-updated";
    @NonPropagate
    String DB_STATS_PRINT_LOG_COUNT             = "db-stats.print-log-count";
    @NonPropagate
    String DB_STATS_PRINT_LOG_COUNT_LAST_WEEK   = "db-stats.print-log-count.last-week";
    @NonPropagate
    String DB_STATS_ACCOUNT_TRANS_COUNT         = "db-stats.account-trans-count";

	String DELETE_ACCOUNT_TXN_LOG_DAYS 					= "delete.acct-txn-log.days";
	/**
	 * An optional days-to-keep property for App Logs. During server
	 * startup, if present and greater than 0, the value indicates
	 * the log will delete itself on next sever startup. If <= 0, do not process.
	 */
	String DELETE_APP_LOG_DAYS 							= "delete.app-log.days";
	String DELETE_PRINT_LOG_DAYS 							= "delete.print-log.days";
	String DELETE_PRINT_LOG_DELETE_ASSOCIATED_DATA 			= "delete.print-log.delete-associated-data";

	// Demo settings.
	String NODEFAULT_DEMO_ENABLED                        = "demo.enabled";

	/** The number of downloads to allow at once */
	String DOWNLOADS_MAX_CONCURRENT                     = "downloads.max-concurrent";

	String DISPLAY_COST_SETTING_DECIMALS                = "display.cost-setting-decimals";
	String DISPLAY_DEFAULT_LOG_DAYS_TO_DISPLAY 			= "display.default-log-days-to-display";
	String DISPLAY_CREDIT_DECIMALS                      = "display.credit-decimals";
	String DISPLAY_JOB_SHOW_JOB_ID					    = "display.job.show-job-id";

	/**
	 * String message to display to user page for user web logins.
	 */
	String DISPLAY_LOGIN_INSTRUCTIONS                   = "display.login-instructions";
	/**
	 * Forgot password: Custom hyperlink text to reset a user password.
	 * If not blank, then the web login page will show custom text for password reset, and will not render built-in instructions.
	 */
    String DISPLAY_LOGIN_SHOWING_FORGOT_LINK_TEXT       = "display.login-showing-forgot-link-text";
	/**
	 * The forgot-password hyperlink text to reset a user password.
	 */
	String DISPLAY_LOGIN_FORGOT_LINK_TEXT               = "display.login-forgot-link-text";

	String DISPLAY_FORGOT_LOGIN_DETAILS_SHOW_LOGO 		= "display.forgot-login-details-show-logo";
	String DISPLAY_FORGOT_LOGIN_DETAILS_TITLE 			= "display.forgot-login-details-title";
	String DISPLAY_FORGOT_LOGIN_DETAILS_CONTENT 		= "display.forgot-login-details-content";
	String DISPLAY_FORGOT_LOGIN_DETAILS_BACK_BUTTON_TEXT= "display.forgot-login-details-back-button-text";

	/**
	 * Records to display on a single page of the UI.
	 */
	String DISPLAY_RECORDS_PER_PAGE                     = "display.records-per-page";
	String DISPLAY_RECENT_PRINTER_GROUPS                = "display.recent-printer-groups";

	String DISPLAY_SHOW_CURRENCY_SIGN                   = "display.show-currency-sign";
	/**
	 * Named without DISPLAY_, but the key sits under "display." with the other currency-sign keys.
	 */
	String CUSTOM_CURRENCY_SIGN                         = "display.custom-currency-sign";
	String DISPLAY_CUSTOM_CURRENCY_SIGN_START           = "display.custom-currency-sign-start";

	String DISPLAY_DEVICE_LIST_SHOW_SITE_SERVER         = "display.device-list.show-site-servers";
	/** Should the device Status column be visible in the device list wizard. */
	String DISPLAY_DEVICE_LIST_SHOW_SITE_SERVER_STATUS	= "display.device-list.show-site-server-status";
	String ENABLE_TEST_TIPS_URL_CONFIG_KEY 				= "enable.test.tips.url";

	String ENCRYPTION_ENABLED                           = "encryption.enabled";

    @NonPropagate
    String PRINTER_SNMP_ENABLED         = "printer.snmp.enabled";
    String PRINTER_SNMP_COMMUNITY       = "printer.snmp.community";
    String PRINTER_SNMP_TIMEOUT_MILLIS  = "printer.snmp.timeout-millis";
    String PRINTER_SNMP_RETRIES         = "printer.snmp.retries";

	String PRINTER_CUSTOM_FIELDS_ENABLE = "printer.custom-fields.enable";

	// Printer custom field data metadata
	String PRINTER_CUSTOM_FIELD_NAME1 = "printer.custom-field-name.1";
	String PRINTER_CUSTOM_FIELD_NAME2 = "printer.custom-field-name.2";
	String PRINTER_CUSTOM_FIELD_NAME3 = "printer.custom-field-name.3";
	String PRINTER_CUSTOM_FIELD_NAME4 = "printer.custom-field-name.4";
	String PRINTER_CUSTOM_FIELD_NAME5 = "printer.custom-field-name.5";
	String PRINTER_CUSTOM_FIELD_NAME6 = "printer.custom-field-name.6";

	String PRINTER_DETECT_GRAYSCALE_PRINTERS = "printer.detect.grayscale.printers";

	String PRINTERS_FORCE_GRAYSCALE     = "printers.convert-to-grayscale-filter.force-grayscale";

	String PRINTERS_DEVICE_API_HW_CHECK_ENABLED = "printers.device-api.hw-check.enabled";
    String ENVIRONMENT_SHEETS_PER_TREE                   = "environment.sheets-per-tree";
    String ENVIRONMENT_CO2_GRAMS_PER_SHEET              = "environment.co2-grams-per-sheet";
    String ENVIRONMENT_WH_PER_SHEET                          = "environment.watt-hours-per-sheet";

	String EXT_ACCT_PROV_CLASS_NAME = "ext.acct-prov.class-name";
	/**
	 * Keys under this dotted prefix are formed by appending a name, for example
	 * "ext.acct-prov.props." + "name". EXT_ACCT_PROV_CLASS_NAME and
	 * EXT_ACCT_PROV_USER_ACCOUNT_TYPE lie outside it, so a scan of the prefix does not return
	 * them.
	 */
	String EXT_ACCT_PROV_PROPERTIES_PREFIX = "ext.acct-prov.props.";
	String EXT_ACCT_PROV_USER_ACCOUNT_TYPE = "ext.acct-prov.user-account-type";

	String EXT_DEVICE_ALLOW_SELECT_ACCOUNT_FROM_LIST = "ext-device.allow-select-account-from-list";
	String DEPRECATED_EXT_DEVICE_AUTH_ALLOW_ID_WITH_KEYPAD = "ext-device.auth.allow-id-with-keypad";
	String DEPRECATED_EXT_DEVICE_AUTO_LOGIN_USERNAME = "ext-device.auto-login.username";
	String EXT_DEVICE_CARD_PIN_EXEMPT_GROUPS = "ext-device.card-pin-exempt-groups";
	String EXT_DEVICE_ID_PIN_EXEMPT_GROUPS = "ext-device.id-pin-exempt-groups";
	String EXT_DEVICE_CARD_NO_REGEX  = "ext-device.card-no-regex";
	String EXT_DEVICE_CARD_NO_CONVERTER = "ext-device.card-no-converter";
	String EXT_DEVICE_CARD_NO_REGEX_APPLIES_TO_ASSOCIATION = "ext-device.card-no-regex.applies-to-association";
	String EXT_DEVICE_CARD_NO_REGEX_APPLIES_TO_REGISTRATION = "ext-device.card-no-regex.applies-to-registration";
	/** Enable the "account" button in the "Change job settings" dialogue */
	String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_ACCOUNT_ENABLED = "ext-device.change-print-job-settings.account.enabled";
	String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_COPIES_ENABLED = "ext-device.change-print-job-settings.copies.enabled";
	String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_DUPLEX_ENABLED = "ext-device.change-print-job-settings.duplex.enabled";
	String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_GRAYSCALE_ENABLED = "ext-device.change-print-job-settings.grayscale.enabled";
	String EXT_DEVICE_RPC_DOCUMENT_NAME_FILTER_4BYTE_UTF8 = "ext-device.rpc.document-name.filter-4byte-utf8";
	/** Enables strict user name checks on ext device RPC API. Legacy sites may require this to be set to false for backwards compatibility. */
	String EXT_DEVICE_RPC_STRICT_USER_CHECKS              = "ext-device.rpc.strict-user-checks";
	String EXT_DEVICE_RPC_THROTTLE_BEGIN_SESSION_UNDER_HIGH_LOAD = "ext-device.rpc.throttle-begin-session-under-load";

	// Prefer the PIN Exempt groups
	String DEPRECATED_EXT_DEVICE_CARD_PIN_ENABLED                        = "ext-device.card-pin.enabled";

	String EXT_DEVICE_ALLOW_NEW_PIN_FOR_ID_NUM				= "ext-device.allow-new-pin-for-id-num";
	String EXT_DEVICE_CARD_SELF_ASSOC_DEFAULT_ON            = "ext-device.card-self-association.default-on";
	String EXT_DEVICE_CARD_SELF_ASSOC_ALLOW_PASSWORD_OR_PIN = "ext-device.card-self-association.auth.allow-password-or-pin";
	String EXT_DEVICE_CARD_SELF_ASSOC_USE_SECONDARY_CARD_NUMBER = "ext-device.card-self-association.use-secondary-card-number";

	String EXT_DEVICE_INTEGRATION_ENABLED                   = "ext-device.integration-enabled";
	String EXT_DEVICE_ESCROW_ENABLED                    = "ext-device.escrow-enabled";
	String EXT_DEVICE_ESCROW_ENABLED_SHARED_ACCOUNTS    = "ext-device.escrow-enabled.shared-accounts";
	String EXT_DEVICE_MAX_ESCROW                        = "ext-device.max-escrow";
	String EXT_DEVICE_ESCROW_TIMEOUT_MINS               = "ext-device.escrow-timeout-mins";
	String EXT_DEVICE_MAX_ACCOUNTS_RETURNED             = "ext-device.max-accounts-returned";
	String EXT_DEVICE_KM_MODELS_W_OPTIONAL_USERNAME_FIELD = "ext-device.konica-minolta.models-w-optional-username-field";

	String NODEFAULT_EXT_DEVICE_XEROX_JBA_ALLOW_NET_CARD_READER = "ext-device.xerox-jba.allow-net-card-reader";
	String NODEFAULT_EXT_DEVICE_XEROX_CUSTOM_HTTP_HEADER        = "ext-device.xerox.custom-http-header";
    String EXT_DEVICE_XEROX_PERIODIC_RE_INIT_DELAY_MINUTES      = "ext-device.xerox.periodic-re-init-delay-minutes";

	String NODEFAULT_EXT_DEVICE_VCC_LOCAL_IP                    = "ext-device.vcc.local-ip-address";

	String EXT_DEVICE_TOSHIBA_LDAPS_PORT                        = "ext-device.toshiba.ldaps-port";
	
	String EXT_DEVICE_SNMPV3_TEMPLATE_ENABLE 					= "ext-device.snmpv3.template.enable";
	String EXT_DEVICE_SNMPV3_TEMPLATE_CONTEXT 					= "ext-device.snmpv3.template.context";
	String EXT_DEVICE_SNMPV3_TEMPLATE_USERNAME 					= "ext-device.snmpv3.template.username";
	String EXT_DEVICE_SNMPV3_TEMPLATE_AUTH_PASSWORD 			= "ext-device.snmpv3.template.auth-password";
	String EXT_DEVICE_SNMPV3_TEMPLATE_AUTH_PROTOCOL 			= "ext-device.snmpv3.template.auth-protocol";
	String EXT_DEVICE_SNMPV3_TEMPLATE_PRIV_PASSWORD 			= "ext-device.snmpv3.template.privacy-password";
	String EXT_DEVICE_SNMPV3_TEMPLATE_PRIV_PROTOCOL 			= "ext-device.snmpv3.template.privacy-protocol";
	
	@NonPropagate
	String EXT_DEVICE_TOSHIBA_ERASER_TOTAL_ERASED_SHEETS        = "ext-device.toshiba.eraser.total-erased-sheets";
	@NonPropagate
	String EXT_DEVICE_TOSHIBA_ERASER_TOTAL_REJECTED_SHEETS      = "ext-device.toshiba.eraser.total-rejected-sheets";
	@NonPropagate
	String EXT_DEVICE_TOSHIBA_ERASER_TOTAL_REUSED_SHEETS        = "ext-device.toshiba.eraser.total-reused-sheets";

	/** Verify device compatibility with Sharp OSA and N2 devices. A comma delimited list of devices to ignore verification of is supported. */
	String EXT_DEVICE_SHARP_OSA_N2_VERIFY_DEVICE_COMPATIBILITY = "ext-device.sharp-osa-n2.verify-device-compatibility";

	// Only for normal $ users on HP devices enable enhanced mode. This removes the need for the HP panel.
	// Note: IFF the user clicked the HP home screen first then this is ignored.
	String EXT_DEVICE_HP_KIOSK_MODE_ENABLED					= "ext-device.hp-oxpd.enhanced-mode";

	String EXT_DEVICE_UNKNOWN_OFFLINE_USERNAME  = "ext-device.unknown-offline-username";
	/** Show the $ home screen on supported devices, irrespective of the default home screen */
	String EXT_DEVICE_HOME_SCREEN_FORCE_SHOW = "ext-device.home-screen.force-show";
	String EXT_DEVICE_ID_NUMBER_LABEL  = "ext-device.id-number.label";
	String EXT_DEVICE_ID_NUMBER_IN_PROMPT  = "ext-device.id-number.in-prompt";
	/** ID masking with X and *  */
	String EXT_DEVICE_ID_NUMBER_MASK  = "ext-device.id-number.mask";
	String EXT_DEVICE_SHOW_BALANCE_HOME_SCREEN = "ext-device.home-screen.show-balance";
	String EXT_DEVICE_SHOW_PRINT_JOB_ACCOUNT = "ext-device.show-print-job-account";
	String EXT_DEVICE_SHOW_PRINT_JOB_ACCOUNT_BALANCE = "ext-device.show-print-job-account-balance";
	String EXT_DEVICE_RELEASE_ANY_AS_ANONYMOUS = "ext-device.release-any-as-anonymous";
	/** Enables unsupported legacy ext devices */
	String EXT_DEVICE_UNSUPPORTED_LEGACY_ENABLED = "ext-device.unsupported-legacy.enabled";
	String EXT_DEVICE_UNSUPPORTED_LEGACY_ACKNOWLEDGEMENT = "ext-device.unsupported-legacy.acknowledgement";
	String EXT_DEVICE_UNSUPPORTED_LEGACY_LOGON_MESSAGE_DISMISSED = "ext-device.unsupported-legacy.logon-message-dismissed";

	String EXT_DEVICE_SOAP_SSL_BIND_NETWORK_ADDRESS = "ext-device.soap.ssl.bind-network-address";
	String NODEFAULT_EXT_DEVICE_ALLOW_LEGACY_API_CALLS           = "ext-device.allow-legacy-api-calls";

	String HARDWARE_CHECK_REMOVE_EXTRA_DUPLEX_PAGE       = "hardware-check.adjustments.remove-extra-duplex-page";
	String HARDWARE_CHECK_LARGE_PAGE_HALVING             = "hardware-check.adjustments.large-page-halving";
	String HOOK_CREATE_NEW_USER_POST                     = "hook.create-new-user.post";

	String INTERNAL_USERS_ENABLE                        = "internal-users.enable";
	/** The length of a regenerated card id where user can *only* auto generate card ids */
	String INTERNAL_USERS_AUTO_GEN_CARD_ID_NUM_LENGTH 		= "internal-users.auto-gen-card-id-num-length";
	String INTERNAL_USERS_PREFIX_FOR_USERNAMES          = "internal-users.prefix-for-usernames";
	String INTERNAL_USERS_USERNAMES_COUNTER             = "internal-users.username-counter";
	String INTERNAL_USERS_SELF_REGISTRATION_ADVERTISE_LINKS = "internal-users.self-registration.advertise-links";
	String INTERNAL_USERS_SELF_REGISTRATION_AUTO_ASSIGN_ID = "internal-users.self-registration.auto-assign-id";
	String INTERNAL_USERS_SELF_REGISTRATION_AUTO_ASSIGN_PIN = "internal-users.self-registration.auto-assign-pin";
	String INTERNAL_USERS_SELF_REGISTRATION_EMAIL_REQUIRED = "internal-users.self-registration.email-required";
	String INTERNAL_USERS_SELF_REGISTRATION_ENABLE      = "internal-users.self-registration.enable";
	String INTERNAL_USERS_SELF_REGISTRATION_INSTRUCTIONS    = "internal-users.self-registration.instructions";
	String INTERNAL_USERS_SELF_REGISTRATION_LINK_TEXT       = "internal-users.self-registration.link-text";

	String INTERNAL_USERS_REGISTRATION_MIN_PASSWORD_LENGTH                 = "internal-users.self-registration.min-password-length";
	String INTERNAL_USERS_SELF_REGISTRATION_MIN_USER_ID_LENGTH             = "internal-users.self-registration.min-user-id-length";

	String INTERNAL_USERS_USER_CAN_CHANGE_PASSWORD      = "internal-users.user-can-change-password";
	String INTERNAL_USERS_CONFIRMATION_EMAIL_ENABLE     = "internal-users.confirmation-email.enable";
	String INTERNAL_USERS_CONFIRMATION_MSG_TEMPLATE     = "internal-users.confirmation-email.template";
	/** Body of the Verify Email template **/
	String INTERNAL_USER_VERIFY_EMAIL_BODY = "internal-users.verify-email.template";

	String LANGUAGE_AVAILABLE                       = "language.available";
	String LANGUAGE_ADDITIONAL                      = "language.additional";

	// LDAP Directory -------------------------------------------------------------------------------------------

	String LDAP_HOST 									= "ldap.host";
	String LDAP_PORT 									= "ldap.port";
	String LDAP_USE_SSL 								= "ldap.use-ssl";
	String LDAP_DEREFERENCE_ALIASES 					= "ldap.dereference-aliases";
	String LDAP_FOLLOW_REFERRALS 						= "ldap.follow-referrals";
	String LDAP_AUTHENTICATE_DUPLICATE_USERS 			= "ldap.authenticate-duplicate-users";
	String LDAP_BASE_DN 								= "ldap.base-dn";
	String LDAP_ADMIN_DN 								= "ldap.admin-dn";

	@SensitiveProperty
	String LDAP_ADMIN_PASSWORD 							= "ldap.admin-password";

	String LDAP_SKIP_SSL_CERT_CHECK                      = "ldap.skip-cert-check";

	// LDAP schema settings
	String LDAP_SCHEMA_TYPE                             = "ldap.schema.type";
	String LDAP_SCHEMA_USER_NAME_FIELD                  = "ldap.schema.user-name-field";
	String LDAP_SCHEMA_USER_FULL_NAME_FIELD             = "ldap.schema.user-full-name-field";
	String LDAP_SCHEMA_USER_EMAIL_FIELD                 = "ldap.schema.user-email-field";
	String LDAP_SCHEMA_OTHER_EMAILS_FIELD               = "ldap.schema.other-emails-field";
	String LDAP_SCHEMA_USER_CARD_ID_FIELD               = "ldap.schema.user-card-id-field";
	String LDAP_SCHEMA_USER_SECOND_CARD_ID_FIELD        = "ldap.schema.user-second-card-id-field";
	String LDAP_SCHEMA_SECONDARY_USERNAME_FIELD         = "ldap.schema.secondary-username-field";
	String LDAP_SCHEMA_USER_OFFICE_FIELD                = "ldap.schema.user-office-field";
	String LDAP_SCHEMA_USER_DEPARTMENT_FIELD            = "ldap.schema.user-department-field";
	String LDAP_SCHEMA_USER_NAME_SEARCH                 = "ldap.schema.user-name-search";
	String LDAP_SCHEMA_GROUP_NAME_FIELD                 = "ldap.schema.group-name-field";
	String LDAP_SCHEMA_GROUP_MEMBER_FIELD               		= "ldap.schema.group-member-field";
	String LDAP_SCHEMA_GROUP_SEARCH                     		= "ldap.schema.group-search";
	String LDAP_SCHEMA_POSIX_GROUPS                  			= "ldap.schema.posix-groups";
	String LDAP_SCHEMA_HOME_DIRECTORY_FIELD             		= "ldap.schema.home-directory-field";
	// LDAP user search error code ignored
	String LDAP_SCHEMA_USER_SEARCH_IGNORED_ERROR_CODE       	= "ldap.schema.user-search-ignored-error-codes";
	String LDAP_SCHEMA_USER_PIN_FIELD                   		= "ldap.schema.user-pin-field";

	// The maximum number of records returned when synchronizing LDAP data. Set to a larger value if you have more than this number of users in your organization.
	String LDAP_MAX_BATCH_SIZE          						= "ldap.max-batch-size";

	// LDAP 2 Directory ---------------------------------------------------------------------------------------

	String LDAP_2_HOST 									= "ldap.2.host";
	/**
	 * Each LDAP_2_* value is the matching LDAP_* value with "ldap." replaced by "ldap.2.". For
	 * example, "ldap.port" becomes "ldap.2.port" and "ldap.schema.group-search" becomes
	 * "ldap.2.schema.group-search".
	 */
	String LDAP_2_PORT 									= "ldap.2.port";
	String LDAP_2_USE_SSL 								= "ldap.2.use-ssl";
	String LDAP_2_DEREFERENCE_ALIASES 					= "ldap.2.dereference-aliases";
	String LDAP_2_FOLLOW_REFERRALS 						= "ldap.2.follow-referrals";
	String LDAP_2_AUTHENTICATE_DUPLICATE_USERS 			= "ldap.2.authenticate-duplicate-users";
	String LDAP_2_BASE_DN 								= "ldap.2.base-dn";
	String LDAP_2_ADMIN_DN 								= "ldap.2.admin-dn";

	@SensitiveProperty
	String LDAP_2_ADMIN_PASSWORD 						= "ldap.2.admin-password";

	String LDAP_2_SKIP_SSL_CERT_CHECK                   = "ldap.2.skip-cert-check";

	// LDAP schema settings
	String LDAP_2_SCHEMA_TYPE                           = "ldap.2.schema.type";
	String LDAP_2_SCHEMA_USER_NAME_FIELD                = "ldap.2.schema.user-name-field";
	String LDAP_2_SCHEMA_USER_FULL_NAME_FIELD           = "ldap.2.schema.user-full-name-field";
	String LDAP_2_SCHEMA_USER_EMAIL_FIELD               = "ldap.2.schema.user-email-field";
	String LDAP_2_SCHEMA_OTHER_EMAILS_FIELD             = "ldap.2.schema.other-emails-field";
	String LDAP_2_SCHEMA_USER_CARD_ID_FIELD             = "ldap.2.schema.user-card-id-field";
	String LDAP_2_SCHEMA_USER_SECOND_CARD_ID_FIELD      = "ldap.2.schema.user-second-card-id-field";
	String LDAP_2_SCHEMA_SECONDARY_USERNAME_FIELD       = "ldap.2.schema.secondary-username-field";
	String LDAP_2_SCHEMA_USER_OFFICE_FIELD              = "ldap.2.schema.user-office-field";
	String LDAP_2_SCHEMA_USER_DEPARTMENT_FIELD          = "ldap.2.schema.user-department-field";
	String LDAP_2_SCHEMA_USER_NAME_SEARCH               = "ldap.2.schema.user-name-search";
	String LDAP_2_SCHEMA_GROUP_NAME_FIELD               = "ldap.2.schema.group-name-field";
	String LDAP_2_SCHEMA_GROUP_MEMBER_FIELD             = "ldap.2.schema.group-member-field";
	String LDAP_2_SCHEMA_GROUP_SEARCH                   = "ldap.2.schema.group-search";
	String LDAP_2_SCHEMA_POSIX_GROUPS                  = "ldap.2.schema.posix-groups";
	String LDAP_2_SCHEMA_HOME_DIRECTORY_FIELD           = "ldap.2.schema.home-directory-field";
	String LDAP_2_SCHEMA_USER_PIN_FIELD                 = "ldap.2.schema.user-pin-field";

	// As per 'ldap.max-batch-size'
	String LDAP_2_MAX_BATCH_SIZE        				= "ldap.2.max-batch-size";

	// Azure AD -------------------------------------------------------------------------------------------------

	String AZURE_AD_TENANT_ID_USER_SYNC                 = "azure-ad-tenant-id-user-sync";
	String AZURE_AD_APP_ID_USER_SYNC                    = "azure-ad-app-id-user-sync";
	@SensitiveProperty
	String AZURE_AD_CLIENT_SECRET_USER_SYNC             = "azure-ad-client-secret-user-sync";
	String AZURE_AD_USER_SYNC_PROXY_TRUST_ALL_CERTS     = "azure-ad-user-sync-proxy-trust-all-certs";

	String AZURE_AD_TENANT_ID_USER_AUTH                 = "azure-ad-tenant-id-user-auth";
	String AZURE_AD_APP_ID_USER_AUTH                    = "azure-ad-app-id-user-auth";
	String AZURE_AD_SYNC_DISABLED_USER                  = "azure-ad-sync-disabled-user";

	// Business Level ------------------------------------------------------------------------------------------

	// Marker prefix for the license properties
	public String LICENSE_PREFIX                    = "license.";

	@NonPropagate
    String LICENSE_INSTALL_DATESTAMP                = "license.install-datestamp";

    @NonPropagate
    String LICENSE_SUPPORT_REMINDERS                = "license.support-reminders";

    @NonPropagate
    String LICENSE_WARN_DATESTAMP                   = "license.warn-datestamp";

    @NonPropagate
    String LICENSE_WARN_DEVICES_DATESTAMP                   = "license.warn-devices-datestamp";

	String NODEFAULT_LICENSE_DISABLE_DEVICES_GRACE        = "license.disable-devices-grace";

	String LOGGING_PRINTLOG_ARCHIVE_DAYS											= "logging.print-log.archive-days";
	String LOGGING_PRINTLOG_STORE_DOCUMENT_NAME									= "logging.print-log.store-document-name";
	String LOGGING_REASSIGN_USER_WHEN_JOB_COMPLETE								= "logging.reassign-user-when-job-complete";
	String LOGGING_REASSIGN_USER_WHEN_JOB_COMPLETE_USERNAME						= "logging.reassign-user-when-job-complete.username";
    String LOGGING_AUDIT_LOGGING_ENABLED   = "logging.audit-logging-enabled";
	/**
	 * The name says DELETE_AUDIT_LOGS_DAYS, but the key is "logging.audit-logging-max-days".
	 */
	String LOGGING_DELETE_AUDIT_LOGS_DAYS       = "logging.audit-logging-max-days";

	String MOBILE_RELEASE_SESSION_TIMEOUT_MINS             = "mobile-release.session-timeout-mins";
	String MOBILE_RELEASE_MAX_POPULAR_PRINTERS             = "mobile-release.max-popular-printers";
	String MOBILE_RELEASE_MAX_RECENT_PRINTERS              = "mobile-release.max-recent-printers";
	String MOBILE_RELEASE_ENABLE                     = "mobile-release.enable";
	String MOBILE_RELEASE_REMEMBER_ME                 = "mobile-release.remember-me";

	String MOBILITY_PRINT_SIGN_IN_WITH_GOOGLE_ENABLED ="mobility-print.sign-in-with-google.enabled";

	String MULTI_PERSONAL_ACCT_ENABLE								= "multi-personal-accounts.enable";

	// Web Cashier Interface flag
    @NonPropagate
    String WEB_CASHIER_ENABLE                        = "web-cashier.enable";

	// Web Cashier Instructions
    @NonPropagate
    String WEB_CASHIER_PURCHASE_INSTRUCTIONS       = "web-cashier.purchase-instructions";
    @NonPropagate
    String WEB_CASHIER_DEPOSIT_INSTRUCTIONS        = "web-cashier.deposit-instructions";
    @NonPropagate
    String WEB_CASHIER_DEPOSIT_RECEIPT_HEADER      = "web-cashier.deposit-receipt-header";
    @NonPropagate
    String WEB_CASHIER_PURCHASE_RECEIPT_HEADER     = "web-cashier.purchase-receipt-header";
    @NonPropagate
    String WEB_CASHIER_PAYMENT_METHODS           	= "web-cashier.payment-methods";
    @NonPropagate
    String WEB_CASHIER_AUTO_EMAIL_RECEIPT_USERS         	= "web-cashier.auto-email-receipt-users";
    @NonPropagate
    String WEB_CASHIER_RECEIPT_NUMBER                	= "web-cashier.receipt-number";

	// Journal separated accounts settings

	// A comma-separated list of account name definitions that can be set up in the accounts list, for the journal.
	String MULTI_PERSONAL_ACCT_DEFINITIONS							= "multi-personal-accounts.definitions";

	// Associated Account Type Names for journal account
	String MULTI_PERSONAL_ACCT_PAYMENT_TOPUP_CARD_TYPE                = "multi-personal-accounts.payment-topup-card-account-type";
    String MULTI_PERSONAL_ACCT_PAYMENT_GATEWAY_TYPE         = "multi-personal-accounts.payment-gateway-account-type";
    String MULTI_PERSONAL_ACCT_TRANSFER_TYPE         		= "multi-personal-accounts.transfer-type";
    String MULTI_PERSONAL_ACCT_PAYMENT_OTHER_TYPE         	= "multi-personal-accounts.cash-account-type";

	// Should the quota consider negative account balances?
	String PAYMENTS_QUOTA_INCLUDES_NEGATIVE_USER_BALANCE = "payments-quota-includes-negative-user-balance";

    String NOTIFY_LOW_BALANCE_LIMIT                     = "notify.low-balance-limit";
    String NOTIFY_SECS_BEFORE_DELETION_HELD_JOB         = "notify.secs-before-delete-held-job";
    String NOTIFY_WINPOPUP_TO_COMPUTER                  = "notify.winpopup-to-computer";
	String NOTIFY_SHOW_CUSTOM_NOTIFICATIONS             = "notify.show-custom-notifications";
	String NOTIFY_CUSTOM_PROGRAM                        = "notify.custom-program";

	// Notify on error of JOBID.
    @Deprecated String NOTIFY_ERRORS_PRINTER_ENABLE             = "notify.errors.printer.enable";
    @Deprecated String NOTIFY_ERRORS_PRINTER_RECIPIENTS         = "notify.errors.printer.recipients";
    @Deprecated String NOTIFY_ERRORS_PRINTER_MSG                = "notify.errors.printer.msg";
    @Deprecated String NOTIFY_ERRORS_PRINTER_SECS_BEFORE_NOTIFY = "notify.errors.printer.secs-before-notify";

	String NOTIFY_PENDING_REFUND_REQUESTS_DAILY_HOUR_OF_DAY  = "notify.pending-refund-requests.daily-hour-of-day";

	// User Notifications - Approval / Authorization

	String NOTIFY_REFUND_REQUESTS_ACTION_USER_ENABLE             = "notify.refund-requests.action.user.enable";
	String NOTIFY_REFUND_REQUESTS_ACTION_USER_SUBJECT            = "notify.refund-requests.action.user.subject";
	String NOTIFY_REFUND_REQUESTS_ACTION_USER_BODY               = "notify.refund-requests.action.user.body";
	String NOTIFY_REFUND_REQUESTS_ACTION_USER_APPROVED           = "notify.refund-requests.action.user.approved";
	String NOTIFY_REFUND_REQUESTS_ACTION_USER_DENIED             = "notify.refund-requests.action.user.denied";

	// User Notifications -  Card ID

	String NOTIFY_USERS_CARD_ID_AUTO_GENERATE_ENABLE     = "notify.card-id-auto-generate.enable";
	String NOTIFY_USERS_CARD_ID_AUTO_GENERATE_MSG        = "notify.card-id-auto-generate.msg";
	String NOTIFY_USERS_CARD_ID_AUTO_GENERATE_SUBJECT    = "notify.card-id-auto-generate.subject";
	String NOTIFY_USERS_CARD_ASSOCIATION_ENABLED         = "notify.card-association.enabled";
	String NOTIFY_USERS_CARD_ASSOCIATION_MSG             = "notify.card-association.msg";
	String NOTIFY_USERS_CARD_ASSOCIATION_SUBJECT         = "notify.card-association.subject";


	// SMTP server for SMTP/SSL/TLS, or OAUTH.
	String NOTIFY_SMTP_TYPE							 		= "notify.smtp.type";
	String NOTIFY_SMTP_SERVER                               = "notify.smtp.server";
	String NOTIFY_SMTP_PORT                                 = "notify.smtp.port";
	String NOTIFY_SMTP_DEBUG                                = "notify.smtp.debug";
	String NOTIFY_SMTP_SERVER_USERNAME                      = "notify.smtp.username";

	@SensitiveProperty
	String NOTIFY_SMTP_SERVER_PASSWORD                      = "notify.smtp.password";

	String NOTIFY_SMTP_ENCRYPTION_METHOD                    = "notify.smtp.encryption-method";
	String NOTIFY_SMTP_REJECT_UNTRUSTED_CERTIFICATES        = "notify.smtp.reject-untrusted-certificates";
	String NOTIFY_SMTP_GMAIL_OAUTH_CLIENT_ID                = "notify.smtp.gmail-oauth-client-id";
	String NOTIFY_SMTP_GMAIL_OAUTH_CLIENT_SECRET            = "notify.smtp.gmail-oauth-client-secret";
	String NOTIFY_SMTP_GMAIL_OAUTH_CLIENT_DETAILS_OK        = "notify.smtp.gmail-oauth-client-details-ok";
    String NOTIFY_SMTP_OUTLOOK_TENANT_ID                    = "notify.smtp.outlook-tenant-id";
    String NOTIFY_SMTP_OUTLOOK_APP_ID                       = "notify.smtp.outlook-app-id";
    String NOTIFY_SMTP_OUTLOOK_CLIENT_SECRET                = "notify.smtp.outlook-client-secret";
	String NOTIFY_SMTP_OUTLOOK_HAS_ADMIN_CONSENT            = "notify.smtp.outlook-has-admin-consent";

	@SensitiveProperty
	String NOTIFY_SMTP_AZURE_OAUTH_ACCESS_TOKEN             = "notify.smtp.azure-oauth-access-token";
	String NOTIFY_SMTP_AZURE_ACCESS_TOKEN_EXPECTED_EXPIRY   = "notify.smtp.azure-access-token-expected-expiry";
	String NOTIFY_SMTP_IS_OAUTH                             = "notify.smtp.is-oauth";

	@SensitiveProperty
	String NOTIFY_SMTP_OAUTH_REFRESH_TOKEN                  = "notify.smtp.oauth-refresh-token";

	String NOTIFY_SMTP_GOOGLE_OAUTH_ACCESS_TOKEN_EXPIRY     = "notify.smtp.google-oauth-access-token-expiry";

	// Mail special settings
	String NOTIFY_MAIL_FROM 						       = "notify.mail.from";
	String NOTIFY_MAIL_SUBJECT 						   	   = "notify.mail.subject";
	String NOTIFY_MAIL_SUFFIX                              = "notify.mail.addr-suffix";
	String NOTIFY_MAIL_SUFFIX_ENABLED                      = "notify.mail.addr-suffix.enabled";
	String NOTIFY_MAIL_SUFFIX_OVERRIDE_USER                = "notify.mail.addr-suffix.override-user";

	// Toner Notification options
	String NOTIFY_TONER_LEVEL_SHOW_PRINTER_LOCATION    = "notify.toner-level.show-printer-location";

	String NOTIFY_PARTIAL_TRANSLATIONS 					= "notify.partial-translations";

	@NonPropagate // Stored in Password Caching config keys
	String PASSWORD_CACHING_CONFIGS_ENABLED = "password-caching.configs.enabled";

	/**
	 * A prefix match on "password-caching.config." picks up the per-config keys but not
	 * PASSWORD_CACHING_CONFIGS_ENABLED, because that key reads "configs." with an s. For example,
	 * "password-caching.config.x" matches and "password-caching.configs.enabled" does not.
	 */
	@NonPropagate // Stored in Password Caching config keys
	String NODEFAULT_PASSWORD_CACHING_CONFIG_PREFIX = "password-caching.config.";

	String PRINT_AUTO_REFUND_CANCELLED_JOBS              = "print.auto-refund-cancelled-jobs";
	String PRINT_AUTO_REFUND_CANCELLED_JOBS_TIMEOUT      = "print.auto-refund-cancelled-jobs-timeout-mins";

	// Print Charge Rate settings. (currently no configuration for ranges. Add config values here if so)
	String PRINT_CHARGE_RATES							= "print.charge-rates";

	String PRINT_FIXED_HOLD_TIME_SECS                    = "print.fixed-hold-time-secs";
	String PRINT_LONG_HOLD_TIME_SECS                    = "print.long-hold-time-secs";
	String PRINT_HOLD_TIME_VARIANCE                     = "print.hold-time-variance";
	/** The number of seconds that the server will wait before it sees the job as offline. The client should normally be communicating to the server each 30 seconds. */
	String PRINT_JOB_OFFLINE_IF_NO_CONTACT_SECONDS = "print-job.offline-if-no-contact-seconds";
	/** Throttle Print Provider requests under load */
	String PRINT_PROVIDER_THROTTLE_REQ_UNDER_LOAD = "print-provider.throttle-requests-under-load";
	String PRINT_PROVIDER_THROTTLE_THREAD_DB_CONN_RATIO = "print-provider.throttle-thread-db-ratio";
	String PRINT_PROVIDER_THROTTLE_AVAILABLE_MAX_DB_CONN_RATIO = "print-provider.throttle-available-max-db-ratio";
	/** Enable the sending of push event notifications from the Print Provider Server to the Clients. In environments where this can be slow, switch to "polling" notifications to prevent flooding of the print server. */
	String PRINT_PROVIDER_PUSH_EVENTS_ENABLED = "print-provider.push-events.enabled";
	/** Sites with a lot of print jobs and slow DB places can impact performance
	 * with Print Notifications. Rate limit the sending on notifications to the print server. Set to 0 to disable rate limiting. */
	String PRINT_PROVIDER_PUSH_EVENTS_RATE_LIMIT_PER_SECOND = "print-provider.push-events.rate-limit-per-second";

	String PRINT_LOAD_BALANCER_DEFAULT_PAGES_PER_MIN     = "print.load-balancer.default.pages-per-min";
	/**
	 * The value reads "warn-up-time-secs" although the constant says WARM_UP; only the string is
	 * looked up.
	 */
	String PRINT_LOAD_BALANCER_DEFAULT_WARM_UP_TIME_SECS = "print.load-balancer.default.warn-up-time-secs";

	/** Percentage window allowed when matching a print paper against configured paper sizes. */
	String PRINT_PAPER_SIZE_TOLERANCE_PERCENT = "print.paper-size-tolerance-percent";


	String PRINT_LOAD_BALANCER_DEFAULT_REUSE_PRINTER_WINDOW_SECONDS = "print.load-balancer.default.reuse-printer-window-seconds";

	// Release station and Comtec tend to release multiple jobs at once. Redelivery to printers can be out of order without this gap millis setting
	String PRINT_RELEASE_ORDERING_GAP_MILLIS    	    = "print.release-ordering-gap-millis";

	String PRINT_SCRIPT_MAX_RUN_TIME_SECS               = "print.script.max-run-time-secs";

	String PRINT_SIGNATURE_BATES_COUNTER_LAST			= "print.signature.bates-counter-last";
	/** The HMAC key used to encrypt signatures on each print job. Must be the same for all server sites in a grid. */
	String PRINT_SIGNATURE_HMAC_KEY					= "print.signature.hmac-key";

	// Statistics Configuration Keys

	// 30-days rolling stats
	@NonPropagate
	String PRINT_STATS_ROLLING_MONTH_COST                    = "print.stats.rolling-month.cost";
	@NonPropagate
	String PRINT_STATS_ROLLING_MONTH_PAGES                   = "print.stats.rolling-month.pages";
	@NonPropagate
	String PRINT_STATS_ROLLING_MONTH_SHEETS                   = "print.stats.rolling-month.sheets";

	// 7-days rolling stats
	@NonPropagate
	String PRINT_STATS_ROLLING_WEEK_SHEETS                    = "print.stats.rolling-week.sheets";
	@NonPropagate
	String PRINT_STATS_ROLLING_WEEK_PAGES                     = "print.stats.rolling-week.pages";

	// 24-hour rolling stats
	@NonPropagate
	String PRINT_STATS_ROLLING_DAY_PAGES                      = "print.stats.rolling-day.pages";

	// Overall stats
	@NonPropagate
	String PRINT_STATS_TOTAL_PAGES                              = "print.stats.total.pages";
    @NonPropagate
    String PRINT_STATS_TOTAL_PAGES_CONVERTED_GRAYSCALE_SETTINGS = "print.stats.total.pages.converted.grayscale.settings";
    @NonPropagate
    String PRINT_STATS_TOTAL_PAGES_CONVERTED_GRAYSCALE_SETTINGS_CHPS = "print.stats.total.pages.converted.grayscale.settings.chps";
	@NonPropagate
	String PRINT_STATS_TOTAL_SHEETS                              = "print.stats.total.sheets";
    @NonPropagate
    String PRINT_STATS_TOTAL_SHEETS_SAVED_DUPLEX_SETTINGS       = "print.stats.total.sheets.saved.duplex.settings";
    @NonPropagate
    String PRINT_STATS_TOTAL_SHEETS_SAVED_DUPLEX_SETTINGS_CHPS       = "print.stats.total.sheets.saved.duplex.settings.chps";
    @NonPropagate
    String PRINT_STATS_TOTAL_RELEASE_STATION_ACCOUNT_SELECTION_JOBS      = "print.stats.total.jobs.release-station-account-selection";
    @NonPropagate
    String PRINT_STATS_TOTAL_RELEASE_STATION_ACCOUNT_SELECTION_MOBILITY_JOBS      = "print.stats.total.jobs.release-station-account-selection.mobility";
    @NonPropagate
    String SCAN_STATS_TOTAL_JOBS 	                = "scan.stats.total.jobs";
	@NonPropagate
	String SCAN_STATS_TOTAL_JOBS_AUTO_PAPER_SIZE_SETTINGS = "scan.stats.total.jobs.settings.paper-size.auto";

	/**
	 * The scan archiving keys mirror the print archiving ones under "scan.archiving.". A prefix
	 * match on "archiving." starts at the first character, so it does not reach them.
	 */
	String SCAN_ARCHIVING_ENABLED        	 				  	= "scan.archiving.enabled";
	String SCAN_ARCHIVING_PATH                            		= "scan.archiving.path";
	String SCAN_ARCHIVING_MIN_FREE_SPACE_MB               		= "scan.archiving.min-free-space-mb";
	String SCAN_ARCHIVING_KEEP_FILES_FOR_DAYS             		= "scan.archiving.keep-files-for-days";

    @NonPropagate
    String FLEET_DEPLOY_CLI_CSV_SUCCESS      = "fleet-deploy.server-command.csv-upload";
    @NonPropagate
    String FLEET_DEPLOY_WIZARD_CSV_SUCCESS   = "fleet-deploy.wizard.csv-upload";
    @NonPropagate
    String FLEET_DEPLOY_APP_SERVER_DEVICES   = "fleet-deploy.app.devices";
    @NonPropagate
    String FLEET_DEPLOY_SITE_SERVER_DEVICES  = "fleet-deploy.site.devices";
	@NonPropagate
    String FLEET_DEPLOY_STAGED_DEVICES 		 = "fleet-deploy.staged.devices";
	@NonPropagate
    String FLEET_DEPLOY_DIRECT_DEPLOYED_DEVICES 		 = "fleet-deploy.direct-deployed.devices";
    @NonPropagate
    String FLEET_DEPLOY_APP_SERVER_DEPLOY    = "fleet-deploy.app.deploy";
    @NonPropagate
    String FLEET_DEPLOY_SITE_SERVER_DEPLOY   = "fleet-deploy.site.deploy";
	@NonPropagate
	String FLEET_DEPLOY_SKIP_DUPLICATE_HOST_CHECK   = "fleet-deploy.security.skip-duplicate-host-check";

	String PRINTERS_PATH                                		= "printers.path";
	String DEVICES_PATH                                			= "devices.path";

	// Report settings, for best CSV/PDF report showing in the browser, CsvCharset = CP1252 or UTF-8, NOT ISO-8859-1
	String REPORT_CSV_CHARSET							  		  = "reports.csv-charset";
	String REPORT_CSV_DISABLE_MIMETYPE							  = "reports.csv-disable-mimetype";
	String REPORT_CSV_DISPLAY_COMMENT_HEADERS					  = "reports.csv-display-comment-headers";
	String REPORT_PDF_CHAR_ENCODING                               = "reports.pdf-char-encoding";
	String REPORT_PDF_FONT                                        = "reports.pdf-font";
	String REPORT_PDF_LOCALE                                      = "reports.pdf-locale";
	// How many rows to return from a group of data that has an alpha-fied summary
	String REPORT_TOP_X_ROWS 									  = "reports.top-x-rows";

	// The validation check size for large reports - reports larger than this might cause errors, could be a large files..
	String REPORT_MAX_ROWS 								  		  = "reports.max-rows";
	String REPORT_CUSTOM_IDS 								  	  = "reports.custom-ids";

	// Print Usage Logs - MSSQL: roll-up careful time stamp handling and pre-2012 MSSQL versions
	String REPORT_PRINTER_USAGE_LOGS_MSSQL_MILLIS_ACCURACY  =   "reports.print-usage-logs.mssql-millis-accuracy";

	// SQL optimization, when using conditional ANSI JOINs for reporting.
	String REPORT_CONDITIONAL_JOINS				=	"reports.use-conditional-joins";

	// Scheduled Reports
	String SCHEDULED_REPORT_DAY_OF_MONTH     = "scheduled-reports.day-of-month";
	String SCHEDULED_REPORT_DAY_OF_WEEK      = "scheduled-reports.day-of-week";
	String SCHEDULED_REPORT_QUARTERLY_START_MONTH = "scheduled-reports.quarterly-start-month";
	String SCHEDULED_REPORT_YEARLY_DATE	= "scheduled-reports.yearly-date";


	String RELEASE_STATION_ALLOW_ACCOUNT_SELECTION = "release-station.allow-account-selection";
    String RELEASE_STATION_AUTH_TOKEN = "release-station.auth-token";
	String RELEASE_STATION_CAN_CLOSE_FULL_SCREEN    	= "release-station.can-close-full-screen";
	String RELEASE_STATION_JOB_EXPIRY_MINS           	= "release-station.job-expiry-mins";
	String RELEASE_STATION_FORCED_JOB_EXPIRY_MINS    	= "release-station.forced-job-expiry-mins";
	String RELEASE_STATION_DENIED_JOB_EXPIRY_MINS    	= "release-station.denied-job-expiry-mins";
	String RELEASE_STATION_MAINTAIN_ORDER_ON_PRINT  	= "release-station.maintain-order-on-print";
	String RELEASE_STATION_MANAGERS                  	= "release-station.managers";
	String RELEASE_STATION_AUTO_REFRESH_SECS         = "release-station.auto-refresh-secs";

	String RELEASE_STATION_BLOCK_RELEASE_ON_PRINTER_ERROR_LIST        = "release-station.block-release-on-printer-error.error-list";

	// The number of seconds before checking the state of a released job and anything other than "processing" is an error.
	String RELEASE_STATION_RELEASED_JOB_PROCESSING_TIMEOUT_SECS = "release-station.released-job-processing-timeout-secs";

	/**
	 * A match on "schedule." returns every SCHEDULE_* key, including "schedule.auto-sync.user" and
	 * both daily-maintenence keys.
	 */
	String SCHEDULE_PREFIX                              = "schedule.";
	String SCHEDULE_HOURLY                              = "schedule.hourly";
	String SCHEDULE_DAILY                               = "schedule.daily";
	/**
	 * The key is spelled "daily-maintenence", and the reports key below extends that same text.
	 * Lookups must use this exact spelling, since any other spelling names a different property.
	 */
	String SCHEDULE_DAILY_MAINTENANCE                   = "schedule.daily-maintenence";
	String SCHEDULE_DAILY_MAINTENANCE_REPORTS      		= "schedule.daily-maintenence-reports";
	String SCHEDULE_WEEKLY                              = "schedule.weekly";
	String SCHEDULE_MONTHLY                             = "schedule.monthly";
	String SCHEDULE_AUTO_SYNC                           = "schedule.auto-sync";
	String SCHEDULE_AUTO_SYNC_USER                      = "schedule.auto-sync.user"; // Mirrors the auto sync, used when the auto sync is bi-directional.
	String SCHEDULE_GROWS                               = "schedule.grows";
	String SCHEDULE_SUBSCRIPTIONS                       = "schedule.subscriptions";

	String SETUP_ACCOUNT_SELECTION_TEST_USERNAME        = "setup.account-selection.test-username";
	String SETUP_ACCOUNT_SELECTION_SHOW_SETUP_MSG       = "setup.account-selection.show-setup-msg";

	/**
	 * Declared away from the CLIENT_ group, but its value sits under "client.", so prefix matches
	 * on CLIENT_PREFIX include it.
	 */
	String SHOW_CLIENT_UNREACHABLE_WARNING = "client.show-unreachable-warning";

	/** Default value for {@link #SHOW_CLIENT_UNREACHABLE_WARNING}. */
	boolean SHOW_CLIENT_UNREACHABLE_WARNING_DEFAULT_VALUE = true;

	/** SNMP Trap Listening port. Usually the default of 162 works */
	String SNMP_TRAP_LISTENER_PORT = "snmp.trap.listener-port";

	String SPOOLED_JOBS_CLEANUP_INTERVAL_MINS               = "spooled-jobs.cleanup-interval-mins";
	String SPOOLED_JOBS_NEW_JOB_FROM_UNKNOWN_EMAIL_CANCELED_NOTIFICATION_MESSAGE = "spooled-jobs.new-job-from-unknown-email.canceled-notification.message";
	String SPOOLED_JOBS_NEW_JOB_FROM_UNKNOWN_EMAIL_CANCELED_NOTIFICATION_TITLE = "spooled-jobs.new-job-from-unknown-email.canceled-notification.title";
	String SPOOLED_JOBS_NEW_JOB_FROM_UNKNOWN_EMAIL_OPTION   = "spooled-jobs.new-job-from-unknown-email.option";
	String SPOOLED_JOBS_PATH                                = "spooled-jobs.path";
	String SPOOLED_JOBS_RENDERING_TIMEOUT_MINS          = "spooled-jobs.rendering-timeout-mins";
	String SPOOLED_JOBS_UNAUTHENTICATED_JOB_TIMEOUT_MINS    = "spooled-jobs.unauthenticated-job-timeout-mins";

	String STATS_USER_COUNT                             = "stats.user-count";

	String NODEFAULT_SUPPORT_INFO_URL_BASE_OVERRIDE    = "support-info.base-url-override";
	String NODEFAULT_SUPPORT_INFO_URL_ORDER_NO_OVERRIDE    = "support-info.order-no-override";
	String NODEFAULT_SUPPORT_INFO_URL_LICENSE_ID_OVERRIDE    = "support-info.license-id-override";

	// Support Info cache
	String SUPPORT_INFO_CACHED               = "support-info.cached";
	String SUPPORT_INFO_CACHED_ORDER_NO      = "support-info.cached-order-no";
	String SUPPORT_INFO_CACHED_TIME          = "support-info.cached-time";

	String SYSTEM_BACKUP_LAST_RUN_TIME                  = "system.backup.last-run-time";

	String SYSTEM_CURRENT_BUILD_NO                      = "system.current-build-no";
	String SYSTEM_DEBUG_ENABLE                          = "system.enable-debug";

	// Specify the Server (and Site server) taken file to log to. Default is 0 which is unlimited.
	String SYSTEM_LOG_KEEP_MB                           = "system.log.keep-mb";
	String SYSTEM_LOG_DEFAULT_KEEP_MB                           = "system.log.default.keep-mb";
	/** Debug the SQL Queries being made. Adds time and start/end to each query. */
	String SYSTEM_LOG_DEBUG_SQL							= "system.log.debug.sql";


	String SYSTEM_DEFAULT_LOCALE                        = "system.default-locale";
	String SYSTEM_DEFAULT_LENGTH_UNIT_OVERRIDE          = "system.default-length-unit-override";

// Grows settings that only exist on the app server, and are read from the app as a result..
	@NonPropagate
	String SYSTEM_GROWS_ENABLE_REPORTING                   = "system.grows.enable-reporting";
	@NonPropagate
	String SYSTEM_GROWS_SERVICE_URL                        = "system.grows.service-url";
	@NonPropagate
	String SYSTEM_GROWS_CONNECT_TIMEOUT_MILLIS             = "system.grows.connect-timeout-millis";
	// The following Grows key-values must exist on each server
	@NonPropagate
	String SYSTEM_GROWS_ENABLE_DEVICE_LOGIN_ICON           = "system.grows.enable-device-login-icon";
	@NonPropagate
	String SYSTEM_GROWS_ICON_FETCH_TIMEOUT_MILLIS          = "system.grows.icon-fetch-timeout-millis";
	@NonPropagate
	String SYSTEM_GROWS_ICON_CACHE_SECONDS                 = "system.grows.icon-cache-seconds";
	@NonPropagate
	String SYSTEM_GROWS_ICON_ERROR_CACHE_SECONDS           = "system.grows.icon-error-cache-seconds";

	@NonPropagate
	String SYSTEM_LAST_SERVER_ID                      = "system.last-server.unique-id";
	@NonPropagate
	String SYSTEM_LAST_SERVER_NAME                    = "system.last-server.name";
	@NonPropagate
	String SYSTEM_LAST_SERVER_IP_ADDRESSES            = "system.last-server.ip-addresses";
	@NonPropagate
	String SYSTEM_LAST_SERVER_TIME                    = "system.last-server.time";

	String SYSTEM_ROW_REMOVE_TICKS_GROUP             = "system.row-remove-ticks.group"; // Used by users and devices, for example.
	String SYSTEM_ROW_REMOVE_TICKS_GROUP_ATTRIBUTE   = "system.row-remove-ticks.group-attribute";

	String SYSTEM_LINK_ROW_REMOVE_TICKS_USER_ACCOUNT = "system.link-row-remove-ticks.user-account";
	String SYSTEM_LINK_ROW_REMOVE_TICKS_USER_GROUP   = "system.link-row-remove-ticks.user-group";
	String SYSTEM_LINK_ROW_REMOVE_TICKS_ACCOUNT_GROUP  = "system.link-row-remove-ticks.account-group";
	String SYSTEM_LINK_ROW_REMOVE_TICKS_SCAN_ACTION_GROUP  = "system.link-row-remove-ticks.scan-action-group";
	String SYSTEM_LINK_ROW_REMOVE_TICKS_SCAN_ACTION_USER  = "system.link-row-remove-ticks.scan-action-user";

	// Job replay settings
	String SYSTEM_JOB_REPLAY_LIMIT_SYNCHRONOUS      = "system.job-replay-limit-synchronous";
	String SYSTEM_JOB_REPLAY_LIMIT_RATE             = "system.job-replay-limit-rate";
	String SYSTEM_JOB_REPLAY_USE_PENDING_BALANCES   = "system.job-replay-use-pending-balances";
	String SYSTEM_JOB_REPLAY_MAX_JOB_UPLOADS        = "system.job-replay-max-job-uploads";

    String SYSTEM_UPDATE_CHECK_LAST_REMINDER        = "system.update-check.last-reminder";
	String SYSTEM_NETWORK_ADDRESS                   = "system.network-address";
	/**
	 * Declared among the system keys, but the value is under "ext-device.".
	 */
	String EXT_DEVICE_UI_THEME                         = "ext-device.ui.theme";

	/**
	 * These values extend "system.network-address", so a prefix match on that text also returns
	 * the user-facing address and its job-ticketing flag. The user-facing port keys start with
	 * "system.network-port-" and are not matched by it.
	 */
	String SYSTEM_NETWORK_ADDRESS_USER_FACING = "system.network-address.user-facing";
	String SYSTEM_NETWORK_ADDRESS_USER_FACING_USE_FOR_JOB_TICKETING = "system.network-address.user-facing.use-for-job-ticketing";
	String SYSTEM_NETWORK_PORT_HTTP_USER_FACING = "system.network-port-http.user-facing";
	String SYSTEM_NETWORK_PORT_HTTPS_USER_FACING = "system.network-port-https.user-facing";


	String SYSTEM_NORMALIZE_NETWORK_USERNAME        = "system.normalize-network-username";
    String SYSTEM_NORMALIZE_NETWORK_USERNAME_REGEX  = "system.normalize-network-username-regex";
	// The next 4 properties are normally propagated, but on the site server are overwritten to locally held data.. Not send back with $
	@NonPropagate
	String SYSTEM_SCHEMA_VERSION                    = "system.schema-version";
	@NonPropagate
	String SYSTEM_INSTALL_ID                        = "system.install-id";

	@NonPropagate
	String SYSTEM_DB_UPGRADE_IN_PROGRESS            = "system.db-upgrade-in-progress";

	@NonPropagate
	String SYSTEM_SETUP_COMPLETED                 = "system.setup-completed";
	String SYSTEM_ORG_TYPE                          = "system.org-type";

	/** The number of seconds between saves of the server state. */
	String SYSTEM_SAVE_STATE_INTERVAL_SECONDS = "system.save-state.interval-seconds";

	// Site Server Local Settings

	@NonPropagate
	String SYSTEM_SITE_CREATE_FULL_SYNC_PERIOD_DAYS  = "system.site.create-full-sync-period-days";
	@NonPropagate
	String SYSTEM_SITE_DATABASE_SYNC_TICKS          = "system.site.database-sync-ticks";
	String SYSTEM_SITE_ENABLE_USER_DIRECTORY        = "system.site.enable-user-directory";

	String SYSTEM_SITE_REGISTER_INTERVAL_SECS       = "system.site.register-interval-secs";
	String SYSTEM_SITE_REGISTER_HTTP_TIMEOUT_SECS   = "system.site.register-http-timeout-secs";

	String SYSTEM_SITE_KEEPALIVE_INTERVAL_SECS      = "system.site.keepalive-interval-secs";
	String SYSTEM_SITE_KEEPALIVE_HTTP_TIMEOUT_SECS  = "system.site.keepalive-http-timeout-secs";
	String SYSTEM_SITE_KEEPALIVE_FAILURES_BEFORE_OFFLINE = "system.site.keepalive-failures-before-offline";

	/** The number of consecutive successes required to go back online when currently offline. */
	String SYSTEM_SITE_KEEPALIVE_SUCCESSES_BEFORE_ONLINE = "system.site.keepalive-successes-before-online";

	@NonPropagate
	String SYSTEM_SITE_LAST_NON_PROPAGATE_UPLOAD_TICKS       = "system.site.last-non-propagate-upload-ticks";
	@NonPropagate
	String SYSTEM_SITE_LAST_ONLINE_TICKS = "system.site.last-online-ticks";

	/** How account transactions are handled whenever a site server is offline. Client will be disabled when offline. */
	String SYSTEM_SITE_OFFLINE_ACCOUNT_POLICY = "system.site.offline-account-policy";
	String SYSTEM_SITE_OFFLINE_CHANGE_PRINT_JOB_SETTINGS_ENABLED = "system.site.offline.change-print-job-settings.enabled";
	String SYSTEM_SITE_OFFLINE_CREDIT_POLICY = "system.site.offline-credit-policy";
	String SYSTEM_SITE_OFFLINE_UNAUTHENTICATED_USER_POLICY = "system.site.offline-unauthenticated-user-policy";
	String SYSTEM_SITE_OFFLINE_OVERDRAFT_LIMIT  = "system.site.offline-overdraft-limit";
	String SYSTEM_SITE_UNKNOWN_OFFLINE_USERNAME = "system.site.unknown-offline-username";
	/** Only applies to "offline-user" policy. Options are assign / present-username / deny-print. See {@link com.brarorex.server.accounting.AccountingService.OfflineSharedAccountPolicy}. */
	String SYSTEM_SITE_UNKNOWN_OFFLINE_SHARED_ACCOUNT = "system.site.unknown-offline-shared-account";

	/** These are the timeouts of all calls from site-server to app server */
	String SYSTEM_SITE_SERVICE_HTTP_TIMEOUT_SECS = "system.site.service-http-timeout-secs";

	@NonPropagate
	String SYSTEM_SITE_SYNC_UPDATE_INTERVAL_SECS            = "system.site.sync-update-interval-secs";
	@NonPropagate
	String SYSTEM_SITE_SYNC_DELAY_SECS                      = "system.site.sync-delay-secs";
	String SYSTEM_SITE_SYNC_CLIENT_TIMEOUT_SECS             = "system.site.sync-client-timeout-secs";
	@NonPropagate
	String SYSTEM_SITE_SYNC_RETAIN_DAYS                     = "system.site.sync-retain-days";
	String SYSTEM_SITE_VERBOSE_PROXY_LOGGING                = "system.site.verbose-proxy-logging";

	/**
	 * Declared in the site section, but the value lives under "auth." beside the other
	 * allowed-addresses keys, so prefix matches on "auth." include it.
	 */
	String AUTH_SITE_ALLOWED_ADDRESSES = "auth.site.allowed-addresses";

	// Scan section
	String SYSTEM_SCAN_PREFIX                       = "system.scan.";
	String SYSTEM_SCAN_MAX_THREAD_FOR_DELIVERY      = "system.scan.max-thread-for-delivery";
	String SYSTEM_SCAN_JOBS_FOLDER                  = "system.scan.jobs-folder"                     ;
	String SYSTEM_SCAN_WEBDAV_FOLDER                = "system.scan.webdav-folder"                   ;
	String SYSTEM_SCAN_FAILED_FOLDER                = "system.scan.failed-folder"                   ;
	String SYSTEM_SCAN_FAILED_DAYS                  = "system.scan.failed-days"                     ;
	String SYSTEM_SCAN_FAILED_MAINTENANCE_ENABLED   = "system.scan.failed-maintenance-enabled"      ;
	String SYSTEM_SCAN_BACKUP_FOLDER                = "system.scan.backup-folder"                   ;
	String SYSTEM_SCAN_BACKUP_DAYS                  = "system.scan.backup-days"                     ;
	String SYSTEM_SCAN_ROOT_HOME_FOLDER             = "system.scan.root-home-folder"                ;
	String SYSTEM_SCAN_HOME_SUB_FOLDER            	= "system.scan.home-sub-folder"                 ;
	String SYSTEM_SCAN_EMAIL_MAX_JOB_SIZE_KB        = "system.scan.email-max-job-size-kb"           ;
	String SYSTEM_SCAN_EMAIL_MAX_MESSAGE_SIZE_KB	= "system.scan.email.max-message-size-kb"		;
	String SYSTEM_SCAN_EMAIL_SPLIT_ATTACHMENTS_ENABLED	= "system.scan.email.split-attachments.enabled"	;
	String SYSTEM_SCAN_FAX_SEND_COMMAND_ARGS    	= "system.scan.fax.send.command-args"			;
	String SYSTEM_SCAN_FAX_SEND_TIMEOUT_SECS    	= "system.scan.fax.send.timeout-secs"			;
	// Fax commands
	String SYSTEM_SCAN_FAX_SETTINGS_COMMAND_ARGS	= "system.scan.fax.settings.command-args"			;
	String SYSTEM_SCAN_FAX_SETTINGS_TIMEOUT_SECS	= "system.scan.fax.settings.timeout-secs"			;
	String SYSTEM_SCAN_FAX_CONTACT_TIMEOUT_SECS 	= "system.scan.fax.contact.timeout-secs"       ;
	String SYSTEM_SCAN_FAX_CONTACT_COMMAND_ARGS 	= "system.scan.fax.contact.command-args"       ;
	String SYSTEM_SCAN_FAX_CONTACT_MAX_LIMIT        = "system.scan.fax.contact.max-limit"         ;
	String SYSTEM_SCAN_FAX_INFO_COMMAND_ARGS    	= "system.scan.fax.info.command-args"			;
	String SYSTEM_SCAN_FAX_INFO_TIMEOUT_SECS    	= "system.scan.fax.info.timeout-secs"			;
	String SYSTEM_SCAN_FAX_PING_COMMAND_ARGS    	= "system.scan.fax.ping.command-args"			;
	String SYSTEM_SCAN_FAX_PING_TIMEOUT_SECS    	= "system.scan.fax.ping.timeout-secs"			;
	String SYSTEM_SCAN_FAX_TEST_OPTIONS         	= "system.scan.fax.test.options"			;
	String NODEFAULT_SYSTEM_SCAN_FAX_DEVICES        = "system.scan.fax.devices"			;
	String SYSTEM_SCAN_FAX_PHONEBOOK_CACHE_EXPIRY_SECONDS = "system.scan.fax.phonebook.cache.expiry-secs" ;
	String SYSTEM_SCAN_FAX_MANUAL_COUNTS = "system.scan.fax.manual.counts";
	String SYSTEM_SCAN_FAX_FIXED_COUNTS = "system.scan.fax.fixed.counts";
	String SYSTEM_SCAN_FOLDER_MAX_JOB_SIZE_KB       = "system.scan.folder-max-job-size-kb"           ;
	String SYSTEM_SCAN_CLOUD_MAX_JOB_SIZE_KB        = "system.scan.cloud-max-job-size-kb"           ;
	String SYSTEM_SCAN_FAX_MAX_JOB_SIZE_KB          = "system.scan.fax-max-job-size-kb"             ;
	String SYSTEM_SCAN_FAX_DEFAULT_RECIPIENT_NAME   = "system.scan.fax.default-recipient-name"      ;
	String SYSTEM_SCAN_DEFAULT_LOCALE               = "system.scan.default-locale"                  ;
	String SYSTEM_SCAN_DELIVERY_EXP_BACKOFF         = "system.scan.delivery.exp-backoff"            ;
	String SYSTEM_SCAN_DELIVERY_DEFAULT_FILENAME    = "system.scan.delivery.default-filename"       ;
	String SYSTEM_SCAN_DELIVERY_DEFAULT_EMAIL_SUBJECT    = "system.scan.delivery.default-email-subject"       ;
	String SYSTEM_SCAN_DELIVERY_EMAIL_BODY                  = "system.scan.delivery.email-body"               ;
		/** Whether to allow users to overwrite existing scanned files, if they are given that option. */
	String SYSTEM_SCAN_DELIVERY_ALLOW_OVERWRITE	= "system.scan.delivery.allow-overwrite"			;
	String SYSTEM_SCAN_DELIVERY_CUSTOM_DISPATCHER_ENABLED            = "system.scan.delivery.custom-dispatcher.enabled";
	String SYSTEM_SCAN_DELIVERY_CUSTOM_DISPATCHER_POOL_SIZE          = "system.scan.delivery.custom-dispatcher.pool-size";
	String SYSTEM_SCAN_TEMPLATE_CREATED   = "system.scan.template.created"; // Has the default scan template been created?

	String SYSTEM_SCAN_CLOUD_USE_CUSTOM_API_URL = "system.scan.cloud.use-custom-api-url";
	/**
	 * URL of the server to connect to for all Cloud Scan actions. Allow this to be
	 * configured to *not* use the default, but a private URL instead. Allows on premise
	 * options and for testing.
	 */
	String SYSTEM_SCAN_CLOUD_API_URL = "system.scan.cloud.api-url";

	/**
	 * DOCPROC_PREFIX itself begins with "system.scan.", so every key it matches is also matched by
	 * SYSTEM_SCAN_PREFIX.
	 */
	String DOCPROC_PREFIX = "system.scan.docproc.";
	String SYSTEM_SCAN_DOCPROC_BLANK_THRESHOLD 		= "system.scan.docproc.blank-threshold"			;
	String SYSTEM_SCAN_DOCPROC_DESKEW   			= "system.scan.docproc.deskew"			;
	String SYSTEM_SCAN_DOCPROC_DESPECKLE     	    = "system.scan.docproc.despeckle"			;

	/**
	 * These values sit under "system.scan.ocr." even though their names say DOCPROC. A scan over
	 * DOCPROC_PREFIX ("system.scan.docproc.") therefore returns only the blank-threshold, deskew
	 * and despeckle keys. Matching on "system.scan." returns both groups.
	 */
	String SYSTEM_SCAN_DOCPROC_API_URL = "system.scan.ocr.api-url";
	String SYSTEM_SCAN_DOCPROC_MODE = "system.scan.ocr.mode";

    String SYSTEM_SCAN_DOCPROC_ON_PREM_API_URL  = "system.scan.ocr.on-prem.api-url";
    String SYSTEM_SCAN_DOCPROC_ON_PREM_TRUST_ALL_CERTS  = "system.scan.ocr.on-prem.trust-all-certs";
    String SYSTEM_SCAN_DOCPROC_ON_PREM_DISABLE_PROXY  = "system.scan.ocr.on-prem.disable-proxy";
	String SYSTEM_SCAN_DOCPROC_ON_PREM_RETRY_CONNECTION_SECS          = "system.scan.ocr.on-prem.retry-connection-secs";
	/** Number of minutes to wait for OCR results from the time a job is added to the OCR queue. */
	String SYSTEM_SCAN_DOCPROC_PROCESSING_TIMEOUT_MINS	= "system.scan.ocr.processing-timeout-mins";
	/**
	 * The number of minutes to allow failed transfers of images be logged as
	 * failed. Set this with intervals in minutes that can handle the volume of
	 * errors being produced from the interrupted processing of transfer jobs.
	 */
	String SYSTEM_SCAN_DOCPROC_TRANSFER_RETRY_TIMEOUT_MINS	= "system.scan.ocr.transfer-retry-timeout-mins";
	/**
	 * The number of seconds to wait for a response from an OCR client, to
	 * accommodate machines with older hardware and/or a large number of
	 * OCR jobs.
	 */
	String SYSTEM_SCAN_DOCPROC_CLIENT_READ_TIMEOUT_SECS	= "system.scan.ocr.client-read-timeout-secs";

	String SYSTEM_SCAN_OCR_SELECTED_LANGUAGES = "system.scan.ocr.selected-languages";

	// Toggle Cloud Scan functionality
	String SYSTEM_SCAN_CLOUD_ENABLED	= "system.scan.cloud.enabled";
	String SYSTEM_SCAN_CLOUD_CLIENT_PROTOCOLS = "system.scan.cloud.client-protocols";
	String SYSTEM_SCAN_CLOUD_CLIENT_UPLOAD_RETRIES = "system.scan.cloud.client-upload-retries";
	// Controls how many concurrent file transfers the scanning clients will attempt
	// when uploading scanned files to the cloud. For example, if this value was set
	// to 6 then each client would only upload a maximum of 6 scanned files at any
	// given time as part of its cloud scan job.
	String SYSTEM_SCAN_CLOUD_CLIENT_MAX_UPLOADS = "system.scan.cloud.client-max-uploads";

	// Whether the server side should verify that the log-in's email address matches
	// the user's registered email address. If true, and the user has registered an email address, but their log-in is not present in that list,
	// the server responds to the client with a code that signals a stopping point
	// for the Authorize Request.
	String SYSTEM_SCAN_CLOUD_VERIFY_REGISTERED_EMAIL = "system.scan.cloud.verify-registered-email.experimental";

	// URL that the cloud notification emails should point to.
	String SYSTEM_CLOUD_NOTICE_API_URL = "system.cloud.notice.api.url";

	// MS OneDrive specific setting
	// Configurable option that restricts authentication to only those email accounts
	// that have been registered on the server. Registration occurs when an email is
	// set on an account. Sign in with Google is not affected by this.
	String ONEDRIVE_SCAN_CLOUD_VERIFY_REGISTERED_EMAIL = "onedrive.scan.cloud.verify-registered-email";

	// Toner threshold warning period.
	String TONER_MINIMUM_CHECK_PERIOD_MINS              = "toner.minimum-check-period-mins";
	// Percentage left before warning of changing a very low toner cartridge
	String TONER_VERY_LOW_THRESHOLD                     = "toner.very-low-threshold";
	// Percentage left before warning of low toner
	String TONER_LOW_THRESHOLD                          = "toner.low-threshold";

	/** Should only the public or both public and then private mibs checked for toner level threshold */
	String TONER_FETCH_PUBLIC_MIB_THEN_PRIVATE         = "toner.fetch-public-mib-then-private";

	String TOPUP_CARDS_ENABLE								= "topup-cards.enable";

	// Card Settings
	String USER_CAN_CHANGE_CARD_PIN                     = "user.can-change-card-pin";
	String USER_CAN_CHANGE_CARD_ID   	                = "user.can-change-card-id";
	String USER_CAN_CHANGE_CARD_ID_TYPE   	            = "user.can-change-card-id-type"; // Drop down with admin-configured card/name
	String USER_CAN_VIEW_CARD_ID                        = "user.can-view-card-id";
	String USER_CAN_VIEW_CARD_ID_TYPE                   = "user.can-view-card-id-type";
	String USER_CAN_ONLY_AUTO_GENERATE_CARD_ID 			= "user.can-only-auto-generate-card-id";
	String USER_AUTO_GENERATE_CARD_ID_LENGTH 			= "user.auto-generate-card-id.length";
	/** Number of times the user may change the card ID per day. >0 = limit, apply rate limiting. <= 0 = Rate Limiting Off */
	String USER_CAN_CHANGE_CARD_ID_NUM_TIMES_PER_DAY 	= "user.can-change-card-id.num-times-per-day";

	/**
	 * The values are "user.edit-card-no-1-msg" and "user.edit-card-no-2-msg": primary maps to 1
	 * and secondary to 2.
	 */
	String USER_CAN_CHANGE_PRIMARY_CARD_ID_MSG = "user.edit-card-no-1-msg";
	String USER_CAN_CHANGE_SECONDARY_CARD_ID_MSG = "user.edit-card-no-2-msg";

	/**
	 * The number of times a user and ip address can be rate limited per minute. Applies to all user actions, such as
	 * pin changes
	 */
	String USER_SECURITY_IP_RATE_LIMIT_PER_MIN = "user.security.ip-rate-limit-per-min";



	String EMAIL_VERIFICATION_CONTINUE_TO_USER_WEB_INTERFACE = "email-verification.continue-to-user-web-interface";
	/** Length of time (in hours) before a email verification token will expire. */
	String EMAIL_VERIFICATION_EXPIRY_HOURS = "email-verification.expiry-hours";
	/** Minimum amount of time (in minutes) between emailed generated tokens. */
	String EMAIL_VERIFICATION_RATE_LIMIT_MINS = "email-verification.rate-limit-mins";
	/** Email body of the email verification. */
	String EMAIL_VERIFICATION_VERIFY_EMAIL_BODY = "email-verification.verify-email.body";
	/** Subject of the email verification. */
	String EMAIL_VERIFICATION_VERIFY_EMAIL_SUBJECT = "email-verification.verify-email.subject";
	String EMAIL_VERIFICATION_VERIFY_EMAIL_SUCCESS = "email-verification.verify-email-success";

	/** Is the User Web differential pricing enabled feature available */
	String USER_RATES_ENABLE = "user.rates.enable";

	String USER_CARD_ID_IS_VISIBLE                   = "user.card-id-is-visible";
	String USER_CARD_ID_MIN_LENGTH 					= "user.card-id-min-length";
	String USER_SHOW_MULTIPLE_BALANCES                  = "user.show-multiple-balances";
	String USER_LIST_QUICK_SEARCH_MODE                  = "user-list.quick-find-mode";
	String SECONDARY_USERNAME_ENABLED                   = "secondary-user-name.enabled";

	// User List Lookup (for ASA)
	@SensitiveProperty String DEPRECATED_USER_LOOKUP_DB_PASSWORD              = "user-lookup.db-password";

	String USER_LOOKUP_CUSTOM_PROGRAM                   = "user-lookup.custom-program";
	String USER_LOOKUP_CUSTOM_PROGRAM_SHOW			    = "user-lookup.custom-program.show";
	/** The number of parallel instances of a Custom Program to run at once. */
	String USER_LOOKUP_CUSTOM_PROGRAM_MAX_PARALLEL		= "user-lookup.custom-program.max-parallel";

	String USER_SOURCE_CUSTOM_PROGRAM                      = "user-source.custom-program";
	String USER_SOURCE_TYPE                                = "user-source.type";
	String USER_SOURCE_GSUITE_USE_QUALIFIED_GROUP_NAMES    = "user-source.gsuite.use-qualified-group-names";
	/**
	 * Specify the user creation scheme option
	 * specified by {@link UserCreationScheme}
	 */
	String USER_CREATION_SCHEME							 = "user.creation.scheme";
	/**
	 * Comma separated list of the network directory groups
	 */
	String USER_SOURCE_GROUP                               = "user-source.group";
	String USER_SOURCE_AD_SECONDARY_USER_NAME_FIELD        = "user-source.ad.secondary-username-field";
	String USER_SOURCE_GROUP_LIST_OVERRIDE                 = "user-source.group-list-override";
	String USER_SOURCE_GROUP_LIST_OVERRIDE_FILE            = "user-source.group-list-override-file";
	String USER_SOURCE_IGNORED_USERS                       = "user-source.ignored-users";
	String USER_SOURCE_CONF_ARG                            = "user-source.config-arg";
	String USER_SOURCE_AD_GROUP_OU_FILTER                  = "user-source.ad.group-ou-filter";
	String USER_SOURCE_AD_OTHER_EMAILS_FIELD               = "user-source.ad.other-emails-field";
	String USER_SOURCE_AD_EMAIL_ADDRESS_FIELD       = "user-source.ad.email-address-field";
	String USER_SOURCE_AD_USER_SECOND_CARD_ID_FIELD			   = "user-source.ad.user-second-card-id-field";
	String USER_SOURCE_AD_USER_PIN_FIELD               = "user-source.ad.user-pin-field";
	String USER_SOURCE_AD_UPN_AS_USERNAME              = "user-source.ad.upn-as-username";
	String USER_SOURCE_AD_USER_DISABLED_PRINTING_DISABLED = "user-source.ad.user.disabled.printing.disabled";
	String USER_SOURCE_GSUITE_USERNAME_WITH_DOMAIN   = "user-source.gsuite.username-with-domain";

	/**
	 * Where to obtain user source credentials when not in the properties.
	 * PAPERCUT_LDAP_PASSWORD -> $LDAP_PASSWORD
	 */
	String USER_SOURCE_ENV_VARS = "user-source.env-vars";


	/**
	 * Update the user details from the synced user source e.g. user details, card (only via this list).
	 */
	String USER_SOURCE_UPDATE_USER_DETAILS                 							= "user-source.update-user-details";
	/**
	 * The key reads "during-on-demand-creation"; the FOR_DURING in the constant name does not
	 * appear in the value.
	 */
	String USER_SOURCE_UPDATE_USER_DETAILS_FOR_DURING_DEMAND_CREATION               = "user-source.update-user-details-during-on-demand-creation";
	String USER_SOURCE_UPDATE_USER_DETAILS_CARD_ID    								= "user-source.update-user-details-card-id";
	String USER_SOURCE_AUTO_GENERATE_USER_DETAILS_CARD_ID   						= "user-source.auto-generate-user-details-card-id";
	/**
	 * Named without USER_SOURCE_, yet the value lives under "user-source.". The same holds for
	 * AUTO_GENERATE_USER_DETAILS_SECOND_CARD_ID_LENGTH and the two _2_LENGTH keys below.
	 */
	String AUTO_GENERATE_USER_DETAILS_CARD_ID_LENGTH    							= "user-source.auto-generate-card-id-length";
	String AUTO_GENERATE_USER_DETAILS_SECOND_CARD_ID_LENGTH    					= "user-source.auto-generate-second-card-id-length";
	String USER_SOURCE_SECOND_CARD_ID_SYNC_METHOD                          			= "user-source.second-card-id-sync-method";    // Auto-assign or auto-generate if blank
	String USER_SOURCE_TEST_SYNC_MAX_PENDING_DELETION_ENTRIES_DISPLAYED     		= "user-source.test-sync.max-pending-deletion-entries-displayed";
	String USER_SOURCE_CARD_ID_REGEX	= "user-source.card-id-regex";
	String USER_SOURCE_SYNC_GROUPS						= "user-source.sync-groups";
	/**
	 * As per {@link #USER_SOURCE_CARD_ID_REGEX} but used in secondary auth scenarios.
	 */
	String USER_SOURCE_2_CARD_ID_REGEX = "user-source.2.card-id-regex";

	/**
	 * The second user source uses "user-source.2.", but its values are not always the first
	 * source's values with ".2" inserted. The second-card sync method is
	 * "user-source.2.user-second-card-id-sync-method", while the first source uses
	 * "user-source.second-card-id-sync-method". Derive neither key from the other.
	 */
	String USER_SOURCE_2_ENABLED                                                    = "user-source.2.enabled";
	String USER_SOURCE_2_TYPE                                 						= "user-source.2.type";
	String USER_SOURCE_2_GSUITE_USE_QUALIFIED_GROUP_NAMES    						= "user-source.2.gsuite.use-qualified-group-names";
	String USER_SOURCE_2_GROUP                                						= "user-source.2.group";
	String USER_SOURCE_2_UPDATE_USER_DETAILS_CARD_ID            					= "user-source.2.update-user-details-card-id";
	String USER_SOURCE_2_AUTO_GENERATE_USER_DETAILS_CARD_ID                  		= "user-source.2.auto-generate-user-details-card-id";
	String AUTO_GENERATE_USER_DETAILS_CARD_ID_2_LENGTH           					= "user-source.2.auto-generate-card-id-length";
	String USER_SOURCE_2_USER_SECOND_CARD_ID_SYNC_METHOD                           = "user-source.2.user-second-card-id-sync-method";    // Auto-assign or auto-generate if blank
	String AUTO_GENERATE_USER_DETAILS_SECOND_CARD_ID_2_LENGTH    					= "user-source.2.auto-generate-second-card-id-length";

	/**
	 * The constant name is spelled differently from its value "user.environmental-impact.enable".
	 * Search by the value when tracing where the property is used.
	 */
	String USER_ENVIRONEMENTAL_IMPACT_ENABLE     = "user.environmental-impact.enable";
	String USER_BALANCE_INFO_ENABLE              = "user.balance-info.enable";
	String USER_TRANSFERS_ENABLE				 = "user.transfers.enable";
	String USER_TRANSFER_ENABLE_COMMENTS		 = "user.transfers.enable-comments";
	String USER_TRANSFERS_ENABLE_LIMIT_GROUP	 = "user.transfers.enable-limit-group";
	String USER_TRANSFERS_LIMIT_GROUP 			 = "user.transfers.limit-group";
	/**
	 * The two transfer bounds use different no-limit values: 0 for the minimum and -1 for the
	 * maximum. Test each against its own value rather than a shared one.
	 */
	String USER_TRANSFERS_MIN_AMOUNT 			 = "user.transfers.min-amount"; // 0 means no limit
	String USER_TRANSFERS_MAX_AMOUNT 			 = "user.transfers.max-amount"; // -1 means no limit

	// Release Station Settings
	String USER_RELEASE_STATION_CAN_RELEASE              	= "user.release-station.can-release";
	String USER_RELEASE_STATION_CAN_RELEASE_ANY				 = "user.release-station.can-release-any";
	String USER_RELEASE_STATION_CAN_RELEASE_ALL				 = "user.release-station.can-release-all";
	String ADMIN_RELEASE_STATION_CAN_RELEASE_CANCEL_ALL	= "admin.release-station.can-release-cancel-all";
	String USER_RELEASE_STATION_ENABLE                	= "user.release-station.enable";
	String USER_RELEASE_STATION_ENABLE_LIMIT_GROUP		= "user.release-station.enable-limit-group";
	String USER_RELEASE_STATION_LIMIT_GROUP 			 = "user.release-station.limit-group";
	// NULL = Do Not filter records by the filter parameters. Otherwise, match a PrintJob field name to it's value.
	// For example, "DeviceID=bubble-and-bubble,UserName=fred"
	String USER_RELEASE_STATION_ADMIN_FORCE_FILTER = "user.release-station.admin-force-filter";

	String USER_SHARED_ACCOUNTS_ENABLE                  = "user.shared-accounts.enable";
	String USER_SHARED_ACCOUNTS_SHOW_RECENT_COUNT       = "user.shared-accounts.recent-accounts-to-list-first";

	// Job Refund Request Settings
	String USER_REFUND_REQUESTS_ENABLE					= "user.refund-requests.enable";
	String USER_REFUND_REQUESTS_ENABLE_REASON           = "user.refund-requests.enable-reason";
	String USER_REFUND_REQUESTS_REASON_REQUIRED         = "user.refund-requests.reason-required";
	String USER_REFUND_REQUEST_POLICY                   = "user.refund-request.policy";

	// Job Refund Settings
	String USER_REFUNDS_ENABLE                          = "user.refunds.enable";
	String USER_REFUNDS_LIMIT_GROUP                     = "user.refunds.limit-group";

	/// User Web Custom Links
	String USER_WEB_CUSTOM_LINKS_ENABLED = "user.web.custom-links.enabled";

	// User Web Transaction log mobile summary view
	String USER_WEB_MOBILE_SUMMARY_ENABLED = "user.web.mobile-summary.enabled";

	// User Web Responsive Style View
	String USER_WEB_RESPONSIVE_STYLE_ENABLED = "user.web.responsive-style.enabled";

	String USER_WEB_CUSTOM_LINKS = "user.web.custom-links";

	///  Direct Web Print

	String USER_WEB_PRINT_ENABLE                        = "user.web-print.enable";
	String USER_WEB_PRINT_ENABLE_LIMIT_GROUPS           = "user.web-print.enable-limit-groups";
	String USER_WEB_PRINT_INTRO_MSG_TEMPLATE            = "user.web-print.intro-msg-template";
	String USER_WEB_PRINT_LIMIT_GROUPS                  = "user.web-print.limit-groups";
	String USER_WEB_PRINT_LIMIT_IP_ADDRESSES            = "user.web-print.limit-ip-addresses";
	String USER_WEB_PRINT_MAX_UPLOAD_MB                 = "user.web-print.max-upload-mb";

	/// User Web Requires Logon. Enabled by default.
	String USER_WEB_ACCESSIBLE = "user.web.accessible";

	/// Project Jarrah / Job Ticketing

	/** Enable or disable access to Project Jarrah for users */
	String USER_PROJECT_JARRAH_USERS_ACCESS_ENABLED = "user.job-ticketing.enabled";
	/** A comma-separated list of groups that are allowed to access Project Jarrah. Only active if Access is enabled */
	String USER_PROJECT_JARRAH_LIMIT_ACCESS_TO_GROUPS = "user.job-ticketing.limit-access-to-groups";
    /** What the default ticketing button "Override" label should be displayed as */
    String USER_JOB_TICKETING_OVERRIDE_BUTTON_DISPLAY_NAME = "user.job-ticketing.override-button-display-name";

///  General Web settings

	/** Enable Online Product Integrations (CMS integrations, etc) */
	String WEB_PRODUCT_INTEGRATIONS = "web.product-integrations.enabled";

	/**
	* Append diagnostic information to the page when an error occurs
	*/
	String WEB_ERROR_PAGE_INCLUDE_DIAGNOSTICS = "web.error-page.include-diagnostics";

	/**
	 * Append diagnostic information to the page when an error occurs
	 */
	String WEB_ERROR_PAGE_INCLUDE_DIAGNOSTICS_SYSTEM_INFO = "web.error-page.include-diagnostics.system-info";

	/**
	 * Append diagnostic information to the page when an error occurs
	 */
	String WEB_ERROR_PAGE_INCLUDE_DIAGNOSTICS_REQUEST_CONTEXT = "web.error-page.include-diagnostics.request-context";
	// Web Client -----------------------------------------------------------------------------------------------

	/// Enables or disables the web client.
	String WEB_CLIENT_ENABLED                      = "web-client.enabled";
	String WEB_CLIENT_CONFIG_AUTH_TTL_DEFAULT_MINS = "web-client.config.auth.ttl-default-mins";
	String WEB_CLIENT_CONFIG_RECENT_JOBS_MINS      = "web-client.config.recent-jobs-mins";

	// Web Interface Settings -----------------------------------------------------------------------------------

	String WEB_LOGIN_ADMIN_SESSION_TIMEOUT_MINS               = "web-login.admin.session-timeout-mins";
	String WEB_LOGIN_CENTRAL_REPORTS_SESSION_TIMEOUT_MINS     = "web-login.central-reports.session-timeout-mins";
	String WEB_LOGIN_USER_SESSION_TIMEOUT_MINS                = "web-login.user.session-timeout-mins";
	String WEB_LOGIN_WEB_CASHIER_SESSION_TIMEOUT_MINS		  = "web-login.web-cashier.session-timeout-mins";
	String WEB_LOGIN_RELEASE_SESSION_TIMEOUT_MINS             = "web-login.release.session-timeout-mins";

	// Web print settings -------------------------------------------------------------------------------------------

	String WEB_PRINT_HOT_FOLDER                 	= "web-print.hot-folder";
	String WEB_PRINT_DISABLE_MACROS           	= "web-print.disable-macros";
	String WEB_PRINT_JOB_IDLE_TIMEOUT_MINS    	= "web-print.job-idle-timeout-mins";
	String WEB_PRINT_JOB_RENDERING_TIMEOUT_MINS = "web-print.job-rendering-timeout-mins";
	String WEB_PRINT_MAX_COPIES                 = "web-print.max-copies";
	/**
	 * The key is "web-print.consecutive-error-threshold", which is longer than the constant name
	 * suggests.
	 */
	String WEB_PRINT_CONSECUTIVE_ERRORS         = "web-print.consecutive-error-threshold";
	String WEB_PRINT_ENABLE_OPEN_OFFICE_SUPPORT = "web-print.enable-openoffice-support";

	String WEB_PRINT_CREATE_NEW_JOB_PER_COPY    = "web-print.create-new-job-per-copy";

	@SensitiveProperty
	String WEBDAV_SERVER_PASSWORD               	= "webdav.server.password";

	// Email printing Settings
	String EMAIL_PRINTING_DEBUG         = "email-printing.debug";
	String EMAIL_PRINTING_ENABLED       = "email-printing.enabled";
	String EMAIL_PRINTING_SECURITY_SCHEME = "email-printing.security-scheme";
	String EMAIL_PRINTING_REJECT_UNTRUSTED_CERTIFICATES = "email-printing.reject-untrusted-certificates";
	String EMAIL_PRINTING_PROTOCOL      = "email-printing.protocol";
	String EMAIL_PRINTING_IMAP_READ_FOLDER= "email-printing.imap-read-folder";
	String EMAIL_PRINTING_HOST          = "email-printing.host";
	String EMAIL_PRINTING_PORT          = "email-printing.port";
	String EMAIL_PRINTING_USER          = "email-printing.user";
	@SensitiveProperty
	String EMAIL_PRINTING_PASSWORD      = "email-printing.password";
	String EMAIL_PRINTING_VERIFY_EMAIL  = "email-printing.verify-email";
	String EMAIL_PRINTING_JOB_TIMEOUT_HOURS          = "email-printing.job-timeout-hours";
	String EMAIL_PRINTING_SERVICE_FREQ_SECS          = "email-printing.service-freq-secs";
	String EMAIL_PRINTING_ATTACHMENT_MIN_IMAGE_BYTES = "email-printing.attachment-min-image-bytes";
	String EMAIL_PRINTING_ATTACHMENT_ERROR_TEMPLATE  = "email-printing.attachment-error-template";
	String EMAIL_PRINTING_GENERAL_ERROR_TEMPLATE  = "email-printing.general-error-template";
	String EMAIL_PRINTING_VERIFICATION_TEMPLATE  = "email-printing.verification-template";
	String EMAIL_PRINTING_CONFIRMATION_TEMPLATE  = "email-printing.confirmation-template";
	String EMAIL_PRINTING_GUEST_PRINTING_ENABLED  =	"email-printing.guest-printing.enabled";
	String EMAIL_PRINTING_GUEST_PRINTING_USERNAME  = "email-printing.guest-printing.username";
	String EMAIL_PRINTING_GUEST_PRINTING_INSTRUCTIONS_ENABLED  = "email-printing.guest-printing.instructions.enabled";
	String EMAIL_PRINTING_BLOCK_EMAIL_LIST        =   "email-printing.block-email-list";
	String EMAIL_PRINTING_GUEST_PRINTING_INSTRUCTIONS_EMAIL_SUBJECT  = "email-printing.guest-printing.instructions.email-subject";
	String EMAIL_PRINTING_GUEST_PRINTING_INSTRUCTIONS_EMAIL_BODY  = "email-printing.guest-printing.instructions.email-body";
	String EMAIL_PRINTING_IMAP_FETCH_SIZE_BYTES       = "email-printing.imap-fetchsize-bytes";
	String EMAIL_PRINTING_IGNORE_EMAILS_OLDER_THAN_HOURS       = "email-printing.ignore-emails-older-than-hours";
	String EMAIL_PRINTING_MS_IMAP_OAUTH_DIRECTORY_ID       = "email-printing.ms-imap-oauth.directory-id";
	String EMAIL_PRINTING_MS_IMAP_OAUTH_APPLICATION_ID       = "email-printing.ms-imap-oauth.application-id";
	@SensitiveProperty
	String EMAIL_PRINTING_MS_IMAP_OAUTH_REFRESH_TOKEN       = "email-printing.ms-imap-oauth.refresh-token";
	/** Date and time (UTC) the refresh token expires - constitutes a "cache" of the oauth refresh token duration */
	String EMAIL_PRINTING_MS_IMAP_OAUTH_EXPIRES_IN = "email-printing.ms-imap-oauth.expires-in";
	/** Is the Mobility Print Email Outlook OAuth waiting for user acceptance */
	String EMAIL_PRINTING_MS_IMAP_OAUTH_WAITING = "email-printing.ms-imap-oauth.waiting";

	// Gmail IMAP Email setup with Gmail APIs
	String EMAIL_PRINTING_GOOGLE_API_CLIENT_ID = "email-printing.google-api.client-id";
	String EMAIL_PRINTING_GOOGLE_API_CLIENT_SECRET = "email-printing.google-api.client-secret";
	@SensitiveProperty
	String EMAIL_PRINTING_GOOGLE_API_REFRESH_TOKEN = "email-printing.google-api.refresh-token";
	/** Date and time (UTC) the refresh token expires - constitutes a "cache" of the oauth refresh token
	 * based on when it was generated plus its expires-in value */
	String EMAIL_PRINTING_GOOGLE_API_ACCESS_TOKEN_EXPIRY = "email-printing.google-api.access-token-expiry";
	String EMAIL_PRINTING_GOOGLE_OAUTH_WAITING = "email-printing.gmail-oauth.waiting";
	String EMAIL_PRINTING_GOOGLE_OAUTH_TESTING = "email-printing.gmail-oauth.testing";
	String EMAIL_PRINTING_OAUTH_CLIENT_DETAILS_OK = "email-printing.oauth.client-details-ok";


	// Analytics -------------------------------------------------------------------------------------------------
	String ANALYTICS_ENABLED       = "analytics.enabled";
	String ANALYTICS_ADMIN_NOTIFIED = "analytics.admin-notified";

	// Virtual Queues -----------------------------------------------------------------------------------------------------------
	String VIRTUAL_QUEUE_NAMING_KEYWORD = "virtual-queue.naming.keyword";

	// Health API ---------------------------------------------------------------------------------------------------------------
	String HEALTH_API_KEY = "health.api.key";

	// Release Station ------------------------------------------------------------------------------------------
	String BLOCK_WEB_RELEASE_ON_PRINTER_ERROR = "release-station.block-web-release-on-printer-error";

	/// Project Jarrah / Job Ticketing ----------------------------------------------------------------------------------------------------
    String PROJECT_JARRAH_PORT = "job-ticketing.port";
    /**
     * These job-ticketing keys start with "job-ticketing.", while the user-side ones start with
     * "user.job-ticketing.". A match on one prefix does not return the other group.
     */
    String PROJECT_JARRAH_HTTP_CLIENT_TIMEOUT_SECS = "job-ticketing.http-client-timeout-seconds";
    /**
     * The value is "print-deploy.proxy.timeout-seconds" rather than an http-client-timeout form.
     * The universal-print and remote-support timeouts follow the same "proxy.timeout-seconds"
     * shape.
     */
    String PRINT_DEPLOY_HTTP_CLIENT_TIMEOUT_SECS = "print-deploy.proxy.timeout-seconds";
	String UNIVERSAL_PRINT_PROXY_HTTP_CLIENT_TIMEOUT_SECS = "universal-print.proxy.timeout-seconds";
	String UNIVERSAL_PRINT_SERVER_URL = "universal-print.server.url";
	String UNIVERSAL_PRINT_SERVER_TRUSTED_CERT = "universal-print.server.trusted-cert";
	String UNIVERSAL_PRINT_ENABLED = "universal-print.enabled";
    String PRINT_DEPLOY_SERVER_URL = "print-deploy.server.url";
	String PRINT_DEPLOY_SERVER_CA_SIGNED_CERT = "print-deploy.server.ca-signed-cert";
    String REMOTE_SUPPORT_HTTP_CLIENT_TIMEOUT_SECS = "remote-support.proxy.timeout-seconds";
    String REMOTE_SUPPORT_WEB_UI_URL = "remote-support.web.url";
    String REMOTE_SUPPORT_WEB_UI_CA_SIGNED_CERT = "remote-support.web.ca-signed-cert";

	// UI Tips Settings ---------------------------------------------------------------------------------------------------------
	String UI_TIPS_PRINT_DEPLOY_HINT_ENABLED = "ui-tour.print-deploy-hint.enabled";

	// Proxy Settings -----------------------------------------------------------------------------------------------
	String PROXY_ADDRESS                                = "system.network-proxy-address";
	String PROXY_PORT                                   = "system.network-proxy-port";
	String PROXY_USER                                   = "system.network-proxy-user";
	@SensitiveProperty
	String PROXY_PASSWORD                               = "system.network-proxy-password";

	// Subscription Settings ----------------------------------------------------------------------------------------
	@SensitiveProperty
	String SUBSCRIPTIONS_REFRESH_TOKEN              = "subscriptions.refresh-token";
	@SensitiveProperty
	String SUBSCRIPTIONS_SERVER_UUID_HA              = "subscriptions.server-uuid-ha";
	String SUBSCRIPTIONS_ACTIVATION_DATE              = "subscriptions.activation-date";
	String SUBSCRIPTIONS_GATEWAY_HTTP_CLIENT_TIMEOUT_SECS= "subscriptions.gateway.http-client-timeout-seconds";
	String SUBSCRIPTIONS_GATEWAY_API_URL                 = "subscriptions.gateway.api-url";
	String SUBSCRIPTIONS_GATEWAY_TRUST_ALL_CERTS         = "subscriptions.gateway.trust-all-certs";
	String SUBSCRIPTIONS_GATEWAY_CONNECTIVITY_GRACE_PERIOD_START_DATE       = "subscriptions.gateway.connectivity-grace-period-start-date"; // On Prem. Track first day of grace period
	String SUBSCRIPTIONS_SFP_ENTITLEMENT_CONSUMPTION_ENABLED = "subscriptions.sfp-entitlement-consumption.enabled";
	String SUBSCRIPTIONS_EXPIRY_NOTIFICATION_RECORDS = "subscriptions.expiry-notification-records";

	// Find my MFD Settings ---------------------------------------------------------------------------------------------
	String FIND_MY_MFD_PUBLISH_URL			   		= "find-my-mfd.publish-url";
	String FIND_MY_MFD_PUBLISH_URL_TYPE		   		= "find-my-mfd.publish-url-type";
	String FIND_MY_MFD_TESTING				  		= "find-my-mfd.testing";

	// Redact Document Information ---------------------------------------------------------------------------------------------
	String REDACT_DOCUMENT_INFORMATION_ENABLED = "redact-document-information.enabled";
	String REDACT_DOCUMENT_INFORMATION_OLDER_THAN_MONTHS = "redact-document-information.older-than-months";
    /**
     * Under "job.privacy." rather than "redact-document-information.", so a prefix match on the
     * redaction group does not include it.
     */
    String JOB_PRIVACY_REDACT_TIMESTAMP_ENABLED = "job.privacy.redact-timestamp.enabled";

	// Microsoft Integration Settings (User Sync, Authentication) ---------------------------------------------------------------------------------------------
	String MICROSOFT_AZURE_REGION = "auth.microsoft.region";

	// Web Login Google Sign-In Settings
	String GOOGLE_LOGIN_ENABLED = "auth.web-login.google-sign-in.enabled";
	String MICROSOFT_SIGN_IN_ENABLED = "auth.web-login.microsoft-sign-in.enabled";

	// User Auth Token Expiration
	String USER_AUTH_TOKEN_EXPIRATION_MINUTES = "user-auth-token.token-expiration-mins";

	/** Default tolerance for HPGL paper sizes (e.g. A1) */
	String HPGL_TOLERANCE_DEFAULT_VALUE = "print.paper-size-tolerance-percent.hpgl";

	@NonPropagate // Don't propagate to other servers
	String PAYMENT_GATEWAY_STATS_ON_DEMAND_PLUGIN                    = "payment-gateway.stats.on-demand.plugin";
	@NonPropagate // Don't propagate to other servers
	String PAYMENT_GATEWAY_STATS_ON_DEMAND_REQUEST_TOP_UP            = "payment-gateway.stats.on-demand.request.top-up";

	// Is the last page of a document printed as duplex, or simplex?
	String COST_MODEL_ENABLE_LAST_AS_DUPLEX = "cost.model.enable-last-as-duplex";
	// Colored pages will incur a different print job charge through charge rates.
	String COST_MODEL_PER_PAGE_COLOR_ENABLED = "cost.model.per-page-color.enabled";

	// Show the security properties migration upgrade message
	String SECURITY_PROPERTIES_MIGRATION_SHOW_MESSAGE_ENABLED = "security-properties-migration.show-message.enabled";

	// Controls whether files in $SERVER_DATA/db-config and $SERVER_DATA/conf are encrypted at rest with the current master key.
	String ENCRYPT_PROPERTIES_FILES_ENABLED = "encrypt.properties-files.enabled";

	// Show the built-in DB JDBC driver update message
	String DB_DRIVER_UPDATE_V25_SHOW_MESSAGE_ENABLED = "db-driver-update.v25.show-message.enabled";

	// Unified auth - Credential provider
	String UNIFIED_AUTH_ENABLED = "auth.unified.enabled";

	// Set the TTL of authentication in seconds when using an OIDC provider.
	String SSO_AUTH_TTL_SECONDS = "auth.sso.ttl.seconds";

	// --- Interface Methods -----------------------------------------------------------------------------------------

    /**
     * Get a Configuration property
     * @param key the property key
     * @return the property. Could be local in application.properties or from the database.
     */
	public String getString(final String key);

	@Nullable
	public String getString(final String key, @Nullable final String defaultValue);

	/**
	 * Gets a string property. Assumes the key exists in the properties file.
	 *
	 * @param key          the key specified as a string.
	 * @param defaultValue a default value in case the key is missing or blank.
	 * @return the value for the property.
	 */
	public String getStringWithDefault(final String key, String defaultValue);

	public List<String> getStringList(String key);

	public String getLongString(String key, String defaultValue);
    public int getInteger(String key);
    public int getInteger(String key, int defaultValue);
    public int getIntegerWithDefault(String key, int defaultValue);
	public double getDoubleWithDefault(String key, double defaultValue);
	public boolean getBooleanWithDefault(String key, boolean defaultValue);

    /**
     * Get an integer configured value within a specified range.
     * @param key The key to lookup.
     * @param min Minimum value for the range.
	 * @param max Maximum value for the range.
	 * @param defaultValue If the key is not found.
     * @return an integer value. -1 if not in the range.
     */
    public int getIntegerInRange(String key, int min, int max, int defaultValue);

	/**
	 * Get a Double from the configuration
	 * @param key The key to get. Cannot be null.
	 * @return The assumed double configured value.
	 */
	public double getDouble(String key);

	public double getDouble(String key, double defaultValue);

    /**
     * Set a Configuration property
     * @param key the property key
     * @param value the property. Could be local in application.properties or from the database.
     */
	public void setString(final String key, @Nullable final String value);

	/**
	 * Accepts a null value, as setString does.
	 */
	public void setInternalString(final String key, @Nullable final String value);

	/**
	 * The value may be null.
	 */
	public void setLongString(final String key, @Nullable final String value);

    public void setInteger(final String key, int value);

    /** Increment an integer. */
    public void incrementInteger(final String key);
	public void incrementInteger(final String key, int incrementValue);

	/**
	 * Values written here may fall outside int range. Read them back with getLong, because
	 * getInteger cannot hold such a value as an int.
	 */
	public void setLong(final String key, final long value);

	/**
	 * getInteger returns an int, so a stored number above 2,147,483,647, for example
	 * 3,000,000,000, can only be read whole through these long getters.
	 */
	public long getLong(String key);
	public long getLong(String key, long defaultValue);

	public void setDouble(String key, double value);

	/** Get a Boolean value, assuming the configuration value exists */
	public boolean getBoolean(String key);

	/**
	 * Get a boolean value.
	 *
	 * @param key The key to get. Property value must evaluate to true (ignoring case) otherwise false will be returned.
	 * @param defaultValue The default value. Will be used if the key is invalid or not set.
	 * @return The currently configured value.
	 */
	public boolean getBoolean(String key, boolean defaultValue);


	public void setBoolean(String key, boolean value);

    public void deleteProperty(String key);

    /**
     * Check if a property's value has been configured.
     * @param key Check if the value specified by the key exists.
     * @return True if the key exists, otherwise false
     */
    public boolean propertyExists(final String key);

    /**
     * Get the date of first install.
     * @return The install date
     */
    Date getInstallDate();

}
