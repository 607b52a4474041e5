/*
 * Queries a printer over SNMP and turns the answer into a PrinterSNMPStatus holding its system and
 * device descriptions, device and printer status codes, and the set of error flags.
 * getSNMPPrinterStatus opens a connection and sets its timeout, and fetchSNMPStatus then reads
 * five OIDs in one request, decodes them with decodeSNMPStatus and attaches tray alerts built from
 * the same connection. decodeSNMPStatus keeps only values of the expected syntax and passes the
 * error bytes to decodeErrorData. That method may first swap the first two bytes, according to the
 * byte-order setting, and then tests one bit per PrinterErrorState. I/O, timeout and library
 * failures reach the caller as ApplicationException.
 */
package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.ApplicationException;

import com.google.common.collect.Lists;
import com.brarorex.server.lang.SNMPConfiguration;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.time.Duration;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.Variable;

/**
 * Utility class to get the printer status as reported by SNMP.
 */
public class PrinterSNMPStatusUtils
{
    private static final Logger logger = LoggerFactory.getLogger(PrinterSNMPStatusUtils.class);

    /**
     * Read by fetchSNMPStatus and matched by the switch in decodeSNMPStatus; its integer value is
     * mapped through DeviceStatus.LOOKUP.
     */
    private static final String DEVICE_STATUS_OID = "1.3.6.1.2.1.25.3.2.1.5.1";
    private static final String PRINTER_STATUS_OID = "1.3.6.1.2.1.25.3.5.1.1.1";
    /**
     * Its octet-string value is the error bitmap that decodeErrorData reads bit by bit.
     */
    private static final String PRINTER_ERROR_OID = "1.3.6.1.2.1.25.3.5.1.2.1";

    /**
     * Get the printer errors as reported by SNMP. Note that the byte order _can_ be optionally detected
     * when calling this method [{@code SnmpStatusByteOrder == DEFAULT}]
     *
     * @param host The target printer host
     * @param timeout The timeout reported in the time-out error message
     * @param snmpStatusByteOrder How to treat the byte order of the status.
     * @param snmpSecurity The SNMP security configuration used for the connection
     *
     * @return The summary of the printer SNMP
     * @throws ApplicationException If an I/O related error occurred whilst getting the printer status
     */
    public static PrinterSNMPStatus getSNMPPrinterStatus(
            final String host, final Duration timeout, final SnmpStatusByteOrder snmpStatusByteOrder,
            final SNMPConfiguration snmpSecurity
    )
    {
        logger.debug("Fetch the printer status for: {}, Timeout: {} ms, Byte order: {}",
                host, timeout.toMillis(), snmpStatusByteOrder.name());

        // The narrowing cast truncates a duration beyond the int range. The value only feeds the
        // time-out message; the connection waits the whole duration.
        final int timeoutMillis = (int)timeout.toMillis();

        // The try-with-resources block closes the connection once the status and the tray alerts
        // have been read, and also when any of those reads throws.
        try (SNMP4JConnection conn = new SNMP4JConnection(host, snmpSecurity))
        {
            // The timeout is set on the target before the first request, so it covers the value
            // fetch and the tray reads that fetchSNMPStatus performs.
            conn.target.setTimeout(timeout.toMillis());
            PrinterSNMPStatus status = fetchSNMPStatus(conn, snmpStatusByteOrder);

            logger.debug("Printer status for: {} => {}", host, status);

            return status;
        }
        catch (SocketTimeoutException ste) {
            throw new ApplicationException("Time-out after " + timeoutMillis + "ms retrieving printer status from " +
                            "device: " + host + ". Check that the SNMP and the SNMP security configuration are enabled. " +
                            "Also check that the network allows SNMP UDP connections.");
        }
        catch (IOException | SNMP4JException | ApplicationException e) {
            // Every other failure is wrapped with its cause kept. An ApplicationException thrown
            // inside is wrapped again, so its message arrives with this prefix.
            throw new ApplicationException("Unable to retrieve printer status from SNMP: " + e.getMessage(), e);
        }
    }

