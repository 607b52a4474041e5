/*
 * Holds a fixed version number and two dates built from hard-coded strings, with the loader
 * parsing both strings through LicenseData.parseDate.
 */
package com.brarorex.server.install;

import java.text.ParseException;
import java.util.Date;

class ReleaseData {
    final int currentVersion;
    final Date releaseDate;
    final Date graceStartDate;

    ReleaseData(int currentVersion, Date releaseDate, Date graceStartDate) {
        this.currentVersion = currentVersion;
        this.releaseDate = releaseDate;
        this.graceStartDate = graceStartDate;
    }

    /**
     * Both strings are parsed before the constructor runs, so a ParseException reaches the caller
     * and no object is created.
     */
    static ReleaseData loadApplicationReleaseData() throws ParseException {
        int CURRENT_VERSION = 22;
        String RELEASE_DATE = "2022-05-17";
        String GRACE_START_DATE = "2021-10-01";
        return new ReleaseData(
                CURRENT_VERSION,
                LicenseData.parseDate(RELEASE_DATE),
                LicenseData.parseDate(GRACE_START_DATE));
    }
}
