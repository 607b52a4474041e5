/*
 * Base for print job service errors, passing only a message to ServiceException.
 */
package com.brarorex.server.lang.service;

public class PrintJobServiceException extends ServiceException {

	private static final long serialVersionUID = -7493947827544421703L;

	public PrintJobServiceException(final String message) {
		super(message);
	}
}
