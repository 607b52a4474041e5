package com.brarorex.server.lang.ext.device.deploy;

/**
 * Encapsulates device creation options. Vendors can pick and choose options that best suits their device.
 */
public class DeviceCreationOptions {

	/**
	 * This power Boolean allows us to prevent types from showing up on the device creation screens.
	 */
	private boolean displayOnDeviceCreateScreen;

	/**
	 * This display Boolean allows us to prevent the deploy button from showing up on the device creation screens for this device.
	 */
	private final boolean displayDeployButton;

	/**
	 * This Boolean states whether single device instances may be created.
	 */

	private final boolean allowSingleDeviceCreation;

	/**
	 * This Boolean states whether multiple devices may be created at once.
	 */
	private final boolean allowFleetCreation;

	/**
	 * <p>
	 * This Boolean will allow devices to automatically register themselves if their pin matches an existing instance that is
	 * marked with 'canRegisterItself'. Regular MFP devices should have this enabled.
	 * </p>
	 */
	private final boolean canRegisterItself;

	/**
	 * <p>
	 * This Boolean allows vendors to express to their UI whether or not they support auto-setup. Vendors need to set this
	 * explicitly.
	 * </p>
	 * <p>
	 * By default we've defaulted this to false.
	 * </p>
	 */
	private final boolean supportsAutoSetup;

	/**
	 * Starts a new builder from the given options, so one setting can be overridden without
	 * restating the rest.
	 */
	public static DeviceCreationOptionsBuilder of(final DeviceCreationOptions options) {
		return new DeviceCreationOptionsBuilder()
				.setDisplayOnDeviceCreateScreen(options.displayOnDeviceCreateScreen)
				.setDisplayDeployButton(options.displayDeployButton)
				.setAllowSingleDeviceCreation(options.allowSingleDeviceCreation)
				.setAllowFleetCreation(options.allowFleetCreation)
				.setCanRegisterItself(options.canRegisterItself)
				.setSupportsAutoSetup(options.supportsAutoSetup);
	}

	/**
	 * Every option starts false until its setter is called. Setters change this builder in place
	 * and return it, so a chain of calls builds up one set of values.
	 */
	public static class DeviceCreationOptionsBuilder {

		private boolean displayOnDeviceCreateScreen;
		private boolean displayDeployButton;
		private boolean allowSingleDeviceCreation;
		private boolean allowFleetCreation;
		private boolean canRegisterItself;
		private boolean supportsAutoSetup;

		/**
		 * Private, so builders come only from of() or the shared static builders below.
		 */
		private DeviceCreationOptionsBuilder() {
		}

		public DeviceCreationOptionsBuilder setDisplayOnDeviceCreateScreen(final boolean displayOnDeviceCreateScreen) {
			this.displayOnDeviceCreateScreen = displayOnDeviceCreateScreen;
			return this;
		}

		public DeviceCreationOptionsBuilder setDisplayDeployButton(final boolean displayDeployButton) {
			this.displayDeployButton = displayDeployButton;
			return this;
		}

		public DeviceCreationOptionsBuilder setAllowSingleDeviceCreation(final boolean allowSingleDeviceCreation) {
			this.allowSingleDeviceCreation = allowSingleDeviceCreation;
			return this;
		}

		public DeviceCreationOptionsBuilder setAllowFleetCreation(final boolean allowFleetCreation) {
			this.allowFleetCreation = allowFleetCreation;
			return this;
		}

		public DeviceCreationOptionsBuilder setCanRegisterItself(final boolean canRegisterItself) {
			this.canRegisterItself = canRegisterItself;
			return this;
		}

		public DeviceCreationOptionsBuilder setSupportsAutoSetup(final boolean supportsAutoSetup) {
			this.supportsAutoSetup = supportsAutoSetup;
			return this;
		}

		/**
		 * Takes a snapshot of the current values. Setter calls made afterwards do not change
		 * options already built, and each call returns a new instance.
		 */
		public DeviceCreationOptions build() {
			return new DeviceCreationOptions(displayOnDeviceCreateScreen,
					displayDeployButton,
					allowSingleDeviceCreation,
					allowFleetCreation,
					canRegisterItself,
					supportsAutoSetup);
		}
	}

	private DeviceCreationOptions(final boolean displayOnDeviceCreateScreen,
								  final boolean displayDeployButton,
								  final boolean allowSingleDeviceCreation,
								  final boolean allowFleetCreation,
								  final boolean canRegisterItself,
								  final boolean supportsAutoSetup) {
		this.displayOnDeviceCreateScreen = displayOnDeviceCreateScreen;
		this.displayDeployButton = displayDeployButton;
		this.allowSingleDeviceCreation = allowSingleDeviceCreation;
		this.allowFleetCreation = allowFleetCreation;
		this.canRegisterItself = canRegisterItself;
		this.supportsAutoSetup = supportsAutoSetup;
	}

