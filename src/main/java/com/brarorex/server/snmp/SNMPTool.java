/*
 * Command-line SNMP utility that parses a device address, an optional mode word and options into
 * Config, then runs one of four reports against that device: a walk of an OID subtree, toner
 * details, a printer status view or sysUpTime. Config builds the SNMPConfiguration once. The dump
 * and uptime reports, and toner mode unless given a dump file, open their own SNMP4JConnection
 * from it through newConnection, while printer status passes it to PrinterSNMPStatusUtils. Output
 * goes to standard output through getPrintStream. A parse failure, or any exception escaping a
 * report, ends the process with exit status 1.
 */
package com.brarorex.server.snmp;

import com.google.common.base.Joiner;
import com.google.common.util.concurrent.Uninterruptibles;
import com.brarorex.server.lang.SNMPConfiguration;
import com.brarorex.server.lang.TonerInformation;
import com.brarorex.server.snmp.PrinterSNMPStatusUtils.SnmpStatusByteOrder;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.Variable;

public class SNMPTool {

	/** The Constant logger. */
	private static final Logger logger = LoggerFactory.getLogger(SNMPTool.class);

	/**
	 * System.exit stops here on failure, so the reports below can rely on every Config field,
	 * including securityConfig, being set.
	 */
	public static void main(String[] args) {
		Config config = new Config(args);
		if (config.isFailed()) {
			System.exit(1);
		}
        try {
			var os = System.out;
            // Mode defaults to DUMP_MODE, so giving only a host walks from 1.3.6.1.
            switch (config.getMode()) {
				case DUMP_MODE -> dumpAll(config, os);
				case TONER_MODE -> dumpTonerInfo(config, os);
				case PRINTER_STATUS_MODE -> reportPrinterStatus(config, os);
				case UPTIME_MODE -> reportUpTime(config, os);
				default -> {
				}
			}
        } catch (Exception e) {
            // Logs the error, also prints the stack trace to standard error, then exits with
            // status 1.
            logger.error("Error running SNMPTool. {}", e.getMessage(), e);
            e.printStackTrace();
            System.exit(1);
        }
    }

	/**
	 * Options are flags and values; the positional arguments are the host, then an optional mode
	 * word, then an optional OID used only by dump. Fields keep their Java defaults when the
	 * constructor returns early.
	 */
	public static class Config {

	    enum ModeType {
			DUMP_MODE,
			TONER_MODE,
			PRINTER_STATUS_MODE,
			UPTIME_MODE
		}

		// Argument configuration
		boolean failed = false;
		/**
		 * Set by -p; dumpTonerInfo passes its negation to the toner lookup.
		 */
		boolean doPrivateFirst = false;
		// For SNMP printer status
		boolean once = false;
		boolean showAll = false;
		/**
		 * -b selects REVERSE, otherwise DEFAULT; every printer status request receives it.
		 */
		SnmpStatusByteOrder byteOrder;
        // SNMPv3 security
		String authUsername;
		String authProtocol;
		String authPassword;
		String privacyProtocol;
		String privacyPassword;
		// SNMP stuff
		int snmpVersion;
		String hostname;
		int retries;
		long timeoutMillis;
		String community;
		String contextName;
		/**
		 * True with -o: printer-status prints one snapshot instead of polling forever.
		 */
		public boolean isOnce() {
			return once;
		}

		/**
		 * With -s the monitor prints a row after every successful poll rather than only when the
		 * status changes.
		 */
		public boolean isShowAll() {
			return showAll;
		}

		public boolean showTimings() {
			return showTimings;
		}

		public SnmpStatusByteOrder getByteOrder() {
			return byteOrder;
		}

		// mode
		ModeType mode = ModeType.DUMP_MODE;
        
        // security config
		SNMPConfiguration securityConfig;
		/**
		 * Set by -T; only dumpAll reads it.
		 */
		boolean showTimings;

		// mode args
        String oidArg;

		public int getSnmpVersion() {
			return snmpVersion;
		}
		public String getHostname() {
			return hostname;
		}

