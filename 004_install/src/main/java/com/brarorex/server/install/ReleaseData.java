package com.brarorex.server.install;

import java.text.ParseException;
import java.util.Date;

// Defines the current code-release version and dates.

public class ReleaseData {
    // The version number.
    final int currentVersion;
    // The date this version was released.
    final Date releaseDate;
    // The date the grace period starts.
    final Date graceStartDate;

    /**
     * Stores values as given, with no checks on range, order or null.
     */
    ReleaseData(int currentVersion, Date releaseDate, Date graceStartDate) {
        this.currentVersion = currentVersion;
        this.releaseDate = releaseDate;
        this.graceStartDate = graceStartDate;
    }

    // Builds the application release data from the built-in version and dates.
    static ReleaseData loadApplicationReleaseData() throws ParseException {

        int RELEASE_VERSION = 26;
        String RELEASE_DATE = "2026-06-30";
        String RELEASE_GRACE = "2026-03-30";

        // Both strings must be in the form LicenseData.parseDate reads, or ParseException leaves
        // this method and no release data is built.
        return new ReleaseData(
                RELEASE_VERSION,
                LicenseData.parseDate(RELEASE_DATE),
                LicenseData.parseDate(RELEASE_GRACE));
    }
}
