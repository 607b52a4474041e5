/*
 * Drives one external device through a repeating cycle: register or re-register it when its
 * configuration has changed, a registration failed or a re-registration was forced, and otherwise
 * probe it over TCP. After each pass it runs a periodic task and keeps the device status alive
 * until the next pass. Every outcome, including each failure class, is written back through the
 * device API as a status or error-state message. The `deviceConfigurationChanged`,
 * `errorDuringRegistration` and `forceDeviceReregistration` flags are shared between that loop and
 * the public entry points, and they decide whether a pass registers. Config reads go through a
 * cache, which is bypassed while a change is pending and cleared each time a change is announced.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ApplicationException;
import biz.brarorex.pcng.util.Messages;
import biz.brarorex.pcng.util.concurrent.Threads;

import com.brarorex.server.lang.Exceptions;
import com.brarorex.server.lang.ext.device.registration.DeviceRegistration;

import java.io.IOException;
import java.net.ConnectException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Subclasses supply the device host, port, periods, config-key mapping and registration object;
 * this class owns the loop, status reporting and config validation built on them.
 */
public abstract class ExtDeviceCommon extends DeployableExtDevice {

  private static final Logger logger = LoggerFactory.getLogger(ExtDeviceCommon.class);

  private String serverNetworkAddress;
  /**
   * Starts true so the first pass of `execute` always registers, and so that `getConfig` reads
   * straight from the device API until that registration starts.
   */
  private boolean deviceConfigurationChanged = true;
  private boolean errorDuringRegistration;
  private boolean forceDeviceReregistration = false;
  /**
   * Holds config values by key once no change is pending; a lookup that yields null is not stored
   * by `computeIfAbsent`, so missing keys are re-read on every call.
   */
  private final Map<String, String> configCache = new ConcurrentHashMap<>();

  public static final String DEFAULT_VALUE_MARKER = "DEFAULT";
  public static final String GLOBAL_VALUE_MARKER = "GLOBAL";
  public static final String YES_VALUE_MARKER = "Y";
  public static final String NO_VALUE_MARKER = "N";
  public static final String NONE_VALUE_MARKER = "NONE";
  public static final String HTTP_SCHEME = "http";
  public static final String HTTPS_SCHEME = "https";

  private static final int SOCKET_CONNECTION_TIMEOUT_MILLIS = 30000;
  private static final int DATABASE_CONNECTION_WAIT_TIME_MINUTES = 5;

  @Override
  public final void readAndVerifyConfiguration() {
    logger.debug("Reading and verifying configuration");
    if (isDeviceAdminRequired()) {
      verifyConfig("ext-device.admin.username", "Device administrator username has not yet been entered.");
      verifyConfig("ext-device.admin.password", "Device administrator password has not yet been entered.");
    }

    verifyConfig("system.hostname", "Device hostname has not yet been entered");
    readAndVerifyAdditionalConfiguration();
  }


