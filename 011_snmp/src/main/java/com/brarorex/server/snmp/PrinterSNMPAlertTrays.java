package com.brarorex.server.snmp;

import biz.brarorex.pcng.util.ApplicationException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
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
 * ---------------------------------------------------
 * Introduction.
 * ---------------------------------------------------
 *
 * The class decodes alert trays using SNMP. The following tables are fetched:
 *    1) Alert Table. 1.3.6.1.2.1.43.18.1.1
 *    2) Input media dimension tables. 1.3.6.1.2.1.43.8.2.1.4 and 1.3.6.1.2.1.43.8.2.1.5
 *    3) Input table description 1.3.6.1.2.1.43.8.2.1.18, or the input name 1.3.6.1.2.1.43.8.2.1.13
 *       when the description holds no data.
 *
 *
 * ---------------------------------------------------
 * SNMP Tables Decoded.
 * ---------------------------------------------------
 *
 *     ---
 * |
 * |  Alert Table: 1.3.6.1.2.1.43.18.1.1
 * |
 * |  Description:
 * |
 * |  This table contains entries for each alert. What we are looking for is if there has
 * |  been an input alert for a tray.
 * |
 * |  Every entry in the table contains various types of data.
 * |  The second to last component of the oid is the column and the last one the entry:
 * |
 * |   1.3.6.1.2.1.43.18.1.1.4.1    - alert group, input == 8
 * |   1.3.6.1.2.1.43.18.1.1.5.1    - alert group index (tray num)
 * |   1.3.6.1.2.1.43.18.1.1.7.1    - alert code
 * |
 *  ---
 *
 *      ---
 *  |
 *  | Input Table: 1.3.6.1.2.1.43.8.2.1
 *  |
 *  | Description:
 *  |
 *  | Each row in this table describes a single printer input sub-unit.
 *  |
 *  |  1.3.6.1.2.1.43.8.2.1.13 - prtInputName
 *  |  1.3.6.1.2.1.43.8.2.1.18 - prtInputDescription
 *  |
 *  | Trays whose name contains "Bypass" or "MP Tray" are not counted.
 *  |
 *  ---
 */
public class PrinterSNMPAlertTrays {
  private static final Logger logger = LoggerFactory.getLogger(PrinterSNMPAlertTrays.class);

  private static final int ALERT_ID_GROUP = 4;
  private static final int ALERT_ID_GROUP_INDEX = 5;
  private static final int ALERT_ID_CODE = 7;

  private static final int ALERT_VALUE_GROUP_INPUT = 8;
  private static final int ALERT_VALUE_EMPTY_TRAY_CODE_SUBUNIT = 13;
  private static final int ALERT_VALUE_TRAY_CODE_SUPPLY = 808;
  private static final int ALERT_VALUE_TRAY_POSITION_FAILURE_CODE = 811; // input tray position failure
  private static final int ALERT_VALUE_TRAY_ELEVATION_FAILURE_CODE = 812; // input tray elevation failure
  /**
   * Any of these codes sets outOfPaper, so position and elevation failures count as out of paper
   * too.
   */
  private static final Set<Integer> alertValueInputFailureCodes = Set.of(
    ALERT_VALUE_EMPTY_TRAY_CODE_SUBUNIT,
    ALERT_VALUE_TRAY_CODE_SUPPLY,
    ALERT_VALUE_TRAY_POSITION_FAILURE_CODE,
    ALERT_VALUE_TRAY_ELEVATION_FAILURE_CODE
    );


  private static final String ALERT_TRAY_DATA_OID = "1.3.6.1.2.1.43.18.1.1";
  private static final String PRINT_TABLE_INPUT_MEDIA_DIM1_OID = "1.3.6.1.2.1.43.8.2.1.4";
  private static final String PRINT_TABLE_INPUT_MEDIA_DIM2_OID = "1.3.6.1.2.1.43.8.2.1.5";
  private static final String PRINT_TABLE_INPUT_DESC_OID = "1.3.6.1.2.1.43.8.2.1.18";
  private static final String PRINT_TABLE_INPUT_NAME_OID = "1.3.6.1.2.1.43.8.2.1.13";

  /**
   * Compared against the "dim2xdim1" string built in decodePrintTableMediaDim, so these must keep
   * that order and separator.
   */
  private static final String INVALID_DIMENSION_STR = "-2x-2";
  private static final String INVALID_DIMENSION_TOSHIBA_STR = "0x0";

