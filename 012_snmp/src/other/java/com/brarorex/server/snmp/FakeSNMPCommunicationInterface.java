/*
 * Loads an SNMP walk dump file into an in-memory list of OID/value pairs at construction, then
 * answers table and single-entry lookups from that list. Each line is trimmed, loses a leading
 * dot, and is kept only if its OID starts with "1.". The line is then split at "=" into an OID and
 * a "type: value" part, and the value is decoded according to its type. Malformed or unsupported
 * lines are logged and skipped. A file that cannot be read raises ApplicationException. Both
 * lookups return matching pairs in file order.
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

public class FakeSNMPCommunicationInterface extends SNMPCommunicationInterface
{

  private static final Logger logger = LoggerFactory.getLogger(FakeSNMPCommunicationInterface.class);

  /**
   * Filled only by the constructor and read by both lookups, so it keeps the file's line order.
   */
  private final List<SNMPSequence> lines = new ArrayList<>();

  FakeSNMPCommunicationInterface(String snmpDumpFile) throws SocketException, UnknownHostException
  {
    // Both overridden lookups read only from lines, not from this address.
    super(InetAddress.getByName("127.0.0.1"), "public", 0);

    try (BufferedReader reader = new BufferedReader(new FileReader(snmpDumpFile)))
    {
      String line;
      while ((line = reader.readLine()) != null)
      {
        line = StringUtils.trimToNull(line);
        if (line == null)
        {
          continue;
        }
        line = line.replaceFirst("^\\.", ""); // remove leading '.'
        if (!line.startsWith("1."))
        {
          continue; // only numeric OIDs are handled
        }
        try
        {
          SNMPSequence pair = processLine(line);
          if (pair == null)
          {
            continue;
          }
          lines.add(pair);
        }
        catch (SNMPBadValueException | NumberFormatException bv)
        {
          // Only this line is dropped, so one bad value does not stop the rest of the file from
          // loading.
          logger.error("{} Line: {}", bv.getMessage(), line, bv);
        }
      }
    }
    catch (IOException e)
    {
      throw new ApplicationException(e.getMessage(), e);
    }
  }

  private static SNMPSequence processLine(final String line) throws SNMPBadValueException
  {
    String[] keyParts = line.split("\\s*=\\s*", 2);
    if (keyParts.length != 2)
    {
      return null;
    }
    SNMPObjectIdentifier oid = new SNMPObjectIdentifier(keyParts[0]);
    String[] typeParts = keyParts[1].split("\\s*:\\s*", 2);
    if (typeParts.length != 2)
    {
      return null;
    }
    // Normalises the type label so the switch can match it, e.g. "OCTET STRING" gives
    // "octetstring" and "Hex-STRING" gives "hexstring".
    String type = typeParts[0].toLowerCase().replaceAll("[ -]", "");
    String valStr = typeParts[1];

    SNMPObject obj = decode(line, type, valStr);
    if (obj == null)
    {
      return null;
    }

    final SNMPSequence pair = new SNMPSequence();
    pair.addSNMPObject(oid);
    pair.addSNMPObject(obj);
    return pair;
  }

  @Nullable
  private static SNMPObject decode(final String line, final String type, String valStr) throws SNMPBadValueException
  {
    SNMPObject obj;
    switch (type)
    {
    case "integer":
      // A non-numeric value throws NumberFormatException, which the constructor logs before
      // skipping the line.
      obj = new SNMPInteger(Long.parseLong(valStr));
      break;
    case "octetstring":
      obj = new SNMPOctetString(valStr);
      break;
    case "string":
      valStr = valStr.replaceAll("\"", "");
      obj = new SNMPOctetString(valStr);
      break;
    case "hexstring":
      try
      {
        // Spaces are removed first, so "0A 1B" decodes as "0A1B"; an odd digit count or a non-hex
        // character ends in the catch below.
        String hexStr = StringUtils.remove(valStr, ' ');
        Hex hex = new Hex();
        obj = new SNMPOctetString((byte[]) hex.decode(hexStr));
        break;
      }
      catch (Exception e)
      {
        logger.info("Unsupported value for hexstring: {}", valStr);
        return null;
      }
    case "counter32":
    // All three types are stored as SNMPCounter32 from a parsed long.
    case "counter64":
    case "gauge32":
      obj = new SNMPCounter32(Long.parseLong(valStr));
      break;
    case "timeticks":
      // hundredths of a second since the sys uptime - "(348299776) 40 days, 7:40:05.93" . For our use, just read
      // integer value
      valStr = valStr.replaceAll("[()]", "");
      // Traced: "(348299776) 40 days, 7:40:05.93" loses its parentheses, then the first whitespace
      // token "348299776" is parsed.
      if (valStr.contains(" "))
      {
        valStr = valStr.split("\\s")[0];
      }
      obj = new SNMPCounter32(Long.parseLong(valStr));
      break;
    case "objectidentifier":
      obj = new SNMPObjectIdentifier(valStr);
      break;
    case "ipaddress":
      obj = new SNMPIPAddress(valStr);
      break;
    default:
      logger.info("Unsupported type: {}", line);
      return null;
    }
    return obj;
  }

  /**
   * Matches the OID and those below it, by whole components, in file order. No match gives an
   * empty list.
   */
  @Override
  public SNMPVarBindList retrieveMIBTable(String oidPrefix) throws SNMPBadValueException
  {
    SNMPVarBindList vbl = new SNMPVarBindList();
    for (SNMPSequence seq : lines)
    {
      // Whole components only, so "1.2" does not take in "1.25".
      if ((seq.getSNMPObjectAt(0).toString() + ".").startsWith(oidPrefix + "."))
      {
        vbl.addSNMPObject(seq);
      }
    }
    return vbl;
  }

  @Override
  public SNMPVarBindList getMIBEntry(String oid) throws SNMPBadValueException
  {
    SNMPVarBindList vbl = new SNMPVarBindList();
    for (SNMPSequence seq : lines)
    {
      // Needs an exact string match, so a prefix finds nothing. If the dump repeats an OID, every
      // copy is returned.
      if (seq.getSNMPObjectAt(0).toString().equals(oid))
      {
        vbl.addSNMPObject(seq);
      }
    }
    return vbl;
  }
}
