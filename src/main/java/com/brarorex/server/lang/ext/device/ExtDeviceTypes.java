/*
 * Holds String constants that name device types. Each value starts with "EXT_", and the two Ricoh
 * values differ only by a "_PRN" suffix.
 */
package com.brarorex.server.lang.ext.device;

public class ExtDeviceTypes {
    public final static String EXT_DEVICE_TYPE_XEROX="EXT_XEROX";
    public final static String EXT_DEVICE_TYPE_KM_3="EXT_KONICA_MINOLTA_3";
    public final static String EXT_DEVICE_TYPE_KM_4="EXT_KONICA_MINOLTA_4";
    public final static String EXT_DEVICE_TYPE_CANON="EXT_CANON";
    public final static String EXT_DEVICE_TYPE_RICOH="EXT_RICOH_V2";
    public final static String EXT_DEVICE_TYPE_RICOH_SFP="EXT_RICOH_V2_PRN";
}
