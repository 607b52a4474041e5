/*
 * Deserializes a GrowsIconInfoResponse with Jackson and checks its text, its image bytes and
 * isValid. The JSON's default image URL points at a JDK HTTP server started on a free loopback
 * port for each test. That server serves PNG only under /icon.png, so the other path gets the
 * server's not-found reply, which produces the invalid case.
 */
package com.brarorex.server.lang.grows;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GrowsIconInfoResponseTest {

    /**
     * Ten fixed bytes that are served and then compared byte for byte; only equality matters.
     */
    private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0};

    private HttpServer server;

    @BeforeEach
    void serveIcon() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/icon.png", exchange -> {
            // The declared length equals the bytes written, so the reply has a fixed
            // Content-Length.
            exchange.sendResponseHeaders(200, PNG.length);
            exchange.getResponseBody().write(PNG);
            exchange.close();
        });
        server.start();
    }

    @AfterEach
    void stop() {
        server.stop(0);
    }

    private GrowsIconInfoResponse read(String imagePath) throws Exception {
        // The default URL carries the server's port and the path under test. The inverse image is
        // an empty string.
        return new ObjectMapper().readValue("""
                {"images": {"default": "http://127.0.0.1:%d%s", "inverse": ""}, "text": {"default": "12 trees planted"},
                 "version": 2}""".formatted(server.getAddress().getPort(), imagePath), GrowsIconInfoResponse.class);
    }

    // The login screen's icon: text and the image fetched from the default URL.
    @Test
    void readsTextAndFetchesImage() throws Exception {
        GrowsIconInfoResponse response = read("/icon.png");
        assertEquals("12 trees planted", response.getDisplayText());
        // The bytes equal those served, so the response fetched the default URL itself.
        assertArrayEquals(PNG, response.getImageData());
        assertTrue(response.isValid());
    }

    @Test
    void imageThatCannotBeFetchedLeavesResponseInvalid() throws Exception {
        GrowsIconInfoResponse response = read("/missing.png");
        // A failed fetch leaves the image data null instead of throwing, and the response then
        // reports invalid.
        assertNull(response.getImageData());
        assertFalse(response.isValid());
        // JSON with no images object at all is invalid too, even when it has text.
        assertFalse(new ObjectMapper().readValue("{\"text\": {\"default\": \"t\"}}", GrowsIconInfoResponse.class).isValid());
    }
}
