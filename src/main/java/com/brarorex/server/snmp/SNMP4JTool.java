/*
 * Command-line client that parses options into a nested Config, builds an SNMPConfiguration from
 * it, opens an SNMP4JConnection to one host and then either fetches the given OIDs or walks each
 * one as a table, printing each result as "oid: value" to standard output. Config must be
 * constructed first. When parsing fails it prints usage, sets its failed flag, and main returns
 * before any connection is made. handleCommand dispatches on the parsed command type and catches
 * errors from the command itself, while main's try-with-resources closes the connection and
 * reports failures from creating or closing it.
 */
package com.brarorex.server.snmp;

import com.brarorex.server.lang.SNMPConfiguration;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.CommandLineParser;
import org.apache.commons.cli.DefaultParser;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Variable;

public class SNMP4JTool {

    private static final Logger logger = LoggerFactory.getLogger(SNMP4JTool.class);

    /**
     * Parses everything in the constructor and keeps the results in package-private fields read
     * through getters; fields keep their Java defaults (null, 0) when parsing stops early, so
     * callers must check isFailed before using them.
     */
    public static class Config {

        /**
         * NULL_CMD is the initial value and survives only when parsing stops before a command flag
         * is read; handleCommand does nothing for it.
         */
        enum CommandType {
            NULL_CMD,
            GET_CMD,
            TABLE_CMD
        }

        // Argument configuration
        boolean failed = false;
        //
        // SNMPv3 security
        String authUsername;
        String authProtocol;
        String authPassword;
        String privacyProtocol;
        String privacyPassword;
        //
        // SNMP stuff
        int snmpVersion;
        String hostname;
        int retries;
        long timeoutMillis;
        String community;
        // oid list
        List<String> oids;

        // command
        CommandType command = CommandType.NULL_CMD;

        public List<String> getOids() {
            return oids;
        }

        public String getAuthUsername() {
            return authUsername;
        }

        public String getAuthProtocol() {
            return authProtocol;
        }

        public String getAuthPassword() {
            return authPassword;
        }

        public String getPrivacyProtocol() {
            return privacyProtocol;
        }

        public String getPrivacyPassword() {
            return privacyPassword;
        }

        public int getSnmpVersion() {
            return snmpVersion;
        }

        public String getHostname() {
            return hostname;
        }

        public String getContextName() {
            return contextName;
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

        String contextName;

        public CommandType getCommand() {
            return command;
        }

        /**
         * Steps run in a fixed order: parse errors and help first, then a command flag, then at
         * least one OID, and only then the option values with their defaults; each early return
         * goes through usage, which marks the object failed.
         */
        public Config(String[] args) {
            // Configure the command line options
            final Options options = new Options();
            options.addOption("G", "get", false, "get OID(s) data");
            options.addOption("T", "table", false, "get OID table data");

            options.addOption("h", "host", true, "host address"); // default = localhost
            options.addOption("v", "version", true, "SNMP version: 1 | 2 | 3"); // default = 3
            options.addOption("r", "retries", true, "number of retries on failure"); // default = 1
            options.addOption("t", "timeout", true, "number of milliseconds"); // default = 500ms
            options.addOption("?", "help", false, "help");
            // SNMPv3 security options
            options.addOption("n", "contextname", true, "context name");
            options.addOption("u", "username", true, "auth username");
            options.addOption("a", "authproto", true, "auth protocol = MD5|SHA");
            options.addOption("A", "authpass", true, "auth password");
            options.addOption("x", "privacyproto", true, "privacy protocol = DES|AES");
            options.addOption("X", "privacypass", true, "privacy password");
            // Community is only needed for v1 2 or 2c
            options.addOption("c", "community", true, "community name");

            CommandLineParser parser = new DefaultParser();
            // First concern, get the command line OID's
            CommandLine cmd = null;
            try {
                cmd = parser.parse(options, args);
            } catch (ParseException pe) {
                System.err.printf("Failed to parse options: %s\n", pe.getMessage());
                usage(options);
                return;
            }
            // -? is checked before anything else and also counts as failure, so main exits without
            // connecting.
            if (cmd.hasOption("?")) {
                usage(options);
                return;
            }
            // handle the command
            if (cmd.hasOption("G")) {
                // If both -G and -T are given, -G wins because it is tested first.
                command = CommandType.GET_CMD;
            } else if (cmd.hasOption("T")) {
                command = CommandType.TABLE_CMD;
            } else {
                System.err.print("Missing command option of G or T\n");
                usage(options);
                return;
            }
            // handle the OIDs
            oids = cmd.getArgList();
            // OIDs are the leftover non-option arguments; e.g. "-G 1.3.6.1.2.1.1.5.0
            // 1.3.6.1.2.1.1.6.0" yields two, and none at all is an error.
            if (oids.isEmpty()) {
                System.err.print("Missing OID arguments\n");
                usage(options);
                return;
            }
            //
            // SNMPv3 security options
            contextName = cmd.getOptionValue("contextname", "");
            // Security values fall back to fixed defaults and are read whatever SNMP version is
            // chosen.
            authUsername = cmd.getOptionValue("username", "admin");
            authProtocol = cmd.getOptionValue("authproto", "SHA");
            authPassword = cmd.getOptionValue("authpass", "password");
            privacyProtocol = cmd.getOptionValue("privacyproto", "DES");
            privacyPassword = cmd.getOptionValue("privacypass", "password");
            //
            // Community is only needed for v1 2 or 2c
            community = cmd.getOptionValue("community", "public");

            // The hostname
            hostname = cmd.getOptionValue("host", "localhost");
            // snmp specifics: map the user-facing version to the internal version number
            try {
                // Default is 3. Only 2 and 3 are mapped explicitly, so 1 and any other integer,
                // e.g. 7, become version1, while text such as "2c" throws NumberFormatException
                // and fails the parse.
                String versionStr = cmd.getOptionValue("version", "3");
                snmpVersion = Integer.parseInt(versionStr);
                switch (snmpVersion) {
                    case 2:
                        snmpVersion = SnmpConstants.version2c;
                        break;
                    case 3:
                        snmpVersion = SnmpConstants.version3;
                        break;
                    default:
                        snmpVersion = SnmpConstants.version1;
                        break;
                }
                // retries
                String retriesStr = cmd.getOptionValue("retries", "1");
                retries = Integer.parseInt(retriesStr);
                // Accepts 0 through 1000 inclusive; e.g. -r 1001 fails.
                if (retries < 0 || retries > 1000) {
                    System.err.print("Invalid retries\n");
                    usage(options);
                    return;
                }
                // timeout
                String timeoutStr = cmd.getOptionValue("timeout", "500");
                timeoutMillis = Long.parseLong(timeoutStr);
                // Timeout must be at least 1 ms, so 0 or a negative value fails; the default is
                // 500.
                if (timeoutMillis < 1) {
                    System.err.print("Invalid timeout\n");
                    usage(options);
                    return;
                }
            } catch (NumberFormatException e) {
                // One catch covers version, retries and timeout, so the first bad number stops
                // parsing and the fields after it keep their Java defaults.
                System.err.printf("Invalid number: %s\n", e.getMessage());
                usage(options);
                return;
            }
        }

        /**
         * Prints help and sets failed; every error path in the constructor calls this, so isFailed
         * is the single signal main checks.
         */
        private void usage(Options options) {
            final HelpFormatter formatter = new HelpFormatter();
            formatter.printHelp("SNMP4JTool options oid, oid...", options, true);
            failed = true;
        }

        public boolean isFailed() {
            return failed;
        }
    } // Config

