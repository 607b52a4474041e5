package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.ApplicationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.snmp4j.smi.SMIConstants;
import org.snmp4j.smi.Variable;

/**
 * Tray state built from the Printer MIB input and alert tables. It records which input trays have
 * a valid media size and which of them report a paper-supply alert.
 */
public class PrinterSNMPAlertTrays {
	private static final Logger logger = LoggerFactory.getLogger(PrinterSNMPAlertTrays.class);

	private static final int ALERT_ID_GROUP = 4;
	private static final int ALERT_ID_GROUP_INDEX = 5;

	private static final int ALERT_ID_CODE = 7;
	private static final int ALERT_VALUE_GROUP_INPUT = 8;
	private static final int ALERT_VALUE_EMPTY_TRAY_CODE_SUBUNIT = 13;
	private static final int ALERT_VALUE_TRAY_CODE_SUPPLY = 808;
	private static final int ALERT_VALUE_TRAY_POSITION_FAILURE_CODE = 811;
	private static final int ALERT_VALUE_TRAY_ELEVATION_FAILURE_CODE = 812;

	/**
	 * Any of these alert codes on an input alert marks its tray out of paper.
	 */
	private static final Set<Integer> alertValueInputFailureCodes = Set.of(ALERT_VALUE_EMPTY_TRAY_CODE_SUBUNIT, ALERT_VALUE_TRAY_CODE_SUPPLY, ALERT_VALUE_TRAY_POSITION_FAILURE_CODE,
			ALERT_VALUE_TRAY_ELEVATION_FAILURE_CODE);

	private static final String ALERT_TRAY_DATA_OID = "1.3.6.1.2.1.43.18.1.1";
	private static final String PRINT_TABLE_INPUT_MEDIA_DIM1_OID = "1.3.6.1.2.1.43.8.2.1.4";
	private static final String PRINT_TABLE_INPUT_MEDIA_DIM2_OID = "1.3.6.1.2.1.43.8.2.1.5";
	// Some devices supply both, fallback in priority order (must be valid and have data)
	private static final String PRINT_TABLE_INPUT_DESC_OID = "1.3.6.1.2.1.43.8.2.1.18";
	private static final String PRINT_TABLE_INPUT_NAME_OID = "1.3.6.1.2.1.43.8.2.1.13";

	private static final String INVALID_DIMENSION_STR = "-2x-2";
	private static final String INVALID_DIMENSION_TOSHIBA_STR = "0x0"; // invalid dimensions reported by some Toshiba devices
	private static final String INVALID_BYPASS_TRAY_STR = "Bypass";
	private static final String INVALID_MULTIPURPOSE_TRAY_STR = "MP Tray";

	private static final Set<String> invalidTrayStrings = Set.of(INVALID_BYPASS_TRAY_STR, INVALID_MULTIPURPOSE_TRAY_STR);

	private static final String LARGE_CAPACITY_TRAY_STR = "Large Capacity";

	public static class AlertTray {
		int trayId;
		boolean outOfPaper;

		// Changed as well if we propagate a large capacity tray alert
		int alertCode;

		public AlertTray(int trayId, boolean outOfPaper, int alertCode) {
			super();
			this.trayId = trayId;
			this.outOfPaper = outOfPaper;
			this.alertCode = alertCode;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o)
				return true;
			if (o == null || getClass() != o.getClass())
				return false;
			AlertTray tray = (AlertTray) o;
			return Objects.equals(trayId, tray.trayId) && Objects.equals(outOfPaper, tray.outOfPaper) && Objects.equals(alertCode, tray.alertCode);
		}

		@Override
		public String toString() {
			return "{" + "trayId='" + trayId + '\'' + ", outOfPaper=" + outOfPaper + ", alertCode=" + alertCode + '}';
		}