		public int getRetries() {
			return retries;
		}

		public long getTimeoutMillis() {
			return timeoutMillis;
		}

		public String getCommunity() {
			return community;
		}

		public String getOidArg() {
			return oidArg;
		}

		public ModeType getMode() {
			return mode;
		}

		public boolean doPrivateFirst() {
			return doPrivateFirst;
		}
		
	    public SNMPConfiguration getSecurityConfig() {
			return securityConfig;
		}

	    /**
	     * Steps run in order: parse, help, flags, positional arguments, credentials, numbers, then
	     * securityConfig; any failure goes through usage and returns before securityConfig is
	     * built.
	     */
	    public Config(String[] args) {
			// Configure the command line options
			final Options options = new Options();
			//
			// SNMP configuration
			options.addOption("v", "version", true, "SNMP version: 1 | 2 | 3"); // default = 1
			options.addOption("r", "retries", true, "number of retries on failure"); // default = 1
			options.addOption("t", "timeout", true, "number of milliseconds"); // default = 2000ms
			options.addOption("?", "help", false, "help");
			options.addOption("p", "private", false, "private MIB first or not");
			options.addOption("o", "once", false, "poll or just retrieve once"); // default = poll
			options.addOption("s", "show-all", false, "show more status");
			options.addOption("b", "byte-order-reverse", false, "reverse byte order");
			options.addOption("T", "timings", false, "show timings");
			//
			options.addOption("n", "contextname", true, "context name");
            options.addOption("u", "username", true, "auth username");
            options.addOption("a", "authproto", true, "auth protocol = MD5|SHA");
            options.addOption("A", "authpass", true, "auth password");
            options.addOption("x", "privacyproto", true, "privacy protocol = DES|AES");
            options.addOption("X", "privacypass", true, "privacy password");
            // Community is only needed for v1 2 or 2c
            options.addOption("c", "community", true, "community name");
            
			// handle command line
			CommandLineParser parser = new DefaultParser();
			CommandLine cmd;
			try {
				cmd = parser.parse(options, args);
			} catch (ParseException pe) {
				System.err.printf("Failed to parse options: %s\n", pe.getMessage());
				usage(options);
				return;
			}
			// -? also marks the config failed, so main exits with status 1 after printing help.
			if (cmd.hasOption("?")) {
				usage(options);
				return;
			}
			// check for private first
			doPrivateFirst = cmd.hasOption("p");
			once = cmd.hasOption("o");
			showAll = cmd.hasOption("s");
			byteOrder = cmd.hasOption("b") ? SnmpStatusByteOrder.REVERSE : SnmpStatusByteOrder.DEFAULT;
			showTimings = cmd.hasOption("T");
			// handle the mode and OIDs
			final List<String> argList = cmd.getArgList();
			// The host is mandatory; it may also take the form "dumpfile:path", which only the
			// toner mode treats specially.
			if (argList.isEmpty()) {
				System.err.print("Missing host argument\n");
				usage(options);
				return;
			}
			// Default root OID for dump; it is replaced only when the mode is "dump" and a third
			// argument is present, e.g. "host dump 1.3.6.1.2.1" walks from 1.3.6.1.2.1.
			oidArg = "1.3.6.1";
			hostname = argList.get(0);
			// An unrecognized mode word leaves DUMP_MODE in place without an error, and arguments
			// after the mode are ignored except dump's OID.
			if (argList.size() > 1) {
				String modeStr = argList.get(1);
				if ("toner".equals(modeStr)) {
					mode = ModeType.TONER_MODE;
				} else if ("dump".equals(modeStr)) {
					mode = ModeType.DUMP_MODE;
					if (argList.size() > 2) {
						oidArg = argList.get(2);
					}
				} else if ("printer-status".equals(modeStr)) {
					mode = ModeType.PRINTER_STATUS_MODE;
				} else if ("uptime".equals(modeStr)) {
					mode = ModeType.UPTIME_MODE;
				}
			}

			authUsername = cmd.getOptionValue("username", "admin");
			// The auth protocol defaults to MD5 here.
			authProtocol = cmd.getOptionValue("authproto", "MD5");
			authPassword = cmd.getOptionValue("authpass", "password");
			privacyProtocol = cmd.getOptionValue("privacyproto", "DES");
			privacyPassword = cmd.getOptionValue("privacypass", "password");
			
			community = cmd.getOptionValue("community", "public");

			// snmp specifics: map the user-facing version to the internal version number
			try {
				String versionStr = cmd.getOptionValue("version", "1");
				snmpVersion = Integer.parseInt(versionStr);
				// Default is 1. Only 1 and 3 map explicitly, so every other integer, including 2
				// and e.g. 5, becomes version2c.
				snmpVersion = switch (snmpVersion) {
					case 1 -> SnmpConstants.version1;
					case 3 -> SnmpConstants.version3;
					default -> SnmpConstants.version2c;
				};
			
				contextName = cmd.getOptionValue("contextname", "");
				// retries
				String retriesStr = cmd.getOptionValue("retries", "1");
				retries = Integer.parseInt(retriesStr);
				// Accepts 0 through 10 inclusive.
				if (retries < 0 || retries > 10) {
					System.err.print("Invalid retries\n");
					usage(options);
					return;
				}
				// timeout
				String timeoutStr = cmd.getOptionValue("timeout", "2000");
				timeoutMillis = Long.parseLong(timeoutStr);
				// Must be at least 1 ms; the default is 2000, and the same value is the timeout
				// for each printer status request.
				if (timeoutMillis < 1) {
					System.err.print("Invalid timeout\n");
					usage(options);
					return;
				}
			} catch (NumberFormatException e) {
				System.err.printf("Invalid number: %s\n", e.getMessage());
				usage(options);
				return;
			}
			
			// create config
			securityConfig = new SNMPConfiguration(retries, timeoutMillis, snmpVersion, community, contextName,
					authUsername, authPassword, authProtocol, privacyPassword, privacyProtocol);
		}

