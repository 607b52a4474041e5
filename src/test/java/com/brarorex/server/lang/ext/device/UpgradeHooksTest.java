/*
 * Runs an ExtDeviceUpgradeHooks implementation through its steps in the order the test calls them
 * and checks the exceptions the later steps throw. The nested hooks class is created by reflection
 * through its no-argument constructor, so it has to stay public and static and keep that
 * constructor.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.*;

import biz.brarorex.pcng.util.ApplicationException;

import java.io.IOException;

import org.junit.jupiter.api.Test;

class UpgradeHooksTest {

  /** An integration's hooks for moving Ricoh devices to the printer-only type. */
  public static class RicohToPrinterOnly implements ExtDeviceUpgradeHooks {
    @Override public boolean isUpgradeable(DeviceDefinition device) { return true; }
    @Override public void preStop(DeviceDefinition device) { }

    @Override
    public void postStopPreUpgrade(DeviceDefinition device) throws ExtDeviceUpgradeException {
      // The HTML text is passed as given, together with a cause; the test expects getHtmlMessage
      // to return it unchanged.
      throw new ExtDeviceUpgradeException("Device <b>busy</b>", new IOException("timeout"));
    }

    @Override
    public void postUpgradePreStart(DeviceDefinition device) {
      // Thrown from the step that runs after the upgrade and before the device starts again.
      throw new ExtDeviceUpgradeRollbackException("Rolled back: <i>firmware too old</i>");
    }
  }

  // Job: the server makes an integration's hooks from the class named for an upgrade path and
  // runs them in order; their errors give HTML messages, and a rollback is an unchecked
  // ApplicationException.
  @Test
  void upgradeHooksRunInOrder() throws Exception {
    Class<? extends ExtDeviceUpgradeHooks> hooksClass = RicohToPrinterOnly.class;
    ExtDeviceUpgradeHooks hooks = hooksClass.getDeclaredConstructor().newInstance();
    // An empty anonymous DeviceDefinition is enough because these hooks never read the device.
    DeviceDefinition device = new DeviceDefinition() { };
    assertTrue(hooks.isUpgradeable(device));
    hooks.preStop(device);
    // Both exception types are assigned to HtmlMessageException, so they share getHtmlMessage
    // through that type.
    HtmlMessageException upgrade = assertThrows(ExtDeviceUpgradeException.class, () -> hooks.postStopPreUpgrade(device));
    assertEquals("Device <b>busy</b>", upgrade.getHtmlMessage());
    HtmlMessageException rollback = assertThrows(ExtDeviceUpgradeRollbackException.class, () -> hooks.postUpgradePreStart(device));
    assertEquals("Rolled back: <i>firmware too old</i>", rollback.getHtmlMessage());
    assertInstanceOf(ApplicationException.class, rollback);
  }
}
