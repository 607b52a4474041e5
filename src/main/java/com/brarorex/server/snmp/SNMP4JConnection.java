/*
 * Reads SNMP values either from a text dump file, parsed once into an in-memory OID-to-value map,
 * or from a live agent over UDP port 161 using v1/v2c community or v3 USM AuthPriv settings. The
 * constructor chosen sets useFile, and each public fetch method (single value, several values,
 * table walk) branches on it. File mode only looks up the preloaded map; network mode builds a
 * PDU, sends it through the session made in the init methods and passes the response through
 * checkSNMPResponse. That check turns errors, timeouts and v3 USM report counters into
 * SNMP4JException. close releases the UDP session, which file mode never opens.
 */
package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.ApplicationException;

import com.brarorex.server.lang.SNMPConfiguration;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.SNMP4JSettings;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;
import org.snmp4j.util.DefaultPDUFactory;
import org.snmp4j.util.TableEvent;
import org.snmp4j.util.TableUtils;

public class SNMP4JConnection implements AutoCloseable {

    private static final Logger logger = LoggerFactory.getLogger(SNMP4JConnection.class);

    /**
     * USM statistics counters an agent puts in a v3 report; checkVariableBinding compares response
     * OID strings against these exactly, trailing ".0" included.
     */
    private static final String OID_USM_STATS_UNSUPPORTED_SEC_LEVELS = "1.3.6.1.6.3.15.1.1.1.0";
    private static final String OID_USM_STATS_NOT_IN_TIME_WINDOWS = "1.3.6.1.6.3.15.1.1.2.0";
    private static final String OID_USM_STATS_UNKNOWN_USER_NAMES = "1.3.6.1.6.3.15.1.1.3.0";
    private static final String OID_USM_STATS_UNKNOWN_ENGINE_IDS = "1.3.6.1.6.3.15.1.1.4.0";
    private static final String OID_USM_STATS_WRONG_DIGESTS = "1.3.6.1.6.3.15.1.1.5.0";
    private static final String OID_USM_STATS_DECRYPTION_ERRORS = "1.3.6.1.6.3.15.1.1.6.0";

    /**
     * Selects which field set is live: fileName and oidValues in file mode, snmp, target,
     * networkAddress and contextName in network mode; the other set stays null.
     */
    boolean useFile = false;
    String fileName;
    Map<String, Variable> oidValues;


