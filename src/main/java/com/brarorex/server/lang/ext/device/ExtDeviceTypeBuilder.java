/*
 * Gathers the settings of one external device type through chained setters that each return the
 * builder, starting from the field defaults, and then create() checks the required values and
 * passes them all to the ExtDeviceType constructor. The public static sets are shared presets for
 * auth modes and device functions that callers hand to the set* methods. The copy constructor and
 * clone() let a caller derive a variant type from a configured builder. Setters can be called in
 * any order, except where one setter also changes another field (inactivity timeout, auth modes).
 * Only create() validates, so an incomplete builder is not rejected until then.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.EnumSetUtil;

import com.github.zafarkhaja.semver.Version;
import com.google.common.base.Preconditions;
import com.brarorex.server.lang.ext.device.deploy.DeviceCreationOptions;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Helper to build {@link ExtDeviceType}.
 */
public final class ExtDeviceTypeBuilder {

	//
	// Some constants for common Auth Sets
	//

	/**
	 * All auth modes
	 */
	public static final Set<DeviceAuthMode> AUTH_ALL = EnumSet.allOf(DeviceAuthMode.class);

	/**
	 * Username and ID
	 */
	public static final Set<DeviceAuthMode> AUTH_USERNAME_AND_ID =                 EnumSet.of(
			DeviceAuthMode.UsernameAndPassword,
			DeviceAuthMode.IdentityNoAndPIN
	);

	/**
	 * Username and Card
	 */
	public static final Set<DeviceAuthMode> AUTH_USERNAME_AND_CARD =                 EnumSet.of(
			DeviceAuthMode.UsernameAndPassword,
			DeviceAuthMode.CardNoAndPIN
	);

	/**
	 * Username and ID and Card
	 */
	@SuppressWarnings("WeakerAccess")
	public static final Set<DeviceAuthMode> AUTH_USERNAME_AND_ID_AND_CARD = EnumSet.of(
			DeviceAuthMode.UsernameAndPassword,
			DeviceAuthMode.IdentityNoAndPIN,
			DeviceAuthMode.CardNoAndPIN
	);

	/**
	 * Card and ID
	 */
	@SuppressWarnings("WeakerAccess")
	public static final Set<DeviceAuthMode> AUTH_CARD_AND_ID =                 EnumSet.of(
			DeviceAuthMode.IdentityNoAndPIN,
			DeviceAuthMode.CardNoAndPIN
	);

	/**
	 * Card only
	 */
	public static final Set<DeviceAuthMode> AUTH_CARD_ONLY =                 EnumSet.of(
			DeviceAuthMode.CardNoAndPIN
	);

	/**
	 * Username only
	 */
	public static final Set<DeviceAuthMode> AUTH_USERNAME_ONLY =                 EnumSet.of(
			DeviceAuthMode.UsernameAndPassword
	);

	/**
	 * ID only
	 */
	public static final Set<DeviceAuthMode> AUTH_ID_ONLY =                 EnumSet.of(
			DeviceAuthMode.IdentityNoAndPIN
	);

	/**
	 * No auth supported
	 */
	@SuppressWarnings("WeakerAccess")
	public static final Set<DeviceAuthMode> AUTH_NONE =                 EnumSet.noneOf(DeviceAuthMode.class);

	/**
	 * Copier and release (default)
	 */
	public static final Set<ExtDeviceFunction> COPY_AND_RELEASE_FUNCS = Set.of(ExtDeviceFunction.COPIER, ExtDeviceFunction.RELEASE);

	/**
	 * Release only
	 */
	public static final Set<ExtDeviceFunction> RELEASE_FUNCS = Set.of(ExtDeviceFunction.RELEASE);

	/**
	 * Value loader
	 */
	public static final Set<ExtDeviceFunction> VALUE_LOADER_FUNC = Set.of(ExtDeviceFunction.VALUE_LOADER);

	/**
	 * Eraser
	 */
	public static final Set<ExtDeviceFunction> ERASER_FUNC = Set.of(ExtDeviceFunction.ERASER);


	//
	// Instance fields - with defaults
	//

