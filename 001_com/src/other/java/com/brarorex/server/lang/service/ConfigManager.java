/*
 * Defines the contract for a key-value configuration store. It declares a large set of string
 * constants that name the settings, and accessors that read those settings as strings, string
 * lists, integers, longs, doubles and booleans; the accessors can also write them back, increment
 * integers, delete them, test whether they exist, and return the install date. Keys are dotted
 * lower-case names. Several families are built by appending a suffix to a shared prefix constant,
 * so the resolved text is the prefix followed by the suffix. Several readers come in pairs, with
 * and without a caller-supplied default. Some keys carry @NonPropagate, @SensitiveProperty or
 * @Deprecated markers.
 */
package com.brarorex.server.lang.service;

import com.brarorex.server.lang.NonPropagate;
import com.brarorex.server.lang.SensitiveProperty;

import java.util.Date;
import java.util.List;

import javax.annotation.Nullable;

/**
 * As interface members, every field here is implicitly public, static and final, so the written
 * modifiers add nothing. Each key is a compile-time constant, including the ones joined from
 * prefix constants with +, so javac copies its text into every class that uses it. After editing a
 * key's text, recompile those classes, or they keep looking up the old text.
 */
public interface ConfigManager {
    /**
     * Unlike its neighbours, this is an int value, 1000, and not the name of a setting, so it
     * cannot be passed as a key to the String-keyed accessors declared at the end of the
     * interface.
     */
    public static final int MAX_LENGTH = 1000;

    // Config keys
    public static final String ACCOUNT_GLOBAL_OVERDRAFT = "account.global-overdraft";
    /**
     * The account.* keys spell their shared prefix out in each literal instead of building it from
     * a prefix constant. Renaming the group therefore means editing every string, and a slip in
     * one literal produces a different, separate key.
     */
    public static final String ACCOUNT_LAST_MODIFIED_TIME = "account.last-modified-time";
    public static final String ACCOUNT_PIN_IS_VISIBLE = "account.pin-is-visible";
    public static final String ACCOUNT_PIN_SEARCH_ALLOW_SUB_PIN_MATCH = "account.pin-search.allow-sub-pin-match";
    public static final String ACCOUNT_SECURITY_APPLIES_TO = "account.security.applies-to";

    public static final String ACCOUNT_SYNC_INTERVAL = "account.sync.interval";
    public static final String ACCOUNT_SYNC_SOURCE_TYPE = "account.sync.source-type";
    public static final String ACCOUNT_SYNC_PATH = "account.sync.path";
    public static final String ACCOUNT_SYNC_IMPORT_SUBDIRECTORIES = "account.sync.import-subdirectories";

    /**
     * The Java name and the key text differ: ADMIN_SHOW_HIGHLIGHT_WINDOW looks up
     * "admin.show-highlight-devices-window". The store only ever sees the key text, never the
     * constant name.
     */
    public static final String ADMIN_SHOW_HIGHLIGHT_WINDOW = "admin.show-highlight-devices-window";
    public static final String APPLICATION_ENABLED_MODULES = "application.modules-enabled";

    /**
     * The archiving.* keys all start with the literal "archiving." text. The creator, viewer and
     * full-size keys nest a further "images." segment under it, e.g.
     * "archiving.images.viewer.max-pages".
     */
    public static final String ARCHIVING_BUILT_IN_ADMIN_DEFAULT_PRINT_LOGS_VIEW = "archiving.built-in-admin-default-print-logs-view";
    public static final String ARCHIVING_ENABLED = "archiving.enabled";
    /**
     * The interactive and non-interactive limits are two independent keys that differ only in the
     * "non-" segment: "archiving.images.creator.interactive.max-concurrent" versus
     * "archiving.images.creator.non-interactive.max-concurrent".
     */
    public static final String ARCHIVING_IMAGES_CREATOR_INTERACTIVE_MAX_CONCURRENT =
        "archiving.images.creator.interactive.max-concurrent";
    public static final String ARCHIVING_IMAGES_CREATOR_NON_INTERACTIVE_MAX_CONCURRENT =
        "archiving.images.creator.non-interactive.max-concurrent";
    /**
     * Three timeout keys share "archiving.images.creator.timeout." and differ only in their last
     * segment: base-secs, per-page-secs and per-mb-secs.
     */
    public static final String ARCHIVING_IMAGES_CREATOR_TIMEOUT_BASE_SECS = "archiving.images.creator.timeout.base-secs";
    public static final String ARCHIVING_IMAGES_CREATOR_TIMEOUT_PER_PAGE_SECS =
        "archiving.images.creator.timeout.per-page-secs";
    public static final String ARCHIVING_IMAGES_CREATOR_TIMEOUT_PER_MB_SECS =
        "archiving.images.creator.timeout.per-mb-secs";
    /**
     * The key text is "archiving.images.creator.pages-to-initially-image", which does not contain
     * the PREIMAGE wording of the constant name. When tracing stored values, search for the key
     * text rather than the name.
     */
    public static final String ARCHIVING_IMAGES_CREATOR_PAGES_TO_PREIMAGE = "archiving.images.creator.pages-to-initially-image";
    public static final String ARCHIVING_IMAGES_VIEWER_MAX_PAGES = "archiving.images.viewer.max-pages";
    public static final String ARCHIVING_IMAGES_FULL_SIZE_HEIGHT_PX = "archiving.images.full-size.height-px";
    public static final String ARCHIVING_IMAGES_FULL_SIZE_WIDTH_PX = "archiving.images.full-size.width-px";
    public static final String ARCHIVING_MIN_FREE_SPACE_MB = "archiving.min-free-space-mb";
    public static final String ARCHIVING_KEEP_FILES_FOR_DAYS = "archiving.keep-files-for-days";
    public static final String ARCHIVING_PATH = "archiving.path";

    /**
     * The auth.source.* keys end in custom-program, config-arg and env-vars. The user-source.*
     * group further down has keys with the same three endings, so the two families are told apart
     * only by their first segment.
     */
    public static final String AUTH_SOURCE_CUSTOM_PROGRAM = "auth.source.custom-program";
    public static final String AUTH_SOURCE_CONF_ARG = "auth.source.config-arg";
    public static final String AUTH_SOURCE_ENV_VARS = "auth.source.env-vars";

    /**
     * Hyphen and dot placement matters here: "auth.admin-groups" and "auth.admin-users" are
     * single-segment keys under auth., while "auth.admin.allowed-addresses" nests under
     * "auth.admin.". A prefix match on "auth.admin." therefore does not include the group and user
     * keys.
     */
    public static final String AUTH_ALLOW_IFRAME_EMBED = "auth.allow-iframe-embed";
    public static final String AUTH_ADMIN_GROUPS = "auth.admin-groups";
    public static final String AUTH_ADMIN_USERS = "auth.admin-users";
    /**
     * Each *_ALLOWED_ADDRESSES key follows the pattern auth.<area>.allowed-addresses, e.g.
     * "auth.devices.allowed-addresses". The areas are admin, devices, providers, webservices,
     * account-api, clients and release-station. AUTH_SITE_ALLOWED_ADDRESSES follows the same
     * pattern but is declared further down, beside the system.site keys.
     */
    public static final String AUTH_ADMIN_ALLOWED_ADDRESSES = "auth.admin.allowed-addresses";
    public static final String AUTH_DEVICES_ALLOWED_ADDRESSES = "auth.devices.allowed-addresses";
    public static final String AUTH_PROVIDERS_ALLOWED_ADDRESSES = "auth.providers.allowed-addresses";
    public static final String AUTH_WEBSERVICES_ALLOWED_ADDRESSES = "auth.webservices.allowed-addresses";
    /**
     * This key does not follow the allowed-addresses pattern: it is the single-segment
     * "auth.trusted-proxy-addresses".
     */
    public static final String AUTH_TRUSTED_PROXY_ADDRESSES = "auth.trusted-proxy-addresses";
    public static final String AUTH_ACCOUNT_API_ENABLED = "auth.account-api.enabled";
    public static final String AUTH_ACCOUNT_API_ALLOWED_ADDRESSES = "auth.account-api.allowed-addresses";
    public static final String AUTH_WEBSERVICES_AUTH_TOKEN = "auth.webservices.auth-token";
    public static final String AUTH_CLIENTS_ALLOWED_ADDRESSES = "auth.clients.allowed-addresses";
    public static final String AUTH_RELEASE_STATION_ALLOWED_ADDRESSES = "auth.release-station.allowed-addresses";
    /**
     * Four keys sit under "auth.web-login.card-id.". The cashier regex declared among them lives
     * under "auth.web-cashier-interface.card-id." instead, so it is a separate setting from
     * AUTH_WEB_LOGIN_CARD_ID_CARD_REGEX.
     */
    public static final String AUTH_WEB_LOGIN_CARD_ID_ENABLE = "auth.web-login.card-id.enable";
    public static final String AUTH_WEB_LOGIN_CARD_ID_PIN_REQUIRED = "auth.web-login.card-id.pin-required";
    public static final String AUTH_WEB_LOGIN_CARD_ID_CARD_REGEX = "auth.web-login.card-id.card-regex";
    public static final String AUTH_WEB_CASHIER_INTERFACE_CARD_ID_CARD_REGEX = "auth.web-cashier-interface.card-id.card-regex";
    public static final String AUTH_WEB_LOGIN_CARD_ID_END_USER_LOGIN_ONLY = "auth.web-login.card-id.end-user-login-only";
    /**
     * This prefix ends with a dot so that a suffix can be appended directly. For example, prefix +
     * "user" gives "auth.web-login.start-page-override.user", the same text as
     * AUTH_WEB_LOGIN_START_PAGE_OVERRIDE_USER.
     */
    public static final String AUTH_WEB_LOGIN_START_PAGE_OVERRIDE_PREFIX = "auth.web-login.start-page-override.";
    /**
     * Written as a literal rather than as AUTH_WEB_LOGIN_START_PAGE_OVERRIDE_PREFIX + "user". If
     * the prefix text changes, this key has to be changed by hand to stay equal to the prefix plus
     * "user".
     */
    public static final String AUTH_WEB_LOGIN_START_PAGE_OVERRIDE_USER = "auth.web-login.start-page-override.user";
    /**
     * The key "auth.web-login.sso-enable" is a leading substring of
     * AUTH_WEB_LOGIN_SSO_ENABLE_MOBILE_USER's key, "auth.web-login.sso-enable.mobile-user", so a
     * startsWith match on this key also matches the mobile-user key.
     */
    public static final String AUTH_WEB_LOGIN_SSO_ENABLE = "auth.web-login.sso-enable";
    public static final String AUTH_WEB_LOGIN_SSO_METHOD = "auth.web-login.sso-method";
    /**
     * The three sso-mode keys end in admin, user and other. Each is an independent key under
     * "auth.web-login.sso-mode.".
     */
    public static final String AUTH_WEB_LOGIN_SSO_MODE_ADMIN = "auth.web-login.sso-mode.admin";
    public static final String AUTH_WEB_LOGIN_SSO_MODE_USER = "auth.web-login.sso-mode.user";
    public static final String AUTH_WEB_LOGIN_SSO_MODE_OTHER = "auth.web-login.sso-mode.other";
    public static final String AUTH_WEB_LOGIN_SSO_ENABLE_MOBILE_USER = "auth.web-login.sso-enable.mobile-user";
    public static final String AUTH_WEB_LOGIN_SSO_WELCOME_SHOW_SWITCH_USER =
            "auth.web-login.sso-welcome-show-switch-user";
    public static final String AUTH_WEB_LOGIN_SSO_LOGOUT_URL = "auth.web-login.sso-logout-url";
    public static final String AUTH_WEB_LOGIN_SSO_HEADER = "auth.web-login.sso-header";
    public static final String AUTH_WEB_LOGIN_SSO_IP_WHITELIST = "auth.web-login.sso-ip-whitelist";
    public static final String AUTH_WEB_LOGIN_SSO_ALLOW_GUEST = "auth.web-login.sso-allow-guest";
    public static final String AUTH_WEB_LOGIN_AUTOCOMPLETE = "auth.web-login.autocomplete";

    public static final String BACKUP_DAYS_TO_KEEP = "backup.days-to-keep";
    public static final String BACKUP_ENABLE_AUTOMATIC_BACKUPS = "backup.enable-automatic-backups";

    public static final String CENTRAL_REPORTS_DATA_TIMEOUT_SECS = "central-reports.data-timeout-secs";
    public static final String CENTRAL_REPORTS_TESTING = "central-reports.testing";

    /**
     * Every CLIENT_* key from here down to the client.config block is CLIENT_PREFIX plus a suffix,
     * so changing this one literal moves the whole group. CLIENT_CONF_PREFIX below and
     * SHOW_CLIENT_UNREACHABLE_WARNING further down also begin with "client.", but they are written
     * as their own literals and would not move with it.
     */
    public static final String CLIENT_PREFIX = "client.";
    /**
     * Worked example: "client." + "allow-match-on-user-only" resolves to
     * "client.allow-match-on-user-only".
     */
    public static final String CLIENT_ALLOW_MATCH_ON_USER_ONLY = CLIENT_PREFIX + "allow-match-on-user-only";
    public static final String CLIENT_ALLOW_MATCH_ON_MACHINE_OR_IP_ONLY = CLIENT_PREFIX + "allow-match-on-machine-or-ip-only";
    public static final String CLIENT_ALLOW_MATCH_ON_TRUNCATED_NETBIOS_MACHINE =
        CLIENT_PREFIX + "allow-match-on-truncated-netbios-machine";
    /**
     * The resolved key "client.allow-match-on-machine" is a leading substring of
     * CLIENT_ALLOW_MATCH_ON_MACHINE_OR_IP_ONLY's "client.allow-match-on-machine-or-ip-only", so
     * prefix-based matching cannot separate the two.
     */
    public static final String CLIENT_ALLOW_MATCH_ON_MACHINE = CLIENT_PREFIX + "allow-match-on-machine";
    public static final String CLIENT_SESSION_EXPIRY_MINS = CLIENT_PREFIX + "session-expiry-mins";
    public static final String CLIENT_USE_IP_REPORTED_BY_CLIENT = CLIENT_PREFIX + "use-ip-reported-by-client";
    public static final String CLIENT_PRINT_JOB_TIMEOUT_MINS = CLIENT_PREFIX + "print-job-timeout-mins";
    /**
     * The suffix repeats the word client, so this resolves to "client.client-session-batch-size".
     * The doubled segment is part of the key and must be kept when reading or writing it.
     */
    public static final String CLIENT_SESSION_BATCH_SIZE = CLIENT_PREFIX + "client-session-batch-size";
    /**
     * Resolves to "client.client-session-batch-wait-period-in-millis", again with client appearing
     * twice.
     */
    public static final String CLIENT_SESSION_BATCH_WAIT_PERIOD_IN_MILLIS = CLIENT_PREFIX + "client-session-batch-wait-period-in-millis";
    /**
     * The four spooled-job.requires-action.notify keys (enabled, delay-seconds, title, message)
     * add a multi-level suffix to CLIENT_PREFIX, e.g.
     * "client.spooled-job.requires-action.notify.delay-seconds".
     */
    public static final String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_ENABLED = 
        CLIENT_PREFIX + "spooled-job.requires-action.notify.enabled";
    public static final String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_DELAY_SECONDS = 
        CLIENT_PREFIX + "spooled-job.requires-action.notify.delay-seconds";
    public static final String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_TITLE = 
        CLIENT_PREFIX + "spooled-job.requires-action.notify.title";
    public static final String CLIENT_SPOOLED_JOB_REQUIRES_ACTION_NOTIFY_MESSAGE = 
        CLIENT_PREFIX + "spooled-job.requires-action.notify.message";

