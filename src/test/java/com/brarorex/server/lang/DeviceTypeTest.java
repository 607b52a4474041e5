/*
 * Checks DeviceType parsing and its predefined sets: how stored names map back to types, which
 * names count as external, and how physical and virtual forms convert.
 */
package com.brarorex.server.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class DeviceTypeTest {

    // A stored device type name is read back; unknown names fall back to PRINTER, EXT_ names are devices.
    @ParameterizedTest
    @CsvSource({
            "PRINTER, PRINTER, false",
            "VIRTUAL_PRINTER_WITH_QUEUES, VIRTUAL_PRINTER_WITH_QUEUES, false",
            "printer, PRINTER, false",
            "EXT_SCAN, EXT_SCAN, true",
            "ext_scan, ext_scan, true"})
    void fromString(String name, String expectedName, boolean external) {
        // Per the rows, known names match regardless of case, while an EXT_ name of either case is
        // kept as written and marked external.
        DeviceType type = DeviceType.fromString(name);
        assertEquals(expectedName, type.getName());
        assertEquals(external, type.isExternalDevice());
    }

    @Test
    void sets() {
        assertEquals(Set.of(DeviceType.PRINTER, DeviceType.VIRTUAL_QUEUE),
                DeviceType.namedDeviceTypes("PRINTER", "VIRTUAL_QUEUE", "unknown"));
        assertTrue(DeviceType.anyPrinter().containsAll(DeviceType.anyPhysicalPrinter()));
        assertTrue(DeviceType.anyPrinter().containsAll(DeviceType.anyVirtualPrinter()));
        assertEquals(4, DeviceType.anyPrinter().size());
        // An EXT_SCAN parsed by name is not in anyExternalDevice, even though isExternalDevice is
        // true for it.
        assertFalse(DeviceType.anyExternalDevice().contains(DeviceType.fromString("EXT_SCAN")));
        // toPhysical and toVirtual each swap a type for its counterpart.
        assertEquals(List.of("PRINTER_WITH_QUEUES", "VIRTUAL_QUEUE"), List.copyOf(DeviceType.asNames(
                List.of(DeviceType.VIRTUAL_PRINTER_WITH_QUEUES.toPhysical(), DeviceType.PRINTER.toVirtual()))));
        assertTrue(DeviceType.any().isEmpty());
        // A blank name is an error, unlike an unknown one.
        assertThrows(IllegalArgumentException.class, () -> DeviceType.fromString(" "));
    }
}
