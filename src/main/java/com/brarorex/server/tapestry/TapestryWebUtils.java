/*
 * Helpers for Tapestry request handling: marking a response as uncacheable, redirecting by
 * throwing RedirectException after setting those headers, and building direct-service link URLs
 * for a page component with an optional Long parameter.
 */
package com.brarorex.server.tapestry;

import javax.annotation.Nullable;
import javax.servlet.http.HttpServletResponse;

import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.RedirectException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TapestryWebUtils {
    private static final Logger logger = LoggerFactory.getLogger(TapestryWebUtils.class);

    public static void setNoCacheHeaders(HttpServletResponse response) {
        try {
            response.setHeader("Cache-Control", "no-cache");
            // addHeader keeps the no-cache value set just above, so the response carries both
            // Cache-Control directives.
            response.addHeader("Cache-Control", "no-store");
            response.setHeader("Pragma", "no-cache");
            response.setDateHeader("Expires", 0);
        } catch (Exception e) {
            logger.error("Failed to set no-cache headers: {}", e.getMessage(), e);
        }
    }

    public static void redirectToURL(IRequestCycle cycle, String url) {
        logger.debug("Redirecting to {}. Login info: {}", url, cycle.getEngine().getVisit());

        setNoCacheHeaders(cycle.getRequestContext().getResponse());

        // This method never returns normally; the thrown exception carries the target URL.
        throw new RedirectException(url);
    }

    /**
     * Example: page "Home", component "save" and param 5 give
     * "/app?service=direct/1/Home/save&sp=l5"; a null param leaves out the sp part.
     */
    public static String getDirectLinkFor(final String page, final String componentId, @Nullable final Long param) {
        // The "l" prefix marks the service parameter as a Long
        return "/app?service=direct/1/" + page + "/" + componentId + 
            (param != null ? "&sp=l" + param : "");
    }

    public static String getDirectLinkFor(final String page, final String componentId) {
        return getDirectLinkFor(page, componentId, null);
    }

}
