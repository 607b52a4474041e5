/*
 * Declares a contract for device integration: device config key constants, per-device
 * configuration and status, user authentication, shared-account lookup, cost calculation, escrow
 * and value-loader transactions, held print jobs, integrated scanning, locales and automatic
 * deployment. Many methods are keyed by a long device id, often together with a user name. Begin,
 * complete and cancel methods for transactions pair up by name, and the closing ones take a
 * transaction id string. Account and user-name listings page with offset and limit. registerDevice
 * returns the nested RegisterDeviceResponse.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.service.device.autosetup.AutoSetupParams;
import biz.brarorex.pcng.util.ObjectUtils;

import com.brarorex.server.lang.CurrencyFormatSymbols;
import com.brarorex.server.lang.PaperSizeEnum;
import com.brarorex.server.lang.PerPageCostModel;
import com.brarorex.server.lang.SNMPConfiguration;
import com.brarorex.server.lang.ext.device.deploy.DeviceDeploymentStatus;
import com.brarorex.server.lang.ext.device.release.HeldPrintJobsSummary;
import com.brarorex.server.lang.grows.GrowsIconInfoResponse;
import com.brarorex.server.lang.helper.UploadWriter;
import com.brarorex.server.lang.scan.BasicScanAction;
import com.brarorex.server.lang.scan.DetailedScanAction;
import com.brarorex.server.lang.scan.IntegratedScanResponse;
import com.brarorex.server.lang.scan.JobCompleteRequest;
import com.brarorex.server.lang.scan.ScanJobField;
import com.brarorex.server.lang.scan.ScanJobSettings;
import com.brarorex.server.lang.scan.fax.FaxContact;
import com.brarorex.server.lang.scan.template.TableOptionRow;
import com.brarorex.server.lang.service.ConfigManager;
import com.brarorex.server.lang.service.CreateInternalUserResponse;

import java.io.InputStream;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

/**
 * Because this is an interface, every field below is implicitly public static final and every
 * method is public abstract, so the constants are compile-time values shared by all implementors.
 */
public interface ExtDeviceAPI {

  /**
   * This value is not part of any key below; each DEVICE_CONFIG key starts with "system.", and
   * nothing in this interface joins this prefix to them.
   */
  String CONFIG_PREFIX = "ext-device.";

  /**
   * Device config key names, shaped to fit the String configName of getDeviceConfig and the
   * setDeviceConfig family; the interface records no value type or default per key. Being
   * compile-time constants, their values are inlined into calling classes, so a changed value only
   * reaches a caller once that caller is recompiled.
   */
  String DEVICE_CONFIG_DEVICE_FUNCTION = "system.device-function";
  String DEVICE_CONFIG_ALLOWED_AUTH_MODES = "system.allowed-auth-modes";
  String DEVICE_CONFIG_AUTO_LOGIN_USERNAME = "system.auto-login-user-name";
  String DEVICE_CONFIG_AUTH_ID_LOGIN_REQUIRES_PIN = "system.auth-id-login-requires-pin";
  String DEVICE_CONFIG_AUTH_MASK_ID_NUMBER = "system.auth-mask-id-number";
  String DEVICE_CONFIG_AUTH_CARD_LOGIN_REQUIRES_PIN = "system.auth-card-login-requires-pin";
  String DEVICE_CONFIG_ACCOUNT_CONFIRMATION = "system.account-confirmation";
  String DEVICE_CONFIG_ALLOW_RELEASE_ALL = "system.allow-release-all";
  String DEVICE_CONFIG_SWIPE_LOGOUT_ENABLED = "system.swipe-logout-enabled";
  String DEVICE_CONFIG_OFFLINE_MODE_ENABLED = "system.offline-mode-enabled";
  String DEVICE_CONFIG_OFFLINE_DELAY = "system.offline-delay-seconds";
  String DEVICE_CONFIG_OFFLINE_UNLOCK_REQUIRED = "system.offline-unlock-required";
  String DEVICE_CONFIG_OFFLINE_UNLOCK_CODE = "system.offline-unlock-code";
  String DEVICE_CONFIG_INTEGRATED_SCANNING_ENABLED = "system.integrated-scanning.enabled";
  String DEVICE_CONFIG_HOME_SCREEN_MANDATORY = "system.home-screen.mandatory";
  String DEVICE_CONFIG_ID_NUMBER_LABEL_OVERRIDE = "system.id-number.label";
  String DEVICE_CONFIG_ID_NUMBER_IN_PROMPT_OVERRIDE = "system.id-number.in-prompt";
  /**
   * This is a separate key from DEVICE_CONFIG_AUTH_MASK_ID_NUMBER ("system.auth-mask-id-number");
   * the two names are easy to confuse.
   */
  String DEVICE_CONFIG_ID_NUMBER_MASK= "system.id-number.mask";
  String DEVICE_CONFIG_SHOW_BALANCE_HOME_SCREEN = "system.home-screen.show-balance";
  String DEVICE_CONFIG_SHOW_PRINT_JOB_ACCOUNT = "system.show-print-job-account";
  String DEVICE_CONFIG_SHOW_PRINT_JOB_ACCOUNT_BALANCE = "system.show-print-job-account-balance";
  /**
   * These two keys end in ".enabled" and sit under "change-print-job-settings", apart from the
   * print-as-...-by-default keys just below.
   */
  String DEVICE_CONFIG_CHANGE_PRINT_JOB_SETTINGS_DUPLEX = "system.change-print-job-settings.duplex.enabled";
  String DEVICE_CONFIG_CHANGE_PRINT_JOB_SETTINGS_GRAYSCALE = "system.change-print-job-settings.grayscale.enabled";
  String DEVICE_CONFIG_PRINT_AS_GRAYSCALE_BY_DEFAULT = "system.print-as-grayscale-by-default";
  String DEVICE_CONFIG_PRINT_AS_DUPLEX_BY_DEFAULT = "system.print-as-duplex-by-default";

