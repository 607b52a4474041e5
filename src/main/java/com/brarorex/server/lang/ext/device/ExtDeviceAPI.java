/*
 * Declares the contract through which device integrations reach the server: String keys for
 * per-device settings, default timeout and cost constants, a small immutable registration result,
 * and per-device operations for authentication, held print release, escrow and value-loader
 * transactions, shared accounts, integrated scanning, localization and auto-setup deployment. Most
 * operations are keyed by a primitive long device ID, and registerDevice returns that kind of ID
 * inside RegisterDeviceResponse. Multi-step operations pass String handles between calls: escrow
 * and value-loader transactions are begun, then completed or cancelled by transaction ID, and a
 * started scan job is then updated, sent files and completed by its sid. Auto-setup deployment
 * returns a task ID that getDeploymentStatusOfAutoSetupTask accepts.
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
 * Every field declared here is implicitly public static final, and the String, int and double ones
 * are compile-time constants that Java inlines into the class files that use them, so changing a
 * value means recompiling those users too.
 */
public interface ExtDeviceAPI
{
  /**
   * None of the DEVICE_CONFIG keys below begin with this prefix; each begins with "system."
   * instead.
   */
  String CONFIG_PREFIX = "ext-device.";
  /**
   * Device configuration keys from here on are plain Strings, the same type that getDeviceConfig,
   * isDeviceConfigFromPrinter and the setDeviceConfig methods take as their key argument.
   */
  String DEVICE_CONFIG_DEVICE_FUNCTION = "system.device-function";