  @Override
  public void execute() {
    // Resolves and caches the server address before the loop; it keeps retrying until a value is
    // read or a stop is requested.
    getServerNetworkAddress();

    while (!isStopRequested()) {
      // While staged, the loop only reports deployment status every five minutes and does no
      // registration or probing.
      if (shouldEnterStagingWait()) {
        logger.debug("Device is staged, sleeping ...");
        while (shouldRemainStaged()) {
          notifyDeploymentStatus();
          sleep(Duration.of(5, ChronoUnit.MINUTES).toMillis());
        }

        if (isStopRequested()) {
          return;
        }
      }

      try {
        // Any of the three flags sends this pass through registration; otherwise the pass only
        // checks that the device is reachable.
        if (isDeviceConfigurationChanged() || errorDuringRegistration || isForceDeviceReregistration()) {
          reconfigureDevice();
          logger.debug("Setup complete: {}", this);

          completeSuccessfulSetup();
        } else {
          verifyDeviceStatusAndUpdateStatus();
        }

        // The returned value is the length in milliseconds of the keep-alive wait that follows, so
        // subclasses can shorten or lengthen the cycle.
        long taskFrequency = executePeriodicTask();

        keepDeviceStatusAlive(taskFrequency);
      } catch (ExtDeviceStopRequestedException ok) { // NOSONAR Fine we expect this
        flagErrorDuringRegistration(true, "Stop requested.");
      } catch (Exception ex) {
        // Database failures are recognised by simple class name only, so any class with either
        // name takes this branch, whatever its package. They use a fixed five-minute wait instead
        // of the error period.
        if (ex.getClass().getSimpleName().equals("CannotCreateTransactionException") ||
            ex.getClass().getSimpleName().equals("GenericJDBCException")) {
          // unable to connect to database, wait for 5 mins
          logger.error("Database connection error. Waiting {} minutes before retrying. ",
              DATABASE_CONNECTION_WAIT_TIME_MINUTES, ex);
          flagErrorDuringRegistration(true, "Database connection error.");
          waitAfterErrorWithoutDatabaseInteraction(Duration.of(DATABASE_CONNECTION_WAIT_TIME_MINUTES,
              ChronoUnit.MINUTES).toMillis());
        } else {
          // Network, login and certificate failures get specific status text; anything else falls
          // back to the generic message.
          if (!updateStatusWithKnownException(ex)) {
            updateStatusWithUnknownException(ex);
          }

          // A null message is passed here, so the deployment error message is updated with null on
          // this path, while the status text above carries the detail.
          flagErrorDuringRegistration(true, null);
          waitAfterError();
        }
      } catch (Throwable t) { // NOSONAR
        logger.error("{}, waiting before retrying.", t.getMessage(), t);
        flagErrorDuringRegistration(true, "Fatal error.");
        waitAfterError();
      }
    }
  }

  /**
   * Keeps the registration flag and the deployment error message in step; every error path in
   * `execute` goes through here.
   */
  private void flagErrorDuringRegistration(final boolean flagRegistrationError, final String errorMessage) {
    errorDuringRegistration = flagRegistrationError;
    updateDeploymentErrorMessage(errorMessage);
  }

  /**
   * Connect to device and raise exception if unreachable.
   */
  protected void verifyDeviceStatus() throws IOException {

    String hostname = getDeviceHostName();
    short port = getDevicePort();
    //check if device is reachable.
    try (Socket socket = new Socket()) {
      // A plain TCP connect with a 30-second timeout; try-with-resources closes the socket at
      // once, so only reachability is tested and no data is sent.
      socket.connect(new InetSocketAddress(hostname, port), SOCKET_CONNECTION_TIMEOUT_MILLIS);
    }
  }

  protected boolean isDeviceAdminRequired() {
    return true;
  }

  /**
   * The start status is written before registering, so a registration that throws leaves the
   * device showing the setup-in-progress text until the catch in `execute` overwrites it.
   */
  private void reconfigureDevice() throws Exception {
    logger.debug("Re/registering device deviceId: {}, deviceConfigurationChanged: {}, errorDuringRegistration: {}" +
            ",  forceDeviceRegistration: {}",
        getDeviceId(), isDeviceConfigurationChanged(), errorDuringRegistration, isForceDeviceReregistration());
    updateDeviceRegistrationStartStatus();
    if (!isSkipRegisterDevice()) {

      // The flags are cleared before `registerDevice`, so a change or force that arrives during
      // registration sets them again and causes another pass of this loop. The error flag is
      // cleared only after `registerDevice` returns normally.
      while (isDeviceConfigurationChanged() || errorDuringRegistration || isForceDeviceReregistration()) {
        forceDeviceReregistration = false;
        deviceConfigurationChanged = false; // If a change comes in now then trigger another rereg
        registerDevice();
        errorDuringRegistration = false;
      }

      updateDeviceRegistrationSuccessStatus();
    } else {
      // Cleared as on registration, so the next pass checks the device and waits out its period.
      deviceConfigurationChanged = false;
      updateRegistrationSkippedStatus();
    }
  }

