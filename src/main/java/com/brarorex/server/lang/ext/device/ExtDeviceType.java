/*
 * Describes one external device type as a bundle of capability flags, defaults and identifiers,
 * all passed to one long constructor and read back through getters. A few answers are derived
 * rather than stored: the config namespace falls back to a form of the type string, admin-login
 * support follows from needing it, and scan-to-fax support lets the system.scan.fax.devices
 * setting override the built-in level. Only the creation options and the end-of-life version can
 * change after construction, through their setters, and the methods that read them see the latest
 * value at each call. The copy-safe check joins the namespace with option keys from
 * ExtDeviceConfigOptionRegistry.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ApplicationInfo;
import biz.brarorex.pcng.util.EnumSetUtil;
import biz.brarorex.pcng.util.Messages;
import biz.brarorex.pcng.util.ObjectUtils;

import com.github.zafarkhaja.semver.Version;
import com.brarorex.server.lang.ext.device.deploy.DeviceCreationOptions;
import com.brarorex.server.lang.service.ConfigManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Represents an EXT Device Type.
 */
public final class ExtDeviceType {

	/**
	 * Identifies the type; faxConfigToMap upper-cases its keys, so a config override in
	 * supportsScanToFax matches only when this string is already upper case.
	 */
	private final String _type;
	private final String _displayName;
	private final String _vendorId;
	private final boolean _representsPrinterOrMFP;
	@SuppressWarnings("rawtypes")
	@Nullable
	private final Class<? extends ExtDevice> _extDeviceClass;
	private final int _defaultNetworkPort;
	/**
	 * Stored as passed in, so this object and the caller share the same set.
	 */
	private final Set<ExtDeviceFunction> _supportedFunctions;
	private final Set<ExtDeviceFunction> _experimentalFunctions;
	/**
	 * Holds whatever EnumSetUtil.copyOf returned, wrapped so that callers cannot change it through
	 * this getter.
	 */
	private final Set<DeviceAuthMode> _supportedAuthModes;
	private final boolean _supportsMaskIdNumber;
	private final boolean _hideAuthOptionsIfOnlyOne;
	private final boolean _supportsCardPIN;
	private final boolean _supportsIDPIN;
	private final boolean _supportsCardPINExemptGroups;
	private final boolean _supportsIdPINExemptGroups;
	private final boolean _allowSelfRegistrationWithCard;
	private final boolean _allowSelfAssociationWithCard;
	/**
	 * Not final: setDeviceCreationOptions can replace it, and isManagedInternally and
	 * isManagedExternally read the current value on each call.
	 */
	private DeviceCreationOptions deviceCreationOptions;
	/**
	 * Never contains AutoLogin, even when it was among the defaults passed to the constructor.
	 */
	private final Set<DeviceAuthMode> _defaultAuthModes;
	private final boolean _defaultAuthRequirePIN;
	private final String _licenseExtraKey;
	private final boolean _requiresLicense;
	private final String _customCreationMessageKey;
	private final boolean _needsAdminLogin;
	private final boolean _supportsAdminLogin;
	private final boolean _usesPriceLine;
	private final int _defaultPriceLines;
	private final boolean _autoReleaseOnly;
	private final boolean _limitColorCopies;
	private final boolean _accountConfirmation;
	private final boolean _allowReleaseAll;
	private final String _configNamespace;
	private final CustomField _customField;
	private final CustomField _customField2;
	private final boolean _supportsConfiguringHpCommonCardReader;
	private final boolean _supportsNetworkCardReader;
	private final boolean _requiresNetworkCardReader;
	private final boolean _serverManagedNetworkCardReader;
	private final boolean _supportsNetworkCardReaderConnectionModes;
	private final boolean _prohibitUsernameWithID;
	/**
	 * Read back unchanged by its getter; no range is checked here.
	 */
	private final int _defaultInactivityTimeoutSecs;
	private final int _fullNameLengthLimit;
	private final boolean _supportsInactivityTimeout;
	private final boolean _supportsSwipeLogout;
	private final boolean _supportsOfflineMode;
	private final boolean _supportsIntegratedScanning;
	/**
	 * Built-in fax level, used by supportsScanToFax(ConfigManager) when the config has no entry
	 * for this type.
	 */
	private final FaxSupport _supportsScanToFax;
	private final boolean _supportsLanguageSelection;
	private final boolean _supportsAllowReleaseOnError;
	private final boolean _supportsSNMP;
	private final boolean _supportsGuestAccessAndUserAuthMix;
	private final boolean _supportsStaging;
	private final boolean _supportsUiTheme;
	@Nullable
	private final String _certificationVersion;
	private final boolean _supportsJobLogHook;
	private final boolean _clearLoginOnTxnCompletion;