  String DEVICE_CONFIG_ALLOWED_AUTH_MODES = "system.allowed-auth-modes";
  String DEVICE_CONFIG_AUTO_LOGIN_USERNAME = "system.auto-login-user-name";
  /**
   * Split from the card variant two lines down; the deprecated combined key
   * system.auth-login-requires-pin further down names these two as its replacements.
   */
  String DEVICE_CONFIG_AUTH_ID_LOGIN_REQUIRES_PIN = "system.auth-id-login-requires-pin";
  String DEVICE_CONFIG_AUTH_MASK_ID_NUMBER = "system.auth-mask-id-number";
  String DEVICE_CONFIG_AUTH_CARD_LOGIN_REQUIRES_PIN = "system.auth-card-login-requires-pin";
  String DEVICE_CONFIG_ACCOUNT_CONFIRMATION = "system.account-confirmation";
  String DEVICE_CONFIG_ALLOW_RELEASE_ALL = "system.allow-release-all";
  String DEVICE_CONFIG_SWIPE_LOGOUT_ENABLED = "system.swipe-logout-enabled";
  String DEVICE_CONFIG_OFFLINE_MODE_ENABLED = "system.offline-mode-enabled";
  /**
   * The key text states the unit is seconds; getDeviceConfig returns every value as a String, so a
   * numeric value such as this one has to be parsed by whoever reads it.
   */
  String DEVICE_CONFIG_OFFLINE_DELAY = "system.offline-delay-seconds";
  String DEVICE_CONFIG_OFFLINE_UNLOCK_REQUIRED = "system.offline-unlock-required";
  String DEVICE_CONFIG_OFFLINE_UNLOCK_CODE = "system.offline-unlock-code";
  String DEVICE_CONFIG_INTEGRATED_SCANNING_ENABLED = "system.integrated-scanning.enabled";
  String DEVICE_CONFIG_HOME_SCREEN_MANDATORY = "system.home-screen.mandatory";
  String DEVICE_CONFIG_ID_NUMBER_LABEL_OVERRIDE = "system.id-number.label";
  String DEVICE_CONFIG_ID_NUMBER_IN_PROMPT_OVERRIDE = "system.id-number.in-prompt";
  String DEVICE_CONFIG_ID_NUMBER_MASK = "system.id-number.mask";
  String DEVICE_CONFIG_SHOW_BALANCE_HOME_SCREEN = "system.home-screen.show-balance";
  String DEVICE_CONFIG_SHOW_PRINT_JOB_ACCOUNT = "system.show-print-job-account";
  String DEVICE_CONFIG_SHOW_PRINT_JOB_ACCOUNT_BALANCE = "system.show-print-job-account-balance";
  /**
   * The line break is only for length; the key is one string ending in ".duplex.enabled", and the
   * grayscale key below has the same shape.
   */
  String DEVICE_CONFIG_CHANGE_PRINT_JOB_SETTINGS_DUPLEX =
      "system.change-print-job-settings.duplex.enabled";
  String DEVICE_CONFIG_CHANGE_PRINT_JOB_SETTINGS_GRAYSCALE =
      "system.change-print-job-settings.grayscale.enabled";
  String DEVICE_CONFIG_PRINT_AS_GRAYSCALE_BY_DEFAULT = "system.print-as-grayscale-by-default";
  String DEVICE_CONFIG_PRINT_AS_DUPLEX_BY_DEFAULT = "system.print-as-duplex-by-default";
  /**
   * @Deprecated Instead use: {@link #DEVICE_CONFIG_AUTH_ID_LOGIN_REQUIRES_PIN} or/and {@link
   * #DEVICE_CONFIG_AUTH_CARD_LOGIN_REQUIRES_PIN}
   */
  @Deprecated
  String DEVICE_CONFIG_AUTH_LOGIN_REQUIRES_PIN = "system.auth-login-requires-pin";
  /**
   * Paired by name with DEFAULT_INACTIVITY_TIMEOUT_SECS, which is declared further down with the
   * value 60.
   */
  String DEVICE_CONFIG_INACTIVITY_TIMEOUT_SECS = "system.inactivity-timeout-secs";
  String DEVICE_CONFIG_HOSTNAME = "system.hostname";
  String DEVICE_CONFIG_PORT = "system.port";
  String DEVICE_CONFIG_COPY_PRICE_LINE_COSTS = "system.copy-price-line-costs";
  String DEVICE_CONFIG_DISABLED_BY_ADMIN = "system.disabled-by-admin";
  String DEVICE_CONFIG_LAST_UPDATED = "system.config-last-updated";
  String DEVICE_CONFIG_RELEASE_ANY = "system.is-release-any";
  String DEVICE_CONFIG_RELEASE_ALL_ON_LOGIN = "system.release-all-on-login";
  String DEVICE_CONFIG_RELEASE_ANY_AS_ANONYMOUS = "system.release-any-as-anonymous";
  // Card Self Registration:
  String DEVICE_CONFIG_CARD_SELF_REGISTRATION_ENABLED = "system.card-self-registration.enabled";
  /**
   * Part of the card self-registration group started by the key above;
   * isCardNumberAllowedForSelfRegistration and associateCardNoWithUserWithUsernamePassword are the
   * related operations declared further down.
   */
  String DEVICE_CONFIG_CARD_SELF_REGISTRATION_REQUIRES_PIN =
      "system.card-self-registration.requires-pin";
  String DEVICE_CONFIG_REMOTE_LOGGING_ENABLED = "system.remote-logging.enabled";
  String DEVICE_CONFIG_LANGUAGE_SELECTION_ENABLED = "system.language-selection.enabled";
  /**
   * Its value is a single String, while getLanguageSelectionLocales returns a List<Locale>.
   */
  String DEVICE_CONFIG_LANGUAGE_SELECTION_LOCALES = "system.language-selection.locales";

  /**
   * Being nested in an interface, this class is implicitly public and static. It is final and all
   * four fields are final and set once in the constructor, so an instance never changes after
   * construction and Java's final-field rules let it be read from other threads without extra
   * locking.
   */
  final class RegisterDeviceResponse
  {
    private final boolean _success;
    private final long _deviceId;
    private final String _errorCode;
    private final String _errorMessage;

    /**
     * Stores its arguments exactly as given with no checks, so any combination is possible, for
     * example success true together with a non-null error code, or success false with a device ID
     * of 0.
     */
    public RegisterDeviceResponse(boolean success, long deviceId, String errorCode, String errorMessage)
    {
      _success = success;
      _deviceId = deviceId;
      _errorCode = errorCode;
      _errorMessage = errorMessage;
    }

    /**
     * The ID is a primitive long, so it has a value even when registration failed; isSuccess tells
     * whether it can be relied on.
     */
    public long getDeviceId()
    {
      return _deviceId;
    }

    public String getErrorCode()
    {
      return _errorCode;
    }