	public boolean displayOnDeviceCreateScreen() {
		return this.displayOnDeviceCreateScreen;
	}

	public boolean displayDeployButton() {
		return this.displayDeployButton;
	}

	public boolean allowSingleDeviceCreation() {
		return allowSingleDeviceCreation;
	}

	public boolean allowFleetCreation() {
		return allowFleetCreation;
	}

	public boolean canRegisterItself() {
		return canRegisterItself;
	}

	public boolean supportsAutoSetup() {
		return supportsAutoSetup;
	}


	/**
	 * Updates the legacy field 'displayOnDeviceCreateScreen': the device is shown on the "Create Device" screen when
	 * 'allowSingleDeviceCreation' is set. This should be called during plugin installation.
	 */
	public void enableDeviceCreationForVendor() {
		// Only ever switches the flag on. A type without single-device creation keeps its current
		// value, and a second call changes nothing. The change applies to this instance, so on a
		// shared constant such as DEFAULT every holder of that constant sees it.
		if (allowSingleDeviceCreation()) {
			displayOnDeviceCreateScreen = true;
		}
	}

	/* *******************************************
	 * Default Device Creation Options			*
	 ********************************************/

	/**
	 * This default setting should be used by our embedded devices.
	 */
	public static final DeviceCreationOptionsBuilder HIDDEN_EMBEDDED_MFP_BUILDER = new DeviceCreationOptionsBuilder()
			.setCanRegisterItself(true);

	/**
	 * See {@link #HIDDEN_EMBEDDED_MFP_BUILDER} for more information
	 */
	public static final DeviceCreationOptions HIDDEN_EMBEDDED_MFP = HIDDEN_EMBEDDED_MFP_BUILDER.build();

	/**
	 * This default setting should be used by our embedded devices.
	 */
	public static final DeviceCreationOptionsBuilder EMBEDDED_MFP_BUILDER = new DeviceCreationOptionsBuilder()
			.setDisplayOnDeviceCreateScreen(true)
			.setCanRegisterItself(true);

	/**
	 * See {@link #EMBEDDED_MFP_BUILDER} for more information
	 */
	public static final DeviceCreationOptions EMBEDDED_MFP = EMBEDDED_MFP_BUILDER.build();

	/**
	 * This default setting should be used by our embedded devices.
	 */
	public static final DeviceCreationOptionsBuilder EMBEDDED_MFP_WITH_AUTO_SETUP = new DeviceCreationOptionsBuilder()
			.setCanRegisterItself(true)
			.setSupportsAutoSetup(true)
			.setDisplayOnDeviceCreateScreen(true)
			.setDisplayDeployButton(true)
			.setAllowFleetCreation(true);

	/**
	 * The static builders are shared by all callers. A setter call on one of them changes what
	 * every later build() from it returns, so start a new set of options with of(builder.build())
	 * instead.
	 */
	public static final DeviceCreationOptionsBuilder WEB_SERVICE_MFP_BUILDER = new DeviceCreationOptionsBuilder()
			.setDisplayOnDeviceCreateScreen(true)
			.setDisplayDeployButton(true)
			.setAllowSingleDeviceCreation(true)
			.setAllowFleetCreation(true);

	/**
	 * Built once, when the class loads, from the builder's values at that moment. Later changes to
	 * WEB_SERVICE_MFP_BUILDER do not reach this constant.
	 */
	public static final DeviceCreationOptions WEB_SERVICE_MFP = WEB_SERVICE_MFP_BUILDER.build();

	public static final DeviceCreationOptionsBuilder DEFAULT_BUILDER = new DeviceCreationOptionsBuilder()
			.setDisplayOnDeviceCreateScreen(true)
			.setDisplayDeployButton(true)
			.setAllowSingleDeviceCreation(true);

	/**
	 * Unlike WEB_SERVICE_MFP, fleet creation stays false here, so DEFAULT allows only
	 * single-device creation.
	 */
	public static final DeviceCreationOptions DEFAULT = DEFAULT_BUILDER.build();

	/**
	 * This default setting should be used by devices that aren't "MFP devices" ie. those that are simple HTTP/REST client devices.
	 */
	public static final DeviceCreationOptionsBuilder NONE_BUILDER = new DeviceCreationOptionsBuilder();

	/**
	 * See {@link #NONE_BUILDER} for more information.
	 */
	public static final DeviceCreationOptions NONE = NONE_BUILDER.build();


}
