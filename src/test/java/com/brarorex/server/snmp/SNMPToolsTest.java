/*
 * Starts an SNMP agent from the stubs/printer scripts once for the class. It then runs SNMPTool
 * and SNMP4JTool as separate JVMs and checks their printed output and exit status against that
 * agent's data. Most tests go through run, which waits for the process and asserts its exit code.
 * The polling test uses start directly, reads rows as they arrive and changes the agent's state
 * between rows with an SNMP SET. The v3 test opens SNMP4JConnection objects in this JVM. A
 * shutdown hook registered at start is removed again in stopPrinter, which runs the stop script
 * instead.
 */
package com.brarorex.server.snmp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertLinesMatch;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorex.server.lang.SNMPConfiguration;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/** The two programs' jobs against the stand-in printer of stubs/printer (udp 127.0.0.1:161). */
class SNMPToolsTest {
  @TempDir static Path run;
  /**
   * Stays null if startPrinter fails before registering the hook, which is why stopPrinter checks
   * it before removing it.
   */
  private static Thread stopOnExit;

  @BeforeAll
  static void startPrinter() throws Exception {
    // Errors are merged into the output so one read drains the pipe; readAllBytes returns only at
    // end of stream, so this waits until every holder of the script's output has closed it.
    Process p = new ProcessBuilder("stubs/printer/start.sh", run.toString()).redirectErrorStream(true).start();
    String out = new String(p.getInputStream().readAllBytes());
    // The script's output is the failure message, so a failed start shows its cause.
    assertEquals(0, p.waitFor(), out);
    // stops it (and a polling SNMPTool) also when this JVM ends before @AfterAll (an interrupted build)
    long pid = Long.parseLong(Files.readString(run.resolve("snmpd.pid")).trim());
    // Destroys the agent by the pid the script wrote and every direct child of this JVM, which
    // covers a SNMPTool still polling; ProcessHandle.of is empty when that pid no longer exists,
    // so only the children are destroyed then.
    stopOnExit = new Thread(() -> Stream.concat(ProcessHandle.of(pid).stream(), ProcessHandle.current().children())
        .forEach(ProcessHandle::destroy));
    Runtime.getRuntime().addShutdownHook(stopOnExit);
  }

  @AfterAll
  static void stopPrinter() throws Exception {
    if (stopOnExit != null) {
      // Unregistered first, so the hook no longer destroys processes by the recorded pid when this
      // JVM exits after the stop script has run.
      Runtime.getRuntime().removeShutdownHook(stopOnExit);
    }
    // inheritIO sends the stop script's output to the build log; a non-zero exit fails the class
    // teardown.
    assertEquals(0, new ProcessBuilder("stubs/printer/stop.sh", run.toString()).inheritIO().start().waitFor());
  }