  /**
   * Deprecated key whose value differs from both the ID and the card PIN keys above, so it is a
   * distinct entry, not an alias of either.
   */
  @Deprecated
  String DEVICE_CONFIG_AUTH_LOGIN_REQUIRES_PIN = "system.auth-login-requires-pin";

  String DEVICE_CONFIG_INACTIVITY_TIMEOUT_SECS = "system.inactivity-timeout-secs";
  /**
   * 60 seconds, which is one minute.
   */
  int DEFAULT_INACTIVITY_TIMEOUT_SECS = 60;
  /**
   * Unlike the timeout above, this default is in minutes: 20 minutes is 1200 seconds, so convert
   * units before comparing the two.
   */
  int DEFAULT_ESCROW_TIMEOUT_MINS = 20;

  String DEVICE_CONFIG_HOSTNAME = "system.hostname";
  String DEVICE_CONFIG_PORT = "system.port";
  String DEVICE_CONFIG_COPY_PRICE_LINE_COSTS = "system.copy-price-line-costs";
  String DEVICE_CONFIG_DISABLED_BY_ADMIN = "system.disabled-by-admin";
  String DEVICE_CONFIG_LAST_UPDATED = "system.config-last-updated";
  String DEVICE_CONFIG_RELEASE_ANY = "system.is-release-any";
  String DEVICE_CONFIG_RELEASE_ALL_ON_LOGIN = "system.release-all-on-login";
  String DEVICE_CONFIG_RELEASE_ANY_AS_ANONYMOUS = "system.release-any-as-anonymous";

  String DEVICE_CONFIG_CARD_SELF_REGISTRATION_ENABLED = "system.card-self-registration.enabled";

  String DEVICE_CONFIG_CARD_SELF_REGISTRATION_REQUIRES_PIN = "system.card-self-registration.requires-pin";

  String DEVICE_CONFIG_REMOTE_LOGGING_ENABLED = "system.remote-logging.enabled";

  String DEVICE_CONFIG_LANGUAGE_SELECTION_ENABLED = "system.language-selection.enabled";
  String DEVICE_CONFIG_LANGUAGE_SELECTION_LOCALES = "system.language-selection.locales";
  /**
   * A negative sentinel: -1.0 cannot equal a zero or positive cost, and because it is exactly
   * representable as a double, an == comparison against it is exact.
   */
  double COST_OVERRIDE_AUTO_CALCULATE = -1.0;

  boolean isDeviceExists(long deviceId);

  boolean isDeviceEnabled(long deviceId);

