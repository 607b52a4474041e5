package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ObjectUtils;
import biz.brarorex.pcng.util.RandomTime;

import com.brarorex.server.lang.ext.device.deploy.DeploymentStatusEnum;
import com.brarorex.server.lang.ext.device.deploy.DeploymentStatusManager;
import com.brarorex.server.lang.ext.device.deploy.DeviceDeploymentStatus;

import java.time.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class ExtDevice implements Device {

	private static final Logger logger = LoggerFactory.getLogger(ExtDevice.class);

	private long _deviceId;

	private String _deviceServerName;

	private String _deviceName;

	// for device status and control
	private ExtDeviceAPI _deviceAPI;

	/**
	 * Volatile so a stop set from another thread is seen by the execute loop without locking.
	 */
	private volatile boolean _stopRequested;

	private final Object _interruptSleepLock = new Object();

	/**
	 * Reads and verifies the device configuration.
	 */
	public abstract void readAndVerifyConfiguration();

	/**
	 * This method is where you create the device connection and/or initialize your device and make
	 * it ready to use.
	 * 
	 * <p>
	 * Implementations of ExtDevices that have waiting or reading loops (i.e. sockets, data packets,
	 * http responses) should call {@link #isStopRequested()} in these loops to be able to
	 * shutdown softly and quickly.
	 */
	public abstract void execute();

	/**
	 * Request the execution method to stop and terminate the device connection. Note that this method
	 * should try to interrupt gracefully the {@link #execute()} execution loop.
	 * 
	 * @param deletingDevice
	 *          true if the device is being deleted.
	 */
	public abstract void requestStop(final boolean deletingDevice);

	/**
	 * This method is called whenever the device's configuration has changed.
	 */
	public abstract void deviceConfigurationChanged();

	/**
	 * A notification of a card being read at the device. The default implementation only logs it.
	 * 
	 * @param userCode
	 *          code of the card that was swiped.
	 */
	public void networkCardRead(final String userCode) {
		logger.debug("Not implemented, ignoring card read: {}", userCode);
	}

	public void userLoggedIn(final String username) {
	}

	public void userLoggedOut() {
	}

	public void deviceRegistered(final String ipAddress) {
	}

	@Override
	public boolean hasRegistrationError() {
		return false;
	}

	@Override
	public String getFullDeviceName() {
		// Joins server and device name with a backslash, e.g. "srv" and "dev" give srv\dev; an
		// unset part prints as null.
		return _deviceServerName + "\\" + _deviceName;
	}

	/**
	 * Checks if this device is enabled according to the device API, NOT the actual physical device.
	 * 
	 * @return true if device is enabled.
	 */
	public final boolean isDeviceEnabled() {
		return getDeviceAPI().isDeviceEnabled(getDeviceId());
	}

	/**
	 * @return true if device is staged, i.e. is waiting for device setup. Otherwise false is
	 *         returned.
	 */
	public final boolean isDeviceStaged() {
		return getDeviceAPI().isDeviceStaged(getDeviceId());
	}

	/**
	 * @param deviceStaged
	 *          device staged status
	 */
	public void setDeviceStaged(boolean deviceStaged) {
		getDeviceAPI().setDeviceStaged(getDeviceId(), deviceStaged);
	}

	/**
	 * Notifies the system about the device's deployment status.
	 */
	public final void notifyDeploymentStatus() {
		// The base class returns null for non-deployable devices, so notification is skipped for
		// them.
		if (getDeploymentStatusManager() != null) {
			getDeploymentStatusManager().notifyDeploymentStatus();
		}
	}

	/**
	 * @return a {@link DeploymentStatusManager}, or null if the device is not deployable.
	 */
	public DeploymentStatusManager getDeploymentStatusManager() {
		return null;
	}

	/**
	 * @return true if this device can be deployed. Default implementation returns false.
	 */
	public boolean isDeployable() {
		return false;
	}

	/**
	 * Deploys ExtDevice.
	 */
	public void deploy() {
	}

	/**
	 * Gets the current DeviceDeploymentStatus.
	 * 
	 * @return the current DeviceDeploymentStatus.
	 */
	public DeviceDeploymentStatus getDeploymentStatus() {
		if (getDeploymentStatusManager() == null) {
			return new DeviceDeploymentStatus(DeploymentStatusEnum.DEVICE_NOT_DEPLOYABLE);
		}
		return getDeploymentStatusManager().createDeploymentStatus();
	}

	/**
	 * Pauses the thread for a given amount of time. Throws {@link ExtDeviceStopRequestedException}
	 * afterwards if a stop has been requested.
	 * 
	 * @param durationMillis
	 *          time to wait/sleep in milliseconds
	 */
	public final void sleep(long durationMillis) {
		sleep(Duration.ofMillis(durationMillis));
	}

	/**
	 * Pauses the thread for a given amount of time. Throws {@link ExtDeviceStopRequestedException}
	 * afterwards if a stop has been requested.
	 * 
	 * @param duration
	 *          time frame to wait
	 */
	public final void sleep(Duration duration) {
		synchronized (_interruptSleepLock) {
			// Zero is skipped because wait(0) would block until notified instead of returning.
			if (!duration.isZero()) {
				try {
					// notifyAll in interruptSleep ends this wait early; a negative duration makes
					// wait throw IllegalArgumentException.
					_interruptSleepLock.wait(duration.toMillis());
				} catch (InterruptedException e) {
					// Restores the interrupt flag for callers; the stop check below still runs.
					Thread.currentThread()
						.interrupt();
				}
			}
			// Checked even for a zero duration, so sleep(0) works as a plain stop check.
			if (isStopRequested()) {
				throw new ExtDeviceStopRequestedException("Device requested to stop.");
			}
		}
	}

	/**
	 * Pauses the thread for a random period of time between `fromDuration` and `toDuration`.
	 */
	protected final void sleepBetween(Duration fromDuration, Duration toDuration) {
		Duration random = RandomTime.durationBetween(fromDuration, toDuration);
		logger.debug("Sleep between {} and {} => {}", fromDuration, toDuration, random);
		sleep(random.toMillis());
	}

	/**
	 * Interrupt any device sleep (see {@link #sleep(long)}) immediately.
	 */
	protected final void interruptSleep() {
		synchronized (_interruptSleepLock) {
			_interruptSleepLock.notifyAll();
		}
	}

	public boolean isStopRequested() {
		return _stopRequested;
	}

	public final void setStopRequested(boolean stopRequested) {
		_stopRequested = stopRequested;
	}

	/**
	 * Marks the device as stop requested, asks the implementation to stop and interrupts any sleep.
	 * 
	 * @param isBeingDeleted
	 *          true if the device is being deleted.
	 */
	public final void signalStopRequested(boolean isBeingDeleted) {
		// The flag is set before the sleep is interrupted, so the woken sleep sees it and throws
		// ExtDeviceStopRequestedException.
		setStopRequested(true);
		requestStop(isBeingDeleted);
		interruptSleep();
	}

	public final ExtDeviceAPI getDeviceAPI() {
		return _deviceAPI;
	}

	public final void setDeviceAPI(ExtDeviceAPI deviceAPI) {
		_deviceAPI = deviceAPI;
		// The API is forwarded to the deployment status manager when one exists, so it acts on the
		// same device.
		if (getDeploymentStatusManager() != null) {
			getDeploymentStatusManager().setDeviceAPI(deviceAPI);
		}
	}

	@Override
	public final long getDeviceId() {
		return _deviceId;
	}

	public final void setDeviceId(long deviceId) {
		_deviceId = deviceId;
		// Keeps the manager's device id in step, as setDeviceAPI does for the API.
		if (getDeploymentStatusManager() != null) {
			getDeploymentStatusManager().setDeviceId(deviceId);
		}
	}

	@Override
	public final String getDeviceName() {
		return _deviceName;
	}

	public final void setDeviceName(String deviceName) {
		_deviceName = deviceName;
	}

	@Override
	public final String getDeviceServerName() {
		return _deviceServerName;
	}

	public final void setDeviceServerName(String deviceServerName) {
		_deviceServerName = deviceServerName;
	}

	@Override
	public String toString() {
		return ObjectUtils.createToStringBuilder(this)
			.append("deviceId", _deviceId)
			.append("name", _deviceName)
			.toString();
	}

}
