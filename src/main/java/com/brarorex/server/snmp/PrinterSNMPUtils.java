/*
 * Reads a printer's model text, serial number and toner levels over an SNMP4JConnection. The
 * vendor is taken from the enterprise component of sysObjectID, or else from keywords in the model
 * text, and it decides which serial OIDs are tried and in what order. Toner levels come from one
 * of two sources. The public one is the standard marker supplies table: its toner and ink rows are
 * matched to colors through the colorant table or the supply descriptions, then turned into
 * fractions of max capacity. The private one is a vendor-specific table picked by keywords in
 * printerType. retrieveTonerInfoPublicPrivate chooses which source to try first and falls back to
 * the other on errors or empty results. The class keeps no state between calls, and each
 * TonerInformation it builds is created with new Date().
 */
package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.LocaleUtils;

import com.google.common.primitives.Ints;
import com.brarorex.server.lang.TonerInformation;
import com.brarorex.server.lang.TonerLevel;

import java.io.IOException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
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
 * Holds only static members; the private constructor at the end keeps it from being instantiated.
 */
public final class PrinterSNMPUtils {
    private static final Logger logger = LoggerFactory.getLogger(PrinterSNMPUtils.class);

    /**
     * retrieveTonerInformation walks this whole entry table once, and the column prefixes below
     * are then used only as keys into that single result map, so no further requests are made per
     * column.
     */
    private static final String SUPPLY_PREFIX = "1.3.6.1.2.1.43.11.1.1"; // prtMarkerSuppliesEntry

    private static final String SUPPLY_COLORANT_INDEX_PREFIX = "1.3.6.1.2.1.43.11.1.1.3"; // prtMarkerSuppliesColorantIndex
    private static final String SUPPLY_TYPE_PREFIX = "1.3.6.1.2.1.43.11.1.1.5"; // prtMarkerSuppliesType

    private static final String SUPPLY_DESC_PREFIX = "1.3.6.1.2.1.43.11.1.1.6"; // prtMarkerSuppliesDescription
    private static final String SUPPLY_MAX_LEVEL_INDEX_PREFIX = "1.3.6.1.2.1.43.11.1.1.8"; // prtMarkerSuppliesMaxCapacity

    private static final String SUPPLY_LEVEL_INDEX_PREFIX = "1.3.6.1.2.1.43.11.1.1.9"; // prtMarkerSuppliesLevel

    public static final String SNMP_SYSOBJECT_OID = "1.3.6.1.2.1.1.2.0"; // sysobjectId

    /**
     * Compared as strings against the component that getEnterpriseID cuts out after 1.3.6.1.4.1.,
     * and used as switch labels in getDeviceSerialNo, so they must stay compile-time String
     * constants.
     */
    private static final String TOSHIBA_ENTERPRISE_ID = "1129";
    private static final String HP_ENTERPRISE_ID = "11";
    private static final String EPSON_ENTERPRISE_ID = "1248";
    private static final String RICOH_ENTERPRISE_ID = "367";
    private static final String CANON_ENTERPRISE_ID = "1602";
    private static final String OKI_ENTERPRISE_ID = "2001";

    private static final String LEXMARK_ENTERPRISE_ID = "641";
    private static final String KONICA_ENTERPRISE_ID = "18334";

    // Max capacity sentinel meaning the device is unable to report its capacity
    private static final int SUPPLY_MAX_LEVEL_UNKNOWN = -2;

    // Standard colorant tables
    private static final String COLORANT_PREFIX = "1.3.6.1.2.1.43.12.1.1"; // prtMarkerColorantEntry
    /**
     * Column 4 of the colorant entry table holds each colorant's name, and findColorIndexes looks
     * up rows in it by the colorant index found in a supply row.
     */
    private static final String COLORANT_COLOR_PREFIX = COLORANT_PREFIX + ".4";

    // Multi-word colors first, so that "light cyan" is not taken for Cyan nor "photo black" for Black
    private static final List<TonerInformation.TonerColor> DESCRIPTION_COLORS = Arrays.stream(TonerInformation.TonerColor.values())
            .sorted(Comparator.comparing(color -> !color.getSnmpColorName().matches(".*[A-Z-].*"))).toList();

    // Ricoh private
    private static final String RICOH_TONER_COLOR_INDEX_OID = "1.3.6.1.4.1.367.3.2.1.2.24.1.1.2";
    /**
     * Rows of this table are paired with rows of RICOH_TONER_COLOR_INDEX_OID by the last OID
     * component, which is the row index both tables share.
     */
    private static final String RICOH_TONER_VALUE_OID = "1.3.6.1.4.1.367.3.2.1.2.24.1.1.5";

    // Brother private
    private static final String BROTHER_INFO_MAINTENANCE_OID = "1.3.6.1.4.1.2435.2.3.9.4.2.1.5.5.8.0"; // TYPE: String

    // Printer error
    public static final String PRINTER_ERROR_OID = "1.3.6.1.2.1.25.3.5.1.2.1";

    // Serial numbers and descriptions
    public static final String SNMP_SERIAL_NUMBER_OID = "1.3.6.1.2.1.43.5.1.1.17.1";
    /**
     * These vendor OIDs are used only by getDeviceSerialNo. Two of them are tried before the
     * standard OID, and the rest only after the standard OID gives nothing.
     */
    public static final String SNMP_SERIAL_NUMBER_OID_HP_PRIV = "1.3.6.1.4.1.11.2.3.9.4.2.1.1.3.3.0";
    public static final String SNMP_SERIAL_NUMBER_OID_EPSON = "1.3.6.1.4.1.1248.1.2.2.1.1.1.5.1";
    public static final String SNMP_SERIAL_NUMBER_OID_RICOH = "1.3.6.1.4.1.367.3.2.1.2.1.4.0";
    public static final String SNMP_SERIAL_NUMBER_OID_CANON = "1.3.6.1.4.1.1602.1.2.1.4.0";
    public static final String SNMP_SERIAL_NUMBER_OID_OKI = "1.3.6.1.4.1.2001.1.1.1.1.11.1.10.45.0";
    public static final String SNMP_SERIAL_NUMBER_OID_LEXMARK = "1.3.6.1.4.1.641.6.2.3.1.5.1";
    public static final String SNMP_SERIAL_NUMBER_OID_KONICA = "1.3.6.1.4.1.18334.1.1.1.5.2.7.0";
    /**
     * getDeviceType reads this first and reads the sysDescr OID below only when this one is blank,
     * equals "Printer" or cannot be fetched.
     */
    public static final String SNMP_DEVICE_DESCRIPTION_OID = "1.3.6.1.2.1.25.3.2.1.3.1"; // hrDeviceDescr
    public static final String SNMP_SYSTEM_DESCRIPTION_OID = "1.3.6.1.2.1.1.1.0"; // sysDescr

