/*
 * A text field for table options that records where its options come from, as a TableOptionSource,
 * and a data string, and reports the fixed type TABLE_TEMPLATE. The source is set and read by name
 * as a string, while getSourceEnum returns the constant itself and is kept out of JSON.
 */
package com.brarorex.server.lang.scan.template;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.google.common.annotations.VisibleForTesting;

public class TableOptionTemplate extends TextField {

	public static final String TYPE = "TABLE_TEMPLATE";

	private static final long serialVersionUID = 6546202252716196395L;

	private TableOptionSource source;

	private String data;

	public TableOptionTemplate() {
	}

	public TableOptionTemplate(TableOptionSource source) {
		this.source = source;
	}

	@Override
	public String getTemplateName() {
		return TYPE.toLowerCase();
	}

	public void setSource(String source) {
		this.source = TableOptionSource.getEnum(source);
	}

	/**
	 * Needs a source to be set; with none, this call and copy both throw a null pointer exception.
	 */
	public String getSource() {
		return source.getName();
	}

	@JsonIgnore
	public TableOptionSource getSourceEnum() {
		return this.source;
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getData() {
		return data;
	}

	@Override
	public Field copy(final String value, final String placeholder) {
		TableOptionTemplate copy = new TableOptionTemplate();
		// The source passes through its name, so the copy gets the same constant back from
		// getEnum.
		copy.setSource(getSource());
		copy.setData(getData());

		return copyHelper(copy, value, placeholder);
	}

	// The type is fixed; exposed as a property for serialisation.
	public String getType() {
		return TYPE;
	}

	public void setType(String type) {
		// No-op, the type is fixed.
	}

	@VisibleForTesting
	@Override
	public boolean equals(Object that) {
		if (this == that) return true;

		if (that == null || getClass() != that.getClass()) return false;
		TableOptionTemplate template = (TableOptionTemplate) that;
		// Each part is compared with equals on this object's value, so source, data, id, label,
		// value and placeholder must all be non-null here.
		return getSource().equals(template.getSource()) &&
				getData().equals(template.getData()) &&
				getId().equals(template.getId()) &&
				getLabel().equals(template.getLabel()) &&
				getValue().equals(template.getValue()) &&
				getPlaceholder().equals(template.getPlaceholder());
	}
}
