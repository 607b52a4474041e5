/*
 * Service-layer application exception whose four constructors pass a message, a cause, both or
 * neither straight to ApplicationException; the cause may be null.
 */
package com.brarorex.server.lang.service;

import biz.brarorex.pcng.util.ApplicationException;

import javax.annotation.Nullable;

public class ServiceException extends ApplicationException {

	private static final long serialVersionUID = 386738950978347127L;

	public ServiceException() {
		super();
	}

	public ServiceException(String message) {
		super(message);
	}

	public ServiceException(String message, @Nullable Throwable cause) {
		super(message, cause);
	}

	public ServiceException(Throwable cause) {
		super(cause);
	}
}