  Set<ExtDeviceFunction> getDeviceFunctions(long deviceId);

  /**
   * May return null, so check the result before use. The account id is a primitive long here,
   * while the account lookups further down take a nullable Long device id.
   */
  @Nullable
  SharedAccount getSharedAccountById(long accountId);

  String getDeviceConfig(long deviceId, String configName);

  boolean isDeviceConfigFromPrinter(long deviceId, String configName);

  /**
   * Deprecated overload without a Locale; the next method takes the Locale explicitly, and
   * formatCost further down follows the same pair pattern.
   */
  @Deprecated
  String formatBalance(double balance);

  String formatBalance(double balance, Locale locale);

  /**
   * The card lookup is scoped to a device id, while the identity-number lookup below takes none;
   * both may return null.
   */
  @Nullable
  String getUserWithCardNo(long deviceId, String cardNo);

  @Nullable
  String getUserWithIdentityNo(String idNo);

  /**
   * Deprecated form that also takes a user; the device-only overload below has the same name and
   * boolean result.
   */
  @Deprecated
  boolean isReleaseAllOnLoginEnabled(long deviceId, String user);

  boolean isReleaseAllOnLoginEnabled(long deviceId);

  /**
   * Returns a plain Object, so callers must cast the result; a wrong cast fails only at run time,
   * with ClassCastException.
   */
  Object getService(String name);

  /**
   * All three setters take the value as a nullable String. The Int and Long in the names are not
   * enforced by the parameter type, so the caller supplies the number as text.
   */
  void setDeviceConfigInt(long deviceId, String configName, @Nullable String configValue);

  void setDeviceConfigLong(long deviceId, String configName, @Nullable String configValue);

  void setDeviceConfig(long deviceId, String configName, @Nullable String configValue);

  /**
   * Paired with isDeviceUpgrading; isDeviceStaged and setDeviceStaged below follow the same
   * get/set shape.
   */
  void setDeviceUpgradingConfig(long deviceId, boolean isUpgrading);

  boolean isDeviceUpgrading(long deviceId);

  AuthenticationOptions getAuthenticationOptions(long deviceId);

  /**
   * defaultMessage is literal fallback text; the four-argument overload adds a second key,
   * fallbackMessageKey, alongside it.
   */
  String getDeviceMessage(long deviceId, String messageKey, String defaultMessage);

  String getDeviceMessage(long deviceId, String messageKey, String defaultMessage, String fallbackMessageKey);

  void updateDeviceStatus(long deviceId, boolean isStopped, String description);

  void stopDevice(long deviceId);

  DeviceStatus getDeviceStatus(long deviceId);

  boolean isDeviceStaged(long deviceId);

  void setDeviceStaged(long deviceId, boolean isStaged);

  JobReleasePrinterStatus getPrinterStatus(long deviceId);

  CurrencySettings getCurrencySettings();

  String getServerConfig(String propertyName, String defaultValue);

  /**
   * The authentication variants differ by suffix and by extra argument. NoLogging versions exist
   * for ID, card, password and auto-login, and the card method also has an allowLogLogin overload.
   * The pin may be null in every ID and card variant.
   */
  CardIDAuthResponse authenticateUserWithID(long deviceId, String idNo, @Nullable String pin);

  CardIDAuthResponse authenticateUserWithIDNoLogging(long deviceId, String idNo, @Nullable String pin);

  CardIDAuthResponse authenticateUserWithCard(long deviceId, String cardNo, @Nullable String pin);

  CardIDAuthResponse authenticateUserWithCard(long deviceId, String cardNo, @Nullable String pin, boolean allowLogLogin);

  CardIDAuthResponse authenticateUserWithCardNoLogging(long deviceId, String cardNo, @Nullable String pin);

  /**
   * The password variants return UserPasswordAuthResponse rather than CardIDAuthResponse.
   */
  UserPasswordAuthResponse authenticateUserWithPassword(long deviceId, String username, String password);

  UserPasswordAuthResponse authenticateUserWithPasswordForDeviceAdminWebInterface(long deviceId, String username, String password);

  UserPasswordAuthResponse authenticateUserWithPasswordNoLogging(long deviceId, String username, String password);

  UserPasswordAuthResponse authenticateAsAutoLogin(long deviceId);
  UserPasswordAuthResponse authenticateAsAutoLoginNoLogging(long deviceId);

