/*
 * Tests the scan setting enums and the default methods of ScanActionSettings. The first test
 * implements only get and getAll over an ordered map, and the typed getters and has are checked to
 * answer through get, keyed by enum class, with each value paired with a flag. The other tests pin
 * FileTypeEnum's mapping from a name to the device file type, the OCR need and the extension, its
 * handling of unknown and null names, and fixed rules of the DPI, orientation and status enums.
 */
package com.brarorex.server.lang.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import biz.brarorex.pcng.util.tuple.Pair;

import com.brarorex.server.lang.PaperSizeEnum;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.enums.Enum;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

class ScanSettingsTest {

    // A scan action's settings, looked up by setting type as a device asks for them (get/getAll are the host's).
    @Test
    void actionSettingsByType() {
        // Keyed by enum class; each Pair holds the chosen constant first and a boolean flag
        // second.
        Map<Class<? extends Enum>, Pair<? extends Enum, Boolean>> held = new LinkedHashMap<>();
        held.put(DPIEnum.class, new Pair<>(DPIEnum._300, true));
        held.put(FileTypeEnum.class, new Pair<>(FileTypeEnum.SEARCHABLE_PDF, false));
        ScanActionSettings settings = new ScanActionSettings() {
            @Override
            public Pair<? extends Enum, Boolean> get(Class<? extends Enum> type) {
                return held.get(type);
            }

            @Override
            public Collection<Pair<? extends Enum, Boolean>> getAll() {
                return held.values();
            }
        };

        // getDPI goes through get(DPIEnum.class); first() is the constant _300, whose asInteger
        // gives 300.
        assertEquals(300, settings.getDPI().first().asInteger());
        assertSame(FileTypeEnum.SEARCHABLE_PDF, settings.getFileType().first());
        assertTrue(settings.has(DPIEnum.class));
        assertFalse(settings.has(PaperSizeEnum.class));
        // With no entry for the type, get returns null and getOrientation passes that null through
        // instead of a default.
        assertNull(settings.getOrientation());
    }

    /**
     * Each row holds the name, the type sent to the device, whether OCR is needed and the
     * extension; SEARCHABLE_PDF and DOCX both go to the device as PDF and need OCR, but DOCX keeps
     * its own extension.
     */
    @ParameterizedTest
    @CsvSource({
            "PDF, PDF, false, pdf",
            "SEARCHABLE_PDF, PDF, true, pdf",
            "DOCX, PDF, true, docx",
            "TIFF, TIFF, false, tiff",
            "JPEG, JPEG, false, jpeg"})
    void fileTypes(String name, String mfdType, boolean ocr, String extension) {
        FileTypeEnum type = FileTypeEnum.getEnum(name);
        assertEquals(mfdType, type.getMfdType().getName());
        assertEquals(ocr, type.isOcrRequired());
        assertEquals(extension, FileTypeEnum.getFileExtensionForType(name));
        // Both checks take the name string and follow the device type, so SEARCHABLE_PDF and DOCX
        // count as PDF on the device.
        assertEquals(mfdType.equals("PDF"), FileTypeEnum.isPdfOnMfd(name));
        assertEquals(mfdType.equals("TIFF"), FileTypeEnum.isTiffOnMfd(name));
    }

    /**
     * Runs once with null and once with a name that matches no constant.
     */
    @ParameterizedTest
    @NullSource
    @ValueSource(strings = "BMP")
    void invalidFileType(String name) {
        assertFalse(FileTypeEnum.isValidFileType(name));
        assertNull(FileTypeEnum.getEnum(name));
        assertFalse(FileTypeEnum.isPdfOnMfd(name));
        // Unlike the lookups above, which answer false or null, the extension lookup throws for an
        // unknown or null name.
        assertThrows(IllegalArgumentException.class, () -> FileTypeEnum.getFileExtensionForType(name));
    }

    @Test
    void enumRules() {
        // getEnumList keeps declaration order, which runs from the lowest resolution to the
        // highest.
        assertEquals(List.of(100, 200, 300, 400, 600), DPIEnum.getEnumList().stream().map(DPIEnum::asInteger).toList());
        assertSame(OrientationEnum.LANDSCAPE, OrientationEnum.PORTRAIT.rotate());
        assertSame(OrientationEnum.PORTRAIT, OrientationEnum.LANDSCAPE.rotate());
        // In list order, the first two statuses are not done and the last three are.
        assertEquals(List.of(false, false, true, true, true),
                ScanStatusEnum.getEnumList().stream().map(ScanStatusEnum::isDone).toList());
    }
}