  /** Runs a program as a user would (SNMPTool may call System.exit) with the default locale en-US. */
  private static Process start(String tool, String args) throws IOException {
    // The tool runs on this JVM's own java binary and class path, so it sees the same classes;
    // TieredStopAtLevel=1 shortens startup, and the pinned locale keeps messages and number
    // formats equal to the expected strings.
    List<String> cmd = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
        "-XX:TieredStopAtLevel=1", "-Duser.language=en", "-Duser.country=US", "-cp", System.getProperty("java.class.path"),
        "com.brarorex.server.snmp." + tool));
    // "".split(" ") yields one empty argument, so without this check the '' row of
    // wrongInputPrintsUsage would pass an empty host instead of none; splitting on single spaces
    // also means no argument can contain a space.
    if (!args.isEmpty()) {
      cmd.addAll(List.of(args.split(" ")));
    }
    return new ProcessBuilder(cmd).redirectErrorStream(true).start();
  }

  /** What the program printed (out and err), after checking its exit status. */
  private static String run(String tool, String args, int exit) throws Exception {
    Process p = start(tool, args);
    // Output is read fully before waitFor, so a process with a lot of output cannot stall on a
    // full pipe while this thread waits.
    String out = new String(p.getInputStream().readAllBytes());
    assertEquals(exit, p.waitFor(), out);
    return out;
  }

  /**
   * The first column is the command line and the second a line that must appear exactly, as a
   * whole line, in the output.
   */
  @ParameterizedTest(name = "SNMPTool {0}")
  @CsvSource(delimiter = '|', value = {
    // v1 walk of the whole MIB: the agent's noSuchName at the end ends the walk
    "127.0.0.1 | 1.3.6.1.2.1.43.5.1.1.17.1 = OctetString: cn12345678",
    "-v 2 -T 127.0.0.1 dump 1.3.6.1.2.1.43.11 | 1.3.6.1.2.1.43.11.1.1.9.1.1 = Integer32: 3000",
    "-v 3 127.0.0.1 dump 1.3.6.1.2.1.1.2 | 1.3.6.1.2.1.1.2.0 = OID: 1.3.6.1.4.1.11.2.3.9.1",
  })
  void dumpPrintsEveryValueUnderTheOid(String args, String line) throws Exception {
    String out = run("SNMPTool", args, 0);
    assertTrue(out.lines().anyMatch(line::equals), out);
    // Output has the timing line exactly when -T is given: the second row must print it, the other
    // two must not.
    assertEquals(args.contains("-T"), out.contains("Dump all time: "), out);
    // The first row has no dump command, so its walk must reach the 1.3.6.1.2.1.1.1.0 line; the
    // two dump rows start in other subtrees and must not.
    assertEquals(!args.contains("dump"), out.contains("1.3.6.1.2.1.1.1.0 = "), out); // sysDescr: under 1.3.6.1 only
  }

  @ParameterizedTest(name = "SNMPTool {0}")
  @CsvSource({
    "127.0.0.1 toner",
    "-p 127.0.0.1 toner",
    "-v 3 -u shauser -a SHA -x AES 127.0.0.1 toner",
  })
  void tonerPrintsTypeSerialAndLevels(String args) throws Exception {
    // Each expected line is compared by equality or as a regex, and the counts must match, so any
    // extra output line fails; all three access modes must give identical output, and the agent's
    // "cn12345678" serial comes out upper-cased.
    assertLinesMatch(List.of(
        "Printer type: HP Color LaserJet Stand-in",
        "Printer serial: CN12345678",
        "Toner Info:   Black: 25%, Cyan: 80%, Magenta: Some toner left, Yellow: Capacity unknown"),
        run("SNMPTool", args, 0).lines().toList());
  }

  /**
   * The "dumpfile:" argument in place of a host makes the tool read values from this text file
   * instead of the network.
   */
  @Test
  void tonerReadsDumpFile(@TempDir Path dir) throws Exception {
    // A Toshiba names its colours in the supply descriptions only
    Path dump = Files.writeString(dir.resolve("printer.dump"), """
        .1.3.6.1.2.1.1.1.0 = STRING: "TOSHIBA e-STUDIO Stand-in"
        .1.3.6.1.2.1.1.2.0 = ObjectIdentifier: 1.3.6.1.4.1.1129.2.3.45.1
        .1.3.6.1.2.1.43.5.1.1.17.1 = STRING: "ts-998877"
        .1.3.6.1.2.1.43.11.1.1.5.1.1 = INTEGER: 3
        .1.3.6.1.2.1.43.11.1.1.5.1.2 = INTEGER: 3
        .1.3.6.1.2.1.43.11.1.1.5.1.3 = INTEGER: 3
        .1.3.6.1.2.1.43.11.1.1.6.1.1 = STRING: "TOSHIBA T-FC505 Light Cyan Toner"
        .1.3.6.1.2.1.43.11.1.1.6.1.2 = STRING: "TOSHIBA T-FC505 Photo Black Toner"
        .1.3.6.1.2.1.43.11.1.1.6.1.3 = STRING: "TOSHIBA T-FC505 Cyan Toner"
        .1.3.6.1.2.1.43.11.1.1.8.1.1 = INTEGER: 100
        .1.3.6.1.2.1.43.11.1.1.8.1.2 = INTEGER: -2
        .1.3.6.1.2.1.43.11.1.1.8.1.3 = INTEGER: 200
        .1.3.6.1.2.1.43.11.1.1.9.1.1 = INTEGER: 60
        .1.3.6.1.2.1.43.11.1.1.9.1.2 = INTEGER: 30
        .1.3.6.1.2.1.43.11.1.1.9.1.3 = INTEGER: 50
        """);
    // Percentages follow level over maximum: index 1 gives 60 of 100 = 60%, index 3 gives 50 of
    // 200 = 25%, and index 2, with maximum -2, prints its level 30 as 30%; the line lists the
    // entries in a different order from their indexes, and the serial is upper-cased.
    assertLinesMatch(List.of(
        "Printer type: TOSHIBA e-STUDIO Stand-in",
        "Printer serial: TS-998877",
        "Toner Info:   Photo Black: 30%, Cyan: 25%, Light Cyan: 60%"),
        run("SNMPTool", "dumpfile:" + dump + " toner", 0).lines().toList());
  }

  /**
   * -o yields a single report and exit; with -b the same agent state is reported as a different
   * pair of error names.
   */
  @ParameterizedTest(name = "SNMPTool {0}")
  @CsvSource({
    "-o 127.0.0.1 printer-status, 'noPaper,lowToner'",
    "-o -b 127.0.0.1 printer-status, 'outputTrayMissing,markerSupplyMissing'",
  })
  void printerStatusOnce(String args, String errors) throws Exception {
    assertLinesMatch(List.of(
        "Status of 127.0.0.1",
        "\tdeviceDesc    = HP Color LaserJet Stand-in",
        "\tsystemDesc    = HP LaserJet Stand-in 500 color",
        "\tdeviceStatus  = warning",
        "\tprinterStatus = idle",
        "\tprinterError  = " + errors,
        "\tprinterAlerts = {numTrays ='2', trayMap='{2={trayId='2', outOfPaper=true, alertCode=808}}', "
            + "mediaMap='{2100x2970=[1, 2]}'}"),
        run("SNMPTool", args, 0).lines().toList());
  }

  @Test
  void printerStatusPollsAndPrintsEachChange() throws Exception {
    // Started without -o, so the tool keeps polling and prints a timestamped row on each change;
    // its output is read live rather than through run.
    Process p = start("SNMPTool", "127.0.0.1 printer-status");
    try {
      BufferedReader out = new BufferedReader(new InputStreamReader(p.getInputStream()));
      // assertTimeoutPreemptively runs the read on another thread and abandons it after 20
      // seconds, since readLine would otherwise block with no end if no row came.
      String first = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> nextRow(out));
      // A row holds the time, deviceStatus, printerStatus and then tray 2's alert as
      // tray:name(code).
      assertTrue(first.matches("\\d\\d:\\d\\d:\\d\\d +warning +idle .*2:noPaper\\(808\\).*"), first);
      setPrinterStatus(4); // printing
      String second = assertTimeoutPreemptively(Duration.ofSeconds(20), () -> nextRow(out));
      // After the SET the next row must show printing, with a number after the time that the first
      // row did not have.
      assertTrue(second.matches("\\d\\d:\\d\\d:\\d\\d   \\d+ +warning +printing .*"), second);
    } finally {
      // The agent is reset to idle even when an assertion fails, because printerStatusOnce expects
      // idle whatever order the tests run in.
      p.destroy();
      setPrinterStatus(3); // idle
    }
  }

  private static String nextRow(BufferedReader out) throws IOException {
    String line;
    // Skips header lines until one starts with HH:MM:SS; at end of stream it returns null, and the
    // caller's matches then throws a NullPointerException.
    while ((line = out.readLine()) != null && !line.matches("\\d\\d:\\d\\d:\\d\\d .*")) {
      // header lines
    }
    return line;
  }

  private static void setPrinterStatus(int status) throws IOException {
    // A fresh session with its own UDP transport; listen must run before send so the reply can be
    // received, and close releases the socket.
    Snmp snmp = new Snmp(new DefaultUdpTransportMapping());
    try {
      snmp.listen();
      CommunityTarget<UdpAddress> target = new CommunityTarget<>(new UdpAddress("127.0.0.1/161"), new OctetString("private"));
      PDU pdu = new PDU(PDU.SET, List.of(new VariableBinding(new OID("1.3.6.1.2.1.25.3.5.1.1.1"), new Integer32(status))));
      // send blocks for the reply; getResponse is null on timeout, so a lost reply fails with a
      // NullPointerException rather than this assertion.
      assertEquals(0, snmp.send(pdu, target).getResponse().getErrorStatus());
    } finally {
      snmp.close();
    }
  }

  @Test
  void uptime() throws Exception {
    String out = run("SNMPTool", "127.0.0.1 uptime", 0);
    // The whole output must be a single line: the OID, a formatted uptime without spaces, the raw
    // tick count in parentheses, then a line break.
    assertTrue(out.matches("1\\.3\\.6\\.1\\.2\\.1\\.1\\.3\\.0 = TimeTicks: \\S+ \\(\\d+\\)\\R"), out);
  }

  /**
   * The second column is the output after the connection line, split on ", " into lines; -G rows
   * get single values, and the -T row walks two subtrees, giving several lines each; the last row
   * must still exit 0 after printing its timeout error.
   */
  @ParameterizedTest(name = "SNMP4JTool {0}")
  @CsvSource(delimiter = '|', value = {
    "-G -h 127.0.0.1 -v 1 1.3.6.1.2.1.1.1.0 | 1.3.6.1.2.1.1.1.0: HP LaserJet Stand-in 500 color",
    "-G -h 127.0.0.1 -v 2 1.3.6.1.2.1.25.3.5.1.1.1 1.3.6.1.2.1.43.5.1.1.17.1"
        + " | 1.3.6.1.2.1.25.3.5.1.1.1: 3, 1.3.6.1.2.1.43.5.1.1.17.1: cn12345678",
    "-G -h 127.0.0.1 -a MD5 1.3.6.1.2.1.25.3.2.1.3.1 | 1.3.6.1.2.1.25.3.2.1.3.1: HP Color LaserJet Stand-in",
    "-T -h 127.0.0.1 -u shauser -x AES 1.3.6.1.2.1.43.12 1.3.6.1.2.1.43.8.2.1.13"
        + " | 1.3.6.1.2.1.43.12.1.1.4.1.1: black, 1.3.6.1.2.1.43.12.1.1.4.1.2: cyan,"
        + " 1.3.6.1.2.1.43.12.1.1.4.1.3: magenta, 1.3.6.1.2.1.43.12.1.1.4.1.4: yellow,"
        + " 1.3.6.1.2.1.43.8.2.1.13.1.1: Tray 1, 1.3.6.1.2.1.43.8.2.1.13.1.2: Tray 2,"
        + " 1.3.6.1.2.1.43.8.2.1.13.1.3: Bypass Tray",
    // slip: the config's text was taken as a format
    "-G -h 127.0.0.1 -v 1 -r 0 -c pub%lic 1.3.6.1.2.1.1.1.0"
        + " | Error for command: Get error: Timed out waiting for SNMP response from device: 127.0.0.1",
  })
  void snmp4jToolGetsAndWalks(String args, String lines) throws Exception {
    List<String> out = run("SNMP4JTool", args, 0).lines().toList();
    assertTrue(out.getFirst().startsWith("Connecting via SNMP{"), out.getFirst());
    assertEquals(List.of(lines.split(", ")), out.subList(1, out.size()));
  }

  // Slip: each v3 connection put a new USM in the process-wide models, so an open one lost its user.
  @Test
  void twoV3ConnectionsKeepTheirUsers() throws Exception {
    // Both connections stay open while each fetches, so the first one's user must still work after
    // the second is created.
    try (SNMP4JConnection admin = new SNMP4JConnection("127.0.0.1", v3("admin", "MD5", "DES"));
        SNMP4JConnection sha = new SNMP4JConnection("127.0.0.1", v3("shauser", "SHA", "AES"))) {
      for (SNMP4JConnection conn : List.of(admin, sha)) {
        assertEquals("cn12345678", conn.fetchSNMPValue("1.3.6.1.2.1.43.5.1.1.17.1").toString());
      }
    }
  }

  private static SNMPConfiguration v3(String user, String auth, String privacy) {
    // Only the user and protocols differ between the two configurations; both passwords are
    // "password".
    return new SNMPConfiguration(1, 2000, 3, null, "", user, "password", auth, "password", privacy);
  }

  @ParameterizedTest(name = "{0}")
  @CsvSource(delimiter = '|', value = {
    "-v 3 -A wrongpass 127.0.0.1 toner | Authentication failed: incorrect password. Please check the SNMPv3 authentication password is correct.",
    "-v 3 -u nobody 127.0.0.1 toner | Authentication failed: unknown user. Please check the SNMPv3 authentication username is correct.",
  })
  void v3ErrorsNameTheCause(String args, String message) throws Exception {
    // The tool exits 0 here too; the error chain must open the output, ending with a newline.
    assertTrue(run("SNMPTool", args, 0).startsWith("Unable to retrieve printer type: "
        + "Unable to retrieve SNMPv3 configuration info from device: 127.0.0.1. " + message + "\n"));
  }

  @ParameterizedTest(name = "{0} {1}")
  @CsvSource(delimiter = '|', value = {
    "SNMPTool | '' | 1 | Missing host argument",
    "SNMPTool | -Z 127.0.0.1 | 1 | Failed to parse options: Unrecognized option: -Z",
    "SNMPTool | -r 11 127.0.0.1 | 1 | Invalid retries",
    "SNMP4JTool | -h 127.0.0.1 1.3.6.1.2.1.1.1.0 | 0 | Missing command option of G or T",
  })
  void wrongInputPrintsUsage(String tool, String args, int exit, String message) throws Exception {
    // The tool must print both the error and its usage text; SNMP4JTool exits 0 even when its
    // command option is missing.
    String out = run(tool, args, exit);
    assertTrue(out.contains(message) && out.contains("usage: " + tool), out);
  }
}
