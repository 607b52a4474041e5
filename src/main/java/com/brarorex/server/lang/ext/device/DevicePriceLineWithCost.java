/*
 * Extends a price line with a per-page cost, built only from explicit paper size, grayscale and
 * duplex values rather than a locale or config string.
 */
package com.brarorex.server.lang.ext.device;

import com.brarorex.server.lang.PaperSizeEnum;

public class DevicePriceLineWithCost extends DevicePriceLine {

	private double _pageCost;

	public DevicePriceLineWithCost(int lineNumber, PaperSizeEnum paperSize, boolean grayScale, boolean duplex, double pageCost) {
		super(lineNumber, paperSize, grayScale, duplex);
		_pageCost = pageCost;
	}

	public double getPageCost() {
		return _pageCost;
	}

	public void setPageCost(double pageCost) {
		_pageCost = pageCost;
	}
}
