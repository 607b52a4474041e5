/*
 * Loads a text dump of SNMP walk output once, at construction, into an in-memory list of OID/value
 * pairs, and answers table and single-entry queries from that list instead of the network. The
 * constructor filters and trims each line, processLine splits it into OID, type and value, and
 * decode turns the type and value into an SNMP object; lines that fail to parse are logged and
 * dropped. Both query methods scan the list in file order, so results keep the dump's order and
 * duplicates appear as often as they were read.
 */
package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.ApplicationException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import snmp.SNMPBadValueException;
import snmp.SNMPCounter32;
import snmp.SNMPIPAddress;
import snmp.SNMPInteger;
import snmp.SNMPObject;
import snmp.SNMPObjectIdentifier;
import snmp.SNMPOctetString;
import snmp.SNMPSequence;
import snmp.SNMPVarBindList;

/**
 * Create a fake SNMP interface to test parsing.
 */
public class FakeSNMPCommunicationInterface extends SNMPCommunicationInterface {

    private static final Logger logger = LoggerFactory.getLogger(FakeSNMPCommunicationInterface.class);

    /**
     * Filled only by the constructor; each element is a two-item sequence of OID then value, and
     * the query methods read the OID at index 0.
     */
    private final List<SNMPSequence> lines = new ArrayList<>();

    FakeSNMPCommunicationInterface(String snmpDumpFile) throws SocketException, UnknownHostException {
        // The overridden lookups below never use the address, community or number passed to the
        // parent here.
        super(InetAddress.getByName("127.0.0.1"), "public", 0);

        // Pre-parse the lines.
        try (BufferedReader reader = new BufferedReader(new FileReader(snmpDumpFile))) {
            String line;
            while((line = reader.readLine()) != null) {
                line = StringUtils.trimToNull(line);
                if (line == null) {
                    continue;
                }

                // Dumps may write OIDs with a leading dot, so ".1.3.6" becomes "1.3.6" and passes
                // the "1." check below.
                line = line.replaceFirst("^\\.", "");

                // Skips headers and any other line that does not start with an OID rooted at 1.
                if (!line.startsWith("1.")) {
                    continue;
                }

                try {
                    SNMPSequence pair = processLine(line);
                    if (pair == null) {
                        continue;
                    }

                    lines.add(pair);
                } catch (SNMPBadValueException | NumberFormatException bv) {
                    // A bad value loses only that line, and parsing goes on with the next one.
                    logger.error("{} Line: {}", bv.getMessage(), line, bv);
                }
            }

        } catch (IOException e) {
            // Read errors, including a missing file, abort construction as an
            // ApplicationException.
            throw new ApplicationException(e.getMessage(), e);
        }
    }


    private static SNMPSequence processLine(String line) throws SNMPBadValueException {
        String[] keyValue = line.split("\\s*=\\s*", 2);
        if (keyValue.length != 2) {
            return null;
        }

        SNMPObjectIdentifier oid = new SNMPObjectIdentifier(keyValue[0]);

        // Splits at the first colon only, so colons inside the value, as in time or MAC-like
        // strings, are kept.
        String[] typeValue = keyValue[1].split("\\s*:\\s*", 2);
        if (typeValue.length != 2) {
            return null;
        }

        // The type is lowercased without spaces and dashes, so "STRING" and "string" select the
        // same branch, and so do "Hex-STRING" and "hexstring".
        String type = typeValue[0].toLowerCase().replaceAll("[ -]", "");

        // Special handling of the value.
        String valStr = typeValue[1];
        SNMPObject obj = decode(line, type, valStr);
        if (obj == null) {
            return null;
        }
        SNMPSequence pair = new SNMPSequence();
        pair.addSNMPObject(oid);
        pair.addSNMPObject(obj);
        return pair;
    }

    @Nullable
    private static SNMPObject decode(String line, String type, String valStr) throws SNMPBadValueException {
        SNMPObject value;
        if (type.equals("integer")) {
            value = new SNMPInteger(Long.parseLong(valStr));

        } else if (type.equals("octetstring")) {
            value = new SNMPOctetString(valStr);

        } else if (type.equals("string")) {

            // Unquote the string.
            valStr = valStr.replaceAll("\"", "");
            value = new SNMPOctetString(valStr);

        } else if (type.equals("hexstring")) {
            try {
                // Hex dumps separate bytes with spaces, so "00 1A" becomes "001A" and decodes to
                // two bytes.
                String hexStr = StringUtils.remove(valStr, ' ');
                Hex hex = new Hex();
                value = new SNMPOctetString((byte[]) hex.decode(hexStr));

            } catch (Exception e) {
                logger.info("Unsupported value for hexstring: " + valStr);
                return null;
            }

        } else if (type.equals("counter32") || type.equals("counter64") || type.equals("gauge32")) {
            // All three counter-like types are stored as SNMPCounter32.
            value = new SNMPCounter32(Long.parseLong(valStr));

        } else if (type.equals("timeticks")) {
            // "(12345) 0:02:03.45" loses its parentheses, and only the first token, 12345, is kept
            // as the tick count.
            valStr = valStr.replaceAll("[()]", "");
            if (valStr.contains(" ")) {
                valStr = valStr.split("\\s")[0];
            }

            value = new SNMPCounter32(Long.parseLong(valStr));

        } else if (type.equals("objectidentifier")) {
            value = new SNMPObjectIdentifier(valStr);

        } else if (type.equals("ipaddress")) {
            value = new SNMPIPAddress(valStr);

        } else {
            // Unsupported.
            logger.info("Unsupported type: " + line);
            return null;
        }

        return value;
    }

    @Override
    public SNMPVarBindList retrieveMIBTable(String oidPrefix) throws SNMPBadValueException {

        // Returns an empty list, not null, when no OID falls under the prefix.
        SNMPVarBindList vbl = new SNMPVarBindList();
        for (SNMPSequence seq : this.lines) {
            // Whole components only, so "1.2" does not take in "1.25".
            if ((seq.getSNMPObjectAt(0).toString() + ".").startsWith(oidPrefix + ".")) {
                vbl.addSNMPObject(seq);
            }
        }
        return vbl;
    }

    @Override
    public SNMPVarBindList getMIBEntry(String oid) throws SNMPBadValueException {

        SNMPVarBindList vbl = new SNMPVarBindList();
        for (SNMPSequence seq : this.lines) {
            // Exact string match only; an empty list means the OID was absent from the dump or its
            // line was dropped.
            if (seq.getSNMPObjectAt(0).toString().equals(oid)) {
                vbl.addSNMPObject(seq);
            }
        }
        return vbl;
    }
}