    private static PrinterSNMPStatus fetchSNMPStatus(
            final SNMP4JConnection conn,
            final SnmpStatusByteOrder snmpStatusByteOrder) throws IOException, SNMP4JException
    {
        // All five values come back in one request. The first two OIDs are the device description
        // and the system description, as the cases in decodeSNMPStatus show.
        final Map<String, Variable> result = conn.fetchSNMPValues(Lists.newArrayList(
                "1.3.6.1.2.1.25.3.2.1.3.1", "1.3.6.1.2.1.1.1.0", PRINTER_ERROR_OID,
                PRINTER_STATUS_OID, DEVICE_STATUS_OID));
        // The decoded status comes back with null trays, and the next two lines fill them in
        // through the mutable field.
        PrinterSNMPStatus status = decodeSNMPStatus(result, snmpStatusByteOrder);
        PrinterSNMPAlertTrays trays = new PrinterSNMPAlertTrays(conn);
        status.setPrinterAlertTrays(trays);
        return status;
    }

    @SuppressWarnings("checkstyle:cyclomaticComplexity")
    static PrinterSNMPStatus decodeSNMPStatus(
            final Map<String, Variable> result, SnmpStatusByteOrder snmpStatusByteOrder)
    {
        String sysDesc = "";
        String devDesc = "";
        PrinterStatus printerStatus = null;
        DeviceStatus deviceStatus = null;
        // The empty default makes decodeErrorData return an empty set when the error OID is absent
        // or is not an octet string.
        byte[] errorBytes = new byte[0];

        // Each key writes only its own variable, so the order in which the map yields its entries
        // does not change the result.
        for (Map.Entry<String, Variable> e : result.entrySet())
        {
            final Variable value = e.getValue();
            switch (e.getKey())
            {
                case "1.3.6.1.2.1.25.3.2.1.3.1": {
                    // A reply of any other syntax, such as a no-such-object marker, keeps the
                    // empty default description.
                    if (value.getSyntax() == SMIConstants.SYNTAX_OCTET_STRING) {
                        devDesc = StringUtils.trimToEmpty(value.toString());
                    }
                    break;
                }

                case "1.3.6.1.2.1.1.1.0": {
                    if (value.getSyntax() == SMIConstants.SYNTAX_OCTET_STRING) {
                        sysDesc = StringUtils.trimToEmpty(value.toString());
                    }
                    break;
                }

                case DEVICE_STATUS_OID: {
                    if (value.getSyntax() == SMIConstants.SYNTAX_INTEGER) {
                        // LOOKUP returns null for a code with no constant. For example, 6 leaves
                        // deviceStatus null, just as an absent value does.
                        deviceStatus = DeviceStatus.LOOKUP.get(value.toInt());
                    }
                    break;
                }

                case PRINTER_STATUS_OID: {
                    if (value.getSyntax() == SMIConstants.SYNTAX_INTEGER) {
                        printerStatus = PrinterStatus.LOOKUP.get(value.toInt());
                    }
                    break;
                }

                case PRINTER_ERROR_OID: {
                    if (value.getSyntax() == SMIConstants.SYNTAX_OCTET_STRING) {
                        // The cast cannot fail because the syntax check above has already
                        // confirmed an octet string.
                        final OctetString oStr = (OctetString) value;
                        errorBytes = oStr.toByteArray();
                        logger.debug("Error data: {}", oStr.toHexString());
                    }
                    break;
                }

                default:
                    break;
            }
        }

        final Set<PrinterErrorState> printerErrorStates = decodeErrorData(sysDesc, devDesc, errorBytes, snmpStatusByteOrder);
        // Trays are null here; fetchSNMPStatus supplies them afterwards.
        return new PrinterSNMPStatus(sysDesc, devDesc, deviceStatus, printerStatus, printerErrorStates, null);
    }