    // Client config
    public static final String CLIENT_CONF_PREFIX = "client.config.";
    /**
     * Keys in this block are CLIENT_CONF_PREFIX plus a suffix; this one resolves to
     * "client.config.auth.ttl-default-minutes". Because CLIENT_CONF_PREFIX itself starts with
     * "client.", each of these also begins with CLIENT_PREFIX's text.
     */
    public static final String CLIENT_CONF_AUTH_TTL_DEFAULT_MIN = CLIENT_CONF_PREFIX + "auth.ttl-default-minutes";
    public static final String CLIENT_CONF_AUTH_TTL_VALUES = CLIENT_CONF_PREFIX + "auth.ttl-values";
    public static final String CLIENT_CONF_AUTH_BY_ID_NUMBER = CLIENT_CONF_PREFIX + "auth.by-id-number";
    /**
     * The constant name omits AUTH, but the key includes it: "client.config.auth.require-pin".
     */
    public static final String CLIENT_CONF_REQUIRE_PIN = CLIENT_CONF_PREFIX + "auth.require-pin";
    public static final String CLIENT_CONF_AUTH_ID_REGEX = CLIENT_CONF_PREFIX + "auth.id-regex";
    public static final String CLIENT_CONF_AUTH_POPUP_ON_STARTUP_IF_UNAUTHENTICATED = CLIENT_CONF_PREFIX + "auth.popup-on-startup-if-unauthenticated";
    public static final String CLIENT_CONF_LINK_TEXT = CLIENT_CONF_PREFIX + "link-text";
    public static final String CLIENT_CONF_LINK_URL = CLIENT_CONF_PREFIX + "link-url";
    public static final String CLIENT_CONF_SHOW_LINK = CLIENT_CONF_PREFIX + "show-link";
    public static final String CLIENT_CONF_SHOW_DETAILS_LINK = CLIENT_CONF_PREFIX + "show-details-link";
    public static final String CLIENT_CONF_SHOW_DOCUMENT_COST = CLIENT_CONF_PREFIX + "show-document-cost";
    /**
     * The name says SSL_IN_BROWSER, but the key is just "client.config.use-ssl".
     */
    public static final String CLIENT_CONF_USE_SSL_IN_BROWSER = CLIENT_CONF_PREFIX + "use-ssl";
    public static final String CLIENT_CONF_BALANCE_REFRESH_MINS = CLIENT_CONF_PREFIX + "balance-refresh-mins";
    public static final String CLIENT_CONF_BALANCE_REFRESH_RESET_ON_NOTIFY = CLIENT_CONF_PREFIX + "balance-refresh-reset-on-notify";
    @NonPropagate
    public static final String CLIENT_CONF_RECENT_ACCOUNTS_TO_REMEMBER = CLIENT_CONF_PREFIX + "recent-accounts-to-remember";
    /**
     * CLIENT_CONF_START_MINIMIZED resolves to "client.config.minimize-balance-window-on-startup";
     * the name and the key suffix use different wording.
     */
    public static final String CLIENT_CONF_START_MINIMIZED = CLIENT_CONF_PREFIX + "minimize-balance-window-on-startup";
    public static final String CLIENT_CONF_SHOW_BALANCE = CLIENT_CONF_PREFIX + "show-balance";
    public static final String CLIENT_CONF_DEFAULT_ADVANCED_TAB = CLIENT_CONF_PREFIX + "default-advanced-tab";

    @NonPropagate
    public static final String CONFIG_HASH = "config.hash";

    /**
     * The four dashboard.gadget.* keys are grouped by gadget under "dashboard.gadget.": one for
     * whats-next, one for custom, and two for printer-status.
     */
    public static final String DASHBOARD_GADGET_WHATS_NEXT_SHOW  = "dashboard.gadget.whats-next.show";
    public static final String DASHBOARD_GADGET_CUSTOM_TITLE  = "dashboard.gadget.custom.title";
    public static final String DASHBOARD_GADGET_PRINTER_STATUS_MAX_PRINTERS  = "dashboard.gadget.printer-status.max-printers";
    public static final String DASHBOARD_GADGET_PRINTER_STATUS_REFRESH_SECONDS  = "dashboard.gadget.printer-status.refresh-seconds";

    @NonPropagate
    public static final String DB_STATS_UPDATE_TIME = "db-stats.last-updated";
    @NonPropagate
    public static final String DB_STATS_PRINT_LOG_COUNT = "db-stats.print-log-count";
    /**
     * "db-stats.print-log-count.last-week" extends DB_STATS_PRINT_LOG_COUNT's key by one segment,
     * so a startsWith test on the shorter key matches both.
     */
    @NonPropagate
    public static final String DB_STATS_PRINT_LOG_COUNT_LAST_WEEK = "db-stats.print-log-count.last-week";
    @NonPropagate
    public static final String DB_STATS_ACCOUNT_TRANS_COUNT = "db-stats.account-trans-count";

    /**
     * The three delete.*.days keys differ in their middle segment. The account one uses the
     * shortened text "acct-txn-log" in its key, not the ACCOUNT_TXN wording of its name.
     */
    public static final String DELETE_ACCOUNT_TXN_LOG_DAYS = "delete.acct-txn-log.days";
    public static final String DELETE_APP_LOG_DAYS = "delete.app-log.days";
    public static final String DELETE_PRINT_LOG_DAYS = "delete.print-log.days";

    /**
     * The NODEFAULT_ lead is part of the Java name only; the key itself is plain "demo.enabled".
     */
    public static final String NODEFAULT_DEMO_ENABLED = "demo.enabled";

    public static final String DOWNLOADS_MAX_CONCURRENT = "downloads.max-concurrent";

    public static final String DISPLAY_COST_SETTING_DECIMALS = "display.cost-setting-decimals";
    public static final String DISPLAY_DEFAULT_LOG_DAYS_TO_DISPLAY = "display.default-log-days-to-display";
    public static final String DISPLAY_CREDIT_DECIMALS = "display.credit-decimals";
    public static final String DISPLAY_JOB_SHOW_JOB_ID = "display.job.show-job-id";
    public static final String DISPLAY_LOGIN_INSTRUCTIONS = "display.login-instructions";
    public static final String DISPLAY_RECORDS_PER_PAGE = "display.records-per-page";
    public static final String DISPLAY_RECENT_PRINTER_GROUPS = "display.recent-printer-groups";
    public static final String DISPLAY_SHOW_CURRENCY_SIGN = "display.show-currency-sign";
    /**
     * The name lacks the DISPLAY_ lead of its neighbours, yet the key is
     * "display.custom-currency-sign". DISPLAY_CUSTOM_CURRENCY_SIGN_START extends that text with
     * "-start", so a prefix match on this key also takes in the start key.
     */
    public static final String CUSTOM_CURRENCY_SIGN = "display.custom-currency-sign";
    public static final String DISPLAY_CUSTOM_CURRENCY_SIGN_START = "display.custom-currency-sign-start";
    /**
     * The two device-list keys are "display.device-list.show-site-servers" and
     * "display.device-list.show-site-server-status", with server plural in the first and singular
     * in the second. Neither is a prefix of the other.
     */
    public static final String DISPLAY_DEVICE_LIST_SHOW_SITE_SERVER = "display.device-list.show-site-servers";
    public static final String DISPLAY_DEVICE_LIST_SHOW_SITE_SERVER_STATUS =
        "display.device-list.show-site-server-status";

    /**
     * The name ends in CONFIG_KEY, but the constant is a key like any other,
     * "enable.test.tips.url", and is read through the same accessors.
     */
    public static final String ENABLE_TEST_TIPS_URL_CONFIG_KEY = "enable.test.tips.url";

    @NonPropagate
    public static final String GCP_ENABLED = "gcp.enabled";
    @NonPropagate
    public static final String GCP_HTTP_TIMEOUT_SECONDS = "gcp.http-timeout-seconds";
    @NonPropagate
    public static final String GCP_DEBUG = "gcp.debug";
    @NonPropagate
    public static final String GCP_JOB_COUNT = "gcp.job-count";
    @NonPropagate
    public static final String GCP_JOB_SEEN = "gcp.job-seen";
    @NonPropagate
    public static final String GCP_PRINTERS_NAME_TEMPLATE = "gcp.printers.name-template";
    @NonPropagate
    public static final String GCP_PROXY_ID = "gcp.proxy-id";
    @NonPropagate
    public static final String GCP_REFRESH_TOKEN = "gcp.refresh-token";
    @NonPropagate
    public static final String GCP_ROBOT_JID = "gcp.robot-jid";
    @NonPropagate
    public static final String GCP_ROBOT_REFRESH_TOKEN = "gcp.robot-refresh-token";
    @NonPropagate
    public static final String GCP_SETUP_COMPLETE = "gcp.setup-complete";

    @NonPropagate
    public static final String PRINTER_SNMP_ENABLED = "printer.snmp.enabled";
    public static final String PRINTER_SNMP_COMMUNITY = "printer.snmp.community";
    public static final String PRINTER_SNMP_TIMEOUT_MILLIS = "printer.snmp.timeout-millis";
    public static final String PRINTER_SNMP_RETRIES = "printer.snmp.retries";

    public static final String PRINTER_CUSTOM_FIELDS_ENABLE = "printer.custom-fields.enable";
    /**
     * The six custom field name keys differ only in their last segment, 1 to 6, e.g.
     * "printer.custom-field-name.3". No constant exists for any other number.
     */
    public static final String PRINTER_CUSTOM_FIELD_NAME1 = "printer.custom-field-name.1";
    public static final String PRINTER_CUSTOM_FIELD_NAME2 = "printer.custom-field-name.2";
    public static final String PRINTER_CUSTOM_FIELD_NAME3 = "printer.custom-field-name.3";
    public static final String PRINTER_CUSTOM_FIELD_NAME4 = "printer.custom-field-name.4";
    public static final String PRINTER_CUSTOM_FIELD_NAME5 = "printer.custom-field-name.5";
    public static final String PRINTER_CUSTOM_FIELD_NAME6 = "printer.custom-field-name.6";

    /**
     * The grayscale detection key lives under "printer.", while PRINTERS_FORCE_GRAYSCALE uses the
     * plural "printers." segment, so the two keys share no prefix.
     */
    public static final String PRINTER_DETECT_GRAYSCALE_PRINTERS = "printer.detect.grayscale.printers";
    /**
     * The key text, "printers.convert-to-grayscale-filter.force-grayscale", sits under
     * "printers.", the same first segment as PRINTERS_PATH further down.
     */
    public static final String PRINTERS_FORCE_GRAYSCALE = "printers.convert-to-grayscale-filter.force-grayscale";

    public static final String ENVIRONMENT_SHEETS_PER_TREE = "environment.sheets-per-tree";
    public static final String ENVIRONMENT_CO2_GRAMS_PER_SHEET = "environment.co2-grams-per-sheet";
    public static final String ENVIRONMENT_WH_PER_SHEET = "environment.watt-hours-per-sheet";

    /** External Payment Provider specific */
    public static final String EXT_ACCT_PROV_CLASS_NAME = "ext.acct-prov.class-name";
    /**
     * Ends with a dot so that property names can be appended: prefix + "x" gives
     * "ext.acct-prov.props.x". Looking up this text on its own would address the key with the
     * trailing dot, not any appended property.
     */
    public static final String EXT_ACCT_PROV_PROPERTIES_PREFIX = "ext.acct-prov.props.";
    public static final String EXT_ACCT_PROV_USER_ACCOUNT_TYPE = "ext.acct-prov.user-account-type";

    /**
     * The ext-device.* keys start with the hyphenated segment "ext-device.", not the "ext."
     * segment used by the account provider keys just above.
     */
    public static final String EXT_DEVICE_ALLOW_SELECT_ACCOUNT_FROM_LIST = "ext-device.allow-select-account-from-list";
    public static final String DEPRECATED_EXT_DEVICE_AUTH_ALLOW_ID_WITH_KEYPAD = "ext-device.auth.allow-id-with-keypad";
    public static final String DEPRECATED_EXT_DEVICE_AUTO_LOGIN_USERNAME = "ext-device.auto-login.username";
    /**
     * The regex key "ext-device.card-no-regex" is a leading substring of both applies-to keys
     * declared just after it, so a prefix match on it takes in all three.
     */
    public static final String EXT_DEVICE_CARD_NO_REGEX = "ext-device.card-no-regex";
    public static final String EXT_DEVICE_CARD_NO_CONVERTER = "ext-device.card-no-converter";
    public static final String EXT_DEVICE_CARD_NO_REGEX_APPLIES_TO_ASSOCIATION =
        "ext-device.card-no-regex.applies-to-association";
    public static final String EXT_DEVICE_CARD_NO_REGEX_APPLIES_TO_REGISTRATION =
        "ext-device.card-no-regex.applies-to-registration";

    /**
     * Four change-print-job-settings keys, one per setting (account, copies, duplex, grayscale),
     * each ending in ".enabled". The offline counterpart,
     * SYSTEM_SITE_OFFLINE_CHANGE_PRINT_JOB_SETTINGS_ENABLED, is a single key under "system.site.".
     */
    public static final String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_ACCOUNT_ENABLED =
        "ext-device.change-print-job-settings.account.enabled";
    public static final String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_COPIES_ENABLED =
        "ext-device.change-print-job-settings.copies.enabled";
    public static final String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_DUPLEX_ENABLED =
        "ext-device.change-print-job-settings.duplex.enabled";
    public static final String EXT_DEVICE_CHANGE_PRINT_JOB_SETTINGS_GRAYSCALE_ENABLED =
        "ext-device.change-print-job-settings.grayscale.enabled";
    public static final String EXT_DEVICE_RPC_STRICT_USER_CHECKS = "ext-device.rpc.strict-user-checks";
    /**
     * The constant says UNDER_HIGH_LOAD, but the key ends in "throttle-begin-session-under-load".
     */
    public static final String EXT_DEVICE_RPC_THROTTLE_BEGIN_SESSION_UNDER_HIGH_LOAD =
        "ext-device.rpc.throttle-begin-session-under-load";
    public static final String DEPRECATED_EXT_DEVICE_CARD_PIN_ENABLED = "ext-device.card-pin.enabled";

    public static final String EXT_DEVICE_ALLOW_NEW_PIN_FOR_ID_NUM = "ext-device.allow-new-pin-for-id-num";
    /**
     * The three card-self-association keys nest under "ext-device.card-self-association."; the
     * allow-password-or-pin key adds a further "auth." segment.
     */
    public static final String EXT_DEVICE_CARD_SELF_ASSOC_DEFAULT_ON = "ext-device.card-self-association.default-on";
    public static final String EXT_DEVICE_CARD_SELF_ASSOC_ALLOW_PASSWORD_OR_PIN =
            "ext-device.card-self-association.auth.allow-password-or-pin";
    public static final String EXT_DEVICE_CARD_SELF_ASSOC_USE_SECONDARY_CARD_NUMBER =
            "ext-device.card-self-association.use-secondary-card-number";
    public static final String EXT_DEVICE_INTEGRATION_ENABLED = "ext-device.integration-enabled";

    /**
     * EXT_DEVICE_ESCROW_ENABLED's key is a leading substring of the shared-accounts key that
     * follows it, "ext-device.escrow-enabled.shared-accounts".
     */
    public static final String EXT_DEVICE_ESCROW_ENABLED = "ext-device.escrow-enabled";
    public static final String EXT_DEVICE_ESCROW_ENABLED_SHARED_ACCOUNTS = "ext-device.escrow-enabled.shared-accounts";
    public static final String EXT_DEVICE_MAX_ESCROW = "ext-device.max-escrow";
    public static final String EXT_DEVICE_ESCROW_TIMEOUT_MINS = "ext-device.escrow-timeout-mins";
    public static final String EXT_DEVICE_MAX_ACCOUNTS_RETURNED = "ext-device.max-accounts-returned";

