/*
 * Holds the running application's version, its release date and the start of the grace window for
 * previous-version licenses. loadApplicationReleaseData builds it from fixed strings through
 * LicenseData.parseDate, so it throws ParseException only if those strings are malformed.
 */
package com.brarorex.server.install;

import java.text.ParseException;
import java.util.Date;

class ReleaseData {
  final int currentVersion;
  final Date releaseDate;
  final Date graceStartDate;

  ReleaseData(final int currentVersion, final Date releaseDate, final Date graceStartDate) {
    this.currentVersion = currentVersion;
    this.releaseDate = releaseDate;
    this.graceStartDate = graceStartDate;
  }

  static ReleaseData loadApplicationReleaseData() throws ParseException {
    int currentVersion = 23;
    // Current release date
    final String releaseDate = "2024-06-04";
    // Start of the grace period for licenses issued for the previous version
    final String graceStartDate = "2024-03-04";

    return new ReleaseData(
        currentVersion,
        LicenseData.parseDate(releaseDate),
        LicenseData.parseDate(graceStartDate));
  }
}