		/**
		 * Marks the config failed after printing help plus the accepted mode and address forms;
		 * every parse error path ends here.
		 */
		private void usage(Options options) {
			HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("SNMPTool [options] device-addr [mode] [oid]", options, true);
			System.out.println("   - mode can be: 'dump [oid]', 'toner', 'printer-status' or 'uptime' (defaults to 'dump')");
			System.out.println("   - device-addr can be: hostname, ipaddress, dumpfile:filename");
			failed = true;
		}

		public boolean isFailed() {
			return failed;
		}
	}

	/**
	 * Uses the prebuilt securityConfig, so it depends on Config having parsed successfully.
	 */
	private static SNMP4JConnection newConnection(Config config) throws IOException {
		return new SNMP4JConnection(config.getHostname(), config.getSecurityConfig());
	}

	/**
	 * Each lookup has its own try, so a failure prints a message and the next step still runs;
	 * try-with-resources closes the connection afterwards.
	 */
	private static void dumpTonerInfo(final Config config, final OutputStream os) throws IOException {
        String address = config.getHostname(); // can be a real address or a snmp dump file
		String dumpFile = null;
		logger.info("Getting SNMP toner information for: {}", address);
		if (StringUtils.isNotBlank(address)) {
			// E.g. "dumpfile:/tmp/printer.txt" gives the path "/tmp/printer.txt", and the
			// connection is then opened from that file instead of through newConnection.
			if (address.startsWith("dumpfile:")) {
				dumpFile = address.substring("dumpfile:".length());
			}
		}

		try (SNMP4JConnection conn = dumpFile == null ? newConnection(config) : new SNMP4JConnection(dumpFile)) {
			final PrintStream ps = getPrintStream(os);

			// Stays empty when the type lookup fails, and that empty value is still passed to the
			// toner lookup.
			String printerType = "";
			String printerSerial = "";
			try {
				printerType = PrinterSNMPUtils.getDeviceType(conn);
				ps.println("Printer type: " + printerType);
			} catch (Exception e) {
				ps.println("Unable to retrieve printer type: " + e.getMessage());
			}
			try {
				printerSerial = PrinterSNMPUtils.getDeviceSerialNo(conn);
				ps.println("Printer serial: " + printerSerial);
			} catch (Exception e) {
				ps.println("Unable to retrieve printer serial: " + e.getMessage());
			}

			try {
				// The third argument is the negation of -p.
				final TonerInformation ti = PrinterSNMPUtils.retrieveTonerInfoPublicPrivate(conn, printerType,
						!config.doPrivateFirst());
				if (ti.hasTonerInfo()) {
					ps.println("Toner Info:   " + ti.getTonerLevelText(null));
				} else {
					ps.println("Unable to determine toner information.");
				}
			} catch (Exception e) {
				ps.println("Unable to retrieve toner info: " + e.getMessage());
			}
		}
		logger.info("Finished getting SNMP toner information for: {}", address);
    }