    public static final String EXT_DEVICE_KM_MODELS_W_OPTIONAL_USERNAME_FIELD =
            "ext-device.konica-minolta.models-w-optional-username-field";
    /**
     * As with NODEFAULT_DEMO_ENABLED, the NODEFAULT_ lead here and on the next two constants is
     * part of the Java name only; all three keys start at "ext-device.".
     */
    public static final String NODEFAULT_EXT_DEVICE_XEROX_JBA_ALLOW_NET_CARD_READER =
            "ext-device.xerox-jba.allow-net-card-reader";
    public static final String NODEFAULT_EXT_DEVICE_XEROX_CUSTOM_HTTP_HEADER = "ext-device.xerox.custom-http-header";
    public static final String NODEFAULT_EXT_DEVICE_VCC_LOCAL_IP = "ext-device.vcc.local-ip-address";
    public static final String EXT_DEVICE_TOSHIBA_LDAPS_PORT = "ext-device.toshiba.ldaps-port";

    /**
     * The seven snmpv3 template keys share "ext-device.snmpv3.template.". The privacy pair uses
     * PRIV in the constant names but "privacy-" in the key text, e.g.
     * "ext-device.snmpv3.template.privacy-protocol".
     */
    public static final String EXT_DEVICE_SNMPV3_TEMPLATE_ENABLE = "ext-device.snmpv3.template.enable";
    public static final String EXT_DEVICE_SNMPV3_TEMPLATE_CONTEXT = "ext-device.snmpv3.template.context";
    public static final String EXT_DEVICE_SNMPV3_TEMPLATE_USERNAME = "ext-device.snmpv3.template.username";
    public static final String EXT_DEVICE_SNMPV3_TEMPLATE_AUTH_PASSWORD = "ext-device.snmpv3.template.auth-password";
    public static final String EXT_DEVICE_SNMPV3_TEMPLATE_AUTH_PROTOCOL = "ext-device.snmpv3.template.auth-protocol";
    public static final String EXT_DEVICE_SNMPV3_TEMPLATE_PRIV_PASSWORD = "ext-device.snmpv3.template.privacy-password";
    public static final String EXT_DEVICE_SNMPV3_TEMPLATE_PRIV_PROTOCOL = "ext-device.snmpv3.template.privacy-protocol";

    @NonPropagate
    public static final String EXT_DEVICE_TOSHIBA_ERASER_TOTAL_ERASED_SHEETS = "ext-device.toshiba.eraser.total-erased-sheets";
    @NonPropagate
    public static final String EXT_DEVICE_TOSHIBA_ERASER_TOTAL_REJECTED_SHEETS = "ext-device.toshiba.eraser.total-rejected-sheets";
    @NonPropagate
    public static final String EXT_DEVICE_TOSHIBA_ERASER_TOTAL_REUSED_SHEETS = "ext-device.toshiba.eraser.total-reused-sheets";

    public static final String EXT_DEVICE_SHARP_OSA_N2_VERIFY_DEVICE_COMPATIBILITY = "ext-device.sharp-osa-n2.verify-device-compatibility";

    /**
     * This key, "ext-device.unknown-offline-username", is separate from
     * SYSTEM_SITE_UNKNOWN_OFFLINE_USERNAME ("system.site.unknown-offline-username"). The two keys
     * differ only in their first segments and name different settings.
     */
    public static final String EXT_DEVICE_UNKNOWN_OFFLINE_USERNAME = "ext-device.unknown-offline-username";
    public static final String EXT_DEVICE_HOME_SCREEN_FORCE_SHOW = "ext-device.home-screen.force-show";
    public static final String EXT_DEVICE_ID_NUMBER_LABEL = "ext-device.id-number.label";
    public static final String EXT_DEVICE_ID_NUMBER_IN_PROMPT = "ext-device.id-number.in-prompt";
    public static final String EXT_DEVICE_ID_NUMBER_MASK = "ext-device.id-number.mask";
    /**
     * The key order differs from the name: EXT_DEVICE_SHOW_BALANCE_HOME_SCREEN is
     * "ext-device.home-screen.show-balance", which shares the "home-screen." segment with
     * EXT_DEVICE_HOME_SCREEN_FORCE_SHOW.
     */
    public static final String EXT_DEVICE_SHOW_BALANCE_HOME_SCREEN = "ext-device.home-screen.show-balance";
    public static final String EXT_DEVICE_SHOW_PRINT_JOB_ACCOUNT = "ext-device.show-print-job-account";
    /**
     * "ext-device.show-print-job-account" is a leading substring of the balance key that follows,
     * "ext-device.show-print-job-account-balance".
     */
    public static final String EXT_DEVICE_SHOW_PRINT_JOB_ACCOUNT_BALANCE =
            "ext-device.show-print-job-account-balance";
    public static final String EXT_DEVICE_RELEASE_ANY_AS_ANONYMOUS = "ext-device.release-any-as-anonymous";

    /**
     * Both hardware-check keys sit under "hardware-check.adjustments.", a segment that does not
     * appear in the constant names.
     */
    public static final String HARDWARE_CHECK_REMOVE_EXTRA_DUPLEX_PAGE =
            "hardware-check.adjustments.remove-extra-duplex-page";
    public static final String HARDWARE_CHECK_LARGE_PAGE_HALVING =
            "hardware-check.adjustments.large-page-halving";

    public static final String HOOK_CREATE_NEW_USER_POST = "hook.create-new-user.post";

    /**
     * The internal-users.* keys use the plural segment "internal-users." throughout, including the
     * key of INTERNAL_USER_VERIFY_EMAIL_BODY, whose name is singular.
     */
    public static final String INTERNAL_USERS_AUTO_GEN_CARD_ID_NUM_LENGTH = "internal-users.auto-gen-card-id-num-length";
    public static final String INTERNAL_USERS_ENABLE = "internal-users.enable";
    public static final String INTERNAL_USERS_PREFIX_FOR_USERNAMES = "internal-users.prefix-for-usernames";
    public static final String INTERNAL_USERS_USERNAMES_COUNTER = "internal-users.username-counter";
    /**
     * Every self-registration key nests under "internal-users.self-registration.". The two
     * minimum-length keys differ only in their last segment, min-password-length and
     * min-user-id-length.
     */
    public static final String INTERNAL_USERS_SELF_REGISTRATION_ADVERTISE_LINKS =
            "internal-users.self-registration.advertise-links";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_AUTO_ASSIGN_ID =
            "internal-users.self-registration.auto-assign-id";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_AUTO_ASSIGN_PIN =
            "internal-users.self-registration.auto-assign-pin";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_EMAIL_REQUIRED =
            "internal-users.self-registration.email-required";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_ENABLE = "internal-users.self-registration.enable";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_INSTRUCTIONS =
            "internal-users.self-registration.instructions";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_LINK_TEXT =
            "internal-users.self-registration.link-text";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_MIN_PASSWORD_LENGTH =
            "internal-users.self-registration.min-password-length";
    public static final String INTERNAL_USERS_SELF_REGISTRATION_MIN_USER_ID_LENGTH =
        "internal-users.self-registration.min-user-id-length";
    public static final String INTERNAL_USERS_USER_CAN_CHANGE_PASSWORD = "internal-users.user-can-change-password";
    /**
     * INTERNAL_USERS_CONFIRMATION_MSG_TEMPLATE's key is
     * "internal-users.confirmation-email.template", under the same "confirmation-email." segment
     * as the enable key.
     */
    public static final String INTERNAL_USERS_CONFIRMATION_EMAIL_ENABLE = "internal-users.confirmation-email.enable";
    public static final String INTERNAL_USERS_CONFIRMATION_MSG_TEMPLATE = "internal-users.confirmation-email.template";
    /**
     * The name ends in BODY, but the key is "internal-users.verify-email.template". It is distinct
     * from EMAIL_VERIFICATION_VERIFY_EMAIL_BODY, whose key is
     * "email-verification.verify-email.body".
     */
    public static final String INTERNAL_USER_VERIFY_EMAIL_BODY = "internal-users.verify-email.template";


    public static final String LANGUAGE_AVAILABLE = "language.available";
    public static final String LANGUAGE_ADDITIONAL = "language.additional";

    /**
     * This block holds the first directory connection's keys under "ldap.". The LDAP_2_* block
     * below repeats each of them with a "2." segment inserted right after "ldap.".
     */
    public static final String LDAP_HOST = "ldap.host";
    public static final String LDAP_PORT = "ldap.port";
    public static final String LDAP_USE_SSL = "ldap.use-ssl";
    public static final String LDAP_DEREFERENCE_ALIASES = "ldap.dereference-aliases";
    public static final String LDAP_FOLLOW_REFERRALS = "ldap.follow-referrals";
    public static final String LDAP_AUTHENTICATE_DUPLICATE_USERS = "ldap.authenticate-duplicate-users";
    public static final String LDAP_BASE_DN = "ldap.base-dn";
    public static final String LDAP_ADMIN_DN = "ldap.admin-dn";
    @SensitiveProperty
    public static final String LDAP_ADMIN_PASSWORD = "ldap.admin-password";
    /**
     * The name says SKIP_SSL_CERT_CHECK, but the key is "ldap.skip-cert-check", with no ssl
     * segment.
     */
    public static final String LDAP_SKIP_SSL_CERT_CHECK = "ldap.skip-cert-check";
    public static final String LDAP_SCHEMA_TYPE = "ldap.schema.type";
    public static final String LDAP_SCHEMA_USER_NAME_FIELD = "ldap.schema.user-name-field";
    public static final String LDAP_SCHEMA_USER_FULL_NAME_FIELD = "ldap.schema.user-full-name-field";
    public static final String LDAP_SCHEMA_USER_EMAIL_FIELD = "ldap.schema.user-email-field";
    public static final String LDAP_SCHEMA_OTHER_EMAILS_FIELD = "ldap.schema.other-emails-field";
    public static final String LDAP_SCHEMA_USER_CARD_ID_FIELD = "ldap.schema.user-card-id-field";
    public static final String LDAP_SCHEMA_USER_SECOND_CARD_ID_FIELD = "ldap.schema.user-second-card-id-field";
    public static final String LDAP_SCHEMA_SECONDARY_USERNAME_FIELD = "ldap.schema.secondary-username-field";
    public static final String LDAP_SCHEMA_USER_OFFICE_FIELD = "ldap.schema.user-office-field";
    public static final String LDAP_SCHEMA_USER_DEPARTMENT_FIELD = "ldap.schema.user-department-field";
    public static final String LDAP_SCHEMA_USER_NAME_SEARCH = "ldap.schema.user-name-search";
    public static final String LDAP_SCHEMA_GROUP_NAME_FIELD = "ldap.schema.group-name-field";
    public static final String LDAP_SCHEMA_GROUP_MEMBER_FIELD = "ldap.schema.group-member-field";
    public static final String LDAP_SCHEMA_GROUP_SEARCH = "ldap.schema.group-search";
    public static final String LDAP_SCHEMA_POSIX_GROUPS = "ldap.schema.posix-groups";
    public static final String LDAP_SCHEMA_HOME_DIRECTORY_FIELD = "ldap.schema.home-directory-field";
    public static final String LDAP_SCHEMA_USER_PIN_FIELD = "ldap.schema.user-pin-field";
    public static final String LDAP_MAX_BATCH_SIZE = "ldap.max-batch-size";


    /**
     * Worked mapping: LDAP_BASE_DN is "ldap.base-dn", and its twin here, LDAP_2_BASE_DN, is
     * "ldap.2.base-dn". Every key in this block follows that rule against its first-block
     * counterpart.
     */
    public static final String LDAP_2_HOST = "ldap.2.host";
    public static final String LDAP_2_PORT = "ldap.2.port";
    public static final String LDAP_2_USE_SSL = "ldap.2.use-ssl";
    public static final String LDAP_2_DEREFERENCE_ALIASES = "ldap.2.dereference-aliases";
    public static final String LDAP_2_FOLLOW_REFERRALS = "ldap.2.follow-referrals";
    public static final String LDAP_2_AUTHENTICATE_DUPLICATE_USERS = "ldap.2.authenticate-duplicate-users";
    public static final String LDAP_2_BASE_DN = "ldap.2.base-dn";
    public static final String LDAP_2_ADMIN_DN = "ldap.2.admin-dn";
    @SensitiveProperty
    public static final String LDAP_2_ADMIN_PASSWORD = "ldap.2.admin-password";
    public static final String LDAP_2_SKIP_SSL_CERT_CHECK = "ldap.2.skip-cert-check";
    public static final String LDAP_2_SCHEMA_TYPE = "ldap.2.schema.type";
    public static final String LDAP_2_SCHEMA_USER_NAME_FIELD = "ldap.2.schema.user-name-field";
    public static final String LDAP_2_SCHEMA_USER_FULL_NAME_FIELD = "ldap.2.schema.user-full-name-field";
    public static final String LDAP_2_SCHEMA_USER_EMAIL_FIELD = "ldap.2.schema.user-email-field";
    public static final String LDAP_2_SCHEMA_OTHER_EMAILS_FIELD = "ldap.2.schema.other-emails-field";
    public static final String LDAP_2_SCHEMA_USER_CARD_ID_FIELD = "ldap.2.schema.user-card-id-field";
    public static final String LDAP_2_SCHEMA_USER_SECOND_CARD_ID_FIELD = "ldap.2.schema.user-second-card-id-field";
    public static final String LDAP_2_SCHEMA_SECONDARY_USERNAME_FIELD = "ldap.2.schema.secondary-username-field";
    public static final String LDAP_2_SCHEMA_USER_OFFICE_FIELD = "ldap.2.schema.user-office-field";
    public static final String LDAP_2_SCHEMA_USER_DEPARTMENT_FIELD = "ldap.2.schema.user-department-field";
    public static final String LDAP_2_SCHEMA_USER_NAME_SEARCH = "ldap.2.schema.user-name-search";
    public static final String LDAP_2_SCHEMA_GROUP_NAME_FIELD = "ldap.2.schema.group-name-field";
    public static final String LDAP_2_SCHEMA_GROUP_MEMBER_FIELD = "ldap.2.schema.group-member-field";
    public static final String LDAP_2_SCHEMA_GROUP_SEARCH = "ldap.2.schema.group-search";
    public static final String LDAP_2_SCHEMA_POSIX_GROUPS = "ldap.2.schema.posix-groups";
    public static final String LDAP_2_SCHEMA_HOME_DIRECTORY_FIELD = "ldap.2.schema.home-directory-field";
    public static final String LDAP_2_SCHEMA_USER_PIN_FIELD = "ldap.2.schema.user-pin-field";
    public static final String LDAP_2_MAX_BATCH_SIZE = "ldap.2.max-batch-size";

    public static final String LICENSE_PREFIX = "license.";
    @NonPropagate
    public static final String LICENSE_INSTALL_DATESTAMP = LICENSE_PREFIX + "install-datestamp";
    @NonPropagate
    public static final String LICENSE_SUPPORT_REMINDERS = LICENSE_PREFIX + "support-reminders";
    @NonPropagate
    public static final String LICENSE_WARN_DATESTAMP = LICENSE_PREFIX + "warn-datestamp";
    @NonPropagate
    public static final String LICENSE_WARN_DEVICES_DATESTAMP = LICENSE_PREFIX + "warn-devices-datestamp";