		public String toBriefString() {
			return trayId + ":" + ((outOfPaper) ? "noPaper" : "other") + "(" + alertCode + ")";
		}
	}

	/**
	 * Keyed by tray ID (the alert's group index) when built from SNMP data. The list constructor
	 * uses synthetic keys instead.
	 */
	Map<Integer, AlertTray> trayMap;
	// For a given media size from dim1 and dim2 get the trays
	// that are valid for use (no MPTs/Bypass)
	Map<String, List<Integer>> mediaMap;
	int numPaperTrays;

	public int getNumPaperTrays() {
		return numPaperTrays;
	}

	/**
	 * Returns the table only if at least one value is a non-empty octet string. Fetch errors are
	 * logged and treated as no data, so the caller can fall back to the next OID.
	 */
	private Optional<Map<String, Variable>> fetchStringDataAndVerify(final SNMP4JConnection conn, final String oid) {
		// If we get a valid string result, ensure the result data is not just blank
		// If it is (i.e. some older entries), then fall back to the next oid
		Map<String, Variable> resultStr;
		try {
			resultStr = conn.fetchSNMPTable(oid);

			if (resultStr.values().stream().anyMatch(var -> validStrVariable(var) && !var.toString().isEmpty())) {
				return Optional.of(resultStr);
			} else {
				logger.debug("Not using oid {} as data is empty", oid);
			}

		} catch (SNMP4JException e) {
			logger.debug("Failed to retrieve oid {}", oid);
		}

		return Optional.empty();
	}

	// Reads the tray tables from the device
	public PrinterSNMPAlertTrays(final SNMP4JConnection conn) throws IOException, SNMP4JException {
		// Stays null when neither name column has data. Null disables filtering by name rather
		// than excluding every tray.
		Set<Integer> validTrays = null;

		Map<String, Variable> dim1Result = conn.fetchSNMPTable(PRINT_TABLE_INPUT_MEDIA_DIM1_OID);
		Map<String, Variable> dim2Result = conn.fetchSNMPTable(PRINT_TABLE_INPUT_MEDIA_DIM2_OID);

		Map<String, Variable> alertTrayResult = conn.fetchSNMPTable(ALERT_TRAY_DATA_OID);

		Optional<Map<String, Variable>> trayTypeResult = fetchStringDataAndVerify(conn, PRINT_TABLE_INPUT_DESC_OID);
		if (trayTypeResult.isEmpty()) {
			trayTypeResult = fetchStringDataAndVerify(conn, PRINT_TABLE_INPUT_NAME_OID);
		}

		if (trayTypeResult.isPresent()) {
			validTrays = decodePrintTableInputType(trayTypeResult.get());
		}

		mediaMap = decodePrintTableMediaDim(validTrays, dim1Result, dim2Result);
		numPaperTrays = calculateNumPaperTrays(mediaMap);
		// The media map must exist first, because alert trays without a valid size are discarded
		// against it.
		trayMap = decodeAlertTrayData(mediaMap, alertTrayResult);

		// Check LCT Tray propagation
		if (trayTypeResult.isPresent()) {
			Set<Integer> lctGroup = findLCTGroup(trayTypeResult.get());
			if (!lctGroup.isEmpty()) {
				propagateLCTAlerts(lctGroup, trayMap);
			}
		}
	}

	public PrinterSNMPAlertTrays(final Map<String, Variable> trayTypeResult, final Map<String, Variable> dim1Result, final Map<String, Variable> dim2Result,
			final Map<String, Variable> alertTrayResult) {
		// Builds from already fetched tables
		Set<Integer> validTrays = decodePrintTableInputType(trayTypeResult);
		mediaMap = decodePrintTableMediaDim(validTrays, dim1Result, dim2Result);
		numPaperTrays = calculateNumPaperTrays(mediaMap);
		trayMap = decodeAlertTrayData(mediaMap, alertTrayResult);

		// Check LCT Tray propagation
		Set<Integer> lctGroup = findLCTGroup(trayTypeResult);
		if (!lctGroup.isEmpty()) {
			propagateLCTAlerts(lctGroup, trayMap);
		}
	}

	/**
	 * Keys are 101, 102, and so on, and mediaMap stays empty, so allOfASizeOutOfPaper is always
	 * false for such an instance.
	 */
	public PrinterSNMPAlertTrays(List<AlertTray> trayList, int numTrays) {
		int index = 100; // Arbitrary starting index for the map keys
		trayMap = new HashMap<>();
		for (AlertTray tray : trayList) {
			index += 1;
			trayMap.put(index, tray);
		}
		numPaperTrays = numTrays;
		mediaMap = new HashMap<>();
	}

	public PrinterSNMPAlertTrays(Map<Integer, AlertTray> trayMap, Map<String, List<Integer>> mediaMap, int numTrays) {
		this.trayMap = trayMap;
		this.mediaMap = mediaMap;
		numPaperTrays = numTrays;
	}

	public boolean anyOutOfPaper() {
		return getNumNoPaper() > 0;
	}

	public boolean allOutOfPaper() {
		return getNumNoPaper() == numPaperTrays;
	}

	/**
	 * 
	 * @return true if all trays of any one media size are out of paper
	 */
	public boolean allOfASizeOutOfPaper() {
		for (Map.Entry<String, List<Integer>> entry : mediaMap.entrySet()) {
			boolean allNoPaper = true;
			for (Integer tray : entry.getValue()) {
				// Looks up by trayId among the values, not by map key, so it also works with
				// synthetic keys.
				Optional<AlertTray> trayEntry = trayMap.values().stream().filter(v -> v.trayId == tray).findFirst();

				if (trayEntry.isEmpty() || trayEntry.isPresent() && !trayEntry.get().outOfPaper) {
					// If it was out of paper, we'd expect to find it
					allNoPaper = false;
					break;
				}
			}

			if (allNoPaper) {
				logger.debug("Media {} is all out of paper", entry.getKey());
				return true;
			}
		}
		return false;
	}

	public long getNumNoPaper() {
		return trayMap.entrySet().stream().filter(e -> e.getValue().outOfPaper).count();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;
		PrinterSNMPAlertTrays trays = (PrinterSNMPAlertTrays) o;
		// Only trayMap takes part in equality. numPaperTrays and mediaMap are ignored.
		return Objects.equals(trayMap, trays.trayMap);
	}

	@Override
	public String toString() {
		return "{numTrays ='" + numPaperTrays + '\'' + ", trayMap='" + trayMap + '\'' + ", mediaMap='" + mediaMap + '\'' + '}';
	}

	public String toBriefString() {
		return "[" + numPaperTrays + " tray" + ((numPaperTrays > 1) ? "s" : "") + "]: " + trayMap.values().stream().map(PrinterSNMPAlertTrays.AlertTray::toBriefString).collect(Collectors.joining(","))
				+ " [Sizes]: "
				+ mediaMap.entrySet().stream().map(entry -> entry.getKey() + ": " + entry.getValue().stream().map(Object::toString).collect(Collectors.joining(", "))).collect(Collectors.joining(", "));
	}

	private static Optional<String> findMediaSize(Map<String, List<Integer>> mediaMap, int tray) {
		return mediaMap.entrySet().stream().filter(entry -> entry.getValue().contains(tray)).findFirst().map(Map.Entry::getKey);
	}

	private static boolean invalidDimension(String dimension) {
		return INVALID_DIMENSION_STR.equals(dimension) || INVALID_DIMENSION_TOSHIBA_STR.equals(dimension);
	}

	private static Optional<AlertTray> findTray(Map<Integer, AlertTray> trayMap, int instanceId) {
		return Optional.ofNullable(trayMap.get(instanceId));
	}

	private static boolean validIntVariable(Variable var) {
		if (var.getSyntax() != SMIConstants.SYNTAX_INTEGER32) {
			logger.debug("SNMP data value is not expected integer {}", var);
			return false;
		}
		return true;
	}

	private static boolean validStrVariable(Variable var) {
		if (var.getSyntax() != SMIConstants.SYNTAX_OCTET_STRING) {
			logger.debug("SNMP data value is not expected string {}", var);
			return false;
		}

		return true;
	}

	/**
	 * Returns row indexes (the last OID component) whose value is an octet string not containing
	 * "Bypass" or "MP Tray", ignoring case. An unparsable index propagates its exception.
	 */
	private static Set<Integer> decodePrintTableInputType(Map<String, Variable> result) {
		// Find the valid rows in the InputType column
		// In many cases - less is more as simply excluding the bad ones is
		// all we can make rule out. As some values may be localised, we may have to rely on other valid fields
		// in the entry - which is done later when we process the Tray Alert results and build the tray
		// map - where if a valid dimension is not found, we discard the tray
		Set<Integer> validTrays = new HashSet<>();

		for (Map.Entry<String, Variable> entry : result.entrySet()) {
			Variable var = entry.getValue();

			if (validStrVariable(var)) {
				Integer index = getLastComponentOID(entry.getKey(), 1);
				String inputName = var.toString();

				if (invalidTrayStrings.stream().noneMatch(s -> StringUtils.containsIgnoreCase(inputName, s))) {
					validTrays.add(index);
				}

			}
		}
		return validTrays;
	}

	/**
	 * A null validTrays means no filtering. With dim2 2970 and dim1 2100 for one index, the result
	 * is "2970x2100". Dim1 must be read first so that dim2 can be prefixed. A row with only dim1
	 * gives "2100", and one with only dim2 gives "2970x".
	 */
	private static Map<String, List<Integer>> decodePrintTableMediaDim(@Nullable Set<Integer> validTrays, Map<String, Variable> result1, Map<String, Variable> result2) {
		Map<Integer, String> dimensions = new HashMap<>();
		Map<String, List<Integer>> mediaMap = new HashMap<>();

		for (Map.Entry<String, Variable> entry : result1.entrySet()) {
			Integer index = getLastComponentOID(entry.getKey(), 1);
			if ((validTrays != null) && !validTrays.contains(index)) {
				continue;
			}
			Variable var = entry.getValue();
			if (validIntVariable(var)) {
				// Dim 1 goes after the 'x' separator
				int paperSize = var.toInt();
				dimensions.put(index, Integer.toString(paperSize));
			}
		}

		for (Map.Entry<String, Variable> entry : result2.entrySet()) {
			Integer index = getLastComponentOID(entry.getKey(), 1);
			if ((validTrays != null) && !validTrays.contains(index)) {
				continue;
			}
			Variable var = entry.getValue();
			if (validIntVariable(var)) {
				// Dim 2 goes before the 'x' separator
				int paperSize = var.toInt();
				String concatSize = paperSize + "x" + dimensions.getOrDefault(index, "");
				dimensions.put(index, concatSize);
			}
		}

		// Trays are grouped by size string. The invalid size strings are dropped here, so those
		// trays never count.
		for (Map.Entry<Integer, String> entry : dimensions.entrySet()) {
			Integer index = entry.getKey();
			String paperSize = entry.getValue();
			if (!invalidDimension(paperSize)) {
				if (mediaMap.containsKey(paperSize)) {
					mediaMap.get(paperSize).add(index);
				} else {
					mediaMap.put(paperSize, new ArrayList<>(Collections.singletonList(index)));
				}
			}

		}
		return mediaMap;
	}

	private static int calculateNumPaperTrays(Map<String, List<Integer>> mediaMap) {
		// {"2970x2100": [1, 2], "4200x2970": [3]} gives 3.
		return mediaMap.values().stream().map(List::size).mapToInt(Integer::intValue).sum();
	}

	/**
	 * Row OIDs end in column.device.alertIndex, so "...43.18.1.1.7.1.5" is the code (column 7) of
	 * alert 5. Returns trays keyed by tray ID. Alerts never given a tray ID are dropped.
	 */
	private static Map<Integer, AlertTray> decodeAlertTrayData(Map<String, List<Integer>> mediaMap, Map<String, Variable> result) {
		// trayMap is keyed by alert index, trayMapByTrayID by the tray ID of the input alerts
		Map<Integer, AlertTray> trayMap = new HashMap<>();
		Map<Integer, AlertTray> trayMapByTrayID = new HashMap<>();

		// Sorting puts each alert's group row (column 4) before its group index (5) and code (7).
		// Those later rows only update trays that the group row created.
		SortedSet<String> oids = new TreeSet<>(result.keySet());
		for (String oid : oids) {
			Variable var = result.get(oid);
			// The last component is the alert index, the third-last the alert column
			int index;
			int alertID;
			try {
				index = getLastComponentOID(oid, 1);
				alertID = getLastComponentOID(oid, 3);
			} catch (Exception e) {
				logger.debug("Unable to process SNMP tray data: {}", oid);
				continue;
			}

			switch (alertID) {
			case ALERT_ID_GROUP:
				// If it is the expected
				// SubUnit sub group
				if (validIntVariable(var) && var.toInt() == ALERT_VALUE_GROUP_INPUT) {
					// 8 = Input

					AlertTray tray = new AlertTray(0, false, 0);
					trayMap.put(index, tray);
					logger.debug("tray index {} is an input alert", index);
				}
				break;

			case ALERT_ID_GROUP_INDEX:
				if (validIntVariable(var)) {
					// If matches with expected _input_ alert
					// tray index is the sub group in this case
					Optional<AlertTray> trayFound = findTray(trayMap, index);
					if (trayFound.isPresent()) {
						// The group index holds the tray ID
						int trayId = var.toInt();

						logger.debug("map tray index {} --> {}", index, trayId);

						// Save this param for use later
						trayFound.get().trayId = trayId;
						// If two alerts name the same tray ID, the later one replaces the earlier.
						trayMapByTrayID.put(trayId, trayFound.get());
					}
				}
				break;

			case ALERT_ID_CODE:
				if (validIntVariable(var)) {
					int varInt = var.toInt();

					Optional<AlertTray> trayFound = findTray(trayMap, index);
					if (trayFound.isPresent()) {
						trayFound.get().alertCode = varInt;
						if (alertValueInputFailureCodes.contains(varInt)) {
							trayFound.get().outOfPaper = true;
							logger.debug("Out of paper for tray index {} --> {}", index, varInt);
						}
					}
				}
				break;
			default:
				break;
			}
		}

		// Only keep trays that have a valid media size
		trayMapByTrayID.entrySet().removeIf(entry -> findMediaSize(mediaMap, entry.getKey()).isEmpty());

		return trayMapByTrayID;
	}

	/**
	 * pos counts from the end, with 1 being the last. "1.3.6.1.2.1.43.18.1.1.7.1.5" gives 5 for
	 * pos 1 and 7 for pos 3. Throws NumberFormatException for a non-numeric component, and
	 * ApplicationException when the component is blank or the OID is too short.
	 */
	private static int getLastComponentOID(String oid, int pos) throws NumberFormatException, ApplicationException {
		String[] ids = oid.split("\\.");
		if (ids.length - pos >= 0) {
			String str = ids[ids.length - pos];
			if (StringUtils.isNotBlank(str)) {
				return Integer.parseInt(str);
			}
		}
		throw new ApplicationException("Unable to get last component oid: " + oid);
	}

	/**
	 * Collects the indexes of rows whose name contains "Large Capacity". The first such name met
	 * fixes the group, and only rows with exactly that name join it. An error on one row skips
	 * only that row.
	 */
	private Set<Integer> findLCTGroup(final Map<String, Variable> trayTypeResult) {
		Set<Integer> lctTrayIds = new HashSet<>();
		String lctName = "";

		for (Map.Entry<String, Variable> entry : trayTypeResult.entrySet()) {
			try {
				String name = entry.getValue().toString();
				if (StringUtils.containsIgnoreCase(name, LARGE_CAPACITY_TRAY_STR)) {
					Integer currentTrayId = getLastComponentOID(entry.getKey(), 1);
					if (lctName.isEmpty())
						lctName = name;
					if (lctName.equals(name))
						lctTrayIds.add(currentTrayId);
				}
			} catch (Exception e) {
				logger.debug("Could not process OID for LCT grouping: {}", e.getMessage());
			}
		}
		return lctTrayIds;
	}

	private void propagateLCTAlerts(final Set<Integer> lctGroup, final Map<Integer, AlertTray> trayMap) {
		if (lctGroup.isEmpty()) {
			return;
		}

		// The first out-of-paper member, in set iteration order, supplies the alert code for the
		// rest.
		Optional<AlertTray> triggeringAlert = lctGroup.stream().map(trayMap::get).filter(Objects::nonNull)
				.filter(tray -> tray.outOfPaper)
				.findFirst();

		if (triggeringAlert.isPresent()) {
			int originalAlertCode = triggeringAlert.get().alertCode;
			logger.debug("Propagating 'out of paper' status (code: {}) for LCF group: {}", originalAlertCode, lctGroup);

			for (Integer trayId : lctGroup) {
				if (triggeringAlert.get().trayId == trayId) {
					continue;
				}

				AlertTray tray = trayMap.get(trayId);
				if (tray != null) {
					// First set to out of paper
					tray.outOfPaper = true;
					// then set the alert code
					tray.alertCode = originalAlertCode;
				} else if (findMediaSize(mediaMap, trayId).isPresent()) {
					// Members with no alert entry are added as out-of-paper trays when they have a
					// media size, like every other tray of the map.
					trayMap.put(trayId, new AlertTray(trayId, true, originalAlertCode));
				}
			}
		}
	}
}
