/*
 * Lists the HP FutureSmart device settings as enum constants, each with a bare key and a
 * safe-to-copy flag. The constructor sets the non-propagate flag to the opposite of that flag and
 * starts each constant with an empty device-type set. Unlike the Fuji Xerox options, nothing here
 * adds a key prefix.
 */
package com.brarorex.server.lang.ext.device.hp;

import com.brarorex.server.lang.ext.device.ExtDeviceConfigOption;

import java.util.HashSet;
import java.util.Set;

/**
 * 
 * Config options for the hp future smart device type.
 *
 */
public enum HpFutureSmartConfigOption implements ExtDeviceConfigOption {
  INITIAL_SETUP_COMPLETE("initial-setup.complete", false),
  SOAP_INBOUND_USE_SSL("soap.inbound.use-ssl", true),
  ACKS_PENDING("acks.pending", false),
  STRICT_ZERO_STOP("strict-zero-stop", true),
  DETAILED_JOB_INFO("detailed-job-info", true),
  REINITIALIZATION_HOUR("reinitialization.hour", false),
  PROBLEMATIC_JOB_AGE_MINS("problematic-job-age-mins", false),
  CARD_READ_TIMEOUT_MILLIS("card-read-timeout-millis", true),
  NETWORK_TIMEOUT_RETRIES("network.timeout-retries", true),
  NETWORK_TIMEOUT_MILLIS("network.timeout-millis", true),
  CCR_X3D03A_ENABLED_CARD_TYPES("ccr-x3d03a-enabled-card-types", true),
  PRINT_RELEASE_DISPLAY_LIMIT("print-release.display.limit", true),
  SERVICE_QUOTA_AGENT_CHECK("service.quota-agent.check", true),
  WINDOWS_DOMAIN("windows-domain", true),
  REGISTER_ACCOUNT_SELECTION("register.account-selection", true),
  ACKS_TIMEOUT_MINS("acks.timeout-mins", true),
  /**
   * This last constant has no trailing comma because the semicolon follows on the next line, so
   * add a comma here when appending a constant.
   */
  FORCE_AUTH_UNREGISTER("force-auth-unregister", false)
  ;

  private final String key;
  private final boolean safeToCopy;
  private final boolean nonPropagate;
  private final Set<String> deviceTypes;

  HpFutureSmartConfigOption(final String key, final boolean safeToCopy) {
    this.key = key;
    this.safeToCopy = safeToCopy;
    // The non-propagate flag is the inverse of the safe-to-copy flag. For example, ACKS_PENDING
    // (false) is non-propagating.
    this.nonPropagate = !safeToCopy;
    this.deviceTypes = new HashSet<>();
  }

  @Override
  public String getKey() {
    return key;
  }

  @Override
  public boolean isSafeToCopy() {
    return safeToCopy;
  }

  @Override
  public boolean isNonPropagate() {
    return nonPropagate;
  }

  @Override
  public Set<String> getDeviceTypes() {
    // The returned set is the constant's own mutable set and is shared by every user of the
    // constant.
    return deviceTypes;
  }
}