    /**
     * Keys are matched as case-insensitive substrings of the model text. Map.of gives no set
     * iteration order, so if the text holds more than one key, which ID wins is not fixed.
     */
    private static final Map<String, String> descriptorsToEnterpriseIds =
            Map.of("toshiba", TOSHIBA_ENTERPRISE_ID, "hp", HP_ENTERPRISE_ID,
                    "epson", EPSON_ENTERPRISE_ID, "ricoh", RICOH_ENTERPRISE_ID,
                    "canon", CANON_ENTERPRISE_ID, "oki", OKI_ENTERPRISE_ID,
                    "lexmark", LEXMARK_ENTERPRISE_ID, "konica", KONICA_ENTERPRISE_ID);

    /**
     * This tries to get the device model.
     *
     * @param conn
     *            connection to the SNMP device
     * @return device type
     * @throws IOException IOException
     * @throws SNMP4JException SNMP4JException
     */
    public static String getDeviceType(final SNMP4JConnection conn) throws IOException, SNMP4JException {
        // The bare word "Printer", in any case, is treated as no model at all, so it also triggers
        // the fallback below.
        final String SNMP_DEVICE_VALUE_DEFAULT = "Printer";
        String deviceType = "";

        try {
            // An SNMP4JException from this fetch is only logged, so an unsupported OID still leads
            // to the fallback. An IOException is not caught and propagates.
            var var = conn.fetchSNMPValue(SNMP_DEVICE_DESCRIPTION_OID);

            if (var instanceof OctetString) {
                deviceType = StringUtils.trimToEmpty(var.toString());
            }
        } catch (SNMP4JException e) {
            logger.debug("Unable to retrieve SNMP deviceDescription. {}", e.getMessage());
        }

        // This second fetch sits outside any try, so its SNMP4JException reaches the caller. If it
        // returns something other than an OctetString, the first value is kept: for example, a
        // device that reported "Printer" still gets "Printer" back.
        if (StringUtils.isBlank(deviceType) || SNMP_DEVICE_VALUE_DEFAULT.equalsIgnoreCase(deviceType)) {
            // Device doesnt seem to support a better oid so fall back
            // to the general description, which will probably contain more info
            var var = conn.fetchSNMPValue(SNMP_SYSTEM_DESCRIPTION_OID);

            if (var instanceof OctetString) {
                deviceType = StringUtils.trimToEmpty(var.toString());
            }
        }

        // Never null: the value starts as "" and every assignment goes through trimToEmpty.
        return deviceType;
    }

    /**
     * Returns the first non-blank serial found. The vendor-first OID (for two enterprise IDs)
     * comes first, then the standard OID, then a vendor fallback OID for five other IDs. For those
     * five IDs the helper's result is returned as is, so null can come back. Any other ID ends
     * with "".
     */
    public static String getDeviceSerialNo(final SNMP4JConnection conn) throws IOException, SNMP4JException {
        // Check device manufacturer so we can use manufacturer specific OIDs to look up
        // the serial
        String enterpriseID = getEnterpriseID(conn);

        String serial;

        // A few devices appear to require specific OIDs first...
        switch (enterpriseID) {
            // A blank result here does not end the search: break leaves the switch and the
            // standard OID is tried next.
            case LEXMARK_ENTERPRISE_ID:
                serial = getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_LEXMARK, "Lexmark");

                if (StringUtils.isNotBlank(serial)) {
                    return serial;
                }
                break;

            case KONICA_ENTERPRISE_ID:
                serial = getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID_KONICA, "Konica Minolta");

                if (StringUtils.isNotBlank(serial)) {
                    return serial;
                }

                break;

