package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.*;

import biz.brarorex.pcng.util.ApplicationException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;

class UpgradeHooksTest {

  /** An integration's hooks for moving Ricoh devices to the printer-only type. */
  public static class RicohToPrinterOnly implements ExtDeviceUpgradeHooks {
    @Override public boolean isUpgradeable(DeviceDefinition device) { return true; }
    @Override public void preStop(DeviceDefinition device) { }

    @Override
    public void postStopPreUpgrade(DeviceDefinition device) throws ExtDeviceUpgradeException {
      throw new ExtDeviceUpgradeException("Device <b>busy</b>", new IOException("timeout"));
    }

    @Override
    public void postUpgradePreStart(DeviceDefinition device) {
      throw new ExtDeviceUpgradeRollbackException("Rolled back: <i>firmware too old</i>");
    }
  }

  // Job: an integration registers an upgrade path with its hooks class in the server's registry;
  // the server makes the hooks and runs them; their errors give HTML messages, and a rollback is
  // an unchecked ApplicationException.
  @Test
  void upgradePathWithHooks() throws Exception {
    List<Object[]> registered = new CopyOnWriteArrayList<>();
    ExtDeviceTypeUpgradeRegistry registry = new Host()
        .answer("registerExtDeviceTypeUpgradePath", a -> registered.add(a) ? null : null)
        .as(ExtDeviceTypeUpgradeRegistry.class);
    registry.registerExtDeviceTypeUpgradePath(ExtDeviceTypes.EXT_DEVICE_TYPE_RICOH, ExtDeviceTypes.EXT_DEVICE_TYPE_RICOH_SFP,
        RicohToPrinterOnly.class);
    assertArrayEquals(new Object[] {"EXT_RICOH_V2", "EXT_RICOH_V2_PRN", RicohToPrinterOnly.class}, registered.getFirst());

    ExtDeviceUpgradeHooks hooks = ((Class<?>) registered.getFirst()[2]).asSubclass(ExtDeviceUpgradeHooks.class)
        .getDeclaredConstructor().newInstance();
    DeviceDefinition device = new DeviceDefinition() { };
    assertTrue(hooks.isUpgradeable(device));
    hooks.preStop(device);
    HtmlMessageException upgrade = assertThrows(ExtDeviceUpgradeException.class, () -> hooks.postStopPreUpgrade(device));
    assertEquals("Device <b>busy</b>", upgrade.getHtmlMessage());
    HtmlMessageException rollback = assertThrows(ExtDeviceUpgradeRollbackException.class, () -> hooks.postUpgradePreStart(device));
    assertEquals("Rolled back: <i>firmware too old</i>", rollback.getHtmlMessage());
    assertInstanceOf(ApplicationException.class, rollback);
  }
}
