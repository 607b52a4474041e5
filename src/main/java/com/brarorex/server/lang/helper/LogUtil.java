/*
 * Static logging helpers built on log4j-core. One method formats SOAP faults for an SLF4J logger.
 * The others look up the configured rolling file appender, build a size-triggered rolling
 * appender, and create non-additive async logger configs. addLoggers connects these pieces: it
 * raises or lowers the level of existing loggers, creates async loggers wired to the given
 * appenders for new names, and starts the configuration if needed.
 */
package com.brarorex.server.lang.helper;

import jakarta.xml.soap.SOAPFault;
import jakarta.xml.ws.soap.SOAPFaultException;

import java.util.Collection;
import java.util.zip.Deflater;

import javax.annotation.Nullable;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RollingFileAppender;
import org.apache.logging.log4j.core.appender.rolling.DefaultRolloverStrategy;
import org.apache.logging.log4j.core.appender.rolling.SizeBasedTriggeringPolicy;
import org.apache.logging.log4j.core.async.AsyncLoggerConfig;
import org.apache.logging.log4j.core.config.AppenderRef;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.apache.logging.log4j.core.layout.PatternLayout;
import org.slf4j.Logger;

public class LogUtil {

    private LogUtil() {
    }

    /**
     * The prefix is built with String.format, so the format string takes % specifiers, not SLF4J
     * {} placeholders.
     */
    public static void logSOAPFaultException(String format, Throwable ex, Logger log, Object... args) {
        final String errorPrefix = String.format(format, args);
        if (ex instanceof SOAPFaultException) {
            SOAPFaultException faultException = (SOAPFaultException) ex;
            SOAPFault fault = faultException.getFault();

            String message = String.format(
                    "%s - %s,  Code: %s, Actor: %s",
                    errorPrefix,
                    faultException.getMessage(),
                    fault.getFaultCode(),
                    fault.getFaultActor()
            );
            // For SOAP faults the message adds the fault code and actor from the SOAPFault to the
            // exception message.
            log.error(message, faultException);
        } else {
            // SLF4J fills the two placeholders with the prefix and message, and treats the
            // trailing ex as the throwable, so the stack trace is logged.
            log.error("{} - {}", errorPrefix, ex.getMessage(), ex);
        }
    }

    /**
     * Returns the first RollingFileAppender found while iterating the configuration's appenders,
     * or null if there is none. The cast assumes log4j-core is the active implementation.
     */
    public static @Nullable RollingFileAppender getServerLogFileAppender() {
        var ctx = (LoggerContext) LogManager.getContext(false);
        var config = ctx.getConfiguration();
        for (var appender : config.getAppenders().values()) {
            if (appender instanceof RollingFileAppender) {
                return (RollingFileAppender) appender;
            }
        }

        return null;
    }

    public static @Nullable Appender createAppender(
            String name,
            Configuration config,
            int maxBackupIndex,
            long maxFileSize,
            String pattern,
            String fileName
    ) {
        // Rolling is triggered by size, and maxFileSize is passed as a plain number of bytes.
        var policy = SizeBasedTriggeringPolicy.createPolicy(String.valueOf(maxFileSize));

        // With maxBackupIndex 3 and fileName "server.log", backups roll as server.log.1 to
        // server.log.3. The compression level only applies to compressed file patterns, and ".%i"
        // is not one.
        var strategy = DefaultRolloverStrategy.newBuilder()
                .withMax(String.valueOf(maxBackupIndex)) // Value is in Index format (not date format)
                .withCompressionLevelStr(String.valueOf(Deflater.DEFAULT_COMPRESSION))
                .withConfig(config)
                .build();

        var layout = PatternLayout.newBuilder()
                .withPattern(pattern)
                .withConfiguration(config).build();

        return RollingFileAppender.newBuilder().setName(name).setConfiguration(config)
                .withPolicy(policy)
                .withStrategy(strategy)
                .setLayout(layout)
                .withFileName(fileName)
                .withFilePattern(fileName + ".%i")
                .build();
    }

    /**
     * Additivity off keeps events out of parent loggers, and turning off location avoids capturing
     * the caller's stack frame on each event.
     */
    public static LoggerConfig createAsyncLogger(
            Level level,
            String loggerName,
            AppenderRef[] refs,
            Configuration config
    ) {
        return AsyncLoggerConfig.newAsyncBuilder()
                .withAdditivity(false)
                .withLevel(level)
                .withLoggerName(loggerName)
                .withIncludeLocation("false")
                .withRefs(refs)
                .withConfig(config)
                .build();
    }

    public static void addLoggers(String[] loggerNames, Level level, Collection<Appender> appenders,
            Configuration config) {
        for (String loggerName : loggerNames) {
            // An existing logger only gets its level changed. The given appenders are not attached
            // to it.
            LoggerConfig loggerConfig = config.getLoggers().get(loggerName);
            if (loggerConfig != null) {
                loggerConfig.setLevel(level);
                continue;
            }

            // New loggers start with no appender refs and receive every given appender directly.
            // With an empty collection they would have no output.
            LoggerConfig newLogger = createAsyncLogger(level, loggerName, new AppenderRef[0], config);

            for (var appender : appenders) {
                newLogger.addAppender(appender, null, null);
            }

            config.addLogger(loggerName, newLogger);
        }

        // Only starts a configuration that is not already running, so repeated calls are harmless.
        if (!config.isStarted()) {
            config.start();
        }
    }
}
