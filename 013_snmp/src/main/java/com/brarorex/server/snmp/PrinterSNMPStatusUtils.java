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

public class PrinterSNMPStatusUtils {

    private static final Logger logger = LoggerFactory.getLogger(PrinterSNMPStatusUtils.class);
    /**
     * The ".1" (instance) means this only works for a single entry.
     *
     * <p>Note that this is <code>.25</code> not <code>.26</code>
     *
     * <p>Taken from HOST-RESOURCES-MIB.
     */
    private static final String DEVICE_STATUS_OID = "1.3.6.1.2.1.25.3.2.1.5.1";

    /**
     * The ".1" (instance) means this only works for a single entry.
     *
     * <p>Note that this is <code>.25</code> not <code>.26</code>
     *
     * <p>Taken from HOST-RESOURCES-MIB.
     */
    private static final String PRINTER_STATUS_OID =
            "1.3.6.1.2.1.25.3.5.1.1.1";

    /**
     * The ".1" (instance) means this only works for a single entry.
     *
     * <p>Note that this is <code>.25</code> not <code>.26</code>
     *
     * <p>Taken from HOST-RESOURCES-MIB.
     */
    private static final String PRINTER_ERROR_OID =
            "1.3.6.1.2.1.25.3.5.1.2.1";

    /**
     * A timeout is reported with host and setup hints. Other I/O, SNMP4J and ApplicationException
     * failures are wrapped again with the SNMP context in the message.
     */
    public static PrinterSNMPStatus getSNMPPrinterStatus(
            String hostName,
            Duration timeout,
            SnmpStatusByteOrder snmpStatusByteOrder,
            SNMPConfiguration snmpSecurity) {
        logger.debug(
                "Fetch the printer status for: {}, Timeout: {} ms, Byte order: {}",
                hostName, timeout.toMillis(), snmpStatusByteOrder.name());

        int timeoutMillis = (int) timeout.toMillis();
        try (SNMP4JConnection conn = new SNMP4JConnection(hostName, snmpSecurity)) {
            conn.target.setTimeout(timeout.toMillis());
            PrinterSNMPStatus status = fetchSNMPStatus(conn, snmpStatusByteOrder);
            logger.debug("Printer status for: {} => {}", hostName, status);
            return status;

        } catch (SocketTimeoutException ste) {
            // Connection to the SNMP device timed out.
            throw new ApplicationException(
                    "Time-out after "
                            + timeoutMillis
                            + "ms retrieving printer status from device: "
                            + hostName
                            + "."
                            + " Check that the SNMP and the SNMP security configuration are enabled. Also check that the network allows SNMP UDP connections.");

        } catch (IOException | SNMP4JException | ApplicationException e) {
            throw new ApplicationException("Unable to retrieve printer status from SNMP: " + e.getMessage(), e);
        }
    }

    private static PrinterSNMPStatus fetchSNMPStatus(SNMP4JConnection conn, SnmpStatusByteOrder snmpStatusByteOrder)
            throws IOException, SNMP4JException {
        // decodeSNMPStatus switches on these same literal OID strings, so a change here must be
        // mirrored in its case labels.
        Map<String, Variable> result =
                conn.fetchSNMPValues(
                        Lists.newArrayList(
                                "1.3.6.1.2.1.25.3.2.1.3.1", // String
                                "1.3.6.1.2.1.1.1.0", // String
                                PRINTER_ERROR_OID, // octets
                                PRINTER_STATUS_OID, // enum
                                DEVICE_STATUS_OID // enum
                        ));

        return decodeSNMPStatus(result, snmpStatusByteOrder);
    }