	/**
	 * Levels of scan-to-fax support; any config value other than BASIC or ADVANCED maps to NO_FAX.
	 */
	public enum FaxSupport {
		BASIC_FAX,
		ADVANCED_FAX,
		NO_FAX
	}

	/**
	 * Null means the type never reaches end of life; isEndOfLife compares it with the running
	 * application's version.
	 */
	private Version endOfLifeVersion = null;

	/**
	 * Arguments are positional, and many adjacent ones are booleans, so a swapped pair still
	 * compiles. Check the order of every argument at each call site, because it differs from the
	 * field order; extDeviceClass, for example, comes after allowReleaseAll.
	 */
	public ExtDeviceType(
			final String type,
			final String displayName,
			final String vendorId,
			final boolean representsPrinterOrMFP,
			final int defaultNetworkPort,
			final Set<ExtDeviceFunction> supportedFunctions,
			final Set<ExtDeviceFunction> experimentalFunctions,
			final Set<DeviceAuthMode> supportedAuthModes,
			final boolean supportsMaskIdNumber,
			final boolean hideAuthOptionsIfOnlyOne,
			final boolean supportsCardPIN,
			final boolean supportsIDPIN,
			final boolean supportsCardPINExemptGroups,
			final boolean supportsIdPINExemptGroups,
			final boolean allowSelfRegistrationWithCard,
			final boolean allowSelfAssociationWithCard,
			final DeviceCreationOptions deviceCreationOptions,
			final Set<DeviceAuthMode> defaultAuthModes,
			final boolean defaultAuthRequirePIN,
			final String licenseExtraKey,
			final boolean requiresLicense,
			final String customCreationMessageKey,
			final boolean needsAdminLogin,
			final boolean supportsAdminLogin,
			final boolean usesPriceLines,
			final int defaultPriceLines,
			final boolean autoReleaseOnly,
			final boolean limitColorCopies,
			final boolean accountConfirmation,
			final boolean allowReleaseAll,
			@Nullable final Class<? extends ExtDevice> extDeviceClass,
			final String configNameSpace,
			final CustomField customField,
			final CustomField customField2,
			final boolean supportsNetworkCardReader,
			final boolean requiresNetworkCardReader,
			final boolean serverManagedNetworkCardReader,
			final boolean supportsNetworkCardReaderConnectionModes,
			final boolean supportsConfiguringHpCommonCardReader,
			final boolean prohibitUsernameWithID,
			final int defaultInactivityTimeoutSecs,
			final boolean clearLoginOnTxnCompletion,
			final int fullNameLengthLimit,
			final boolean supportsInactivityTimeout,
			final boolean supportsSwipeLogout,
			final boolean supportsOfflineMode,
			final boolean supportsIntegratedScanning,
			final FaxSupport supportsScanToFax,
			final boolean supportsLanguageSelection,
			final boolean supportsAllowReleaseOnError,
			final boolean supportsSNMP,
			final boolean supportsGuestAccessAndUserAuthMix,
			@Nullable final String certificationVersion,
			final boolean supportsJobLogHook,
		  final boolean supportsStaging,
			final boolean supportsUiTheme
	) {
		_type = type;
		_displayName = displayName;
		_vendorId = vendorId;
		_representsPrinterOrMFP = representsPrinterOrMFP;
		_defaultNetworkPort = defaultNetworkPort;
		_extDeviceClass = extDeviceClass;
		_supportedFunctions = supportedFunctions;
		_hideAuthOptionsIfOnlyOne = hideAuthOptionsIfOnlyOne;
		_experimentalFunctions = experimentalFunctions;
		_allowSelfRegistrationWithCard = allowSelfRegistrationWithCard;
		_allowSelfAssociationWithCard = allowSelfAssociationWithCard;
		_supportsAllowReleaseOnError = supportsAllowReleaseOnError;
		_supportsSNMP = supportsSNMP;
		_supportsGuestAccessAndUserAuthMix = supportsGuestAccessAndUserAuthMix;
		_certificationVersion = certificationVersion;

		// Falls back to NONE so that isManagedInternally and isManagedExternally can call
		// allowSingleDeviceCreation without a null check; this holds only until the setter is
		// called.
		this.deviceCreationOptions = deviceCreationOptions == null ? DeviceCreationOptions.NONE : deviceCreationOptions;

		_requiresLicense = requiresLicense;
		_licenseExtraKey = licenseExtraKey;
		_customCreationMessageKey = customCreationMessageKey;
		_needsAdminLogin = needsAdminLogin;
		_supportsAdminLogin = supportsAdminLogin;
		_limitColorCopies = limitColorCopies;
		_accountConfirmation = accountConfirmation;
		_allowReleaseAll = allowReleaseAll;
		_usesPriceLine = usesPriceLines;
		_defaultPriceLines = defaultPriceLines;
		_autoReleaseOnly = autoReleaseOnly;
		_configNamespace = configNameSpace;
		_supportsStaging = supportsStaging;
		_supportsUiTheme = supportsUiTheme;

		// Both auth-mode sets go through EnumSetUtil.copyOf, so AutoLogin can be removed from the
		// result for the defaults only. The supported set keeps AutoLogin if it was given.
		Set<DeviceAuthMode> supportedModes = EnumSetUtil.copyOf(DeviceAuthMode.class, supportedAuthModes);
		Set<DeviceAuthMode> defaultModes = EnumSetUtil.copyOf(DeviceAuthMode.class, defaultAuthModes);
		defaultModes.remove(DeviceAuthMode.AutoLogin);  //fixed log-in mode
		_supportedAuthModes = Collections.unmodifiableSet(supportedModes);
		_supportsMaskIdNumber = supportsMaskIdNumber;
		_defaultAuthModes = Collections.unmodifiableSet(defaultModes);
		_defaultAuthRequirePIN = defaultAuthRequirePIN;
		_supportsCardPIN = supportsCardPIN;
		_supportsIDPIN = supportsIDPIN;
		_supportsCardPINExemptGroups = supportsCardPINExemptGroups;
		_supportsIdPINExemptGroups = supportsIdPINExemptGroups;
		_customField = customField;
		_customField2 = customField2;
		_supportsNetworkCardReader = supportsNetworkCardReader;
		_requiresNetworkCardReader = requiresNetworkCardReader;
		_serverManagedNetworkCardReader = serverManagedNetworkCardReader;
		_supportsNetworkCardReaderConnectionModes = supportsNetworkCardReaderConnectionModes;
		_supportsConfiguringHpCommonCardReader = supportsConfiguringHpCommonCardReader;
		_prohibitUsernameWithID = prohibitUsernameWithID;
		_defaultInactivityTimeoutSecs = defaultInactivityTimeoutSecs;
		_clearLoginOnTxnCompletion = clearLoginOnTxnCompletion;
		_fullNameLengthLimit = fullNameLengthLimit;
		_supportsInactivityTimeout = supportsInactivityTimeout;
		_supportsSwipeLogout = supportsSwipeLogout;
		_supportsOfflineMode = supportsOfflineMode;
		_supportsIntegratedScanning = supportsIntegratedScanning;
		_supportsScanToFax = supportsScanToFax;
		_supportsLanguageSelection = supportsLanguageSelection;
		_supportsJobLogHook = supportsJobLogHook;
	}