    public String getErrorMessage()
    {
      return _errorMessage;
    }

    public boolean isSuccess()
    {
      return _success;
    }

    @Override
    public String toString()
    {
      // The error message is labelled errorMsg in this output, not errorMessage as the field and
      // getter are named.
      return ObjectUtils.createToStringBuilder(this)
          .append("success", _success)
          .append("deviceId", _deviceId)
          .append("errorCode", _errorCode)
          .append("errorMsg", _errorMessage)
          .toString();
    }
  }

  int DEFAULT_INACTIVITY_TIMEOUT_SECS = 60;
  /**
   * Measured in minutes, unlike the inactivity timeout above, which is in seconds.
   */
  int DEFAULT_ESCROW_TIMEOUT_MINS = 20;

  /**
   * A negative double sentinel, the same type as the cost arguments taken by methods such as
   * completeEscrowTransaction and logDeviceTransaction.
   */
  double COST_OVERRIDE_AUTO_CALCULATE = -1.0;

  /**
   * Existence and the enabled state are separate queries, so a device can exist and still be
   * reported as not enabled.
   */
  boolean isDeviceExists(long deviceId);

  boolean isDeviceEnabled(long deviceId);

  /**
   * Returns one page of jobs selected by firstResult and maxResults for the given user.
   */
  @Deprecated
  List<HeldPrintJob> getHeldPrintJobs(long engineDeviceId, String username, int firstResult, int maxResults);

  @Deprecated
  HeldPrintJobsSummary getHeldPrintJobsSummary(long engineDeviceId, String username);

  /**
   * Returned as a Set, so each ExtDeviceFunction appears at most once.
   */
  Set<ExtDeviceFunction> getDeviceFunctions(long deviceId);

  /**
   * Nullable, so a caller has to handle the case where no account matches accountId.
   */
  @Nullable
  SharedAccount getSharedAccountById(long accountId);

  @Deprecated
  JobReleaseResponse releaseHeldPrintEvent(long engineDeviceId, String username, String eventID);

  @Deprecated
  JobReleaseResponse releaseAllHeldPrints(long engineDeviceId, String username);

  /**
   * Takes only the event ID, with no device or user argument, unlike the release methods above it.
   */
  @Deprecated
  void cancelHeldPrintEvent(String eventID);

  /**
   * Returns the raw String value; there are typed setters for int and long further down but no
   * typed getters.
   */
  String getDeviceConfig(long deviceId, String configKey);

  boolean isDeviceConfigFromPrinter(long deviceId, String configKey);

  /**
   * @deprecated Use {@link #formatBalance(double, Locale)}
   */
  @Deprecated
  String formatBalance(double balance);

  String formatBalance(double balance, Locale locale);

  /**
   * The card lookup is scoped to a device, while the identity-number lookup below takes no device
   * ID; both return null for no match.
   */
  @Nullable String getUserWithCardNo(long deviceId, String cardNoAsString);

  @Nullable String getUserWithIdentityNo(String idNumber);

  /**
   * @deprecated Use {@link #isReleaseAllOnLoginEnabled(long)}
   */
  @Deprecated
  boolean isReleaseAllOnLoginEnabled(long deviceId, String username);

  /**
   * Replaces the deprecated overload above it and no longer takes a username, so the answer is per
   * device only.
   */
  boolean isReleaseAllOnLoginEnabled(long deviceId);

  /**
   * Returns an untyped Object, so callers cast it to the service type they expect, and a wrong
   * cast only fails at runtime with a ClassCastException.
   */
  Object getService(String serviceName);

  /**
   * The Int and Long variants still take the value as a nullable String, just like the plain
   * setDeviceConfig below them.
   */
  void setDeviceConfigInt(long deviceId, String key, @Nullable String value);

  void setDeviceConfigLong(long deviceId, String key, @Nullable String value);

  void setDeviceConfig(long deviceId, String key, @Nullable String value);

  /**
   * Pairs with isDeviceUpgrading below, which reads the same per-device flag.
   */
  void setDeviceUpgradingConfig(long deviceId, boolean isUpgrading);

  boolean isDeviceUpgrading(long deviceId);

  AuthenticationOptions getAuthenticationOptions(long deviceId);

  String getDeviceMessage(long deviceId, String key, String defaultValue);