    /**
     * Walks the subtree under the OID argument with fetchSNMPTable and prints each entry as "oid =
     * type: value".
     */
    private static void dumpAll(final Config config, final OutputStream os) throws IOException, SNMP4JException {
        final PrintStream ps = getPrintStream(os);
        final String address = config.getHostname();
        logger.info("Dumping all SNMP data for: {}", address);

        final long startTime = System.nanoTime();
		try (SNMP4JConnection conn = newConnection(config)) {
            // fetch our OID's
            final Map<String, Variable> values = conn.fetchSNMPTable(config.getOidArg());
            // dump them out
            for (var e : values.entrySet()) {
                // The type is the Variable's simple class name with a leading "SNMP" removed when
                // present, e.g. a class named SNMPFoo prints as Foo; other names print unchanged.
                String type = e.getValue().getClass().getSimpleName();
                if (type.startsWith("SNMP")) {
                    type = type.substring(4);
                }
                String value = e.getValue().toString();
                ps.println(e.getKey() + " = " + type + ": " + value);
            }
            logger.info("Finished dumping all SNMP data for: {}. Result count: {}", address, values.size());
        }
        // The elapsed time covers connecting, walking, printing and closing, because the end time
        // is read after the try block.
        if (config.showTimings()) {
            final long endTime = System.nanoTime();
            // Converts nanoseconds to whole milliseconds, truncating: 2,345,678,901 ns gives 2345.
            final long duration = (endTime - startTime) / 1000000;
            ps.println("Dump all time: " + duration);
        }
    }

    /**
     * Walks the sysUptime subtree and prints each returned entry with its syntax name and value.
     */
    private static void reportUpTime(final Config config, final OutputStream os) throws IOException, SNMP4JException {
        final String address = config.getHostname();
        logger.info("Reporting up time for: {}", address);
		try (SNMP4JConnection conn = newConnection(config)) {
			final PrintStream ps = getPrintStream(os);
            // 1.3.6.1.2.1.1.3 sysUptime
            final Map<String, Variable> values = conn.fetchSNMPTable("1.3.6.1.2.1.1.3");
            for (var e : values.entrySet()) {
                var var = e.getValue();
                ps.print(e.getKey() + " = " + var.getSyntaxString() + ": " + var);
                // TimeTicks values are followed by their raw ticks in brackets.
                if (var instanceof TimeTicks tt) {
                    ps.print(" (" + tt.toLong() + ")");
                }
                ps.println();
            }
            logger.info("Finished reporting SNMP up time for: {}", address);
        }
    }