  private static final String INVALID_BYPASS_TRAY_STR = "Bypass";
  private static final String INVALID_MULTIPURPOSE_TRAY_STR = "MP Tray";

  private static final Set<String> invalidTrayStrings = Set.of(INVALID_BYPASS_TRAY_STR, INVALID_MULTIPURPOSE_TRAY_STR);
  /**
   * Keyed by the alert entry index (last OID component), not by tray id, so one tray with several
   * input alerts appears once per alert. The tray id lives in AlertTray.trayId.
   */
  Map<Integer, AlertTray> trayMap;
  /**
   * Maps a size string such as "11000x8500" to the tray indexes of that size. Each tray index sits
   * in at most one list.
   */
  Map<String, List<Integer>> mediaMap;
  int numPaperTrays;

  public static class AlertTray {
    int trayId;
    boolean outOfPaper;
    int alertCode;

    public AlertTray(int trayId, boolean outOfPaper, int alertCode) {
      this.trayId = trayId;
      this.outOfPaper = outOfPaper;
      this.alertCode = alertCode;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (o == null || getClass() != o.getClass()) {
        return false;
      }
      AlertTray tray = (AlertTray) o;
      return Objects.equals(trayId, tray.trayId) &&
          Objects.equals(outOfPaper, tray.outOfPaper) &&
          Objects.equals(alertCode, tray.alertCode);
    }

    @Override
    public String toString() {
      return "{trayId='" + trayId + '\'' +
          ", outOfPaper=" + outOfPaper +
          ", alertCode=" + alertCode +
          '}';
    }

    public String toBriefString() {
      return trayId + ":" + (outOfPaper ? "noPaper" : "other") + "(" + alertCode + ")";
    }
  }

  public int getNumPaperTrays() {
    return numPaperTrays;
  }

  /**
   *
   * @param conn
   * @param oid
   * @return Optional (data) or empty optional if the fetch failed or no non-empty string value was returned
   */
  private Optional<Map<String, Variable>> fetchStringDataAndVerify(SNMP4JConnection conn, String oid) {
    try {
      Map<String, Variable> resultStr = conn.fetchSNMPTable(oid);
      // Needs at least one non-empty octet-string value. A table of only blank or non-string
      // values counts as no data, so the caller tries the next OID.
      if (resultStr.values().stream().anyMatch(v -> validStrVariable(v) && !v.toString().isEmpty())) {
        return Optional.of(resultStr);
      } else {
        logger.debug("Not using oid {} as data is empty", oid);
      }
    } catch (IOException | SNMP4JException e) {
      // Failures are only logged. Returning empty lets the constructor fall back rather than
      // abort.
      logger.debug("Failed to retrieve oid {}", oid);
    }
    return Optional.empty();
  }

  /**
   * The dimension and alert fetches propagate their exceptions. Only the tray type lookups may
   * fail without aborting construction.
   */
  public PrinterSNMPAlertTrays(SNMP4JConnection conn) throws IOException, SNMP4JException {
    Set<Integer> validTrays = null;
    Map<String, Variable> dim1Result = conn.fetchSNMPTable(PRINT_TABLE_INPUT_MEDIA_DIM1_OID);
    Map<String, Variable> dim2Result = conn.fetchSNMPTable(PRINT_TABLE_INPUT_MEDIA_DIM2_OID);
    Map<String, Variable> alertTrayResult = conn.fetchSNMPTable(ALERT_TRAY_DATA_OID);

    //look up the tray type. We'll validate the dimension tray IDs against it.
    //Bypass and multipurpose trays are left out.
    Optional<Map<String, Variable>> trayTypeResult = fetchStringDataAndVerify(conn, PRINT_TABLE_INPUT_DESC_OID);
    if (!trayTypeResult.isPresent()) {
      trayTypeResult = fetchStringDataAndVerify(conn, PRINT_TABLE_INPUT_NAME_OID);
    }
    // If both lookups give nothing, validTrays stays null and every tray with dimensions is kept.
    if (trayTypeResult.isPresent()) {
      validTrays = decodePrintTableInputType(trayTypeResult.get());
    }
    mediaMap = decodePrintTableMediaDim(validTrays, dim1Result, dim2Result);
    numPaperTrays = calculateNumPaperTrays(mediaMap);
    trayMap = decodeAlertTrayData(mediaMap, alertTrayResult);
  }