  private void verifyDeviceStatusAndUpdateStatus() {
    try {
      // Exceptions from the probe are reported here as network failures and are never rethrown, so
      // a failed probe does not set the registration error flag.
      verifyDeviceStatus();
      updateDeviceIdleStatus();
    } catch (Exception e) {
      updateStatusWithNetworkException(e);
    }
  }

  @Override
  public boolean hasRegistrationError() {
    return errorDuringRegistration;
  }

  @Override
  public void deviceConfigurationChanged() {
    // Sets the flag before clearing the cache, so `getConfig` reads straight from the device API
    // from this point until the next registration clears the flag. The new values are then
    // verified at once, which can throw before `interruptSleep` runs.
    deviceConfigurationChanged = true;
    configCache.clear();
    readAndVerifyConfiguration();
    interruptSleep();
  }

  @Override
  public void requestStop(boolean isBeingDeleted) {
    // Staged devices return before the deletion check, so they are never unregistered here, even
    // when deleted.
    if (isDeviceStaged()) {
      logger.debug("Device {} is staged, skipping un-registration.", getDeviceId());
      return;
    }
    if (isBeingDeleted) {
      Runnable cleanup = () -> {
        try {
          unregisterDevice();
        } catch (Exception ex) {
          // In the synchronous case this propagates to the caller of `requestStop`; in the
          // asynchronous case it ends the background thread.
          throw new ApplicationException(ex);
        }
      };

      if (isDeleteAsynchronous()) {
        Threads.start("ext-device-unregister", cleanup);
      } else {
        cleanup.run();
      }
    }
  }

  protected boolean isDeleteAsynchronous() {
    return true;
  }

  protected boolean isSkipRegisterDevice() {
    return false;
  }

  protected final void updateRegistrationSkippedStatus() {
    // The retry time shown is now plus the ping period, formatted on a 12-hour clock with an AM/PM
    // marker.
    final String retryIn = formatTime(LocalDateTime.now().plus(getPeriodPingInMillis(), ChronoUnit.MILLIS),
        "hh:mm:ss a");

    getDeviceAPI().updateDeviceStatus(
        getDeviceId(),
        false,
        registrationSkippedStatusMessage(retryIn));
  }

  protected String registrationSkippedStatusMessage(final String retryIn) {
    return getMessage("ext-device.status-skip-registration", retryIn);
  }

  protected String formatTime(final LocalDateTime localDateTime, final String pattern) {
    DateTimeFormatter timeFormatter = DateTimeFormatter.ofPattern(pattern);
    return timeFormatter.format(localDateTime);
  }

  private void keepDeviceStatusAlive(long periodicTaskFrequency) {
    final long maxStatusUpdateFrequency = Duration.of(5, ChronoUnit.MINUTES).toMillis();

    // For small config frequencies just bulk off without changing anything
    if (periodicTaskFrequency <= maxStatusUpdateFrequency) {
      getDeviceAPI().updateDeviceStatusActivityTime(getDeviceId());
      sleep(periodicTaskFrequency);
    } else {
      // This logic ensures that we don't wait forever i.e if the duration between updates is decreased after the
      // configured periodicTaskFrequency has already started
      long endTime = System.currentTimeMillis() + periodicTaskFrequency;
      // Longer periods are split into steps of at most five minutes, each with an activity update.
      // The loop also stops early on a config change or a stop request. Example: 720000 ms gives
      // sleeps of 300000, 300000 and 120000 ms, and the last is clamped to the time remaining.
      while (!isDeviceConfigurationChanged() && !isStopRequested() && System.currentTimeMillis() < endTime) {
        getDeviceAPI().updateDeviceStatusActivityTime(getDeviceId());

        long sleepTimeInMilliSec = Math.clamp(endTime - System.currentTimeMillis(), 0, maxStatusUpdateFrequency);
        sleep(sleepTimeInMilliSec);
      }
    }
  }

