/*
 * Declares three connection modes as LocalizedEnum constants, each with a key name, a display name
 * and a flag saying whether a port number applies. Lookup by name and listing go through the
 * LocalizedEnum helpers keyed on this class, and GENERIC is returned as the default.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LocalizedEnum;

import java.util.List;

public class NetworkCardReaderConnectionMode extends LocalizedEnum {
    public static final NetworkCardReaderConnectionMode GENERIC = new NetworkCardReaderConnectionMode("GENERIC",
            "Generic", true);
    public static final NetworkCardReaderConnectionMode RFIDEAS_241 = new NetworkCardReaderConnectionMode("RFIDEAS_241",
            "RF IDeas 241 (Client Mode)", false);
    public static final NetworkCardReaderConnectionMode ELATEC_TCP3 = new NetworkCardReaderConnectionMode("ELATEC_TCP3",
            "Elatec TCP3 (Client Mode)", false);

    private static final long serialVersionUID = 975913665208095841L;

    private final String displayName;
    /**
     * Among the constants declared here, only GENERIC sets this to true; the two client-mode
     * constants set it to false.
     */
    private final boolean supportsPortNo;

    public NetworkCardReaderConnectionMode(String name, String displayName, boolean supportsPortNo) {
        super(name);
        this.displayName = displayName;
        this.supportsPortNo = supportsPortNo;
    }

    public static List<NetworkCardReaderConnectionMode> getEnumList() {
        return getEnumList(NetworkCardReaderConnectionMode.class);
    }

    public static NetworkCardReaderConnectionMode getEnum(String name) {
        return (NetworkCardReaderConnectionMode) getEnum(NetworkCardReaderConnectionMode.class, name);
    }

    public static NetworkCardReaderConnectionMode getDefault() {
        return GENERIC;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSupportsPortNo() {
        return supportsPortNo;
    }
}