  /**
   * Builds the trays from already fetched SNMP tables.
   */
  public PrinterSNMPAlertTrays(Map<String, Variable> trayTypeResult, Map<String, Variable> dim1Result,
      Map<String, Variable> dim2Result, Map<String, Variable> alertTrayResult) {
    // An empty type table yields an empty set, not null, so here every tray is filtered out.
    Set<Integer> validTrays = decodePrintTableInputType(trayTypeResult);
    mediaMap = decodePrintTableMediaDim(validTrays, dim1Result, dim2Result);
    numPaperTrays = calculateNumPaperTrays(mediaMap);
    trayMap = decodeAlertTrayData(mediaMap, alertTrayResult);
  }

  /*
    Builds the trays directly from a list. The trays are keyed from 101 upwards and the media map is empty.
 */
  public PrinterSNMPAlertTrays(List<AlertTray> trayList, int numTrays) {
    // Pre-incremented, so the first tray is keyed 101.
    int index = 100;
    trayMap = new HashMap<>();
    for (AlertTray tray : trayList) {
      trayMap.put(++index, tray);
    }
    numPaperTrays = numTrays;
    // With an empty media map, allOfASizeOutOfPaper is always false.
    mediaMap = new HashMap<>();
  }

  public PrinterSNMPAlertTrays(Map<Integer, AlertTray> trayMap, Map<String, List<Integer>> mediaMap, int numTrays) {
    this.trayMap = trayMap;
    this.mediaMap = mediaMap;
    this.numPaperTrays = numTrays;
  }

  public boolean anyOutOfPaper() {
    return getNumNoPaper() > 0;
  }

  public boolean allOutOfPaper() {
    // With no trays and no out-of-paper alerts this is 0 == 0, so it returns true.
    return getNumNoPaper() == numPaperTrays;
  }

  public boolean allOfASizeOutOfPaper() {

    for (String media : mediaMap.keySet()) {
      boolean allNoPaper = true;
      for (Integer tray : mediaMap.get(media)) {
        // Any of the tray's alerts may be the paper one, so look for an out-of-paper alert.
        Optional<AlertTray> trayEntry = trayMap.values().stream()
            .filter(v -> v.trayId == tray && v.outOfPaper)
            .findFirst();
        // if it's not present we'll assume it's ok.
        if (!trayEntry.isPresent() || trayEntry.isPresent() && !(trayEntry.get().outOfPaper)) {
          allNoPaper =  false;
          break;
        }
      }
      // A size whose tray list is empty would report true here. Lists from
      // decodePrintTableMediaDim always hold at least one tray.
      if (allNoPaper) {
        logger.debug("Media {} is all out of paper", media);
        return true;
      }
    }
    return false;
  }

  public long getNumNoPaper() {
    // Counts trays, not alerts: a tray with two paper alerts counts once.
    return trayMap.entrySet()
      .stream()
      .filter(e -> e.getValue().outOfPaper)
      .map(e -> e.getValue().trayId)
      .distinct()
      .count();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PrinterSNMPAlertTrays trays = (PrinterSNMPAlertTrays) o;
    // Only the tray map is compared. Tray count and media map do not affect equality.
    return Objects.equals(trayMap, trays.trayMap);
  }

  @Override
  public String toString() {
    return "{"
        + "numTrays ='" + numPaperTrays + '\''
        + ", trayMap='" + trayMap + '\''
        + ", mediaMap='" + mediaMap + '\''
        + "}";
  }

  public String toBriefString() {
    // Zero trays print as "0 tray".
    return "[" + numPaperTrays + " tray" + (numPaperTrays > 1 ? "s" : "") + "]: "
        + trayMap.entrySet().stream()
        .map(entry -> entry.getValue().toBriefString())
        .collect(Collectors.joining(","))
        + " [Sizes]: " + mediaMap.entrySet()
        .stream()
        .map(entry -> entry.getKey() + ": "
            + entry.getValue().stream().map(tray -> tray.toString())
            .collect(Collectors.joining(", ")))
        .collect(Collectors.joining(", "));
  }

