/*
 * Attaches a writer appender to one class's log4j2 logger and raises that logger to DEBUG for a
 * try-with-resources block, so a test can read exactly what the class logged. close undoes both
 * steps.
 */
package com.brarorex.server.lang.ext.device;

import java.io.StringWriter;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.WriterAppender;
import org.apache.logging.log4j.core.layout.PatternLayout;

/** Test side of the log4j2 host: turns one class's logger to debug and keeps what it writes. */
final class LogCapture implements AutoCloseable {
    private final StringWriter out = new StringWriter();
    private final Logger logger;
    private final Level level;
    private final WriterAppender appender;

    LogCapture(final Class<?> loggerClass) {
        // The cast to the core Logger is what allows adding an appender and changing the level. It
        // holds only while log4j2 core is the active implementation.
        logger = (Logger) LogManager.getLogger(loggerClass);
        level = logger.getLevel();
        // The %m%n layout writes only the message and a newline, so tests can match whole lines
        // with no timestamp or level.
        appender = WriterAppender.newBuilder().setName("capture").setTarget(out)
                .setLayout(PatternLayout.newBuilder().withPattern("%m%n").build()).build();
        // The appender has to be started before it accepts events.
        appender.start();
        logger.addAppender(appender);
        logger.setLevel(Level.DEBUG);
    }

    String text() {
        return out.toString();
    }

    @Override
    public void close() {
        // Removing the appender and restoring the saved level keep this capture's output and debug
        // level out of later tests.
        logger.removeAppender(appender);
        logger.setLevel(level);
        appender.stop();
    }
}