  private void updateDeviceRegistrationStartStatus() {
    getDeviceAPI().updateDeviceStatus(
        getDeviceId(),
        false,
        getMessage("ext-device.status-setting-up"));
  }

  protected void updateDeviceIdleStatus() {
    ExtDeviceAPI deviceAPI = getDeviceAPI();
    long deviceId = getDeviceId();
    // clear device from the error state.
    if (StringUtils.isNotBlank(deviceAPI.getDeviceStatus(deviceId).getErrorDescription())) {
      deviceAPI.clearDeviceErrorState(deviceId);
    }

    deviceAPI.updateDeviceStatus(
        deviceId,
        false,
        getMessage("ext-device.status-device-ready-to-login"));
  }

  protected void updateDeviceRegistrationSuccessStatus() {
    // clear device from the error state.
    getDeviceAPI().clearDeviceErrorState(getDeviceId());

    getDeviceAPI().updateDeviceStatus(
        getDeviceId(),
        false,
        getMessage("ext-device.status-set-up-ok"));
  }

  public boolean isDeviceConfigurationChanged() {
    return deviceConfigurationChanged;
  }

  public boolean isForceDeviceReregistration() {
    return forceDeviceReregistration;
  }

  public void forceDeviceReregistration() {
    forceDeviceReregistration = true;
  }

  public String serverBaseUrl() {
    return serverBaseUrl(false);
  }

  public String serverBaseUrl(final boolean forcePlainHttp) {
    int serverPortSSL = (forcePlainHttp || !useSsl()) ? 0 : getDeviceAPI().getServerSslPort();
    int serverPortPlain = getDeviceAPI().getServerPort();

    boolean useHttps = serverPortSSL > 0;
    int serverPort = useHttps ? serverPortSSL : serverPortPlain;

    return String.format("%s://%s:%d", useHttps ? HTTPS_SCHEME : HTTP_SCHEME, getServerNetworkAddress(), serverPort);
  }

  void waitAfterError() {
    waitAfterErrorWithoutDatabaseInteraction(getPeriodErrorInMillis());
  }

  void waitAfterErrorWithoutDatabaseInteraction(long milliSeconds) {
    try {
      // A stop request during the wait is swallowed, so control returns to the `execute` loop,
      // whose condition then ends it.
      sleep(milliSeconds);
    } catch (ExtDeviceStopRequestedException onward) { // NOSONAR Ok not to handle
    }
  }

  final void verifyConfig(final String deviceConfigName, final String errorMessage) {
    String value = getDeviceAPI().getDeviceConfig(getDeviceId(), deviceConfigName);
    if (StringUtils.isBlank(value)) {
      throw new ApplicationException(errorMessage);
    }
  }

  /**
   * If the provided config is blank and its value is not supplied by the printer, the defaultValue is set as the
   * config value.
   */
  protected final void verifyConfigWithDefault(final String deviceConfigName, final String defaultValue) {
    String value = getDeviceAPI().getDeviceConfig(getDeviceId(), deviceConfigName);
    // A blank value is filled only when the device API reports that the value does not come from
    // the printer; a blank printer-supplied value is left blank.
    if (StringUtils.isBlank(value)) {
      if (!getDeviceAPI().isDeviceConfigFromPrinter(getDeviceId(), deviceConfigName)) {
        getDeviceAPI().setDeviceConfig(getDeviceId(), deviceConfigName, defaultValue);
      }
    }
  }

  protected final boolean verifyConfigWithDefault(final String deviceConfigName, final boolean defaultValue) {
    String value = getDeviceAPI().getDeviceConfig(getDeviceId(), deviceConfigName);
    // A blank value is stored as "Y" or "N" and the default is returned; otherwise only a
    // case-insensitive "Y" counts as true and every other value is false.
    if (StringUtils.isBlank(value)) {
      getDeviceAPI().setDeviceConfig(getDeviceId(), deviceConfigName, defaultValue ? YES_VALUE_MARKER : NO_VALUE_MARKER);
      return defaultValue;
    }
    return YES_VALUE_MARKER.equalsIgnoreCase(value);
  }

