/*
 * Lists the job kinds a device records: scan, copy and fax.
 */
package com.brarorex.server.lang.ext.device;

/**
 * The kinds of job a device tracks.
 */
public enum JobType {
  SCAN,
  COPY,
  FAX
}
