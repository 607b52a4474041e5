package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.Messages;

import com.brarorex.server.lang.Localized;

import java.util.Locale;

import javax.annotation.Nullable;

public enum JobReleasePrinterStatus implements Localized {

    OK,

    /** Paper jammed */
    PAPER_JAM,

    /** There is no paper */
    PAPER_OUT,

    /** The paper is low */
    PAPER_LOW,

    /** There is a paper problem */
    PAPER_PROBLEM,

    /** The device's output bin area is full */
    OUTPUT_BIN_FULL,

    /** Unspecified generic printer problem */
    NOT_AVAILABLE,

    /** The toner cartridge is out */
    NO_TONER,

    /** The device is out of memory */
    OUT_OF_MEMORY,

    /** The device is not ready to accept data (offline) */
    OFFLINE,

    /** The device's door is opened */
    DOOR_OPEN,

    /** User needs to intervene and clear the error */
    USER_INTERVENTION,

    /** An error has been detected */
    ERROR,

    /** Unknown state */
    UNKNOWN;

    /**
     * Looks up the status-specific key first, then a generic key with the same suffix. Example:
     * PAPER_JAM with .one tries JobReleasePrinterStatus.PAPER_JAM.one, then
     * JobReleasePrinterStatus.one.
     */
    String getMessageSuffixed(@Nullable final Locale locale, final String suffix) {
        String messageKey = String.format("JobReleasePrinterStatus.%s%s", name(), suffix);
        String message = Messages.getOptString(getClass(), locale, messageKey);
        if (message == null) {
            messageKey = String.format("JobReleasePrinterStatus%s", suffix);
            message = Messages.getString(getClass(), locale, messageKey);
        }
        return message;
    }

    public String getLocalizedMessage(@Nullable final Locale locale, final int jobs) {
        // Only exactly one job uses the .one key; zero and any larger count use the key with no
        // suffix.
        String singleJobKeySuffix = (jobs == 1) ? ".one" : "";
        return getMessageSuffixed(locale, singleJobKeySuffix);
    }

    @Override
    public String getLocalizedMessage(@Nullable final Locale locale) {
        // Uses the .short key; getLocalizedShortMessage below uses the .error key.
        return getMessageSuffixed(locale, ".short");
    }

    public String getLocalizedShortMessage(@Nullable final Locale locale) {
        return getMessageSuffixed(locale, ".error");
    }
}
