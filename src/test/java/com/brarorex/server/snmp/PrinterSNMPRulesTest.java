/*
 * Exercises the SNMP helpers without a live agent. SNMP4JConnection reads a dump file holding one
 * "OID = Type: value" line per value, and the toner, status and alert-tray helpers are fed either
 * such a connection or maps from OID string to SNMP4J Variable. dump writes the lines to a new
 * file in the per-test temporary directory, so each test sees only its own values. The timeout
 * test makes a real query that is expected to get no answer and checks that the duration passed to
 * the call governs the wait.
 */
package com.brarorex.server.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.brarorex.pcng.util.ApplicationException;
import com.brarorex.server.lang.SNMPConfiguration;
import com.brarorex.server.snmp.PrinterSNMPStatusUtils.SnmpStatusByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.Variable;

/** The rules under the SNMP jobs, on dump files and fetched values (no agent needed). */
class PrinterSNMPRulesTest {
  @TempDir Path dir;

  /**
   * createTempFile adds a random part to the name, so several dumps in one test don't overwrite
   * each other.
   */
  private SNMP4JConnection dump(String lines) throws Exception {
    return new SNMP4JConnection(Files.writeString(Files.createTempFile(dir, "snmp", ".dump"), lines).toString());
  }

  @Test
  void dumpFileLinesDecodeByType() throws Exception {
    try (SNMP4JConnection conn = dump("""
        .1.3.6.1.2.1.1.1.0 = STRING: "Stand-in "500" color"
        .1.3.6.1.2.1.1.2.0 = ObjectIdentifier: 1.3.6.1.4.1.11.2.3.9.1
        .1.3.6.1.2.1.1.3.0 = Timeticks: (12345) 0:02:03.45
        1.3.6.1.2.1.2.1.0 = INTEGER: -2
        .1.3.6.1.2.1.2.2.1.1.1 = INTEGER: 1
        .1.3.6.1.2.1.2.2.1.10.1 = Counter32: 70000
        .1.3.6.1.2.1.2.2.1.5.1 = Gauge32: 1000
        .1.3.6.1.2.1.4.20.1.1.1 = IpAddress: 10.0.0.1
        .1.3.6.1.2.1.25.3.5.1.2.1 = HexString: 60 00
        .1.3.6.1.2.1.43.5.1.1.17.1 = OctetString: "cn1"

        # not a value line
        .1.3.6.1.2.1.25.3.2.1.5.1 = INTEGER: running(2)
        .1.3.6.1.2.1.25.3.2.1.6.1 = Opaque: 01
        .1.3.6.1.2.1.25.3.5.1.2.2 = HexString: 6
        """)) {
      // Keys lose their leading dot, which is optional in the file. Every double quote is dropped
      // from STRING values, while OctetString keeps its quotes; Timeticks (from the bracketed
      // number), Counter32 and Gauge32 all become Counter32, and HexString is read byte by byte.
      // None of the lines after the blank line appears in the result.
      assertEquals(Map.of(
          "1.3.6.1.2.1.1.1.0", new OctetString("Stand-in 500 color"),
          "1.3.6.1.2.1.1.2.0", new OID("1.3.6.1.4.1.11.2.3.9.1"),
          "1.3.6.1.2.1.1.3.0", new Counter32(12345),
          "1.3.6.1.2.1.2.1.0", new Integer32(-2),
          "1.3.6.1.2.1.2.2.1.1.1", new Integer32(1),
          "1.3.6.1.2.1.2.2.1.10.1", new Counter32(70000),
          "1.3.6.1.2.1.2.2.1.5.1", new Counter32(1000),
          "1.3.6.1.2.1.4.20.1.1.1", new IpAddress("10.0.0.1"),
          "1.3.6.1.2.1.25.3.5.1.2.1", new OctetString(new byte[] {0x60, 0}),
          "1.3.6.1.2.1.43.5.1.1.17.1", new OctetString("\"cn1\"")),
          conn.fetchSNMPTable("1.3.6.1"));
      // slip: column 1 also took in column 10
      assertEquals(Map.of("1.3.6.1.2.1.2.2.1.1.1", new Integer32(1)), conn.fetchSNMPTable("1.3.6.1.2.1.2.2.1.1"));
    }
  }

