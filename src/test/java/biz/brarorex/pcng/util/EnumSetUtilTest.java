/*
 * Checks that EnumSetUtil.copyOf returns a mutable copy detached from its source.
 */
package biz.brarorex.pcng.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class EnumSetUtilTest {

    // ExtDeviceType removes AutoLogin from its copy of the default auth modes, which may be empty.
    @Test
    void copyIsMutableAndIndependentEvenWhenEmpty() {
        Set<TimeUnit> source = Set.of(TimeUnit.SECONDS, TimeUnit.DAYS);
        Set<TimeUnit> copy = EnumSetUtil.copyOf(TimeUnit.class, source);
        // Set.of is immutable, so this can succeed only because the copy is a separate set.
        copy.remove(TimeUnit.DAYS);
        assertEquals(Set.of(TimeUnit.SECONDS), copy);
        assertEquals(2, source.size());

        // Passing the element class lets an empty source still give a set; plain EnumSet.copyOf
        // rejects an empty collection that is not an EnumSet.
        Set<TimeUnit> empty = EnumSetUtil.copyOf(TimeUnit.class, List.of());
        assertTrue(empty.isEmpty());
        empty.add(TimeUnit.HOURS);
        assertEquals(Set.of(TimeUnit.HOURS), empty);
    }
}