  protected final void verifyConfigWithDefault(final String deviceConfigName,
      final int minimum, final int maximum, final int defaultValue) {
    String valueText = getDeviceAPI().getDeviceConfig(getDeviceId(), deviceConfigName);
    // Blank or "DEFAULT" in any case is replaced by the default and saved before parsing, so the
    // default also goes through the range check. Example: with range 1 to 60 and default 10,
    // "default" is stored as "10" and passes, "abc" fails the format check and "0" fails the range
    // check.
    if (isBlankOrDefault(valueText)) {
      valueText = String.valueOf(defaultValue);
      getDeviceAPI().setDeviceConfig(getDeviceId(), deviceConfigName, valueText);
    }

    int value;
    try {
      value = Integer.parseInt(valueText);
    } catch (NumberFormatException ex) {
      throw new ApplicationException(getMessage("config-integer-format", deviceConfigName));
    }

    if (value < minimum || value > maximum) {
      throw new ApplicationException(
          getMessage("config-number-range", deviceConfigName, String.valueOf(minimum),
              String.valueOf(maximum)));
    }
  }

  protected final void verifyConfigWithDefault(final String deviceConfigName,
       final double minimum, final double maximum, final double defaultValue) {
    String valueText = getDeviceAPI().getDeviceConfig(getDeviceId(), deviceConfigName);
    // The default is stored in `String.valueOf` form, so a default of 2.0 is saved as "2.0"; as in
    // the int version, the stored default is then range-checked.
    if (isBlankOrDefault(valueText)) {
      valueText = String.valueOf(defaultValue);
      getDeviceAPI().setDeviceConfig(getDeviceId(), deviceConfigName, valueText);
    }

    double value;

    try {
      value = Double.parseDouble(valueText);
    } catch (NumberFormatException ex) {
      throw new ApplicationException(getMessage("config-double-format", deviceConfigName));
    }

    if (value < minimum || value > maximum) {
      throw new ApplicationException(
          getMessage("config-number-range", deviceConfigName, String.valueOf(minimum),
              String.valueOf(maximum)));
    }
  }

  protected boolean updateStatusWithKnownException(final Exception ex) {
    // The checks run in order, network, then login, then certificate, and the first match sets the
    // status. A false return tells `execute` to use the generic unknown-error status.
    if (Exceptions.findNetworkError(ex).isPresent()) {
      return updateStatusWithNetworkException(ex);
    }

    if (Exceptions.findLoginException(ex).isPresent()) {
      return updateStatusWithLoginException(ex);
    }

    if (Exceptions.findInvalidCertificateException(ex).isPresent()) {
      return updateStatusWithCertificateImportException(ex);
    }

    return false;
  }

  /**
   * Update the device status error message.
   */
  protected void updateStatus(final Exception ex, final String statusMessage) {
    // Records the exception as the error state and then writes the message as the status text, so
    // both reflect the same failure.
    getDeviceAPI().setDeviceErrorState(getDeviceId(), ex);
    getDeviceAPI().updateDeviceStatus(getDeviceId(), false, statusMessage);
  }

  private boolean updateStatusWithLoginException(final Exception ex) {
    if (ex != null) {
      // device state update
      String incorrectCredentialsMessage = getMessage("ext-device.status-incorrect-credentials");
      updateStatus(ex, incorrectCredentialsMessage);
      return true;
    }

    return false;
  }

  boolean updateStatusWithCertificateImportException(final Exception ex) {
    if (ex != null) {
      // device state update
      String invalidCertMessage = getMessage("ext-device.status-invalid-certificate");
      updateStatus(ex, invalidCertMessage);
      return true;
    }
    return false;
  }

