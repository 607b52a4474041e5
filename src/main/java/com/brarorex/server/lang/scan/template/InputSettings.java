/*
 * Groups the input-side scan settings, each a final ScanSetting seeded with a default: portrait
 * orientation and disabled duplex.
 */
package com.brarorex.server.lang.scan.template;

import com.brarorex.server.lang.scan.DuplexModeEnum;
import com.brarorex.server.lang.scan.OrientationEnum;

public class InputSettings {

    private final ScanSetting<OrientationEnum> orientation = new ScanSetting<>(OrientationEnum.PORTRAIT);

    private final ScanSetting<DuplexModeEnum> duplex = new ScanSetting<>(DuplexModeEnum.DISABLED);

    /**
     * Returns the held instance itself; the final field can never be swapped for another.
     */
    public ScanSetting<OrientationEnum> getOrientation() {
        return orientation;
    }

    public ScanSetting<DuplexModeEnum> getDuplex() {
        return duplex;
    }
}
