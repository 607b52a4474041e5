/*
 * Declares the known paper sizes as commons-lang enum constants, found by name through getEnum and
 * written to JSON by name through LocalizedEnum.
 */
package com.brarorex.server.lang;

import biz.brarorex.pcng.util.LocalizedEnum;

import javax.annotation.Nullable;

/** Paper sizes, named by their constant names. */
public class PaperSizeEnum extends LocalizedEnum {

    public static final PaperSizeEnum A4 = new PaperSizeEnum("A4");
    public static final PaperSizeEnum LETTER = new PaperSizeEnum("LETTER");

    private static final long serialVersionUID = 1L;

    protected PaperSizeEnum(String name) {
        super(name);
    }

    /** The size with the given name, or null when no size has that name. */
    @Nullable
    public static PaperSizeEnum getEnum(String name) {
        // An unknown name such as "A3" gives null rather than an exception.
        return (PaperSizeEnum) getEnum(PaperSizeEnum.class, name);
    }
}
