/*
 * Reads SNMP values either from a text dump file or from a live agent over UDP with SNMP4J, and
 * returns them keyed by dotted OID strings. The constructor picks the mode: file mode parses the
 * dump once into oidValues, and network mode sets up a listening session and a target for v1/v2c
 * community or v3 USM access. Every public fetch method first checks the mode and then either
 * reads the in-memory map or sends a GET, GETNEXT or GETBULK request. Network responses go through
 * checkSNMPResponse or the table converter, which throw SNMP4JException on transport errors,
 * timeouts or SNMPv3 USM report bindings. close releases the network session and does nothing in
 * file mode.
 */
package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.ApplicationException;

import com.brarorex.server.lang.SNMPConfiguration;
import com.brarorex.server.lang.SNMPConfiguration.Snmpv3AuthProtocol;
import com.brarorex.server.lang.SNMPConfiguration.Snmpv3PrivacyProtocol;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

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
import org.snmp4j.TransportMapping;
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
import org.snmp4j.smi.Address;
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

/**
 * The mode is fixed at construction and never changes; a network instance owns an open UDP
 * session, so it should be used in try-with-resources or closed explicitly.
 */
public class SNMP4JConnection implements AutoCloseable {

    private static final Logger logger = LoggerFactory.getLogger(SNMP4JConnection.class);

    /**
     * USM statistics OIDs that an SNMPv3 agent returns in a Report PDU when security processing
     * fails; checkVariableBinding matches a binding against each of these strings and raises a
     * specific message.
     */
    private static final String OID_USM_STATS_UNSUPPORTED_SEC_LEVELS = "1.3.6.1.6.3.15.1.1.1.0";
    private static final String OID_USM_STATS_NOT_IN_TIME_WINDOWS = "1.3.6.1.6.3.15.1.1.2.0";
    private static final String OID_USM_STATS_UNKNOWN_USER_NAMES = "1.3.6.1.6.3.15.1.1.3.0";
    private static final String OID_USM_STATS_UNKNOWN_ENGINE_IDS = "1.3.6.1.6.3.15.1.1.4.0";
    private static final String OID_USM_STATS_WRONG_DIGESTS = "1.3.6.1.6.3.15.1.1.5.0";
    private static final String OID_USM_STATS_DECRYPTION_ERRORS = "1.3.6.1.6.3.15.1.1.6.0";

    static {
        // Only fall back to noAuthNoPriv security level for report messages
        // when needed, for compatibility with strict or buggy agent
        // implementations.
        SNMP4JSettings.setReportSecurityLevelStrategy(SNMP4JSettings.ReportSecurityLevelStrategy.noAuthNoPrivIfNeeded);
    }

    /**
     * Decides the branch taken by every fetch method, by close and by toString.
     */
    boolean useFile = false;
    String fileName;
    /**
     * Filled only in file mode; keys are OIDs without a leading dot, exactly as they appear in the
     * dump after that dot is stripped.
     */
    Map<String, Variable> oidValues;

    /**
     * Set only by the init methods in network mode; both stay null for a file connection.
     */
    Snmp snmp;
    Target target;
    String networkAddress;
    /**
     * Empty for v1/v2c; for v3 it is copied into every ScopedPDU and into the table PDU factory.
     */
    String contextName;

    @Override
    public void close() {
        // A file connection has no session to release.
        if (useFile) {
            return;
        }
        try {
            snmp.close();
        } catch (IOException e) {
        }
    }

    /**
     * The whole dump is read eagerly, so a missing or unreadable file fails here rather than on
     * the first fetch.
     */
    public SNMP4JConnection(String fileName) {
        useFile = true;
        this.fileName = fileName;
        oidValues = loadDumpFile(fileName);
    }

    /**
     * Only when the configured version equals version3 is the USM path taken; any other value goes
     * to initV12Connection, which narrows it to v1 or v2c.
     */
    public SNMP4JConnection(String networkAddress, SNMPConfiguration config) throws IOException {

        useFile = false;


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
            if (snmp != null) {
                close();
            }
            // The original exception is rethrown unchanged after cleanup, so callers see the same
            // IOException or RuntimeException.
            throw e;
        }