	private String _type;
	/**
	 * Required: create() throws IllegalStateException while this is still null, and setDisplayName
	 * accepts null.
	 */
	private String _displayName;
	/**
	 * Optional, and passed to the type as null when never set.
	 */
	private String _vendorId = null;
	/**
	 * Zero unless set; setDefaultNetworkPort does no range check.
	 */
	private int _defaultNetworkPort = 0;
	/**
	 * May stay null through create(), which does not check it; only setExtDeviceClass rejects
	 * null.
	 */
	private Class<? extends ExtDevice> _extDeviceClass;
	/**
	 * Starts as a mutable copy of COPY_AND_RELEASE_FUNCS, so addSupportedFunction on a fresh
	 * builder works and never changes the shared constant.
	 */
	private Set<ExtDeviceFunction> _supportedFunctions = new HashSet<>(ExtDeviceTypeBuilder.COPY_AND_RELEASE_FUNCS);
	/**
	 * Empty mutable set, so addExperimentalFunction works without a prior setExperimentalFunctions
	 * call.
	 */
	private Set<ExtDeviceFunction> _experimentalFunctions = new HashSet<>();
	/**
	 * Built from AUTH_ALL with EnumSetUtil.copyOf, the same call setSupportedAuthModes and the
	 * copy constructor use before addSupportsAutoLogin adds to this set.
	 */
	private Set<DeviceAuthMode> _supportedAuthModes = EnumSetUtil.copyOf(DeviceAuthMode.class, ExtDeviceTypeBuilder.AUTH_ALL);
	private boolean _hideAuthOptionsIfOnlyOne = false;
	/**
	 * These four PIN flags have no access modifier, so other classes in this package can read and
	 * write them directly as well as through the setters.
	 */
	boolean _supportsCardPIN = true;
	boolean _supportsIDPIN = true;
	boolean _supportsCardPINExemptGroups = false;
	boolean _supportsIdPINExemptGroups = false;
	private boolean _allowSelfRegistrationWithCard = false;
	private boolean _allowSelfAssociationWithCard = false;
	private DeviceCreationOptions deviceCreationOptions = DeviceCreationOptions.NONE;
	/**
	 * Refers to the shared AUTH_USERNAME_ONLY set itself, and the copy constructor and
	 * setDefaultAuthModes also store the reference they are given.
	 */
	private Set<DeviceAuthMode> _defaultAuthModes = AUTH_USERNAME_ONLY;
	/**
	 * No initializer, so it starts false.
	 */
	private boolean _supportsMaskIdNumber;
	private boolean _defaultAuthRequirePIN = false;
	/**
	 * Must be set before create() while _requiresLicense is true, which it is by default.
	 */
	private String _licenseExtraKey;
	private boolean _requiresLicense = true;
	private boolean _representsPrinterOrMFP = false;
	private String _customCreationMessageKey = null;
	private boolean _needsAdminLogin = false;
	private boolean _supportsAdminLogin = false;
	private boolean _usesPriceLines = false;
	/**
	 * Kept at 8 unless setUsesPriceLines receives a positive count.
	 */
	private int _defaultPriceLines = 8;
	private boolean _autoReleaseOnly = false;
	private boolean _limitColorCopies = false;
	private boolean _accountConfirmation = false;
	private boolean _allowReleaseAll = false;
	private String _configNameSpace = null;
	private ExtDeviceType.CustomField _customField = null;
	private ExtDeviceType.CustomField _customField2 = null;
	private boolean _supportsNetworkCardReader = false;
	private boolean _requiresNetworkCardReader = false;
	private boolean _serverManagedNetworkCardReader = false;
	/**
	 * No initializer, so it starts false.
	 */
	private boolean _supportsNetworkCardReaderConnectionModes;
	private boolean _supportsConfiguringHpCommonCardReader = false;
	private boolean _prohibitUsernameWithID = false;
	/**
	 * Starts at the ExtDeviceAPI default but is reported as unsupported until
	 * setDefaultInactivityTimeoutSecs or setSupportsInactivityTimeout(true) turns on
	 * _supportsInactivityTimeout.
	 */
	private int _defaultInactivityTimeoutSecs = ExtDeviceAPI.DEFAULT_INACTIVITY_TIMEOUT_SECS;
	private boolean _clearLoginOnTxnCompletion = false;
	private int _fullNameLengthLimit = 0;
	private boolean _supportsInactivityTimeout = false;
	private boolean _supportsSwipeLogout = false;
	private boolean _supportsOfflineMode = false;
	private boolean _supportsIntegratedScanning = false;
	/**
	 * Defaults to NO_FAX rather than null.
	 */
	private ExtDeviceType.FaxSupport _supportsScanToFax = ExtDeviceType.FaxSupport.NO_FAX;
	private boolean _supportsLanguageSelection = false;
	private boolean _supportsAllowReleaseOnError = false;
	private boolean _supportsSNMP = false;
	private boolean _supportsGuestAccessAndUserAuthMix = false;
	private String _certificationVersion = null;
	/**
	 * One of the few flags that default to true, so a type keeps the hook unless
	 * setSupportsJobLogHook(false) is called.
	 */
	private boolean _supportsJobLogHook = true;
	private boolean _supportsStaging = false;
	/**
	 * Not a constructor argument; create() applies it afterwards and only when it is not null.
	 */
	private Version endOfLifeVersion = null;
	private boolean _supportsUiTheme = false;


