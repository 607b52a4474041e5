/*
 * Forwards every GET and POST it receives to one target path, read from the redirect-url init
 * parameter. When a rewrite-base-url is also set and the request URI begins with it, the rest of
 * the URI after that base is appended to the target. For example, with base /app/external, target
 * /ext and URI /app/external/accountHistory, the request goes to /ext/accountHistory. The forward
 * uses the context's request dispatcher, and an HTTP redirect is sent when no dispatcher is
 * returned.
 */
package com.brarorex.server.lang.ext.device;

import jakarta.servlet.RequestDispatcher;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Can be used to forward to another servlet path
 * 
 * Rewrite URL details follow; Servlet: http://host:9191/app/external/accountHistory Rewrite-base-url: /app/external
 * Redirect-url: /ext Requested URL: http://host:9191/app/external/accountHistory Forwarded to:
 * /ext/accountHistory */
@SuppressWarnings("java:S110")
public class GeneralRedirectorServlet extends HttpServlet {
    private static final Logger logger = LoggerFactory.getLogger(GeneralRedirectorServlet.class);

    private static final long serialVersionUID = -5612353097319014907L;

    /**
     * Set in init and never blank afterwards, because init throws when the parameter is missing or
     * blank; volatile so request threads see the value written during init.
     */
    private volatile String _redirectURL;

    /**
     * Null when the parameter is absent or only whitespace, which turns off the URI rewriting in
     * processRequest.
     */
    @Nullable
    private volatile String _rewriteBaseURL;

    @Override
    public void init(final ServletConfig config) throws ServletException {
        super.init(config);
        _redirectURL = config.getInitParameter("redirect-url");

        if (StringUtils.isBlank(_redirectURL)) {
            throw new ServletException("Missing 'redirect-url' init parameter for servlet: " + getServletName());
        }
        _rewriteBaseURL = StringUtils.trimToNull(config.getInitParameter("rewrite-base-url"));
        logger.debug("Initialise redirector: {} URL: {}, RewriteBase: {}", getServletName(),
                _redirectURL, _rewriteBaseURL);
    }

    /** Handles the HTTP <code>GET</code> method.
     * 
     * @param request servlet request @param response servlet response @throws ServletException if a servlet-specific
     *            error occurs @throws IOException if an I/O error occurs */
    @Override
    protected void doGet(final HttpServletRequest request, final HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    @Override
    protected void doPost(final HttpServletRequest request, final HttpServletResponse response)
            throws ServletException, IOException {
        processRequest(request, response);
    }

    private void processRequest(final HttpServletRequest request,
            final HttpServletResponse response)
            throws ServletException, IOException {
        // Starts from the configured target and is only extended when the prefix test below
        // matches; otherwise the target is used as is.
        String redirectURL = _redirectURL;

        if (_rewriteBaseURL != null) {
            final String requestedURI = request.getRequestURI();
            // A plain string prefix test on the full request URI; the appended tail is everything
            // past the base's length, for example the 13 characters of /app/external.
            if (requestedURI.startsWith(_rewriteBaseURL)) {
                redirectURL = _redirectURL + requestedURI.substring(_rewriteBaseURL.length());
            }
        }

        logger.debug("{} redirect. From: {} to {}", getServletName(), request.getRequestURI(), redirectURL);
        final ServletContext context = getServletContext();
        // When no dispatcher is returned, the same string is sent to the client as an HTTP
        // redirect instead of a server-side forward.
        final RequestDispatcher dispatcher = context.getRequestDispatcher(redirectURL);
        if (null != dispatcher) {
            dispatcher.forward(request, response);
        } else {
            response.sendRedirect(redirectURL);
        }
    }
}
