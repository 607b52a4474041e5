/*
 * Lets a caller decide how the unconnected SSL socket is made, while keeping the wrapped factory's
 * cipher suites and connected-socket overloads. Only the no-argument createSocket() reaches the
 * SocketCreator, which receives the wrapped factory so it can build on it. The host/port
 * overloads, and the overload that layers over an existing socket, go straight to the delegate and
 * never reach the creator.
 */
package com.brarorex.server.lang.helper;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.SSLSocketFactory;

/**
 * Wraps an SSL socket factory so that unconnected sockets come from a {@link SocketCreator}; every
 * other call goes to the wrapped factory.
 */
public class SSLSocketFactoryDecorator extends SSLSocketFactory {

    private final SSLSocketFactory delegate;
    private final SocketCreator socketCreator;

    public SSLSocketFactoryDecorator(final SSLSocketFactory delegate, final SocketCreator socketCreator) {
        this.delegate = delegate;
        this.socketCreator = socketCreator;
    }

    @Override
    public Socket createSocket() throws IOException {
        // Clients that create an unconnected socket and connect it later take this path; the
        // creator decides what socket comes back.
        return socketCreator.createSocket(delegate);
    }

    @Override
    public Socket createSocket(final Socket socket, final String host, final int port, final boolean autoClose)
            throws IOException {
        return delegate.createSocket(socket, host, port, autoClose);
    }

    @Override
    public Socket createSocket(final String host, final int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(final String host, final int port, final InetAddress localHost, final int localPort)
            throws IOException {
        return delegate.createSocket(host, port, localHost, localPort);
    }

    @Override
    public Socket createSocket(final InetAddress host, final int port) throws IOException {
        return delegate.createSocket(host, port);
    }

    @Override
    public Socket createSocket(final InetAddress address, final int port, final InetAddress localAddress,
            final int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }
}