  /**
   *
   * @param mediaMap - map(dimension, tray_list)
   * @param trayInstance - tray to find size of
   * @return size of tray, or empty if the tray is in no list
   */
  private static Optional<String> findMediaSize(Map<String, List<Integer>> mediaMap, int trayInstance) {
    return mediaMap.entrySet()
        .stream()
        .filter(entry -> entry.getValue().contains(trayInstance))
        .findFirst()
        .map(entry -> entry.getKey());
  }

  /**
   *
   * @param dimension that is XxY
   * @return true if 'dimension' is one of the known invalid dimensions
   */
  private static boolean invalidDimension(String dimension) {
    return INVALID_DIMENSION_STR.equals(dimension)
      || INVALID_DIMENSION_TOSHIBA_STR.equals(dimension);
  }

  private static Optional<AlertTray> findTray(Map<Integer, AlertTray> trayMap, int instanceId) {
    return Optional.ofNullable(trayMap.get(instanceId));
  }

  /**
   * Simply returns if the variable type stores an integer
   * @param variable to validate
   * @return boolean
   */
  private static boolean validIntVariable(Variable variable) {
    if (variable.getSyntax() != SMIConstants.SYNTAX_INTEGER) {
      logger.debug("SNMP data value is not expected integer {}", variable.toString());
      return false;
    }
    return true;
  }

  private static boolean validStrVariable(Variable variable) {
    if (variable.getSyntax() != SMIConstants.SYNTAX_OCTET_STRING) {
      logger.debug("SNMP data value is not expected string {}", variable.toString());
      return false;
    }
    return true;
  }

  /**
   * Collects the input trays of type 'InputDescription' or 'InputName' that are not bypass or multipurpose trays
   * @param result
   * @return the tray indexes that are valid
   */
  private static Set<Integer> decodePrintTableInputType(Map<String, Variable>  result){
    Set<Integer> validTrays = new HashSet<>();

    for (String oid: result.keySet()) {
      Variable variable = result.get(oid);
      if (validStrVariable(variable)) {
        Integer index = getLastComponentOID(oid, 1);
        String inputName = variable.toString();
        // Case-insensitive substring match, so "Bypass Tray 1" or "mp tray" is excluded.
        if (!invalidTrayStrings.stream()
            .anyMatch(s -> StringUtils.containsIgnoreCase(inputName, s))) {
          validTrays.add(index);
        }
      }
    }
    return validTrays;
  }

  /**
   *
   * @param validTrays trays to keep, or null to keep all
   * @param result1 Dimension 1 SNMP query result
   * @param result2 Dimension 2 SNMP query result
   * @return map(dimension, tray_list)
   */
  private static Map<String, List<Integer>> decodePrintTableMediaDim(@Nullable Set<Integer> validTrays,
      Map<String, Variable> result1, Map<String, Variable> result2) {
    Map<Integer, String> dimensions = new HashMap<>();
    Map<String, List<Integer>> mediaMap = new HashMap<>();

    for (String oid: result1.keySet()) {
      // A malformed OID throws here and is not caught, so it aborts the whole decode.
      Integer index = getLastComponentOID(oid, 1);

      if (validTrays != null && !validTrays.contains(index)) {
        continue;
      }
      Variable variable = result1.get(oid);
      if (validIntVariable(variable)) {
        Integer paperSize = variable.toInt();
        dimensions.put(index, paperSize.toString());
      }
    }

    for (String oid : result2.keySet()) {
      Integer index = getLastComponentOID(oid, 1);
      if (validTrays != null && !validTrays.contains(index)) {
        continue;
      }
      Variable variable = result2.get(oid);
      if (validIntVariable(variable)) {
        Integer paperSize = variable.toInt();
        // Second dimension comes first. With dim1 = 8500 and dim2 = 11000 the key is "11000x8500".
        // A tray with no valid dim1 gives "11000x", and one with no valid dim2 keeps just "8500".
        String concatSize = paperSize + "x" + dimensions.getOrDefault(index, "");
        dimensions.put(index, concatSize);
      }
    }

    // Group trays by papersize
    for (Integer index : dimensions.keySet()) {
      String paperSize = dimensions.get(index);
      // Trays reporting a placeholder size are left out of the media map and so of the tray count.
      if (!invalidDimension(paperSize)) {
        // add the tray instance id to the list of trays
        if (mediaMap.containsKey(paperSize)) {
          mediaMap.get(paperSize).add(index);
        } else {
          mediaMap.put(paperSize, new ArrayList<>(Arrays.asList(index)));
        }
      }
    }
    return mediaMap;
  }