    /**
     * Prints the Variable's toString form, so the text depends on that Variable's type.
     */
    private static void printVariable(final String oid, final Variable var) {
        System.out.printf("%s: %s\n", oid, var.toString());
    }

    /**
     * Prints entries in the map's own iteration order.
     */
    private static void printVariables(final Map<String, Variable> vars) {
        for (Map.Entry<String, Variable> entry : vars.entrySet()) {
            final String oid = entry.getKey();
            final Variable v = entry.getValue();
            printVariable(oid, v);
        }
    }

    private static void handleGetCmd(final SNMP4JConnection conn, final List<String> oids)
            throws SNMP4JException, IOException {
        // A single OID goes through fetchSNMPValue; two or more go through one fetchSNMPValues
        // call and are printed from the returned map.
        if (oids.size() == 1) {
            final Variable v = conn.fetchSNMPValue(oids.getFirst());
            printVariable(oids.getFirst(), v);
        } else {
            final Map<String, Variable> vars = conn.fetchSNMPValues(oids);
            printVariables(vars);
        }
    }

    private static void handleTableCmd(final SNMP4JConnection conn, final List<String> oids)
            throws SNMP4JException, IOException {
        // Each OID is walked by a separate table fetch; an exception on one ends the loop, so
        // later OIDs are not fetched.
        for (String oid : oids) {
            final Map<String, Variable> vars = conn.fetchSNMPTable(oid);
            printVariables(vars);
        }
    }

    /**
     * Catches every exception from the handlers and prints it to standard error, so command
     * failures never reach main's catch; the label is "Get" for GET_CMD and "Table" for anything
     * else.
     */
    private static void handleCommand(final SNMP4JConnection conn, final Config.CommandType cmd, final List<String> oids) {
        try {
            switch (cmd) {
                case GET_CMD -> handleGetCmd(conn, oids);
                case TABLE_CMD -> handleTableCmd(conn, oids);
                default -> {
                    // nothing to do
                }
            }
        } catch (Exception e) {
            System.err.printf("Error for command: %s error: %s",
                    cmd == Config.CommandType.GET_CMD ? "Get" : "Table", e.getMessage());
        }
    }

    /**
     * Returns with only the usage text printed when Config failed.
     */
    public static void main(String[] args) {
        // Handle input options
        final Config config = new Config(args);
        if (config.isFailed()) {
            // failed, need to exit
            return;
        }
        // create our SNMP configuration object
        final SNMPConfiguration snmpConfig = new SNMPConfiguration(config.getRetries(), config.getTimeoutMillis(), config.getSnmpVersion(),
                config.getCommunity(), config.getContextName(), config.getAuthUsername(), config.getAuthPassword(),
                config.getAuthProtocol(), config.getPrivacyPassword(), config.getPrivacyProtocol());
        // Connect to our remote SNMP agent
        System.out.printf("Connecting via %s to %s\n", snmpConfig, config.getHostname());
        // The connection is closed by try-with-resources after the command runs; the catch below
        // prints config.snmpVersion, which holds the mapped SnmpConstants value, not the digit the
        // user typed.
        try (SNMP4JConnection conn = new SNMP4JConnection(config.getHostname(), snmpConfig)) {
            handleCommand(conn, config.getCommand(), config.getOids());

        } catch (Exception e) {
            System.err.printf("Unable to create an SNMP version %d connection to %s: %s\n",
                    config.snmpVersion, config.hostname, e.getMessage());
        }
    }

}