  boolean updateStatusWithNetworkException(final Exception ex) {
    if (ex != null) {
      StringBuilder statusMessage = new StringBuilder();
      // The network error found in the cause chain is tested. Other network exceptions get just
      // the retry line.
      Exception networkError = Exceptions.findNetworkError(ex).orElse(ex);
      if (networkError instanceof ConnectException) {
        String connectionErrorMessage = getMessage("ext-device.status-connection-error",
            getDeviceHostName(), String.valueOf(getDevicePort()));
        statusMessage.append(connectionErrorMessage).append("\n");
      } else if (networkError instanceof UnknownHostException) {
        String unknownHostMessage = getMessage("ext-device.status-connection-error-unknown-host",
            getDeviceHostName(), String.valueOf(getDevicePort()));
        statusMessage.append(unknownHostMessage).append("\n");
      }

      final String retryPeriod = formatTime(LocalDateTime.now().plus(getPeriodErrorInMillis(), ChronoUnit.MILLIS),
          "hh:mm:ss a");
      String retryMessage = getMessage("ext-device.retry-device-registration", retryPeriod);
      statusMessage.append(retryMessage);

      updateStatus(ex, statusMessage.toString());
      return true;
    }
    return false;
  }

  void updateStatusWithUnknownException(final Exception ex) {
    // Silent exceptions are logged at debug level without a stack trace, but they still set the
    // same generic status and error state.
    if (ex instanceof SilentExtDeviceException) {
      logger.debug("{}, waiting before retrying.", ex.getMessage());
    } else {
      logger.error("{}, waiting before retrying.", ex.getMessage(), ex);
    }

    String unknownErrorMessage = getMessage("ext-device.unknown-error",
        getDeviceHostName(), String.valueOf(getDevicePort()));
    updateStatus(ex, unknownErrorMessage);
  }

  String readServerNetworkAddress(final long waitBeforeRetryMilliSec) {
    String serverNetAddress = null;
    // Runtime failures are logged and retried after the given wait. A stop request before success
    // returns null, and because only a non-null value is cached in `getServerNetworkAddress`, the
    // next call tries again.
    while (serverNetAddress == null && !isStopRequested()) {
      try {
        serverNetAddress = getDeviceAPI().getServerNetworkAddress();
      } catch (RuntimeException re) {
        logger.error("Unable to retrieve config, waiting before retrying. Error: {}", re.getMessage(), re);
      }
      if (serverNetAddress == null) {
        sleep(waitBeforeRetryMilliSec);
      }
    }
    return serverNetAddress;
  }


  protected String getServerNetworkAddress() {
    if (serverNetworkAddress == null) {
      serverNetworkAddress = readServerNetworkAddress(
          Duration.of(15, ChronoUnit.SECONDS).toMillis());
    }


    return serverNetworkAddress;
  }


  public boolean isJobTrackingEnabled(JobType jobType) {
    // The function set is fetched before the null check, so even a null job type costs a device
    // API call.
    Set<ExtDeviceFunction> deviceFunctions = getDeviceAPI().getDeviceFunctions(getDeviceId());

    if (jobType == null) {
      return false;
    }

    return switch (jobType) {
      case SCAN -> deviceFunctions.contains(ExtDeviceFunction.SCANNER);
      case COPY -> deviceFunctions.contains(ExtDeviceFunction.COPIER);
      case FAX -> deviceFunctions.contains(ExtDeviceFunction.FAX);
    };
  }

  protected boolean useSsl() {
    return true;
  }

  protected long executePeriodicTask() {
    return getPeriodPingInMillis();
  }

  protected abstract void readAndVerifyAdditionalConfiguration();

  protected void registerDevice() throws Exception {
    getRegistration().setup();
  }

  protected void unregisterDevice() throws Exception {
    getRegistration().cleanup();
  }

  protected abstract String getConfigKey(final ExtDeviceConfigOption option);