    /**
     * Any OID that is absent or has an unexpected syntax keeps its default. Descriptions stay "",
     * the statuses stay null, and the error bytes stay empty, which yields an empty error set.
     */
    static PrinterSNMPStatus decodeSNMPStatus(Map<String, Variable> result, SnmpStatusByteOrder snmpStatusByteOrder) {

        // Defaults.
        String sysDesc = "";
        String devDesc = "";
        PrinterStatus printerStatus = null;
        DeviceStatus deviceStatus = null;
        byte[] errorBytes = new byte[0];

        for (Map.Entry<String, Variable> e : result.entrySet()) {
            Variable value = e.getValue();

            switch (e.getKey()) {
                case "1.3.6.1.2.1.25.3.2.1.3.1":
                    if (value.getSyntax() == SMIConstants.SYNTAX_OCTET_STRING) {
                        devDesc = StringUtils.trimToEmpty(value.toString());
                    }
                    break;

                case "1.3.6.1.2.1.1.1.0":
                    if (value.getSyntax() == SMIConstants.SYNTAX_OCTET_STRING) {
                        sysDesc = StringUtils.trimToEmpty(value.toString());
                    }
                    break;

                case DEVICE_STATUS_OID:
                    if (value.getSyntax() == SMIConstants.SYNTAX_INTEGER) {
                        // LOOKUP.get gives null for codes outside 1..5, so an unknown code is
                        // reported as no status.
                        deviceStatus = DeviceStatus.LOOKUP.get(value.toInt());
                    }
                    break;

                case PRINTER_STATUS_OID:
                    if (value.getSyntax() == SMIConstants.SYNTAX_INTEGER) {
                        printerStatus = PrinterStatus.LOOKUP.get(value.toInt());
                    }
                    break;

                case PRINTER_ERROR_OID:

                    if (value.getSyntax() == SMIConstants.SYNTAX_OCTET_STRING) {
                        OctetString oStr = (OctetString) value;
                        errorBytes = oStr.toByteArray();
                        logger.debug("Error data: {}", oStr.toHexString());
                    }
                    break;
            }
        }

        Set<PrinterErrorState> printerErrorStates =
                decodeErrorData(sysDesc, devDesc, errorBytes, snmpStatusByteOrder);

        return new PrinterSNMPStatus(sysDesc, devDesc, deviceStatus, printerStatus, printerErrorStates);
    }

    // .1.3.6.1.2.1.25.3.5.1.2.1
    static EnumSet<PrinterErrorState> decodeErrorData(String sysDesc, String devDesc, byte[] data, SnmpStatusByteOrder snmpStatusByteOrder) {

        handleByteOrder(sysDesc, devDesc, data, snmpStatusByteOrder);

        EnumSet<PrinterErrorState> errors = EnumSet.noneOf(PrinterErrorState.class);
        for (PrinterErrorState state : PrinterErrorState.values()) {
            if (testBit(data, state.getBit())) {
                errors.add(state);
            }
        }

        return errors;
    }

    /**
     * Special workaround for some models where the error data appears to be in reverse byte order.
     * Therefore, we need to swap the first two bytes around.
     */
    private static void handleByteOrder(String sysDesc, String devDesc, byte[] data, SnmpStatusByteOrder snmpStatusByteOrder) {

        // DEFAULT falls through to the REVERSE branch but swaps only when a listed model name
        // appears in either description. REVERSE always swaps, and FORWARD never does.
        switch (snmpStatusByteOrder) {
            case FORWARD:
                return;

            case REVERSE:
            default:
                boolean doSwap = (snmpStatusByteOrder == SnmpStatusByteOrder.REVERSE)
                        || isStatusInReverseByteOrder(sysDesc, devDesc);

                // Do we need to swap?
                if (doSwap) {
                    swapBytes(data);
                }
        }
    }

    /**
     * Certain systems (sysDesc or devDesc) are known to return the data in reverse byte order. To
     * support this, we examine sysDesc and devDesc strings for the existence of known model names
     * that require reverse byte ordering.
     */
    private static boolean isStatusInReverseByteOrder(String sysDesc, String devDesc) {
        // Plain substring matches against both descriptions. Empty descriptions match nothing.
        return Stream.of("Samsung SCX-6x55X Series", "Samsung SCX-6x45 Series", "Samsung SCX-5835_5935X Series")
                .anyMatch(model -> StringUtils.contains(sysDesc, model) || StringUtils.contains(devDesc, model));
    }

    private static void swapBytes(byte[] data) {
        // Arrays shorter than two bytes are left unchanged. For example, {0x00, 0x80} becomes
        // {0x80, 0x00}, which sets bit 0 (lowPaper).
        if (data.length >= 2) {
            byte tmp = data[0];
            data[0] = data[1];
            data[1] = tmp;
        }
    }

