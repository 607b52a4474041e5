/*
 * Checks WebUtil.ping on a loopback port: it must answer true while a ServerSocket listens there
 * and false once that socket is closed.
 */
package com.brarorex.server.lang.helper;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.time.Duration;

import org.junit.jupiter.api.Test;

class WebUtilTest {

    @Test
    void pingsAListeningPortAndNotAClosedOne() throws Exception {
        int port;
        // Port 0 lets the system choose a free port, which is read back so the same number can be
        // probed again after closing.
        try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = listener.getLocalPort();
            assertTrue(WebUtil.ping("127.0.0.1", port, Duration.ofSeconds(5)));
        }
        // This runs after try-with-resources has closed the listener, so nothing listens on the
        // port any more.
        assertFalse(WebUtil.ping("127.0.0.1", port, Duration.ofSeconds(5)));
    }
}