    /**
     * The byte-order step may swap bytes in place, so the caller's array is changed. Example: data
     * {0x40} with FORWARD sets only bit 1, giving {noPaper}.
     */
    static EnumSet<PrinterErrorState> decodeErrorData(
            final String sysDesc, final String devDesc, final byte[] data, SnmpStatusByteOrder snmpStatusByteOrder)
    {
        handleByteOrder(sysDesc, devDesc, data, snmpStatusByteOrder);

        final EnumSet<PrinterErrorState> errors = EnumSet.noneOf(PrinterErrorState.class);
        for (PrinterErrorState state : PrinterErrorState.values()) {
            if (testBit(data, state.getBit())) {
                errors.add(state);
            }
        }
        return errors;
    }

    private static void handleByteOrder(
            final String sysDesc, final String devDesc, final byte[] data, SnmpStatusByteOrder snmpStatusByteOrder)
    {
        // Only DEFAULT, and any unlisted constant, inspects the descriptions. FORWARD and REVERSE
        // ignore them.
        switch (snmpStatusByteOrder)
        {
            case FORWARD:
                // Nothing to do. The status data is in correct byte order
                break;

            case REVERSE:
                // The status data is transmitted in reverse byte order (by the printer).
                swapBytes(data);
                break;

            case DEFAULT:
            default:
                // Detect if system or device description means data is in the wrong byte order.
                if (isStatusInReverseByteOrder(sysDesc, devDesc)) {
                    swapBytes(data);
                }
        }
    }

    /**
     * Matching is a case-sensitive substring search in either description. StringUtils.contains
     * returns false for a null string, so null descriptions count as forward order.
     */
    private static boolean isStatusInReverseByteOrder(String sysDesc, String devDesc)
    {
        return Stream.of(
                // Models whose status data is treated as being in reverse byte order
                "Samsung SCX-6x55X Series",
                "Samsung SCX-6x45 Series",
                "Samsung SCX-5835_5935X Series"
        ).anyMatch(model ->
                StringUtils.contains(sysDesc, model) || StringUtils.contains(devDesc, model)
        );
    }

    /**
     * Only the first two bytes are exchanged, and arrays shorter than two are left as they are.
     * Example: {0x00, 0x80} becomes {0x80, 0x00}, which turns bit 8 (inputTrayMissing) into bit 0
     * (lowPaper).
     */
    private static void swapBytes(final byte[] data)
    {
        if (data.length >= 2) {
            final byte tmp = data[0];
            data[0] = data[1];
            data[1] = tmp;
        }
    }

    /**
     * Bits are numbered from the most significant bit of byte 0. A position beyond the data, such
     * as bit 8 in a one-byte reply, reads as unset.
     */
    private static boolean testBit(byte[] data, int pos)
    {
        final int posByte = pos / 8;
        if (posByte >= data.length) {
            return false;
        }

        final int posBit = pos % 8;
        final byte valByte = data[posByte];
        // The shift binds tighter than the mask, so the bit is moved to the lowest place first.
        // Sign extension of a negative byte does not matter after the mask. Example: pos 0 with
        // byte 0x80 gives -128 >> 7 = -1, and -1 & 1 = 1, so the bit is set.
        final int valInt = valByte >> (8 - (posBit + 1)) & 0x0001;

        return valInt == 1;
    }

    /**
     * What order the SNMP status bytes are transmitted in.
     */
    public enum SnmpStatusByteOrder
    {
        /**
         * The byte order can be auto-discovered.
         */
        DEFAULT,

        /**
         * The byte order is always forwards.
         */
        FORWARD,

        /**
         * The byte order is always reverse
         */
        REVERSE
    }

    public enum PrinterNoPaperTrays
    {
        DEFAULT,
        NO,
        ALL,
        ALL_SIZE,
        ANY
    }

