/*
 * Enumerates configuration keys, each constant binding a fixed key string to two flags: whether
 * its value may be copied and whether it may be propagated. The flags are exposed through the
 * ExtDeviceConfigOption getters, with propagation reported inverted through isNonPropagate. Each
 * constant also owns an initially empty device-type set that getDeviceTypes hands out directly.
 */
package com.brarorex.server.lang.ext.device;

import java.util.HashSet;
import java.util.Set;

/**
 * Enumeration of common device configuration values
 * to be loaded onto devices.
 *
 * This format allows key strings to be consistently
 * referenced by both clients and the server.
 */
public enum CommonConfigOption implements ExtDeviceConfigOption {
    ACCOUNT_CONFIRM_AUTO_SWITCH_SECONDS("account-confirm.auto-switch.seconds", true), 
    ACCOUNTS_CODE_SEARCH_LABEL("accounts.code.search-label", true), 
    ACCOUNTS_INITIAL_TAB("accounts.initial-tab", true), 
    /**
     * Built with false, so through the two-argument constructor this key is neither safe to copy
     * nor propagated; the same holds for the other constants declared with false.
     */
    DEVICE_CONFIG_STATE("device-config-state", false), 
    EMAIL_PERSONALIZED_DESTINATION("email.personalized-destination", true), 
    EMAIL_PERSONALIZED_SENDER("email.personalized-sender", true), 
    GUEST_ACCESS_LABEL("guest-access.label", true), 
    HEADER_COLOR("header.color", true), 
    HEADER_TEXTCOLOR("header.textcolor", true), 
    KEYBOARD_CARD_DECODER_REGX("keyboard-card-decoder-regx", true), 
    LIMIT_REFERENCE_DUPLEX("limit-reference.duplex", true), 
    LIMIT_REFERENCE_GRAYSCALE("limit-reference.grayscale", true), 
    LIMIT_REFERENCE_PAPER_SIZE("limit-reference.paper-size", true), 
    LOCALE("locale", true), 
    LOCALE_OVERRIDE("locale-override", true), 
    LOGIN_RELEASE_SHOW_COST("release.show-cost", true), 
    LOGIN_SELECT_FUNCTION("login.select-function", true), 
    LOGIN_SHOW_RELEASE("login.show-release", true), 
    NETWORK_MAX_BACKOFF_MILLIS("network.max-backoff-millis", true), 
    PERIOD_ERROR("period.error", true), 
    PERIOD_FATAL("period.fatal", true), 
    PERIOD_PING("period.ping", true), 
    RELEASE_LIST_FORMAT("release.list-format", true), 
    RELEASE_SHOW_BUSY("release.show-busy", false), 
    RELEASE_SHOW_BUSY_JOB_TIMEOUT("release.show-busy.job-timeout", false), 
    RELEASE_SHOW_COST("release-show-cost", true), 
    RELEASE_LIST_LIMIT("release.list-limit", true), 
    RESTRICTED_ALLOW_MULTIPLE_LOGIN("restricted.allow-multiple-login", true), 
    RESTRICTED_ALLOW_MULTIPLE_TXN("restricted.allow-multiple-txn", false), 
    SCAN_HIGH_COMPRESSION_PDF_ENABLED("scan.high-compression-pdf.enabled", true), 
    SKIP_RELEASE_WITH_NO_JOBS("skip-release-screen-when-no-jobs", true), 
    SWIPE_TO_LOGOUT("swipe-to-logout", true), 
    TIMEOUT_COMPLETE_SCAN_JOB_SECS("timeout.complete-scan-job.secs", true), 
    TIMEOUT_SCAN_PROMPT_SECS("timeout.scan-prompt-send.secs", true), 
    TIMEOUT_SESSION_MINS("timeout.session.mins", true), 
    USE_NUMERIC_INPUT_FOR_ID("use-numeric-input-for-id", true), 
    WELCOME_TEXT("welcome-text", true), 
    LOGIN_INSTRUCTION("login-instruction", true), 
    /**
     * The only constant built with the three-argument constructor; it passes true for both flags,
     * the same result the two-argument form would give.
     */
    PORT_NUM("port-num", true, true),    
    APP_BUTTON1_LABEL("app-button1.label", true),
    APP_BUTTON2_LABEL("app-button2.label", true),
    DEVICE_FUNCTIONS_ON_LOGIN("device-functions-on-login", true),
    DIRECT_TO_RELEASE_PAGE("direct-to-release-page", true),
    ACCESS_DEVICE_BUTTON_LABEL("access-device.label", true),
    INTEGRATED_SCANNING_BUTTON_LABEL("integrated-scanning.label", true),
    SCAN_PROMPT_CHECKBOX_CHECKED("scan.prompt.checkbox.checked", true),
    RESTRICTED_MULTIPLE_TXNS("restricted.multiple-txns", true),
    LOGIN_ID_FIELD_AUTO_FOCUS("login.id-field.auto-focus", true),
    LOGIN_ID_FIELD_NUMERIC("login.id-field.numeric", true),
    LOGIN_PIN_FIELD_NUMERIC("login.pin-field.numeric", true),
    BYPASS_SELECTION_FOR_DEFAULT_SHARED_ACCOUNT("account-selection.bypass-for-default-account", true);

    
    private final String key;
    private final boolean safeToCopy;
    private final boolean nonPropagate;
    private final Set<String> deviceTypes;


    /**
     * Reuses safeToCopy as safeToPropagate, so DEVICE_CONFIG_STATE gets safeToCopy false and
     * nonPropagate true, while HEADER_COLOR gets true and false.
     */
    private CommonConfigOption(final String key, final boolean safeToCopy) {
        this(key, safeToCopy, safeToCopy);
    }


    private CommonConfigOption(final String key, final boolean safeToCopy, final boolean safeToPropagate) {
        this.key = key;
        this.safeToCopy = safeToCopy;
        // Stored negated so the getter can answer isNonPropagate directly; safeToPropagate true
        // yields false.
        this.nonPropagate = !safeToPropagate;
        // One set per constant; because each enum constant exists once, anything added through
        // getDeviceTypes is seen by every later user of that constant.
        this.deviceTypes = new HashSet<String>();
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
        // Returns the stored mutable set itself rather than a copy, so a caller's additions or
        // removals change what all later calls see.
        return this.deviceTypes;
    }


}
