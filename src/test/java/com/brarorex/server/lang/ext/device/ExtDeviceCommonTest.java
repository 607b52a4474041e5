/*
 * Drives ExtDeviceCommon through Host.Integration, a subclass wired to a recording proxy of the
 * server API. The tests cover the server-address read, registration steps, status texts, config
 * checks and stoppable sleeps. Step is a registration step that appends "setup x" or "cleanup x"
 * to a shared log and throws any error set on it. The log order therefore shows how
 * CompositeDeviceRegistration sequences steps and when it stops. Error tests feed exceptions to
 * the status methods and compare the start of the first status text written.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.params.provider.Arguments.arguments;

import biz.brarorex.pcng.util.ApplicationException;

import com.brarorex.server.lang.ext.device.Host.Integration;
import com.brarorex.server.lang.ext.device.registration.CompositeDeviceRegistration;
import com.brarorex.server.lang.ext.device.registration.DeviceRegistrationBase;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.NoRouteToHostException;
import java.net.ServerSocket;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.MethodSource;

class ExtDeviceCommonTest {

  /** A registration step that logs its calls and throws the errors set on it. */
  static final class Step extends DeviceRegistrationBase {
    final String name;
    final boolean required;
    /**
     * Shared by all steps so one list records the order across the whole composite. The lifecycle
     * test passes a CopyOnWriteArrayList because the device thread appends to it.
     */
    final List<String> log;
    /**
     * Null means the call succeeds; a test sets these to make setup or cleanup fail.
     */
    Exception setupError;
    Exception cleanupError;

    Step(String name, boolean required, List<String> log) {
      this.name = name;
      this.required = required;
      this.log = log;
    }

    @Override public void setup() throws Exception { run("setup ", setupError); }
    @Override public void cleanup() throws Exception { run("cleanup ", cleanupError); }
    @Override public boolean isRequired() { return required; }

    /**
     * Logs before throwing, so a failing step still appears in the log.
     */
    private void run(String what, Exception error) throws Exception {
      log.add(what + name);
      if (error != null) {
        throw error;
      }
    }
  }

  // Job: a device reads the server address, registers through its steps, writes its status texts,
  // stops on request and, being deleted, cleans its steps up in reverse.
  @Test
  void deviceRegistersReportsReadyAndStops() throws Exception {
    Integration device = new Integration();
    List<String> log = new CopyOnWriteArrayList<>();
    device.registration = CompositeDeviceRegistration.of(new Step("a", true, log), new Step("b", true, log));
    // The status answer is a lambda returning null, cast so it stands in for the DeviceStatus
    // interface.
    device.host.answer("getServerNetworkAddress", a -> "10.0.0.1").answer("getServerPort", a -> 9191)
        .answer("getDeviceStatus", a -> (DeviceStatus) () -> null);
    // the device port is a short, so the printer listens below 32768
    ServerSocket printer = null;
    // Starts at a random port from 20000 to 29999 and counts up past ports in use. The assertion
    // fails the test rather than letting the port leave the short range.
    for (int port = 20000 + (int) (Math.random() * 10000); printer == null; port++) {
      try {
        printer = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
      } catch (IOException inUse) {
        assertTrue(port < 32767);
      }
    }
    try (ServerSocket listening = printer) {
      device.port = (short) listening.getLocalPort();
      // Accepts and at once closes every connection so the device can reach its port. The loop
      // ends when the try-with-resources closes the socket and accept throws.
      Thread.startVirtualThread(() -> {
        while (!listening.isClosed()) {
          try (var connection = listening.accept()) { } catch (IOException closed) { }
        }
      });
      Thread thread = device.start();
      // The device runs on its own thread, so the test polls for the ready text and signals stop
      // only after it appears.
      Host.await(() -> device.host.statuses.contains("Device ready for login."));
      device.signalStopRequested(true);
      Host.join(thread);
    }
    assertEquals(List.of("Setting up the device...", "Device set up successfully.", "Device ready for login."),
        device.host.statuses.subList(0, 3));
    // Compared only after join, so no write from the device thread can still be pending.
    assertEquals(List.of("setup a", "setup b", "cleanup b", "cleanup a"), log);
    assertEquals("http://10.0.0.1:9191", device.serverBaseUrl());
  }

  // Slip: a null server address was read again at once; now it waits, as after an error.
  @Test
  void serverAddressIsReadAgainAfterAWait() {
    Integration device = new Integration();
    AtomicInteger reads = new AtomicInteger();
    device.host.answer("getServerNetworkAddress", a -> switch (reads.incrementAndGet()) {
      case 1 -> null;
      case 2 -> throw new IllegalStateException("database starting");
      default -> "10.0.0.1";
    });
    long start = System.nanoTime();
    // With a 40 ms wait, the null read and the thrown read each cost one wait, and the third read
    // returns the address.
    assertEquals("10.0.0.1", device.readServerNetworkAddress(40));
    assertTrue(System.nanoTime() - start >= 80_000_000L, "two waits of 40 ms");
  }

  // Slip: a device that skips registration kept its change flag, so with a period over five
  // minutes it never slept between passes.
  @Test
  void skippedRegistrationWaitsOutALongPeriod() throws Exception {
    // Skips registration and sets a six-minute ping period, long enough that the thread must be
    // found in a timed wait rather than looping.
    Integration device = new Integration() {
      @Override protected boolean isSkipRegisterDevice() { return true; }
      @Override public long getPeriodPingInMillis() { return Duration.ofMinutes(6).toMillis(); }
    };
    device.host.answer("getServerNetworkAddress", a -> "10.0.0.1");
    Thread thread = device.start();
    try {
      // Reaching TIMED_WAITING proves the loop sleeps. The finally still signals stop if the wait
      // times out, so the thread is asked to end either way.
      Host.awaitSleeping(thread);
    } finally {
      device.signalStopRequested(false);
    }
    Host.join(thread);
    // Exactly one skip status means one pass ran before the long sleep began.
    assertEquals(1, device.host.statuses.stream().filter(s -> s.startsWith("Device registration skipped.")).count());
  }

  static Stream<Arguments> errors() {
    // Retry texts continue with a time, so each expectation is only a prefix; the leading newline
    // joins it to the error line.
    String retry = "\nWill retry device registration at ";
    return Stream.of(
        // slip: the connection error inside a wrapping exception was not seen
        arguments(new IOException("post failed", new ConnectException("refused")),
            "Unable to connect to the device at 127.0.0.1 on port 9100." + retry),
        arguments(new RuntimeException(new UnknownHostException("mfp")), "Unknown device host 127.0.0.1 (port 9100)." + retry),
        arguments(new NoRouteToHostException(), retry.substring(1)),
        arguments(new IOException("HTTP 403: Forbidden"), "Incorrect device administrator username or password."),
        arguments(new RuntimeException(new CertificateImportException("self-signed")),
            "The device certificate is invalid or could not be imported."),
        arguments(new SilentExtDeviceException("odd reply", null),
            "An unknown error occurred with the device at 127.0.0.1 on port 9100. See the server log for details."));
  }

  // The error status texts come from the bundle, and the error goes to the server.
  @ParameterizedTest
  @MethodSource("errors")
  void errorStatusTextsFromTheBundle(Exception error, String expectedStart) {
    Integration device = new Integration();
    device.port = 9100;
    // The unknown-error text is written only when the known-error check returns false.
    if (!device.updateStatusWithKnownException(error)) {
      device.updateStatusWithUnknownException(error);
    }
    String status = device.host.statuses.getFirst();
    assertTrue(status.startsWith(expectedStart), status);
    // Device 7 is the id Integration sets. The recorded call text is the method name followed by
    // its argument array.
    assertTrue(device.host.calls.contains("setDeviceErrorState [7, " + error + "]"));
  }

  // Wrong input: a value that is not a number or is out of range gives the bundle's message; a
  // blank or DEFAULT value stores the default.
  @ParameterizedTest
  @CsvSource(delimiter = '|', nullValues = "null", textBlock = """
      int    | abc     | null | The config value n must be a whole number.
      int    | 11      | null | The config value n must be between 1 and 10.
      int    | 10      | 10   | null
      int    | Default | 5    | null
      double | x       | null | The config value n must be a number.
      double | 0.5     | null | The config value n must be between 1.0 and 3.0.
      double | ''      | 2.0  | null
      """)
  void numberConfigIsCheckedAndDefaulted(String kind, String value, String stored, String error) {
    Integration device = new Integration();
    device.host.config.put("n", value);
    // The int overload takes min 1, max 10 and default 5; the double overload takes 1.0, 3.0 and
    // 2.0. The value 10 is stored, so the upper bound is inclusive, and the mixed-case Default row
    // stores 5.
    Runnable verify = kind.equals("int") ? () -> device.verifyConfigWithDefault("n", 1, 10, 5)
        : () -> device.verifyConfigWithDefault("n", 1.0, 3.0, 2.0);
    if (error == null) {
      verify.run();
      assertEquals(stored, device.host.config.get("n"));
    } else {
      assertEquals(error, assertThrows(ApplicationException.class, verify::run).getMessage());
    }
  }

  @Test
  void stringDefaultAndMissingConfig() {
    Integration device = new Integration();
    Host host = device.host;
    // Only printer-size is reported as coming from the printer, so its default is expected not to
    // be written while size gets A4.
    host.answer("isDeviceConfigFromPrinter", a -> a[1].equals("printer-size"));
    device.verifyConfigWithDefault("printer-size", "A4");
    device.verifyConfigWithDefault("size", "A4");
    assertNull(host.config.get("printer-size"));
    assertEquals("A4", host.config.get("size"));
    // The password comes from Integration's constructor; removing it is enough for
    // readAndVerifyConfiguration to throw.
    host.config.remove("ext-device.admin.password");
    assertEquals("Device administrator password has not yet been entered.",
        assertThrows(ApplicationException.class, device::readAndVerifyConfiguration).getMessage());
  }

  // Setup stops at a failed required step, not at an optional one; cleanup runs in reverse and
  // records failures, but a network error ends it.
  @Test
  void compositeRegistrationStopsAtARequiredStepAndCleansUpInReverse() throws Exception {
    List<String> log = new ArrayList<>();
    Step a = new Step("a", true, log);
    Step b = new Step("b", false, log);
    Step c = new Step("c", true, log);
    b.setupError = new IOException("optional");
    c.setupError = new IllegalStateException("required");
    c.cleanupError = new IllegalStateException("cleanup");
    // Step d is never set up because c fails first, yet cleanup still calls it, so cleanup covers
    // every step whatever setup reached.
    CompositeDeviceRegistration registration = CompositeDeviceRegistration.of(a, b, c, new Step("d", true, log));

    assertSame(c.setupError, assertThrows(IllegalStateException.class, registration::setup));
    assertEquals(List.of("setup a", "setup b", "setup c"), log);
    // getException holds a step's recorded failure: none for a, and the optional setup error for
    // b.
    assertNull(a.getException());
    assertSame(b.setupError, b.getException());
    log.clear();
    registration.cleanup();
    assertEquals(List.of("cleanup d", "cleanup c", "cleanup b", "cleanup a"), log);
    assertSame(c.cleanupError, c.getException());
    // b's stored error is gone after a cleanup that did not throw, so each run replaces what the
    // last one recorded.
    assertNull(b.getException());
    log.clear();
    ConnectException refused = new ConnectException("refused");
    // Wrapped in a RuntimeException, the ConnectException must still be found and rethrown itself,
    // and cleanup stops before b and a.
    c.cleanupError = new RuntimeException(refused);
    assertSame(refused, assertThrows(ConnectException.class, registration::cleanup));
    assertEquals(List.of("cleanup d", "cleanup c"), log);
  }

  @Test
  void sleepsWakeOnStop() throws Exception {
    Integration device = new Integration();
    List<Object> stops = new CopyOnWriteArrayList<>();
    List<Thread> sleepers = new ArrayList<>();
    // One plain millisecond sleep and one ranged sleep, both far longer than Host.join's 5 s
    // limit, so only the stop signal can end them in time.
    for (Runnable sleep : List.<Runnable>of(() -> device.sleep(20_000),
        () -> device.sleepBetween(Duration.ofSeconds(20), Duration.ofSeconds(30)))) {
      Thread thread = new Thread(() -> {
        try {
          sleep.run();
        } catch (ExtDeviceStopRequestedException e) {
          stops.add(e);
        }
      });
      thread.start();
      // Each thread is confirmed asleep before the next starts, so a single stop signal must wake
      // sleepers that are already waiting.
      Host.awaitSleeping(thread);
      sleepers.add(thread);
    }
    device.signalStopRequested(false);
    for (Thread thread : sleepers) {
      Host.join(thread);
    }
    // Two caught exceptions show both sleeps ended by ExtDeviceStopRequestedException rather than
    // by returning.
    assertEquals(2, stops.size());
  }
}
