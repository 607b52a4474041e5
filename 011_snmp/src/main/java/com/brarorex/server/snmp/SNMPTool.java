/*
 * Command-line tool that reads SNMP data from one device and prints it to standard output. Config
 * parses the arguments once in its constructor into a mode, host, OID, flags and an
 * SNMPConfiguration, and marks itself failed when parsing or a check fails. main stops before any
 * device access in that case, otherwise it dispatches on the mode to one of four reporters. Each
 * reporter gets its data through its own connection or status query built from Config and writes
 * through getPrintStream. Any exception that escapes a reporter is logged, printed and ends the
 * process with status 1.
 */
package com.brarorex.server.snmp;

import com.google.common.base.Joiner;
import com.google.common.util.concurrent.Uninterruptibles;
import com.brarorex.server.lang.SNMPConfiguration;
import com.brarorex.server.lang.TonerInformation;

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

	private static final Logger logger = LoggerFactory.getLogger(SNMPTool.class);

	public static void main(final String[] args) {
		// Config parses arguments in its constructor. A bad number for version, retries or timeout
		// prints usage and marks it failed.
		final Config config = new Config(args);
		// usage() is what sets failed, so help (-?) and a missing host argument also end here with
		// exit status 1.
		if (config.isFailed()) {
			System.exit(1);
		}

		try {
			final OutputStream os = System.out;
			// Mode is DUMP_MODE unless the second positional argument names another mode.
			switch (config.getMode()) {
				case DUMP_MODE:
					dumpAll(config, os);
					break;
				case TONER_MODE:
					dumpTonerInfo(config, os);
					break;
				case UPTIME_MODE:
					reportUpTime(config, os);
					break;
				case PRINTER_STATUS_MODE:
					reportPrinterStatus(config, os);
					break;
			}
		} catch (final Exception e) {
			// In printer-status mode only the first status query can end up here, because
			// runMonitor catches errors from later polls itself.
			logger.error("Error running SNMPTool. " + e.getMessage(), e);
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Opens a connection to the configured host with the retries, timeout, version and credentials
	 * held in Config's SNMPConfiguration; callers close it through try-with-resources.
	 */
	private static SNMP4JConnection newConnection(final Config config) throws IOException {
		return new SNMP4JConnection(config.getHostname(), config.getSecurityConfig());
	}

	/**
	 * Prints type, serial and toner levels, each in its own try block so that one failed lookup
	 * prints a message and the rest still run. If the type lookup fails, printerType stays the
	 * empty string and is still passed to the toner lookup.
	 */
	private static void dumpTonerInfo(final Config config, final OutputStream os) throws IOException, SNMP4JException {
		final String address = config.getHostname();
		String dumpFile = null;

		logger.info("Getting SNMP toner information for: " + address);
		// A host of the form "dumpfile:name" reads from a file instead of the network, for example
		// "dumpfile:p1.txt" gives dumpFile "p1.txt".
		if (StringUtils.isNotBlank(address)) {
			if (address.startsWith("dumpfile:")) {
				dumpFile = address.substring("dumpfile:".length());
			}
		}

		// The connection is closed when the block ends, even if one of the steps throws.
		try (final SNMP4JConnection conn = (dumpFile == null) ? newConnection(config) : new SNMP4JConnection(dumpFile)) {
			final PrintStream ps = getPrintStream(os);

			String printerType = "";
			String printerSerial = "";
			try {
				printerType = PrinterSNMPUtils.getDeviceType(conn);
				ps.println("Printer type: " + printerType);
			} catch (final Exception e) {
				ps.println("Unable to retrieve printer type: " + e.getMessage());
			}
			try {
				printerSerial = PrinterSNMPUtils.getDeviceSerialNo(conn);
				ps.println("Printer serial: " + printerSerial);
			} catch (final Exception e) {
				ps.println("Unable to retrieve printer serial: " + e.getMessage());
			}

			try {
				// The third argument is the negation of the -p flag: without -p it passes true,
				// with -p it passes false.
				final TonerInformation ti = PrinterSNMPUtils.retrieveTonerInfoPublicPrivate(conn, printerType, !config.doPrivateFirst());
				if (ti.hasTonerInfo()) {
					ps.println("Toner Info:   " + ti.getTonerLevelText(null));
				} else {
					ps.println("Unable to determine toner information.");
				}
			} catch (final Exception e) {
				ps.println("Unable to retrieve toner info: " + e.getMessage());
			}
		}
		logger.info("Finished getting SNMP toner information for: " + address);
	}

	private static void dumpAll(final Config config, final OutputStream os) throws IOException, SNMP4JException {
		final PrintStream ps = getPrintStream(os);
		final String address = config.getHostname();
		logger.info("Dumping all SNMP data for: " + address);
		long startTime = 0;
		long endTime = 0;
		startTime = System.nanoTime();
		try (final SNMP4JConnection conn = newConnection(config)) {
			final Map<String, Variable> values = conn.fetchSNMPTable(config.getOidArg());
			for (final Map.Entry<String, Variable> e : values.entrySet()) {
				String type = e.getValue().getClass().getSimpleName();
				// A leading "SNMP" is dropped from the value's class name, so a simple name
				// "SNMPX" prints as "X".
				if (type.startsWith("SNMP")) {
					type = type.substring(4);
				}
				final String value = e.getValue().toString();
				ps.println(e.getKey() + " = " + type + ": " + value);
			}
			logger.info("Finished dumping all SNMP data for: " + address + ". Result count: " + values.size());
		}
		if (config.showTimings()) {
			endTime = System.nanoTime();
			// Nanoseconds become whole milliseconds by integer division, for example 2,499,999 ns
			// prints 2.
			final long duration = (endTime - startTime) / 1000000L;
			ps.println("Dump all time: " + duration);
		}
	}

	/**
	 * Fetches the table under 1.3.6.1.2.1.1.3, the standard sysUpTime object, and prints each
	 * entry with its syntax name and value.
	 */
	private static void reportUpTime(final Config config, final OutputStream os) throws IOException, SNMP4JException {
		final String address = config.getHostname();
		logger.info("Reporting up time for: " + address);
		try (final SNMP4JConnection conn = newConnection(config)) {
			final PrintStream ps = getPrintStream(os);

			final Map<String, Variable> values = conn.fetchSNMPTable("1.3.6.1.2.1.1.3");
			for (final Map.Entry<String, Variable> e : values.entrySet()) {
				final Variable var = e.getValue();
				ps.print(e.getKey() + " = " + var.getSyntaxString() + ": " + var.toString());
				if (var instanceof TimeTicks) {
					final TimeTicks tt = (TimeTicks) var;
					// The raw ticks, as the text above renders them as a duration.
					ps.print(" (" + tt.toLong() + ")");
				}
				ps.println();
			}
			logger.info("Finished reporting SNMP up time for: " + address);
		}
	}

	/**
	 * The first status query runs before anything is printed. With -o the four status fields are
	 * printed once and the method returns. Otherwise a table header is printed and the first
	 * status goes to runMonitor, so this call does not return.
	 */
	private static void reportPrinterStatus(final Config config, final OutputStream os) {
		// Each of the first five columns is padded and cut to a fixed width ("%-8.8s" pads to 8
		// characters and truncates longer text to 8), and the last column is unbounded.
		final String columnFormat = "%-8.8s   %-13.13s   %-15.15s   %-15.15s   %-15.15s   %s\n";
		final PrintStream ps = getPrintStream(os);
		// Taken before the query, so the first row's time is when the query started.
		Instant statusTime = Instant.now();
		PrinterSNMPStatusUtils.PrinterSNMPStatus status = PrinterSNMPStatusUtils.getSNMPPrinterStatus(config.getHostname(),
			Duration.ofMillis(config.getTimeoutMillis()), config.getByteOrder(), config.getSecurityConfig());

		ps.println("Status of " + config.getHostname());
		ps.println("\tdeviceDesc    = " + status.deviceDescription);
		ps.println("\tsystemDesc    = " + status.sysDescription);
		if (config.isOnce()) {
			ps.println("\tdeviceStatus  = " + status.deviceStatus);
			ps.println("\tprinterStatus = " + status.printerStatus);
			ps.println("\tprinterError  = " + Joiner.on(',').join(status.printerErrorState));
			ps.println("\tprinterAlerts = " + status.printerAlertTrays);
		} else {
			ps.println();
			ps.printf(columnFormat, "Time", "Seconds Since", "Device Status", "Printer Status", "Printer Error", "Printer Alerts");
			ps.printf(columnFormat, "========", "=============", "=============", "==============", "=============", "==============");
			runMonitor(config, columnFormat, ps, statusTime, status);
		}
	}

	/**
	 * Polls once a second and never returns. A row is printed only when the status differs from
	 * the last printed one, unless -s is given, which prints every successful poll.
	 */
	private static void runMonitor(final Config config, final String columnFormat, final PrintStream ps, Instant statusTime,
		PrinterSNMPStatusUtils.PrinterSNMPStatus status) {
		// Starting with no previous row leaves the seconds column blank on the first printed row.
		PrinterSNMPStatusUtils.PrinterSNMPStatus lastStatus = null;
		Instant lastStatusTime = null;
		while (true) {
			// A failed poll keeps the last status, which is not printed again.
			if ((config.isShowAll() && status != lastStatus) || !status.isStatusEqual(lastStatus)) {
				// An Instant has no zone, so the system default zone is needed to render HH:mm:ss.
				final String timeStr = DateTimeFormatter.ofPattern("HH:mm:ss").withZone(ZoneId.systemDefault()).format(statusTime);
				// Whole seconds since the previously printed row, rounded down, for example 2,900
				// ms gives "2".
				final String sinceStr = (lastStatusTime == null) ? "" : String.valueOf(Duration.between(lastStatusTime, statusTime).toMillis() / 1000L);
				ps.printf(columnFormat, timeStr, sinceStr, status.deviceStatus, status.printerStatus, Joiner.on(',').join(status.printerErrorState),
					status.printerAlertTrays.toBriefString());
				lastStatus = status;
				lastStatusTime = statusTime;
			}
			// The pause continues through thread interrupts. One cycle is one second plus the time
			// the query takes.
			Uninterruptibles.sleepUninterruptibly(1L, TimeUnit.SECONDS);
			statusTime = Instant.now();
			try {
				status = PrinterSNMPStatusUtils.getSNMPPrinterStatus(config.getHostname(),
					Duration.ofMillis(config.timeoutMillis), config.getByteOrder(), config.getSecurityConfig());
			} catch (Exception e) {
				ps.println("Retrying ... Error retrieving status: " + e.getMessage());
			}
		}
	}

	/**
	 * A null stream falls back to System.out, and an existing PrintStream is reused. Any other
	 * stream is wrapped in a PrintStream without autoflush, so text can remain buffered.
	 */
	private static PrintStream getPrintStream(final OutputStream os) {
		if (os == null) {
			return System.out;
		}
		PrintStream ps;
		if (os instanceof PrintStream) {
			ps = (PrintStream) os;
		} else {
			ps = new PrintStream(os);
		}
		return ps;
	}

	/**
	 * The constructor fills the package-private fields. An early return leaves the later fields at
	 * their defaults, with securityConfig null, so callers must check isFailed before using the
	 * rest.
	 */
	public static class Config {
		enum ModeType {
			DUMP_MODE, TONER_MODE, PRINTER_STATUS_MODE, UPTIME_MODE
		}

		boolean failed = false;
		boolean doPrivateFirst = false;
		boolean once = false;
		boolean showAll = false;
		PrinterSNMPStatusUtils.SnmpStatusByteOrder byteOrder;
		String authUsername;
		String authProtocol;
		String authPassword;
		String privacyProtocol;
		String privacyPassword;
		int snmpVersion;
		String hostname;
		int retries;
		long timeoutMillis;
		String community;
		String contextName;
		ModeType mode = ModeType.DUMP_MODE;
		SNMPConfiguration securityConfig;
		String oidArg;
		boolean showTimings;

		public boolean isOnce() {
			return once;
		}

		public boolean isShowAll() {
			return showAll;
		}

		public boolean showTimings() {
			return showTimings;
		}

		public PrinterSNMPStatusUtils.SnmpStatusByteOrder getByteOrder() {
			return byteOrder;
		}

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
		 * The steps run in this order: parse, help, flags, positional arguments, credentials,
		 * numeric options, then the SNMPConfiguration. Every early return goes through usage(),
		 * which sets failed.
		 */
		public Config(final String[] args) {
			final Options options = new Options();

			options.addOption("v", "version", true, "SNMP version: 1 | 2 | 3");
			options.addOption("r", "retries", true, "number of retries on failure");
			options.addOption("t", "timeout", true, "number of milliseconds");
			options.addOption("?", "help", false, "help");
			options.addOption("p", "private", false, "private MIB first or not");
			options.addOption("o", "once", false, "poll or just retrieve once");
			options.addOption("s", "show-all", false, "show more status");
			options.addOption("b", "byte-order-reverse", false, "reverse byte order");
			options.addOption("T", "timings", false, "show timings");
			options.addOption("n", "contextname", true, "context name");
			options.addOption("u", "username", true, "auth username");
			options.addOption("a", "authproto", true, "auth protocol = MD5|SHA");
			options.addOption("A", "authpass", true, "auth password");
			options.addOption("x", "privacyproto", true, "privacy protocol = DES|AES");
			options.addOption("X", "privacypass", true, "privacy password");
			options.addOption("c", "community", true, "community name");

			CommandLine cmd;
			final CommandLineParser parser = new DefaultParser();
			try {
				cmd = parser.parse(options, args);
			} catch (final ParseException pe) {
				System.err.printf("Failed to parse options: %s\n", pe.getMessage());
				usage(options);
				return;
			}
			if (cmd.hasOption("?")) {
				usage(options);
				return;
			}
			doPrivateFirst = cmd.hasOption("p");
			once = cmd.hasOption("o");
			showAll = cmd.hasOption("s");
			byteOrder = cmd.hasOption("b") ? PrinterSNMPStatusUtils.SnmpStatusByteOrder.REVERSE
				: PrinterSNMPStatusUtils.SnmpStatusByteOrder.DEFAULT;
			showTimings = cmd.hasOption("T");

			// The positional arguments are host, then an optional mode, then an optional OID that
			// is read only in dump mode.
			final List<String> argList = cmd.getArgList();
			if (argList.size() == 0) {
				System.err.printf("Missing host argument\n");
				usage(options);
				return;
			}
			// The default OID is set before the mode is read, so a third argument replaces it only
			// after "dump".
			oidArg = "1.3.6.1";
			hostname = argList.get(0);
			if (argList.size() > 1) {
				final String modeStr = argList.get(1);
				// An unrecognised mode word, for example "foo", matches no branch and keeps the
				// dump mode.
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

			// Each credential falls back to the default shown when its option is absent.
			authUsername = cmd.getOptionValue("username", "admin");
			authProtocol = cmd.getOptionValue("authproto", "MD5");
			authPassword = cmd.getOptionValue("authpass", "password");
			privacyProtocol = cmd.getOptionValue("privacyproto", "DES");
			privacyPassword = cmd.getOptionValue("privacypass", "password");

			community = cmd.getOptionValue("community", "public");
			try {
				final String versionStr = cmd.getOptionValue("version", "1");
				// Map the user-facing version number to the SNMP4J version constant
				switch (Integer.parseInt(versionStr)) {
					case 1:
						snmpVersion = SnmpConstants.version1;
						break;
					case 2:
						snmpVersion = SnmpConstants.version2c;
						break;
					case 3:
						snmpVersion = SnmpConstants.version3;
						break;
					default:
						snmpVersion = SnmpConstants.version2c;
						break;
				}
				contextName = cmd.getOptionValue("contextname", "");
				final String retriesStr = cmd.getOptionValue("retries", "1");
				retries = Integer.parseInt(retriesStr);
				// Retries must be from 0 to 10 inclusive, so 11 or -1 fails.
				if ((retries < 0) || (retries > 10)) {
					System.err.printf("Invalid retries\n");
					usage(options);
					return;
				}
				final String timeoutStr = cmd.getOptionValue("timeout", "2000");
				timeoutMillis = Long.parseLong(timeoutStr);
				// The timeout must be at least 1 ms, so 0 or a negative value fails.
				if (timeoutMillis < 1L) {
					System.err.printf("Invalid timeout\n");
					usage(options);
					return;
				}
			} catch (NumberFormatException e) {
				System.err.printf("Invalid number: %s\n", e.getMessage());
				usage(options);
				return;
			}
			// This point is reached only when every check above passed.
			securityConfig = new SNMPConfiguration(
					retries, timeoutMillis, snmpVersion, community,
					contextName, authUsername, authPassword,
					authProtocol, privacyPassword, privacyProtocol
			);
		}

		/**
		 * Help goes to standard output, while the error messages before it go to standard error.
		 * Setting failed here also makes a plain help request exit with status 1.
		 */
		private void usage(final Options options) {
			final HelpFormatter formatter = new HelpFormatter();
			formatter.printHelp("SNMPTool [options] device-addr [mode] [oid]", options, true);
			System.out.println("   - mode can be: 'dump [oid]', 'toner', 'printer-status' or 'uptime' (defaults to 'dump')");
			System.out.println("   - device-addr can be: hostname, ipaddress, dumpfile:filename");
			failed = true;
		}

		public boolean isFailed() {
			return failed;
		}
	}
}
