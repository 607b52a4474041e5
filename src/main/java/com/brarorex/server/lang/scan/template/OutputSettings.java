/*
 * Groups a scan template's output settings: file type, DPI and color mode. Each field is final and
 * set inline, so every instance starts with its own defaults and each getter returns that same
 * object for the instance's whole life.
 */
package com.brarorex.server.lang.scan.template;

import com.brarorex.server.lang.scan.ColorModeEnum;
import com.brarorex.server.lang.scan.DPIEnum;

import com.fasterxml.jackson.annotation.JsonProperty;

public class OutputSettings {

    /**
     * Serialized as "file_type".
     */
    @JsonProperty("file_type")
    private final FileTypeOutputSetting fileType = new FileTypeOutputSetting();

    /**
     * Defaults are DPIEnum._300 and COLOR, both user-editable through the one-argument
     * constructor.
     */
    private final LockableScanSetting<DPIEnum> dpi = new LockableScanSetting<>(DPIEnum._300);

    private final LockableScanSetting<ColorModeEnum> color = new LockableScanSetting<>(ColorModeEnum.COLOR);

    /**
     * Returns the field itself, not a copy.
     */
    public FileTypeOutputSetting getFileType() {
        return fileType;
    }

    public LockableScanSetting<DPIEnum> getDpi() {
        return dpi;
    }

    public LockableScanSetting<ColorModeEnum> getColor() {
        return color;
    }
}
