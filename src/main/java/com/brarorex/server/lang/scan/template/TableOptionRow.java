/*
 * Holds one table row as a list of column strings plus a display value, and converts columns to
 * and from a JSON string array: getContent writes the array by hand, and getRawString reads such
 * an array back and joins its items with single spaces.
 */
package com.brarorex.server.lang.scan.template;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang.StringUtils;

public class TableOptionRow {

	private List<String> columns;

	private String displayValue;

	public TableOptionRow() {
	}

	public TableOptionRow(List<String> columns, String displayValue){
		this.columns = columns;
		this.displayValue = displayValue;
	}

	public void setColumns(final List<String> columns) {
		this.columns = columns;
	}

	public List<String> getColumns() {
		return columns;
	}

	public void setDisplayValue(final String displayValue) {
		this.displayValue = displayValue;
	}

	public String getDisplayValue() {
		return displayValue;
	}

	/**
	 * Kept out of JSON. Builds a JSON string array that escapes backslashes and double quotes, e.g. [A,
	 * b"c] gives ["A","b\"c"]. An empty list gives [""]. Columns must be set.
	 */
	@JsonIgnore
	public String getContent() {
		return columns.stream()
				.map(s -> StringUtils.replace(StringUtils.replace(s, "\\", "\\\\"), "\"", "\\\""))
				.collect(Collectors.joining("\",\"", "[\"", "\"]"));
	}

	/**
	 * Parses the text as a JSON array of strings and joins the items with one space, e.g.
	 * ["A","b\"c"] gives A b"c; text that fails to parse comes back unchanged.
	 */
	public static String getRawString(String jsonContent) {
		ObjectMapper mapper = new ObjectMapper();
		try {
			List<String> items = mapper.readValue(jsonContent, new TypeReference<List<String>>(){});
			return String.join(" ", items);
		} catch (JsonProcessingException ignored) {
			return jsonContent;
		}
	}
}
