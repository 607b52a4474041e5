/*
 * Loads a license from the license.txt properties entry inside a zip archive and decides whether
 * it covers a given release. loadFromLicenseZip reads the entry, and loadFromProperties turns its
 * keys into a version number and two optional dates. isValidForRelease then checks those values
 * against a ReleaseData, trying three rules in order and returning true on the first match. Dates
 * are parsed strictly as year-month-day in UTC, and a missing or unparsable date becomes null,
 * which makes any rule that needs it fail.
 */
package com.brarorex.server.install;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Contains data loaded from a license file. */
class LicenseData {
  final int licensedVersion;
  /**
   * Null when the property is absent, blank or unparsable.
   */
  final Date supportExpiryDate;
  final Date issuedDate;

  LicenseData(final int licensedVersion, final Date issuedDate, final Date supportExpiryDate) {
    this.licensedVersion = licensedVersion;
    this.supportExpiryDate = supportExpiryDate;
    this.issuedDate = issuedDate;
  }

  /**
   * Rules run from cheapest to narrowest, and any one passing is enough; only when all three fail
   * does the caller get false.
   */
  boolean isValidForRelease(ReleaseData release) {
    if (licensedVersion >= release.currentVersion) {
      // Licensed for the current version
      System.out.println("Licensed for the current version. Licensed version: " + licensedVersion);
      return true;
    }

    // The comparison is inclusive, so support expiring on the release day itself still counts.
    if (supportExpiryDate != null && supportExpiryDate.getTime() >= release.releaseDate.getTime()) {
      System.out.println(
          "Current support at release. Support Exp: "
              + supportExpiryDate
              + " Release date: "
              + release.releaseDate);
      return true;
    }

    // For example, with current version 8, a version 7 license issued on or between the grace
    // start and the release date passes, while a version 6 license fails even inside that window.
    if (issuedDate != null
        && licensedVersion == release.currentVersion - 1
        && issuedDate.getTime() >= release.graceStartDate.getTime()
        && issuedDate.getTime() <= release.releaseDate.getTime()) {
      // A license for the previous version issued between the grace start and the release date.
      System.out.println(
          "License issued within grace period ("
              + release.graceStartDate
              + " to "
              + release.releaseDate
              + ").");
      return true;
    }

    System.out.println("May require upgrade, requires new license");
    return false;
  }

  static LicenseData loadFromLicenseZip(String fileName) throws IOException {
    File file = new File(fileName);
    // A directory of that name is rejected here too.
    if (!file.exists() || !file.isFile()) {
      throw new FileNotFoundException("Cannot open license file: " + file.getAbsolutePath());
    }

    java.util.Properties properties = new java.util.Properties();
    ZipFile zipFile = null;
    try {
      System.out.println(file.getAbsolutePath());
      zipFile = new ZipFile(file);
      ZipEntry zipEntry = zipFile.getEntry("license.txt");
      if (zipEntry == null) {
        throw new IOException("Cannot find license.txt file within license file.");
      }

      InputStream licenseStream = zipFile.getInputStream(zipEntry);
      properties.load(licenseStream);
    } finally {
      if (zipFile != null) {
        try {
          // Closing in finally releases the archive even when the entry is missing or loading
          // fails, and it also closes the entry stream.
          zipFile.close();
        } catch (IOException e) {
          // Nothing we can do about that
        }
      }
    }

    return loadFromProperties(properties);
  }

  static LicenseData loadFromProperties(java.util.Properties properties) {
    // A missing or non-integer value makes parseInt throw NumberFormatException, which is not
    // caught here.
    int version = Integer.parseInt(properties.getProperty("licensed-version"));
    Date supportExpiry = parseDateProperty(properties, "support-expiry-date");

    Date issueDate = parseDateProperty(properties, "issued-date");

    return new LicenseData(version, issueDate, supportExpiry);
  }

  private static Date parseDateProperty(Properties properties, String propName) {
    String value = properties.getProperty(propName);
    // Blank or whitespace-only values return null without logging.
    if (value != null && value.trim().length() > 0) {
      try {
        return parseDate(value.trim());
      } catch (ParseException e) {
        // Unable to parse date for whatever reason.
        System.out.println(
            "Unable to parse license date: "
                + propName
                + ": "
                + value
                + ". Error: "
                + e.getMessage());
      }
    }

    return null;
  }

  static Date parseDate(String date) throws ParseException {
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    // Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling them
    // over.
    formatter.setLenient(false);
    return formatter.parse(date);
  }
}
