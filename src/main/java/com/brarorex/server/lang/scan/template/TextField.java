/*
 * A form field of type TEXT with an optional regex, built empty or from a ScanActionField; copy
 * keeps the regex and hands value and placeholder to copyHelper.
 */
package com.brarorex.server.lang.scan.template;

import com.brarorex.server.lang.scan.ScanActionField;

import javax.annotation.Nullable;

public class TextField extends Field {

	public static final String TYPE = "TEXT";

	@Nullable
	private String regex;

	private static final long serialVersionUID = -8541527138981228512L;

	public TextField() {
		this.regex = null;
	}

	/**
	 * Takes id, editability, value and label from the scan action field; the regex starts null.
	 */
	public TextField(final ScanActionField scanActionField) {
		setId(scanActionField.getId());
		setUserEditable(scanActionField.isEditable());
		setValue(scanActionField.getValue());
		setLabel(scanActionField.getLabel());
		setRegex(null);
	}

	@Override
	public String getTemplateName() {
		// "TEXT" lower-cased gives the template name "text".
		return TYPE.toLowerCase();
	}

	@Override
	public Field copy(final String value, final String placeholder) {
		TextField textField = new TextField();
		// The regex is carried over, unlike value and placeholder, which come from the arguments.
		textField.setRegex(regex);

		return copyHelper(textField, value, placeholder);
	}

	@Nullable
	public String getRegex() {
		return regex;
	}

	public void setRegex(@Nullable String regex) {
		this.regex = regex;
	}
}
