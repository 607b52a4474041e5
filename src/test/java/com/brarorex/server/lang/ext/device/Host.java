/*
 * Stands in for the server in device tests. as() wraps a Host in a dynamic proxy of any interface,
 * and invoke records each call and prefers a registered answer. Otherwise it updates the small
 * config, staged and status state or returns the return type's zero value. The static helpers poll
 * with a five-second limit. Integration is an ExtDeviceCommon wired to such a proxy, with 5 ms
 * periods.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.fail;

import com.brarorex.server.lang.ext.device.registration.DeviceRegistration;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

/**
 * The server's side in tests: a proxy of an interface the server hands in. It records each call as
 * "name [args]", answers from {@link #answers} by method name, keeps device config, the staged
 * flag and the status texts, and returns zero, false or null otherwise.
 */
final class Host implements InvocationHandler {
  /**
   * Copy-on-write lists and concurrent maps, because device threads write them while the test
   * thread reads.
   */
  final List<String> calls = new CopyOnWriteArrayList<>();
  final List<String> statuses = new CopyOnWriteArrayList<>();
  final Map<String, Function<Object[], Object>> answers = new ConcurrentHashMap<>();
  final Map<String, String> config = new ConcurrentHashMap<>();
  volatile boolean staged;

  <T> T as(Class<T> type) {
    // Each call makes a new proxy, but all share this handler's state, so config written through
    // one interface is visible through another.
    return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, this));
  }

  Host answer(String method, Function<Object[], Object> answer) {
    answers.put(method, answer);
    return this;
  }

  @Override
  public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
    String name = method.getName();
    // equals, hashCode and toString run on the Host itself, so they are not recorded and do not
    // fall through to the zero-value default.
    if (method.getDeclaringClass() == Object.class) {
      return method.invoke(this, args);
    }
    calls.add(name + (args == null ? "" : " " + Arrays.toString(args)));
    if (answers.containsKey(name)) {
      // A registered answer replaces the built-in handling entirely, so answering getDeviceConfig
      // bypasses config.
      return answers.get(name).apply(args);
    }
    switch (name) {
      // These cases take the key from index 1 and the value from index 2; index 0 is not read.
      case "getDeviceConfig" -> { return config.get((String) args[1]); }
      case "setDeviceConfig" -> config.put((String) args[1], (String) args[2]);
      case "isDeviceStaged" -> { return staged; }
      case "setDeviceStaged" -> staged = (Boolean) args[1];
      case "updateDeviceStatus" -> statuses.add((String) args[2]);
      default -> { }
    }
    Class<?> type = method.getReturnType();
    // A new one-element primitive array holds that type's zero, so this returns 0, false or a zero
    // char boxed; void and object types get null.
    return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
  }

  static void await(BooleanSupplier condition) {
    // Polls every millisecond for up to five seconds. The condition is checked before the
    // deadline, so one that is already true returns at once.
    for (long end = System.nanoTime() + 5_000_000_000L; !condition.getAsBoolean(); LockSupport.parkNanos(1_000_000)) {
      if (System.nanoTime() > end) {
        fail("timed out");
      }
    }
  }

  /** Waits until the thread is in a timed wait, such as ExtDevice.sleep. */
  static void awaitSleeping(Thread thread) {
    await(() -> thread.getState() == Thread.State.TIMED_WAITING);
  }

  static void join(Thread thread) throws InterruptedException {
    // join's timeout does not fail on its own, so the assertion turns a thread still alive after
    // five seconds into a test failure.
    thread.join(5000);
    assertFalse(thread.isAlive(), "still running");
  }

  /** A device integration: device 7 on 127.0.0.1 at {@link #port}, waiting 5 ms between tries. */
  static class Integration extends ExtDeviceCommon {
    /**
     * Initialised before the constructor body runs, so setDeviceAPI can be handed the proxy.
     */
    final Host host = new Host();
    volatile DeviceRegistration registration;
    /**
     * Volatile because a test sets it while the device thread reads it through getDevicePort.
     */
    volatile short port;

    Integration() {
      setDeviceId(7);
      setDeviceAPI(host.as(ExtDeviceAPI.class));
      // Default admin credentials and hostname that a test can remove to provoke a missing-value
      // error.
      host.config.putAll(Map.of("ext-device.admin.username", "admin", "ext-device.admin.password", "pw",
          "system.hostname", "127.0.0.1"));
    }

    @Override protected void readAndVerifyAdditionalConfiguration() { }
    @Override protected String getConfigKey(ExtDeviceConfigOption option) { return "ext-device.test." + option.getKey(); }
    @Override protected String getDeviceHostName() { return "127.0.0.1"; }
    @Override protected short getDevicePort() { return port; }
    @Override public long getPeriodErrorInMillis() { return 5; }
    @Override public long getPeriodPingInMillis() { return 5; }
    @Override protected DeviceRegistration getRegistration() { return registration; }
    @Override protected boolean isDeleteAsynchronous() { return false; }

    Thread start() {
      Thread thread = new Thread(this::execute, "test-device");
      // A daemon thread, so a device that never stops cannot keep the test JVM alive.
      thread.setDaemon(true);
      thread.start();
      return thread;
    }
  }
}
