/*
 * A named rotation value that gets its localized text from LocalizedEnum; only subclasses or
 * same-package code can construct one.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

/**
 * Clockwise rotation of scanned pages, a setting type of {@link ScanJobSettings}.
 */
public class ClockwiseRotationEnum extends LocalizedEnum {

    private static final long serialVersionUID = 1L;

    protected ClockwiseRotationEnum(String name) {
        super(name);
    }
}