    /**
     * @param pos Bit position, counting from zero at the most significant bit of the first byte.
     */
    private static boolean testBit(byte[] data, int pos) {

        // Which byte in 'data' is this 'pos' in?
        int posByte = pos / 8;
        // Bits past the end of the data read as clear, so a short or empty octet string reports no
        // errors.
        if (posByte >= data.length) {
            return false;
        }

        // Which bit in this byte, counting from the highest position, is this 'pos'?
        int posBit = pos % 8;
        byte valByte = data[posByte];
        // For example, pos 10 gives byte 1 and bit 2, shifted right by 5, which tests mask 0x20.
        // The "& 1" drops the sign bits that the byte-to-int shift carries in.
        int valInt = (valByte >> (8 - (posBit + 1))) & 1;

        return valInt == 1;
    }

    /**
     * The printer status is from the <i>host resources MIB</i> printer section.
     *
     * <p>PrinterStatus ::= TEXTUAL-CONVENTION STATUS current DESCRIPTION "Indicates the current
     * status of the printer." SYNTAX INTEGER { other(1), unknown(2), idle(3), printing(4),
     * warmup(5) }
     */
    public enum PrinterStatus {
        other(1),
        unknown(2),
        idle(3),
        printing(4),
        warmup(5);

        private final int value;

        /**
         * toMap throws on duplicate keys, so each enum value must stay unique or class
         * initialisation fails.
         */
        private static final Map<Integer, PrinterStatus> LOOKUP = Arrays.stream(values()).collect(Collectors.toMap(PrinterStatus::getValue, Function.identity()));

        PrinterStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The device status is from the <i>host resources MIB</i> device section.
     *
     * <p>DeviceStatus ::= TEXTUAL-CONVENTION STATUS current DESCRIPTION "" SYNTAX INTEGER
     * {unknown(1), running(2), warning(3), testing(4), down(5) }
     */
    public enum DeviceStatus {
        unknown(1),
        running(2),
        warning(3),
        testing(4),
        down(5);

        private final int value;

        /**
         * toMap throws on duplicate keys, so each enum value must stay unique or class
         * initialisation fails.
         */
        private static final Map<Integer, DeviceStatus> LOOKUP = Arrays.stream(values()).collect(Collectors.toMap(DeviceStatus::getValue, Function.identity()));

        DeviceStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The printer error state is from the <i>host resources MIB</i> printer section
     * (hrPrinterDetectedErrorState, an octet string bit field).
     *
     * <p>Bits are numbered starting with the most significant bit of the first byte being bit 0,
     * the least significant bit of the first byte being bit 7, the most significant bit of the
     * second byte being bit 8, and so on. A 'one' in the bit field indicates that the condition
     * occurred.
     */
    public enum PrinterErrorState {
        /**
         * Each bit number is the position passed to testBit, and 0..14 span the first two bytes.
         */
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

    /**
     * SNMP request byte order to use.
     */
    public enum SnmpStatusByteOrder {
        DEFAULT,
        FORWARD,
        REVERSE
    }

    /**
     * Printer status.
     */
    public static class PrinterSNMPStatus {

        public final String sysDescription;
        public final String deviceDescription;
        public final DeviceStatus deviceStatus;
        public final PrinterStatus printerStatus;
        public final Set<PrinterErrorState> printerErrorState;

        public PrinterSNMPStatus(
                String sysDescription,
                String deviceDescription,
                DeviceStatus deviceStatus,
                PrinterStatus printerStatus,
                Set<PrinterErrorState> printerDetectedErrorState) {
            this.sysDescription = sysDescription;
            this.deviceDescription = deviceDescription;
            this.deviceStatus = deviceStatus;
            this.printerStatus = printerStatus;
            this.printerErrorState = printerDetectedErrorState;
        }

        @Override
        public String toString() {
            return "{"
                    + "sysDesc='" + sysDescription + '\''
                    + ", deviceDesc='" + deviceDescription + '\''
                    + ", deviceStatus=" + deviceStatus
                    + ", printerStatus=" + printerStatus
                    + ", printerErrorState=" + printerErrorState
                    + '}';
        }

        /**
         * Compares only the three status fields and ignores both descriptions. Objects.equals here
         * falls back to identity, because equals is not overridden.
         */
        boolean isStatusEqual(PrinterSNMPStatus that) {
            return Objects.equals(this, that) || (that != null
                    && Objects.equals(this.deviceStatus, that.deviceStatus)
                    && Objects.equals(this.printerStatus, that.printerStatus)
                    && Objects.equals(this.printerErrorState, that.printerErrorState));
        }

    }
}
