/*
 * Fetches a printer's status over SNMP and decodes it into a status object. getSNMPPrinterStatus
 * opens a connection and sets its timeout. fetchSNMPStatus then requests five OIDs in one call,
 * hands the returned map to decodeSNMPStatus, and attaches tray alerts built from the same
 * connection. decodeSNMPStatus picks out the description strings, the status codes and the error
 * bytes by OID. decodeErrorData may swap the first two error bytes, then tests one bit per error
 * state, counting from the most significant bit. Connection and decoding failures are rethrown as
 * ApplicationException.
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

public class PrinterSNMPStatusUtils {

	private static final Logger logger = LoggerFactory.getLogger(PrinterSNMPStatusUtils.class);

	private static final String DEVICE_STATUS_OID = "1.3.6.1.2.1.25.3.2.1.5.1";
	private static final String PRINTER_STATUS_OID = "1.3.6.1.2.1.25.3.5.1.1.1";
	private static final String PRINTER_ERROR_OID = "1.3.6.1.2.1.25.3.5.1.2.1";

	public static PrinterSNMPStatus getSNMPPrinterStatus(String hostName, Duration timeout, SnmpStatusByteOrder snmpStatusByteOrder, SNMPConfiguration snmpSecurity) {
		logger.debug("Fetch the printer status for: {}, Timeout: {} ms, Byte order: {}", hostName, timeout.toMillis(), snmpStatusByteOrder.name());
		int timeoutMillis = (int) timeout.toMillis();
		try (SNMP4JConnection conn = new SNMP4JConnection(hostName, snmpSecurity)) {
			// The timeout goes on the connection's target before any request is sent, so it
			// applies to the fetch below.
			conn.target.setTimeout(timeout.toMillis());
			PrinterSNMPStatus status = fetchSNMPStatus(conn, snmpStatusByteOrder);
			logger.debug("Printer status for: {} => {}", hostName, status);
			return status;
		} catch (SocketTimeoutException ste) {
			// This catch must come before the IOException one because SocketTimeoutException is a
			// subclass of it. It gives a message with the timeout and configuration hints instead
			// of the generic one.
			throw new ApplicationException("Time-out after " + timeoutMillis + "ms retrieving printer status from device: " + hostName
					+ ". Check that the SNMP and the SNMP security configuration are enabled. Also check that the network allows SNMP UDP connections.");
		} catch (IOException | SNMP4JException | ApplicationException e) {
			// An ApplicationException raised inside the block is wrapped again with this prefix,
			// and the original is kept as the cause.
			throw new ApplicationException("Unable to retrieve printer status from SNMP: " + e.getMessage(), e);
		}
	}

	private static PrinterSNMPStatus fetchSNMPStatus(SNMP4JConnection conn, SnmpStatusByteOrder snmpStatusByteOrder) throws IOException, SNMP4JException {
		// The two literal OIDs are the device description and the system description, matching the
		// cases in decodeSNMPStatus. All five values come back in one map.
		Map<String, Variable> result = conn.fetchSNMPValues(Lists.newArrayList("1.3.6.1.2.1.25.3.2.1.3.1", "1.3.6.1.2.1.1.1.0", PRINTER_ERROR_OID, PRINTER_STATUS_OID, DEVICE_STATUS_OID));

		PrinterSNMPStatus status = decodeSNMPStatus(result, snmpStatusByteOrder);

		// The trays get the connection while it is still open; the try-with-resources in the
		// caller closes it only after this method returns.
		PrinterSNMPAlertTrays trays = new PrinterSNMPAlertTrays(conn);
		status.setPrinterAlertTrays(trays);

		return status;
	}

	/**
	 * Package-private, so a prebuilt map can be decoded without a connection. A missing key or an
	 * unexpected syntax leaves the defaults: empty strings, null statuses, and no error bytes,
	 * which gives an empty error set. An integer code with no matching constant also gives null,
	 * because LOOKUP.get returns null for it.
	 */
	static PrinterSNMPStatus decodeSNMPStatus(Map<String, Variable> result, SnmpStatusByteOrder snmpStatusByteOrder) {
		String sysDesc = "";
		String devDesc = "";
		PrinterStatus printerStatus = null;
		DeviceStatus deviceStatus = null;
		byte[] errorBytes = new byte[0];

		for (Map.Entry<String, Variable> e : result.entrySet()) {
			Variable value = e.getValue();
			switch (e.getKey()) {
				case "1.3.6.1.2.1.25.3.2.1.3.1":
					if (SMIConstants.SYNTAX_OCTET_STRING == value.getSyntax()) {
						devDesc = StringUtils.trimToEmpty(value.toString());
					}
					break;
				case "1.3.6.1.2.1.1.1.0":
					if (SMIConstants.SYNTAX_OCTET_STRING == value.getSyntax()) {
						sysDesc = StringUtils.trimToEmpty(value.toString());
					}
					break;
				case PRINTER_ERROR_OID:
					if (SMIConstants.SYNTAX_OCTET_STRING == value.getSyntax()) {
						OctetString oStr = (OctetString) value;
						errorBytes = oStr.toByteArray();
						logger.debug("Error data: {}", oStr.toHexString());
					}
					break;
				case PRINTER_STATUS_OID:
					if (SMIConstants.SYNTAX_INTEGER == value.getSyntax()) {
						printerStatus = PrinterStatus.LOOKUP.get(value.toInt());
					}
					break;
				case DEVICE_STATUS_OID:
					if (SMIConstants.SYNTAX_INTEGER == value.getSyntax()) {
						deviceStatus = DeviceStatus.LOOKUP.get(value.toInt());
					}
					break;
			}
		}

		Set<PrinterErrorState> printerErrorStates = decodeErrorData(sysDesc, devDesc, errorBytes, snmpStatusByteOrder);
		// Alert trays are passed as null here; fetchSNMPStatus sets them afterwards.
		return new PrinterSNMPStatus(sysDesc, devDesc, deviceStatus, printerStatus, printerErrorStates, null);
	}

	/**
	 * Decode the printer error state bits.
	 *
	 * @param sysDesc model descriptive string
	 * @param devDesc device model name
	 * @param data    printer error state bits
	 * @param snmpStatusByteOrder Status byte order
	 * @return The host printer error state set
	 */
	static EnumSet<PrinterErrorState> decodeErrorData(String sysDesc, String devDesc, byte[] data, SnmpStatusByteOrder snmpStatusByteOrder) {
		// The bytes are reordered in place, so the bit tests below read the swapped array.
		handleByteOrder(sysDesc, devDesc, data, snmpStatusByteOrder);

		EnumSet<PrinterErrorState> errors = EnumSet.noneOf(PrinterErrorState.class);
		// Each state is tested on its own. For example, data {0x40, 0x80} sets bit 1 (noPaper,
		// second bit of byte 0) and bit 8 (inputTrayMissing, first bit of byte 1).
		for (PrinterErrorState state : PrinterErrorState.values()) {
			if (testBit(data, state.getBit())) {
				errors.add(state);
			}
		}
		return errors;
	}

	/**
	 * Handle SNMP data byte order.
	 * <p>
	 * @param sysDesc    model descriptive string
	 * @param devDesc    device model name
	 * @param data       SNMP data
	 * @param snmpStatusByteOrder Status byte order
	 */
	private static void handleByteOrder(String sysDesc, String devDesc, byte[] data, SnmpStatusByteOrder snmpStatusByteOrder) {
		switch (snmpStatusByteOrder) {
			case FORWARD: break;
			case REVERSE: swapBytes(data); break;
			// With DEFAULT, the bytes are swapped only when either description contains one of the
			// listed model names.
			case DEFAULT: if (isStatusInReverseByteOrder(sysDesc, devDesc)) {
				swapBytes(data);
				}
				break;
		}
	}


	// Some printer models incorrectly report the printer status in reverse byte order.
	private static boolean isStatusInReverseByteOrder(String sysDesc, String devDesc) {
		return Stream.of("Samsung SCX-6x55X Series", "Samsung SCX-6x45 Series", "Samsung SCX-5835_5935X Series")
				.anyMatch(model -> StringUtils.contains(sysDesc, model) || StringUtils.contains(devDesc, model));
	}

	private static void swapBytes(byte[] data) {
		// Arrays shorter than two bytes are left as they are. Only bytes 0 and 1 are exchanged;
		// any later bytes keep their places.
		if (data.length >= 2) {
			byte tmp = data[0];
			data[0] = data[1];
			data[1] = tmp;
		}
	}

	/**
	 * Test whether bit at pos is set in the data byte array. The bit is considered the pos bit (index) count from the left.
	 *
	 * @param data the byte array
	 * @param pos  the bit number
	 * @return true if bit at pos is set otherwise false
	 */
	private static boolean testBit(byte[] data, int pos) {
		int posByte = pos / 8;
		// Bits beyond the end of the array count as unset, so a one-byte value can never report
		// states 8 to 14.
		if (posByte >= data.length) {
			return false;
		}
		int posBit = pos % 8;
		byte valByte = data[posByte];
		// The shift binds tighter than the mask: the byte is shifted right by 7 - posBit, then
		// masked to its lowest bit, which also discards sign extension from negative bytes. For
		// pos 4: posByte 0, posBit 4, shift 3, and 0x08 >> 3 & 1 = 1, so the bit is set.
		int valInt = valByte >> (8 - (posBit + 1)) & 0x0001;
		return valInt == 1;
	}




	public enum DeviceStatus {
		unknown(1),
		running(2),
		warning(3),
		testing(4),
		down(5);

		private final int value;
		/**
		 * Maps each numeric SNMP code to its constant. Collectors.toMap throws on duplicate keys,
		 * so the values must stay unique.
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

	public enum PrinterStatus {
		other(1),
		unknown(2),
		idle(3),
		printing(4),
		warmup(5);

		private final int value;

		/**
		 * Same code-to-constant map as in DeviceStatus, used by decodeSNMPStatus for the printer
		 * status OID.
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
	 * Each bit is a position counted from the left of the error octet string, as testBit reads it:
	 * bit 0 is the high bit of the first byte, and bit 8 is the high bit of the second.
	 */
	public enum PrinterErrorState {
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

	public static class PrinterSNMPStatus {
		public final String sysDescription;
		public final String deviceDescription;
		public final DeviceStatus deviceStatus;
		public final PrinterStatus printerStatus;
		public final Set<PrinterErrorState> printerErrorState;
		/**
		 * Not final, unlike the other fields, because the trays are attached after construction by
		 * setPrinterAlertTrays.
		 */
		public PrinterSNMPAlertTrays printerAlertTrays;

		public PrinterSNMPStatus(String sysDescription, String deviceDescription, DeviceStatus deviceStatus, PrinterStatus printerStatus, Set<PrinterErrorState> printerDetectedErrorState, PrinterSNMPAlertTrays printerAlertTrays) {
			this.sysDescription = sysDescription;
			this.deviceDescription = deviceDescription;
			this.deviceStatus = deviceStatus;
			this.printerStatus = printerStatus;
			this.printerErrorState = printerDetectedErrorState;
			this.printerAlertTrays = printerAlertTrays;
		}

		public void setPrinterAlertTrays(PrinterSNMPAlertTrays trays) {
			printerAlertTrays = trays;
		}

		@Override
		public String toString() {
			return '{' +
					"sysDesc='" + sysDescription + '\'' +
					", deviceDesc='" + deviceDescription + '\'' +
					", deviceStatus=" + deviceStatus +
					", printerStatus=" + printerStatus +
					", printerErrorState=" + printerErrorState +
					", printerAlertTrays=" + printerAlertTrays +
					'}';
		}

		/**
		 * Compares the two statuses, the error set and the trays, but ignores both descriptions.
		 * No equals override is shown, so the first check matches only the same instance; a null
		 * argument gives false.
		 */
		boolean isStatusEqual(PrinterSNMPStatus that) {
			return Objects.equals(this, that) ||
				that != null &&
					Objects.equals(this.deviceStatus, that.deviceStatus) &&
					Objects.equals(this.printerStatus, that.printerStatus) &&
					Objects.equals(this.printerErrorState, that.printerErrorState) &&
					Objects.equals(this.printerAlertTrays, that.printerAlertTrays);
		}
	}

	public enum PrinterNoPaperTrays {
		DEFAULT, NO, ALL, ALL_SIZE, ANY
	}

	/**
	 * FORWARD leaves the error bytes as they are, REVERSE always swaps the first two, and DEFAULT
	 * swaps them only for the models listed in isStatusInReverseByteOrder.
	 */
	public enum SnmpStatusByteOrder {
		DEFAULT, FORWARD, REVERSE
	}
}
