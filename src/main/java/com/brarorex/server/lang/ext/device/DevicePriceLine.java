package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ObjectUtils;
import biz.brarorex.pcng.util.StringDataUtils;

import com.brarorex.server.lang.PaperSizeEnum;

import java.util.Locale;

import javax.annotation.Nonnull;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Represents a normal pricing line in the device.
 * 
 */
public class DevicePriceLine {

	private int _lineNumber;

	private PaperSizeEnum _paperSize;

	private boolean _grayScale;

	private boolean _duplex;

	/**
	 * Constructs a basic device price line. Defaults to simple setting.
	 * 
	 * @param lineNumber
	 *          The configuration line number we are interested in.
	 * @param locale
	 *          The default client locale of this user as defined by the caller.
	 */
	public DevicePriceLine(int lineNumber, Locale locale) {
		// Set a simple default paper size based on the user's locale
		try {
			// A null locale throws here and is caught below, giving A4.
			String countryCode = locale.getCountry();
			// Only US, Canada and Mexico default to Letter; every other country, including an
			// empty one, gets A4.
			if ("us".equalsIgnoreCase(countryCode) || "ca".equalsIgnoreCase(countryCode)
					|| "mx".equalsIgnoreCase(countryCode))
				_paperSize = PaperSizeEnum.LETTER;
			else
				_paperSize = PaperSizeEnum.A4;
		} catch (Exception e) {
			_paperSize = PaperSizeEnum.A4;
		}
		_grayScale = true;
		_duplex = false;
		_lineNumber = lineNumber;
	}

	/**
	 * Constructs a DevicePriceLine with the specified parameters.
	 * 
	 * @param lineNumber
	 *          The configuration line number we are interested in.
	 * @param paperSize
	 *          The paper size of this configuration line.
	 * @param grayScale
	 *          Whether this configuration line is gray scale.
	 * @param duplex
	 *          Whether this configuration line is duplex.
	 */
	public DevicePriceLine(int lineNumber, PaperSizeEnum paperSize, boolean grayScale, boolean duplex) {
		_lineNumber = lineNumber;
		_paperSize = paperSize;
		_grayScale = grayScale;
		_duplex = duplex;

	}

	/**
	 * Constructs a device price line from a config value. Have a look at the loadFromConfigLine
	 * method for more info.
	 * 
	 * @param lineNumber
	 *          The configuration line number we are interested in.
	 * @param configValue
	 *          The string configuration value for this device price line.
	 * @param locale
	 *          The default client locale of this user as defined by the caller.
	 */
	public DevicePriceLine(int lineNumber, String configValue, Locale locale) {
		// Locale defaults are applied first, so fields absent from configValue keep them.
		this(lineNumber, locale);
		loadFromConfigLine(configValue);
	}

	/**
	 * Loads this device price line definition from the specified config value. Format should be
	 * "paperSize,grayscale,duplex".
	 * 
	 * @param configValue
	 *          The config specified which defines the paper price line's behaviour.
	 */
	public void loadFromConfigLine(@Nonnull String configValue) {
		// Commas with any surrounding whitespace separate fields, e.g. "a , b,c" gives [a, b, c].
		String[] values = configValue.split("\\s*,\\s*");

		// split always returns at least one element, so this always runs; an empty or unknown size
		// becomes Letter, not the locale default.
		if (values.length > 0) {
			PaperSizeEnum size = PaperSizeEnum.getEnum(values[0]);
			if (size == null)
				size = PaperSizeEnum.LETTER;
			setPaperSize(size);
		}
		// Missing trailing fields leave the current grayscale and duplex values unchanged.
		if (values.length > 1) {
			setGrayScale(StringDataUtils.stringToBoolean(values[1], true));
		}
		if (values.length > 2) {
			setDuplex(StringDataUtils.stringToBoolean(values[2], false));
		}
	}

	/**
	 * Converts this device price line into the configuration value that should be stored
	 * 
	 * @return The configuration value which should be stored
	 */
	public String saveToConfigLine() {
		StringBuilder sb = new StringBuilder();
		PaperSizeEnum size = getPaperSize();
		// A null size is written as Letter, so reloading the line never yields a null size.
		if (size == null)
			size = PaperSizeEnum.LETTER;
		// Writes the same three-field, comma-separated shape that loadFromConfigLine reads back.
		sb.append(size.getName()).append(',');
		sb.append(StringDataUtils.booleanToString(isGrayScale())).append(',');
		sb.append(StringDataUtils.booleanToString(isDuplex()));
		return sb.toString();
	}

	/**
	 * Returns whether it is a duplex job.
	 * 
	 * @return Whether it is a duplex job.
	 */
	public boolean isDuplex() {
		return _duplex;
	}

	/**
	 * Sets whether it is a duplex job.
	 * 
	 * @param duplex
	 *          Whether it is a duplex job.
	 */
	public void setDuplex(boolean duplex) {
		_duplex = duplex;
	}

	/**
	 * Returns whether it is a grayscale job.
	 * 
	 * @return Whether it is a grayscale job.
	 */
	public boolean isGrayScale() {
		return _grayScale;
	}

	/**
	 * Sets whether it is a grayscale job.
	 * 
	 * @param grayScale
	 *          Whether it is a grayscale job.
	 */
	public void setGrayScale(boolean grayScale) {
		_grayScale = grayScale;
	}

	/**
	 * Returns the paper size of this device price line.
	 * 
	 * @return The paper size of this device price line.
	 */
	public PaperSizeEnum getPaperSize() {
		return _paperSize;
	}

	/**
	 * Sets the paper size of this device price line.
	 * 
	 * @param paperSize
	 *          User selected paper size value from the selectable paper size list
	 */
	public void setPaperSize(PaperSizeEnum paperSize) {
		_paperSize = paperSize;
	}

	public int getLineNumber() {
		return _lineNumber;
	}

	public void setLineNumber(int lineNumber) {
		_lineNumber = lineNumber;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this, ObjectUtils.TO_STRING_STYLE);
	}
}
