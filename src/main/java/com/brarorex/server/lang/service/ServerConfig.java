/*
 * Read-only contract for server settings: plain and SSL ports, certificate aliases and keystore
 * credentials, home and data directories, and the full or non-sensitive property sets.
 */
package com.brarorex.server.lang.service;

import java.security.cert.Certificate;
import java.util.Properties;

public interface ServerConfig {
    String getServerLogsDir();

    int getServerPort();

    int getServerSslPort();

    int getServerHighSecuritySslPort();

    String getServerHighSecurityCertAlias();

    String getServerCertAlias();

    String getServerSslKeystore();

    String getServerSslKeystorePassword();

    String getServerSslKeyPassword();

    String getServerHome();

    String getDataPath();

    String getInternalDataPath();

    String getEventStorePath();
    String getInternalStatePath();

    /**
     * Waits for the server to start and then for an extra delay; the unit of delay and how startup
     * is detected are left to the implementation.
     */
    void waitForServerToStartPlusDelay(int delay);

    Properties getAllProperties();

    Properties getNonSensitiveProperties();

    Certificate[] getCertificates();

    boolean usingSelfSignedCertificate();

    boolean isRunningInDevelopmentEnvironment();

    String getInstallHome();
}
