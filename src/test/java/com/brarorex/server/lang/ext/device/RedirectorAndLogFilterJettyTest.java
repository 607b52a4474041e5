package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import jakarta.servlet.DispatcherType;
import jakarta.servlet.http.HttpServlet;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.EnumSet;

import org.eclipse.jetty.ee10.servlet.ServletContextHandler;
import org.eclipse.jetty.ee10.servlet.ServletHolder;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.NullSource;
import org.junit.jupiter.params.provider.ValueSource;

/** GeneralRedirectorServlet and LogFilter in Jetty 12 (ee10), set up as a web.xml would. */
class RedirectorAndLogFilterJettyTest {

    /** Target of the forwards: answers with method, path, query and body (201 for a POST). */
    public static class EchoServlet extends HttpServlet {
        @Override
        protected void service(HttpServletRequest req, HttpServletResponse resp) throws IOException {
            // The body is read before anything is written so that a POST's content can be echoed.
            // A GET yields an empty string, which is why the GET expectations end in a space.
            String body = new String(req.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            resp.setStatus("POST".equals(req.getMethod()) ? 201 : 200);
            // getQueryString is null when there is no query, and the concatenation prints it as
            // null, as the /app/other/page case expects.
            resp.getOutputStream().write((req.getMethod() + " " + req.getRequestURI() + "?" + req.getQueryString()
                    + " " + body).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Server server;
    private static ServletContextHandler context;
    private static final HttpClient client = HttpClient.newHttpClient();

    @BeforeAll
    static void start() throws Exception {
        server = new Server();
        ServerConnector connector = new ServerConnector(server);
        connector.setHost("127.0.0.1");
        // Port 0 lets the OS choose a free port; send reads the real one back through
        // server.getURI().
        connector.setPort(0);
        server.addConnector(connector);
        context = new ServletContextHandler("/");
        ServletHolder redirector = context.addServlet(GeneralRedirectorServlet.class, "/app/*");
        redirector.setInitParameter("redirect-url", "/ext");
        // Paths under this base keep their remainder when forwarded, so
        // /app/external/accountHistory reaches /ext/accountHistory. Other /app paths go to the
        // bare redirect URL.
        redirector.setInitParameter("rewrite-base-url", "/app/external");
        context.addServlet(EchoServlet.class, "/ext/*");
        // With only REQUEST dispatch, the filter runs on the incoming request and not on a forward
        // dispatch. The logged URI is the /app one.
        context.addFilter(LogFilter.class, "/*", EnumSet.of(DispatcherType.REQUEST));
        server.setHandler(context);
        server.start();
    }

    @AfterAll
    static void stop() throws Exception {
        server.stop();
    }

    private static HttpResponse<String> send(String path, String postBody) throws Exception {
        // Resolving against the server URI keeps the chosen port. A non-null postBody turns the
        // default GET into a POST.
        HttpRequest.Builder request = HttpRequest.newBuilder(server.getURI().resolve(path));
        if (postBody != null) {
            request.POST(HttpRequest.BodyPublishers.ofString(postBody));
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    @Test
    void forwardsUnderTheRewriteBaseAndElsewhereToTheRedirectUrl() throws Exception {
        assertEquals("GET /ext/accountHistory?q=1 ", send("/app/external/accountHistory?q=1", null).body());
        HttpResponse<String> post = send("/app/external/accountHistory?q=2", "a=b");
        assertEquals(201, post.statusCode());
        assertEquals("POST /ext/accountHistory?q=2 a=b", post.body());
        // Outside the rewrite base the request arrives at /ext with neither the path remainder nor
        // the query.
        assertEquals("GET /ext?null ", send("/app/other/page", null).body());
    }

    @ParameterizedTest
    @NullSource
    @ValueSource(strings = " ")
    void missingOrBlankRedirectUrlFailsInit(String redirectUrl) throws Exception {
        // Each case gets its own path because both add servlets to the shared running context.
        String path = "/bad" + (redirectUrl == null ? "Missing" : "Blank");
        ServletHolder holder = context.addServlet(GeneralRedirectorServlet.class, path + "/*");
        if (redirectUrl != null) {
            holder.setInitParameter("redirect-url", redirectUrl);
        }
        // Init runs on the first request and fails, so Jetty answers 500 and the holder is left
        // unavailable.
        assertEquals(500, send(path + "/x", null).statusCode());
        assertFalse(holder.isAvailable());
    }

    @Test
    void logFilterLogsBodiesUpToTheLimitAndTheStatus() throws Exception {
        // 5000 characters is more than the 4096-character limit, so both logged bodies must be
        // cut.
        String body = "x".repeat(5000);
        try (LogCapture log = new LogCapture(LogFilter.class)) {
            send("/app/external/upload?id=7", body);
            String info = " RemoteAddr: 127.0.0.1, URI: /app/external/upload?id=7";
            String echo = "POST /ext/upload?id=7 ";
            // The request is logged as the first 4096 body characters, then the remote address and
            // the original URI.
            assertTrue(log.text().contains(">>> REQUEST : " + body.substring(0, 4096) + info + "\n"));
            // The response text is the echo prefix plus the body, cut to 4096 characters in total.
            // The prefix "POST /ext/upload?id=7 " is 22 characters, so 4096 - 22 = 4074 x
            // characters remain.
            assertTrue(log.text().contains("<<< RESPONSE: " + echo + body.substring(0, 4096 - echo.length()) + info
                    + ", Status: HTTP/1.1 201\n"));
        }
    }
}