  /**
   * Every tray listed in the media map counts as a physical tray
   * @param mediaMap - describes the dimension of a tray
   * @return number of trays
   */
  private static int calculateNumPaperTrays(Map<String, List<Integer>> mediaMap) {
    // count the number of trays
    return mediaMap.values().stream()
      .map(trays -> trays.size())
      .mapToInt(Integer::intValue)
      .sum();
  }

  private static Map<Integer, AlertTray> decodeAlertTrayData(Map<String, List<Integer>> mediaMap,
      Map<String, Variable> result) {

    Map<Integer, AlertTray> trayMap = new HashMap<>();

    // make sure that the items are sorted to ensure that things goes in the right order.
    SortedSet<String> oids = new TreeSet<String>(result.keySet());
    for (String oid: oids) {
      Variable variable = result.get(oid);

      int alertID;
      int index;
      try {
        index = getLastComponentOID(oid, 1);
        // The column is the third-from-last component. For "1.3.6.1.2.1.43.18.1.1.7.1.5" alertID
        // is 7 and index is 5.
        alertID = getLastComponentOID(oid, 3);
      } catch (Exception e) {
        //Skip oids whose components cannot be read
        logger.debug("Unable to process SNMP tray data: {}", oid);
        continue;
      }

      switch (alertID) {
      case ALERT_ID_GROUP:
        if (validIntVariable(variable) && variable.toInt() ==  ALERT_VALUE_GROUP_INPUT) {
          // Tray id 0 and code 0 stay unless a later index or code row for the same entry
          // overwrites them.
          AlertTray tray = new AlertTray(0, false, 0);
          trayMap.put(index, tray);
          logger.debug("tray index {} is an input alert", index);
        }
        break;

      case ALERT_ID_GROUP_INDEX:
        if (validIntVariable(variable)) {
          Optional<AlertTray> trayFound = findTray(trayMap, index);
          if (trayFound.isPresent()) {
            logger.debug("map tray index {} --> {}", index, variable.toInt());
            // Rewrites the tray id from the alert index to the printer's tray number used in the
            // media map.
            trayFound.get().trayId = variable.toInt();
          }
        }
        break;

      case ALERT_ID_CODE:
        if (validIntVariable(variable)) {
          int varInt = variable.toInt();
          Optional<AlertTray> trayFound = findTray(trayMap, index);
          if (trayFound.isPresent()) {
            trayFound.get().alertCode = varInt;
            // alertCode keeps every code, but only the listed codes mark the tray out of paper.
            if (alertValueInputFailureCodes.contains(varInt)) {
              trayFound.get().outOfPaper = true;
              logger.debug("Out of paper for tray index {} --> {}", index, varInt);
            }
          }
        }
        break;

      default:
        //do nothing
        break;
      }
    }

    // Find all stray trays: trays that are not included in the media map
    // Remove all trays that belongs to trayMap but doesn't belong to the media map
    Iterator<Map.Entry<Integer, AlertTray>> it = trayMap.entrySet().iterator();
    while (it.hasNext()) {
      Map.Entry<Integer, AlertTray> entry = it.next();
      // Removes alerts whose tray has no valid size or is a bypass or multipurpose tray, including
      // ones whose trayId was never set from 0.
      if (!findMediaSize(mediaMap, entry.getValue().trayId).isPresent()) {
        it.remove();
      }
    }
    return trayMap;
  }

  /**
   * Return the last component of an oid.
   * @param pos: if pos = 1 then the last oid component is returned, if 2 then the one before it,
   *             if pos = 3 then the one before that, and so on...
   */
  private static int getLastComponentOID(String oid, int pos) throws NumberFormatException, ApplicationException {
    String[] ids = oid.split("\\.");
    // pos larger than the component count falls through to the exception. A blank component also
    // throws ApplicationException, and a non-numeric one throws NumberFormatException.
    if (ids.length - pos >= 0) {
      String component = ids[ids.length - pos];
      if (StringUtils.isNotBlank(component)) {
        return Integer.parseInt(component);
      }
    }
    throw new ApplicationException("Unable to get last component oid: " + oid);
  }
}
