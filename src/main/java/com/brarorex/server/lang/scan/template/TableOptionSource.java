/*
 * Three named constants, CSV, DROPDOWN and USERS, built on LocalizedEnum and looked up by name.
 */
package com.brarorex.server.lang.scan.template;

import biz.brarorex.pcng.util.LocalizedEnum;

public class TableOptionSource extends LocalizedEnum {

	private static final long serialVersionUID = -1749277005203211039L;

	public static final TableOptionSource CSV = new TableOptionSource("CSV");
	public static final TableOptionSource DROPDOWN = new TableOptionSource("DROPDOWN");

	public static final TableOptionSource USERS = new TableOptionSource("USERS");

	protected TableOptionSource(String name) {
		super(name);
	}

	/**
	 * Narrows the inherited class-keyed lookup to this type, so callers get the typed constant for
	 * a name.
	 */
	public static TableOptionSource getEnum(String name) {
		return (TableOptionSource) getEnum(TableOptionSource.class, name);
	}
}
