/*
 * Builds TLS settings for HttpsURLConnection that accept any server certificate and any host name.
 * getTrustAllSSLSocketFactory wraps a TLS context around a trust manager whose checks return
 * without throwing. createTrustAllHostnameVerifier returns a verifier that always answers true.
 * setupHTTPSToIgnoreHostnameAndTrustErrors puts both on one connection.
 */
package biz.brarorex.pcng.util;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * HTTPS helpers that switch off certificate and host name checks.
 * <p>
 * NOTE: connections made with these are open to any Man-In-The-Middle attack.
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    /** An SSL socket factory that trusts every server certificate. */
    public static SSLSocketFactory getTrustAllSSLSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        // A check that returns normally counts as accepting the chain; these bodies never throw,
        // so every chain passes.
        TrustManager trustAll = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        // Null key managers and a null SecureRandom let the JDK use its defaults; a new context is
        // built on every call.
        context.init(null, new TrustManager[] {trustAll}, null);
        return context.getSocketFactory();
    }

    /** A host name verifier that accepts every host name. */
    public static HostnameVerifier createTrustAllHostnameVerifier() {
        return (hostname, session) -> true;
    }

    /** Makes the connection trust every certificate and accept every host name. */
    public static void setupHTTPSToIgnoreHostnameAndTrustErrors(HttpsURLConnection connection)
            throws KeyManagementException, NoSuchAlgorithmException {
        // Only this connection changes, not the JVM-wide HttpsURLConnection defaults; call it
        // before connecting, since the factory and verifier are used when the TLS session is set
        // up.
        connection.setSSLSocketFactory(getTrustAllSSLSocketFactory());
        connection.setHostnameVerifier(createTrustAllHostnameVerifier());
    }
}