	/**
	 * The first status request is not inside any try, so if it fails the exception reaches main
	 * and the process exits with status 1; later polls in runMonitor print an error line and keep
	 * going instead.
	 */
	private static void reportPrinterStatus(final Config config, final OutputStream os) {
	    // Each column is padded and truncated to a fixed width; e.g. %-8.8s fits HH:mm:ss exactly,
	    // and the last column has no width limit.
	    String columnFormat = "%-8.8s   %-13.13s   %-15.15s   %-15.15s   %-15.15s   %s\n";
	    
		final PrintStream ps = getPrintStream(os);
		Instant statusTime = Instant.now();
		// Get initial printer status
		var status = PrinterSNMPStatusUtils.getSNMPPrinterStatus(config.getHostname(),
					Duration.ofMillis(config.getTimeoutMillis()),
					config.getByteOrder(),
					config.getSecurityConfig());
		ps.println("Status of " + config.getHostname());
		ps.println("\tdeviceDesc    = " + status.deviceDescription);
		ps.println("\tsystemDesc    = " + status.sysDescription);
		// With -o only this one snapshot is printed and the method returns.
		if (config.isOnce()) {
			ps.println("\tdeviceStatus  = " + status.deviceStatus);
			ps.println("\tprinterStatus = " + status.printerStatus);
			ps.println("\tprinterError  = " + Joiner.on(',').join(status.printerErrorState));
			ps.println("\tprinterAlerts = " + status.printerAlertTrays);
		} else {
			ps.println();
			ps.printf(columnFormat, "Time", "Seconds Since", "Device Status", "Printer Status", "Printer Error", "Printer Alerts");
			ps.printf(columnFormat, "========", "=============", "=============", "==============", "=============",
					"==============");
			runMonitor(config, columnFormat, ps, statusTime, status);
		}
	}

	/**
	 * Loops with no exit condition, so it ends only when the process is stopped. status holds the
	 * latest successful poll and statusTime the time of the latest attempt, while lastStatus and
	 * lastStatusTime describe the last printed row.
	 */
	private static void runMonitor(final Config config, final String columnFormat, final PrintStream ps, Instant statusTime, PrinterSNMPStatusUtils.PrinterSNMPStatus status) {
		PrinterSNMPStatusUtils.PrinterSNMPStatus lastStatus = null;
		Instant lastStatusTime = null;
		// Loop and poll (at 1 second)
		while (true) {
			// With -s every successful poll prints a row; otherwise a row prints only when the
			// status differs from the last printed one. A failed poll keeps the last status.
			if ((config.isShowAll() && status != lastStatus) || !status.isStatusEqual(lastStatus)) {
				// show the status
				String timeStr = DateTimeFormatter.ofPattern("HH:mm:ss")
						.withZone(ZoneId.systemDefault()).format(statusTime);
				// Blank on the first row; after that, whole seconds since the previous printed
				// row, truncated: 7,400 ms gives 7.
				String sinceStr = lastStatusTime == null ? "" : String.valueOf(
						Duration.between(lastStatusTime, statusTime).toMillis() / 1000
				);
				ps.printf(columnFormat,
						timeStr,
						sinceStr,
						status.deviceStatus, status.printerStatus,
						Joiner.on(',').join(status.printerErrorState),
						status.printerAlertTrays.toBriefString());
				
				// keep the status
				lastStatus = status;
				lastStatusTime = statusTime;
			}
			// sleep 1 second
			Uninterruptibles.sleepUninterruptibly(1, TimeUnit.SECONDS);
			// get status
			statusTime = Instant.now();
			// On failure a retry line is printed and the loop continues after the next one-second
			// sleep.
			try {
				status = PrinterSNMPStatusUtils.getSNMPPrinterStatus(config.getHostname(),
						Duration.ofMillis(config.timeoutMillis), config.getByteOrder(), config.getSecurityConfig());
			} catch (Exception e) {
				ps.println("Retrying ... Error retrieving status: " + e.getMessage());
			}
		}
	}

	/**
	 * null means standard output; an existing PrintStream is used as it is, and any other stream
	 * is wrapped in a new PrintStream that is not closed here.
	 */
	private static PrintStream getPrintStream(OutputStream os) {
        PrintStream ps;
        if (os == null) {
            ps = System.out;
        } else if (os instanceof PrintStream) {
            ps = (PrintStream) os;
        } else {
            ps = new PrintStream(os);
        }
        return ps;
    }

}
