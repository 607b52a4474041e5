/*
 * Checks the comma-separated config form of a device price line, made of paper size, grayscale and
 * duplex. The line must survive a write and read, a subclass that carries a cost must write the
 * same line, and the locale must supply the defaults when fields are absent.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarorex.server.lang.PaperSizeEnum;

import java.util.Locale;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DevicePriceLineTest {

    // A device's price lines are kept as config lines and read back; the page cost is not part of the line.
    @Test
    void configLineRoundTrip() {
        // The spaces around the first field are expected to be dropped, so the saved line has
        // none.
        DevicePriceLine line = new DevicePriceLine(1, "A4 , false,true", Locale.US);
        assertEquals("A4,false,true", line.saveToConfigLine());

        DevicePriceLineWithCost withCost = new DevicePriceLineWithCost(2, PaperSizeEnum.A4, false, true, 0.15);
        // The 0.15 cost must not appear, so both saved lines compare equal.
        assertEquals(line.saveToConfigLine(), withCost.saveToConfigLine());

        DevicePriceLine reread = new DevicePriceLine(3, withCost.saveToConfigLine(), Locale.US);
        assertEquals(PaperSizeEnum.A4, reread.getPaperSize());
        assertEquals(false, reread.isGrayScale());
        assertEquals(true, reread.isDuplex());
    }

    // Fields missing from the line keep the locale's defaults; an unknown paper size becomes Letter.
    @ParameterizedTest
    @CsvSource({
            "US, , 'LETTER,true,false'",
            "CA, , 'LETTER,true,false'",
            "MX, , 'LETTER,true,false'",
            "GB, , 'A4,true,false'",
            ", , 'A4,true,false'",
            "US, A4, 'A4,true,false'",
            "DE, 'B5,false', 'LETTER,false,false'"})
    void localeDefaultsAndUnknownPaperSize(String country, String configLine, String expected) {
        // A blank CSV column arrives as null, so the row with an empty country passes a null
        // locale and expects A4.
        Locale locale = country == null ? null : Locale.of("en", country);
        // With no config line the output is pure locale defaults. In the DE row the given false
        // grayscale is kept, B5 falls back to Letter and duplex keeps its default.
        DevicePriceLine line = configLine == null ? new DevicePriceLine(1, locale) : new DevicePriceLine(1, configLine, locale);
        assertEquals(expected, line.saveToConfigLine());
    }
}