  /**
   * The four-argument overload takes a tag name and value in place of the default value that the
   * three-argument overload takes.
   */
  String getDeviceMessage(long deviceId, String key, String tagName, String tagValue);

  void updateDeviceStatus(long deviceId, boolean isOnline, String infoString);

  void stopDevice(long deviceId);

  DeviceStatus getDeviceStatus(long deviceId);

  boolean isDeviceStaged(long deviceId);
  
  /**
   * The final modifier on a parameter of an interface method does not bind implementations, which
   * may redeclare the parameter without it.
   */
  void setDeviceStaged(long deviceId, final boolean isStaged);

  JobReleasePrinterStatus getPrinterStatus(long deviceId);

  CurrencySettings getCurrencySettings();

  String getServerConfig(String key, String defaultValue);

  /**
   * Card authentication has a doLogging boolean overload as well as a NoLogging variant; ID
   * authentication only has the NoLogging variant. The PIN may be null in every one of them.
   */
  CardIDAuthResponse authenticateUserWithID(long deviceId, String idno, @Nullable String pin);

  CardIDAuthResponse authenticateUserWithIDNoLogging(long deviceId, String idno, @Nullable String pin);

  CardIDAuthResponse authenticateUserWithCard(long deviceId, String cardno, @Nullable String pin);

  CardIDAuthResponse authenticateUserWithCard(long deviceId, String cardno, @Nullable String pin, boolean doLogging);

  CardIDAuthResponse authenticateUserWithCardNoLogging(long deviceId, String cardno, @Nullable String pin);

  UserPasswordAuthResponse authenticateUserWithPassword(long deviceId, String username, String password);

  /**
   * A separate entry point for the device admin web interface, with the same arguments as
   * authenticateUserWithPassword.
   */
  UserPasswordAuthResponse authenticateUserWithPasswordForDeviceAdminWebInterface(long deviceId, String username,
      String password);

  UserPasswordAuthResponse authenticateUserWithPasswordNoLogging(long deviceId, String username, String password);

  /**
   * Takes only the device ID; the user comes from outside the call, and
   * DEVICE_CONFIG_AUTO_LOGIN_USERNAME is the related configuration key.
   */
  UserPasswordAuthResponse authenticateAsAutoLogin(long deviceId);

  UserPasswordAuthResponse authenticateAsAutoLoginNoLogging(long deviceId);

  /**
   * Resetting the ID PIN takes no device ID, while resetting the card PIN below is scoped to a
   * device.
   */
  SetPINResponse resetUserIDPin(String username, String pin);

  SetPINResponse resetUserCardPin(long deviceId, String cardId, String pin);
  
  // Deploy types API:
  
  void setDeviceDeploymentStatus(long deviceId, DeviceDeploymentStatus status);
  
  /**
   * Together with the two setDeviceErrorState overloads below, this forms the error lifecycle;
   * setDeviceWarning accepts a null message.
   */
  void clearDeviceErrorState(long deviceId);
  
  void setDeviceWarning(long deviceId, @Nullable String message);

  void setDeviceErrorState(long deviceId, Throwable throwable);
  
  void setDeviceErrorState(long deviceId, String message);
  
  /**
   * Nullable, so a caller needs a fallback when no network address is available.
   */
  @Nullable String getServerNetworkAddress();

  /**
   * @see #getServerSslPort()
   * @see #getServerNetworkAddress()
   */
  int getServerPort();
  
  /**
   * A separate port from getServerPort above, for SSL connections.
   */
  int getServerSslPort();
  
  /**
   * The name is negated: true means the device is not licensed.
   */
  boolean isDeviceNotLicensed(long deviceId);
  
  void updateDeviceStatusActivityTime(long deviceId);

  /**
   * Links a card number to the user whose username and password are supplied, returning an
   * AuthResponse in place of the Card/ID or password response types used above.
   */
  AuthResponse associateCardNoWithUserWithUsernamePassword(long deviceId, String username, String password,
      String cardNo);

  boolean isCardNumberAllowedForSelfRegistration(long deviceId, String cardNo);

  /**
   * Sets the serial number of the given device.
   */
  void setDeviceSerialNumber(long deviceId, String serialNumber);
  
