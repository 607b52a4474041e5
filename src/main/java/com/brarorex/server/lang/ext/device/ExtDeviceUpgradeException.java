/*
 * Checked exception that takes a message and an optional cause; getHtmlMessage returns
 * getLocalizedMessage unchanged, with no HTML escaping added.
 */
package com.brarorex.server.lang.ext.device;

import org.jspecify.annotations.Nullable;

public class ExtDeviceUpgradeException extends Exception implements HtmlMessageException {

    public ExtDeviceUpgradeException(String message) {
        super(message);
    }

    public ExtDeviceUpgradeException(String message, @Nullable Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getHtmlMessage() {
        return getLocalizedMessage();
    }
}
