/*
 * Holds SNMP connection settings: a retry count and timeout that can be changed later, a protocol
 * version, a community string for v1/v2c, and v3 user-security fields. The string-based
 * constructor parses protocol names and passes them to the enum-based one, while the
 * community-only constructor leaves every v3 field null. Equality, hashing and the string form
 * branch on whether the version is exactly 3, comparing either the v3 credentials or the
 * community, so retries, timeout and context name never affect equality.
 */
package com.brarorex.server.lang;

import java.util.Objects;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SNMPConfiguration {

    private static final Logger logger = LoggerFactory.getLogger(SNMPConfiguration.class);

    public enum Snmpv3AuthProtocol {
        MD5, SHA
    }

    public enum Snmpv3PrivacyProtocol {
        DES, AES
    }

    /**
     * Retries and timeout are left non-final and kept out of equals and hashCode, so the setters
     * can change them without changing how a configuration compares.
     */
    int retries;
    long timeoutMillis;
    final int version;
    String community;

    // v3 Config
    final String authUsername;
    final String authPassword;
    final Snmpv3AuthProtocol authProtocol;
    final String privacyPassword;
    final Snmpv3PrivacyProtocol privacyProtocol;
    final String contextName;

    public SNMPConfiguration(int retries, long timeoutMillis, int version, String community, String contextName,
                             String authUsername, String authPassword, Snmpv3AuthProtocol authProtocol,
                             String privacyPassword, Snmpv3PrivacyProtocol privacyProtocol) {
        this.retries = retries;
        this.timeoutMillis = timeoutMillis;
        this.version = version;
        // A blank community (null, empty or whitespace only) falls back to "public", so "  "
        // becomes "public".
        if (StringUtils.isBlank(community)) {
            community = "public";
        }
        this.community = community;

        this.contextName = contextName;
        this.authUsername = authUsername;
        this.authPassword = authPassword;
        this.authProtocol = authProtocol;
        this.privacyPassword = privacyPassword;
        this.privacyProtocol = privacyProtocol;

        // The community and both passwords are logged as HIDDEN, and the version is shown as "v3"
        // only when it is exactly 3, otherwise as "v1/2c".
        logger.debug("Using SNMP config: retries={}, timeout={}, version={}, community={}, context={}, user={}, auth-pass={}, auth-proto={}, priv-pass={}, priv-proto={}",
                retries, timeoutMillis, version == 3 ? "v3" : "v1/2c", "HIDDEN", contextName, authUsername,
                "HIDDEN", authProtocol.name(), "HIDDEN", privacyProtocol.name());
    }

    public SNMPConfiguration(int retries, long timeoutMillis, int version, String community, String contextName,
                             String authUsername, String authPassword, String authProtocol,
                             String privacyPassword, String privacyProtocol) {
        // A null or empty protocol name defaults to MD5 or DES. Otherwise valueOf needs the exact
        // constant name, so "SHA" works but "sha" throws IllegalArgumentException.
        this(retries, timeoutMillis, version, community, contextName,
                authUsername, authPassword,
                StringUtils.isEmpty(authProtocol) ? Snmpv3AuthProtocol.MD5 :
                        Snmpv3AuthProtocol.valueOf(authProtocol),
                privacyPassword,
                StringUtils.isEmpty(privacyProtocol) ? Snmpv3PrivacyProtocol.DES :
                        Snmpv3PrivacyProtocol.valueOf(privacyProtocol));
    }

    /**
     * Intended for v1/v2c use. It applies the same community default, sets all v3 fields to null
     * and writes no debug log.
     */
    public SNMPConfiguration(int retries, long timeoutMillis, int version, String community) {
        this.retries = retries;
        this.timeoutMillis = timeoutMillis;
        this.version = version;
        if (StringUtils.isBlank(community)) {
            community = "public";
        }
        this.community = community;

        this.contextName = null;
        this.authUsername = null;
        this.authPassword = null;
        this.authProtocol = null;
        this.privacyPassword = null;
        this.privacyProtocol = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        if (getClass() != o.getClass()) return false;

        SNMPConfiguration config = (SNMPConfiguration) o;

        // The branch is chosen by this object's version, but both branches also require the other
        // version to match, so a v3 configuration never equals a v2c one. Version 3 compares the
        // username, both passwords and both protocols, while other versions compare only the
        // community.
        if (version == 3) {
            return config.version == version &&
                    StringUtils.equals(config.authUsername, this.authUsername) &&
                    StringUtils.equals(config.authPassword, this.authPassword) &&
                    StringUtils.equals(config.privacyPassword, this.privacyPassword) &&
                    config.authProtocol == this.authProtocol &&
                    config.privacyProtocol == this.privacyProtocol;
        } else {
            return config.version == version &&
                    StringUtils.equals(config.community, this.community);
        }
    }

    /**
     * Hashes the same fields that equals compares for this version.
     */
    @Override
    public int hashCode() {
        if (version == 3) {
            // Objects.hash accepts null fields, such as the v3 values left null by the
            // community-only constructor.
            return Objects.hash(version, authUsername, authPassword, privacyPassword, authProtocol, privacyProtocol);
        }
        return Objects.hash(version, community);
    }

    @Override
    public String toString() {
        if (version == 3) {
            // The v3 form leaves out both passwords, and the other form leaves out every v3 field.
            return String.format("SNMP{retries=%d, timeout=%d ms, version=%d, context=%s, user=%s, auth-proto=%s, priv-proto=%s}",
                    retries, timeoutMillis, version, contextName, authUsername, authProtocol, privacyProtocol);
        } else {
            return String.format("SNMP{retries=%d, timeout=%d ms, version=%d, community=%s}",
                    retries, timeoutMillis, version, community);
        }
    }

    public void setRetries(int retries) {
        this.retries = retries;
    }

    public void setTimeoutMillis(long timeoutMillis) {
        this.timeoutMillis = timeoutMillis;
    }

    public int getRetries() {
        return retries;
    }

    public long getTimeoutMillis() {
        return timeoutMillis;
    }

    public int getVersion() {
        return version;
    }

    public String getCommunity() {
        return community;
    }

    /**
     * The value is stored as given, without the blank-to-"public" default that the constructors
     * apply.
     */
    public void setCommunity(String community) {
        this.community = community;
    }

    public String getAuthUsername() {
        return authUsername;
    }

    public String getAuthPassword() {
        return authPassword;
    }

    public Snmpv3AuthProtocol getAuthProtocol() {
        return authProtocol;
    }

    public String getPrivacyPassword() {
        return privacyPassword;
    }

    public Snmpv3PrivacyProtocol getPrivacyProtocol() {
        return privacyProtocol;
    }

    public String getContextName() {
        return contextName;
    }
}