  private String getConfigInternal(final String key) {
    return getDeviceAPI().getDeviceConfig(getDeviceId(), key);
  }

  public String getConfig(final String key) {
    // While a change is pending, values are read directly and not cached, so values read during
    // re-registration are never served stale from the cache.
    if (deviceConfigurationChanged) {
      return getConfigInternal(key);
    }

    return configCache.computeIfAbsent(key, this::getConfigInternal);
  }

  public String getConfig(final ExtDeviceConfigOption option) {
    return getConfig(getConfigKey(option));
  }

  public String getConfigWithDefault(final ExtDeviceConfigOption option, String defaultValue, String... options) {
    String configValue = getConfig(getConfigKey(option));
    // A match with the default returns the default; otherwise the first option equal to the value,
    // ignoring case, is returned in its own spelling. Example: options "A4" and "LETTER" with
    // stored "letter" return "LETTER". Null or unmatched values return the default, and a null
    // default throws.
    if (defaultValue.equalsIgnoreCase(configValue)) {
      return defaultValue;
    }
    return Arrays.stream(options).filter(choice -> choice.equalsIgnoreCase(configValue)).findAny().orElse(defaultValue);
  }

  protected boolean getConfigBoolean(final String key) {
    // The comparison is case-sensitive, so only an exact "Y" is true and a blank or missing value
    // is false.
    return YES_VALUE_MARKER.equals(getConfig(key));
  }

  protected boolean getConfigBoolean(final String key, final boolean defaultValue) {
    String configValue = getConfig(key);
    // Only exact "Y" or "N" decide the result; anything else, including null, returns the supplied
    // default.
    if (YES_VALUE_MARKER.equals(configValue)) {
      return true;
    } else if (NO_VALUE_MARKER.equals(configValue)) {
      return false;
    }
    return defaultValue;
  }

  protected boolean getConfigBoolean(final ExtDeviceConfigOption option) {
    return getConfigBoolean(getConfigKey(option));
  }

  protected boolean getConfigBoolean(final ExtDeviceConfigOption option, final boolean defaultValue) {
    return getConfigBoolean(getConfigKey(option), defaultValue);
  }

  protected int getConfigInt(final String key) {
    // Throws `NumberFormatException` when the value is missing or not an integer; no default
    // applies here.
    return Integer.parseInt(getConfig(key));
  }

  protected int getConfigInt(final ExtDeviceConfigOption option) {
    return getConfigInt(getConfigKey(option));
  }

  protected abstract String getDeviceHostName();

  protected abstract short getDevicePort();

  public abstract long getPeriodErrorInMillis();

  public abstract long getPeriodPingInMillis();

  protected abstract DeviceRegistration getRegistration();

  private String getMessage(final String key, @Nullable String... args) {
    return Messages.getString(ExtDeviceCommon.class, key, args);
  }

  protected void forceRequestStop(@Nonnull String statusMessage, @Nullable String errorMessage) {
    final long deviceId = getDeviceId();
    // The device is stopped and its status written before the stop flag is set. The method always
    // throws, with the error message when given and the status message otherwise, and `execute`
    // catches that exception and flags a registration error.
    getDeviceAPI().stopDevice(deviceId);
    getDeviceAPI().updateDeviceStatus(deviceId, false, statusMessage);
    if (errorMessage != null) {
      getDeviceAPI().setDeviceErrorState(deviceId, errorMessage);
    }
    setStopRequested(true);
    throw new ExtDeviceStopRequestedException(errorMessage != null ? errorMessage : statusMessage);
  }

  public static boolean isBlankOrDefault(final String value) {
    // "DEFAULT" matches in any case, as do null, empty and whitespace-only values.
    return StringUtils.isBlank(value) || DEFAULT_VALUE_MARKER.equalsIgnoreCase(value);
  }

  public static boolean isNotBlankOrDefault(final String value) {
    return !isBlankOrDefault(value);
  }

}