  /**
   * Registers a new device with the server through the API.
   *
   * @param deviceName        The device name
   * @param initialPrinter    The name of the primary printer managed by the device
   * @param extDeviceFunction The functions implemented by the device
   */
  RegisterDeviceResponse registerDevice(String deviceName, String initialPrinter,
      Set<ExtDeviceFunction> extDeviceFunction);
  
  /**
   * Registers a scan job in the job event store.
   */
  void registerScanJobInJobEventStore(String jobId, String userNode, String fileName,
      List<String> extFileNames);

  /**
   * Takes nine-field-free plain Strings with none marked Nullable;
   * isInternalUserRegistrationEnabled further down tells whether this registration applies on the
   * device.
   */
  CreateInternalUserResponse registerInternalUser(long deviceId, String username, String fullName, String password,
      String email, String cardNo, String idNumber);

  /**
   * Both the client ID and the account may be null, so a caller can ask for price lines without a
   * user or an account.
   */
  List<DevicePriceLineWithCost> getDevicePriceLinesWithCost(long deviceId, @Nullable String clientId, @Nullable SharedAccount account);
  
  EscrowTransactionDetails getIncompleteCopierTransaction(long deviceId);
  
  void appLogInfo(long deviceId, String message);
  
  void appLogWarn(long deviceId, String message);
  
  void appLogError(long deviceId, String message);
 
  /**
   * userOrGroupId may be null. completeEscrowTransaction and cancelEscrowTransaction take a
   * transaction ID String rather than the returned details object.
   */
  EscrowTransactionDetails beginEscrowTransaction(long deviceId, String clientId, @Nullable Long userOrGroupId);
  
  /**
   * @param chargeable Overrides the client chargeable flag, may be null
   */
  void completeEscrowTransaction(String transactionID, double cost, @Nullable String comment,
      @Nullable Boolean chargeable, List<JobDetails> acctJobs);
 
  /**
   * targetAccountId may be null, as it is for the other credit and balance queries.
   */
  double getAvailableCredit(long deviceId, String clientId, @Nullable Long targetAccountId);

  /**
   * @see #releaseHeldPrintEvent(long, String, String)
   */
  @Deprecated
  JobReleaseResponse releaseHeldPrintEvents(long engineDeviceId, String clientId, List<String> eventIDs);
  
  /**
   * Deprecated like releaseHeldPrintEvents above; the trailing user-or-group ID, comment and
   * chargeable flag may all be null.
   */
  @Deprecated
  void updateHeldPrintEvents(long engineDeviceId, String clientId, List<String> eventIDs, @Nullable Long userOrGroupId, @Nullable String jobComment, @Nullable Boolean oldClientChargeableFlag);
  
  /**
   * The device ID is a boxed Long here so that null is allowed, unlike the primitive long device
   * IDs elsewhere.
   */
  @Nullable
  AccountSelectionOptions getUserAccountSelectionOptions(String clientId, @Nullable Long deviceId);
 
  @Nullable SharedAccount getSharedAccountByCode(@Nullable Long deviceId, String clientId, String accountCode, String action);
  
  /**
   * Returns a single nullable SharedAccount matched on transferAcctLevel1, not a list.
   */
  @Nullable SharedAccount getUserSharedAccountsByFullName(@Nullable Long deviceId, String clientId, String transferAcctLevel1);
  
  @Nullable SharedAccount getSharedAccountByFullCode(@Nullable Long deviceId, String clientId, String accountId);
  
  /**
   * Paired with getSharedAccounts below, which pages through the same unfiltered set of accounts.
   */
  int getSharedAccountCount();
  
  List<SharedAccount> getSharedAccounts(int firstResult, int maxResults);
  
  List<SharedAccount> getUserSharedAccounts(@Nullable Long deviceId, String clientId, boolean onlyTopLevel,
      int firstResult, int maxResults);

  /**
   * The same as the overload above plus invoiceOnly; getUserSharedAccountsForParent below narrows
   * the result to a parent account code.
   */
  List<SharedAccount> getUserSharedAccounts(@Nullable Long deviceId, String clientId, boolean onlyTopLevel,
      int firstResult, int maxResults, boolean invoiceOnly);

  List<SharedAccount> getUserSharedAccountsForParent(@Nullable Long deviceId, String clientId, String parentAcctCode,
      int firstResult, int maxResults);

