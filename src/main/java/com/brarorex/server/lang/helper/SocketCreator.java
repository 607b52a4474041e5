/*
 * Functional interface that lets callers supply socket creation, for example as a lambda, given a
 * delegate SSL socket factory.
 */
package com.brarorex.server.lang.helper;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

@FunctionalInterface
public interface SocketCreator {
    /**
     * Default local port 0. Allows system to pick an ephemeral port in the range used by TCP/IP
     * stacks.
     */
    public static final int DEFAULT_LOCAL_PORT = 0;

    /**
     * Receives the factory to delegate to and may throw IOException when the socket cannot be
     * created.
     */
    public Socket createSocket(SSLSocketFactory delegateSSLSocketFactory) throws IOException;
}