    public static final String NODEFAULT_LICENSE_DISABLE_DEVICES_GRACE = "license.disable-devices-grace";

    /**
     * The two print-log keys sit under "logging.print-log.". The archive-days key is separate from
     * DELETE_PRINT_LOG_DAYS, which is "delete.print-log.days".
     */
    public static final String LOGGING_PRINTLOG_ARCHIVE_DAYS = "logging.print-log.archive-days";
    public static final String LOGGING_PRINTLOG_STORE_DOCUMENT_NAME = "logging.print-log.store-document-name";
    /**
     * The reassign key is a leading substring of its ".username" companion,
     * "logging.reassign-user-when-job-complete.username".
     */
    public static final String LOGGING_REASSIGN_USER_WHEN_JOB_COMPLETE = "logging.reassign-user-when-job-complete";
    public static final String LOGGING_REASSIGN_USER_WHEN_JOB_COMPLETE_USERNAME =
        "logging.reassign-user-when-job-complete.username";
    public static final String LOGGING_AUDIT_LOGGING_ENABLED = "logging.audit-logging-enabled";
    /**
     * The constant says DELETE_AUDIT_LOGS_DAYS, but the key is "logging.audit-logging-max-days".
     * It shares the "logging.audit-logging-" stem with the enabled key above it.
     */
    public static final String LOGGING_DELETE_AUDIT_LOGS_DAYS = "logging.audit-logging-max-days";

    /**
     * MOBILE_RELEASE_SESSION_TIMEOUT_MINS is a different key from
     * WEB_LOGIN_RELEASE_SESSION_TIMEOUT_MINS, which resolves to
     * "web-login.release.session-timeout-mins".
     */
    public static final String MOBILE_RELEASE_SESSION_TIMEOUT_MINS = "mobile-release.session-timeout-mins";
    public static final String MOBILE_RELEASE_MAX_POPULAR_PRINTERS = "mobile-release.max-popular-printers";
    public static final String MOBILE_RELEASE_MAX_RECENT_PRINTERS = "mobile-release.max-recent-printers";
    public static final String MOBILE_RELEASE_ENABLE = "mobile-release.enable";
    public static final String MOBILE_RELEASE_REMEMBER_ME = "mobile-release.remember-me";

    public static final String MOBILITY_PRINT_SIGN_IN_WITH_GOOGLE_ENABLED = "mobility-print.sign-in-with-google.enabled";

    // Multiple personal accounts
    public static final String MULTI_PERSONAL_ACCT_ENABLE = "multi-personal-accounts.enable";

    @NonPropagate
    public static final String WEB_CASHIER_ENABLE = "web-cashier.enable";
    @NonPropagate
    public static final String WEB_CASHIER_PURCHASE_INSTRUCTIONS = "web-cashier.purchase-instructions";
    @NonPropagate
    public static final String WEB_CASHIER_DEPOSIT_INSTRUCTIONS = "web-cashier.deposit-instructions";
    @NonPropagate
    public static final String WEB_CASHIER_DEPOSIT_RECEIPT_HEADER = "web-cashier.deposit-receipt-header";
    @NonPropagate
    public static final String WEB_CASHIER_PURCHASE_RECEIPT_HEADER = "web-cashier.purchase-receipt-header";
    @NonPropagate
    public static final String WEB_CASHIER_PAYMENT_METHODS = "web-cashier.payment-methods";
    @NonPropagate
    public static final String WEB_CASHIER_AUTO_EMAIL_RECEIPT_USERS = "web-cashier.auto-email-receipt-users";
    @NonPropagate
    public static final String WEB_CASHIER_RECEIPT_NUMBER = "web-cashier.receipt-number";

    /**
     * Resumes the multi-personal-accounts.* keys begun with MULTI_PERSONAL_ACCT_ENABLE before the
     * web-cashier block.
     */
    public static final String MULTI_PERSONAL_ACCT_DEFINITIONS = "multi-personal-accounts.definitions";
    public static final String MULTI_PERSONAL_ACCT_PAYMENT_TOPUP_CARD_TYPE = "multi-personal-accounts.payment-topup-card-account-type";
    public static final String MULTI_PERSONAL_ACCT_PAYMENT_GATEWAY_TYPE = "multi-personal-accounts.payment-gateway-account-type";
    public static final String MULTI_PERSONAL_ACCT_TRANSFER_TYPE = "multi-personal-accounts.transfer-type";
    /**
     * Named PAYMENT_OTHER_TYPE, but the key is "multi-personal-accounts.cash-account-type".
     */
    public static final String MULTI_PERSONAL_ACCT_PAYMENT_OTHER_TYPE = "multi-personal-accounts.cash-account-type";

    /** Payments */
    public static final String PAYMENTS_QUOTA_INCLUDES_NEGATIVE_USER_BALANCE = "payments-quota-includes-negative-user-balance";

    /** Notifications */
    public static final String NOTIFY_LOW_BALANCE_LIMIT = "notify.low-balance-limit";
    /**
     * The key text shortens the name: "notify.secs-before-delete-held-job".
     */
    public static final String NOTIFY_SECS_BEFORE_DELETION_HELD_JOB = "notify.secs-before-delete-held-job";
    public static final String NOTIFY_WINPOPUP_TO_COMPUTER = "notify.winpopup-to-computer";
    public static final String NOTIFY_SHOW_CUSTOM_NOTIFICATIONS = "notify.show-custom-notifications";
    @Deprecated
    public static final String NOTIFY_ERRORS_PRINTER_ENABLE = "notify.errors.printer.enable";
    @Deprecated
    public static final String NOTIFY_ERRORS_PRINTER_RECIPIENTS = "notify.errors.printer.recipients";
    @Deprecated
    public static final String NOTIFY_ERRORS_PRINTER_MSG = "notify.errors.printer.msg";
    @Deprecated
    public static final String NOTIFY_ERRORS_PRINTER_SECS_BEFORE_NOTIFY = "notify.errors.printer.secs-before-notify";

    public static final String NOTIFY_CUSTOM_PROGRAM = "notify.custom-program";
    /**
     * The refund notification keys: a daily-hour-of-day key under
     * "notify.pending-refund-requests.", then five keys under
     * "notify.refund-requests.action.user." (enable, subject, body, approved, denied).
     */
    public static final String NOTIFY_PENDING_REFUND_REQUESTS_DAILY_HOUR_OF_DAY =
        "notify.pending-refund-requests.daily-hour-of-day";
    public static final String NOTIFY_REFUND_REQUESTS_ACTION_USER_ENABLE = "notify.refund-requests.action.user.enable";
    public static final String NOTIFY_REFUND_REQUESTS_ACTION_USER_SUBJECT = "notify.refund-requests.action.user.subject";
    public static final String NOTIFY_REFUND_REQUESTS_ACTION_USER_BODY = "notify.refund-requests.action.user.body";
    public static final String NOTIFY_REFUND_REQUESTS_ACTION_USER_APPROVED = "notify.refund-requests.action.user.approved";
    public static final String NOTIFY_REFUND_REQUESTS_ACTION_USER_DENIED = "notify.refund-requests.action.user.denied";
    /**
     * The names say USERS, but the keys have no users segment, e.g.
     * "notify.card-id-auto-generate.msg".
     */
    public static final String NOTIFY_USERS_CARD_ID_AUTO_GENERATE_ENABLE = "notify.card-id-auto-generate.enable";
    public static final String NOTIFY_USERS_CARD_ID_AUTO_GENERATE_MSG = "notify.card-id-auto-generate.msg";
    public static final String NOTIFY_USERS_CARD_ID_AUTO_GENERATE_SUBJECT = "notify.card-id-auto-generate.subject";

    /**
     * The username and password constants in this group say SERVER, but their keys are
     * "notify.smtp.username" and "notify.smtp.password".
     */
    public static final String NOTIFY_SMTP_SERVER = "notify.smtp.server";
    public static final String NOTIFY_SMTP_PORT = "notify.smtp.port";
    public static final String NOTIFY_SMTP_DEBUG = "notify.smtp.debug";
    public static final String NOTIFY_SMTP_SERVER_USERNAME = "notify.smtp.username";
    @SensitiveProperty
    public static final String NOTIFY_SMTP_SERVER_PASSWORD = "notify.smtp.password";
    public static final String NOTIFY_SMTP_ENCRYPTION_METHOD = "notify.smtp.encryption-method";
    public static final String NOTIFY_SMTP_REJECT_UNTRUSTED_CERTIFICATES = "notify.smtp.reject-untrusted-certificates";

    public static final String NOTIFY_MAIL_FROM = "notify.mail.from";
    public static final String NOTIFY_MAIL_SUBJECT = "notify.mail.subject";
    /**
     * NOTIFY_MAIL_SUFFIX's key "notify.mail.addr-suffix" is a leading substring of both keys after
     * it, which add ".enabled" and ".override-user".
     */
    public static final String NOTIFY_MAIL_SUFFIX = "notify.mail.addr-suffix";
    public static final String NOTIFY_MAIL_SUFFIX_ENABLED = "notify.mail.addr-suffix.enabled";
    public static final String NOTIFY_MAIL_SUFFIX_OVERRIDE_USER = "notify.mail.addr-suffix.override-user";

    public static final String NOTIFY_TONER_LEVEL_SHOW_PRINTER_LOCATION = "notify.toner-level.show-printer-location";

    // Password Caching
    @NonPropagate
    public static final String PASSWORD_CACHING_CONFIGS_ENABLED = "password-caching.configs.enabled";
    /**
     * Ends with a dot so that a name can be appended, e.g. prefix + "x" gives
     * "password-caching.config.x". "password-caching.configs.enabled" does not start with this
     * prefix, because its character after "config" is "s", not ".".
     */
    @NonPropagate
    public static final String NODEFAULT_PASSWORD_CACHING_CONFIG_PREFIX = "password-caching.config.";

    /**
     * PRINT_AUTO_REFUND_CANCELLED_JOBS's key "print.auto-refund-cancelled-jobs" is a leading
     * substring of the timeout key "print.auto-refund-cancelled-jobs-timeout-mins".
     */
    public static final String PRINT_AUTO_REFUND_CANCELLED_JOBS = "print.auto-refund-cancelled-jobs";
    public static final String PRINT_AUTO_REFUND_CANCELLED_JOBS_TIMEOUT = "print.auto-refund-cancelled-jobs-timeout-mins";
    public static final String PRINT_CHARGE_RATES = "print.charge-rates";
    public static final String PRINT_FIXED_HOLD_TIME_SECS = "print.fixed-hold-time-secs";
    public static final String PRINT_LONG_HOLD_TIME_SECS = "print.long-hold-time-secs";

    /**
     * These keys begin with "print-job." and "print-provider.", not "print.", so a prefix match on
     * "print." leaves them out.
     */
    public static final String PRINT_JOB_OFFLINE_IF_NO_CONTACT_SECONDS = "print-job.offline-if-no-contact-seconds";
    public static final String PRINT_PROVIDER_THROTTLE_REQ_UNDER_LOAD = "print-provider.throttle-requests-under-load";
    public static final String PRINT_PROVIDER_THROTTLE_THREAD_DB_CONN_RATIO = "print-provider.throttle-thread-db-ratio";
    public static final String PRINT_PROVIDER_PUSH_EVENTS_ENABLED = "print-provider.push-events.enabled";

    /**
     * The load-balancer defaults share "print.load-balancer.default.".
     * PRINT_PAPER_SIZE_TOLERANCE_PERCENT is declared among them but is a plain "print." key.
     */
    public static final String PRINT_LOAD_BALANCER_DEFAULT_PAGES_PER_MIN = "print.load-balancer.default.pages-per-min";
    /**
     * Keep this key text exactly as written, "print.load-balancer.default.warn-up-time-secs"; a
     * lookup spelled any other way addresses a different key.
     */
    public static final String PRINT_LOAD_BALANCER_DEFAULT_WARM_UP_TIME_SECS =
        "print.load-balancer.default.warn-up-time-secs";
    /**
     * HPGL_TOLERANCE_DEFAULT_VALUE, near the end of the interface, holds the key
     * "print.paper-size-tolerance-percent.hpgl", which extends this key by one segment.
     */
    public static final String PRINT_PAPER_SIZE_TOLERANCE_PERCENT = "print.paper-size-tolerance-percent";
    public static final String PRINT_LOAD_BALANCER_DEFAULT_REUSE_PRINTER_WINDOW_SECONDS =
        "print.load-balancer.default.reuse-printer-window-seconds";

    public static final String PRINT_RELEASE_ORDERING_GAP_MILLIS = "print.release-ordering-gap-millis";

    public static final String PRINT_SCRIPT_MAX_RUN_TIME_SECS = "print.script.max-run-time-secs";
    public static final String PRINT_SIGNATURE_BATES_COUNTER_LAST = "print.signature.bates-counter-last";
    public static final String PRINT_SIGNATURE_HMAC_KEY = "print.signature.hmac-key";

    // Print/Scan stats
    @NonPropagate
    public static final String PRINT_STATS_ROLLING_MONTH_COST = "print.stats.rolling-month.cost";
    @NonPropagate
    public static final String PRINT_STATS_ROLLING_MONTH_PAGES = "print.stats.rolling-month.pages";
    @NonPropagate
    public static final String PRINT_STATS_ROLLING_MONTH_SHEETS = "print.stats.rolling-month.sheets";
    @NonPropagate
    public static final String PRINT_STATS_ROLLING_WEEK_SHEETS = "print.stats.rolling-week.sheets";
    @NonPropagate
    public static final String PRINT_STATS_ROLLING_WEEK_PAGES = "print.stats.rolling-week.pages";
    @NonPropagate
    public static final String PRINT_STATS_ROLLING_DAY_PAGES = "print.stats.rolling-day.pages";
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_PAGES = "print.stats.total.pages";
    /**
     * "print.stats.total.pages.converted.grayscale.settings" extends PRINT_STATS_TOTAL_PAGES's
     * key, and the CHPS variant extends it again with ".chps". A startsWith test on
     * "print.stats.total.pages" therefore matches all three.
     */
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_PAGES_CONVERTED_GRAYSCALE_SETTINGS =
        "print.stats.total.pages.converted.grayscale.settings";
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_PAGES_CONVERTED_GRAYSCALE_SETTINGS_CHPS =
        "print.stats.total.pages.converted.grayscale.settings.chps";
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_SHEETS = "print.stats.total.sheets";
    /**
     * Likewise, "print.stats.total.sheets" is a leading substring of both saved-duplex keys, the
     * second of which adds ".chps".
     */
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_SHEETS_SAVED_DUPLEX_SETTINGS =
        "print.stats.total.sheets.saved.duplex.settings";
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_SHEETS_SAVED_DUPLEX_SETTINGS_CHPS =
        "print.stats.total.sheets.saved.duplex.settings.chps";
    /**
     * These two keys sit under "print.stats.total.jobs."; the mobility key adds ".mobility" to the
     * first one's key.
     */
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_RELEASE_STATION_ACCOUNT_SELECTION_JOBS =
        "print.stats.total.jobs.release-station-account-selection";
    @NonPropagate
    public static final String PRINT_STATS_TOTAL_RELEASE_STATION_ACCOUNT_SELECTION_MOBILITY_JOBS =
        "print.stats.total.jobs.release-station-account-selection.mobility";
    /**
     * The scan keys use a "scan.stats." first segment. The auto paper-size key,
     * "scan.stats.total.jobs.settings.paper-size.auto", extends SCAN_STATS_TOTAL_JOBS's key.
     */
    @NonPropagate
    public static final String SCAN_STATS_TOTAL_JOBS = "scan.stats.total.jobs";
    @NonPropagate
    public static final String SCAN_STATS_TOTAL_JOBS_AUTO_PAPER_SIZE_SETTINGS =
        "scan.stats.total.jobs.settings.paper-size.auto";

