/*
 * Tests whether a host accepts TCP connections by opening a socket to it and closing it at once.
 * The one-argument overload uses port 80 and a ten-second timeout.
 */
package com.brarorex.server.lang.helper;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.time.Duration;

/** Helper class for web related network checks. */
public class WebUtil {

    public static final int DEFAULT_TCP_PORT = 80;

    /**
     * Check that the identified server host can be reached via the default TCP web port
     * ({@link WebUtil#DEFAULT_TCP_PORT}).
     *
     * @param ipAddress The IP address of the host running the web server.
     * @return True if a connection to this host can be made, false otherwise.
     */
    public static boolean ping(String ipAddress) {
        // A ten-second duration becomes a 10000 ms connect timeout in the full overload.
        return ping(ipAddress, DEFAULT_TCP_PORT, Duration.ofSeconds(10));
    }

    /**
     * Check that the identified server host can be reached via the indicated TCP port.
     *
     * @param ipAddress The IP address of the host running the web server.
     * @param port The TCP port the host web server runs on.
     * @param timeout The timeout on how long the method should search for.
     * @return True if a connection to this host can be made, false otherwise.
     */
    public static boolean ping(String ipAddress, int port, Duration timeout) {
        // Stays false unless the connect below returns normally.
        boolean successful = false;
        try {
            // A port outside 0 to 65535 throws IllegalArgumentException, which the catch turns
            // into false.
            InetSocketAddress endpoint = new InetSocketAddress(ipAddress, port);
            try (Socket socket = new Socket()) {
                // Socket.connect treats zero as no timeout, so a zero Duration waits indefinitely.
                // Try-with-resources closes the socket right after it connects.
                socket.connect(endpoint, (int) timeout.toMillis());
            }
            successful = true;
        } catch (Exception e) {

        }
        // Every exception, including unknown hosts, refused connections and timeouts, yields
        // false.
        return successful;
    }
}
