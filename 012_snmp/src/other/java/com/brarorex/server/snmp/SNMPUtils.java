/*
 * Static helpers that open SNMP connections and read single values, batches of values or whole
 * tables from them. Each public fetch method wraps its v1 counterpart in a lambda and runs it
 * through doSNMPWithRetries, using the retry count stored on the connection. Batch and table
 * results go through toMap, which turns the returned variable bindings into an insertion-ordered
 * map from OID string to value.
 */
package com.brarorex.server.snmp;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import snmp.SNMPBadValueException;
import snmp.SNMPException;
import snmp.SNMPNull;
import snmp.SNMPObject;
import snmp.SNMPObjectIdentifier;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;
import snmp.SNMPv1CommunicationInterface;

public final class SNMPUtils {

    private static final Logger logger = LoggerFactory.getLogger(SNMPUtils.class);

    /**
     * Declares exactly the three checked exceptions the fetch calls throw, so lambdas can be
     * passed without widening callers' throws clauses to Exception.
     */
    private interface SNMPCallable<T> {

        T call() throws IOException, SNMPException, SNMPBadValueException;
    }

    /**
     * Makes up to retries + 1 attempts. For example, with retries = 2, timeouts at i = 0 and 1 are
     * logged at debug level, and a timeout at i = 2 is rethrown. Only SocketTimeoutException is
     * retried; any other exception escapes on the first attempt.
     */
    private static <T> T doSNMPWithRetries(int retries, String oid, SNMPCallable<T> task)
            throws IOException, SNMPException, SNMPBadValueException {
        for (int i = 0; ; i++) {
            try {
                return task.call();
            } catch (SocketTimeoutException e) {
                if (i == retries) {
                    logger.error("Timed out retrieving SNMP data with oid {}, give up after retry {}", oid, i);
                    throw e;
                } else {
                    logger.debug("Timed out retrieving SNMP data with oid {} retry {}", oid, i);
                }
            }
        }
    }

    public static SNMPCommunicationInterface openConnection(String networkAddress,
                                                            String community,
                                                            int timeoutMillis,
                                                            int retries)
            throws IOException {
        return SNMPCommunicationInterface.open(networkAddress, community, timeoutMillis, retries);
    }

    public static SNMPCommunicationInterface openConnection(String networkAddress,
                                                            String community,
                                                            int timeoutMillis)
            throws IOException {
        // Zero retries means a single attempt in doSNMPWithRetries.
        return openConnection(networkAddress, community, timeoutMillis, 0);
    }

    public static SNMPCommunicationInterface openConnection(String networkAddress, int timeoutMillis)
            throws IOException {
        // Uses the "public" community string and no retries.
        return openConnection(networkAddress, "public", timeoutMillis, 0);
    }

    public static SNMPObject fetchSNMPv1Value(SNMPv1CommunicationInterface conn,
                                              String oid)
            throws IOException, SNMPException, SNMPBadValueException {
        logger.debug("Fetching single SNMP value: {}", oid);
        SNMPVarBindList snmpResult = conn.getMIBEntry(oid);
        // Each variable binding is a sequence of (OID, value), so index 1 is the value. Unlike
        // toMap, an SNMPNull value is returned as is.
        SNMPSequence pair = (SNMPSequence) snmpResult.getSNMPObjectAt(0);
        return pair.getSNMPObjectAt(1);
    }

    public static SNMPObject fetchSNMPValue(SNMPCommunicationInterface conn,
                                            String oid)
            throws IOException, SNMPException, SNMPBadValueException {
        SNMPCallable<SNMPObject> task = () -> fetchSNMPv1Value(conn, oid);
        return doSNMPWithRetries(conn.getRetries(), oid, task);
    }

    /**
     * Sends every OID in one request rather than one request per OID.
     */
    static Map<String, SNMPObject> fetchSNMPv1Values(SNMPv1CommunicationInterface conn, Collection<String> oids)
            throws IOException, SNMPException, SNMPBadValueException {
        logger.debug("Fetching multiple SNMP values: {}", oids);
        SNMPVarBindList snmpResult = conn.getMIBEntry(oids.toArray(new String[0]));
        return toMap(snmpResult);
    }

    public static Map<String, SNMPObject> fetchSNMPValues(SNMPCommunicationInterface conn, Collection<String> oids)
            throws IOException, SNMPException, SNMPBadValueException {
        SNMPCallable<Map<String, SNMPObject>> task = () -> fetchSNMPv1Values(conn, oids);
        // The first OID only labels the log messages. An empty collection makes next() throw
        // NoSuchElementException before any request is sent.
        return doSNMPWithRetries(conn.getRetries(), oids.iterator().next(), task);
    }

    private static Map<String, SNMPObject> toMap(final SNMPVarBindList snmpResult) {
        // LinkedHashMap keeps the order of the bindings in the response.
        Map<String, SNMPObject> values = new LinkedHashMap<>(snmpResult.size());

        for (int i = 0; i < snmpResult.size(); ++i) {
            SNMPSequence pair = (SNMPSequence) snmpResult.getSNMPObjectAt(i);
            SNMPObjectIdentifier oid = (SNMPObjectIdentifier) pair.getSNMPObjectAt(0);
            SNMPObject value = pair.getSNMPObjectAt(1);
            // Bindings with no value or an SNMPNull are dropped, so callers see a missing key
            // rather than a null entry.
            if (value != null && !(value instanceof SNMPNull)) {
                values.put(oid.toString(), value);
            }
        }
        return values;
    }

    public static Map<String, SNMPObject> fetchSNMPv1Table(SNMPv1CommunicationInterface conn, String tableOid)
            throws IOException, SNMPException, SNMPBadValueException {
        logger.debug("Fetching SNMP table: {}", tableOid);
        // The whole table comes back as one binding list, and the size is logged before
        // conversion.
        SNMPVarBindList snmpResult = conn.retrieveMIBTable(tableOid);
        logger.debug("Retrieved {} results", snmpResult.size());
        return toMap(snmpResult);
    }

    public static Map<String, SNMPObject> fetchSNMPTable(SNMPCommunicationInterface conn, String tableOid)
            throws IOException, SNMPException, SNMPBadValueException {
        SNMPCallable<Map<String, SNMPObject>> task = () -> fetchSNMPv1Table(conn, tableOid);
        // A timeout restarts the whole table retrieval, not just the part that timed out.
        return doSNMPWithRetries(conn.getRetries(), tableOid, task);
    }

    /**
     * Accepts null, so it can be called in a finally block even when opening the connection
     * failed. Only SocketException is swallowed.
     */
    public static void closeQuietly(@Nullable SNMPv1CommunicationInterface conn) {
        if (conn != null) {
            try {
                conn.closeConnection();
            } catch (SocketException e) {
                // ignore
            }
        }
    }

    /**
     * Private constructor keeps this static utility class from being instantiated.
     */
    private SNMPUtils() {
    }
}
