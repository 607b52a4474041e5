package com.brarorex.server.lang.ext.device;

/**
 * Interface for exceptions that provide a message in HTML form.
 */
public interface HtmlMessageException {
    /**
     * Both upgrade exceptions in this package return getLocalizedMessage() unchanged here.
     */
    String getHtmlMessage();
}