    //Fleet Deploy stats
    @NonPropagate
    public static final String FLEET_DEPLOY_CLI_CSV_SUCCESS = "fleet-deploy.server-command.csv-upload";
    @NonPropagate
    public static final String FLEET_DEPLOY_WIZARD_CSV_SUCCESS = "fleet-deploy.wizard.csv-upload";
    @NonPropagate
    public static final String FLEET_DEPLOY_APP_SERVER_DEVICES = "fleet-deploy.app.devices";
    @NonPropagate
    public static final String FLEET_DEPLOY_SITE_SERVER_DEVICES = "fleet-deploy.site.devices";
    @NonPropagate
    public static final String FLEET_DEPLOY_STAGED_DEVICES = "fleet-deploy.staged.devices";
    @NonPropagate
    public static final String FLEET_DEPLOY_DIRECT_DEPLOYED_DEVICES = "fleet-deploy.direct-deployed.devices";
    @NonPropagate
    public static final String FLEET_DEPLOY_APP_SERVER_DEPLOY = "fleet-deploy.app.deploy";
    @NonPropagate
    public static final String FLEET_DEPLOY_SITE_SERVER_DEPLOY = "fleet-deploy.site.deploy";

    // Printer paths
    public static final String PRINTERS_PATH = "printers.path";
    // Device paths
    public static final String DEVICES_PATH = "devices.path";
    /**
     * The three path keys, "printers.path", "devices.path" and "scan-templates.path", each have
     * their own first segment. "printers." also heads PRINTERS_FORCE_GRAYSCALE's key.
     */
    public static final String SCAN_TEMPLATES_PATH = "scan-templates.path";

    /** Reports */
    public static final String REPORT_CSV_CHARSET = "reports.csv-charset";
    /**
     * The REPORT_* keys use the plural first segment "reports.", e.g. "reports.csv-charset". The
     * scheduled report keys below use "scheduled-reports." instead.
     */
    public static final String REPORT_CSV_DISABLE_MIMETYPE = "reports.csv-disable-mimetype";
    public static final String REPORT_CSV_DISPLAY_COMMENT_HEADERS = "reports.csv-display-comment-headers";
    public static final String REPORT_PDF_CHAR_ENCODING = "reports.pdf-char-encoding";
    public static final String REPORT_PDF_FONT = "reports.pdf-font";
    public static final String REPORT_PDF_LOCALE = "reports.pdf-locale";
    public static final String REPORT_TOP_X_ROWS = "reports.top-x-rows";
    public static final String REPORT_MAX_ROWS = "reports.max-rows";
    public static final String REPORT_CUSTOM_IDS = "reports.custom-ids";
    public static final String REPORT_PRINTER_USAGE_LOGS_MSSQL_MILLIS_ACCURACY =
        "reports.print-usage-logs.mssql-millis-accuracy";

    public static final String REPORT_CONDITIONAL_JOINS = "reports.use-conditional-joins";

    /** Scheduled reports start day configurations */
    // monthly day of month scheduler configuration
    public static final String SCHEDULED_REPORT_DAY_OF_MONTH = "scheduled-reports.day-of-month";
    // weekly day of week scheduler configuration
    public static final String SCHEDULED_REPORT_DAY_OF_WEEK = "scheduled-reports.day-of-week";
    // quarterly start month scheduler configuration
    public static final String SCHEDULED_REPORT_QUARTERLY_START_MONTH = "scheduled-reports.quarterly-start-month";
    // yearly date scheduler configuration
    public static final String SCHEDULED_REPORT_YEARLY_DATE = "scheduled-reports.yearly-date";

    /** Release Station */
    public static final String RELEASE_STATION_ALLOW_ACCOUNT_SELECTION = "release-station.allow-account-selection";
    /**
     * The release-station.* keys. The per-user release keys further down use
     * "user.release-station." instead, so the two groups never share a prefix.
     */
    public static final String RELEASE_STATION_AUTH_TOKEN = "release-station.auth-token";
    public static final String RELEASE_STATION_CAN_CLOSE_FULL_SCREEN = "release-station.can-close-full-screen";
    /**
     * The two expiry keys differ only by the "denied-" segment: "release-station.job-expiry-mins"
     * and "release-station.denied-job-expiry-mins".
     */
    public static final String RELEASE_STATION_JOB_EXPIRY_MINS = "release-station.job-expiry-mins";
    public static final String RELEASE_STATION_DENIED_JOB_EXPIRY_MINS = "release-station.denied-job-expiry-mins";
    public static final String RELEASE_STATION_MAINTAIN_ORDER_ON_PRINT = "release-station.maintain-order-on-print";
    public static final String RELEASE_STATION_MANAGERS = "release-station.managers";
    public static final String RELEASE_STATION_AUTO_REFRESH_SECS = "release-station.auto-refresh-secs";
    /**
     * The error-list key nests under "release-station.block-release-on-printer-error.".
     * BLOCK_WEB_RELEASE_ON_PRINTER_ERROR near the end also starts with "release-station." but is a
     * separate key.
     */
    public static final String RELEASE_STATION_BLOCK_RELEASE_ON_PRINTER_ERROR_LIST =
        "release-station.block-release-on-printer-error.error-list";
    public static final String RELEASE_STATION_RELEASED_JOB_PROCESSING_TIMEOUT_SECS =
            "release-station.released-job-processing-timeout-secs";

    /** key used to configure schedules */
    public static final String SCHEDULE_PREFIX = "schedule.";
    /**
     * SCHEDULE_PREFIX + "hourly" resolves to "schedule.hourly". All seven SCHEDULE_* keys are
     * built the same way, so changing the prefix moves every one of them.
     */
    public static final String SCHEDULE_HOURLY = SCHEDULE_PREFIX + "hourly";
    public static final String SCHEDULE_DAILY = SCHEDULE_PREFIX + "daily";
    /**
     * Resolves to "schedule.daily-maintenence"; keep the suffix text as written, since any other
     * spelling names a different key. It also starts with SCHEDULE_DAILY's "schedule.daily", so a
     * prefix match on that key takes this one in too.
     */
    public static final String SCHEDULE_DAILY_MAINTENANCE = SCHEDULE_PREFIX + "daily-maintenence";
    public static final String SCHEDULE_WEEKLY = SCHEDULE_PREFIX + "weekly";
    public static final String SCHEDULE_MONTHLY = SCHEDULE_PREFIX + "monthly";
    /**
     * SCHEDULE_AUTO_SYNC resolves to "schedule.auto-sync", a leading substring of
     * SCHEDULE_AUTO_SYNC_USER's "schedule.auto-sync.user".
     */
    public static final String SCHEDULE_AUTO_SYNC = SCHEDULE_PREFIX + "auto-sync";
    public static final String SCHEDULE_AUTO_SYNC_USER = SCHEDULE_PREFIX + "auto-sync.user";

    /** Setup */
    public static final String SETUP_ACCOUNT_SELECTION_TEST_USERNAME = "setup.account-selection.test-username";
    public static final String SETUP_ACCOUNT_SELECTION_SHOW_SETUP_MSG = "setup.account-selection.show-setup-msg";

	/** Client */
    public static final String SHOW_CLIENT_UNREACHABLE_WARNING = "client.show-unreachable-warning";
    /**
     * The one boolean constant in the interface: a default paired with the key above, suited to
     * getBooleanWithDefault or getBoolean(name, defaultValue). Like the keys, javac copies it into
     * callers.
     */
    public static final boolean SHOW_CLIENT_UNREACHABLE_WARNING_DEFAULT_VALUE = true;

	/** Snmp trap listener port */
    public static final String SNMP_TRAP_LISTENER_PORT = "snmp.trap.listener-port";

    // This config cleanup interval of spooled jobs
    public static final String SPOOLED_JOBS_CLEANUP_INTERVAL_MINS = "spooled-jobs.cleanup-interval-mins";

    /**
     * Three keys share "spooled-jobs.new-job-from-unknown-email.". The message and title keys nest
     * a further "canceled-notification." segment, while the option key sits directly under the
     * shared stem.
     */
    public static final String SPOOLED_JOBS_NEW_JOB_FROM_UNKNOWN_EMAIL_CANCELED_NOTIFICATION_MESSAGE =
        "spooled-jobs.new-job-from-unknown-email.canceled-notification.message";
    public static final String SPOOLED_JOBS_NEW_JOB_FROM_UNKNOWN_EMAIL_CANCELED_NOTIFICATION_TITLE =
        "spooled-jobs.new-job-from-unknown-email.canceled-notification.title";
    public static final String SPOOLED_JOBS_NEW_JOB_FROM_UNKNOWN_EMAIL_OPTION =
        "spooled-jobs.new-job-from-unknown-email.option";

    /**
     * These keys share "spooled-jobs." with SPOOLED_JOBS_CLEANUP_INTERVAL_MINS above. The
     * CLIENT_SPOOLED_JOB_* keys use the singular "spooled-job." under "client." and fall outside
     * this prefix.
     */
    public static final String SPOOLED_JOBS_PATH = "spooled-jobs.path";
    public static final String SPOOLED_JOBS_RENDERING_TIMEOUT_MINS = "spooled-jobs.rendering-timeout-mins";
    public static final String SPOOLED_JOBS_UNAUTHENTICATED_JOB_TIMEOUT_MINS =
            "spooled-jobs.unauthenticated-job-timeout-mins";

    public static final String STATS_USER_COUNT = "stats.user-count";

    /**
     * The three support-info override keys carry the NODEFAULT_ lead only in their names. Their
     * keys are "support-info.base-url-override", "support-info.order-no-override" and
     * "support-info.license-id-override".
     */
    public static final String NODEFAULT_SUPPORT_INFO_URL_BASE_OVERRIDE  = "support-info.base-url-override";
    public static final String NODEFAULT_SUPPORT_INFO_URL_ORDER_NO_OVERRIDE  = "support-info.order-no-override";
    public static final String NODEFAULT_SUPPORT_INFO_URL_LICENSE_ID_OVERRIDE  = "support-info.license-id-override";

    /**
     * SUPPORT_INFO_CACHED's "support-info.cached" is a leading substring of the two keys after it,
     * which add "-order-no" and "-time".
     */
    public static final String SUPPORT_INFO_CACHED = "support-info.cached";
    public static final String SUPPORT_INFO_CACHED_ORDER_NO = "support-info.cached-order-no";
    public static final String SUPPORT_INFO_CACHED_TIME = "support-info.cached-time";

    /**
     * Lives under "system.backup.", not under the "backup." keys earlier, so a prefix match on
     * "backup." misses it.
     */
    public static final String SYSTEM_BACKUP_LAST_RUN_TIME = "system.backup.last-run-time";
    public static final String SYSTEM_CURRENT_BUILD_NO = "system.current-build-no";
    public static final String SYSTEM_DEBUG_ENABLE = "system.enable-debug";
    public static final String SYSTEM_LOG_KEEP_MB = "system.log.keep-mb";
    /**
     * "system.log.default.keep-mb" is not an extension of "system.log.keep-mb": it inserts
     * "default." before keep-mb, so the two keys share only "system.log.".
     */
    public static final String SYSTEM_LOG_DEFAULT_KEEP_MB = "system.log.default.keep-mb";

    /**
     * SYSTEM_DEFAULT_LOCALE is "system.default-locale". SYSTEM_SCAN_DEFAULT_LOCALE resolves to
     * "system.scan.default-locale", a distinct key.
     */
    public static final String SYSTEM_DEFAULT_LOCALE = "system.default-locale";
    public static final String SYSTEM_DEFAULT_LENGTH_UNIT_OVERRIDE = "system.default-length-unit-override";

    @NonPropagate
    public static final String SYSTEM_LAST_SERVER_ID = "system.last-server.unique-id";
    @NonPropagate
    public static final String SYSTEM_LAST_SERVER_NAME = "system.last-server.name";
    @NonPropagate
    public static final String SYSTEM_LAST_SERVER_IP_ADDRESSES = "system.last-server.ip-addresses";
    @NonPropagate
    public static final String SYSTEM_LAST_SERVER_TIME = "system.last-server.time";

    /**
     * Two keys sit under "system.row-remove-ticks." and five under
     * "system.link-row-remove-ticks.", and the second stem does not start with the first.
     * "system.row-remove-ticks.group" is itself a leading substring of the group-attribute key.
     */
    public static final String SYSTEM_ROW_REMOVE_TICKS_GROUP = "system.row-remove-ticks.group";
    public static final String SYSTEM_ROW_REMOVE_TICKS_GROUP_ATTRIBUTE = "system.row-remove-ticks.group-attribute";
    public static final String SYSTEM_LINK_ROW_REMOVE_TICKS_USER_ACCOUNT = "system.link-row-remove-ticks.user-account";
    public static final String SYSTEM_LINK_ROW_REMOVE_TICKS_USER_GROUP = "system.link-row-remove-ticks.user-group";
    public static final String SYSTEM_LINK_ROW_REMOVE_TICKS_ACCOUNT_GROUP = "system.link-row-remove-ticks.account-group";
    public static final String SYSTEM_LINK_ROW_REMOVE_TICKS_SCAN_ACTION_GROUP =
        "system.link-row-remove-ticks.scan-action-group";
    public static final String SYSTEM_LINK_ROW_REMOVE_TICKS_SCAN_ACTION_USER =
        "system.link-row-remove-ticks.scan-action-user";

    /**
     * The four job-replay keys share "system.job-replay-", continued with a hyphen rather than a
     * dot, so there is no "system.job-replay." segment.
     */
    public static final String SYSTEM_JOB_REPLAY_LIMIT_SYNCHRONOUS = "system.job-replay-limit-synchronous";
    public static final String SYSTEM_JOB_REPLAY_LIMIT_RATE = "system.job-replay-limit-rate";
    public static final String SYSTEM_JOB_REPLAY_USE_PENDING_BALANCES = "system.job-replay-use-pending-balances";
    public static final String SYSTEM_JOB_REPLAY_MAX_JOB_UPLOADS = "system.job-replay-max-job-uploads";

    public static final String SYSTEM_UPDATE_CHECK_LAST_REMINDER = "system.update-check.last-reminder";

    /**
     * "system.network-address" is a leading substring of SYSTEM_NETWORK_ADDRESS_USER_FACING's key.
     * The user-facing port keys, "system.network-port-http.user-facing" and
     * "system.network-port-https.user-facing", are not extensions of it.
     */
    public static final String SYSTEM_NETWORK_ADDRESS = "system.network-address";
    /**
     * Declared among the system.network keys, but its key starts with "ext-device.soap.ssl.", so
     * it belongs to the ext-device key space.
     */
    public static final String EXT_DEVICE_SOAP_SSL_BIND_NETWORK_ADDRESS = "ext-device.soap.ssl.bind-network-address";
    public static final String SYSTEM_NETWORK_ADDRESS_USER_FACING = "system.network-address.user-facing";
    public static final String SYSTEM_NETWORK_PORT_HTTP_USER_FACING = "system.network-port-http.user-facing";
    public static final String SYSTEM_NETWORK_PORT_HTTPS_USER_FACING = "system.network-port-https.user-facing";
    /**
     * SYSTEM_NORMALIZE_NETWORK_USERNAME's key is a leading substring of the regex key after it,
     * which appends "-regex".
     */
    public static final String SYSTEM_NORMALIZE_NETWORK_USERNAME = "system.normalize-network-username";
    public static final String SYSTEM_NORMALIZE_NETWORK_USERNAME_REGEX = "system.normalize-network-username-regex";
    @NonPropagate
    public static final String SYSTEM_SCHEMA_VERSION = "system.schema-version";
    @NonPropagate
    public static final String SYSTEM_INSTALL_ID = "system.install-id";
    @NonPropagate
    public static final String SYSTEM_DB_UPGRADE_IN_PROGRESS = "system.db-upgrade-in-progress";
    @NonPropagate
    public static final String SYSTEM_SETUP_COMPLETED = "system.setup-completed";
    public static final String SYSTEM_ORG_TYPE = "system.org-type";
    public static final String SYSTEM_SAVE_STATE_INTERVAL_SECONDS = "system.save-state.interval-seconds";