  /**
   * @param name May be null.
   * @param invoicedOnly If true only the user accounts marked as invoiced will
   *                     be returned.
   */
  List<SharedAccount> searchUserSharedAccountsByName(@Nullable Long deviceId, String username,
      boolean onlyTopLevelAccounts, @Nullable String name, boolean invoicedOnly, int firstResult, int maxResults);
  
  void cancelEscrowTransaction(String transactionID);
  
  /**
   * The copier variant of completion takes page setup IDs as an int array in place of the
   * List<JobDetails> taken by completeEscrowTransaction.
   */
  void completeCopierEscrowTransaction(String transactionID, double cost, @Nullable String comment,
      @Nullable Boolean chargeable, int[] pageSetupIds);
 
  /**
   * Nullable, so a transaction with no user account details gives null, not an exception, as far
   * as the signature shows.
   */
  @Nullable
  TransactionUserAccountDetails getTransactionUserAccountDetails(long deviceId, long transactionId);
  
  /**
   * @see #logDeviceTransaction(long, Date, String, Long, List, String, double, String, Boolean)
   */
  void logDeviceTransaction(long deviceId, Date date, String loginIDOrUsername, List<JobDetails> documents,
      double totalCost, @Nullable String copierId, @Nullable Boolean clientChargeable);

  /**
   * @param deviceId The device this transaction occurred on
   */
  void logDeviceTransaction(
      long deviceId,
      Date date,
      String clientId,
      @Nullable Long accountId,
      List<JobDetails> documents,
      @Nullable String copierId,
      double totalCost,
      @Nullable String comment,
      @Nullable Boolean clientChargeable
      );

  /**
   * Starts the value-loader flow; completeValueLoaderTransaction finishes it with the transaction
   * ID, and getIncompleteAddValueTransaction returns null when nothing is pending.
   */
  ValueLoaderTransactionDetails beginValueLoaderTransaction(long deviceId, String username);

  /**
   * @deprecated Use {@link #formatCost(double, Locale)}
   */
  @Deprecated
  String formatCost(double cost);

  String formatCost(double cost, Locale locale);

  /**
   * Whether a user may register as an internal user on the device.
   */
  boolean isInternalUserRegistrationEnabled(long deviceId);
  
  @Nullable ValueLoaderTransactionDetails getIncompleteAddValueTransaction(long engineDeviceId);
  
  /**
   * Takes the user as a long ID and the amount as a double to add to the balance.
   */
  void completeValueLoaderTransaction(String transactionID, long userId, double balanceToAdd);
  
  /**
   * chargedOnTop is a nullable Boolean, so it has three states: true, false or null.
   */
  boolean isSharedAccountInvoiced(@Nullable Boolean chargedOnTop, long owningAcct);
  
  /**
   * @return property name to message value map
   */
  Map<String,String> getAllDeviceMessages(long engineDeviceId);
  
  /**
   * @param locale A locale String such as "en" or "fr"
   * @return property name to message value map
   */
  Map<String,String> getAllDeviceMessages(long engineDeviceId, @Nullable String locale);
  
  /**
   * Each permission check is answered per device and per user name.
   */
  boolean allowCopying(long deviceId, String userName);
  
  boolean allowColorCopying(long deviceId, String userName);
  
  boolean allowAdminAccess(long deviceId, String userName);
  
  /**
   * Paired with getUserNames below for paging through every user name.
   */
  int getUserCount();
  
  List<String> getUserNames(int firstResult, int maxResults);

  /**
   * Takes no device ID, so this is a server-wide setting rather than a per-device one.
   */
  boolean isDeviceIntegrationEnabled();
  
  /**
   * Returns a primitive long, so the signature gives no null value for an unknown user.
   */
  long getUserId(String userName);

  @Nullable BasicUserDetails getBasicUserDetails(String username);

  @Nullable UserDetails getUserDetails(long userId, String accountUserName);
  
  /**
   * The overload below takes the same query without the user ID; in both, the account ID may be
   * null.
   */
  AvailableCreditAndBalance getAvailableCreditAndBalance(long userId, String username, @Nullable Long accountId);

  AvailableCreditAndBalance getAvailableCreditAndBalance(String username, @Nullable Long accountId);
  
