package com.brarorex.server.lang.scan;

/** Why a job completed, as held by {@link JobCompleteRequest}. */
public enum CompleteReason {
}