            default:
                break;
        }

        // Try to get the serial number using a common standard SNMP OID
        serial = getDeviceSerialInternal(conn, SNMP_SERIAL_NUMBER_OID, "std serial");

        // When the standard OID answers, the second switch is never reached, even for vendors that
        // have a private serial OID.
        if (StringUtils.isNotBlank(serial)) {
            return serial;
        }

        // Serial number not found so use manufacturer specific OID
        switch (enterpriseID) {
            // Each vendor here gets exactly one more attempt, and its result is returned even when
            // it is null.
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

            default:
                // Do nothing
        }

        return "";
    }

    /**
     * Returns null in four cases: a non-OctetString value, text that is blank after trimming, an
     * SNMP4JException, or an ArrayIndexOutOfBoundsException. The last two are only logged. An
     * IOException is not caught. A null result makes getDeviceSerialNo move on to its next OID.
     */
    private static String getDeviceSerialInternal(
            final SNMP4JConnection conn, final String oid, final String debugDesc)
            throws IOException {
        try {
            var var = conn.fetchSNMPValue(oid);

            if (!(var instanceof OctetString)) {
                return null;
            }

            // The text is trimmed before it is upper-cased, so surrounding whitespace never
            // reaches the blank check below or the caller.
            String serial = LocaleUtils.upperCaseUSLocale(StringUtils.trimToEmpty(var.toString()));

            // Blank serials become null so that callers can test them with isNotBlank and fall
            // through to the next OID.
            if (!StringUtils.isNotBlank(serial)) {
                return null;
            }

            return serial;
        } catch (SNMP4JException ge) {
            // Only the debug label and the OID are added to the message, which tells a reader
            // which of the several lookups failed.
            logger.debug("Unable to retrieve device serial number through SNMP (" + debugDesc + "). OID: "
                    + oid + " - " + ge.getMessage());
        } catch (ArrayIndexOutOfBoundsException aioob) {
            logger.debug("Unable to retrieve device serial number through SNMP (" + debugDesc + "). OID: "
                    + oid + " - " + aioob.getMessage(), aioob);
        }

        return null;
    }


    /**
     * With doPublicFirst, the private source is consulted only when the public result reports
     * toner errors, and it replaces the public result only if it has toner info. Otherwise the
     * public result is returned, errors and all. Without doPublicFirst, the private result is used
     * only when it has info and no errors. Next comes the public result if it has info, and last
     * the private one as it is. For example, private with errors and public empty returns the
     * private result with errors.
     */
    public static TonerInformation retrieveTonerInfoPublicPrivate(
            final SNMP4JConnection conn, final @Nullable String printerType, final boolean doPublicFirst)
            throws IOException, SNMP4JException {

        if (doPublicFirst) {
            // retrieve public information
            var publicTonerInfo = retrieveTonerInformation(conn, printerType);

            // A public result without errors is returned at once, so no private request is made.
            if (publicTonerInfo.hasTonerErrors()) {
                // get and return private 'info'
                var privateTonerInformation = retrievePrivateTonerInformation(conn, printerType);

                if (privateTonerInformation.hasTonerInfo()) {
                    return privateTonerInformation;
                }
            }

            return publicTonerInfo;
        }

        // retrieve private first information
        var privateTonerInfo = retrievePrivateTonerInformation(conn, printerType);

        // A private result that has values but also errors is not returned here; the public data
        // gets a chance first.
        if (privateTonerInfo.hasTonerInfo() && !privateTonerInfo.hasTonerErrors()) {
            return privateTonerInfo;
        }

        // get and return *public* 'info'
        var publicTonerInformation = retrieveTonerInformation(conn, printerType);

        if (publicTonerInformation.hasTonerInfo()) {
            return publicTonerInformation;
        }

        // Reached when neither source had toner info, so the caller still gets an object, usually
        // an empty one.
        return privateTonerInfo;
    }

    /**
     * Chooses a reader by case-insensitive substring tests on printerType, in a fixed order:
     * ricohClones first, then the two keyword checks below. A null printerType matches nothing
     * under StringUtils.containsIgnoreCase, so it yields an empty TonerInformation. A type that
     * matches both the clone list and a later keyword takes the clone path.
     */
    public static TonerInformation retrievePrivateTonerInformation(
            final SNMP4JConnection conn, final @Nullable String printerType)
            throws IOException, SNMP4JException {

        String[] ricohClones =
                {"Ricoh", "Gestetner", "Infotec", "Nashuatec", "Lanier", "NRG"};

        for (String printer : ricohClones) {
            if (StringUtils.containsIgnoreCase(printerType, printer)) {
                return retrieveRicohTonerInformation(conn);
            }
        }

        if (StringUtils.containsIgnoreCase(printerType, "Brother")) {
            return retrieveBrotherTonerInformation(conn);
        }

        if (StringUtils.containsIgnoreCase(printerType, "Konica")) {
            // Any Exception from the private read is caught here, IOException included, and then
            // the empty result below is returned. If the read ends without throwing, its result is
            // returned even when it holds no values.
            try {
                // check for rebadged to see any private info
                return retrieveBrotherTonerInformation(conn);
            } catch (Exception e) {
                logger.debug("Checked for rebadged Brother to KM but not the case => probably real KM");
            }
        }

        // otherwise ignore, and probably re-try with public
        return new TonerInformation(new Date());
    }

    /**
     * Parses the maintenance OctetString as a run of records. Each record is an id byte, a flag
     * byte and a length byte, followed by that many value bytes, and the cursor advances by len +
     * 3 each time. A 0xFF id ends the walk. Values of up to four bytes are read as one big-endian
     * int and then scaled by record id. Records with any other id are skipped.
     */
    private static TonerInformation retrieveBrotherTonerInformation(final SNMP4JConnection conn)
            throws IOException, SNMP4JException {

        TonerInformation ti = new TonerInformation(new Date());

        var var = conn.fetchSNMPValue(BROTHER_INFO_MAINTENANCE_OID);

        // Any other value type, null included, fails the pattern test and yields an empty
        // TonerInformation, not an exception.
        if (!(var instanceof OctetString str)) {
            logger.debug("Brother maintenance info returned data of the wrong type");
            return ti;
        }

        // Extract the string data
        byte[] data = str.getValue();

        // we parse records one at a time, until we reach the end
        for (int i = 0; i < (data.length - 1); ) {

            // Masked with 0xFF so that the end marker compares as 255 rather than as the negative
            // value a Java byte would give.
            int id = data[i] & 0xFF;

            if (id == 0xFF) {
                break; // end of records
            }

            // A zero flag skips reading the value, but the record is still stepped over by the len
            // + 3 advance at the end of the loop.
            int flag = data[i + 1]; // not a lot of info around about this, but seems that 0 seems to indicate
            // invalid / no info value
            int len = data[i + 2];

            logger.debug("Processing Brother maintenance data: id = {} flag = {} len = {}",
                    Integer.toHexString(id), Integer.toHexString(flag), Integer.toHexString(len));

            if (flag != 0) {
                // More than four bytes cannot fit the int built below. Such records are logged and
                // skipped, but their length is still used to reach the next record.
                if (len > 4) {
                    // Brother-dependent, but we can't handle this anyway
                    logger.debug("Ignoring data with length: {}", len);
                } else {
                    // The value bytes are right-aligned into four bytes. For example, len 2 with
                    // bytes 0x1F 0x40 becomes {0, 0, 0x1F, 0x40}, which reads as 8000.
                    byte[] intData = new byte[] {0, 0, 0, 0};
                    System.arraycopy(data, i + 3, intData, (4 - len), len);

                    double value = Ints.fromByteArray(intData);

                    logger.debug("Brother toner value = {}", value);

                    switch (id) {
                        // These simplified codes are stored only while that color has no value yet
                        // and the code is at most 4. So an earlier ids 111-114 or 129-132 record
                        // wins over a later simplified one, while those ids always overwrite an
                        // earlier simplified value.
                        case 49:
                            if (ti.getTonerPercent(TonerInformation.TonerColor.Black).isEmpty() && value <= 4) {
                                // one of the older simplified models, which only report empty/low/high
                                logger.debug("Extracting Brother simplified black toner: {}", value);
                                ti.setTonerPercent(TonerInformation.TonerColor.Black, brotherSimpleModelToPercent(value));
                            }
                            break;
                        case 50:
                            if (ti.getTonerPercent(TonerInformation.TonerColor.Cyan).isEmpty() && value <= 4) {
                                // one of the older simplified models, which only report empty/low/high
                                logger.debug("Extracting Brother simplified cyan toner: {}", value);
                                ti.setTonerPercent(TonerInformation.TonerColor.Cyan, brotherSimpleModelToPercent(value));
                            }
                            break;
                        case 51:
                            if (ti.getTonerPercent(TonerInformation.TonerColor.Magenta).isEmpty() && value <= 4) {
                                // one of the older simplified models, which only report empty/low/high
                                logger.debug("Extracting Brother simplified magenta toner: {}", value);
                                ti.setTonerPercent(TonerInformation.TonerColor.Magenta, brotherSimpleModelToPercent(value));
                            }
                            break;
                        case 52:
                            if (ti.getTonerPercent(TonerInformation.TonerColor.Yellow).isEmpty() && value <= 4) {
                                // one of the older simplified models, which only report empty/low/high
                                logger.debug("Extracting Brother simplified yellow toner: {}", value);
                                ti.setTonerPercent(TonerInformation.TonerColor.Yellow, brotherSimpleModelToPercent(value));
                            }
                            break;
                        // This scale divides by 10000, so a raw 8000 is stored as 0.8 and logged
                        // as 80.
                        case 111:
                            logger.debug("Extracting Brother black toner: {}", value / 100);
                            ti.setTonerPercent(TonerInformation.TonerColor.Black, value / 10000);
                            break;
                        case 112:
                            logger.debug("Extracting Brother cyan toner: {}", value / 100);
                            ti.setTonerPercent(TonerInformation.TonerColor.Cyan, value / 10000);
                            break;
                        case 113:
                            logger.debug("Extracting Brother magenta toner: {}", value / 100);
                            ti.setTonerPercent(TonerInformation.TonerColor.Magenta, value / 10000);
                            break;
                        case 114:
                            logger.debug("Extracting Brother yellow toner: {}", value / 100);
                            ti.setTonerPercent(TonerInformation.TonerColor.Yellow, value / 10000);
                            break;
                        // This scale divides by 100, so a raw 80 is stored as 0.8.
                        case 129:
                            // newer style
                            logger.debug("Extracting Brother black toner v2: {}", value);
                            ti.setTonerPercent(TonerInformation.TonerColor.Black, value / 100);
                            break;
                        case 130:
                            // newer style
                            logger.debug("Extracting Brother cyan toner v2: {}", value);
                            ti.setTonerPercent(TonerInformation.TonerColor.Cyan, value / 100);
                            break;
                        case 131:
                            // newer style
                            logger.debug("Extracting Brother magenta toner v2: {}", value);
                            ti.setTonerPercent(TonerInformation.TonerColor.Magenta, value / 100);
                            break;
                        case 132:
                            // newer style
                            logger.debug("Extracting Brother yellow toner v2: {}", value);
                            ti.setTonerPercent(TonerInformation.TonerColor.Yellow, value / 100);
                            break;
                        default:
                            break;
                    }
                }
            }
            // The advance does not depend on whether the record was used, so one bad record does
            // not break the walk, as long as its length byte is right.
            i += (len + 3);
        }

        return ti;
    }

    // Maps the status code of the simplified Brother models to a toner value
    private static double brotherSimpleModelToPercent(double value) {
        // Only code 1 maps to a full 1.0 and code 2 to 0.01. Every other code, including 0, 3 and
        // 4, maps to 0.0.
        if (value == 1) {
            return 1;
        }

        if (value == 2) {
            return 0.01;
        }

        return 0.0;
    }

    /**
     * Parses the text after the last dot, so "...24.1.1.5.3" gives 3. A non-numeric tail gives -1,
     * which callers treat as unparseable. Text with no dot is parsed whole.
     */
    private static int getLastOIDComponent(String oid) {
        var indexStr = oid.substring(oid.lastIndexOf('.') + 1);

        try {
            return Integer.parseInt(indexStr);
        } catch (NumberFormatException exception) {
            // fall through
        }

        return -1;
    }

    /**
     * Starts from a default row-to-color map of 1 to 4 as black, cyan, magenta and yellow. Rows of
     * the device's color table override or extend it by keyword in their description. Each toner
     * row's value is then scaled by 1/100 and stored under the color of its row index. For
     * example, a value of 75 on row 2 sets cyan to 0.75, unless the color table remapped row 2.
     */
    private static TonerInformation retrieveRicohTonerInformation(SNMP4JConnection conn)
            throws IOException, SNMP4JException {

        TonerInformation ti = new TonerInformation(new Date());

        // initialise the nominal color index
        Map<Integer, TonerInformation.TonerColor> ricohColorIndex = new HashMap<>();
        ricohColorIndex.put(1, TonerInformation.TonerColor.Black);
        ricohColorIndex.put(2, TonerInformation.TonerColor.Cyan);
        ricohColorIndex.put(3, TonerInformation.TonerColor.Magenta);
        ricohColorIndex.put(4, TonerInformation.TonerColor.Yellow);

        var ricohTonerColor = conn.fetchSNMPTable(RICOH_TONER_COLOR_INDEX_OID);

        // An empty color table leaves the default map in force, and processing goes on.
        if (ricohTonerColor.isEmpty()) {
            logger.debug("Missing Ricoh private SNMP color index data, so defaulting to spec index.");
        } else {
            for (var e : ricohTonerColor.entrySet()) {

                String colorDesc = e.getValue().toString();

                int index = getLastOIDComponent(e.getKey());

                // A row whose key index cannot be parsed is skipped, but the rest of the color
                // table is still read.
                if (index < 0) {
                    logger.debug("Ricoh private color index has unparseable data, so default to spec index.");
                    continue;
                }

                // Keywords are tested in this order, so a description containing both "black" and
                // "cyan" maps to Black. Rows that match no keyword keep any default entry for that
                // index.
                if (StringUtils.containsIgnoreCase(colorDesc, "black")) {
                    ricohColorIndex.put(index, TonerInformation.TonerColor.Black);
                } else if (StringUtils.containsIgnoreCase(colorDesc, "cyan")) {
                    ricohColorIndex.put(index, TonerInformation.TonerColor.Cyan);
                } else if (StringUtils.containsIgnoreCase(colorDesc, "magenta")) {
                    ricohColorIndex.put(index, TonerInformation.TonerColor.Magenta);
                } else if (StringUtils.containsIgnoreCase(colorDesc, "yellow")) {
                    ricohColorIndex.put(index, TonerInformation.TonerColor.Yellow);
                } else {
                    // don't add it if we can't identify it
                    logger.debug("Found non standard color: {} in color index map", colorDesc);
                }
            }

            logger.debug("Retrieved color index map: {}", ricohColorIndex);
        }

        var ricohToner = conn.fetchSNMPTable(RICOH_TONER_VALUE_OID);

        if (ricohToner.isEmpty()) {
            logger.debug("No Ricoh private printer SNMP toner/ink data. Unable to retrieve SNMP toner levels.");
            return ti;
        }

        for (var e : ricohToner.entrySet()) {
            var val = (double) e.getValue().toInt();
            var key = e.getKey();

            // The two negative codes are replaced before scaling: -100 becomes 0.05 and -3 becomes
            // 0.5. Any other negative value is scaled as is, so -2 would be stored as -0.02.
            if (val == -100) {
                logger.debug("Mapping -100 (\"near empty\") to 5 (actually 1%-10%)");
                val = 5;
            } else if (val == -3) {
                logger.debug("Mapping -3 (\"some\") to 50 (typically 10%-100%)");
                val = 50;
            }

            double toner = val / 100;

            int index = getLastOIDComponent(key);

            // Unlike the color table, one unparseable toner key ends processing, and only the
            // colors set so far are returned.
            if (index < 0) {
                logger.debug("Unable to read Ricoh private toner index data");
                return ti;
            }

            var color = ricohColorIndex.get(index);

            // Rows whose index has no color mapping are dropped without a log entry.
            if (color != null) {
                logger.debug("Setting ricoh {} toner: {}", color, toner);
                ti.setTonerPercent(color, toner);
            }
        }

        return ti;
    }

    /**
     * Runs a fixed pipeline. It fetches the supply table, keeps the rows whose type is toner, ink
     * or solid wax, maps colors to those row indexes, then reads capacity and level for each
     * color. Each step that comes up empty logs and returns the still-empty TonerInformation, so
     * the caller can test hasTonerInfo rather than catch an exception.
     */
    public static TonerInformation retrieveTonerInformation(final SNMP4JConnection conn,
                                                            final @Nullable String printerType)
            throws IOException, SNMP4JException {

        TonerInformation tonerInformation = new TonerInformation(new Date());

        // Every later lookup in this method reads from this one map, except the colorant table,
        // which is fetched separately.
        var markerSupplies = conn.fetchSNMPTable(SUPPLY_PREFIX);

        if (markerSupplies.isEmpty()) {
            logger.debug("No standard printer SNMP toner/ink data. Unable to retrieve SNMP toner levels.");
            return tonerInformation;
        }

        // first step is to find out which supply values with SUPPLY_TYPE_PREFIX are tonerSupply
        // When we find one: 1.3.6.1.2.1.43.11.1.1.5.?.<supply_index>
        // Save the suppply index for later

        List<Integer> tonerIndexes = findTonerIndexes(markerSupplies);

        // For example, a device whose supply rows are all of some other type ends here.
        if (tonerIndexes.isEmpty()) {
            logger.debug("Unable to find SNMP toner values in supply data: {}", markerSupplies);
            return tonerInformation;
        }
        Map<TonerInformation.TonerColor, Integer> colorIndexes;

        // The enterprise ID is fetched even for a single toner row, so this request always happens
        // once the toner rows are found.
        String enterpriseID = getEnterpriseID(conn);

        // A single toner row is taken to be black without checking the colorant table or the
        // description.
        if (tonerIndexes.size() == 1) {
            colorIndexes = new EnumMap<>(TonerInformation.TonerColor.class);
            colorIndexes.put(TonerInformation.TonerColor.Black, tonerIndexes.getFirst());
        } else if (enterpriseID.equals(TOSHIBA_ENTERPRISE_ID)) {
            // Toshiba devices may return duplicate color values in MARKER_COLORANT table
            // so lets try to identify color from supply description.
            // From MIB: "A human-readable description of the printer supply unit specified
            // when it is installed."
            // We noticed that Toshiba devices report in the description e.g. "TOSHIBA
            // T-FC505C Cyan Toner Cartridge".

            colorIndexes = findColorIndexesFromDescriptions(markerSupplies, tonerIndexes);

            // For this enterprise ID, descriptions are tried before the standard colorant table.
            // Every other ID uses the reverse order below.
            if (colorIndexes.isEmpty()) {
                // Try using standard MIB table
                colorIndexes = findColorIndexesForStandardMIB(conn, markerSupplies, tonerIndexes);

                if (colorIndexes.isEmpty()) {
                    logger.debug("Unable to find SNMP color information from descriptions: {}", markerSupplies);
                    return tonerInformation;
                }
            }
        } else {
            // The standard colorant table comes first here, and descriptions are only the
            // fallback.
            colorIndexes = findColorIndexesForStandardMIB(conn, markerSupplies, tonerIndexes);

            if (colorIndexes.isEmpty()) {
                colorIndexes = findColorIndexesFromDescriptions(markerSupplies, tonerIndexes);

                if (colorIndexes.isEmpty()) {
                    logger.debug("Unable to find SNMP color information from descriptions: {}", markerSupplies);
                    return tonerInformation;
                }
            }
        }

        // Got all the details we need.
        // Get the values using the prtMarkerSuppliesMaxCapacity (8) and prtMarkerSuppliesLevel (9) OIDs

        Map<TonerInformation.TonerColor, TonerLevel> tonerLevels =
                getTonerLevels(markerSupplies, colorIndexes, printerType);

        // Empty when every mapped row is missing its capacity or level column; rows with an error
        // still produce a TonerLevel entry.
        if (tonerLevels.isEmpty()) {
            logger.debug(
                    "Unable to determine toner color information. Color Indexes: {}, Toner data: {}",
                    colorIndexes,
                    markerSupplies);
            return tonerInformation;
        }

        // Each entry carries either a fraction or an error, and setTonerLevel receives it
        // unchanged.
        for (Map.Entry<TonerInformation.TonerColor, TonerLevel> e : tonerLevels.entrySet()) {
            tonerInformation.setTonerLevel(e.getKey(), e.getValue());
        }

        logger.debug("Retrieved toner info: {}", tonerInformation);
        return tonerInformation;
    }

    /**
     * Returns the first component after 1.3.6.1.4.1. in sysObjectID. It falls back to keyword
     * matching on the model text when the value is null or lacks that prefix. The result can be
     * "", which no enterprise constant equals.
     */
    private static String getEnterpriseID(final SNMP4JConnection connection)
            throws IOException, SNMP4JException {
        String snmpPrefix = "1.3.6.1.4.1.";
        Variable enterpriseData = connection.fetchSNMPValue(PrinterSNMPUtils.SNMP_SYSOBJECT_OID);

        // The fallback calls getDeviceType, which can issue up to two more requests and can throw.
        if (enterpriseData == null) {
            logger.debug("Unable to get sysobject id for determining enterprise id.");
            return getMapDeviceTypeToEnterpriseID(connection);
        }

        var enterpriseID = enterpriseData.toString();

        // contains rather than startsWith is used here, so the prefix is accepted wherever it
        // appears in the text.
        if (!enterpriseID.contains(snmpPrefix)) {
            logger.debug("Unable to get a valid enterprise Id {}", enterpriseID);
            return getMapDeviceTypeToEnterpriseID(connection);
        }
        // A sysObjectID of "1.3.6.1.4.1.11.2.3.9.1" becomes "11.2.3.9.1" here and then "11", which
        // equals HP_ENTERPRISE_ID. "1.3.6.1.4.1.11" alone also gives "11".
        enterpriseID = enterpriseID.replace(snmpPrefix, "");
        enterpriseID = StringUtils.substringBefore(enterpriseID, ".");
        return enterpriseID;
    }

    /**
     * Returns the enterprise ID of the first descriptor found in the model text, or "" when none
     * matches; see the map's comment for ordering.
     */
    private static String getMapDeviceTypeToEnterpriseID(final SNMP4JConnection connection)
            throws IOException, SNMP4JException {

        String enterpriseId;
        String descriptor;
        String deviceType = getDeviceType(connection);

        for (Map.Entry<String, String> entry : descriptorsToEnterpriseIds.entrySet()) {
            descriptor = entry.getKey();
            enterpriseId = entry.getValue();

            if (StringUtils.containsIgnoreCase(deviceType, descriptor)) {
                logger.debug("Mapping device type {} to enterprise Id {}", deviceType, enterpriseId);
                return enterpriseId;
            }
        }

        logger.debug("Unable to map device type {} to an enterprise Id", deviceType);
        return "";
    }

    /**
     * Fetches the colorant name column and maps toner rows to colors through it. It returns an
     * immutable empty map when the table is empty or nothing matches, and callers only test
     * isEmpty and then reassign.
     */
    private static Map<TonerInformation.TonerColor, Integer> findColorIndexesForStandardMIB(
            final SNMP4JConnection conn,
            final Map<String, Variable> supply,
            final List<Integer> tonerIndexes)
            throws IOException, SNMP4JException {

        // Get a list of the colorant entries - index and colour name
        var markerColorants = conn.fetchSNMPTable(COLORANT_COLOR_PREFIX);

        if (markerColorants.isEmpty()) {
            logger.debug("No standard printer SNMP toner color data. Unable to retrieve SNMP "
                            + "toner levels. Toner Indexes: {}, Toner data: {}",
                    tonerIndexes,
                    supply);
            return Collections.emptyMap();
        }

        Map<TonerInformation.TonerColor, Integer> colorIndexes =
                findColorIndexes(supply, markerColorants, tonerIndexes);

        if (colorIndexes.isEmpty()) {
            logger.debug(
                    "Unable to determine toner color information. Toner Indexes: {}, Color data: {}",
                    tonerIndexes,
                    markerColorants);
            return Collections.emptyMap();
        }

        return colorIndexes;
    }

    private static Map<TonerInformation.TonerColor, Integer> findColorIndexesFromDescriptions(
            Map<String, Variable> supply, List<Integer> tonerIndexes) {

        Map<TonerInformation.TonerColor, Integer> colorIndexes = new EnumMap<>(TonerInformation.TonerColor.class);

        // Rows without a description, or with a blank one, are skipped. Text is lower-cased and
        // trimmed before any pattern is tried.
        for (Integer index : tonerIndexes) {
            var sval = getIndexedValue(supply, SUPPLY_DESC_PREFIX, index);

            if (sval == null) {
                continue;
            }
            var desc = sval.toString().toLowerCase().trim();

            if (desc.isEmpty()) {
                continue;
            }

            // Multi-word colors are tried first, then the rest, each in enum order, and the first
            // whole-word match on either the SNMP color name (its hyphens and camel-case humps read
            // as spaces) or the enum name wins. A description such as
            // "cyan toner cartridge" maps to Cyan. Unlike findColorIndexes, a later index with the
            // same color replaces an earlier one.
            for (TonerInformation.TonerColor color : DESCRIPTION_COLORS) {

                // A fresh Pattern is compiled for every color and row, and both patterns use \b,
                // so the color must be a whole word in the description.
                var regex =
                        Pattern.compile("\\b" + color.getSnmpColorName().replaceAll("(?<=[a-z])(?=[A-Z])", " ").toLowerCase().replace('-', ' ') + "\\b");

                if (regex.matcher(desc).find()) {
                    colorIndexes.put(color, index);
                    break;
                }

                // The second try uses the enum constant's own name lower-cased, so a constant such
                // as Black1 needs the whole word "black1" in the description.
                regex = Pattern.compile("\\b" + color.name().toLowerCase() + "\\b");

                if (regex.matcher(desc).find()) {
                    colorIndexes.put(color, index);
                    break;
                }
            }
        }

        return colorIndexes;
    }

    /**
     * @param supply set of printerSupplies - see RFC 3805.
     * @return A list of all the indexes of all supply entries which are tonerSupplies.
     */
    private static List<Integer> findTonerIndexes(final Map<String, Variable> supply) {
        // Indexes are added in the iteration order of the table map returned by fetchSNMPTable,
        // and that order decides which row wins when colors repeat later.
        List<Integer> indexes = new ArrayList<>();

        for (Map.Entry<String, Variable> e : supply.entrySet()) {
            if (e.getKey().startsWith(SUPPLY_TYPE_PREFIX)) {
                // The substring skips the prefix plus three characters, that is a dot, a one-digit
                // component and a dot. So ".../5.1.4" gives "4", while ".../5.12.4" gives ".4",
                // which fails the digit check and is logged and skipped.
                var indexStr = e.getKey().substring(SUPPLY_TYPE_PREFIX.length() + 3);

                if (!indexStr.matches("\\d+")) {
                    logger.debug("Unexpected supply type index: {} OID: {}", indexStr, e.getKey());
                    continue;
                }

                int index = Integer.parseInt(indexStr);
                int val = e.getValue().toInt();

                // Only these five type codes count as toner. Rows of any other type are ignored.
                if ((val == 3) // toner(3)
                        || (val == 21 // tonerCartridge(21)
                        || (val == 5) // ink(5)
                        || (val == 6) // inkCartridge(6)
                        || (val == 12))) { // solidWax(12)
                    indexes.add(index);
                }
            }
        }

        return indexes;
    }

    // Looks up the value at <prefix>.?.<index>, where ? is 0 or 1
    private static Variable getIndexedValue(
            final Map<String, Variable> snmpTable, final String prefix, final Integer index) {

        // Only middle components 0 and 1 are tried, in that order. For example, with prefix.0.3
        // missing and prefix.1.3 present, the second is returned. A row stored under any other
        // middle component is never found.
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
     * Removes at most one trailing zero byte, so "black\0" compares equal to "black". The change
     * is made in place on the Variable held in the caller's table map.
     */
    private static void removeNullTerminator(Variable var) {
        // Mostly we end up with an OctetString so lets not over-complicate
        if (var instanceof OctetString) {
            OctetString str = (OctetString) var;
            byte[] val = str.getValue();
            if (val.length > 0 && val[val.length - 1] == 0) {
                str.setValue(Arrays.copyOf(val, val.length - 1));
            }
        }
    }

    /**
     * Uses two lookups per toner row: the supply's colorant-index column gives a colorant row
     * number, and the colorant table gives that row's name. The name must equal a color's SNMP
     * name, ignoring case. Colors are tried in enum order, and a color already taken by an earlier
     * row is passed over. Unlike findColorIndexesFromDescriptions, the first row to claim a color
     * keeps it.
     */
    private static Map<TonerInformation.TonerColor, Integer> findColorIndexes(
            Map<String, Variable> markerSupplies, Map<String, Variable> markerColorants, List<Integer> tonerIndexes) {

        Map<TonerInformation.TonerColor, Integer> colorIndexes = new EnumMap<>(TonerInformation.TonerColor.class);

        colourIndex:
        for (Integer index : tonerIndexes) {
            var sval =
                    getIndexedValue(markerSupplies, SUPPLY_COLORANT_INDEX_PREFIX, index);
            // A toner row with no colorant-index column is left unmapped.
            if (sval == null) {
                continue;
            }
            int colorantIndex = sval.toInt();

            // Now we have the index of colorant value, use that to retrieve the actual
            // colorant value
            // Colorants are of the form 1.3.6.1.2.1.43.12.1.1.4.?.<colorant_index>
            sval = getIndexedValue(markerColorants, COLORANT_COLOR_PREFIX, colorantIndex);
            // A colorant index that has no row in the colorant table is skipped as well.
            if (sval == null) {
                continue;
            }
            removeNullTerminator(sval);
            var colorStr = sval.toString().toLowerCase().trim();

            for (TonerInformation.TonerColor color : TonerInformation.TonerColor.values()) {
                logger.debug("Comparing {} with {}", color.getSnmpColorName(), colorStr);

                // When the color is already taken, the loop goes on to later constants that share
                // the same SNMP name, if any.
                if (color.getSnmpColorName().equalsIgnoreCase(colorStr) && !colorIndexes.containsKey(color)) {
                    colorIndexes.put(color, index);
                    continue colourIndex;
                }
            }

            logger.debug("Unknown SNMP color value: {}", colorStr);
        }

        // If we end up with multiple blacks, assume that the printer reports black with 2s black
        if (colorIndexes.containsKey(TonerInformation.TonerColor.Black) && colorIndexes.containsKey(TonerInformation.TonerColor.Black1)) {
            int index1 = colorIndexes.get(TonerInformation.TonerColor.Black);
            int index2 = colorIndexes.get(TonerInformation.TonerColor.Black1);
            colorIndexes.remove(TonerInformation.TonerColor.Black);
            colorIndexes.put(TonerInformation.TonerColor.Black1, index1);
            colorIndexes.put(TonerInformation.TonerColor.Black2, index2);
        }

        return colorIndexes;
    }

    private static Map<TonerInformation.TonerColor, TonerLevel> getTonerLevels(
            final Map<String, Variable> supply,
            final Map<TonerInformation.TonerColor, Integer> colorIndexes,
            final String printerType) {

        // An EnumMap, so results iterate in enum order whatever order the colors arrived in.
        Map<TonerInformation.TonerColor, TonerLevel> tonerLevels = new EnumMap<>(TonerInformation.TonerColor.class);

        for (Map.Entry<TonerInformation.TonerColor, Integer> e : colorIndexes.entrySet()) {
            var color = e.getKey();
            var index = e.getValue();

            // A color missing either the capacity column or the level column is left out of the
            // result entirely.
            var sval = getIndexedValue(supply, SUPPLY_MAX_LEVEL_INDEX_PREFIX, index);
            if (sval == null) {
                continue;
            }

            // What is maximum value for this toner
            int maxValue = sval.toInt();

            sval = getIndexedValue(supply, SUPPLY_LEVEL_INDEX_PREFIX, index);
            if (sval == null) {
                continue;
            }
            // Get the current level and calculate the percentage of total
            int level = sval.toInt();

            // The cases are tested in this order. A zero level gives 0.0 whatever the capacity.
            // Next, a capacity of -2 with a matching printerType and a level from 0 to 100 gives
            // level / 100, so 40 becomes 0.4. A negative level then maps through
            // getTonerLevelError. A capacity of zero or less gives CAPACITY_UNKNOWN. A level above
            // capacity gives LEVEL_UNKNOWN. Otherwise the result is level / capacity, so 250 of
            // 500 becomes 0.5.
            if (level == 0) {
                if (maxValue <= 0) {
                    logger.debug("Toner level is zero for color: {} ignoring the maxValue of {}", color.name(), maxValue);
                }

                tonerLevels.put(color, new TonerLevel(0.0));
            } else if ((maxValue == SUPPLY_MAX_LEVEL_UNKNOWN)
                    && (StringUtils.containsIgnoreCase(printerType, "Toshiba"))
                    && (0 <= level && level <= 100)) {
                // Work around for the eBillion 3 devices which report this with a -2 for
                // maxValue where level is > 0 and <= 100
                logger.debug("Assuming that max capacity is really 100% as seen for Toshiba eB3");

                tonerLevels.put(color, new TonerLevel((double) level / 100));
            } else {
                // A level of -3 reaches this branch even when the capacity is -2, because the
                // range check above fails, and it becomes LEVEL_SOME_TONER.
                if (level < 0) {
                    TonerLevel.TonerLevelError error =
                            getTonerLevelError(level).orElse(TonerLevel.TonerLevelError.LEVEL_UNKNOWN);

                    tonerLevels.put(color, new TonerLevel(error));

                    logger.debug(
                            "Unknown toner level for color: {}, MaxVal: {} {}, Level: {}, Error: {}",
                            color.name(),
                            maxValue,
                            getTonerLevelErrorDesc(maxValue),
                            level,
                            getTonerLevelErrorDesc(level));
                } else if (maxValue <= 0) {
                    // we have capacity not known
                    tonerLevels.put(color, new TonerLevel(TonerLevel.TonerLevelError.CAPACITY_UNKNOWN));

                    logger.debug(
                            "Unknown max toner level for color: {}, MaxVal: {} {}, Level: {}, Error: {}",
                            color.name(),
                            maxValue,
                            getTonerLevelErrorDesc(maxValue),
                            level,
                            TonerLevel.TonerLevelError.CAPACITY_UNKNOWN);
                } else if (level > maxValue) {
                    tonerLevels.put(color, new TonerLevel(TonerLevel.TonerLevelError.LEVEL_UNKNOWN));
                    logger.debug(
                            "Level is greater than capacity for color: {}, MaxVal: {}, Level: {}, Error: {}",
                            color.name(),
                            maxValue,
                            level,
                            TonerLevel.TonerLevelError.LEVEL_UNKNOWN);
                } else {
                    tonerLevels.put(color, new TonerLevel((double) level / maxValue));
                }
            }

            // Output only: the formatter is built only when debug is on, and only levels that
            // carry a percent are printed.
            if (logger.isDebugEnabled()) {
                var nf = NumberFormat.getNumberInstance();
                nf.setMaximumFractionDigits(1);
                nf.setMinimumFractionDigits(1);

                if (tonerLevels.get(color).getPercent().isPresent()) {
                    logger.debug(
                            "Color: {}, level: {}, max: {}, stored_value: {}%",
                            color.name(),
                            level,
                            maxValue,
                            nf.format(tonerLevels.get(color).getPercent().get()));
                }
            }
        }

        return tonerLevels;
    }

    /**
     * Maps standard negative level codes: -1 and -2 both become LEVEL_UNKNOWN and -3 becomes
     * LEVEL_SOME_TONER. Any other value, including other negatives, gives an empty Optional, which
     * getTonerLevels turns into LEVEL_UNKNOWN.
     */
    public static Optional<TonerLevel.TonerLevelError> getTonerLevelError(int level) {

        if (level == -1) {
            return Optional.of(TonerLevel.TonerLevelError.LEVEL_UNKNOWN);    // really unspecified
        } else if (level == -2) {
            return Optional.of(TonerLevel.TonerLevelError.LEVEL_UNKNOWN);    // really unknown
        } else if (level == -3) {
            return Optional.of(TonerLevel.TonerLevelError.LEVEL_SOME_TONER);
        }

        return Optional.empty();
    }

    /**
     * Labels the same three codes for log messages only; any other value gives "", so nothing
     * extra is printed.
     */
    private static String getTonerLevelErrorDesc(int v) {
        if (v == -1) {
            return "(other)";
        } else if (v == -2) {
            return "(unknown)";
        } else if (v == -3) {
            return "(some supply)";
        }

        return "";
    }

    /**
     * Private so that the class can't be instantiated; all access is through the static methods.
     */
    private PrinterSNMPUtils() {
    }
}
