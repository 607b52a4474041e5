package com.brarorex.server.install;

import java.text.ParseException;
import java.util.Date;

/**
 * Contains data about the current application release.
 */
class ReleaseData {
    final int currentVersion;

    /**
     * The date when this version was released.
     */
    final Date releaseDate;

    /**
     * The start date of the grace period.
     */
    final Date graceStartDate;

    /**
     * The Date references are stored as given, so later changes to those mutable objects show
     * through here.
     */
    ReleaseData(int currentVersion, Date releaseDate, Date graceStartDate) {
        this.currentVersion = currentVersion;
        this.releaseDate = releaseDate;
        this.graceStartDate = graceStartDate;
    }

    /**
     * Get the {@link ReleaseData} belonging to this version of the application.
     *
     * @return the {@link ReleaseData} belonging to this version of the application
     * @throws ParseException if any date cannot be parsed
     */
    static ReleaseData loadApplicationReleaseData() throws ParseException {
        // The values are fixed at compile time.
        final int CURRENT_VERSION = 21;
        final String RELEASE_DATE = "2021-04-13";
        final String GRACE_START_DATE = "2020-10-01";

        // Either parse failing throws ParseException to the caller, so no partially filled
        // ReleaseData is ever built.
        return new ReleaseData(CURRENT_VERSION, LicenseData.parseDate(RELEASE_DATE),
                LicenseData.parseDate(GRACE_START_DATE));
    }
}