	//
	// Constructors
	//

	/**
	 * Default constructor.
	 */
	public ExtDeviceTypeBuilder() {
	}

	/**
	 * Copies every field one by one, so a field added to the class must also be added here or
	 * clones silently fall back to its default. The function and auth-mode sets are copied, so
	 * add* calls on the clone leave the original and the types it created unchanged.
	 */
	public ExtDeviceTypeBuilder(final ExtDeviceTypeBuilder other) {
		// Immutable values and object references are copied as they are; only the three sets below
		// get new instances.
		this._type = other._type;
		this._displayName = other._displayName;
		this._vendorId = other._vendorId;
		this._defaultNetworkPort = other._defaultNetworkPort;
		this._extDeviceClass = other._extDeviceClass;
		// New HashSets, so addSupportedFunction and addExperimentalFunction on either builder do
		// not affect the other.
		this._supportedFunctions = new HashSet<>(other._supportedFunctions);
		this._experimentalFunctions = new HashSet<>(other._experimentalFunctions);
		// Rebuilt with EnumSetUtil.copyOf so addSupportsAutoLogin on the clone acts on the clone's
		// own set.
		this._supportedAuthModes = EnumSetUtil.copyOf(DeviceAuthMode.class, other._supportedAuthModes);
		this._hideAuthOptionsIfOnlyOne = other._hideAuthOptionsIfOnlyOne;
		this._supportsCardPIN = other._supportsCardPIN;
		this._supportsIDPIN = other._supportsIDPIN;
		this._supportsCardPINExemptGroups = other._supportsCardPINExemptGroups;
		this._supportsIdPINExemptGroups = other._supportsIdPINExemptGroups;
		this._allowSelfRegistrationWithCard = other._allowSelfRegistrationWithCard;
		this._allowSelfAssociationWithCard = other._allowSelfAssociationWithCard;
		// The default auth mode set is shared with the source builder, not copied.
		this._defaultAuthModes = other._defaultAuthModes;
		this._supportsMaskIdNumber = other._supportsMaskIdNumber;
		this._defaultAuthRequirePIN = other._defaultAuthRequirePIN;
		this._licenseExtraKey = other._licenseExtraKey;
		this._requiresLicense = other._requiresLicense;
		this._representsPrinterOrMFP = other._representsPrinterOrMFP;
		this._customCreationMessageKey = other._customCreationMessageKey;
		this._needsAdminLogin = other._needsAdminLogin;
		this._supportsAdminLogin = other._supportsAdminLogin;
		this._usesPriceLines = other._usesPriceLines;
		this._defaultPriceLines = other._defaultPriceLines;
		this._autoReleaseOnly = other._autoReleaseOnly;
		this._limitColorCopies = other._limitColorCopies;
		this._accountConfirmation = other._accountConfirmation;
		this._allowReleaseAll = other._allowReleaseAll;
		this._configNameSpace = other._configNameSpace;
		this._customField = other._customField;
		this._customField2 = other._customField2;
		this._supportsNetworkCardReader = other._supportsNetworkCardReader;
		this._requiresNetworkCardReader = other._requiresNetworkCardReader;
		this._serverManagedNetworkCardReader = other._serverManagedNetworkCardReader;
		this._supportsNetworkCardReaderConnectionModes = other._supportsNetworkCardReaderConnectionModes;
		this._supportsConfiguringHpCommonCardReader = other._supportsConfiguringHpCommonCardReader;
		this._prohibitUsernameWithID = other._prohibitUsernameWithID;
		this._defaultInactivityTimeoutSecs = other._defaultInactivityTimeoutSecs;
		this._clearLoginOnTxnCompletion = other._clearLoginOnTxnCompletion;
		this._fullNameLengthLimit = other._fullNameLengthLimit;
		this._supportsInactivityTimeout = other._supportsInactivityTimeout;
		this._supportsSwipeLogout = other._supportsSwipeLogout;
		this._supportsOfflineMode = other._supportsOfflineMode;
		this._supportsIntegratedScanning = other._supportsIntegratedScanning;
		this._supportsScanToFax = other._supportsScanToFax;
		this._supportsLanguageSelection = other._supportsLanguageSelection;
		this._supportsAllowReleaseOnError = other._supportsAllowReleaseOnError;
		this._supportsSNMP = other._supportsSNMP;
		this._supportsGuestAccessAndUserAuthMix = other._supportsGuestAccessAndUserAuthMix;
		this._certificationVersion = other._certificationVersion;
		this._supportsJobLogHook = other._supportsJobLogHook;
		this._supportsStaging = other._supportsStaging;
		this.endOfLifeVersion = other.endOfLifeVersion;
		this._supportsUiTheme = other._supportsUiTheme;

		// Copied last but shares the same DeviceCreationOptions reference as the source.
		this.deviceCreationOptions = other.deviceCreationOptions;
	}