  /**
   * The ID PIN reset takes no device id, while the card PIN reset below does, matching
   * getUserWithIdentityNo and getUserWithCardNo.
   */
  SetPINResponse resetUserIDPin(String idNo, String newPin);

  SetPINResponse resetUserCardPin(long deviceId, String cardNo, String newPin);

  void setDeviceDeploymentStatus(long deviceId, DeviceDeploymentStatus deploymentStatus);

  void clearDeviceErrorState(long deviceId);

  /**
   * warningMessage may be null. The error state can be set from a Throwable or a String, and
   * clearDeviceErrorState above clears it.
   */
  void setDeviceWarning(long deviceId, @Nullable String warningMessage);

  void setDeviceErrorState(long deviceId, Throwable throwable);

  void setDeviceErrorState(long deviceId, String errorMessage);

  /**
   * The address may be null, while both ports are primitive ints with no null case.
   */
  @Nullable
  String getServerNetworkAddress();

  int getServerPort();

  int getServerSslPort();

  boolean isDeviceNotLicensed(long deviceId);

  void updateDeviceStatusActivityTime(long deviceId);

  AuthResponse associateCardNoWithUserWithUsernamePassword(long deviceId, String cardNo, String username,
      String password);

  boolean isCardNumberAllowedForSelfRegistration(long deviceId, String cardNumber);

  void setDeviceSerialNumber(long deviceId, String serialNumber);

  /**
   * The result is the RegisterDeviceResponse declared at the end of this interface; its success
   * flag and its error code and message fields report the outcome.
   */
  RegisterDeviceResponse registerDevice(String deviceName, String initialPrinter, Set<ExtDeviceFunction> deviceFunctions);

  /**
   * Takes a list of scan server IP strings together with the user, the job id and the job name.
   */
  void registerScanJobInJobEventStore(String userName, String jobId, String jobName,
      List<String> scanServerIps);

  CreateInternalUserResponse registerInternalUser(long deviceId, String username, String fullName, String email, String pin,
      String userCode, String cardNumber);

  /**
   * Both the user name and the account may be null in this price lookup.
   */
  List<DevicePriceLineWithCost> getDevicePriceLinesWithCost(long deviceId, @Nullable String userName,
      @Nullable SharedAccount account);

  EscrowTransactionDetails getIncompleteCopierTransaction(long deviceId);

  void appLogInfo(long deviceId, String message);

  void appLogWarn(long deviceId, String message);

  void appLogError(long deviceId, String message);

  /**
   * userOrGroupId is nullable here, as are the account and device ids of the lookups below.
   */
  EscrowTransactionDetails beginEscrowTransaction(long deviceId, String userName, @Nullable Long userOrGroupId);

  /**
   * Here escrow jobs arrive as a List of JobDetails, whereas completeCopierEscrowTransaction below
   * takes an int[] jobPages; note and chargeable may be null in both.
   */
  void completeEscrowTransaction(String transactionId, double escrowCost, @Nullable String note,
      @Nullable Boolean chargeable, List<JobDetails> deviceJobs);

  /**
   * targetAccountId may be null; the result is a primitive double, so it has no null case.
   */
  double getAvailableCredit(long deviceId, String userName, @Nullable Long targetAccountId);

  @Nullable
  AccountSelectionOptions getUserAccountSelectionOptions(String userName, @Nullable Long deviceId);

  /**
   * Identifies the child account with three strings: the parent's full path, the delimiter between
   * levels and the child code. deviceId may be null.
   */
  @Nullable
  SharedAccount getSharedAccountByCode(@Nullable Long deviceId, String parentAccountFullPath,
      String childAccountDelimiter, String childAccountCode);

  @Nullable
  SharedAccount getUserSharedAccountsByFullName(@Nullable Long deviceId, String user, String fullName);

  @Nullable
  SharedAccount getSharedAccountByFullCode(@Nullable Long deviceId, String user, String fullCode);

  /**
   * Account listings below page with offset and limit; this int count can size those pages.
   */
  int getSharedAccountCount();