        logger.debug("Using SNMP Connection: {}", this);
    }

    @Override
    public String toString() {

        if (useFile) {
            return String.format("<SNMP file: %s>", fileName);
        }

        // getVersion reads the target, which exists here because the file case has already
        // returned.
        if (getVersion() == SnmpConstants.version3) {
            return String.format("<SNMPv3 address = %s, retries = %d, timeout = %d ms, context = %s, username = %s>",
                networkAddress,
                target.getRetries(),
                target.getTimeout(),
                contextName,
                ((UserTarget) target).getSecurityName().toString());
        } else {
            // The community string acts as a password, so it is not shown
            return String.format("<SNMPv1/2c address = %s, retries = %d, timeout = %d ms, community = %s>",
                networkAddress,
                target.getRetries(),
                target.getTimeout(),
                "****");
        }
    }

    private boolean isFileConnection() {
        return useFile;
    }

    private String getFileName() {
        return fileName;
    }

    private Variable getVariable(String oid) {
        return oidValues.get(oid);
    }

    /**
     * Every requested OID becomes a key; one absent from the dump maps to null, and duplicate
     * requests collapse into one entry.
     */
    private Map<String, Variable> getVariables(Collection<String> oids) {
        Map<String, Variable> values = new HashMap<>();
        for (String oid : oids) {
            values.put(oid, getVariable(oid));
        }
        return values;
    }

    /**
     * Adding a trailing dot to both sides also lets the table OID itself match. Example: asking
     * for "1.3.6.1.2.1.43" matches "1.3.6.1.2.1.43.11.1" because "1.3.6.1.2.1.43.11.1." starts
     * with "1.3.6.1.2.1.43.". The argument must have no leading dot to match the stored keys, and
     * the result is an unordered HashMap.
     */
    private Map<String, Variable> getChildVariables(String oid) {
        HashMap<String, Variable> results = new HashMap<>();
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
     * FileReader uses the platform default charset. If the same OID appears more than once, the
     * later line overwrites the earlier one.
     */
    private static Map<String, Variable> loadDumpFile(String snmpDumpFile) {

        HashMap<String, Variable> results = new HashMap<>();

        try (BufferedReader reader = new BufferedReader(new FileReader(snmpDumpFile))) {
            String line;
            while ((line = reader.readLine()) != null) {
                line = StringUtils.trimToNull(line);
                if (line == null) {
                    continue;
                }

                // Parse line:
                //
                // OID = type : value
                //
                // 1.3.6.1.2.1.43.11.1.1.7.1.1 = STRING: "Black Cart"
                // 1.3.6.1.2.1.43.11.1.1.8.1.1 = INTEGER: 0
                //
                // OR
                //
                // .1.3.6.1.2.1.43.11.1.1.7.1.1 = STRING: "Black Cart"
                //
                // Lines with any other OID form are skipped.

                line = line.replaceFirst("^\\.", "");

                if (!line.startsWith("1.")) {
                    continue;
                }

                // Split OID and type:value:
                // Outputs 2 segments:
                // [ {OID}, {type:value} ]
                String[] keyValue = line.split("\\s*=\\s*", 2);
                // A line without an '=' gives one segment and is skipped. The split limit of 2
                // keeps any later '=' inside the value.
                if (keyValue.length != 2) {
                    continue;
                }

                // Split type and value:
                // Outputs 2 segments:
                // [ {type}, {value} ]
                String[] typeValue = keyValue[1].split("\\s*:\\s*", 2);
                if (typeValue.length != 2) {
                    continue;
                }

                // Example: "1.3.6.1.2.1.43.11.1.1.8.1.1 = INTEGER: 0" yields the key
                // "1.3.6.1.2.1.43.11.1.1.8.1.1", the type "integer" and the value "0". A value
                // such as "\"a:b\"" survives intact because only the first colon splits.
                String oid = keyValue[0];
                // Spaces and dashes are dropped, so "Hex-STRING" reads as "hexstring".
                String type = typeValue[0].toLowerCase().replaceAll("[ -]", "");
                String value = typeValue[1];


                // The full line is passed only so that failures can be logged with their context.
                Variable var = decode(line, type, value);
                if (var == null) {
                    continue;
                }
                results.put(oid, var);
            }
        } catch (IOException e) {
            // Any IOException, including FileNotFoundException from the reader, is wrapped with
            // its message and cause.
            throw new ApplicationException(e.getMessage(), e);
        }
        return results;
    }

    /**
     * Returns null for an unsupported type or for a value that fails to parse, and the caller then
     * drops the line.
     */
    @javax.annotation.Nullable
    private static Variable decode(String line, String type, String valStr) {

        try {
            // The prefix test also accepts types like "integer32". A value that is not a plain
            // decimal int makes parseInt throw, and the outer catch logs it and skips the line.
            if (type.startsWith("integer")) {
                return new Integer32(Integer.parseInt(valStr));
                //OCTET STRING:
            } else if (type.equals("octetstring")) {
                // The value is kept verbatim, including any quotes.
                return new OctetString(valStr);
            } else if (type.equals("string")) {
                // Removes every double quote, not just the surrounding pair; "\"Black Cart\""
                // becomes Black Cart.
                valStr = valStr.replaceAll("\"", "");
                return new OctetString(valStr);
            }
            //HEX STRING:
            else if (type.equals("hexstring")) {
                try {
                    // Example: "01 A2" becomes "01A2" and decodes to the two bytes 0x01 and 0xA2.
                    // Odd-length or non-hex input throws and the line is dropped.
                    String hexStr = StringUtils.remove(valStr, ' ');
                    Hex hex = new Hex();
                    return new OctetString((byte[]) hex.decode(hexStr));
                } catch (Exception err) {
                    logger.info("Unsupported value for hexstring: " + valStr);
                    return null;
                }
            } else if (type.equals("counter32")
                || type.equals("counter64") || type.equals("gauge32")) {
                // Counter32 takes the unsigned 32-bit range. A larger counter64 or gauge value
                // throws, is logged below, and the line is skipped.
                return new Counter32(Long.parseLong(valStr));
            } else if (type.equals("timeticks")) {
                // Convert to a Counter32
                valStr = valStr.replaceAll("[()]", "");
                // Example: "(12345) 0:02:03.45" loses its parentheses to become "12345
                // 0:02:03.45", and only the first token, 12345, is parsed.
                if (valStr.contains(" ")) {
                    valStr = valStr.split("\\s")[0];
                }
                return new Counter32(Long.parseLong(valStr));
            } else if (type.equals("objectidentifier")) {

                // The dotted text is parsed by SNMP4J's OID constructor.
                return new OID(valStr);
            } else if (type.equals("ipaddress")) {
                // Expects dotted-quad text such as 192.168.1.1.
                return new IpAddress(valStr);
            } else {
                logger.info("Unsupported type: " + line);
                return null;
            }
        } catch (Exception e) {
            // Skip lines that fail to parse.
            logger.error("{} Line: {}", e.getMessage(), line, e);
        }
        // Reached only after the catch above has logged a parse failure.
        return null;
    }

    /**
     * Builds a community target; the session's engine-ID and USM setup is unused by v1/v2c but
     * created in the same way.
     */
    private void initV12Connection(String networkAddress, int version,
                                   long timeoutMillis, int retries,
                                   String community) throws IOException {

        this.networkAddress = networkAddress;
        Address addr = new UdpAddress(networkAddress + "/161");

        // Any version other than v1 or v2c silently becomes v1.
        if (version != SnmpConstants.version1
            && version != SnmpConstants.version2c) {
            version = SnmpConstants.version1; // default to v1
        }

        // The session is created before the target; if createSnmpSession throws, snmp stays null
        // and the constructor has nothing to close.
        snmp = createSnmpSession();

        CommunityTarget target = new CommunityTarget();
        target.setVersion(version);
        target.setAddress(addr);
        target.setRetries(retries);
        target.setTimeout(timeoutMillis);
        target.setCommunity(new OctetString(community));
        this.target = target;

        // The empty context keeps fetchSNMPTable's PDU factory and toString working without a null
        // check.
        this.contextName = "";
    }

    /**
     * Any value other than MD5, including null, selects SHA.
     */
    private OID getAuthProtocolOID(Snmpv3AuthProtocol proto) {
        if (proto == Snmpv3AuthProtocol.MD5) {
            return AuthMD5.ID;
        } else {
            // default to SHA
            return AuthSHA.ID;
        }
    }

    /**
     * Any value other than DES, including null, selects AES-128.
     */
    private OID getPrivacyProtoOID(Snmpv3PrivacyProtocol proto) {
        if (proto == Snmpv3PrivacyProtocol.DES) {
            return PrivDES.ID;
        } else {
            // default to AES
            return PrivAES128.ID;
        }
    }


    /**
     * Registers one USM user in this session and points a UserTarget at it; the security name on
     * the target must equal the username added to the USM so that outgoing messages find the user.
     */
    private void initV3Connection(String networkAddress, long timeoutMillis, int retries,
                                  String contextName,
                                  String authUsername,
                                  String authPassword,
                                  Snmpv3AuthProtocol authProtocol,
                                  String privacyPassword,
                                  Snmpv3PrivacyProtocol privacyProtocol
    )
        throws IOException, IllegalArgumentException {

        this.networkAddress = networkAddress;
        Address addr = new UdpAddress(networkAddress + "/161");

        snmp = createSnmpSession();

        // Both passwords are passed to the user here, before any request is sent.
        snmp.getUSM().addUser(
            new OctetString(authUsername),
            new UsmUser(
                new OctetString(authUsername),
                getAuthProtocolOID(authProtocol),
                new OctetString(authPassword),
                getPrivacyProtoOID(privacyProtocol),
                new OctetString(privacyPassword))
        );

        UserTarget target = new UserTarget();
        // AUTH_PRIV is always requested, so both passwords are needed. An agent without authPriv
        // support answers with the unsupported-security-level report handled in
        // checkVariableBinding.
        target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
        target.setSecurityName(new OctetString(authUsername));
        target.setVersion(SnmpConstants.version3);
        target.setAddress(addr);
        target.setRetries(retries);
        target.setTimeout(timeoutMillis);
        this.target = target;

        this.contextName = contextName;
    }

    /**
     * Reads the target, so it is only valid in network mode; its callers are all on network paths.
     */
    private boolean isVersion3() {
        return target.getVersion() == SnmpConstants.version3;
    }

    private int getVersion() {
        return getTarget().getVersion();
    }

    /**
     * The file check comes first because target is null in file mode.
     */
    private String getVersionString() {
        if (useFile) {
            return "SNMP version File";
        }
        switch (target.getVersion()) {
            case SnmpConstants.version1:
                return "SNMP version1";
            case SnmpConstants.version2c:
                return "SNMP version2c";
            case SnmpConstants.version3:
                return "SNMP version3";
            default:
                return "SNMP versionUnknown";
        }
    }

    private String getNetworkAddress() {
        return networkAddress;
    }

    private Snmp getSnmp() {
        return snmp;
    }

    private Target getTarget() {
        return target;
    }

    private String getContextName() {
        return contextName;
    }

    /**
     * Builds a new OctetString on each call for the table PDU factory.
     */
    private OctetString getContextNameString() {
        return new OctetString(contextName);
    }

    /**
     * The caller owns the returned session and must close it.
     */
    private Snmp createSnmpSession() throws IOException {

        TransportMapping transport = new DefaultUdpTransportMapping();
        Snmp snmp = new Snmp(transport);
        // The transport must listen before any request is sent, or responses cannot be received.
        snmp.listen();

        // Create a locally unique engine ID, as required by SNMPv3,
        // and register a USM that uses it.
        OctetString localEngineID = new OctetString(MPv3.createLocalEngineID());

        // The USM is this session's own, so a later connection cannot replace the users of an
        // open one.
        USM usm = new USM(SecurityProtocols.getInstance(), localEngineID, 0);
        ((MPv3) snmp.getMessageProcessingModel(MPv3.ID)).setSecurityModels(new SecurityModels().addSecurityModel(usm));

        // The session returned has its own MPv3 security model with a fresh local engine ID.
        return snmp;
    }

    /**
     * File mode returns the stored Variable, or null when the OID is absent. Network mode sends a
     * one-binding GET and checks the result.
     */
    public Variable fetchSNMPValue(String oidStr) throws IOException, SNMP4JException {

        if (isFileConnection()) {
            logger.debug("Fetching single SNMP value: {} from file {}", oidStr, getFileName());

            return getVariable(oidStr);
        }

        logger.debug("Fetching single SNMP value: {} from host {}", oidStr, getNetworkAddress());

        // createPDU gives a ScopedPDU carrying the context name for v3 and a plain PDU otherwise.
        PDU pdu = createPDU();

        OID oid = new OID(oidStr);
        pdu.addOID(new VariableBinding(oid));

        // Blocks until a response arrives or the target's timeout has expired for every retry.
        ResponseEvent re = getSnmp().get(pdu, getTarget());
        checkSNMPResponse(re);

        // checkSNMPResponse has already guaranteed a non-null response, and index 0 is the only
        // binding requested.
        VariableBinding vb = re.getResponse().getVariableBindings().get(0);

        // Rejects a reply whose OID differs from the one requested.
        if (!oid.equals(vb.getOid())) {
            throw new SNMP4JException("Received unexpected SNMP response from device when requesting: " + oidStr
                + ". Response: " + re.getResponse());
        }

        Variable val = vb.getVariable();
        // Null values, which SNMP4J also uses for noSuchObject-style exception values, become
        // null, matching file mode's result for an absent OID.
        if (val instanceof Null) {
            return null;
        }
        return val;
    }

    /**
     * In network mode the map follows response order and may hold Null objects for missing OIDs.
     * In file mode it is a HashMap with null values instead.
     */
    public Map<String, Variable> fetchSNMPValues(Collection<String> oids) throws SNMP4JException, IOException {

        if (isFileConnection()) {
            logger.debug("Fetching multiple SNMP values: {} from file {}", oids, getFileName());

            return getVariables(oids);
        }

        logger.debug("Fetching multiple SNMP values: {} from host {}", oids, getNetworkAddress());

        PDU pdu = createPDU();

        for (String oid : oids) {
            pdu.add(new VariableBinding(new OID(oid)));
        }

        ResponseEvent re = getSnmp().get(pdu, getTarget());
        checkSNMPResponse(re);

        // Keys come from OID.toString(), dotted without a leading dot, the same form as the
        // file-mode keys.
        Map<String, Variable> results = toMap(re.getResponse());

        logger.debug("Retrieved {} results", results.size());

        return results;
    }

    /**
     * File mode returns every stored entry at or below the table OID; network mode walks the table
     * with TableUtils.
     */
    public Map<String, Variable> fetchSNMPTable(String tableOidStr) throws IOException, SNMP4JException {

        if (isFileConnection()) {
            return getChildVariables(tableOidStr);
        }

        logger.debug("Fetching SNMP table: {} from host: {}", tableOidStr, getNetworkAddress());

        OID[] tableOids = {new OID(tableOidStr)};

        // PDU types for the default PDU factory
        int pduType = (getVersion() == SnmpConstants.version1)
            ? PDU.GETNEXT : PDU.GETBULK;

        // The empty OctetString is the context engine ID; the context name only takes effect for
        // v3 scoped PDUs.
        TableUtils utils = new TableUtils(getSnmp(),
            new DefaultPDUFactory(pduType,
                new OctetString(),
                getContextNameString()));
        // Null lower and upper bounds request every row of the table; the call blocks until the
        // walk ends.
        List<TableEvent> events = utils.getTable(getTarget(), tableOids, null, null);

        // Throws on the first event that fails, discarding any rows already collected.
        Map<String, Variable> results = toMap(events);

        logger.debug("Retrieved {} results", results.size());

        return results;

    }


    /**
     * LinkedHashMap keeps the agent's binding order; if an OID repeats, the later binding wins.
     */
    private static Map<String, Variable> toMap(PDU response) {
        Map<String, Variable> values = new LinkedHashMap<>(response.size());
        for (int i = 0; i < response.size(); i++) {
            VariableBinding vb = response.get(i);
            values.put(vb.getOid().toString(), vb.getVariable());
        }
        return values;
    }


    /**
     * Flattens all columns of all rows into one map keyed by the full instance OID.
     */
    private Map<String, Variable> toMap(List<TableEvent> events) throws SNMP4JException {
        Map<String, Variable> values = new LinkedHashMap<>();
        for (TableEvent event : events) {
            // Only the event's error message is carried into the SNMP4JException.
            if (event.getException() != null) {
                throw new SNMP4JException(event.getErrorMessage());
            }
            VariableBinding[] varBinds = event.getColumns();
            if (varBinds == null) {

                // For v3 a Report PDU may explain the failure, and checkVariableBindings then
                // throws the specific USM message; for v1/v2c it returns at once.
                PDU reportPDU = event.getReportPDU();
                if (reportPDU != null) {
                    checkVariableBindings(reportPDU.getVariableBindings());
                }
                // We get here if there were no results or if there wasn't a Report PDU or
                // if no Report was thrown
                throw new SNMP4JException("No values retrieved");
            }
            for (int i = 0; i < varBinds.length; i++) {
                VariableBinding vb = varBinds[i];
                values.put(vb.getOid().toString(), vb.getVariable());
            }
        }
        return values;
    }

    /**
     * The context name applies only to v3; v1/v2c PDUs carry no context.
     */
    private PDU createPDU() {
        if (isVersion3()) {
            ScopedPDU pdu = new ScopedPDU();
            pdu.setContextName(new OctetString(getContextName()));
            return pdu;
        } else {
            return new PDU();
        }
    }

    /**
     * Only v3 responses can carry USM reports, so other versions and a null vector are passed
     * through unchecked.
     */
    private void checkVariableBindings(Vector<? extends VariableBinding> variableBindings) throws SNMP4JException {
        if (!isVersion3() || variableBindings == null) {
            return;
        }

        for (VariableBinding vb : variableBindings) {
            checkVariableBinding(vb);
        }
    }

    /**
     * Compares the dotted OID string with the USM statistics constants and throws on the first
     * match. Example: a binding with OID_USM_STATS_WRONG_DIGESTS gives the incorrect-password
     * message. Bindings with any other OID return normally.
     */
    private void checkVariableBinding(VariableBinding vb) throws SNMP4JException {

        String oid = vb.getOid().toString();

        String prefix = "Unable to retrieve SNMPv3 configuration info from device: " + getNetworkAddress() + ". ";

        if (oid.equals(SNMP4JConnection.OID_USM_STATS_UNKNOWN_USER_NAMES)) {

            throw new SNMP4JException(prefix + "Authentication failed: unknown user. "
                + "Please check the SNMPv3 authentication username is correct.");

        } else if (oid.equals(SNMP4JConnection.OID_USM_STATS_WRONG_DIGESTS)) {

            throw new SNMP4JException(prefix + "Authentication failed: incorrect password. "
                + "Please check the SNMPv3 authentication password is correct.");

        } else if (oid.equals(SNMP4JConnection.OID_USM_STATS_DECRYPTION_ERRORS)) {

            throw new SNMP4JException(prefix + "Decryption error. Please check the SNMPv3 privacy password is correct.");

        } else if (oid.equals(SNMP4JConnection.OID_USM_STATS_NOT_IN_TIME_WINDOWS)) {

            throw new SNMP4JException(prefix + "Times out of sync. Please check the clock on the device is set correctly.");

        } else if (oid.equals(SNMP4JConnection.OID_USM_STATS_UNKNOWN_ENGINE_IDS)) {

            throw new SNMP4JException(prefix + "Unknown engine ID. Failure to discover engine ID properly.");

        } else if (oid.equals(SNMP4JConnection.OID_USM_STATS_UNSUPPORTED_SEC_LEVELS)) {

            throw new SNMP4JException(prefix + "Unsupported security level. Please check that SNMPv3 AuthPriv level is supported.");

        }
    }

    /**
     * Checks in a fixed order: a transport error, then a null response (a timeout), then v3 report
     * bindings. Only a response that passes all three is logged.
     */
    private void checkSNMPResponse(ResponseEvent re) throws SNMP4JException {
        if (re.getError() != null) {

            throw new SNMP4JException("Unable to retrieve SNMP data from device: " + getNetworkAddress() + " Error: " + re.getError());

        } else {

            PDU resp = re.getResponse();
            if (resp == null) {
                throw new SNMP4JException("Timed out waiting for SNMP response from device: " + getNetworkAddress());
            }

            // A v3 agent's Report PDU arrives as the response itself, so its bindings are scanned
            // here before the caller reads any values.
            checkVariableBindings(resp.getVariableBindings());

            logger.debug(getVersionString() + " response: " + resp);
        }

    }
}
