package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.*;

import biz.brarorex.pcng.util.ApplicationException;

import java.io.IOException;
import java.util.Set;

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

  // Job: an integration registers upgrade paths, one with its hooks class; the registry makes the
  // hooks, which run in order; their errors give HTML messages, and a rollback is an unchecked
  // ApplicationException.
  @Test
  void upgradePathWithHooks() throws Exception {
    ExtDeviceTypeUpgradeRegistry registry = new DefaultExtDeviceTypeUpgradeRegistry();
    registry.registerExtDeviceTypeUpgradePath(ExtDeviceTypes.EXT_DEVICE_TYPE_RICOH, ExtDeviceTypes.EXT_DEVICE_TYPE_RICOH_SFP,
        RicohToPrinterOnly.class);
    registry.registerExtDeviceTypeUpgradePath(ExtDeviceTypes.EXT_DEVICE_TYPE_KM_3, ExtDeviceTypes.EXT_DEVICE_TYPE_KM_4);
    assertTrue(registry.hasExtDeviceTypeUpgradePath("EXT_RICOH_V2", "EXT_RICOH_V2_PRN"));
    assertFalse(registry.hasExtDeviceTypeUpgradePath("EXT_RICOH_V2_PRN", "EXT_RICOH_V2"));
    assertEquals(Set.of("EXT_KONICA_MINOLTA_4"), registry.getUpgradableTypes("EXT_KONICA_MINOLTA_3"));
    assertNull(registry.getExtDeviceTypeUpgradeHooks("EXT_KONICA_MINOLTA_3", "EXT_KONICA_MINOLTA_4"));
    assertNull(registry.getExtDeviceTypeUpgradeHooks("EXT_CANON", "EXT_XEROX"));

    ExtDeviceUpgradeHooks hooks = registry.getExtDeviceTypeUpgradeHooks("EXT_RICOH_V2", "EXT_RICOH_V2_PRN");
    assertInstanceOf(RicohToPrinterOnly.class, hooks);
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
