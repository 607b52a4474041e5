/*
 * A log message paired with its ApplicationLogLevelEnum level, both final and set once in the
 * constructor.
 */
package com.brarorex.server.lang.service;

public class ApplicationLogEvent {
	public ApplicationLogLevelEnum getLevel() {
		return level;
	}

	public String getMessage() {
		return message;
	}

	final ApplicationLogLevelEnum level;
	final String message;

	public ApplicationLogEvent(final String message, final ApplicationLogLevelEnum level) {
		this.level = level;
		this.message = message;
	}
}
