/*
 * Lists the release statuses a JobReleaseResponse can carry.
 */
package com.brarorex.server.lang.ext.device;

/**
 * Status of a print release, as carried by {@link JobReleaseResponse}.
 */
public enum JobReleaseStatus {
    NO_CREDIT,
    NO_POTENTIAL_REDIRECT_QUEUES,
    QUEUE_IN_ERROR
}