    /** desc:  Amount of time (in days) after which a full sync is created */

    @NonPropagate
    public static final String SYSTEM_SITE_CREATE_FULL_SYNC_PERIOD_DAYS = "system.site.create-full-sync-period-days";
    @NonPropagate
    public static final String SYSTEM_SITE_DATABASE_SYNC_TICKS = "system.site.database-sync-ticks";
    public static final String SYSTEM_SITE_ENABLE_USER_DIRECTORY = "system.site.enable-user-directory";
    /**
     * Register and keepalive settings come in matching pairs: "system.site.register-interval-secs"
     * with "system.site.register-http-timeout-secs", and the same two endings after "keepalive-".
     */
    public static final String SYSTEM_SITE_REGISTER_INTERVAL_SECS = "system.site.register-interval-secs";
    public static final String SYSTEM_SITE_REGISTER_HTTP_TIMEOUT_SECS = "system.site.register-http-timeout-secs";
    public static final String SYSTEM_SITE_KEEPALIVE_INTERVAL_SECS = "system.site.keepalive-interval-secs";
    public static final String SYSTEM_SITE_KEEPALIVE_HTTP_TIMEOUT_SECS = "system.site.keepalive-http-timeout-secs";
    public static final String SYSTEM_SITE_KEEPALIVE_FAILURES_BEFORE_OFFLINE = "system.site.keepalive-failures-before-offline";
    public static final String SYSTEM_SITE_KEEPALIVE_SUCCESSES_BEFORE_ONLINE = "system.site.keepalive-successes-before-online";

    @NonPropagate
    public static final String SYSTEM_SITE_LAST_NON_PROPAGATE_UPLOAD_TICKS = "system.site.last-non-propagate-upload-ticks";
    @NonPropagate
    public static final String SYSTEM_SITE_LAST_ONLINE_TICKS = "system.site.last-online-ticks";

    /**
     * The offline policy keys keep "offline-" inside one segment, e.g.
     * "system.site.offline-account-policy". The change-print-job-settings key uses a dot,
     * "system.site.offline.change-print-job-settings.enabled", so no single "system.site.offline."
     * prefix covers them all.
     */
    public static final String SYSTEM_SITE_OFFLINE_ACCOUNT_POLICY  = "system.site.offline-account-policy";
    public static final String SYSTEM_SITE_OFFLINE_CHANGE_PRINT_JOB_SETTINGS_ENABLED  = "system.site.offline.change-print-job-settings.enabled";
    public static final String SYSTEM_SITE_OFFLINE_CREDIT_POLICY  = "system.site.offline-credit-policy";
    public static final String SYSTEM_SITE_OFFLINE_UNAUTHENTICATED_USER_POLICY  = "system.site.offline-unauthenticated-user-policy";
    public static final String SYSTEM_SITE_OFFLINE_OVERDRAFT_LIMIT  = "system.site.offline-overdraft-limit";
    /**
     * This key and the next share "system.site.unknown-offline-".
     * EXT_DEVICE_UNKNOWN_OFFLINE_USERNAME is a different key under "ext-device.".
     */
    public static final String SYSTEM_SITE_UNKNOWN_OFFLINE_USERNAME  = "system.site.unknown-offline-username";
    public static final String SYSTEM_SITE_UNKNOWN_OFFLINE_SHARED_ACCOUNT  = "system.site.unknown-offline-shared-account";
    public static final String SYSTEM_SITE_SERVICE_HTTP_TIMEOUT_SECS = "system.site.service-http-timeout-secs";

    /** Site server sync with app server to get the latest changed data */
    @NonPropagate
    public static final String SYSTEM_SITE_SYNC_UPDATE_INTERVAL_SECS = "system.site.sync-update-interval-secs";
    /** initial delay before sync with app (in seconds) */
    @NonPropagate
    public static final String SYSTEM_SITE_SYNC_DELAY_SECS = "system.site.sync-delay-secs";
    /** time the client has to send the sync discrepancy (in seconds) */
    public static final String SYSTEM_SITE_SYNC_CLIENT_TIMEOUT_SECS = "system.site.sync-client-timeout-secs";
    /** delete site data retained for this many days */
    @NonPropagate
    public static final String SYSTEM_SITE_SYNC_RETAIN_DAYS = "system.site.sync-retain-days";
    public static final String SYSTEM_SITE_VERBOSE_PROXY_LOGGING = "system.site.verbose-proxy-logging";
    /**
     * Although it sits in the system.site block, this resolves to "auth.site.allowed-addresses"
     * and follows the auth.<area>.allowed-addresses pattern of the auth keys.
     */
    public static final String AUTH_SITE_ALLOWED_ADDRESSES = "auth.site.allowed-addresses";

    /**
     * Every SYSTEM_SCAN_* constant below, along with DOCPROC_PREFIX and the cloud and ocr keys, is
     * SYSTEM_SCAN_PREFIX plus a suffix. The ocr keys use SYSTEM_SCAN_PREFIX + "ocr.", so they do
     * not start with DOCPROC_PREFIX's "system.scan.docproc.".
     */
    public static final String SYSTEM_SCAN_PREFIX = "system.scan.";
    /**
     * Worked example: "system.scan." + "max-thread-for-delivery" gives
     * "system.scan.max-thread-for-delivery".
     */
    public static final String SYSTEM_SCAN_MAX_THREAD_FOR_DELIVERY = SYSTEM_SCAN_PREFIX + "max-thread-for-delivery";
    public static final String SYSTEM_SCAN_JOBS_FOLDER = SYSTEM_SCAN_PREFIX + "jobs-folder";
    public static final String SYSTEM_SCAN_WEBDAV_FOLDER = SYSTEM_SCAN_PREFIX + "webdav-folder";
    /**
     * The failed-* and backup-* keys each pair a folder with a day count, e.g.
     * "system.scan.failed-folder" and "system.scan.failed-days". The failed group adds
     * "system.scan.failed-maintenance-enabled".
     */
    public static final String SYSTEM_SCAN_FAILED_FOLDER = SYSTEM_SCAN_PREFIX + "failed-folder";
    public static final String SYSTEM_SCAN_FAILED_DAYS = SYSTEM_SCAN_PREFIX + "failed-days";
    public static final String SYSTEM_SCAN_FAILED_MAINTENANCE_ENABLED =
        SYSTEM_SCAN_PREFIX + "failed-maintenance-enabled";
    public static final String SYSTEM_SCAN_BACKUP_FOLDER = SYSTEM_SCAN_PREFIX + "backup-folder";
    public static final String SYSTEM_SCAN_BACKUP_DAYS = SYSTEM_SCAN_PREFIX + "backup-days";
    public static final String SYSTEM_SCAN_ROOT_HOME_FOLDER = SYSTEM_SCAN_PREFIX + "root-home-folder";
    public static final String SYSTEM_SCAN_HOME_SUB_FOLDER = SYSTEM_SCAN_PREFIX + "home-sub-folder";
    /**
     * The size limits use different separators: this key is "system.scan.email-max-job-size-kb"
     * with a hyphen, while the next is "system.scan.email.max-message-size-kb" with a dot. Only
     * the latter falls under "system.scan.email.".
     */
    public static final String SYSTEM_SCAN_EMAIL_MAX_JOB_SIZE_KB = SYSTEM_SCAN_PREFIX + "email-max-job-size-kb";
    public static final String SYSTEM_SCAN_EMAIL_MAX_MESSAGE_SIZE_KB =
        SYSTEM_SCAN_PREFIX + "email.max-message-size-kb";
    /**
     * The split-attachments pair shares "system.scan.email.split-attachments." and ends in enabled
     * and command.
     */
    public static final String SYSTEM_SCAN_EMAIL_SPLIT_ATTACHMENTS_ENABLED =
        SYSTEM_SCAN_PREFIX + "email.split-attachments.enabled";
    public static final String SYSTEM_SCAN_EMAIL_SPLIT_ATTACHMENTS_COMMAND =
        SYSTEM_SCAN_PREFIX + "email.split-attachments.command";
    /**
     * The folder and cloud limits follow the hyphenated pattern of the email job limit.
     * "system.scan.cloud-max-job-size-kb" therefore sits outside "system.scan.cloud.".
     */
    public static final String SYSTEM_SCAN_FOLDER_MAX_JOB_SIZE_KB=  SYSTEM_SCAN_PREFIX + "folder-max-job-size-kb";
    public static final String SYSTEM_SCAN_CLOUD_MAX_JOB_SIZE_KB =  SYSTEM_SCAN_PREFIX + "cloud-max-job-size-kb";
    public static final String SYSTEM_SCAN_DEFAULT_LOCALE =  SYSTEM_SCAN_PREFIX + "default-locale";
    public static final String SYSTEM_SCAN_DELIVERY_EXP_BACKOFF = SYSTEM_SCAN_PREFIX + "delivery.exp-backoff";
    public static final String SYSTEM_SCAN_DELIVERY_DEFAULT_FILENAME = SYSTEM_SCAN_PREFIX + "delivery.default-filename";
    public static final String SYSTEM_SCAN_DELIVERY_DEFAULT_EMAIL_SUBJECT =
            SYSTEM_SCAN_PREFIX + "delivery.default-email-subject";
    public static final String SYSTEM_SCAN_DELIVERY_EMAIL_BODY = SYSTEM_SCAN_PREFIX + "delivery.email-body";
    public static final String SYSTEM_SCAN_DELIVERY_ALLOW_OVERWRITE = SYSTEM_SCAN_PREFIX + "delivery.allow-overwrite";
    public static final String SYSTEM_SCAN_DELIVERY_DEBUG_AKKA = SYSTEM_SCAN_PREFIX + "delivery.debug-akka";
    /**
     * The custom-dispatcher pair nests one more level:
     * "system.scan.delivery.custom-dispatcher.enabled" and
     * "system.scan.delivery.custom-dispatcher.pool-size".
     */
    public static final String SYSTEM_SCAN_DELIVERY_CUSTOM_DISPATCHER_ENABLED =
        SYSTEM_SCAN_PREFIX + "delivery.custom-dispatcher.enabled";
    public static final String SYSTEM_SCAN_DELIVERY_CUSTOM_DISPATCHER_POOL_SIZE =
        SYSTEM_SCAN_PREFIX + "delivery.custom-dispatcher.pool-size";

    /** Whether the user has created a scan template */
    public static final String SYSTEM_SCAN_TEMPLATE_CREATED = SYSTEM_SCAN_PREFIX + "template.created";
    

    /** desc: Provide the ability to determine whether the cloud service api-url is need to be customized */
    public static final String SYSTEM_SCAN_CLOUD_USE_CUSTOM_API_URL = SYSTEM_SCAN_PREFIX + "cloud.use-custom-api-url";
    /**desc: Cloud service api-url */
    public static final String SYSTEM_SCAN_CLOUD_API_URL = SYSTEM_SCAN_PREFIX + "cloud.api-url";

    /** desc: This is the prefix of the built-in scan-ocr settings keys */
    public static final String DOCPROC_PREFIX = SYSTEM_SCAN_PREFIX + "docproc.";
    /** desc: Set highest fraction of blank space in the page to still be considered a blank page */
    public static final String SYSTEM_SCAN_DOCPROC_BLANK_THRESHOLD = DOCPROC_PREFIX + "blank-threshold";
    /** desc: Enable de-skew page processor */
    public static final String SYSTEM_SCAN_DOCPROC_DESKEW = DOCPROC_PREFIX + "deskew";
    /** desc: Enable colour de-speckle processor */
    public static final String SYSTEM_SCAN_DOCPROC_DESPECKLE = DOCPROC_PREFIX + "despeckle";
    /** desc: OCR Service API Endpoint */
    public static final String SYSTEM_SCAN_DOCPROC_API_URL  = SYSTEM_SCAN_PREFIX + "ocr.api-url";
    /** desc: OCR Processing Mode */
    public static final String SYSTEM_SCAN_DOCPROC_MODE  = SYSTEM_SCAN_PREFIX + "ocr.mode";
    /** desc: OCR On-Prem Service API Endpoint */
    public static final String SYSTEM_SCAN_DOCPROC_ON_PREM_API_URL  = SYSTEM_SCAN_PREFIX + "ocr.on-prem.api-url";
    /** desc: OCR Service API Trust-All-Certs */
    public static final String SYSTEM_SCAN_DOCPROC_ON_PREM_TRUST_ALL_CERTS  = SYSTEM_SCAN_PREFIX + "ocr.on-prem.trust-all-certs";
    /** desc: OCR Service API Processing Timeout (Minutes) */
    public static final String SYSTEM_SCAN_DOCPROC_PROCESSING_TIMEOUT_MINS  = SYSTEM_SCAN_PREFIX + "ocr.processing-timeout-mins";
    /** desc: OCR Service Transfer Backoff Retry Timeout (Minutes) */
    public static final String SYSTEM_SCAN_DOCPROC_TRANSFER_RETRY_TIMEOUT_MINS  = SYSTEM_SCAN_PREFIX + "ocr.transfer-retry-timeout-mins";
    /*desc: This config stores the selected OCR languages */
    public static final String SYSTEM_SCAN_OCR_SELECTED_LANGUAGES = SYSTEM_SCAN_PREFIX + "ocr.selected-languages";

    /**
     * The four cloud keys share "system.scan.cloud." with SYSTEM_SCAN_CLOUD_USE_CUSTOM_API_URL and
     * SYSTEM_SCAN_CLOUD_API_URL above. SYSTEM_SCAN_CLOUD_MAX_JOB_SIZE_KB is outside that prefix.
     */
    public static final String SYSTEM_SCAN_CLOUD_ENABLED = SYSTEM_SCAN_PREFIX + "cloud.enabled";
    public static final String SYSTEM_SCAN_CLOUD_CLIENT_PROTOCOLS = SYSTEM_SCAN_PREFIX + "cloud.client-protocols";
    public static final String SYSTEM_SCAN_CLOUD_CLIENT_UPLOAD_RETRIES = SYSTEM_SCAN_PREFIX + "cloud.client-upload-retries";
    public static final String SYSTEM_SCAN_CLOUD_CLIENT_MAX_UPLOADS = SYSTEM_SCAN_PREFIX + "cloud.client-max-uploads";

    public static final String TONER_MINIMUM_CHECK_PERIOD_MINS = "toner.minimum-check-period-mins";
    public static final String TONER_VERY_LOW_THRESHOLD = "toner.very-low-threshold";
    public static final String TONER_LOW_THRESHOLD = "toner.low-threshold";
    public static final String TONER_FETCH_PUBLIC_MIB_THEN_PRIVATE = "toner.fetch-public-mib-then-private";

    /**
     * The constant names here do not appear in the keys, which start with "job-ticketing.". The
     * USER_PROJECT_JARRAH_* keys further down use "user.job-ticketing." instead.
     */
    public static final String PROJECT_JARRAH_PORT = "job-ticketing.port";