	/**
	 * Builds a new builder with the copy constructor instead of calling Object.clone, so the
	 * copying of sets described there applies here too.
	 */
	@Override
	public ExtDeviceTypeBuilder clone() {
		// Delegates to the copy constructor, so the clone has its own function and auth-mode sets
		// and shares the rest.
		return new ExtDeviceTypeBuilder(this);
	}

	/**
	 * Checks run in a fixed order and stop at the first failure: type, then display name, then
	 * license key. For example, a builder with type and display name but no setLicenseExtraKey
	 * call throws "licenseExtraKey not set" unless setRequiresLicense(false) was called. Each call
	 * builds a new ExtDeviceType from the current fields, so one builder can create several types,
	 * changing settings between calls.
	 */
	public ExtDeviceType create() {
		if (this._type == null) {
			throw new IllegalStateException("ExtDeviceTypeBuilder.type not set");
		}
		if(this._displayName == null) {
			throw new IllegalStateException("ExtDeviceTypeBuilder.displayName not set");
		}
		if(this._requiresLicense && this._licenseExtraKey == null) {
			throw new IllegalStateException("ExtDeviceTypeBuilder.licenseExtraKey not set");
		}

		// The arguments are positional and many neighbours are booleans, so a field added or
		// reordered here must match the ExtDeviceType constructor's parameter order exactly, or
		// values land in the wrong slot and it still compiles.
		ExtDeviceType type = new ExtDeviceType(
				this._type,
				this._displayName,
				this._vendorId,
				this._representsPrinterOrMFP,
				this._defaultNetworkPort,
				this._supportedFunctions,
				this._experimentalFunctions,
				this._supportedAuthModes,
				this._supportsMaskIdNumber,
				this._hideAuthOptionsIfOnlyOne,
				this._supportsCardPIN,
				this._supportsIDPIN,
				this._supportsCardPINExemptGroups,
				this._supportsIdPINExemptGroups,
				this._allowSelfRegistrationWithCard,
				this._allowSelfAssociationWithCard,
				this.deviceCreationOptions,
				this._defaultAuthModes,
				this._defaultAuthRequirePIN,
				this._licenseExtraKey,
				this._requiresLicense,
				this._customCreationMessageKey,
				this._needsAdminLogin,
				this._supportsAdminLogin,
				this._usesPriceLines,
				this._defaultPriceLines,
				this._autoReleaseOnly,
				this._limitColorCopies,
				this._accountConfirmation,
				this._allowReleaseAll,
				this._extDeviceClass,
				this._configNameSpace,
				this._customField,
				this._customField2,
				this._supportsNetworkCardReader,
				this._requiresNetworkCardReader,
				this._serverManagedNetworkCardReader,
				this._supportsNetworkCardReaderConnectionModes,
				this._supportsConfiguringHpCommonCardReader,
				this._prohibitUsernameWithID,
				this._defaultInactivityTimeoutSecs,
				this._clearLoginOnTxnCompletion,
				this._fullNameLengthLimit,
				this._supportsInactivityTimeout,
				this._supportsSwipeLogout,
				this._supportsOfflineMode,
				this._supportsIntegratedScanning,
				this._supportsScanToFax,
				this._supportsLanguageSelection,
				this._supportsAllowReleaseOnError,
				this._supportsSNMP,
				this._supportsGuestAccessAndUserAuthMix,
				this._certificationVersion,
				this._supportsJobLogHook,
				_supportsStaging,
				_supportsUiTheme);

		// The end-of-life version is applied through a setter after construction, so a null leaves
		// the type's own default in place.
		if (endOfLifeVersion != null) {
			type.setEndOfLifeVersion(this.endOfLifeVersion);
		}

		return type;
	}