  /**
   * Prices a single page from paper size, colour and duplex; calculateJobCost below prices a
   * nullable list of jobs instead.
   */
  double calculatePageCost(long userId, @Nullable String username, @Nullable Long accountId,
      PaperSizeEnum paperSize, boolean isColour, boolean isDuplex);
  
  double calculateJobCost(long userId, @Nullable String username, @Nullable Long accountId,
      @Nullable List<JobDetails> jobs);
  
  @Deprecated
  @Nullable HeldPrintJob getHeldPrintJob(long engineDeviceId, String clientId, String eventId);
  
  /**
   * @return PerPageCostModel or null if no model is available
   */
  @Nullable PerPageCostModel getJobCostModel(long deviceId, @Nullable String clientId, @Nullable Long accountId,
      JobType jobType);
  
  /**
   * The copy name takes no file name, while the fax and scan names below are built from one.
   */
  String getCopyDocumentName();
  
  String getFaxDocumentName(String fileName);
  
  String getScanDocumentName(String fileName);
  
  /**
   * Device type lookup is overloaded to work by serial number or by device ID.
   */
  ExtDeviceType getRegisteredDeviceType(String serialNumber);
  
  ExtDeviceType getRegisteredDeviceType(long deviceId);

  /**
   * @param capabilities A map that has device capability name as the map's key
   *                     and a list of Enum values as the map's values. The list of Enum values
   *                     are the specific device capabilities available.
   */
  void setDeviceCapabilities(long deviceId,
      @Nullable Map<String, List<? extends org.apache.commons.lang.enums.Enum>> capabilities);
  
  /**
   * Takes capability names and String values, while setDeviceCapabilities above takes lists of
   * commons-lang Enum values; all of these arguments may be null.
   */
  void updateDeviceCapabilities(long deviceId, @Nullable List<String> capabilityNames,
      @Nullable Map<String, List<String>> capabilityValues);

  /**
   * @param enabledOnly Return only the enabled actions, if false returns all actions available
   * @return true if there are any actions available
   */
  boolean hasIntegratedScanActions(long deviceId, String username, boolean enabledOnly);

  /**
   * Returns the basic actions; getIntegratedScanAction below returns the full detailed action for
   * a single action ID.
   */
  List<BasicScanAction> getIntegratedScanActions(long engineDeviceId, String userNode, @Nullable final Long accountId);

  /**
   * Gets the integrated scan action by action ID.
   * @return The full action, or null if there is no access for the user to the given action
   */
  @Nullable
  DetailedScanAction getIntegratedScanAction(long deviceId, String clientId, long scanId, @Nullable Long accountId);
  
  boolean isManualEntrySupported(long engineDeviceId);
  
  boolean isNewDocSupported(long engineDeviceId);
  
  List<FaxContact> getFaxPhonebook(String user, long engineDeviceId, String userNameTag);
  
  /**
   * Starts a scan job and returns an IntegratedScanResponse; the update, attach, completion and
   * status calls below identify the job by a String sid.
   */
  IntegratedScanResponse integratedScanJobStarted(long engineDeviceId, String clientId, long actionId,
      Set<ScanJobField> requiredInputFields, ScanJobSettings<String> settings, @Nullable Long accountId);
  
  void integratedScanJobUpdated(String sid, ScanJobSettings<String> settings);
  
  void integratedScanJobCompleted(String sid, JobCompleteRequest request);

  /**
   * Deprecated in favour of the stream-based and UploadWriter overloads below, which avoid holding
   * the whole file in a byte array.
   */
  @Deprecated
  IntegratedScanResponse integratedScanJobAttachFile(String sid, byte[] outputFileData);
  
  IntegratedScanResponse integratedScanJobAttachFile(String sid, InputStream inputStream);

  IntegratedScanResponse integratedScanJobAttachFile(String sid, UploadWriter uploadWriter);
  
  String getIntegratedScanJobStatus(String sid);
  
  /**
   * Builds typed settings from a flat String map, the same ScanJobSettings<String> type that
   * integratedScanJobStarted and integratedScanJobUpdated take.
   */
  ScanJobSettings<String> createScanJobSettingsFromStringMap(Map<String, String> map);

