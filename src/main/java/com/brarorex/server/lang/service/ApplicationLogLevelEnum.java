/*
 * Three log levels as commons-lang Enum constants whose codes are ERROR, WARN and INFO, with a
 * lookup that also maps two other codes.
 */
package com.brarorex.server.lang.service;

public class ApplicationLogLevelEnum extends org.apache.commons.lang.enums.Enum {

	private static final long serialVersionUID = 843173836322785163L;

	public static final ApplicationLogLevelEnum ERROR = new ApplicationLogLevelEnum("ERROR");
	public static final ApplicationLogLevelEnum WARNING = new ApplicationLogLevelEnum("WARN");
	public static final ApplicationLogLevelEnum INFORMATION = new ApplicationLogLevelEnum("INFO");

	protected ApplicationLogLevelEnum(String logEntryLevelCode) {
		super(logEntryLevelCode);
	}

	/**
	 * Tries the exact code first; with no match, WARNING maps to the WARN constant and CRITICAL to
	 * ERROR, e.g. "WARNING" returns WARNING. Any other unknown code, or null, gives null.
	 */
	public static ApplicationLogLevelEnum getEnum(String logEntryLevelCode) {
		ApplicationLogLevelEnum level = (ApplicationLogLevelEnum) getEnum(ApplicationLogLevelEnum.class, logEntryLevelCode);
		if (null == level) {
			if ("WARNING".equals(logEntryLevelCode)) {
				level = ApplicationLogLevelEnum.WARNING;
			} else if ("CRITICAL".equals(logEntryLevelCode)) {
				level = ApplicationLogLevelEnum.ERROR;
			}
		}
		return level;
	}
}
