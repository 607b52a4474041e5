/*
 * Exercises SOAPLogMessageHandler on the client side of JAX-WS calls to EchoService, which is
 * published once on a free local port and shared by all tests. Two tests attach the handler
 * through its static helpers and compare the captured log. The third builds a handler with a
 * message observer and installs it on a port's binding by hand, then checks what the observer
 * received.
 */
package com.brarorex.server.lang.ext.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.brarorex.server.lang.helper.EchoService;
import com.sun.net.httpserver.HttpServer;

import jakarta.xml.ws.BindingProvider;
import jakarta.xml.ws.Endpoint;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.soap.SOAPFaultException;

import java.io.ByteArrayInputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** SOAPLogMessageHandler in a Metro client chain against an endpoint published on 127.0.0.1. */
class SOAPLogMessageHandlerTest {
    /**
     * The SOAP action the handler prints for each greet request.
     */
    private static final String ACTION = "urn:test:Echo:greetRequest";
    private static HttpServer server;
    private static Endpoint endpoint;
    private static String address;
    private static URL wsdl;

    @BeforeAll
    static void publish() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // publish also starts the server, so the WSDL can be fetched right after this.
        endpoint = EchoService.publish(server);
        address = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
        // Every client port is built from this WSDL, so it sends to this address, and the handler
        // prints that address.
        wsdl = URI.create(address + "?wsdl").toURL();
    }

    @AfterAll
    static void stop() {
        endpoint.stop();
        server.stop(0);
    }

    private static void assertLine(String text, String regex) {
        // (?m) makes ^ and $ match at each line break, so the regex has to match one whole log
        // line.
        assertTrue(Pattern.compile("(?m)^" + regex + "$").matcher(text).find(), () -> regex + " in " + text);
    }

    @Test
    void payloadLoggerLogsRequestResponseAndFault() {
        try (LogCapture log = new LogCapture(SOAPLogMessageHandler.class)) {
            // The helper returns a Service, typed by the class argument, whose ports log through
            // the handler.
            Service svc = SOAPLogMessageHandler.attachPayloadLogger(Service.create(wsdl, EchoService.NAME), Service.class);
            EchoService.Echo port = svc.getPort(EchoService.Echo.class);
            assertEquals("hi Ann", port.greet("Ann"));
            // An empty name makes the service throw. The client gets a SOAP fault, and the handler
            // logs it as an HTTP 500 response.
            assertThrows(SOAPFaultException.class, () -> port.greet(""));
            assertLine(log.text(), ">>> REQUEST: " + address + " " + ACTION + " <S:Envelope.*<name>Ann</name>.*");
            assertLine(log.text(), "<<< RESPONSE: " + address + " HTTP 200 <S:Envelope.*<return>hi Ann</return>.*");
            assertLine(log.text(), "<<< RESPONSE: " + address + " HTTP 500 <S:Envelope.*<S:Fault.*no name given.*");
        }
    }

    @Test
    void styledPayloadLoggerLogsTheTransformedPayload() {
        // A text-output stylesheet that prints the document's string value in brackets, so the log
        // shows only the payload text, such as [Bo].
        String xsl = "<xsl:stylesheet version='1.0' xmlns:xsl='http://www.w3.org/1999/XSL/Transform'>"
                + "<xsl:output method='text'/><xsl:template match='/'>[<xsl:value-of select='.'/>]</xsl:template>"
                + "</xsl:stylesheet>";
        try (LogCapture log = new LogCapture(SOAPLogMessageHandler.class)) {
            Service svc = SOAPLogMessageHandler.attachStyledPayloadLogger(Service.create(wsdl, EchoService.NAME),
                    () -> new ByteArrayInputStream(xsl.getBytes(StandardCharsets.UTF_8)));
            svc.getPort(EchoService.Echo.class).greet("Bo");
            // Exact equality means the request and the response are the only lines logged, each
            // holding its transformed text.
            assertEquals(">>> REQUEST: " + address + " " + ACTION + " [Bo]\n<<< RESPONSE: " + address + " HTTP 200 [hi Bo]\n",
                    log.text());
        }
    }

    @Test
    void observerGetsEachMessage() {
        List<String> seen = new ArrayList<>();
        SOAPLogMessageHandler handler = SOAPLogMessageHandler.builder()
                .withMessageObserver((out, uri, payload) -> seen.add(out + " " + uri + " " + payload)).build();
        EchoService.Echo port = Service.create(wsdl, EchoService.NAME).getPort(EchoService.Echo.class);
        ((BindingProvider) port).getBinding().setHandlerChain(List.of(handler));
        try (LogCapture debugOn = new LogCapture(SOAPLogMessageHandler.class)) { // the handler is idle below debug
            port.greet("Cy");
            assertThrows(SOAPFaultException.class, () -> port.greet(""));
        }
        // Two calls give four messages, a request and a response for each; the fault counts as the
        // second call's response.
        assertEquals(4, seen.size());
        assertTrue(seen.get(0).matches("true " + address + " <.*<name>Cy</name>.*"), seen.get(0));
        assertTrue(seen.get(1).matches("false " + address + " <.*>hi Cy<.*"), seen.get(1));
        // The second request, with its empty name, sits between these entries and is not checked.
        assertTrue(seen.get(3).matches("false " + address + " <.*no name given.*"), seen.get(3));
    }
}