    public static final String PROJECT_JARRAH_HTTP_CLIENT_TIMEOUT_SECS = "job-ticketing.http-client-timeout-seconds";

    /** Proxy config, used for a proxied network connection */
    public static final String PROXY_ADDRESS = "system.network-proxy-address";
    public static final String PROXY_PORT = "system.network-proxy-port";
    public static final String PROXY_USER = "system.network-proxy-user";
    @SensitiveProperty
    public static final String PROXY_PASSWORD = "system.network-proxy-password";

    /* print-deploy client */
    public static final String PRINT_DEPLOY_HTTP_CLIENT_TIMEOUT_SECS = "print-deploy.proxy.timeout-seconds";

    /**
     * The timeout key is under "print-deploy.proxy.", while the url and certificate keys are under
     * "print-deploy.server.".
     */
    public static final String PRINT_DEPLOY_SERVER_URL = "print-deploy.server.url";

    public static final String PRINT_DEPLOY_SERVER_CA_SIGNED_CERT = "print-deploy.server.ca-signed-cert";

    /**
     * Lives under "ui-tour.", not "print-deploy.", so it falls outside the print-deploy keys just
     * above.
     */
    public static final String UI_TIPS_PRINT_DEPLOY_HINT_ENABLED = "ui-tour.print-deploy-hint.enabled";

    // Topup Cards
    public static final String TOPUP_CARDS_ENABLE = "topup-cards.enable";

    // Allow the User to change their Card PINs
    public static final String USER_CAN_CHANGE_CARD_PIN = "user.can-change-card-pin";

    // User can change Card ID
    public static final String USER_CAN_CHANGE_CARD_ID = "user.can-change-card-id";
    // User card ID type
    public static final String USER_CAN_CHANGE_CARD_ID_TYPE = "user.can-change-card-id-type";

    // User can view Card ID
    public static final String USER_CAN_VIEW_CARD_ID = "user.can-view-card-id";
    // User card ID type
    public static final String USER_CAN_VIEW_CARD_ID_TYPE = "user.can-view-card-id-type";

    // We allow the User to enter the card ID or allow only for auto generation.
    public static final String USER_CAN_ONLY_AUTO_GENERATE_CARD_ID = "user.can-only-auto-generate-card-id";
    // Auto generated card ID length.
    public static final String USER_AUTO_GENERATE_CARD_ID_LENGTH = "user.auto-generate-card-id.length";
    // Card ID change limit
    public static final String USER_CAN_CHANGE_CARD_ID_NUM_TIMES_PER_DAY = "user.can-change-card-id.num-times-per-day";

    // This message is shown on the edit page for the user can change primary card id.
    public static final String USER_CAN_CHANGE_PRIMARY_CARD_ID_MSG = "user.edit-card-no-1-msg";
    // This message is shown on the edit page for the user can change secondary card id.
    public static final String USER_CAN_CHANGE_SECONDARY_CARD_ID_MSG = "user.edit-card-no-2-msg";
    // Per-IP request rate limit per minute
    public static final String USER_SECURITY_IP_RATE_LIMIT_PER_MIN = "user.security.ip-rate-limit-per-min";

    /**
     * The email-verification.* keys. EMAIL_VERIFICATION_VERIFY_EMAIL_SUCCESS is
     * "email-verification.verify-email-success" with a hyphen, so it is not under
     * "email-verification.verify-email." like the body and subject keys.
     */
    public static final String EMAIL_VERIFICATION_CONTINUE_TO_USER_WEB_INTERFACE = "email-verification.continue-to-user-web-interface";

    public static final String EMAIL_VERIFICATION_EXPIRY_HOURS = "email-verification.expiry-hours";

    public static final String EMAIL_VERIFICATION_RATE_LIMIT_MINS = "email-verification.rate-limit-mins";

    public static final String EMAIL_VERIFICATION_VERIFY_EMAIL_BODY = "email-verification.verify-email.body";

    public static final String EMAIL_VERIFICATION_VERIFY_EMAIL_SUBJECT = "email-verification.verify-email.subject";

    public static final String EMAIL_VERIFICATION_VERIFY_EMAIL_SUCCESS = "email-verification.verify-email-success";

    // User rates
    public static final String USER_RATES_ENABLE = "user.rates.enable";

    /**
     * USER_CARD_ID_IS_VISIBLE ("user.card-id-is-visible") and USER_CARD_ID_MIN_LENGTH
     * ("user.card-id-min-length") are separate keys. USER_CAN_VIEW_CARD_ID,
     * "user.can-view-card-id", is yet another.
     */
    public static final String USER_CARD_ID_IS_VISIBLE = "user.card-id-is-visible";

    public static final String USER_CARD_ID_MIN_LENGTH= "user.card-id-min-length";

    /** Desc: Whether to show the multiple user account balances */
    public static final String USER_SHOW_MULTIPLE_BALANCES = "user.show-multiple-balances";

    /**
     * The name says QUICK_SEARCH, but the key is "user-list.quick-find-mode", under "user-list."
     * rather than "user.".
     */
    public static final String USER_LIST_QUICK_SEARCH_MODE = "user-list.quick-find-mode";

    // Client user/shared account custom DB lookup properties
    public static final String USER_LOOKUP_ENABLED = "user-lookup.enabled";
    /**
     * Declared among the user-lookup keys, but its key is "secondary-user-name.enabled", with its
     * own first segment.
     */
    public static final String SECONDARY_USERNAME_ENABLED = "secondary-user-name.enabled";
    public static final String USER_LOOKUP_DB_DRIVER = "user-lookup.db-driver";
    public static final String USER_LOOKUP_DB_URL = "user-lookup.db-url";
    public static final String USER_LOOKUP_DB_USERNAME = "user-lookup.db-username";
    @SensitiveProperty
    public static final String USER_LOOKUP_DB_PASSWORD = "user-lookup.db-password";
    /**
     * "user-lookup.id-to-username-sql" is a leading substring of the mapping key after it,
     * "user-lookup.id-to-username-sql.user-mapping".
     */
    public static final String USER_LOOKUP_ID_TO_USERNAME_SQL = "user-lookup.id-to-username-sql";
    public static final String USER_LOOKUP_ID_TO_USERNAME_SQL_USER_MAPPING =
        "user-lookup.id-to-username-sql.user-mapping";

    /**
     * USER_SOURCE_TYPE and its second-source twin USER_SOURCE_2_TYPE differ by the "2." segment:
     * "user-source.type" and "user-source.2.type".
     */
    public static final String USER_SOURCE_CUSTOM_PROGRAM = "user-source.custom-program";
    public static final String USER_SOURCE_TYPE = "user-source.type";
    public static final String USER_SOURCE_GSUITE_USE_QUALIFIED_GROUP_NAMES = "user-source.gsuite.use-qualified-group-names";
    /**
     * USER_CREATION_SCHEME resolves to "user.creation.scheme", under "user." rather than
     * "user-source.".
     */
    public static final String USER_CREATION_SCHEME = "user.creation.scheme";

    /**
     * "user-source.group" is a leading substring of "user-source.group-list-override" and its
     * "-file" variant, so a prefix match on the group key also matches both override keys.
     */
    public static final String USER_SOURCE_GROUP = "user-source.group";
    /**
     * The "user-source.ad." field keys, e.g. "user-source.ad.secondary-username-field", are
     * separate from the ldap.schema field keys such as LDAP_SCHEMA_SECONDARY_USERNAME_FIELD.
     */
    public static final String USER_SOURCE_AD_SECONDARY_USER_NAME_FIELD  = "user-source.ad.secondary-username-field";
    public static final String USER_SOURCE_GROUP_LIST_OVERRIDE = "user-source.group-list-override";
    public static final String USER_SOURCE_GROUP_LIST_OVERRIDE_FILE = "user-source.group-list-override-file";
    public static final String USER_SOURCE_IGNORED_USERS = "user-source.ignored-users";
    public static final String USER_SOURCE_CONF_ARG = "user-source.config-arg";
    public static final String USER_SOURCE_AD_GROUP_OU_FILTER = "user-source.ad.group-ou-filter";
    public static final String USER_SOURCE_AD_OTHER_EMAILS_FIELD = "user-source.ad.other-emails-field";
    public static final String USER_SOURCE_AD_EMAIL_ADDRESS_FIELD= "user-source.ad.email-address-field";
    public static final String USER_SOURCE_AD_USER_SECOND_CARD_ID_FIELD= "user-source.ad.user-second-card-id-field";
    public static final String USER_SOURCE_AD_USER_PIN_FIELD= "user-source.ad.user-pin-field";
    public static final String USER_SOURCE_AD_UPN_AS_USERNAME = "user-source.ad.upn-as-username";
    public static final String USER_SOURCE_GSUITE_USERNAME_WITH_DOMAIN = "user-source.gsuite.username-with-domain";

    public static final String USER_SOURCE_ENV_VARS = "user-source.env-vars";
    public static final String USER_SOURCE_UPDATE_USER_DETAILS = "user-source.update-user-details";
    /**
     * USER_SOURCE_UPDATE_USER_DETAILS's key, "user-source.update-user-details", is a leading
     * substring of this key and of the "-card-id" key below.
     */
    public static final String USER_SOURCE_UPDATE_USER_DETAILS_FOR_DURING_DEMAND_CREATION = "user-source.update-user-details-during-on-demand-creation";
    public static final String USER_SOURCE_UPDATE_USER_DETAILS_CARD_ID = "user-source.update-user-details-card-id";
    public static final String USER_SOURCE_AUTO_GENERATE_USER_DETAILS_CARD_ID = "user-source.auto-generate-user-details-card-id";
    /**
     * These two constants drop the USER_SOURCE_ lead from their names, yet their keys start with
     * "user-source.", e.g. "user-source.auto-generate-card-id-length".
     */
    public static final String AUTO_GENERATE_USER_DETAILS_CARD_ID_LENGTH = "user-source.auto-generate-card-id-length";
    public static final String AUTO_GENERATE_USER_DETAILS_SECOND_CARD_ID_LENGTH = "user-source.auto-generate-second-card-id-length";
    public static final String USER_SOURCE_SECOND_CARD_ID_SYNC_METHOD = "user-source.second-card-id-sync-method";
    public static final String USER_SOURCE_TEST_SYNC_MAX_PENDING_DELETION_ENTRIES_DISPLAYED =
        "user-source.test-sync.max-pending-deletion-entries-displayed";

    /**
     * The user-source.2.* block mirrors part of the first source's keys with "2." after
     * "user-source."; for example, "user-source.card-id-regex" maps to
     * "user-source.2.card-id-regex".
     */
    public static final String USER_SOURCE_CARD_ID_REGEX = "user-source.card-id-regex";
    public static final String USER_SOURCE_2_CARD_ID_REGEX = "user-source.2.card-id-regex";
    /**
     * USER_SOURCE_2_ENABLED has no first-source counterpart among these constants; no
     * "user-source.enabled" key is declared.
     */
    public static final String USER_SOURCE_2_ENABLED = "user-source.2.enabled";
    public static final String USER_SOURCE_2_TYPE = "user-source.2.type";
    public static final String USER_SOURCE_2_GSUITE_USE_QUALIFIED_GROUP_NAMES = "user-source.2.gsuite.use-qualified-group-names";
    public static final String USER_SOURCE_2_GROUP = "user-source.2.group";
    public static final String USER_SOURCE_2_UPDATE_USER_DETAILS_CARD_ID = "user-source.2.update-user-details-card-id";
    public static final String USER_SOURCE_2_AUTO_GENERATE_USER_DETAILS_CARD_ID = "user-source.2.auto-generate-user-details-card-id";
    /**
     * AUTO_GENERATE_USER_DETAILS_CARD_ID_2_LENGTH resolves to
     * "user-source.2.auto-generate-card-id-length". The 2 sits near the end of the name but right
     * after "user-source." in the key.
     */
    public static final String AUTO_GENERATE_USER_DETAILS_CARD_ID_2_LENGTH = "user-source.2.auto-generate-card-id-length";
    /**
     * Not a plain "2." insertion: the first source's key is
     * "user-source.second-card-id-sync-method", while this one is
     * "user-source.2.user-second-card-id-sync-method", with an extra "user-". The second key
     * cannot be derived from the first by inserting "2.".
     */
    public static final String USER_SOURCE_2_USER_SECOND_CARD_ID_SYNC_METHOD = "user-source.2.user-second-card-id-sync-method";
    public static final String AUTO_GENERATE_USER_DETAILS_SECOND_CARD_ID_2_LENGTH = "user-source.2.auto-generate-second-card-id-length";

    // Whether users can view their environmental impact
    public static final String USER_ENVIRONEMENTAL_IMPACT_ENABLE = "user.environmental-impact.enable";

    // Whether users can view their balance info
    public static final String USER_BALANCE_INFO_ENABLE = "user.balance-info.enable";

    // Account transfers
    public static final String USER_TRANSFERS_ENABLE = "user.transfers.enable";
    /**
     * The singular name still maps to "user.transfers.enable-comments". "user.transfers.enable" is
     * a leading substring of both enable-comments and enable-limit-group.
     */
    public static final String USER_TRANSFER_ENABLE_COMMENTS = "user.transfers.enable-comments";
    public static final String USER_TRANSFERS_ENABLE_LIMIT_GROUP = "user.transfers.enable-limit-group";
    public static final String USER_TRANSFERS_LIMIT_GROUP = "user.transfers.limit-group";
    public static final String USER_TRANSFERS_MIN_AMOUNT = "user.transfers.min-amount";
    public static final String USER_TRANSFERS_MAX_AMOUNT = "user.transfers.max-amount";

    // Release Station
    public static final String USER_RELEASE_STATION_CAN_RELEASE = "user.release-station.can-release";
    /**
     * "user.release-station.can-release" is a leading substring of can-release-any and
     * can-release-all, so prefix matching on it takes in all three.
     */
    public static final String USER_RELEASE_STATION_CAN_RELEASE_ANY = "user.release-station.can-release-any";
    public static final String USER_RELEASE_STATION_CAN_RELEASE_ALL = "user.release-station.can-release-all";
    /**
     * Declared among the user.release-station keys, but it resolves to
     * "admin.release-station.can-release-cancel-all", under "admin." with
     * ADMIN_SHOW_HIGHLIGHT_WINDOW.
     */
    public static final String ADMIN_RELEASE_STATION_CAN_RELEASE_CANCEL_ALL =
        "admin.release-station.can-release-cancel-all";
    public static final String USER_RELEASE_STATION_ENABLE = "user.release-station.enable";
    public static final String USER_RELEASE_STATION_ENABLE_LIMIT_GROUP = "user.release-station.enable-limit-group";
    public static final String USER_RELEASE_STATION_LIMIT_GROUP = "user.release-station.limit-group";
    public static final String USER_RELEASE_STATION_ADMIN_FORCE_FILTER = "user.release-station.admin-force-filter";

    /** Shared accounts */
    public static final String USER_SHARED_ACCOUNTS_ENABLE = "user.shared-accounts.enable";
    /**
     * The name says SHOW_RECENT_COUNT, but the key is
     * "user.shared-accounts.recent-accounts-to-list-first".
     */
    public static final String USER_SHARED_ACCOUNTS_SHOW_RECENT_COUNT  = "user.shared-accounts.recent-accounts-to-list-first";