	/**
	 * Rejects null, empty and whitespace-only values, such as "  ", with IllegalArgumentException,
	 * so create()'s null check only catches a type that was never set.
	 */
	public ExtDeviceTypeBuilder setType(final String value) {
		if (StringUtils.isBlank(value)) {
			throw new IllegalArgumentException("device type cannot be blank");
		}
		this._type = value;
		return this;
	}

	/**
	 * Accepts null; the missing value is reported only when create() runs.
	 */
	public ExtDeviceTypeBuilder setDisplayName(final String value) {
		this._displayName = value;
		return this;
	}

	public ExtDeviceTypeBuilder setVendorId(final String vendorId) {
		this._vendorId = vendorId;
		return this;
	}

	/**
	 * Null fails here with a NullPointerException from Preconditions, but simply not calling this
	 * leaves the class null.
	 */
	public ExtDeviceTypeBuilder setExtDeviceClass(final Class<? extends ExtDevice> value) {
		Preconditions.checkNotNull(value, "extDeviceClass cannot be null if set");
		this._extDeviceClass = value;
		return this;
	}

	/**
	 * Stores the given set itself. After passing an immutable preset such as RELEASE_FUNCS, which
	 * is built with Set.of, addSupportedFunction throws UnsupportedOperationException, so pass a
	 * mutable set if functions will be added later.
	 */
	public ExtDeviceTypeBuilder setSupportedFunctions(final Set<ExtDeviceFunction> value) {
		this._supportedFunctions = value;
		return this;
	}

	/**
	 * Adds to whatever set is current; a function already present is left as is.
	 */
	public ExtDeviceTypeBuilder addSupportedFunction(final ExtDeviceFunction value) {
		this._supportedFunctions.add(value);
		return this;
	}

	/**
	 * Stores the given set itself, so the same rule about immutable sets and later add calls
	 * applies as for setSupportedFunctions.
	 */
	public ExtDeviceTypeBuilder setExperimentalFunctions(final Set<ExtDeviceFunction> value) {
		this._experimentalFunctions = value;
		return this;
	}

	public ExtDeviceTypeBuilder addExperimentalFunction(final ExtDeviceFunction value) {
		this._experimentalFunctions.add(value);
		return this;
	}

	/**
	 * Goes through EnumSetUtil.copyOf, as the field initializer does, unlike
	 * setSupportedFunctions, which keeps the caller's set.
	 */
	public ExtDeviceTypeBuilder setSupportedAuthModes(final Set<DeviceAuthMode> value) {
		this._supportedAuthModes = EnumSetUtil.copyOf(DeviceAuthMode.class, value);
		return this;
	}

