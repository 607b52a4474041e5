/*
 * Card reader input modes, each paired with a fixed integer type code.
 */
package com.brarorex.server.lang.cardreader;

public enum CardReaderMode {
    KEYBOARD_EMULATION(1),
    RAW(2);

    public final int type;

    CardReaderMode(final int type) {
        this.type = type;
    }
}
