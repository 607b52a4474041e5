package com.brarorex.server.install;

/**
 * Checks the license, and decides whether an upgrade costs a new license.
 */
public class LicenseCheck {
  private static final int STATUS_DISPLAY_UPGRADE_WARNING = 50;

  public static void main(String[] args) {
    int exitCode = mainWithExitCode(args);
    // A zero code skips System.exit so the JVM ends normally.
    if (exitCode != 0) {
      System.exit(exitCode);
    }
  }

  /**
   * Exit codes: 0 licensed, 50 upgrade warning, 100 missing argument, 101 any failure loading or
   * parsing license or release data.
   */
  static int mainWithExitCode(String args[]) {
    if (args.length < 1) {
      System.err.println("License file argument not provided.");
      return 100;
    }

    try {
      String licenseFile = args[0];
      ReleaseData releaseData = ReleaseData.loadApplicationReleaseData();
      LicenseData licenseData = LicenseData.loadFromLicenseZip(licenseFile);

      if (!licenseData.isValidForRelease(releaseData)) {
        return STATUS_DISPLAY_UPGRADE_WARNING;
      }

      // License valid for release, no upgrade must be shown.
      return 0;
    } catch (Exception e) {
      e.printStackTrace();
      return 101;
    }
  }
}