	public ExtDeviceTypeBuilder setHideAuthOptionsIfOnlyOne(final boolean value) {
		this._hideAuthOptionsIfOnlyOne = value;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsCardPIN(final boolean value) {
		this._supportsCardPIN = value;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsIDPIN(final boolean value) {
		this._supportsIDPIN = value;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsCardPINExemptGroups(boolean value) {
		this._supportsCardPINExemptGroups = value;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsIdPINExemptGroups(boolean value) {
		this._supportsIdPINExemptGroups = value;
		return this;
	}

	public ExtDeviceTypeBuilder setAllowSelfRegistrationWithCard(boolean value) {
		this._allowSelfRegistrationWithCard = value;
		return this;
	}

	public ExtDeviceTypeBuilder setAllowSelfAssociationWithCard(boolean value) {
		this._allowSelfAssociationWithCard = value;
		return this;
	}

	public ExtDeviceTypeBuilder setDeviceCreationOptions(DeviceCreationOptions deviceCreationOptions) {
		this.deviceCreationOptions = deviceCreationOptions;
		return this;
	}

	/**
	 * Stores the given set itself, so builders given the same preset share one set instance.
	 */
	public ExtDeviceTypeBuilder setDefaultAuthModes(final Set<DeviceAuthMode> value) {
		this._defaultAuthModes = value;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsMaskIdNumber(boolean value) {
		this._supportsMaskIdNumber = value;
		return this;
	}

	public ExtDeviceTypeBuilder setDefaultAuthRequirePIN(boolean value) {
		this._defaultAuthRequirePIN = value;
		return this;
	}

	/**
	 * Adds AutoLogin to the current supported set, so calling setSupportedAuthModes afterwards
	 * replaces that set and drops AutoLogin; call this after it.
	 */
	public ExtDeviceTypeBuilder addSupportsAutoLogin() {
		this._supportedAuthModes.add(DeviceAuthMode.AutoLogin);
		return this;
	}

	public ExtDeviceTypeBuilder setLicenseExtraKey(final String value) {
		this._licenseExtraKey = value;
		return this;
	}

	/**
	 * Passing false lets create() succeed without a license extra key.
	 */
	public ExtDeviceTypeBuilder setRequiresLicense(final boolean value) {
		this._requiresLicense = value;
		return this;
	}

	public ExtDeviceTypeBuilder setCustomCreationMessageKey(final String value) {
		this._customCreationMessageKey = value;
		return this;
	}

	public ExtDeviceTypeBuilder setNeedsAdminLogin(boolean value) {
		this._needsAdminLogin = value;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsAdminLogin(boolean value) {
		this._supportsAdminLogin = value;
		return this;
	}

	public ExtDeviceTypeBuilder setCustomField(ExtDeviceType.CustomField value) {
		this._customField = value;
		return this;
	}

	public ExtDeviceTypeBuilder setCustomField2(ExtDeviceType.CustomField value) {
		this._customField2 = value;
		return this;
	}

	/**
	 * The flag is always stored, but the count only when positive: (true, 12) sets 12 lines, while
	 * (true, 0) or (true, -1) keeps the previous value, initially 8.
	 */
	public ExtDeviceTypeBuilder setUsesPriceLines(boolean value, int defaultPriceLines) {
		this._usesPriceLines = value;
		if(defaultPriceLines > 0) {
			this._defaultPriceLines = defaultPriceLines;
		}
		return this;
	}

	public ExtDeviceTypeBuilder setAutoReleaseOnly(boolean value) {
		this._autoReleaseOnly = value;
		return this;
	}

	public ExtDeviceTypeBuilder setLimitColorCopies(boolean value) {
		this._limitColorCopies = value;
		return this;
	}

	public ExtDeviceTypeBuilder setAccountConfirmation(boolean value) {
		this._accountConfirmation = value;
		return this;
	}

	public ExtDeviceTypeBuilder setAllowReleaseAll(final boolean value) {
		this._allowReleaseAll = value;
		return this;
	}

	public ExtDeviceTypeBuilder setConfigNameSpace(final String value) {
		this._configNameSpace = value;
		return this;
	}

	public ExtDeviceTypeBuilder setRepresentsPrinterOrMFP(final boolean representsPrinterOrMFP) {
		this._representsPrinterOrMFP = representsPrinterOrMFP;
		return this;
	}

	public ExtDeviceTypeBuilder setDefaultNetworkPort(final int defaultNetworkPort) {
		this._defaultNetworkPort = defaultNetworkPort;
		return this;
	}

	public ExtDeviceTypeBuilder setProhibitUsernameWithID(final boolean value) {
		_prohibitUsernameWithID = value;
		return this;
	}

	/**
	 * Also turns _supportsInactivityTimeout on, so a later setSupportsInactivityTimeout(false)
	 * turns it off again while keeping this timeout value.
	 */
	public ExtDeviceTypeBuilder setDefaultInactivityTimeoutSecs(final int value) {
		this._supportsInactivityTimeout = true;
		this._defaultInactivityTimeoutSecs = value;
		return this;
	}

	/**
	 * The require and server-managed flags only hold when supports is true: (false, true, true)
	 * stores all three as false, while (true, false, true) stores supported and server-managed
	 * only.
	 */
	public ExtDeviceTypeBuilder setNetworkCardReaderOptions(
			final boolean supports,
			final boolean requires,
			final boolean serverManaged) {

		this._supportsNetworkCardReader = supports;
		this._requiresNetworkCardReader = supports && requires;
		this._serverManagedNetworkCardReader = supports && serverManaged;

		return this;
	}

	public ExtDeviceTypeBuilder setSupportsNetworkCardReaderConnectionModes (final boolean supports) {
		this._supportsNetworkCardReaderConnectionModes = supports;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsConfiguringHpCommonCardReader(final boolean supports) {
		this._supportsConfiguringHpCommonCardReader = supports;
		return this;
	}


	public ExtDeviceTypeBuilder setClearLoginOnTxnCompletion(final boolean value) {
		this._clearLoginOnTxnCompletion = value;
		return this;
	}

	public ExtDeviceTypeBuilder setFullNameLengthLimit(final int limit) {
		this._fullNameLengthLimit = limit;
		return this;
	}

	/**
	 * Overrides the flag that setDefaultInactivityTimeoutSecs sets, so the last of the two calls
	 * wins.
	 */
	public ExtDeviceTypeBuilder setSupportsInactivityTimeout(boolean support) {
		this._supportsInactivityTimeout = support;
		return this;
	}
	public ExtDeviceTypeBuilder setSwipeLogoutSupport(boolean support) {
		this._supportsSwipeLogout = support;
		return this;
	}
	public ExtDeviceTypeBuilder setOfflineModeSupport(boolean support) {
		this._supportsOfflineMode = support;
		return this;
	}

	public ExtDeviceTypeBuilder setIntegratedScanningSupport(boolean support) {
		this._supportsIntegratedScanning = support;
		return this;
	}

	public ExtDeviceTypeBuilder setScanToFaxSupport(ExtDeviceType.FaxSupport support) {
		this._supportsScanToFax = support;
		return this;
	}

	public ExtDeviceTypeBuilder setLanguageSelectionSupport(boolean support) {
		this._supportsLanguageSelection = support;
		return this;
	}

	public ExtDeviceTypeBuilder setAllowOnReleaseErrorSupport(boolean support) {
		this._supportsAllowReleaseOnError = support;
		return this;
	}

	/**
	 * Sets the value that create() passes in the SNMP position of the constructor.
	 */
	public ExtDeviceTypeBuilder setRequiresSNMPSupport(boolean support) {
		this._supportsSNMP = support;
		return this;
	}

	public ExtDeviceTypeBuilder setGuestAccessAndUserAuthMix(boolean support) {
		this._supportsGuestAccessAndUserAuthMix = support;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsJobLogHook(final boolean support) {
		this._supportsJobLogHook = support;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsStaging(final boolean support) {
		_supportsStaging = support;
		return this;
	}

	/**
	 * Stored as given; null is allowed and passed through to the type.
	 */
	public ExtDeviceTypeBuilder setCertificationVersion(final String certificationVersion) {
		_certificationVersion = certificationVersion;
		return this;
	}

	/**
	 * Passing null means create() does not call setEndOfLifeVersion on the new type.
	 */
	public ExtDeviceTypeBuilder setEndOfLifeVersion(final Version endOfLifeVersion) {
		this.endOfLifeVersion = endOfLifeVersion;
		return this;
	}

	public ExtDeviceTypeBuilder setSupportsUiTheme(final boolean support) {
		_supportsUiTheme = support;
		return this;
	}
}