  List<SharedAccount> getSharedAccounts(int offset, int limit);
  /**
   * Overload trap: this form has one boolean, includeHidden, right after the user. The next
   * overload puts excludeTopAccount in that slot and includeHidden last, so passing a sixth
   * boolean silently changes what the first boolean means.
   */
  List<SharedAccount> getUserSharedAccounts(@Nullable Long parentAccountId, String user, boolean includeHidden,
      int offset, int limit);
  List<SharedAccount> getUserSharedAccounts(@Nullable Long parentAccountId, String user, boolean excludeTopAccount,
      int offset, int limit, boolean includeHidden);
  List<SharedAccount> getUserSharedAccountsForParent(@Nullable Long parentAccountId, String user,
      String parentAccountFullPath, int offset, int limit);
  /**
   * searchValue may be null, and like the other listings this one pages with offset and limit.
   */
  List<SharedAccount> searchUserSharedAccountsByName(@Nullable Long parentAccountId, String user,
      boolean excludeTopAccount, @Nullable String searchValue, boolean invoicedOnly, int offset, int limit);

  /**
   * The deprecated held-job listing pages with maxJobs and startAfter instead of offset and limit.
   */
  @Deprecated
  List<HeldPrintJob> getHeldPrintJobs(long deviceId, String user, int maxJobs, int startAfter);

  @Deprecated
  HeldPrintJobsSummary getHeldPrintJobsSummary(long deviceId, String user);

  @Deprecated
  JobReleaseResponse releaseHeldPrintEvent(long deviceId, String user, String eventId);

  @Deprecated
  JobReleaseResponse releaseHeldPrintEvents(long deviceId, String user, List<String> eventIds);

  @Deprecated
  JobReleaseResponse releaseAllHeldPrints(long deviceId, String user);

  /**
   * accountId, note and completed may each be null independently.
   */
  @Deprecated
  void updateHeldPrintEvents(long deviceId, String user, List<String> eventIds,
      @Nullable Long accountId, @Nullable String note, @Nullable Boolean completed);

  @Deprecated
  void cancelHeldPrintEvent(String eventId);

  void cancelEscrowTransaction(String transactionId);

  /**
   * jobPages is a primitive array and must not be null. The note and chargeable arguments may be.
   */
  void completeCopierEscrowTransaction(String transactionId, double escrowCost,
      @Nullable String note, @Nullable Boolean chargeable, int[] jobPages);

  /**
   * This transaction id is a long, unlike the String ids taken by the complete and cancel methods.
   */
  @Nullable
  TransactionUserAccountDetails getTransactionUserAccountDetails(long deviceId, long transactionId);

  /**
   * The two logDeviceTransaction overloads order their arguments differently. This one takes
   * creditCost before jobName; the next takes jobName before creditCost and adds accountId and
   * comment.
   */
  void logDeviceTransaction(long deviceId, Date txnDate, String userName, List<JobDetails> jobs,
      double creditCost, @Nullable String jobName, @Nullable Boolean jobTrackingEnabled);

  void logDeviceTransaction(long deviceId, Date txnDate, String userName,
      @Nullable Long accountId, List<JobDetails> txnDetails,
      @Nullable String jobName, double creditCost, @Nullable String comment,
      @Nullable Boolean jobTrackingEnabled);

  ValueLoaderTransactionDetails beginValueLoaderTransaction(long deviceId, String txnTargetUserName);

  @Deprecated
  String formatCost(double creditCost);

  String formatCost(double creditCost, Locale locale);

  boolean isInternalUserRegistrationEnabled(long deviceId);

  @Nullable
  ValueLoaderTransactionDetails getIncompleteAddValueTransaction(long deviceId);

  /**
   * targetUserId is a numeric id rather than a user name, unlike most user parameters in this
   * interface.
   */
  void completeValueLoaderTransaction(String transactionId, long targetUserId, double creditAmount);

  /**
   * invoiceOption is a nullable Boolean, so it has three states: true, false or null.
   */
  boolean isSharedAccountInvoiced(@Nullable Boolean invoiceOption, long sharedAccountId);

  Map<String, String> getAllDeviceMessages(long deviceId);
  /**
   * locale may be null. The single-argument overload takes no locale at all.
   */
  Map<String, String> getAllDeviceMessages(long deviceId, @Nullable String locale);

  boolean allowCopying(long deviceId, String username);

  boolean allowColorCopying(long deviceId, String username);

