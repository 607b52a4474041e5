/*
 * Print job error for a job that could not be modified; its message is "Unable to modify job: "
 * plus the id.
 */
package com.brarorex.server.lang.service;

public class PrintJobUpdateFailedServiceException extends PrintJobServiceException {

	private static final long serialVersionUID = -1540477215162540681L;

	public PrintJobUpdateFailedServiceException(final String jobId) {
		super("Unable to modify job: " + jobId);
	}

}
