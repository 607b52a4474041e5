/*
 * Runs Tapestry's ApplicationServlet in Jetty on a free loopback port, configured by the
 * Test.application spec on the class path. Home's go listener records a status message on the
 * visit and redirects through TapestryWebUtils.redirectToURL. The test follows the links built by
 * getDirectLinkFor, with and without a parameter, and checks the redirect and its no-cache
 * headers. A CookieManager keeps the session, so the final home request sees both messages in the
 * same visit.
 */
package com.brarorex.server.tapestry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.CookieManager;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.net.http.HttpResponse.BodyHandlers;
import java.util.ArrayList;
import java.util.List;

import org.apache.tapestry.ApplicationServlet;
import org.apache.tapestry.IRequestCycle;
import org.apache.tapestry.html.BasePage;
import org.eclipse.jetty.ee8.servlet.ServletContextHandler;
import org.eclipse.jetty.ee8.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.Test;

/** The Tapestry 3 engine (ApplicationServlet) in Jetty 12 ee8 serves a page whose direct link listener redirects. */
class TapestryWebUtilsTest {

    /**
     * Messages live only in the session; the getters hand out the lists themselves, so callers
     * change the stored messages directly.
     */
    public static class TestVisit implements Visit {
        private final List<String> errors = new ArrayList<>(), warnings = new ArrayList<>(), status = new ArrayList<>();
        public List<String> getErrorMessages() { return errors; }
        public void addErrorMessage(String message) { errors.add(message); }
        public void clearErrorMessages() { errors.clear(); }
        public List<String> getWarningMessages() { return warnings; }
        public void addWarningMessage(String message) { warnings.add(message); }
        public void clearWarningMessages() { warnings.clear(); }
        public List<String> getStatusMessages() { return status; }
        public void addStatusMessage(String message) { status.add(message); }
        public void clearStatusMessages() { status.clear(); }
    }

    /**
     * Static, so it can be instantiated without an enclosing test instance.
     */
    public static class Home extends BasePage {
        public void go(IRequestCycle cycle) {
            // Parameters are null for the link built without one, giving "go"; with 42L the first
            // entry must be a Long.
            Object[] params = cycle.getServiceParameters();
            // the cast fails unless Tapestry read the "sp=l42" parameter as a Long
            ((Visit) getVisit()).addStatusMessage(params == null ? "go" : "go " + (Long) params[0]);
            TapestryWebUtils.redirectToURL(cycle, "/done");
        }
    }

    @Test
    void directLinkListenerRedirectsWithNoCacheHeaders() throws Exception {
        Server server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 takes any free port, read back with getLocalPort after start.
        connector.setPort(0);
        server.addConnector(connector);
        // SESSIONS is needed because the visit lives in the HTTP session; without it the last home
        // request would not see the messages.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/");
        ServletHolder holder = context.addServlet(ApplicationServlet.class, "/app");
        holder.setInitParameter("org.apache.tapestry.application-specification", "/com/brarorex/server/tapestry/Test.application");
        server.setHandler(context);
        server.start();
        try {
            // HttpClient does not follow redirects by default, so the 302 itself is returned; the
            // CookieManager sends the session cookie back on every request.
            HttpClient client = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).cookieHandler(new CookieManager()).build();
            String base = "http://127.0.0.1:" + connector.getLocalPort();
            // This first request creates the session and its visit, which the go links then record
            // into.
            HttpResponse<String> home = client.send(HttpRequest.newBuilder(URI.create(base + "/app")).build(), BodyHandlers.ofString());
            assertEquals(200, home.statusCode(), home.body());

            for (String link : List.of(TapestryWebUtils.getDirectLinkFor("Home", "go"), TapestryWebUtils.getDirectLinkFor("Home", "go", 42L))) {
                HttpResponse<String> go = client.send(HttpRequest.newBuilder(URI.create(base + link)).build(), BodyHandlers.ofString());
                assertEquals(302, go.statusCode(), go.body());
                assertEquals("/done", go.headers().firstValue("Location").orElseThrow());
                // Both Cache-Control values must arrive, in this order.
                assertEquals(List.of("no-cache", "no-store"), go.headers().allValues("Cache-Control"));
                assertEquals("no-cache", go.headers().firstValue("Pragma").orElseThrow());
                assertEquals("Thu, 01 Jan 1970 00:00:00 GMT", go.headers().firstValue("Expires").orElseThrow());
            }
            home = client.send(HttpRequest.newBuilder(URI.create(base + "/app")).build(), BodyHandlers.ofString());
            // the visit kept both calls, and Tapestry's own DirectLink renders the link getDirectLinkFor builds
            String expected = "status: [go, go 42] <a href=\"" + TapestryWebUtils.getDirectLinkFor("Home", "go") + "\">";
            assertTrue(home.body().contains(expected), home.body());
        } finally {
            // Stopped in finally, so the port and server threads are released even when an
            // assertion fails.
            server.stop();
        }
    }
}
