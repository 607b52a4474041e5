/*
 * TLS configuration helpers for JAX-WS ports and URL connections. The BindingProvider overload
 * puts NetworkUtils' socket factory and hostname verifier into the port's request context under
 * JAX-WS reference implementation keys. The URLConnection overload delegates to NetworkUtils for
 * HTTPS connections only. setUnboundSocketCreator wraps whatever factory is under the same key in
 * an SSLSocketFactoryDecorator. Because the key is shared, call order matters: wrapping after
 * configureNoTrustAndHostnameChecks decorates its factory, while calling that method afterwards
 * replaces the decorator.
 */
package com.brarorex.server.lang.helper;

import biz.brarorex.pcng.util.NetworkUtils;

import jakarta.xml.ws.BindingProvider;

import java.net.URLConnection;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class WsClientSslConfig {
    /**
     * Only static helpers are provided, so no instances can be created.
     */
    private WsClientSslConfig() {
    }

    /**
     * Makes the WS port trust all certificates, i.e we disable the trust check done by the client on the server's ssl certificate.
     * We also disable verifying that the hostname of the server read out of the certificate matches the hostname we connected to.
     * This is similar to HttpsURLConnection.setHostnameVerifier.
     * <p>
     * NOTE: This means we are open to any type of Man-In-The-Middle attack.
     *
     * @param webServicePort The port to make trust all certificates.
     */
    public static void configureNoTrustAndHostnameChecks(final BindingProvider webServicePort)
            throws KeyManagementException, NoSuchAlgorithmException {

        final Map<String, Object> requestContext = webServicePort.getRequestContext();
        // These context keys are read by the JAX-WS reference implementation's HTTPS transport.
        // Any value already stored under them is replaced.
        requestContext.put("com.sun.xml.ws.transport.https.client.SSLSocketFactory",
                NetworkUtils.getTrustAllSSLSocketFactory());
        requestContext.put("com.sun.xml.ws.transport.https.client.hostname.verifier",
                NetworkUtils.createTrustAllHostnameVerifier());
    }

    /**
     * We trust all certificates and hostnames for HTTPS connections.
     * <p>
     * NOTE: This means we are open to any type of Man-In-The-Middle attack.
     * <p>
     * See also comments on the Web Service-based method of doing this.
     */
    public static void configureNoTrustAndHostnameChecks(final URLConnection urlConnection)
            throws KeyManagementException, NoSuchAlgorithmException {

        // Plain HTTP connections are left unchanged.
        if (urlConnection instanceof HttpsURLConnection) {
            NetworkUtils.setupHTTPSToIgnoreHostnameAndTrustErrors((HttpsURLConnection) urlConnection);
        }
    }

    /**
     * For a port set up for SSL, this wraps its SSL socket factory (or the default one) so that our
     * custom SocketCreator is used (provides dependency inversion).
     *
     * @param port The port to set our custom SocketCreator on.
     * @param socketCreator  The SocketCreator to use.
     * @see SocketCreator
     */
    public static void setUnboundSocketCreator(final BindingProvider port, final SocketCreator socketCreator) {

        final Map<String, Object> context = port.getRequestContext();
        // computeIfAbsent stores the JVM default factory if none is set, and the put below then
        // overwrites it with the decorator. A second call finds the decorator and wraps it again.
        final SSLSocketFactory defaultSslSocketFactory = (SSLSocketFactory) context
                .computeIfAbsent("com.sun.xml.ws.transport.https.client.SSLSocketFactory", k -> SSLSocketFactory.getDefault());
        context.put("com.sun.xml.ws.transport.https.client.SSLSocketFactory",
                new SSLSocketFactoryDecorator(defaultSslSocketFactory, socketCreator));
    }
}
