/*
 * Holds string identifiers for two Sharp OSA device types and one Toshiba eConnect device type,
 * plus a human-readable display name for each. Each *_DISPLAY_NAME constant pairs with the
 * identifier that shares its prefix.
 */
package com.brarorex.server.lang.ext.device.sharp;

/**
 * Basic shared device type constants.
 */
public class Constants {

    public static final String EXT_DEVICE_TYPE_SHARP_OSA_N2 = "EXT_SHARP_OSA_N2";

    public static final String EXT_DEVICE_TYPE_SHARP_OSA_N2_SFP = "EXT_SHARP_OSA_N2_SFP";

    public static final String EXT_DEVICE_TYPE_TOSHIBA_ECONNECT_N2 =
            "EXT_TOSHIBA_ECONN_N2";

    public static final String EXT_DEVICE_TYPE_SHARP_OSA_N2_DISPLAY_NAME =
            "Sharp OSA (HTML Browser n2.0+)";

    public static final String EXT_DEVICE_TYPE_SHARP_OSA_N2_SFP_DISPLAY_NAME =
            "Sharp OSA (HTML Browser n2.0+) (Printer Only)";

    public static final String EXT_DEVICE_TYPE_TOSHIBA_ECONNECT_N2_DISPLAY_NAME =
            "Toshiba (eConnect, HTML Browser n2.0+)";

}
