/*
 * Declares a logging contract: entries are written with a source class, a level and either raw
 * text or a message key with values, and stored entries can be counted by class name, level, time
 * range and search text.
 */
package com.brarorex.server.lang.service;

import java.time.LocalDateTime;

import javax.annotation.Nullable;

public interface ApplicationLog {

    /**
     * Unlike the other writers, the source is a nullable string rather than a Class.
     */
    void logRaw(@Nullable final String messageClass, final ApplicationLogLevelEnum level, final String message);

    void log(final Class<?> messageClass, final ApplicationLogLevelEnum level, final String messageKey, final String... values);

    void log(final String errorLogFolder, final Class<?> messageClass, final ApplicationLogLevelEnum level, final String messageKey, final String... values);

    void logInfo(Class<?> clazz, String messageKey, String... values);

    void logWarn(Class<?> clazz, String messageKey, String... values);

    void logError(Class<?> clazz, String messageKey, String... values);

    /**
     * Every filter parameter is nullable.
     */
    int countLogEntries(@Nullable final String messageClassName, @Nullable final ApplicationLogLevelEnum level, @Nullable final LocalDateTime dateRangeFrom, @Nullable final LocalDateTime dateRangeTo, @Nullable final String searchText);
}