    /** Refund Requests */
    public static final String USER_REFUND_REQUESTS_ENABLE = "user.refund-requests.enable";
    /**
     * The refund keys mix segments: "user.refund-requests." for the request switches,
     * "user.refund-request.policy" in the singular, and "user.refunds." for the last two. No
     * single prefix covers the group.
     */
    public static final String USER_REFUND_REQUESTS_ENABLE_REASON = "user.refund-requests.enable-reason";
    public static final String USER_REFUND_REQUESTS_REASON_REQUIRED = "user.refund-requests.reason-required";
    public static final String USER_REFUND_REQUEST_POLICY = "user.refund-request.policy";
    public static final String USER_REFUNDS_ENABLE = "user.refunds.enable";
    public static final String USER_REFUNDS_LIMIT_GROUP = "user.refunds.limit-group";

    /** User Links */
    public static final String USER_WEB_CUSTOM_LINKS_ENABLED = "user.web.custom-links.enabled";
    /**
     * USER_WEB_CUSTOM_LINKS's key, "user.web.custom-links", is a leading substring of the enabled
     * key declared just above it.
     */
    public static final String USER_WEB_CUSTOM_LINKS = "user.web.custom-links";

    /** User Web Print */
    public static final String USER_WEB_PRINT_ENABLE = "user.web-print.enable";
    /**
     * The web-print limit keys, enable-limit-groups and limit-groups, use the plural groups. The
     * release-station, transfer and refund keys use the singular limit-group, so these names
     * cannot be built from one shared suffix.
     */
    public static final String USER_WEB_PRINT_ENABLE_LIMIT_GROUPS  = "user.web-print.enable-limit-groups";
    public static final String USER_WEB_PRINT_INTRO_MSG_TEMPLATE = "user.web-print.intro-msg-template";
    public static final String USER_WEB_PRINT_LIMIT_GROUPS  = "user.web-print.limit-groups";
    public static final String USER_WEB_PRINT_LIMIT_IP_ADDRESSES  = "user.web-print.limit-ip-addresses";
    public static final String USER_WEB_PRINT_MAX_UPLOAD_MB =  "user.web-print.max-upload-mb";

    /** User job ticketing */
    public static final String USER_PROJECT_JARRAH_USERS_ACCESS_ENABLED = "user.job-ticketing.enabled";
    /**
     * These keys start with "user.job-ticketing.", so they share the "job-ticketing." text with
     * PROJECT_JARRAH_PORT only after the "user." lead.
     */
    public static final String USER_PROJECT_JARRAH_LIMIT_ACCESS_TO_GROUPS = "user.job-ticketing.limit-access-to-groups";
    public static final String USER_JOB_TICKETING_OVERRIDE_BUTTON_DISPLAY_NAME =
        "user.job-ticketing.override-button-display-name";

    /** Web */
    public static final String WEB_PRODUCT_INTEGRATIONS = "web.product-integrations.enabled";
    /** Whether the error page for unhandled exceptions should include diagnostic information, such as stack trace */
    public static final String WEB_ERROR_PAGE_INCLUDE_DIAGNOSTICS = "web.error-page.include-diagnostics";
    /** If diagnostic data is included, should it include details of host system information */
    public static final String WEB_ERROR_PAGE_INCLUDE_DIAGNOSTICS_SYSTEM_INFO =
        "web.error-page.include-diagnostics.system-info";
    /** If diagnostic data is included, should it include details of the web request causing the error */
    public static final String WEB_ERROR_PAGE_INCLUDE_DIAGNOSTICS_REQUEST_CONTEXT =
        "web.error-page.include-diagnostics.request-context";

    /** How long to keep the popup open for the User web client in minutes */
    public static final String WEB_CLIENT_CONFIG_AUTH_TTL_DEFAULT_MINS = "web-client.config.auth.ttl-default-mins";

    /**
     * "web-client.config." is a separate key space from "client.config.". For example,
     * WEB_CLIENT_CONFIG_AUTH_TTL_DEFAULT_MINS ends in "ttl-default-mins", while
     * CLIENT_CONF_AUTH_TTL_DEFAULT_MIN ends in "ttl-default-minutes".
     */
    public static final String WEB_CLIENT_CONFIG_RECENT_JOBS_MINS = "web-client.config.recent-jobs-mins";

    // Client Web Logins
    public static final String WEB_LOGIN_ADMIN_SESSION_TIMEOUT_MINS = "web-login.admin.session-timeout-mins";
    /**
     * Session timeouts follow web-login.<area>.session-timeout-mins for admin, central-reports,
     * user, web-cashier and release. They sit under "web-login.", not under "auth.web-login.".
     */
    public static final String WEB_LOGIN_CENTRAL_REPORTS_SESSION_TIMEOUT_MINS =
        "web-login.central-reports.session-timeout-mins";
    public static final String WEB_LOGIN_USER_SESSION_TIMEOUT_MINS = "web-login.user.session-timeout-mins";
    public static final String WEB_LOGIN_WEB_CASHIER_SESSION_TIMEOUT_MINS = "web-login.web-cashier.session-timeout-mins";
    public static final String WEB_LOGIN_RELEASE_SESSION_TIMEOUT_MINS = "web-login.release.session-timeout-mins";

    // Web Print
    public static final String WEB_PRINT_HOT_FOLDER = "web-print.hot-folder";
    /**
     * The web-print.* keys are distinct from the user.web-print.* ones above. For example,
     * WEB_PRINT_MAX_COPIES is "web-print.max-copies", while USER_WEB_PRINT_MAX_UPLOAD_MB is
     * "user.web-print.max-upload-mb".
     */
    public static final String WEB_PRINT_DISABLE_MACROS = "web-print.disable-macros";
    public static final String WEB_PRINT_JOB_IDLE_TIMEOUT_MINS = "web-print.job-idle-timeout-mins";
    public static final String WEB_PRINT_JOB_RENDERING_TIMEOUT_MINS = "web-print.job-rendering-timeout-mins";
    public static final String WEB_PRINT_MAX_COPIES = "web-print.max-copies";
    /**
     * The name says CONSECUTIVE_ERRORS, but the key is "web-print.consecutive-error-threshold".
     */
    public static final String WEB_PRINT_CONSECUTIVE_ERRORS = "web-print.consecutive-error-threshold";
    public static final String WEB_PRINT_ENABLE_OPEN_OFFICE_SUPPORT = "web-print.enable-openoffice-support";
    public static final String WEB_PRINT_CREATE_NEW_JOB_PER_COPY = "web-print.create-new-job-per-copy";


    @SensitiveProperty
    public static final String WEBDAV_SERVER_PASSWORD = "webdav.server.password";



    // Email printing
    public static final String EMAIL_PRINTING_DEBUG = "email-printing.debug";
    /**
     * The email-printing.* keys. The IMAP read-folder and fetch-size keys both start with
     * "email-printing.imap-", while host, port, user and password are single segments after
     * "email-printing.".
     */
    public static final String EMAIL_PRINTING_ENABLED = "email-printing.enabled";
    public static final String EMAIL_PRINTING_SECURITY_SCHEME = "email-printing.security-scheme";
    public static final String EMAIL_PRINTING_REJECT_UNTRUSTED_CERTIFICATES =
        "email-printing.reject-untrusted-certificates";
    public static final String EMAIL_PRINTING_PROTOCOL = "email-printing.protocol";
    public static final String EMAIL_PRINTING_IMAP_READ_FOLDER = "email-printing.imap-read-folder";
    public static final String EMAIL_PRINTING_HOST = "email-printing.host";
    public static final String EMAIL_PRINTING_PORT = "email-printing.port";
    public static final String EMAIL_PRINTING_USER = "email-printing.user";
    @SensitiveProperty
    public static final String EMAIL_PRINTING_PASSWORD = "email-printing.password";
    public static final String EMAIL_PRINTING_VERIFY_EMAIL = "email-printing.verify-email";
    // Controls how long the job is held before timing out email print jobs
    public static final String EMAIL_PRINTING_JOB_TIMEOUT_HOURS = "email-printing.job-timeout-hours";
    public static final String EMAIL_PRINTING_SERVICE_FREQ_SECS = "email-printing.service-freq-secs";
    /** Minimum size in bytes of an image attachment to be printed */
    public static final String EMAIL_PRINTING_ATTACHMENT_MIN_IMAGE_BYTES  = "email-printing.attachment-min-image-bytes";
    /**
     * The four template keys share "email-printing." and each ends in "-template". Each is a
     * separate key from the internal-users and notify templates.
     */
    public static final String EMAIL_PRINTING_ATTACHMENT_ERROR_TEMPLATE = "email-printing.attachment-error-template";
    public static final String EMAIL_PRINTING_GENERAL_ERROR_TEMPLATE  = "email-printing.general-error-template";
    public static final String EMAIL_PRINTING_VERIFICATION_TEMPLATE  = "email-printing.verification-template";
    public static final String EMAIL_PRINTING_CONFIRMATION_TEMPLATE  = "email-printing.confirmation-template";

    // Guest printing Configuration
    public static final String EMAIL_PRINTING_GUEST_PRINTING_ENABLED = "email-printing.guest-printing.enabled";
    /**
     * The guest-printing keys nest under "email-printing.guest-printing.".
     * "email-printing.guest-printing.enabled" is not a prefix of the instructions keys, which use
     * "guest-printing.instructions.".
     */
    public static final String EMAIL_PRINTING_GUEST_PRINTING_USERNAME = "email-printing.guest-printing.username";
    public static final String EMAIL_PRINTING_GUEST_PRINTING_INSTRUCTIONS_ENABLED =
            "email-printing.guest-printing.instructions.enabled";
    /**
     * Declared among the guest-printing keys, but its key, "email-printing.block-email-list", sits
     * directly under "email-printing.".
     */
    public static final String EMAIL_PRINTING_BLOCK_EMAIL_LIST = "email-printing.block-email-list";
    public static final String EMAIL_PRINTING_GUEST_PRINTING_INSTRUCTIONS_EMAIL_SUBJECT =
        "email-printing.guest-printing.instructions.email-subject";
    public static final String EMAIL_PRINTING_GUEST_PRINTING_INSTRUCTIONS_EMAIL_BODY =
        "email-printing.guest-printing.instructions.email-body";
    /**
     * The constant says FETCH_SIZE_BYTES, while the key writes "imap-fetchsize-bytes" with no
     * hyphen inside fetchsize.
     */
    public static final String EMAIL_PRINTING_IMAP_FETCH_SIZE_BYTES  = "email-printing.imap-fetchsize-bytes";
    public static final String EMAIL_PRINTING_IGNORE_EMAILS_OLDER_THAN_HOURS = "email-printing.ignore-emails-older-than-hours";

    /* Analytics related settings */
    public static final String ANALYTICS_ENABLED = "analytics.enabled";
    public static final String ANALYTICS_ADMIN_NOTIFIED = "analytics.admin-notified";

    public static final String VIRTUAL_QUEUE_NAMING_KEYWORD = "virtual-queue.naming.keyword";

    public static final String HEALTH_API_KEY = "health.api.key";

    // User based web release station
    public static final String BLOCK_WEB_RELEASE_ON_PRINTER_ERROR = "release-station.block-web-release-on-printer-error";

    /**
     * Although the name ends in DEFAULT_VALUE, this holds a key string, not a number:
     * "print.paper-size-tolerance-percent.hpgl", one segment deeper than
     * PRINT_PAPER_SIZE_TOLERANCE_PERCENT.
     */
    public static final String HPGL_TOLERANCE_DEFAULT_VALUE = "print.paper-size-tolerance-percent.hpgl";

    /**
     * FIND_MY_MFD_PUBLISH_URL's key is a leading substring of FIND_MY_MFD_PUBLISH_URL_TYPE's key,
     * which appends "-type".
     */
    public static final String FIND_MY_MFD_PUBLISH_URL = "find-my-mfd.publish-url";

    public static final String FIND_MY_MFD_PUBLISH_URL_TYPE = "find-my-mfd.publish-url-type";

    public static final String FIND_MY_MFD_TESTING = "find-my-mfd.testing";

    /**
     * The two redact keys share "redact-document-information.". The redact-timestamp key below is
     * under "job.privacy." instead.
     */
    public static final String REDACT_DOCUMENT_INFORMATION_ENABLED = "redact-document-information.enabled";
    public static final String REDACT_DOCUMENT_INFORMATION_OLDER_THAN_MONTHS = "redact-document-information.older-than-months";

    public static final String JOB_PRIVACY_REDACT_TIMESTAMP_ENABLED = "job.privacy.redact-timestamp.enabled";

    /**
     * Its key sits under "auth.web-login.", so by text it belongs with the login keys near the top
     * of the interface, even though it is declared here.
     */
    public static final String GOOGLE_LOGIN_ENABLED = "auth.web-login.google-sign-in.enabled";

    /**
     * The constant spells out MINUTES, while the key uses "token-expiration-mins" under
     * "user-auth-token.".
     */
    public static final String USER_AUTH_TOKEN_EXPIRATION_MINUTES = "user-auth-token.token-expiration-mins";

    /**
     * Obtain the String value for the config specified by the key.
     */
    String getString(String key);

    @Nullable
    String getString(String key, @Nullable String defaultValue);

    /**
     * Obtain the List<String> value for the config specified by the key.
     */
    List<String> getStringList(String key);

    /**
     * Obtain a long string value for the config specified by the key.
     */
    String getLongString(String key, String defaultValue);

    /**
     * Obtain the Integer value for the config specified by the key.
     */
    int getInteger(String key);

    /**
     * Obtain the Integer value for the config specified by the key.
     */
    int getInteger(String key, int defaultValue);

    /**
     * Used to get an integer value with specified default if the value no configured.
     * @param key name of configuration setting
     * @param defaultValue default value
     */
    int getIntegerWithDefault(String key, int defaultValue);
    /**
     * Used to get an double value with specified default if the value no configured.
     * @param key name of configuration setting
     * @param defaultValue default value
     */
    double getDoubleWithDefault(String key, double defaultValue);

    /**
     * Used to get a boolean value with a specified default.
     * @param key name of configuration setting
     * @param defaultValue default value
     */
    boolean getBooleanWithDefault(String key, boolean defaultValue);

    /**
     * Obtain the Integer value for the config specified by the key, within the given range.
     */
    int getIntegerInRange(String key, int defaultValue, int min, int max);

    /**
     * Obtain the Double value for the config specified by the key.
     */
    double getDouble(String key);

    /**
     * Obtain a double configuration parameter
     */
    double getDouble(String key, double defaultValue);

    /**
     * Set the String property.
     * @param name the key
     * @param value the data
     */
    void setString(String name, @Nullable String value);

    /**
     * Like setString(String, String), for a long string.
     */
    void setLongString(String key, @Nullable String value);

    /**
     * Configure the setting as an integer.
     */
    void setInteger(String name, int value);

    /**
     * Increment the integer setting with the given name.
     */
    void incrementInteger(String name);

    /**
     * Increment the integer setting with the given name by the given amount.
     */
    void incrementInteger(String name, int amount);

    /**
     * Configure the setting as an long.
     */
    void setLong(String name, long value);

    /**
     * Obtain the setting as a long.
     */
    long getLong(String name);

    /**
     * Configure the setting as a double.
     */
    void setDouble(String name, double value);

    /**
     * getBoolean.
     * @param name the name
     */
    boolean getBoolean(String name);

    /**
     * getBoolean.
     * @param name the name
     * @param defaultValue the default value
     */
    boolean getBoolean(String name, boolean defaultValue);

    /**
     * setBoolean.
     * @param name the name
     */
    void setBoolean(String name, boolean value);

    /**
     * Delete the property for the given key.
     * @param key the key
     */
    void deleteProperty(String key);

    /**
     * Check if property exists.
     * @param key the key
     * @return true if yes
     */
    boolean propertyExists(String key);

    /**
     * Returns the date the system was installed.
     */
    Date getInstallDate();

}