  // Slip: equal configurations hashed apart, so a set of connections' configs kept both.
  @Test
  void equalConfigurationsHashAlike() {
    // Only two of the four survive in the set, so the first pair counts as equal and so does the
    // second, although their first two arguments and several strings differ; equal objects must
    // also hash alike for HashSet to merge them.
    List<SNMPConfiguration> configs = List.of(new SNMPConfiguration(1, 500, 1, "public"), new SNMPConfiguration(3, 900, 1, ""),
        new SNMPConfiguration(1, 500, 3, "a", "ctx", "admin", "password", "MD5", "password", "DES"),
        new SNMPConfiguration(2, 900, 3, "b", "", "admin", "password", "", "password", ""));
    assertEquals(2, new HashSet<>(configs).size());
  }

  // Slip: the status query's timeout was not given to the connection, which waited the config's.
  @Test
  void printerStatusWaitsTheGivenTimeout() {
    // The 30_000 in the configuration is far beyond the 10 s limit below, so the test only passes
    // if the 300 ms given to the call governs the wait.
    SNMPConfiguration unanswered = new SNMPConfiguration(0, 30_000, 1, "no-such-community");
    // assertTimeoutPreemptively runs the call on another thread and abandons it at the limit, so a
    // long wait fails the test instead of hanging it; the call must end in ApplicationException.
    assertTimeoutPreemptively(Duration.ofSeconds(10), () -> assertThrows(ApplicationException.class,
        () -> PrinterSNMPStatusUtils.getSNMPPrinterStatus("127.0.0.1", Duration.ofMillis(300), SnmpStatusByteOrder.DEFAULT, unanswered)));
  }

  /**
   * Each row gives max capacity, level, printer type and expected text; e.g. 3000 of 12000 is 25%.
   * Level -3 reads as some toner left, -2 as level unknown, and a level above max is also unknown.
   * A max of -2 gives capacity unknown, except that level 0 still reads 0% and one printer type
   * takes the level as a percent. With no level line there is no toner information.
   */
  @ParameterizedTest(name = "max {0}, level {1}, {2}: {3}")
  @CsvSource({
    "12000, 3000, HP, Black: 25%",
    "-2, 0, HP, Black: 0%",
    "100, -3, HP, Black: Some toner left",
    "100, -2, HP, Black: Level unknown",
    "-2, 40, HP, Black: Capacity unknown",
    "-2, 40, TOSHIBA e-STUDIO, Black: 40%", // Toshiba eB3 reports percent with an unknown capacity
    "100, 150, HP, Black: Level unknown",
    "100, , HP, No toner information",
  })
  void tonerLevelFromMaxAndLevel(int max, Integer level, String printerType, String text) throws Exception {
    // Only the level line depends on the row; an empty level cell arrives as null, and the line is
    // then left out of the dump.
    try (SNMP4JConnection conn = dump(".1.3.6.1.2.1.43.11.1.1.5.1.1 = INTEGER: 3\n"
        + ".1.3.6.1.2.1.43.11.1.1.8.1.1 = INTEGER: " + max + "\n"
        + (level == null ? "" : ".1.3.6.1.2.1.43.11.1.1.9.1.1 = INTEGER: " + level + "\n"))) {
      // Locale.US fixes the wording to the English texts in the rows.
      assertEquals(text, PrinterSNMPUtils.retrieveTonerInformation(conn, printerType).getTonerLevelText(Locale.US));
    }
  }

