/*
 * Holds shared string constants for sub-account user names and the WebDAV servlet context and
 * user.
 */
package com.brarorex.server.lang.helper;

public class GlobalConstant {

    /**
     * The Java literal is a single backslash character, escaped in source.
     */
    public static final String SUB_ACCOUNT_SEPARATOR = "\\";

    /**
     * Separator for PIN and sub-account name within a combined user-name field.
     */
    public static final String SUB_ACCOUNT_PIN_SEPARATOR = "-";

    public static final String WEBDAV_SERVLET_CONTEXT = "webdav";

    /**
     * User that webdav-sub-system runs as
     */
    public static final String WEBDAV_SERVLET_USER = "papercut-webdav";
}