  boolean allowAdminAccess(long deviceId, String userName);

  int getUserCount();
  List<String> getUserNames(int offset, int limit);

  boolean isDeviceIntegrationEnabled();

  /**
   * Returns a primitive long, so it cannot report a missing user with null, unlike
   * getBasicUserDetails below.
   */
  long getUserId(String user);

  @Nullable
  BasicUserDetails getBasicUserDetails(String username);

  @Nullable
  UserDetails getUserDetails(long deviceId, String username);

  /**
   * Two overloads, with and without a device id; the user-or-account id may be null in both.
   */
  AvailableCreditAndBalance getAvailableCreditAndBalance(long deviceId, String username,
      @Nullable Long availableCreditUserOrAccountId);
  AvailableCreditAndBalance getAvailableCreditAndBalance(String username, @Nullable Long availableCreditUserOrAccountId);

  /**
   * username and accountId may be null; paper size, color and duplex pick the kind of page being
   * priced.
   */
  double calculatePageCost(long deviceId, @Nullable String username, @Nullable Long accountId,
      PaperSizeEnum paperSize, boolean color, boolean duplex);

  /**
   * jobs may be null, as may username and accountId.
   */
  double calculateJobCost(long deviceId, @Nullable String username, @Nullable Long accountId,
      @Nullable List<JobDetails> jobs);

  @Nullable
  PerPageCostModel getJobCostModel(long deviceId, @Nullable String username, @Nullable Long accountId,
      JobType jobType);

  @Deprecated
  @Nullable
  HeldPrintJob getHeldPrintJob(long deviceId, String user, String eventId);

  String getCopyDocumentName();

  String getFaxDocumentName(String userName);

  String getScanDocumentName(String username);

  /**
   * The device type can be looked up either by a remote address string or by a device id.
   */
  ExtDeviceType getRegisteredDeviceType(String remoteAddress);

  ExtDeviceType getRegisteredDeviceType(long deviceId);

  /**
   * The map may be null and holds lists of the commons-lang Enum type, the same shape that
   * getDeviceCapabilities returns further down.
   */
  void setDeviceCapabilities(long deviceId,
      @Nullable Map<String, List<? extends org.apache.commons.lang.enums.Enum>> capabilities);

  /**
   * Both the missing-feature list and the new-feature map may be null; the map values here are
   * lists of String, not lists of Enum.
   */
  void updateDeviceCapabilities(long deviceId, @Nullable List<String> missingDeviceFeatures,
      @Nullable Map<String, List<String>> newDeviceFeatures);

  /**
   * Scan action lookups take a token string next to the device id; the detailed single-action
   * lookup may return null.
   */
  boolean hasIntegratedScanActions(long deviceId, String token, boolean enabledOnly);

  List<BasicScanAction> getIntegratedScanActions(long deviceId, String token,
      @Nullable Long  availableCreditUserOrAccountId);

  @Nullable
  DetailedScanAction getIntegratedScanAction(long deviceId, String token, long actionId,
      @Nullable Long availableCreditUserOrAccountId);

  boolean isManualEntrySupported(long deviceId);

  boolean isNewDocSupported(long deviceId);

  List<FaxContact> getFaxPhonebook(String token, long actionId, String contactQuery);

  /**
   * The job-level calls below (update, complete, attach and status) identify a job by a String
   * jobId rather than by device id and token.
   */
  IntegratedScanResponse integratedScanJobStarted(long deviceId, String token, long actionId,
      Set<ScanJobField> jobFields, ScanJobSettings<String> settings, @Nullable Long availableCreditUserOrAccountId);

  void integratedScanJobUpdated(String jobId, ScanJobSettings<String> settings);

  void integratedScanJobCompleted(String jobId, JobCompleteRequest request);

  /**
   * @deprecated Prefer calling {@link #integratedScanJobAttachFile(String, InputStream)} or {@link #integratedScanJobAttachFile(String, UploadWriter)} instead.
   */
  @Deprecated
  IntegratedScanResponse integratedScanJobAttachFile(String jobId, byte[] data);

  IntegratedScanResponse integratedScanJobAttachFile(String jobId, InputStream data);
  IntegratedScanResponse integratedScanJobAttachFile(String jobId, UploadWriter callback);