  boolean isPrintReleaseEnabled(long deviceId);

  boolean isReleaseAllEnabled(long deviceId);

  boolean isIntegratedScanningEnabled(long deviceId);
  
  /**
   * Takes the ConfigManager from the caller rather than a device ID.
   */
  String getScanRuntimeWebDavRootDirectory(ConfigManager configManager);
  
  boolean isAccountSelectionRequired(String clientId, long deviceId);
  
  boolean isAccountConfirmationEnabled(long deviceId);
  
  /**
   * Per-user locale is keyed by user ID, and the default locale below by username; only
   * getUserDefaultLocale is marked as possibly returning null.
   */
  void setUserLocale(long userId, Locale locale);
  
  Locale getUserLocale(long userId);
  
  void setUserDefaultLocale(String username, Locale locale);
  
  @Nullable Locale getUserDefaultLocale(String username);
  
  /**
   * A boxed Long device ID, so null is allowed here.
   */
  boolean isUseModernUi(@Nullable Long deviceId);
  
  boolean isLanguageSelectionEnabled(long engineDeviceId);
  
  /**
   * Returns parsed Locale objects for the list whose config key is
   * DEVICE_CONFIG_LANGUAGE_SELECTION_LOCALES.
   */
  List<Locale> getLanguageSelectionLocales(long engineDeviceId);
  
  CurrencyFormatSymbols getCurrencyFormatSymbols(Locale userLocale);
  
  /**
   * @return true if the device is registered
   */
  boolean isDeviceRegistered(long deviceId);

  /**
   * @return true if the given user has access to login on the device
   */
  boolean checkDeviceLoginAccess(long deviceId, String clientId);

  /**
   * Releases the user's jobs after a successful login, if required.
   *
   * @param isAnonymous Set when this is an anonymous login
   * @return Number of jobs released
   */
  int userLoginSuccessfulReleaseJobsIfRequired(long deviceId, String clientId, boolean isAnonymous);

  /**
   * @return The personal account as a SharedAccount
   */
  Optional<SharedAccount> getPersonalAccount(String username, Locale locale, long deviceId);

  /**
   * @return The device, internal to the server, as a specific type set. If the there is no matching ID or
   * the class set does not match, then the result will not be present.
   */
  <T extends Device> Optional<T> findDevice(long deviceId, Class<T> deviceClass);

  /**
   * @return The number of devices whose type name matches the supplied filter.
   */
  long countDevicesByType(Predicate<String> typeNameFilter);

  /**
   * Gets device capabilities and value for a device.
   *
   * @param deviceId The ID of the device
   * @return A Map object containing capability name and capability values
   */
  @Nullable
  Map<String, List<? extends org.apache.commons.lang.enums.Enum>> getDeviceCapabilities(final long deviceId);

  SNMPConfiguration getSNMPConfiguration(long deviceId);

  /**
   * Returns the task ID that getDeploymentStatusOfAutoSetupTask accepts, so status is polled after
   * this call; the callback may be null.
   */
  String deployDeviceByAutoSetup(final AutoSetupParams params, @Nullable Runnable callback);

  /**
   * @param taskId The taskId as provided by {@link #deployDeviceByAutoSetup(AutoSetupParams, Runnable)}.
   * @return The {@link com.brarorex.server.lang.ext.device.deploy.DeviceDeploymentStatus} representing the latest status
   *         of the specified taskId.
   */
  DeviceDeploymentStatus getDeploymentStatusOfAutoSetupTask(final String taskId);

  /**
   * Nullable, so a device with no site server UUID gives null.
   */
  @Nullable
  String getDeviceSiteServerUuid(final long deviceId);

  /**
   * Takes a raw address, port, timeout in seconds and SSL flag rather than a device ID, so the
   * check does not need a registered device.
   */
  void processHardwareCheck(String deviceAddress, int devicePort, int timeoutSecs, boolean useSsl);

  /**
   * Localized by the given Locale only, with no user or device argument.
   */
  GrowsIconInfoResponse getLocalizedGrowsIconInfoForLogin(Locale locale);

  /**
   * Gets the table option rows of a scan action for the given user.
   */
  List<TableOptionRow> getScanActionTableOptionRows(long deviceId, String userNameOrAcctId, String actionId);
}
