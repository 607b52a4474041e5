package com.brarorex.server.install;

import java.text.ParseException;
import java.util.Date;

/**
 * Release data fields: the current version, the release date and the
 * grace start date.
 */
class ReleaseData
{
    /**
     * The current server version number.
     */
    final int currentVersion;

    /**
     * Corresponds to the current release date
     */
    final Date releaseDate;

    /**
     * Start date of the grace period
     */
    final Date graceStartDate;

    ReleaseData(int currentVersion, Date releaseDate, Date graceStartDate) {
        this.currentVersion = currentVersion;
        this.releaseDate = releaseDate;
        this.graceStartDate = graceStartDate;
    }

    /**
     * Builds the release data from fixed literals on each call, so the ParseException can only
     * arise if these strings stop matching what LicenseData.parseDate accepts.
     */
    static ReleaseData loadApplicationReleaseData() throws ParseException
    {
        final int CURRENT_VERSION = 20;

        final String RELEASE_DATE = "2020-06-24";

        // The grace start here falls before the release date; nothing in this class checks that
        // order.
        final String GRACE_START_DATE = "2019-10-01";

        return new ReleaseData(CURRENT_VERSION,
                LicenseData.parseDate(RELEASE_DATE),
                LicenseData.parseDate(GRACE_START_DATE)
        );
    }
}