  String getIntegratedScanJobStatus(String jobId);

  ScanJobSettings<String> createScanJobSettingsFromStringMap(Map<String, String> fields);

  boolean isPrintReleaseEnabled(long deviceId);

  boolean isReleaseAllEnabled(long deviceId);

  boolean isIntegratedScanningEnabled(long deviceId);

  String getScanRuntimeWebDavRootDirectory(ConfigManager configManager);

  /**
   * printerId is a String here, while isUseModernUi below takes a nullable Long printerId.
   */
  boolean isAccountSelectionRequired(String printerId, long deviceId);

  boolean isAccountConfirmationEnabled(long deviceId);

  /**
   * Locales are stored under two kinds of key: setUserLocale and getUserLocale use a long user id,
   * while the default-locale pair uses a user name. Only getUserDefaultLocale is marked nullable.
   */
  void setUserLocale(long userId, Locale locale);
  Locale getUserLocale(long userId);
  void setUserDefaultLocale(String user, Locale locale);
  @Nullable
  Locale getUserDefaultLocale(String user);
  boolean isUseModernUi(@Nullable Long printerId);
  boolean isLanguageSelectionEnabled(long deviceId);
  List<Locale> getLanguageSelectionLocales(long deviceId);

  CurrencyFormatSymbols getCurrencyFormatSymbols(Locale locale);

  boolean isDeviceRegistered(long deviceId);

  boolean checkDeviceLoginAccess(long deviceId, String userName);

  int userLoginSuccessfulReleaseJobsIfRequired(long deviceId, String username, boolean isAnonymous);

  /**
   * Returns an Optional rather than a nullable value, so absence shows as Optional.empty().
   */
  Optional<SharedAccount> getPersonalAccount(String username, Locale locale, long deviceId);

  <T extends Device> Optional<T> findDevice(long deviceId, Class<T> deviceClass);

  /**
   * Counts through a caller-supplied Predicate over Strings, and returns the count as a long.
   */
  long countDevicesByType(Predicate<String> deviceClassPredicate);

  @Nullable
  Map<String, List<? extends org.apache.commons.lang.enums.Enum>> getDeviceCapabilities(long deviceId);

  SNMPConfiguration getSNMPConfiguration(long deviceId);

  /**
   * Returns a String, and getDeploymentStatusOfAutoSetupTask below takes a String
   * deploymentTaskId. The hardware-check Runnable may be null.
   */
  String deployDeviceByAutoSetup(AutoSetupParams autoSetupParams,
      @Nullable Runnable hardwareCheckCompleteRunnable);

  DeviceDeploymentStatus getDeploymentStatusOfAutoSetupTask(String deploymentTaskId);

  @Nullable
  String getDeviceSiteServerUuid(long deviceId);

  void processHardwareCheck(String deviceName, int pageCount, int timeoutSec, boolean doPrint);

  GrowsIconInfoResponse getLocalizedGrowsIconInfoForLogin(Locale locale);

  List<TableOptionRow> getScanActionTableOptionRows(long deviceId,
      String user, String id);

  /**
   * Immutable result of registerDevice: every field is final and set once in the constructor. The
   * constructor stores its arguments without checks, so errorCode and errorMessage hold whatever
   * was passed, null included.
   */
  public static final class RegisterDeviceResponse {
    private final boolean _success;
    private final long _deviceId;
    private final String _errorCode;
    private final String _errorMessage;

    public RegisterDeviceResponse(boolean success, long deviceId, String errorCode, String errorMessage) {
      _success = success;
      _deviceId = deviceId;
      _errorCode = errorCode;
      _errorMessage = errorMessage;
    }

    public long getDeviceId() {
      return _deviceId;
    }

    public String getErrorCode() {
      return _errorCode;
    }

    public String getErrorMessage() {
      return _errorMessage;
    }

    public boolean isSuccess() {
      return _success;
    }

    @Override
    public String toString() {
      // The error message appears under the label "errorMsg" in this output, which matches neither
      // its field name nor its getter name.
      return ObjectUtils.createToStringBuilder(this)
          .append("success", _success)
          .append("deviceId", _deviceId)
          .append("errorCode", _errorCode)
          .append("errorMsg", _errorMessage)
          .toString();
    }
  }
}
