/*
 * Tests ExtDeviceTypeBuilder and the ExtDeviceType it creates: the preset function and auth-mode
 * sets, and how setters change the capability queries. It also checks that a copied builder owns
 * its sets, which fields create insists on, the fax setting read through ConfigManager, and the
 * end-of-life check against the running version. acme() supplies the type name, display name and
 * licence key that create needs, and each test builds on it.
 */
package com.brarorex.server.lang.ext.device;

import static com.brarorex.server.lang.ext.device.DeviceAuthMode.*;
import static com.brarorex.server.lang.ext.device.ExtDeviceFunction.*;
import static org.junit.jupiter.api.Assertions.*;

import biz.brarorex.pcng.util.ApplicationInfo;

import com.github.zafarkhaja.semver.Version;
import com.brarorex.server.lang.ext.device.ExtDeviceType.FaxSupport;
import com.brarorex.server.lang.ext.device.deploy.DeviceCreationOptions;
import com.brarorex.server.lang.service.ConfigManager;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class ExtDeviceTypeTest {

  private static ExtDeviceTypeBuilder acme() {
    return new ExtDeviceTypeBuilder().setType("EXT_ACME_V2").setDisplayName("Acme MFP").setLicenseExtraKey("ext-devices-acme");
  }

  // Job: the builder's presets and setters describe a type; its capability rules follow.
  @Test
  void builderDescribesADeviceType() {
    ExtDeviceType plain = acme().create();
    assertEquals(ExtDeviceTypeBuilder.COPY_AND_RELEASE_FUNCS, plain.getSupportedFunctions());
    assertEquals(ExtDeviceTypeBuilder.AUTH_ALL, plain.getSupportedAuthModes());
    assertEquals(ExtDeviceTypeBuilder.AUTH_USERNAME_ONLY, plain.getDefaultAuthModes());
    // With no namespace set, the type name is expected lower-cased without its EXT_ prefix, so
    // EXT_ACME_V2 gives acme_v2.
    assertEquals("acme_v2", plain.getConfigNamespace());
    assertFalse(plain.isManagedInternally() || plain.requiresSNMPSettings() || plain.isSupportsAdminLogin());

    ExtDeviceType type = acme()
        .setSupportedAuthModes(ExtDeviceTypeBuilder.AUTH_USERNAME_AND_CARD).addSupportsAutoLogin()
        .setDefaultAuthModes(EnumSet.of(CardNoAndPIN, AutoLogin))
        .addSupportedFunction(SCANNER)
        .setNeedsAdminLogin(true)
        .setNetworkCardReaderOptions(false, true, true)
        .setDefaultInactivityTimeoutSecs(90)
        .setAllowOnReleaseErrorSupport(true)
        .setConfigNameSpace("acme")
        .setDeviceCreationOptions(DeviceCreationOptions.WEB_SERVICE_MFP)
        .create();
    assertEquals(Set.of(COPIER, RELEASE, SCANNER), type.getSupportedFunctions());
    assertTrue(type.isSupportedFunction(SCANNER));
    assertFalse(type.isSupportedFunction(FAX) || type.isSupportedFunction(null));
    // Only addSupportsAutoLogin adds a mode beyond the username-and-card preset, which therefore
    // supplies the first two.
    assertEquals(EnumSet.of(UsernameAndPassword, CardNoAndPIN, AutoLogin), type.getSupportedAuthModes());
    // AutoLogin was asked for as a default but is not expected back; only CardNoAndPIN remains.
    assertEquals(EnumSet.of(CardNoAndPIN), type.getDefaultAuthModes());
    assertTrue(type.isSupportsAdminLogin());
    // With the first flag false, all three reader queries stay false although the other two flags
    // are true.
    assertFalse(type.isSupportsNetworkCardReader() || type.isRequiresNetworkCardReader() || type.isServerManagedNetworkCardReader());
    // All three were false for the plain type, so they come from the setters above.
    assertTrue(type.isSupportsInactivityTimeout() && type.requiresSNMPSettings() && type.isManagedInternally());
    assertEquals("acme", type.getConfigNamespace());
    // no main code names a custom field: its label key is looked up in this package's bundle
    assertEquals("Device set up successfully.",
        new ExtDeviceType.CustomField("ext-device.acme.pin", "ext-device.status-set-up-ok", true, false).getLabel(Locale.ENGLISH));
  }

  // Slip: a clone shared the function and auth-mode sets, so adding to it changed the original.
  @Test
  void cloneKeepsItsOwnSets() {
    ExtDeviceTypeBuilder original = acme().setSupportedAuthModes(ExtDeviceTypeBuilder.AUTH_USERNAME_AND_CARD);
    ExtDeviceType created = original.create();
    // The clone gains SCANNER and auto-login. The loop then checks both the type made earlier and
    // one made again from the original builder.
    ExtDeviceType cloned = new ExtDeviceTypeBuilder(original).addSupportedFunction(SCANNER).addSupportsAutoLogin().create();
    assertEquals(Set.of(COPIER, RELEASE, SCANNER), cloned.getSupportedFunctions());
    assertTrue(cloned.getSupportedAuthModes().contains(AutoLogin));
    for (ExtDeviceType type : List.of(created, original.create())) {
      assertEquals(ExtDeviceTypeBuilder.COPY_AND_RELEASE_FUNCS, type.getSupportedFunctions());
      assertEquals(ExtDeviceTypeBuilder.AUTH_USERNAME_AND_CARD, type.getSupportedAuthModes());
    }
  }

  @Test
  void createRefusesAMissingTypeNameOrLicenceKey() {
    // A missing display name, a missing licence key and a missing type name each make create
    // throw.
    for (ExtDeviceTypeBuilder incomplete : List.of(acme().setDisplayName(null), acme().setLicenseExtraKey(null),
        new ExtDeviceTypeBuilder().setDisplayName("Acme").setLicenseExtraKey("k"))) {
      assertThrows(IllegalStateException.class, incomplete::create);
    }
    // Turning off the licence requirement lets a type be created without a licence key.
    assertEquals("Acme MFP", acme().setLicenseExtraKey(null).setRequiresLicense(false).create().getDisplayName());
    // A blank type name is rejected as soon as it is set, not only at create.
    assertThrows(IllegalArgumentException.class, () -> new ExtDeviceTypeBuilder().setType(" "));
  }

  // The server's system.scan.fax.devices setting overrides the type's own fax support.
  @ParameterizedTest
  @CsvSource(delimiter = '|', nullValues = "null", textBlock = """
      null                              | BASIC_FAX
      ' ext_acme_v2 = Advanced,EXT_X=none' | ADVANCED_FAX
      EXT_ACME_V2=none                  | NO_FAX
      EXT_X=advanced,EXT_ACME_V2        | BASIC_FAX
      """)
  void scanToFaxFollowsTheServerSetting(String setting, FaxSupport expected) {
    // Every getString call on the proxy returns this row's setting, null included.
    Host host = new Host().answer("getString", a -> setting);
    // The type itself claims basic fax. The rows show a comma list of TYPE=level entries, matched
    // ignoring case and surrounding spaces. A null setting, or an entry for this type with no
    // level, leaves the type's own support.
    ExtDeviceType type = acme().setScanToFaxSupport(FaxSupport.BASIC_FAX).create();
    assertEquals(expected, type.supportsScanToFax(host.as(ConfigManager.class)));
    // Advanced scanning is expected exactly when fax support resolves to advanced.
    assertEquals(expected == FaxSupport.ADVANCED_FAX, type.supportAdvancedScanning(host.as(ConfigManager.class)));
    // The first recorded call is the read of that key.
    assertEquals("getString [system.scan.fax.devices]", host.calls.getFirst());
  }

  @Test
  void endOfLifeOnceTheRunningVersionReachesIt() {
    // The running version comes from ApplicationInfo, so the test holds whatever version is built.
    Version running = ApplicationInfo.getInstance().getVersionObject(false);
    assertFalse(acme().create().isEndOfLife());
    // A version equal to the running one already counts as end of life; the next minor version
    // does not.
    assertTrue(acme().setEndOfLifeVersion(running).create().isEndOfLife());
    assertFalse(acme().setEndOfLifeVersion(running.nextMinorVersion()).create().isEndOfLife());
  }
}
