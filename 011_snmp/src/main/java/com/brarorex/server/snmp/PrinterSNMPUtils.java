package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.LocaleUtils;

import com.google.common.primitives.Ints;
import com.brarorex.server.lang.TonerInformation;
import com.brarorex.server.lang.TonerInformation.TonerColor;
import com.brarorex.server.lang.TonerLevel;
import com.brarorex.server.lang.TonerLevel.TonerLevelError;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.regex.Pattern;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/**
 * Static helpers that read device type, serial number and toner levels over SNMP. Toner levels are
 * stored as fractions of 1, such as 0.75 for 75%.
 */
public final class PrinterSNMPUtils {

    private static final Logger logger = LoggerFactory.getLogger(PrinterSNMPUtils.class);

    // OIDs for SNMP data elements used as supply information.
    private static final String SUPPLY_PREFIX = "1.3.6.1.2.1.43.11.1.1"; // Includes all supply OIDs
    private static final String SUPPLY_COLORANT_INDEX_PREFIX = "1.3.6.1.2.1.43.11.1.1.3";
    private static final String SUPPLY_TYPE_PREFIX = "1.3.6.1.2.1.43.11.1.1.5";
    private static final String SUPPLY_DESC_PREFIX = "1.3.6.1.2.1.43.11.1.1.6";
    private static final String SUPPLY_MAX_LEVEL_INDEX_PREFIX = "1.3.6.1.2.1.43.11.1.1.8";
    private static final String SUPPLY_LEVEL_INDEX_PREFIX = "1.3.6.1.2.1.43.11.1.1.9";
    public static final String SNMP_SYSOBJECT_OID = "1.3.6.1.2.1.1.2.0";
    private static final String TOSHIBA_ENTERPRISE_ID = "1129";
    private static final String HP_ENTERPRISE_ID = "11";
    private static final String EPSON_ENTERPRISE_ID = "1248";
    private static final String RICOH_ENTERPRISE_ID = "367";
    private static final String CANON_ENTERPRISE_ID = "1602";
    private static final String OKI_ENTERPRISE_ID = "2001";
    private static final String LEXMARK_ENTERPRISE_ID = "641";
    private static final String KONICA_ENTERPRISE_ID = "18334";

    /**
     * The prtMarkerSuppliesMaxCapacity value for unknown, as listed in the supply table notes
     * below; compared in getTonerLevels.
     */
    private static final int SUPPLY_MAX_LEVEL_UNKNOWN = -2;

    // OIDs for SNMP data elements used as colorant (ie: toner) information.
    private static final String COLORANT_PREFIX = "1.3.6.1.2.1.43.12.1.1"; // Includes all colorant OIDs
    private static final String COLORANT_COLOR_PREFIX = "1.3.6.1.2.1.43.12.1.1.4";

    private static final String RICOH_TONER_COLOR_INDEX_OID = "1.3.6.1.4.1.367.3.2.1.2.24.1.1.2";
    private static final String RICOH_TONER_VALUE_OID = "1.3.6.1.4.1.367.3.2.1.2.24.1.1.5";

    private static final String BROTHER_INFO_MAINTENANCE_OID = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.8.0";

    // printerError MIB OID
    public static final String PRINTER_ERROR_OID = "1.3.6.1.2.1.25.3.5.1.2.1";
    public static final String SNMP_SERIAL_NUMBER_OID = "1.3.6.1.2.1.43.5.1.1.17.1";

    public static final String SNMP_SERIAL_NUMBER_OID_HP_PRIV = "1.3.6.1.4.1.11.2.3.9.4.2.1.1.3.3.0";
    public static final String SNMP_SERIAL_NUMBER_OID_EPSON = "1.3.6.1.4.1.1248.1.2.2.1.1.1.5.1";
    public static final String SNMP_SERIAL_NUMBER_OID_RICOH = "1.3.6.1.4.1.367.3.2.1.2.1.4.0";
    public static final String SNMP_SERIAL_NUMBER_OID_CANON = "1.3.6.1.4.1.1602.1.2.1.4.0";
    public static final String SNMP_SERIAL_NUMBER_OID_OKI = "1.3.6.1.4.1.2001.1.1.1.1.11.1.10.45.0";
    public static final String SNMP_SERIAL_NUMBER_OID_LEXMARK = "1.3.6.1.4.1.641.6.2.3.1.5.1";
    public static final String SNMP_SERIAL_NUMBER_OID_KONICA = "1.3.6.1.4.1.18334.1.1.1.5.2.7.0";

    public static final String SNMP_DEVICE_DESCRIPTION_OID = "1.3.6.1.2.1.25.3.2.1.3.1";
    public static final String SNMP_SYSTEM_DESCRIPTION_OID = "1.3.6.1.2.1.1.1.0";

    public static String getDeviceType(SNMP4JConnection conn) throws IOException, SNMP4JException {
        String deviceType = "";
        // First, we try hrDeviceDescription as it is more likely to be something
        // to identify the brand 'HP Laserjet 4300' as opposed to standard MIB of 'Printer'
        try {
            Variable var = conn.fetchSNMPValue(SNMP_DEVICE_DESCRIPTION_OID);
            if (var instanceof OctetString) {
                deviceType = StringUtils.trimToEmpty(var.toString());
            }
        }
        catch (SNMP4JException e) {
            logger.debug("Unable to retrieve SNMP deviceDescription. {}", e.getMessage());
        }

        // Falls back to sysDescr when hrDeviceDescr is blank, not an OctetString, failed to fetch,
        // or only the generic "Printer". Errors from this second fetch propagate to the caller.
        if (StringUtils.isBlank(deviceType) || "Printer".equalsIgnoreCase(deviceType)) {
            Variable var = conn.fetchSNMPValue(SNMP_SYSTEM_DESCRIPTION_OID);
            if (var instanceof OctetString) {
                deviceType = StringUtils.trimToEmpty(var.toString());
            }
        }
        return deviceType;
    }

