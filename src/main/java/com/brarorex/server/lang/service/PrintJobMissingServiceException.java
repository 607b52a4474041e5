/*
 * Print job error naming the missing job id, e.g. 42 gives "Job not found: 42".
 */
package com.brarorex.server.lang.service;

public class PrintJobMissingServiceException extends PrintJobServiceException {

	private static final long serialVersionUID = 2272374351508832892L;

	public PrintJobMissingServiceException(final String jobId) {
		super("Job not found: " + jobId);
	}

}
