/*
 * Mutable holder pairing a vendor id with its key; both fields carry @NotNull, so a Bean
 * Validation run on an instance reports either one left unset, while the setters themselves accept
 * null.
 */
package com.brarorex.server.lang.device.session;

import jakarta.validation.constraints.NotNull;

/**
 * Holds a vendor key together with its vendor ID.
 */
public class VendorCredentials {

    @NotNull
    private String vendorId;
    
    @NotNull
    private String vendorKey;

    public void setVendorId(String vendorId) {
        this.vendorId = vendorId;
    }

    public void setVendorKey(String vendorKey) {
        this.vendorKey = vendorKey;
    }

    public String getVendorId() {
        return vendorId;
    }

    public String getVendorKey() {
        return vendorKey;
    }

}