    public static String getDeviceSerialNo(SNMP4JConnection conn) throws IOException, SNMP4JException {
        String enterpriseID = getEnterpriseID(conn);

        // Check device vendor-specific serial numbers first (ie. Non Standard First),
        // as the more generic/standard OIDs could potentially pick up other data.
        switch (enterpriseID) {
            // Lexmark and Konica read their vendor OID before the standard one, falling through to
            // it when the vendor value is blank.
            case LEXMARK_ENTERPRISE_ID: {
                String serial = getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_LEXMARK, "Lexmark");
                if (StringUtils.isNotBlank(serial))
                    return serial;
                break;
            }
            case KONICA_ENTERPRISE_ID: {
                String serial = getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_KONICA, "Konica Minolta");
                if (StringUtils.isNotBlank(serial))
                    return serial;
                break;
            }
        }

        // Standard MIB
        String serial = getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID, "std serial");
        if (StringUtils.isNotBlank(serial))
            return serial;

        // HP supports fetching data through standard or private OID, so we can try both
        // in case vendor values fail.
        switch (enterpriseID) {
            // These vendor OIDs are tried only after the standard OID gave nothing. The result can
            // be null when the vendor OID yields nothing as well.
            case HP_ENTERPRISE_ID:
                return getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_HP_PRIV, "HP");

            case EPSON_ENTERPRISE_ID:
                return getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_EPSON, "Epson");

            case RICOH_ENTERPRISE_ID:
                return getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_RICOH, "Ricoh");

            case CANON_ENTERPRISE_ID:
                return getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_CANON, "Canon");

            case OKI_ENTERPRISE_ID:
                return getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_OKI, "OKI");
        }

        // Vendors without a private OID and without a standard serial get an empty string, not
        // null.
        return "";
    }

    private static String getDeviceSerialInternal(SNMP4JConnection conn, String oid, String debugDesc)
            throws IOException {
        try {
            Variable var = conn.fetchSNMPValue(oid);
            if (!(var instanceof OctetString)) {
                return null;
            }

            String serial = LocaleUtils.upperCaseUSLocale(StringUtils.trimToEmpty(var.toString()));
            // Blank values become null so the caller's isNotBlank checks move on to the next OID.
            if (!StringUtils.isNotBlank(serial))
                return null;
            return serial;
        }
        catch (SNMP4JException e) {
            logger.debug("Unable to retrieve device serial number through SNMP ({}). OID: {} - {}", debugDesc,
                    oid, e.getMessage());
            return null;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            logger.debug("Unable to retrieve device serial number through SNMP ({}). OID: {} - {}", debugDesc,
                    oid, e.getMessage(), e);
            return null;
        }
    }

    /*
     * There are two places to get toner/ink information, and it's not clear which one is the 'best' between them.
     *
     * Some makers use the private elements to hold the 'better' data. So try both, falling back to the other
     * one when the first has errors or no data.
     */
    public static TonerInformation retrieveTonerInfoPublicPrivate(
            SNMP4JConnection conn, @Nullable String printerType, boolean doPublicFirst)
            throws IOException, SNMP4JException {
        // Public-first falls back only when the public result has errors. An empty public result
        // without errors is returned as is, and the private result replaces it only when it holds
        // data.
        if (doPublicFirst) {
            TonerInformation publicTonerInfo = retrieveTonerInformation(conn, printerType);
            if (publicTonerInfo.hasTonerErrors()) {
                TonerInformation privateTonerInformation = retrievePrivateTonerInformation(conn, printerType);
                if (privateTonerInformation.hasTonerInfo()) {
                    return privateTonerInformation;
                }
            }
            return publicTonerInfo;
        }
        else {
            // Private-first also falls back when the private result is empty. If the public result
            // is empty too, the private result is returned.
            TonerInformation privateTonerInfo = retrievePrivateTonerInformation(conn, printerType);
            if (!privateTonerInfo.hasTonerInfo() || privateTonerInfo.hasTonerErrors()) {
                TonerInformation publicTonerInformation = retrieveTonerInformation(conn, printerType);
                if (publicTonerInformation.hasTonerInfo()) {
                    return publicTonerInformation;
                }
            }
            return privateTonerInfo;
        }
    }

    public static TonerInformation retrievePrivateTonerInformation(SNMP4JConnection conn,
            @Nullable String printerType)
            throws IOException, SNMP4JException {
        // Ricoh-like names are checked before Brother and Konica, so a type containing several
        // names takes the first matching branch. A null printerType matches nothing and yields
        // empty information.
        String ricohClones[] = { "Ricoh", "Gestetner", "Infotec", "Nashuatec", "Lanier", "NRG" };
        for (String printer : ricohClones) {
            if (StringUtils.containsIgnoreCase(printerType, printer)) {
                return retrieveRicohTonerInformation(conn);
            }
        }
        if (StringUtils.containsIgnoreCase(printerType, "Brother")) {
            return retrieveBrotherTonerInformation(conn);
        }
        if (StringUtils.containsIgnoreCase(printerType, "Konica")) {
            // A Konica-named device is first read as a rebadged Brother. Any exception from that
            // is swallowed and empty information is returned; for Brother names, exceptions
            // propagate.
            try {
                return retrieveBrotherTonerInformation(conn);
            }
            catch (Exception e) {
                logger.debug("Checked for rebadged Brother to KM but not the case => probably real KM");
            }
        }
        return new TonerInformation(new Date()); // No data available
    }

    private static TonerInformation retrieveBrotherTonerInformation(SNMP4JConnection conn)
            throws IOException, SNMP4JException {
        TonerInformation ti = new TonerInformation(new Date());

        Variable var = conn.fetchSNMPValue(BROTHER_INFO_MAINTENANCE_OID);
        if (!(var instanceof OctetString)) {
            logger.debug("Brother maintenance info returned data of the wrong type");
            return ti;
        }
        OctetString octetString = (OctetString) var;
        byte[] data = octetString.getValue();
        // Records of: id, flag, length, value bytes; an id of 0xFF ends the data
        for (int i = 0; i < data.length - 1;) {
            // Masked to unsigned so the 0xFF end marker compares equal to the int literal.
            int id = data[i] & 0xFF;
            if (id == 0xFF)
                break;
            int flag = data[i + 1];
            int len = data[i + 2];
            logger.debug("Processing Brother maintenance data: id = {} flag = {} len = {}",
                    Integer.toHexString(id), Integer.toHexString(flag), Integer.toHexString(len));
            if (flag != 0) {
                if (len > 4) {
                    logger.debug("Ignoring data with length: {}", len);
                }
                else {
                    byte[] intData = new byte[] { 0, 0, 0, 0 };
                    // The len value bytes are copied right-aligned into a 4-byte big-endian int.
                    // For example, len 2 with bytes 0x1D 0x4C gives 0x00001D4C = 7500. Values
                    // longer than 4 bytes were already skipped above.
                    System.arraycopy(data, i + 3, intData, 4 - len, len);
                    double value = Ints.fromByteArray(intData);
                    logger.debug("Brother toner value = {}", value);
                    // Records are read in order. A later precise record overwrites an earlier
                    // value for its color. A simplified record (0x31-0x34) only fills a color that
                    // is still empty, and only for values up to 4.
                    switch (id) {
                        case 0x31:
                            if (!ti.getTonerPercent(TonerColor.Black).isPresent() && (value <= 4)) {
                                logger.debug("Extracting Brother simplified black toner: {}", value);
                                ti.setTonerPercent(TonerColor.Black, brotherSimpleModelToPercent(value));
                            }
                            break;
                        case 0x32:
                            if (!ti.getTonerPercent(TonerColor.Cyan).isPresent() && (value <= 4)) {
                                logger.debug("Extracting Brother simplified cyan toner: {}", value);
                                ti.setTonerPercent(TonerColor.Cyan, brotherSimpleModelToPercent(value));
                            }
                            break;
                        case 0x33:
                            if (!ti.getTonerPercent(TonerColor.Magenta).isPresent() && (value <= 4)) {
                                logger.debug("Extracting Brother simplified magenta toner: {}", value);
                                ti.setTonerPercent(TonerColor.Magenta, brotherSimpleModelToPercent(value));
                            }
                            break;
                        case 0x34:
                            if (!ti.getTonerPercent(TonerColor.Yellow).isPresent() && (value <= 4)) {
                                logger.debug("Extracting Brother simplified yellow toner: {}", value);
                                ti.setTonerPercent(TonerColor.Yellow, brotherSimpleModelToPercent(value));
                            }
                            break;
                        case 0x6F:
                            logger.debug("Extracting Brother black toner: {}", value / 100);
                            // Scaled to a fraction of 1, so a raw 7500 gives 0.75, logged as 75.
                            ti.setTonerPercent(TonerColor.Black, value / 10000);
                            break;
                        case 0x70:
                            logger.debug("Extracting Brother cyan toner: {}", value / 100);
                            ti.setTonerPercent(TonerColor.Cyan, value / 10000);
                            break;
                        case 0x71:
                            logger.debug("Extracting Brother magenta toner: {}", value / 100);
                            ti.setTonerPercent(TonerColor.Magenta, value / 10000);
                            break;
                        case 0x72:
                            logger.debug("Extracting Brother yellow toner: {}", value / 100);
                            ti.setTonerPercent(TonerColor.Yellow, value / 10000);
                            break;
                        case 0x81:
                            logger.debug("Extracting Brother black toner v2: {}", value);
                            // Already a whole percentage, so a raw 75 gives 0.75.
                            ti.setTonerPercent(TonerColor.Black, value / 100.0);
                            break;
                        case 0x82:
                            logger.debug("Extracting Brother cyan toner v2: {}", value);
                            ti.setTonerPercent(TonerColor.Cyan, value / 100.0);
                            break;
                        case 0x83:
                            logger.debug("Extracting Brother magenta toner v2: {}", value);
                            ti.setTonerPercent(TonerColor.Magenta, value / 100.0);
                            break;
                        case 0x84:
                            logger.debug("Extracting Brother yellow toner v2: {}", value);
                            ti.setTonerPercent(TonerColor.Yellow, value / 100.0);
                            break;
                    }
                }
            }
            // Every record advances by its 3 header bytes plus len, even when flag is 0 or len is
            // over 4, so the walk stays aligned on the next record.
            i += len + 3;
        }

        return ti;
    }

    /**
     * Maps a simplified reading to a fraction: 1 gives 1.0, 2 gives 0.01, and any other value
     * gives 0.0.
     */
    private static double brotherSimpleModelToPercent(double value) {
        if (value == 1.0) {
            return 1.0;
        }
        else if (value == 2.0) {
            return 0.01;
        }
        return 0.0;
    }

    /**
     * Returns the last dot-separated part as an int, so "...24.1.1.2.3" gives 3. A non-numeric
     * part gives -1, which callers treat as invalid.
     */
    private static int getLastOIDComponent(String oid) {
        String indexStr = oid.substring(oid.lastIndexOf('.') + 1);
        int index;
        try {
            index = Integer.parseInt(indexStr);
        }
        catch (NumberFormatException exception) {
            return -1;
        }
        return index;
    }

    private static TonerInformation retrieveRicohTonerInformation(SNMP4JConnection conn)
            throws IOException, SNMP4JException {
        TonerInformation ti = new TonerInformation(new Date());
        // Index id to color mapping, defaults
        Map<Integer, TonerColor> ricohColorIndex = new HashMap<Integer, TonerColor>();
        // Defaults to spec based indexing
        ricohColorIndex.put(1, TonerColor.Black);
        ricohColorIndex.put(2, TonerColor.Cyan);
        ricohColorIndex.put(3, TonerColor.Magenta);
        ricohColorIndex.put(4, TonerColor.Yellow);

        // Try with specific Ricoh private values
        Map<String, Variable> ricohTonerColor = conn.fetchSNMPTable(RICOH_TONER_COLOR_INDEX_OID);
        if (ricohTonerColor.size() == 0) {
            logger.debug("Missing Ricoh private SNMP color index data, so defaulting to spec index.");
        }
        else {
            for (Map.Entry<String, Variable> e : ricohTonerColor.entrySet()) {
                String colorDesc = e.getValue().toString();
                int index = getLastOIDComponent(e.getKey());
                // Only this entry is skipped; the default mapping for its index stays in place.
                if (index < 0) {
                    logger.debug("Ricoh private color index has unparseable data, so default to spec index.");
                    continue; // Go to others
                }
                else if (StringUtils.containsIgnoreCase(colorDesc, "black")) {
                    ricohColorIndex.put(index, TonerColor.Black);
                }
                else if (StringUtils.containsIgnoreCase(colorDesc, "cyan")) {
                    ricohColorIndex.put(index, TonerColor.Cyan);
                }
                else if (StringUtils.containsIgnoreCase(colorDesc, "magenta")) {
                    ricohColorIndex.put(index, TonerColor.Magenta);
                }
                else if (StringUtils.containsIgnoreCase(colorDesc, "yellow")) {
                    ricohColorIndex.put(index, TonerColor.Yellow);
                }
                else {
                    logger.debug("Found non standard color: {} in color index map", colorDesc);
                }
            }
            logger.debug("Retrieved color index map: {}", ricohColorIndex);
        }

        Map<String, Variable> ricohToner = conn.fetchSNMPTable(RICOH_TONER_VALUE_OID);
        if (ricohToner.size() == 0) {
            logger.debug("No Ricoh private printer SNMP toner/ink data. Unable to retrieve SNMP toner levels.");
            return ti;
        }

        for (Map.Entry<String, Variable> e : ricohToner.entrySet()) {
            double val = e.getValue().toInt();
            String key = e.getKey();

            // -100 stands for a toner level of 1%-10%, so map it to 5
            if (val == -100) {
                logger.debug("Mapping -100 to 5 (actually 1%-10%)");
                val = 5;
            }
            // Private values are whole percentages, so 40 gives 0.40.
            double toner = val / 100.0;
            int index = getLastOIDComponent(key);
            // An unparseable index stops the walk, returning whatever colors were set so far.
            if (index < 0) {
                logger.debug("Unable to read Ricoh private toner index data");
                return ti;
            }
            TonerColor color = ricohColorIndex.get(index);
            // Values whose index has no color mapping are dropped.
            if (color != null) {
                logger.debug("Setting ricoh {} toner: {}", color, toner);
                ti.setTonerPercent(color, toner);
            }
        }

        return ti;
    }

    /**
     * Note:
     * There is a situation for some Toshiba E-Studio printers (ie: some eb3 models)
     * that report the maxValue as -2 ("unknown") and level as actual percentage values (ie 0 to 100 inclusive)
     */
    public static TonerInformation retrieveTonerInformation(
            SNMP4JConnection conn, @Nullable String printerType) throws IOException, SNMP4JException {
        TonerInformation tonerInformation = new TonerInformation(new Date());

        //
        // We are ideally looking for db table entries that look like (from rfc3805):
        // SUPPLY ENTRIES:
        // OID INDEX SUBTREE I VB TYPE DESCRIPTION
        // prtMarkerSuppliesClass.1.1.1 1.1.1 1.3.6.1.2.1.43.11.1.1.4.1.1
        // INTEGER(1..255),
        // {other(1), canOverridePtsLabel(3),
        // consumedByMaker(5), receptacleMarkerWaste(6),
        // receptacleMarkerWasteInk(11),
        // consumedByMakerWasteInk(12)}
        // prtMarkerSuppliesType.1.1.1 1.1.1
        // 1.3.6.1.2.1.43.11.1.1.5.1.1 INTEGER (1..255),
        // {other(1), unknown(2), toner(3),
        // wasteToner(4), ink(5), inkCartridge(6),
        // inkRibbon(7), wasteInk(8),
        // opc(9), developer(10),
        // fuserOil(11),
        // solidWax(12), ribbonWax(13),
        // wasteWax(14), fuser(15),
        // coronaWire(16), fuserOilWick(17),
        // cleanerUnit(18), fuserCleaningPad(19),
        // transferUnit(20), tonerCartridge(21),
        // fuserOiler(22), water(23), wasteWater(24),
        // glueWaterAdditive(25)}
        // prtMarkerSuppliesType.1.1.2 1.1.1
        // 1.3.6.1.2.1.43.11.1.1.5.1.2 INTEGER (1..255),
        // {other(1), unknown(2), toner(3),
        // wasteToner(4), ink(5), inkCartridge(6),
        // inkRibbon(7), wasteInk(8),
        // opc(9), developer(10),
        // fuserOil(11),
        // solidWax(12), ribbonWax(13),
        // wasteWax(14), fuser(15),
        // coronaWire(16), fuserOilWick(17),
        // cleanerUnit(18), fuserCleaningPad(19),
        // transferUnit(20), tonerCartridge(21),
        // fuserOiler(22), water(23), wasteWater(24),
        // glueWaterAdditive(25)}
        // prtMarkerSuppliesMaxCapacity.1.1.1 1.1.1
        // 1.3.6.1.2.1.43.11.1.1.8.1.1 INTEGER (-2..2147483647)
        // prtMarkerSuppliesMaxCapacity.1.1.2 1.1.2
        // 1.3.6.1.2.1.43.11.1.1.8.1.2 INTEGER (-2..2147483647)
        // prtMarkerSuppliesLevel.1.1.1 1.1.1 1.3.6.1.2.1.43.11.1.1.9.1.1
        // INTEGER (-3..2147483647),
        // {other(-1), unknown(-2), some supply(-3)}
        // prtMarkerSuppliesLevel.1.1.2 1.1.2 1.3.6.1.2.1.43.11.1.1.9.1.2
        // INTEGER (-3..2147483647),
        // {other(-1), unknown(-2), some supply(-3)}
        // COLORANT ENTRIES:
        // OID INDEX SUBTREE I VB TYPE DESCRIPTION
        // prtMarkerColorantRole.1.1 1.1 1.3.6.1.2.1.43.12.1.1.3.1.1 INTEGER
        // (1..255),
        // {other(1), unspecified(2), substrate(3),
        // channel(4)}
        // prtMarkerColorantRole.1.2 1.2 1.3.6.1.2.1.43.12.1.1.3.1.2 INTEGER
        // (1..255),
        // {other(1), unspecified(2), substrate(3),
        // channel(4)}
        // prtMarkerColorantRole.1.3 1.3 1.3.6.1.2.1.43.12.1.1.3.1.3 INTEGER
        // (1..255),
        // {other(1), unspecified(2), substrate(3),
        // channel(4)}
        // prtMarkerColorantRole.1.4 1.4 1.3.6.1.2.1.43.12.1.1.3.1.4 INTEGER
        // (1..255),
        // {other(1), unspecified(2), substrate(3),
        // channel(4)}
        // prtMarkerColorantValue.1.1 1.1 1.3.6.1.2.1.43.12.1.1.4.1.1 OCTET
        // STRING (0..255)
        // prtMarkerColorantValue.1.2 1.2 1.3.6.1.2.1.43.12.1.1.4.1.2 OCTET
        // STRING (0..255)
        // prtMarkerColorantValue.1.3 1.3 1.3.6.1.2.1.43.12.1.1.4.1.3 OCTET
        // STRING (0..255)
        // prtMarkerColorantValue.1.4 1.4 1.3.6.1.2.1.43.12.1.1.4.1.4 OCTET
        // STRING (0..255)
        // prtMarkerColorantValue.1.5 1.5 1.3.6.1.2.1.43.12.1.1.4.1.5 OCTET
        // STRING (0..255)
        // prtMarkerColorantValue.1.6 1.6 1.3.6.1.2.1.43.12.1.1.4.1.6 OCTET
        // STRING (0..255)
        //
        // ie: For example, the printer may have a prtMarkerSuppliesType.1.1.1 (index 1 in array of 1) of type
        // toner (3) ie: value 3. Its prtMarkerSuppliesMaxCapacity.1.1.1 may be say 20 and its
        // prtMarkerSuppliesLevel.1.1.1 may be say 10 which then gives toner percent.
        //
        // To find the color, see its prtMarkerSuppliesColorantIndex.1.1.1 value
        // which might be 1 and turn to the prtMarkerColorantValue.1.1 which could then hold
        // a string color value like 'black'.
        // Some printers don't present the prtMarkerColorantValue in the above manner,
        // and instead use its prtMarkerSupplyDescription.1.1.1 and may get values like 'HP HY Black Print Cart',
        // from where we might be able to infer some color.

        // Get all the printer data
        Map<String, Variable> markerSupplies = conn.fetchSNMPTable(SUPPLY_PREFIX);
        if (markerSupplies.size() == 0) {
            logger.debug("No standard printer SNMP toner/ink data. Unable to retrieve SNMP toner levels.");
            return tonerInformation;
        }

        // Find which supplies are toner/ink
        List<Integer> tonerIndexes = findTonerIndexes(markerSupplies);
        if (tonerIndexes.size() == 0) {
            logger.debug("Unable to find SNMP toner values in supply data: {}", markerSupplies);
            return tonerInformation;
        }

        String enterpriseID = getEnterpriseID(conn);

        Map<TonerColor, Integer> colorIndexes;
        // With a single toner supply the color is never looked up; it is always stored as Black.
        if (tonerIndexes.size() == 1) {
            colorIndexes = new EnumMap<TonerColor, Integer>(TonerColor.class);
            // Only a single type of toner supply, so lets make one up
            colorIndexes.put(TonerColor.Black, tonerIndexes.get(0));
        }
        else { // Not so lucky, we have more than one to deal with!
            // Toshiba tries supply descriptions before the colorant table; all others try the
            // colorant table first. If both come back empty, no toner levels are returned.
            if (enterpriseID.equals(TOSHIBA_ENTERPRISE_ID)) {
                // For Toshiba, try deciding the color from the prtMarkerSuppliesDescription column first
                colorIndexes = findColorIndexesFromDescriptions(markerSupplies, tonerIndexes);
                // Still unavailable? Ok, try the normal route with marker colors
                if (colorIndexes.size() == 0) {
                    colorIndexes = findColorIndexesForStandardMIB(conn, markerSupplies, tonerIndexes);
                    if (colorIndexes.size() == 0) {
                        logger.debug("Unable to find SNMP color information from descriptions: {}", markerSupplies);
                        return tonerInformation;
                    }
                }
            }
            else {
                colorIndexes = findColorIndexesForStandardMIB(conn, markerSupplies, tonerIndexes);
                // Failed the old way? Try the desc based way
                if (colorIndexes.size() == 0) {
                    colorIndexes = findColorIndexesFromDescriptions(markerSupplies, tonerIndexes);
                    if (colorIndexes.size() == 0) {
                        logger.debug("Unable to find SNMP color information from descriptions: {}", markerSupplies);
                        return tonerInformation;
                    }
                }
            }
        }

        Map<TonerColor, TonerLevel> tonerLevels = getTonerLevels(markerSupplies, colorIndexes, printerType);
        if (tonerLevels.size() == 0) {
            logger.debug("Unable to determine toner color information. Color Indexes: {}, Toner data: {}",
                    colorIndexes, markerSupplies);
            return tonerInformation;
        }

        for (Map.Entry<TonerColor, TonerLevel> e : tonerLevels.entrySet()) {
            tonerInformation.setTonerLevel(e.getKey(), e.getValue());
        }

        logger.debug("Retrieved toner info: {}", tonerInformation);
        return tonerInformation;
    }

    private static String getEnterpriseID(SNMP4JConnection conn) throws IOException, SNMP4JException {
        Variable enterpriseData = conn.fetchSNMPValue(SNMP_SYSOBJECT_OID);
        if (enterpriseData == null) {
            logger.debug("Unable to get sysobject id for determining enterprise id.");
            // An empty ID matches no vendor case and no Toshiba check, so callers take the generic
            // paths.
            return "";
        }

        String enterpriseID = enterpriseData.toString();
        // A sysObjectID of 1.3.6.1.4.1.11.2.3.9 gives "11", the part before the next dot, and so
        // does 1.3.6.1.4.1.11 alone.
        enterpriseID = enterpriseID.replace("1.3.6.1.4.1.", "");
        enterpriseID = StringUtils.substringBefore(enterpriseID, ".");
        return enterpriseID;
    }

    private static Map<TonerColor, Integer> findColorIndexesForStandardMIB(SNMP4JConnection conn,
            Map<String, Variable> markerSupplies, List<Integer> tonerIndexes)
            throws IOException, SNMP4JException {
        // Get all the printer color data.
        Map<String, Variable> markerColorants = conn.fetchSNMPTable(COLORANT_COLOR_PREFIX);
        if (markerColorants.size() == 0) {
            logger.debug("No standard printer SNMP toner color data. "
                    + "Unable to retrieve SNMP toner levels. Toner Indexes: {}, Toner data: {}",
                    tonerIndexes, markerSupplies);
            return Collections.emptyMap();
        }

        Map<TonerColor, Integer> colorIndexes = findColorIndexes(markerSupplies, markerColorants,
                tonerIndexes);
        if (colorIndexes.size() == 0) {
            logger.debug("Unable to determine toner color information. Toner Indexes: {}, Color data: {}",
                    tonerIndexes, markerColorants);
            return Collections.emptyMap();
        }
        return colorIndexes;
    }

    private static Map<TonerColor, Integer> findColorIndexesFromDescriptions(Map<String, Variable> markerSupplies,
            List<Integer> tonerIndexes) {
        Map<TonerColor, Integer> colorIndexes = new EnumMap<TonerColor, Integer>(TonerColor.class);
        for (Integer index : tonerIndexes) {
            Variable sval = getIndexedValue(markerSupplies, SUPPLY_DESC_PREFIX, index);
            if (sval == null) {
                continue;
            }
            String desc = sval.toString().toLowerCase().trim();
            if (desc.length() > 0) {
                // Colors are tried in enum order, and the first whole-word match wins for this
                // supply. If two supplies match the same color, the later supply's index replaces
                // the earlier one.
                for (TonerColor color : TonerColor.values()) {
                    // The color could be part of a branded name like 'HP Magenta Toner',
                    // so match the color name (with dashes as spaces) as a whole word.
                    Pattern regex = Pattern
                            .compile("\\b" + color.getSnmpColorName().toLowerCase().replace('-', ' ') + "\\b");
                    if (regex.matcher(desc).find()) {
                        colorIndexes.put(color, index);
                        break;
                    }
                    // Falls back to the enum constant name, for descriptions that use it rather
                    // than the SNMP color name.
                    regex = Pattern.compile("\\b" + color.name().toLowerCase() + "\\b");
                    if (regex.matcher(desc).find()) {
                        colorIndexes.put(color, index);
                        break;
                    }
                }
            }
        }

        return colorIndexes;
    }

    private static List<Integer> findTonerIndexes(Map<String, Variable> markerSupplies) {
        List<Integer> indexes = new ArrayList<Integer>();
        for (Map.Entry<String, Variable> e : markerSupplies.entrySet()) {
            // ie: 1.3.6.1.2.1.43.11.1.1.5.1.1
            if (e.getKey().startsWith(SUPPLY_TYPE_PREFIX)) {
                // The key is the prefix, a dot, a device index, a dot, then the supply index.
                // Skipping three characters assumes a one-digit device index, so "...5.1.12" gives
                // "12". A longer device index leaves a dot in the remainder, fails the digit
                // check, and the row is skipped.
                String indexStr = e.getKey().substring(SUPPLY_TYPE_PREFIX.length() + 3);
                if (!indexStr.matches("\\d+")) {
                    logger.debug("Unexpected supply type index: {} OID: {}", indexStr, e.getKey());
                    continue;
                }
                int index = Integer.parseInt(indexStr);

                int val = e.getValue().toInt();
                // Waste, fuser and other supply types are left out, so they are never reported as
                // toner levels.
                if (val == 3 || // toner
                        val == 21 || // tonerCartridge
                        val == 5 || // ink
                        val == 6 || // inkCartridge
                        val == 12) { // solidWax
                    indexes.add(index);
                }
            }
        }
        return indexes;
    }

    private static Variable getIndexedValue(Map<String, Variable> snmpTable,
            String prefix, Integer index) {
        // Tries device index 0, then 1, so prefix.0.7 is checked before prefix.1.7. Returns null
        // when neither row exists.
        for (int i = 0; i <= 1; i++) {
            String oid = prefix + "." + i + "." + index;
            Variable var = snmpTable.get(oid);
            if (var != null) {
                return var;
            }
        }
        logger.debug("Unable to find oid in table for oid: {}.?.{}", prefix, index);
        return null;
    }

    /**
     * Strips a trailing NUL byte that some devices include in the colorant value.
     *
     * @param var
     *            The var to clean
     */
    private static void removeNullTerminator(Variable var) {
        if (var instanceof OctetString) {
            OctetString octetString = (OctetString) var;
            byte[] val = octetString.getValue();
            // At most one trailing zero byte is removed. An empty value is left unchanged.
            if (val.length > 0 && val[val.length - 1] == 0) {
                octetString.setValue(Arrays.copyOf(val, val.length - 1));
            }
        }
    }

    // Maps each color to its toner index using the colorant table
    private static Map<TonerColor, Integer> findColorIndexes(Map<String, Variable> markerSupplies,
            Map<String, Variable> markerColorants,
            List<Integer> tonerIndexes) {
        Map<TonerColor, Integer> colorIndexes = new EnumMap<TonerColor, Integer>(TonerColor.class);

        // Now that we know the wanted types of ink/toner, we know where to look.
        colourIndex: for (Integer index : tonerIndexes) {
            Variable sval = getIndexedValue(markerSupplies, SUPPLY_COLORANT_INDEX_PREFIX, index);
            if (sval == null) {
                continue;
            }
            // The supply's colorant index points into the colorant table, where the color name is
            // held.
            int colorantIndex = sval.toInt();
            sval = getIndexedValue(markerColorants, COLORANT_COLOR_PREFIX, colorantIndex);
            if (sval == null) {
                continue;
            }
            // This changes the Variable stored in markerColorants itself, so the table entry loses
            // its NUL as well.
            removeNullTerminator(sval);

            String colorStr = sval.toString().toLowerCase().trim();

            // Now lets look for the color
            for (TonerColor color : TonerColor.values()) {
                logger.debug("Comparing {} with {}", color.getSnmpColorName(), colorStr);
                // A color already taken is skipped and the search goes on through later constants.
                // A second supply with the same colorant can therefore land on a later constant
                // with the same SNMP name, or be dropped when none is left.
                if (color.getSnmpColorName().equalsIgnoreCase(colorStr) && !colorIndexes.containsKey(color)) {
                    colorIndexes.put(color, index);
                    continue colourIndex;
                }
            }
            logger.debug("Unknown SNMP color value: {}", colorStr);
        }

        // When two blacks are reported, store them as Black1 and Black2.
        if (colorIndexes.containsKey(TonerColor.Black)
                && colorIndexes.containsKey(TonerColor.Black1)) {
            int index1 = colorIndexes.get(TonerColor.Black);
            int index2 = colorIndexes.get(TonerColor.Black1);

            colorIndexes.remove(TonerColor.Black);

            colorIndexes.put(TonerColor.Black1, index1);
            colorIndexes.put(TonerColor.Black2, index2);
        }

        return colorIndexes;
    }

    private static Map<TonerColor, TonerLevel> getTonerLevels(Map<String, Variable> markerSupplies, Map<TonerColor, Integer> colorIndexes, String printerType) {
        Map<TonerColor, TonerLevel> tonerLevels = new EnumMap<TonerColor, TonerLevel>(TonerColor.class);

        // Go through all the toner/ink indexes
        for (Map.Entry<TonerColor, Integer> e : colorIndexes.entrySet()) {
            TonerColor color = e.getKey();
            Integer index = e.getValue();

            // Get max value
            Variable sval = getIndexedValue(markerSupplies, SUPPLY_MAX_LEVEL_INDEX_PREFIX, index);
            if (sval == null) {
                continue;
            }
            int maxValue = sval.toInt();

            // Get current level
            sval = getIndexedValue(markerSupplies, SUPPLY_LEVEL_INDEX_PREFIX, index);
            if (sval == null) {
                continue;
            }
            int level = sval.toInt();

            // The order of these branches matters. A zero level is stored as 0.0 before maxValue
            // is checked, so even a max of -2 or 0 yields an empty toner rather than an error.
            if (level == 0) {
                // The max value is ignored here anyway, so just log if it is not positive.
                if (maxValue <= 0) {
                    logger.debug("Toner level is zero for color: {} ignoring the maxValue of {}",
                            color.name(), maxValue);
                }
                tonerLevels.put(color, new TonerLevel(0.0));

            }
            else if ((maxValue == SUPPLY_MAX_LEVEL_UNKNOWN)
                    && StringUtils.containsIgnoreCase(printerType, "Toshiba")
                    && (0 <= level && level <= 100)) {

                logger.debug("Assuming that max capacity is really 100% as seen for Toshiba eB3");
                tonerLevels.put(color, new TonerLevel((double) level / 100.0));

            }
            else if (level < 0) {

                // -1 (other)
                // -2 (unknown)
                // -3 (some toner)
                TonerLevelError levelError = getTonerLevelError(level).orElse(TonerLevelError.LEVEL_UNKNOWN);
                tonerLevels.put(color, new TonerLevel(levelError));

                logger.debug("Unknown toner level for color: {}, MaxVal: {} {}, Level: {}, Error: {}",
                        color.name(),
                        maxValue, getTonerLevelErrorDesc(maxValue),
                        level, getTonerLevelErrorDesc(level));
                continue;

            }
            else if (maxValue <= 0) { // -1 or -2 or 0
                // A positive max level is needed to compute a percentage, so report the capacity as unknown.
                tonerLevels.put(color, new TonerLevel(TonerLevelError.CAPACITY_UNKNOWN));

                logger.debug("Unknown max toner level for color: {}, MaxVal: {} {}, Level: {}, Error: {}",
                        color.name(),
                        maxValue, getTonerLevelErrorDesc(maxValue),
                        level, TonerLevelError.CAPACITY_UNKNOWN.toString());
                continue;

            }
            else if (level > maxValue) {
                // A level above the capacity can't be turned into a percentage.
                tonerLevels.put(color, new TonerLevel(TonerLevelError.LEVEL_UNKNOWN));
                logger.debug("Level is greater than capacity for color: {}, MaxVal: {}, Level: {}, Error: {}",
                        color.name(),
                        maxValue,
                        level, TonerLevelError.LEVEL_UNKNOWN.toString());
                continue;

            }
            else {
                // Calculate ok toner level.
                tonerLevels.put(color, new TonerLevel((double) level / maxValue));
            }

            // Reached only by the branches that store a value; the error branches continue past
            // it.
            if (logger.isDebugEnabled()) {
                // Show the 'validated' level
                NumberFormat nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(1);
                nf.setMinimumFractionDigits(1);
                if (tonerLevels.get(color).getPercent().isPresent()) {
                    logger.debug("Color: {}, level: {}, max: {}, stored_value: {}%",
                            color.name(), level, maxValue,
                            nf.format(tonerLevels.get(color).getPercent().get()));
                }
            }
        }

        return tonerLevels;
    }

    /**
     * Convert the SNMP toner value to an error.
     *
     * @param level
     *            SNMP level
     * @return toner level error if one is determined, Optional.empty otherwise.
     */
    public static Optional<TonerLevelError> getTonerLevelError(int level) {
        // -1 and -2 are both treated as an unknown level. Any other value, including a valid
        // level, yields empty.
        if (level == -1) {
            return Optional.of(TonerLevelError.LEVEL_UNKNOWN);
        }
        else if (level == -2) {
            return Optional.of(TonerLevelError.LEVEL_UNKNOWN);
        }
        else if (level == -3) {
            return Optional.of(TonerLevelError.LEVEL_SOME_TONER);
        }
        return Optional.empty();
    }

    /**
     * Returns an empty string for ordinary values, so debug lines add no label to them.
     */
    private static String getTonerLevelErrorDesc(int v) {
        if (v == -1) {
            return "(other)";
        }
        else if (v == -2) {
            return "(unknown)";
        }
        else if (v == -3) {
            return "(some supply)";
        }
        return "";
    }

    /**
     * Holds only static helpers and is never instantiated.
     */
    private PrinterSNMPUtils() {
    }
}
