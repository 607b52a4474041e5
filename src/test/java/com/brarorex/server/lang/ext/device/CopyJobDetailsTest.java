/*
 * Checks device copy totals: differences between comparable reports, what makes reports
 * comparable, and equality.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CopyJobDetailsTest {

    // A device reports copy totals; the pages since the last report are the difference of two
    // comparable reports.
    @Test
    void differenceOfComparableJobs() {
        CopyJobDetails now = new CopyJobDetails("A4", true, false, 10);
        CopyJobDetails before = new CopyJobDetails("A4", true, false, 4);
        // 10 minus 4 pages gives 6, with the other properties kept.
        assertEquals(new CopyJobDetails("A4", true, false, 6), now.getDifference(before));
        // Reversed, the difference is -6; negative counts are not clamped.
        assertEquals(-6, before.getDifference(now).getPages());
        // An empty paper size is comparable with A4; two different sizes are not.
        assertTrue(new CopyJobDetails("", true, false, 1).isComparable(now));

        assertFalse(now.isComparable(new CopyJobDetails("LETTER", true, false, 4)));
        // The third flag differs, so the reports are not comparable and the difference is refused.
        assertThrows(IllegalArgumentException.class, () -> now.getDifference(new CopyJobDetails("A4", true, true, 4)));
    }

    @Test
    void equalityIncludesPaperSize() {
        CopyJobDetails a4 = new CopyJobDetails("A4", true, false, 10);
        assertEquals(a4.hashCode(), new CopyJobDetails("A4", true, false, 10).hashCode());
        assertNotEquals(a4, new CopyJobDetails("LETTER", true, false, 10));
        // The no-argument constructor equals a null size, two false flags and zero pages.
        assertEquals(new CopyJobDetails(), new CopyJobDetails(null, false, false, 0));
    }
}
