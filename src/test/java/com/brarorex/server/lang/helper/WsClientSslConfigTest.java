/*
 * Runs a SOAP echo service over HTTPS on a loopback port with a freshly generated self-signed key,
 * and drives WsClientSslConfig against it. httpsServer makes the key with the JDK's keytool, loads
 * it into an SSLContext and returns a server that EchoService.publish then serves from. The test
 * fetches the WSDL through a URL connection configured by WsClientSslConfig and saves it to a
 * file, so building the Service reads a local copy. An unconfigured port fails the TLS handshake,
 * the configured port succeeds, and a socket creator set afterwards is used for the next call.
 */
package com.brarorex.server.lang.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import jakarta.xml.ws.BindingProvider;
import jakarta.xml.ws.Endpoint;
import jakarta.xml.ws.Service;
import jakarta.xml.ws.WebServiceException;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLHandshakeException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** WsClientSslConfig against an HTTPS server on 127.0.0.1 whose self-signed key the test makes. */
class WsClientSslConfigTest {
    /**
     * One value serves as the store password for keytool, for KeyStore.load and for
     * KeyManagerFactory.init; keytool is given no separate key password.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    /** An HTTPS server (not started) with a new self-signed key for CN=localhost, made by the JDK's keytool. */
    private static HttpsServer httpsServer(Path dir) throws Exception {
        Path store = dir.resolve("server.p12");
        // Uses the keytool of the running JDK via java.home, so no PATH lookup is needed; merged
        // output is discarded so the process cannot stall on a full pipe.
        Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                "-genkeypair", "-alias", "server", "-keyalg", "EC", "-dname", "CN=localhost",
                "-validity", "2", "-storetype", "PKCS12", "-keystore", store.toString(),
                "-storepass", new String(PASSWORD)).redirectErrorStream(true)
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // A non-zero exit means no keystore was written, so the test stops here rather than
        // failing later at load.
        assertEquals(0, keytool.waitFor());
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(store)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Only key managers are supplied, so the server presents its certificate; null trust
        // managers and random source fall back to the defaults.
        ssl.init(keys.getKeyManagers(), null, null);
        // Port 0 picks a free port, read back later through getAddress; a backlog of 0 means the
        // system default.
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return server;
    }

    @Test
    void connectionAndPortReachASelfSignedServer(@TempDir Path dir) throws Exception {
        HttpsServer server = httpsServer(dir);
        Endpoint endpoint = EchoService.publish(server);
        try {
            String address = "https://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            // The WSDL is served over the same self-signed HTTPS, so this connection must be
            // configured before getInputStream opens it.
            var connection = URI.create(address + "?wsdl").toURL().openConnection();
            WsClientSslConfig.configureNoTrustAndHostnameChecks(connection);
            Path wsdl = dir.resolve("echo.wsdl");
            try (InputStream in = connection.getInputStream()) {
                Files.copy(in, wsdl);
            }

            // The port is built from the local WSDL copy, but its endpoint address still leads
            // back to the HTTPS server, as the handshake failure below shows.
            EchoService.Echo port = Service.create(wsdl.toUri().toURL(), EchoService.NAME).getPort(EchoService.Echo.class);
            // With default trust the self-signed certificate is rejected, and the
            // SSLHandshakeException arrives as the cause of a WebServiceException.
            assertInstanceOf(SSLHandshakeException.class,
                    assertThrows(WebServiceException.class, () -> port.greet("Di")).getCause());
            // Configures the existing port object, and the very next call on it succeeds, so the
            // setting takes effect on later calls.
            WsClientSslConfig.configureNoTrustAndHostnameChecks((BindingProvider) port);
            assertEquals("hi Di", port.greet("Di"));

            AtomicInteger created = new AtomicInteger();
            // The creator receives a socket factory and returns an unconnected socket made from
            // it; the counter shows whether the transport called it.
            WsClientSslConfig.setUnboundSocketCreator((BindingProvider) port, factory -> {
                created.incrementAndGet();
                return factory.createSocket();
            });
            assertEquals("hi Ed", port.greet("Ed"));
            // Exactly one socket was created for the one call made after the creator was set.
            assertEquals(1, created.get());
        } finally {
            // stop(0) afterwards closes the server at once without waiting for exchanges to
            // finish.
            endpoint.stop();
            server.stop(0);
        }
    }
}