    /**
     * Every field except the trays is final. The trays stay assignable so they can be attached
     * after decoding.
     */
    public static class PrinterSNMPStatus
    {
        public final String sysDescription;
        public final String deviceDescription;
        public final DeviceStatus deviceStatus;
        public final PrinterStatus printerStatus;
        public final Set<PrinterErrorState> printerErrorState;
        public PrinterSNMPAlertTrays printerAlertTrays;

        public PrinterSNMPStatus(
                String sysDescription, String deviceDescription, DeviceStatus deviceStatus,
               PrinterStatus printerStatus, Set<PrinterErrorState> printerDetectedErrorState,
               PrinterSNMPAlertTrays printerAlertTrays)
        {
            this.sysDescription = sysDescription;
            this.deviceDescription = deviceDescription;
            this.deviceStatus = deviceStatus;
            this.printerStatus = printerStatus;
            this.printerErrorState = printerDetectedErrorState;
            this.printerAlertTrays = printerAlertTrays;
        }

        public void setPrinterAlertTrays(PrinterSNMPAlertTrays trays)
        {
            printerAlertTrays = trays;
        }

        @Override
        public String toString()
        {
            return "{" +
                    "sysDesc='" + sysDescription + '\'' +
                    ", deviceDesc='" + deviceDescription + '\'' +
                    ", deviceStatus=" + deviceStatus +
                    ", printerStatus=" + printerStatus +
                    ", printerErrorState=" + printerErrorState +
                    ", printerAlertTrays=" + printerAlertTrays +
                    '}';
        }

        /**
         * True for the same instance, because equals is not overridden in this class. Otherwise
         * true when that is non-null and the status, error and tray fields match. Since && binds
         * tighter than ||, the null check guards all the field comparisons. The descriptions are
         * not compared.
         */
        boolean isStatusEqual(PrinterSNMPStatus that)
        {
            return Objects.equals(this, that) || that != null
                    && Objects.equals(deviceStatus, that.deviceStatus)
                    && Objects.equals(printerStatus, that.printerStatus)
                    && Objects.equals(printerErrorState, that.printerErrorState)
                    && Objects.equals(printerAlertTrays, that.printerAlertTrays);
        }
    }


    public enum DeviceStatus
    {
        /** 1 */
        unknown(1),

        /** 2 */
        running(2),

        /** 3 */
        warning(3),

        /** 4 */
        testing(4),

        /** 5 */
        down(5);

        private final int value;

        /**
         * Built once from values() when the enum is initialised. Collectors.toMap throws on
         * duplicate keys, so each constant needs a distinct code.
         */
        private static final Map<Integer, DeviceStatus> LOOKUP =
                Arrays.stream(values()).collect(Collectors.toMap(DeviceStatus::getValue, Function.identity()));

        DeviceStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum PrinterStatus
    {
        other(1),
        unknown(2),
        idle(3),
        printing(4),
        warmup(5);

        private final int value;

        /**
         * Works like DeviceStatus.LOOKUP: an unmatched code yields null, and the codes must stay
         * distinct.
         */
        private static final Map<Integer, PrinterStatus> LOOKUP =
                Arrays.stream(values()).collect(Collectors.toMap(PrinterStatus::getValue, Function.identity()));

        PrinterStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Bit positions 0 to 14 fit within the first two bytes of the error data, which are the only
     * bytes swapBytes exchanges.
     */
    public enum PrinterErrorState
    {
        lowPaper(0),
        noPaper(1),
        lowToner(2),
        noToner(3),
        doorOpen(4),
        jammed(5),
        offline(6),
        serviceRequested(7),
        inputTrayMissing(8),
        outputTrayMissing(9),
        markerSupplyMissing(10),
        outputNearFull(11),
        outputFull(12),
        inputTrayEmpty(13),
        overduePreventMaint(14);

        private final int bit;

        PrinterErrorState(int bit) {
            this.bit = bit;
        }

        public int getBit() {
            return bit;
        }
    }
}