	public boolean isSupportsUiTheme() {
		return _supportsUiTheme;
	}

	/**
	 * Scans the supported functions and compares each by reference. A null argument returns false,
	 * and so does a function that is not in the set.
	 */
	public boolean isSupportedFunction(@Nullable final ExtDeviceFunction function) {
		if (function == null) {
			return false;
		}
		for (ExtDeviceFunction f : _supportedFunctions) {
			if (f == function) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A descriptive label for this device type
	 */
	public String getDisplayName() {
		return _displayName;
	}

	public String getVendorId() {
		return _vendorId;
	}

	/**
	 * The class used to handle this type of device
	 */
	@SuppressWarnings("rawtypes")
	@Nullable
	public Class<? extends ExtDevice> getExtDeviceClass() {
		return _extDeviceClass;
	}

	public String getType() {
		return _type;
	}

	/**
	 * A set of supported functions
	 */
	public Set<ExtDeviceFunction> getSupportedFunctions() {
		return _supportedFunctions;
	}

	public Set<ExtDeviceFunction> getExperimentalFunctions() {
		return _experimentalFunctions;
	}

	public String getLicenseExtraKey() {
		return _licenseExtraKey;
	}

	public String getCustomCreationMessageKey() {
		return _customCreationMessageKey;
	}

	public boolean isNeedsAdminLogin() {
		return _needsAdminLogin;
	}

	/**
	 * Needing admin login implies supporting it. With supportsAdminLogin false and needsAdminLogin
	 * true, the result is still true.
	 */
	public boolean isSupportsAdminLogin() {
		return _supportsAdminLogin || _needsAdminLogin;
	}

	/**
	 * True when the current creation options allow creating single devices. It is always the
	 * opposite of isManagedExternally.
	 */
	public boolean isManagedInternally() {
		return getDeviceCreationOptions().allowSingleDeviceCreation();
	}

	public boolean isManagedExternally() {
		return !getDeviceCreationOptions().allowSingleDeviceCreation();
	}

	/**
	 * @return true if there is an associated class for handling the device type
	 */
	public boolean hasHandler() {
		// False when no ExtDevice class was given, in which case getExtDeviceClass returns null.
		return _extDeviceClass != null;
	}

	/**
	 * @return true if the device type uses price lines
	 */
	public boolean isUsesPriceLine() {
		return _usesPriceLine;
	}

	/**
	 * @return default number of price lines to use
	 */
	public int getDefaultPriceLines() {
		return _defaultPriceLines;
	}

	/**
	 * @return true if the device type only supports automatic release
	 */
	public boolean isAutoReleaseOnly() {
		return _autoReleaseOnly;
	}

	public boolean isLimitColorCopies() {
		return _limitColorCopies;
	}

	public boolean isAccountConfirmation() {
		return _accountConfirmation;
	}

	public boolean isAllowReleaseAll() {
		return _allowReleaseAll;
	}

	/**
	 * Supported authentication modes
	 */
	public Set<DeviceAuthMode> getSupportedAuthModes() {
		return _supportedAuthModes;
	}

	public boolean isHideAuthOptionsIfOnlyOne() {
		return _hideAuthOptionsIfOnlyOne;
	}

	public Set<DeviceAuthMode> getDefaultAuthModes() {
		return _defaultAuthModes;
	}

	public boolean isSupportsMaskIdNumber() {
		return _supportsMaskIdNumber;
	}

	public boolean isSupportsCardPIN() {
		return _supportsCardPIN;
	}

	public boolean isSupportsIDPIN() {
		return _supportsIDPIN;
	}

	public boolean isSupportsCardPINExemptGroups() {
		return _supportsCardPINExemptGroups;
	}

	public boolean isSupportsIdPINExemptGroups() {
		return _supportsIdPINExemptGroups;
	}

	public boolean isDefaultAuthRequirePIN() {
		return _defaultAuthRequirePIN;
	}

	/**
	 * @return true if this device represents a printer or MFP
	 */
	public boolean isRepresentsPrinterOrMFP() {
		return _representsPrinterOrMFP;
	}

	/**
	 * @return the default network port
	 */
	public int getDefaultNetworkPort() {
		return _defaultNetworkPort;
	}

	public boolean hasNetworkPort() {
		// A default port of zero or below counts as no network port.
		return _defaultNetworkPort > 0;
	}

	/**
	 * @return will be used as the config settings namespace for devices of this type;
	 * if none is set, the lowercased type without its "EXT_" prefix
	 */
	public String getConfigNamespace() {
		// isBlank treats null, empty and whitespace-only values as unset. In that case _type must
		// be non-null, or startsWith throws.
		if (StringUtils.isBlank(_configNamespace)) {
			// Example: type "EXT_A" with no namespace set gives "a", and type "B" gives "b"; only
			// a leading "EXT_" is removed.
			String namespace = _type;
			if (namespace.startsWith("EXT_")) {
				namespace = namespace.substring("EXT_".length());
			}
			return namespace.toLowerCase();
		}
		return _configNamespace;
	}

	@Override
	public String toString() {
		// Lists every field by reflection, including the mutable creation options and end-of-life
		// version.
		return new ReflectionToStringBuilder(this, ObjectUtils.TO_STRING_STYLE).toString();
	}


	public boolean isAllowSelfRegistrationWithCard() {
		return _allowSelfRegistrationWithCard;
	}

	public boolean isAllowSelfAssociationWithCard() {
		return _allowSelfAssociationWithCard;
	}

	public DeviceCreationOptions getDeviceCreationOptions() {
		return deviceCreationOptions;
	}

	public void setDeviceCreationOptions(final DeviceCreationOptions deviceCreationOptions) {
		this.deviceCreationOptions = deviceCreationOptions;
	}


	/**
	 * Describes an extra per-device setting, identified by a config name, that the device type may
	 * ask for in addition to its standard options.
	 */
	public static class CustomField {

		private final String _configName;
		private final String _labelTranslationKey;
		private final boolean _passwordField;
		private final boolean _isOptional;

		public CustomField(final String configName, final String labelTranslationKey, final boolean passwordField, final boolean isOptional) {
			_configName = configName;
			_labelTranslationKey = labelTranslationKey;
			_passwordField = passwordField;
			_isOptional = isOptional;
		}

		public boolean isOptional() {
			return _isOptional;
		}
		
		public String getConfigName() {
			return _configName;
		}

		/**
		 * Looks up the label key through Messages, relative to the runtime class of this object,
		 * in the given locale.
		 */
		public String getLabel(final Locale locale) {
			return Messages.getString(getClass(), locale, _labelTranslationKey);
		}

		public boolean isPasswordField() {
			return _passwordField;
		}

		@Override
		public String toString() {
			return new ReflectionToStringBuilder(this, ObjectUtils.TO_STRING_STYLE).toString();
		}
	}

	public boolean isProhibitUsernameWithID() {
		return _prohibitUsernameWithID;
	}

	@Nullable
	public CustomField getCustomField() {
		return _customField;
	}

	@Nullable
	public CustomField getCustomField2() {
		return _customField2;
	}

	public boolean isSupportsNetworkCardReader() {
		return _supportsNetworkCardReader;
	}

	public boolean supportsHpCommonCardReader() {
		return _supportsConfiguringHpCommonCardReader;
	}

	public boolean isRequiresNetworkCardReader() {
		return _requiresNetworkCardReader;
	}

	public boolean isRequiresLicense() {
		return _requiresLicense;
	}

	public boolean isServerManagedNetworkCardReader() {
		return _serverManagedNetworkCardReader;
	}

	public boolean isSupportsNetworkCardReaderConnectionModes() {
		return _supportsNetworkCardReaderConnectionModes;
	}

	public int getDefaultInactivityTimeoutSecs() {
		return _defaultInactivityTimeoutSecs;
	}

	public boolean isClearLoginOnTxnCompletion() {
		return _clearLoginOnTxnCompletion;
	}

	public int getFullNameLengthLimit() {
		return _fullNameLengthLimit;
	}

	public boolean isSupportsInactivityTimeout() {
		return _supportsInactivityTimeout;
	}

	public boolean supportsSwipeLogout() {
		return _supportsSwipeLogout;
	}

	public boolean supportsOfflineMode() {
		return _supportsOfflineMode;
	}

	public boolean supportsIntegratedScanning() {
		return _supportsIntegratedScanning;
	}

	public FaxSupport supportsScanToFax() {
		return _supportsScanToFax;
	}

	/**
	 * Parses comma-separated TYPE=LEVEL pairs. Keys and levels are trimmed and upper-cased, and
	 * the level is matched against BASIC or ADVANCED. configValue must be non-null, because split
	 * would throw.
	 */
	public static Map<String, FaxSupport> faxConfigToMap(final String configValue) {
		Map<String, FaxSupport> faxSupportMap = new HashMap<>();

		String[] keyValuePairs = configValue.split(",");

		for (String pair : keyValuePairs) {
			// A pair with no "=" or with more than one splits into a length other than two and is
			// skipped silently.
			String[] entry = pair.split("=");

			if (entry.length == 2) {
				String deviceStr = StringUtils.upperCase(entry[0].trim());
				String faxLevelStr = StringUtils.upperCase(entry[1].trim());

				// Example: "ext_a=basic, EXT_B = Advanced,EXT_C=none,junk" gives EXT_A to
				// BASIC_FAX, EXT_B to ADVANCED_FAX and EXT_C to NO_FAX; "junk" is dropped.
				FaxSupport faxSupport = switch (faxLevelStr) {
					case "BASIC" -> FaxSupport.BASIC_FAX;
					case "ADVANCED" -> FaxSupport.ADVANCED_FAX;
					default -> FaxSupport.NO_FAX;
				};

				// If a type is listed twice, the later pair replaces the earlier one in the map.
				faxSupportMap.put(deviceStr, faxSupport);
			}
		}
		return faxSupportMap;
	}

	/**
	 * The configured level wins over the built-in one whenever this type has an entry in
	 * system.scan.fax.devices.
	 */
	public FaxSupport supportsScanToFax(final ConfigManager configManager) {
		String configValue = configManager.getString("system.scan.fax.devices");

		// A blank or missing setting skips parsing, so the built-in level is returned.
		if (StringUtils.isNotBlank(configValue)) {
			Map<String, FaxSupport> faxSupportMap = faxConfigToMap(configValue);
			// No entry for this type gives null here. Example: the config "EXT_B=basic" on type
			// EXT_A falls through to _supportsScanToFax.
			FaxSupport support = faxSupportMap.get(getType());
			if (support != null) {
				return support;
			}

		}

		return _supportsScanToFax;
	}

	public boolean supportAdvancedScanning(final ConfigManager configManager) {
		// True only when the effective level, after the config override, is ADVANCED_FAX;
		// BASIC_FAX gives false.
		return supportsScanToFax(configManager).equals(FaxSupport.ADVANCED_FAX);
	}

	public boolean supportsLanguageSelection() {
		return _supportsLanguageSelection;
	}

	/**
	 * Indicates whether the Release On Error mode is supported for the device
	 */
	public boolean supportsReleaseOnErrorMode() {
		return _supportsAllowReleaseOnError;
	}

	/**
	 * Indicates whether the SNMP protocol is supported for the device
	 */
	public boolean supportsSNMP() {
		return _supportsSNMP;
	}

	public boolean supportsStaging() {
		return _supportsStaging;
	}

	public boolean requiresSNMPSettings() {
		// SNMP settings are needed when the device supports SNMP or the Release On Error mode,
		// because either one makes the result true.
		return supportsSNMP() || supportsReleaseOnErrorMode();
	}

	public boolean supportsGuestAccessAndUserAuthMix() {
		return _supportsGuestAccessAndUserAuthMix;
	}

	public boolean supportsJobLogHook() {
		return _supportsJobLogHook;
	}
	
	/**
	 * Builds each copy-safe option's full key as "ext-device." + getConfigNamespace() + "." +
	 * option key, and compares it exactly with attrib. Example: type EXT_A with no namespace and
	 * option key "x" gives "ext-device.a.x". A type with no registered options returns false.
	 */
	public boolean isCopySafeAttrib(final String attrib) {
	  return ExtDeviceConfigOptionRegistry.getSafeToCopyOptions(_type)
			.stream()
	    .map(option -> "ext-device." + getConfigNamespace() + "." + option.getKey())
	    .anyMatch(key -> key.equals(attrib));
	}

	@Nullable
	public String getCertificationVersion() {
		return _certificationVersion;
	}

	public boolean isEndOfLife() {
		// Becomes true once the running version reaches or passes the end-of-life version.
		// Example: end of life 2.0.0 gives true on 2.0.0 and 2.1.0 and false on 1.9.0. With no
		// end-of-life version set, the result is false.
		return endOfLifeVersion != null && endOfLifeVersion.isLowerThanOrEquivalentTo(ApplicationInfo.getInstance().getVersionObject(false));
	}

	/**
	 * Takes effect on the next isEndOfLife call; passing null clears the end-of-life state.
	 */
	public void setEndOfLifeVersion(final Version endOfLifeVersion) {
		this.endOfLifeVersion = endOfLifeVersion;
	}
}
