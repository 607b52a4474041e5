package com.brarorex.server.lang.device.session;

/**
 * Has a single method, so an implementation can be supplied as a lambda.
 */
public interface VendorKeyEncoder {

    /**
     * Encodes the clear-text vendorKey for storage or accessing in a secure
     * form.
     */
    String encode(final String key);
}
