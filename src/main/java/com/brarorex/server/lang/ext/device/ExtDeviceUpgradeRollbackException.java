/*
 * Rollback counterpart of ExtDeviceUpgradeException, built on ApplicationException instead of
 * Exception. Like its sibling, getHtmlMessage returns the localized message unchanged, and the
 * cause may be null.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ApplicationException;

import org.jspecify.annotations.Nullable;

public class ExtDeviceUpgradeRollbackException extends ApplicationException implements HtmlMessageException {
    public ExtDeviceUpgradeRollbackException(String message) {
        super(message);
    }

    public ExtDeviceUpgradeRollbackException(String message, @Nullable Throwable cause) {
        super(message, cause);
    }

    @Override
    public String getHtmlMessage() {
        return getLocalizedMessage();
    }
}