  /**
   * Each row gives a byte order, a system description and the errors expected from the same two
   * bytes 60 00. FORWARD yields noPaper and lowToner and REVERSE yields outputTrayMissing and
   * markerSupplyMissing; DEFAULT matches FORWARD for the first description and REVERSE for the
   * other.
   */
  @ParameterizedTest(name = "{0} {1}")
  @CsvSource({
    "FORWARD, HP LaserJet, '[noPaper, lowToner]'",
    "REVERSE, HP LaserJet, '[outputTrayMissing, markerSupplyMissing]'",
    "DEFAULT, HP LaserJet, '[noPaper, lowToner]'",
    "DEFAULT, Samsung SCX-6x45 Series, '[outputTrayMissing, markerSupplyMissing]'",
  })
  void statusDecodesErrorBitsInEitherByteOrder(SnmpStatusByteOrder order, String sysDesc, String errors) {
    // decodeSNMPStatus works from fetched values alone; device status 2 and printer status 4 are
    // expected below as running and printing.
    var status = PrinterSNMPStatusUtils.decodeSNMPStatus(Map.of(
        "1.3.6.1.2.1.1.1.0", new OctetString(sysDesc),
        "1.3.6.1.2.1.25.3.2.1.3.1", new OctetString(" Printer 1 "),
        "1.3.6.1.2.1.25.3.2.1.5.1", new Integer32(2),
        "1.3.6.1.2.1.25.3.5.1.1.1", new Integer32(4),
        "1.3.6.1.2.1.25.3.5.1.2.1", new OctetString(new byte[] {0x60, 0x00})), order);
    assertEquals(errors, status.printerErrorState.toString());
    // The device description comes back trimmed of its surrounding spaces.
    assertEquals(List.of(sysDesc, "Printer 1", "running", "printing"), List.of(status.sysDescription,
        status.deviceDescription, status.deviceStatus.name(), status.printerStatus.name()));
  }

  @Test
  void alertTraysKeepInputAlertsOfTraysWithAPaperSize() {
    // Common prefix of the input tray columns; each key below adds a column (18 for the name, 4
    // and 5 for the dimensions) and ends in ".1." plus the tray number.
    String input = "1.3.6.1.2.1.43.8.2.1.";
    Map<String, Variable> names = new TreeMap<>(), dim1 = new TreeMap<>(), dim2 = new TreeMap<>(), alerts = new TreeMap<>();
    String[] trays = {"Tray 1", "Tray 2", "Bypass Tray", "Large Capacity Tray", "Large Capacity Tray"};
    // Tray numbers start at 1 to match the index in the keys, hence trays[t - 1].
    for (int t = 1; t <= trays.length; t++) {
      names.put(input + "18.1." + t, new OctetString(trays[t - 1]));
      // Trays 1 to 3 get 2970 by 2100 and trays 4 and 5 get 4200 by 2970, so the two large
      // capacity trays share both name and size.
      dim1.put(input + "4.1." + t, new Integer32(t < 4 ? 2970 : 4200));
      dim2.put(input + "5.1." + t, new Integer32(t < 4 ? 2100 : 2970));
    }
    // alert: group (8 = input), tray, code; 13 and 808 mean out of paper
    int[][] rows = {{8, 2, 808}, {8, 4, 13}, {8, 1, 801}, {6, 1, 808}, {8, 3, 808}};
    // Alert a takes columns 4, 5 and 7 from rows[a - 1]; e.g. alert 2 gives group 8, tray 4, code
    // 13.
    for (int a = 1; a <= rows.length; a++) {
      for (int c = 0; c < 3; c++) {
        alerts.put("1.3.6.1.2.1.43.18.1.1." + new int[] {4, 5, 7}[c] + ".1." + a, new Integer32(rows[a - 1][c]));
      }
    }
    // Alert 4 has group 6 rather than input, so tray 1 shows only its own code 801 as other. The
    // brief string's trailing Sizes section is cut off so that only the tray list is compared.
    var alertTrays = new PrinterSNMPAlertTrays(names, dim1, dim2, alerts);
    // bypass tray left out; the out-of-paper large capacity tray 4 takes its twin 5 along
    assertEquals("[4 trays]: 1:other(801),2:noPaper(808),4:noPaper(13),5:noPaper(13)",
        alertTrays.toBriefString().replaceFirst(" \\[Sizes].*", ""));
    // Three trays (2, 4 and 5) are out of paper but not every tray, while allOfASizeOutOfPaper
    // holds because trays 4 and 5, the only ones of their size, are both out.
    assertEquals(List.of(3L, false, true), List.of(alertTrays.getNumNoPaper(), alertTrays.allOutOfPaper(),
        alertTrays.allOfASizeOutOfPaper()));
  }
}
