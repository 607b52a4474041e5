/*
 * Keeps printer attributes as name-to-text pairs. Typed setters encode the values and getters
 * decode them: dates as epoch milliseconds, numbers through Double.toString. A getter returns the
 * default only when the name is missing.
 */
package com.brarorex.server.lang;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Named attributes of a printer, such as its saved toner levels. Values are held as text, as they
 * are saved.
 */
public class Attributes {

    /**
     * One map serves every typed accessor, so a name holds a single value whatever type last wrote
     * it.
     */
    private final Map<String, String> values = new HashMap<>();

    /**
     * @return the date of the attribute, or the default when it is not set.
     */
    public Date getDate(final String name, final Date defaultValue) {
        final String value = values.get(name);
        // A value that was set as non-numeric text makes parseLong throw NumberFormatException
        // rather than returning the default.
        return value == null ? defaultValue : new Date(Long.parseLong(value));
    }

    /**
     * @return the number of the attribute, or the default when it is not set.
     */
    public double getDouble(final String name, final double defaultValue) {
        final String value = values.get(name);
        return value == null ? defaultValue : Double.parseDouble(value);
    }

    /**
     * @return the text of the attribute, or the default when it is not set.
     */
    public String getString(final String name, final String defaultValue) {
        return values.getOrDefault(name, defaultValue);
    }

    public void setDate(final String name, final Date value) {
        values.put(name, Long.toString(value.getTime()));
    }

    public void setDouble(final String name, final double value) {
        // Double.toString writes 0.25 as "0.25", which parseDouble reads back exactly.
        values.put(name, Double.toString(value));
    }

    public void setString(final String name, final String value) {
        values.put(name, value);
    }

    public void remove(final String name) {
        values.remove(name);
    }
}