    static {
        // Set in a static initializer, so it applies to every Snmp session in the JVM from the
        // moment this class loads.
        SNMP4JSettings.setReportSecurityLevelStrategy(SNMP4JSettings.ReportSecurityLevelStrategy.noAuthNoPrivIfNeeded);

        // Registers the protocols in the shared SecurityProtocols instance that createSnmpSession
        // hands to each USM; the OIDs from getAuthProtocolOID and getPrivacyProtoOID are looked up
        // there.
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthMD5());
        SecurityProtocols.getInstance().addAuthenticationProtocol(new AuthSHA());
        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivDES());
        SecurityProtocols.getInstance().addPrivacyProtocol(new PrivAES128());
    }

    @Override
    public void close() {
        // File mode never creates snmp, so without this return close would dereference null.
        if (useFile) return;
        try {
            // The IOException is swallowed, so when the constructor's catch calls close, its
            // original exception is the one rethrown.
            snmp.close();
        } catch (IOException e) {
            // Ignore
        }
    }

    /**
     * The whole dump is parsed here; a missing or unreadable file throws ApplicationException, so
     * no object is built.
     */
    public SNMP4JConnection(final String fileName) {
        this.useFile = true;
        this.fileName = fileName;
        this.oidValues = loadDumpFile(fileName);
    }

    /**
     * Only version3 takes the USM path; every other version number goes to initV12Connection,
     * which narrows it further.
     */
    public SNMP4JConnection(final String networkAddress,
                            SNMPConfiguration config) throws IOException {
        this.useFile = false;

        try {
            if (config.getVersion() == SnmpConstants.version3) {
                initV3Connection(networkAddress,
                        config.getTimeoutMillis(),
                        config.getRetries(),
                        config.getContextName(),
                        config.getAuthUsername(),
                        config.getAuthPassword(),
                        config.getAuthProtocol(),
                        config.getPrivacyPassword(),
                        config.getPrivacyProtocol());
            } else {
                initV12Connection(networkAddress,
                        config.getVersion(),
                        config.getTimeoutMillis(),
                        config.getRetries(),
                        config.getCommunity());
            }
        } catch (IOException | RuntimeException e) {
            // The session may already listen, and the caller gets no connection to close.
            if (snmp != null) close();
            throw e;
        }

        logger.debug("Using SNMP Connection: {}", this);
    }

    @Override
    public String toString() {
        if (useFile) {
            return String.format("<SNMP file: %s>", fileName);
        }

        // Reached only in network mode, where an init method has set target.
        if (getVersion() == SnmpConstants.version3) {
            return String.format("<SNMPv3 address = %s, retries = %d, timeout = %d ms, context = %s, username = %s>",
                    networkAddress,
                    target.getRetries(),
                    target.getTimeout(),
                    contextName,
                    target.getSecurityName().toString());
        } else {
            // The cast holds because every non-v3 target is built by initV12Connection as a
            // CommunityTarget.
            return String.format("<SNMPv1/2c address = %s, retries = %d, timeout = %d ms, community = %s>",
                    networkAddress,
                    target.getRetries(),
                    target.getTimeout(),
                    ((CommunityTarget<?>) target).getCommunity().toString());
        }
    }

    private boolean isFileConnection() {
        return useFile;
    }

    private String getFileName() {
        return fileName;
    }

    private Variable getVariable(final String oid) {
        return oidValues.get(oid);
    }

    /**
     * A requested OID missing from the dump still appears as a key with a null value; duplicate
     * requests collapse into one key, and order is not kept.
     */
    private Map<String, Variable> getVariables(final Collection<String> oids) {
        final Map<String, Variable> values = new HashMap<>();

        for (String oid : oids) {
            values.put(oid, getVariable(oid));
        }
        return values;
    }

    /**
     * Matches the OID itself as well as its descendants: "1.3.6.1.2.1.2.2" takes in both
     * "1.3.6.1.2.1.2.2" and "1.3.6.1.2.1.2.2.1.2.1".
     */
    private Map<String, Variable> getChildVariables(final String oid) {
        final HashMap<String, Variable> results = new HashMap<>();

        for (Map.Entry<String, Variable> entry : oidValues.entrySet()) {
            String entryOid = entry.getKey();
            Variable entryVariable = entry.getValue();

            // Whole components only, so "1.2" does not take in "1.25".
            if ((entryOid + ".").startsWith(oid + ".")) {
                results.put(entryOid, entryVariable);
            }
        }
        return results;
    }

    /**
     * Expects lines like ".1.3.6.1.2.1.1.5.0 = STRING: \"name\"". The leading dot is dropped, the
     * line is split at the first '=' and then at the first ':', and the type is lower-cased without
     * spaces and dashes, so "Hex-STRING" reads as "hexstring". Blank lines, lines not starting
     * with "1." and lines that don't split are skipped. A repeated OID keeps the last decoded
     * value.
     */
    private static Map<String, Variable> loadDumpFile(final String snmpDumpFile) {
        final HashMap<String, Variable> results = new HashMap<>();

        // FileReader decodes with the platform default charset.
        try (BufferedReader reader = new BufferedReader(new FileReader(snmpDumpFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = StringUtils.trimToNull(line);

                if (line == null) continue;
                // Removes one leading dot, so keys match OIDs callers pass without it.
                line = line.replaceFirst("^\\.", "");

                if (!line.startsWith("1.")) continue;
                // Example: ".1.3.6.1.2.1.1.5.0 = STRING: \"a:b\"" gives key "1.3.6.1.2.1.1.5.0";
                // the limit of 2 on the ':' split keeps the value "\"a:b\"" whole despite its
                // inner colon.
                String[] keyValue = line.split("\\s*=\\s*", 2);

                if (keyValue.length != 2) continue;
                String[] typeValue = keyValue[1].split("\\s*:\\s*", 2);

                if (typeValue.length != 2) continue;
                String oid = keyValue[0];
                String type = typeValue[0].toLowerCase().replaceAll("[ -]", "");
                String value = typeValue[1];

                // The full line is passed only so decode can log it.
                Variable var = decode(line, type, value);

                if (var == null) continue;
                results.put(oid, var);
            }
        } catch (IOException e) {
            // Wrapped as an unchecked exception, so the file constructor declares no IOException.
            throw new ApplicationException(e.getMessage(), e);
        }
        return results;
    }

    @Nullable
    private static Variable decode(final String line, final String type, String valStr) {
        try {
            // Prefix match, so "integer32" is also taken; a value such as "up(1)" fails parseInt,
            // is logged by the outer catch and the line is dropped.
            if (type.startsWith("integer")) {
                return new Integer32(Integer.parseInt(valStr));
            }

            // Kept verbatim, unlike "string", whose double quotes are stripped below.
            if (type.equals("octetstring")) {
                return new OctetString(valStr);
            }

            if (type.equals("string")) {
                // Removes every double quote, including any inside the text.
                valStr = valStr.replaceAll("\"", "");
                return new OctetString(valStr);
            }

            if (type.equals("hexstring")) {
                try {
                    // "0A 1B" becomes "0A1B" and decodes to two bytes; an odd count of hex digits
                    // or a non-hex character lands in the catch and drops the line.
                    String hexStr = StringUtils.remove(valStr, ' ');
                    Hex hex = new Hex();
                    return new OctetString((byte[]) hex.decode(hexStr));
                } catch (Exception e) {
                    logger.info("Unsupported value for hexstring: {}", valStr);
                    return null;
                }
            }

            // Gauge32 and Counter64 values are also held as Counter32, which takes the unsigned
            // 32-bit range; a larger value throws and the line is dropped.
            if (type.equals("counter32") || type.equals("counter64") || type.equals("gauge32")) {
                return new Counter32(Long.parseLong(valStr));
            }

            if (type.equals("timeticks")) {
                // Example: "(12345) 0:02:03.45" loses its parentheses and keeps only the first
                // token, "12345", stored as a Counter32 tick count.
                valStr = valStr.replaceAll("[()]", "");

                if (valStr.contains(" ")) {
                    valStr = valStr.split("\\s")[0];
                }
                return new Counter32(Long.parseLong(valStr));
            }

            if (type.equals("objectidentifier")) {
                return new OID(valStr);
            }

            if (type.equals("ipaddress")) {
                return new IpAddress(valStr);
            }

            // Unknown types log at info and return null so loadDumpFile skips the line; parse
            // failures below log at error.
            logger.info("Unsupported type: {}", line);
            return null;
        } catch (Exception e) {
            logger.error("{} Line: {}", e.getMessage(), line, e);
            return null;
        }
    }

    private void initV12Connection(final String networkAddress,
                                   int version,
                                   final long timeoutMillis,
                                   final int retries,
                                   @Nullable final String community) throws IOException {
        this.networkAddress = networkAddress;
        // The port is always 161; only the host part comes from the caller.
        final UdpAddress addr = new UdpAddress(networkAddress + "/161");

        // Unknown versions silently fall back to v1; v3 never gets here, since the constructor
        // routes it to initV3Connection.
        if (version != SnmpConstants.version1 && version != SnmpConstants.version2c) version = SnmpConstants.version1;
        // The session starts listening before the target is built; if a later step throws, the
        // constructor's catch closes it.
        snmp = createSnmpSession();

        CommunityTarget<UdpAddress> target = new CommunityTarget<>();
        target.setVersion(version);
        target.setAddress(addr);
        target.setRetries(retries);
        target.setTimeout(timeoutMillis);
        target.setCommunity(new OctetString(community));
        this.target = target;
        // Context name only matters for v3 ScopedPDUs. It is set here so toString and createPDU
        // never see null.
        this.contextName = "";
    }

    private OID getAuthProtocolOID(final SNMPConfiguration.Snmpv3AuthProtocol proto) {
        // Any value other than MD5, null included, selects SHA.
        if (proto == SNMPConfiguration.Snmpv3AuthProtocol.MD5) return AuthMD5.ID;
        else return AuthSHA.ID;
    }

    private OID getPrivacyProtoOID(final SNMPConfiguration.Snmpv3PrivacyProtocol proto) {
        // Any value other than DES, null included, selects AES128.
        if (proto == SNMPConfiguration.Snmpv3PrivacyProtocol.DES) return PrivDES.ID;
        else return PrivAES128.ID;
    }

    private void initV3Connection(final String networkAddress,
                                  final long timeoutMillis,
                                  final int retries,
                                  final String contextName,
                                  final String authUsername,
                                  final String authPassword,
                                  final SNMPConfiguration.Snmpv3AuthProtocol authProtocol,
                                  final String privacyPassword,
                                  final SNMPConfiguration.Snmpv3PrivacyProtocol privacyProtocol)
            throws IOException, IllegalArgumentException {
        this.networkAddress = networkAddress;
        final UdpAddress addr = new UdpAddress(networkAddress + "/161");
        snmp = createSnmpSession();

        // The user is keyed by the same name set as the target's security name below, which is how
        // the USM finds this user's keys for requests to this target.
        snmp.getUSM().addUser(
                new OctetString(authUsername),
                new UsmUser(
                        new OctetString(authUsername),
                        getAuthProtocolOID(authProtocol),
                        new OctetString(authPassword),
                        getPrivacyProtoOID(privacyProtocol),
                        new OctetString(privacyPassword)));

        UserTarget<UdpAddress> target = new UserTarget<>();
        // Always AUTH_PRIV, so both passwords and protocols must be valid; an agent refusing that
        // level answers with the unsupported-security-level report mapped in checkVariableBinding.
        target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
        target.setSecurityName(new OctetString(authUsername));
        target.setVersion(SnmpConstants.version3);
        target.setAddress(addr);
        target.setRetries(retries);
        target.setTimeout(timeoutMillis);
        this.target = target;
        // Used by createPDU for GET requests and by getContextNameString for table walks.
        this.contextName = contextName;
    }

    /**
     * Called only from network paths; in file mode target is null.
     */
    private boolean isVersion3() {
        return target.getVersion() == SnmpConstants.version3;
    }

    private int getVersion() {
        return getTarget().getVersion();
    }

    /**
     * Used only in the debug log of checkSNMPResponse.
     */
    private String getVersionString() {
        if (useFile) return "SNMP version File";

        final String version;
        switch (target.getVersion()) {
            case SnmpConstants.version1:
                version = "SNMP version1";
                break;
            case SnmpConstants.version2c:
                version = "SNMP version2c";
                break;
            case SnmpConstants.version3:
                version = "SNMP version3";
                break;
            default:
                version = "SNMP versionUnknown";
                break;
        }

        return version;
    }

    /**
     * Set by the init methods and null in file mode; snmp belongs to this connection and is
     * released by close.
     */
    Snmp snmp;
    Target<UdpAddress> target;
    String networkAddress;
    String contextName;

    private String getNetworkAddress() {
        return networkAddress;
    }

    private Snmp getSnmp() {
        return snmp;
    }

    private Target<UdpAddress> getTarget() {
        return target;
    }

    private String getContextName() {
        return contextName;
    }

    private OctetString getContextNameString() {
        return new OctetString(contextName);
    }

    /**
     * The transport is created with no local address, so the system picks the local UDP port;
     * listen must run before any request or no replies are received.
     */
    private Snmp createSnmpSession() throws IOException {
        final DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping();
        final Snmp snmp = new Snmp(transport);
        snmp.listen();

        final OctetString localEngineID = new OctetString(MPv3.createLocalEngineID());
        final USM usm = new USM(SecurityProtocols.getInstance(), localEngineID, 0);
        // Each session gets its own USM, with a new local engine ID and engine boots of 0, so a
        // later connection cannot replace the users of an open one.
        ((MPv3) snmp.getMessageProcessingModel(MPv3.ID)).setSecurityModels(new SecurityModels().addSecurityModel(usm));

        return snmp;
    }

    public Variable fetchSNMPValue(final String oidStr) throws IOException, SNMP4JException {
        if (isFileConnection()) {
            logger.debug("Fetching single SNMP value: {} from file {}", oidStr, getFileName());
            // Returns null for an OID absent from the dump, the same as an agent's Null value
            // below.
            return getVariable(oidStr);
        }

        logger.debug("Fetching single SNMP value: {} from host {}", oidStr, getNetworkAddress());
        final PDU pdu = createPDU();
        final OID oid = new OID(oidStr);
        pdu.addOID(new VariableBinding(oid));

        // Blocks until a response arrives or the target's timeout and retries are used up, which
        // checkSNMPResponse reports as a null response.
        final ResponseEvent<UdpAddress> re = getSnmp().get(pdu, getTarget());
        checkSNMPResponse(re);

        // One OID was sent, so only the first binding is read; a reply for a different OID is
        // rejected instead of returned.
        final VariableBinding vb = re.getResponse().getVariableBindings().getFirst();
        if (!oid.equals(vb.getOid())) {
            throw new SNMP4JException("Received unexpected SNMP response from device when requesting: " +
                    oidStr + ". Response: " + re.getResponse());
        }

        Variable val = vb.getVariable();
        // SNMP4J represents noSuchObject, noSuchInstance and endOfMibView as Null instances, so
        // callers get null for those too.
        if (val instanceof Null) return null;
        else return val;
    }

    public Map<String, Variable> fetchSNMPValues(final Collection<String> oids) throws SNMP4JException, IOException {
        if (isFileConnection()) {
            logger.debug("Fetching multiple SNMP values: {} from file {}", oids, getFileName());
            return getVariables(oids);
        }

        logger.debug("Fetching multiple SNMP values: {} from host {}", oids, getNetworkAddress());
        final PDU pdu = createPDU();

        for (String oid : oids) {
            // All OIDs go in one PDU, so one round trip serves the whole collection.
            pdu.add(new VariableBinding(new OID(oid)));
        }

        final ResponseEvent<UdpAddress> re = getSnmp().get(pdu, getTarget());
        checkSNMPResponse(re);

        // Keys come from the OIDs in the response, in response order, while file mode keys by the
        // requested strings and includes absent ones as null.
        Map<String, Variable> results = toMap(re.getResponse());
        logger.debug("Retrieved {} results", results.size());
        return results;
    }

    public Map<String, Variable> fetchSNMPTable(final String tableOidStr) throws SNMP4JException {
        // File mode logs nothing and never throws here.
        if (isFileConnection()) return getChildVariables(tableOidStr);

        logger.debug("Fetching SNMP table: {} from host: {}", tableOidStr, getNetworkAddress());
        final OID[] tableOids = new OID[]{new OID(tableOidStr)};

        // The factory makes GETNEXT PDUs, so the walk uses GETNEXT on every version, with an empty
        // context engine ID and the connection's context name.
        final TableUtils utils = new TableUtils(getSnmp(), new DefaultPDUFactory(PDU.GETNEXT, new OctetString(), getContextNameString()));
        // Null lower and upper bounds walk the whole table; with one column OID each TableEvent
        // holds one binding.
        final List<TableEvent> events = utils.getTable(getTarget(), tableOids, null, null);
        Map<String, Variable> results = toMap(events);
        logger.debug("Retrieved {} results", results.size());
        return results;
    }

    private static Map<String, Variable> toMap(final PDU response) {
        // LinkedHashMap keeps the response's binding order; OID.toString gives dotted form without
        // a leading dot, matching dump-file keys.
        final Map<String, Variable> values = new LinkedHashMap<>(response.size());

        for (int i = 0; i < response.size(); i++) {
            final VariableBinding vb = response.get(i);
            values.put(vb.getOid().toString(), vb.getVariable());
        }
        return values;
    }

    /**
     * The first failed row aborts the whole table, and no partial results are returned. The
     * noSuchName that a v1 agent answers past the end of its MIB ends the walk instead.
     */
    private Map<String, Variable> toMap(final List<TableEvent> events) throws SNMP4JException {
        final Map<String, Variable> values = new LinkedHashMap<>();

        for (TableEvent event : events) {
            // An exception from the walk, such as a transport failure, ends it with that message.
            if (event.getException() != null) {
                throw new SNMP4JException(event.getErrorMessage());
            }
            final VariableBinding[] varBinds = event.getColumns();

            if (varBinds == null) {
                if (event.getStatus() == PDU.noSuchName) break;
                // A v3 agent that rejects the request sends a report; its known USM counters
                // become specific messages, otherwise the generic error below is thrown.
                final PDU reportPDU = event.getReportPDU();
                if (reportPDU != null) {
                    checkVariableBindings(reportPDU.getVariableBindings());
                }
                throw new SNMP4JException("No values retrieved");
            }

            for (final VariableBinding vb : varBinds) {
                values.put(vb.getOid().toString(), vb.getVariable());
            }
        }
        return values;
    }

    /**
     * v3 requests need a ScopedPDU to carry the context name; v1 and v2c use a plain PDU.
     */
    private PDU createPDU() {
        if (isVersion3()) {
            final ScopedPDU pdu = new ScopedPDU();
            pdu.setContextName(new OctetString(getContextName()));
            return pdu;
        } else {
            return new PDU();
        }
    }

    private void checkVariableBindings(List<? extends VariableBinding> variableBindings) throws SNMP4JException {
        // Only v3 responses are checked, and a null list passes.
        if (isVersion3() && variableBindings != null) {
            for (final VariableBinding vb : variableBindings) {
                checkVariableBinding(vb);
            }
        }
    }

    private void checkVariableBinding(final VariableBinding vb) throws SNMP4JException {
        final String oid = vb.getOid().toString();
        final String prefix = "Unable to retrieve SNMPv3 configuration info from device: " + getNetworkAddress() + ". ";

        // Example: a report binding "1.3.6.1.6.3.15.1.1.3.0" throws the unknown-user message;
        // ordinary data OIDs match no case and pass.
        switch (oid) {
            case OID_USM_STATS_UNKNOWN_USER_NAMES:
                throw new SNMP4JException(prefix + "Authentication failed: unknown user. Please check the SNMPv3 authentication username is correct.");
            case OID_USM_STATS_WRONG_DIGESTS:
                throw new SNMP4JException(prefix + "Authentication failed: incorrect password. Please check the SNMPv3 authentication password is correct.");
            case OID_USM_STATS_DECRYPTION_ERRORS:
                throw new SNMP4JException(prefix + "Decryption error. Please check the SNMPv3 privacy password is correct.");
            case OID_USM_STATS_NOT_IN_TIME_WINDOWS:
                throw new SNMP4JException(prefix + "Times out of sync. Please check the clock on the device is set correctly.");
            case OID_USM_STATS_UNKNOWN_ENGINE_IDS:
                throw new SNMP4JException(prefix + "Unknown engine ID. Failure to discover engine ID properly.");
            case OID_USM_STATS_UNSUPPORTED_SEC_LEVELS:
                throw new SNMP4JException(prefix + "Unsupported security level. Please check that SNMPv3 AuthPriv level is supported.");
            default:
                // Do nothing. SNMP request worked.
        }
    }

    private void checkSNMPResponse(final ResponseEvent<UdpAddress> re) throws SNMP4JException {
        // Order matters: transport error first, then a missing response (timeout), and only then
        // the bindings, which need a non-null PDU.
        if (re.getError() != null) {
            throw new SNMP4JException(
                    "Unable to retrieve SNMP data from device: " + getNetworkAddress() +
                    " Error: " + re.getError());
        }

        final PDU resp = re.getResponse();
        if (resp == null) {
            throw new SNMP4JException("Timed out waiting for SNMP response from device: " + getNetworkAddress());
        }

        // A report PDU returned as the response is turned into a specific error here, before
        // callers read its bindings as data.
        checkVariableBindings(resp.getVariableBindings());
        logger.debug("{} response: {}", getVersionString(), resp);
    }

}
