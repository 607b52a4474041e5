package com.brarorex.server.lang.ext.device;

import com.brarorex.server.lang.ext.device.deploy.DeploymentStatusManager;
import com.brarorex.server.lang.ext.device.deploy.DeviceDeploymentStatusManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DeployableExtDevice is a ExtDevice with deployment functionality, i.e. it can
 * be deployed on a device.
 */
public abstract class DeployableExtDevice extends ExtDevice {
	private static final Logger logger = LoggerFactory.getLogger(DeployableExtDevice.class);

	/**
	 * One manager per device instance; ExtDevice forwards the device id and API to it through
	 * getDeploymentStatusManager.
	 */
	private final DeviceDeploymentStatusManager deviceDeploymentStatusManager = new DeviceDeploymentStatusManager();

	/**
	 * @return the manager responsible for setting and reporting device deployment status
	 */
	protected DeviceDeploymentStatusManager getDeviceDeploymentStatusManager() {
		return deviceDeploymentStatusManager;
	}

	@Override
	public DeploymentStatusManager getDeploymentStatusManager() {
		return deviceDeploymentStatusManager;
	}

	public boolean isDeploying() {
		return getDeviceDeploymentStatusManager().isDeploying();
	}

	/**
	 * @return Returns <code>true</code> if device is a "staged" device that is not currently being
	 *         deployed. Otherwise return <code>false</code>.
	 */
	public boolean shouldEnterStagingWait() {
		return isDeviceStaged() && !isDeploying();
	}

	/**
	 * @return Returns <code>true</code> if no stop was requested and the device is staged and not
	 *         currently being deployed. Otherwise return <code>false</code>.
	 */
	public boolean shouldRemainStaged() {
		// Unlike shouldEnterStagingWait, a requested stop makes this false even while the device
		// is still staged.
		return !isStopRequested() && isDeviceStaged() && !isDeploying();
	}

	public void completeSuccessfulSetup() {
		getDeviceDeploymentStatusManager().setDeploying(false);
		getDeviceDeploymentStatusManager().setError(null);
		// Clearing the staged flag makes both shouldEnterStagingWait and shouldRemainStaged return
		// false.
		setDeviceStaged(false);
		notifyDeploymentStatus();
	}

	public void updateDeploymentErrorMessage(final String errorMessage) {
		// An error is recorded only while a deployment is in progress; otherwise the call does
		// nothing.
		if (isDeploying()) {
			String deviceStatusErrorMsg = getDeviceAPI().getDeviceStatus(getDeviceId())
				.getErrorDescription();
			// Falls back from the given message to the device status description, then to an empty
			// string, so a failure never sets the null that completeSuccessfulSetup uses.
			getDeviceDeploymentStatusManager().setError(errorMessage != null ? errorMessage
					: (deviceStatusErrorMsg != null ? deviceStatusErrorMsg : ""));
			getDeviceDeploymentStatusManager().setDeploying(false);
			notifyDeploymentStatus();
		}
	}

	@Override
	public boolean isDeployable() {
		return true;
	}

	@Override
	public void deploy() {
		logger.debug("Deploying device {}.", getDeviceId());
		// Deploying is set and reported before the configuration change, so
		// updateDeploymentErrorMessage can record failures raised during it.
		getDeviceDeploymentStatusManager().setDeploying(true);
		notifyDeploymentStatus();
		deviceConfigurationChanged();
	}
}
