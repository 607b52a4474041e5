/*
 * Builds a log4j2 configuration in code with a rolling file appender and an async logger, both
 * named server, installs it in the current context and exercises LogUtil against it. The test
 * finds the server appender, adds a device file appender and loggers, logs two failures and two
 * debug lines, then reads both files. The finally block reconfigures once more so the built
 * configuration does not stay in place for later tests.
 */
package com.brarorex.server.lang.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import jakarta.xml.soap.SOAPConstants;
import jakarta.xml.soap.SOAPFactory;
import jakarta.xml.soap.SOAPFault;
import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.namespace.QName;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.Appender;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.async.AsyncLoggerConfig;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilder;
import org.apache.logging.log4j.core.config.builder.api.ConfigurationBuilderFactory;
import org.apache.logging.log4j.core.config.builder.impl.BuiltConfiguration;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** LogUtil in a running log4j2 context whose configuration (the server's) has a rolling server log and an async logger. */
class LogUtilTest {

    @Test
    void addsRollingAppenderAndAsyncLoggersAndLogsSoapFaults(@TempDir Path dir) throws Exception {
        String serverLog = dir.resolve("server.log").toString();
        ConfigurationBuilder<BuiltConfiguration> b = ConfigurationBuilderFactory.newConfigurationBuilder();
        b.add(b.newAppender("server", "RollingFile").addAttribute("fileName", serverLog)
                .addAttribute("filePattern", serverLog + ".%i")
                .add(b.newLayout("PatternLayout").addAttribute("pattern", "%p %c %m%n"))
                .addComponent(b.newComponent("SizeBasedTriggeringPolicy").addAttribute("size", "1MB")));
        // additivity false keeps server events away from the root logger, whose ERROR level does
        // not limit this logger.
        b.add(b.newAsyncLogger("server", Level.INFO).add(b.newAppenderRef("server")).addAttribute("additivity", false));
        b.add(b.newRootLogger(Level.ERROR));
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        ctx.reconfigure(b.build());
        try {
            Configuration config = ctx.getConfiguration();
            // LogUtil finds the appender by name in the active configuration, so this works only
            // after the reconfigure above.
            assertEquals("server", LogUtil.getServerLogFileAppender().getName());

            Path deviceLog = dir.resolve("device.log");
            // The new appender is not part of the configuration yet. It is started and added
            // before any logger refers to it.
            Appender appender = LogUtil.createAppender("device", config, 3, 1024 * 1024, "%p %c %m%n", deviceLog.toString());
            appender.start();
            config.addAppender(appender);
            // "server" exists already, so only its level changes; "device" is a new async logger
            LogUtil.addLoggers(new String[] {"server", "device"}, Level.DEBUG, List.of(appender), config);
            // updateLoggers makes Logger objects that already exist pick up the changed logger
            // configs.
            ctx.updateLoggers();
            assertInstanceOf(AsyncLoggerConfig.class, config.getLoggerConfig("device"));

            SOAPFault fault = SOAPFactory.newInstance().createFault("bad job", new QName(SOAPConstants.URI_NS_SOAP_ENVELOPE, "Client"));
            fault.setFaultActor("urn:printer");
            // device.release has no config of its own and inherits from device by its dotted name,
            // so it logs at DEBUG to the device file.
            Logger log = LoggerFactory.getLogger("device.release");
            // For a SOAPFaultException the line adds the fault string, code and actor after the
            // formatted text. The exception itself is then logged as its first line plus indented
            // stack frames.
            LogUtil.logSOAPFaultException("call %s failed", new SOAPFaultException(fault), log, "release");
            // Any other exception adds only its message after the dash.
            LogUtil.logSOAPFaultException("call %s failed", new IOException("refused"), log, "scan");
            log.debug("debug line");
            LoggerFactory.getLogger("server").debug("server debug line");
            ctx.reconfigure(); // stops the configuration, draining the async loggers

            // Lines that start with a tab are stack frames and are filtered out. What remains is
            // each error line, the exception's first line and the debug line.
            assertEquals(List.of(
                    "ERROR device.release call release failed - bad job,  Code: SOAP-ENV:Client, Actor: urn:printer",
                    "jakarta.xml.ws.soap.SOAPFaultException: bad job",
                    "ERROR device.release call scan failed - refused",
                    "java.io.IOException: refused",
                    "DEBUG device.release debug line"),
                    Files.readAllLines(deviceLog).stream().filter(l -> !l.startsWith("\t")).toList());
            // The server debug line lands only in server.log; the device file above does not
            // contain it.
            assertEquals(List.of("DEBUG server server debug line"), Files.readAllLines(Path.of(serverLog)));
        } finally {
            ctx.reconfigure();
        }
    }
}
