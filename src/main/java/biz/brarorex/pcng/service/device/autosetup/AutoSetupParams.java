/*
 * Holds the address, admin credentials and setup options for configuring a device, as an immutable
 * value that Jackson reads and writes straight from its fields. JSON carries a "type" property
 * that selects the concrete class. Each constructor ends in the seven-argument one, where the
 * short forms default to a null site server UUID and reconfiguration off.
 */
package biz.brarorex.pcng.service.device.autosetup;

import biz.brarorex.pcng.service.device.autosetup.sharp.SharpAutoSetupParams;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.StringJoiner;

import javax.annotation.Nullable;

/**
 * Jackson binds the private fields directly and ignores getters and setters, so JSON property
 * names follow the field names, and renaming a field changes the JSON format.
 */
@JsonAutoDetect(
        fieldVisibility = JsonAutoDetect.Visibility.ANY,
        getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE
)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "type")
@JsonSubTypes({
        // This name is the value written to the "type" property, so changing it stops JSON saved
        // under the old name from mapping to this subclass.
        @JsonSubTypes.Type(value = SharpAutoSetupParams.class, name = "SharpAutoSetupParams")
})
public class AutoSetupParams {

    private final String deviceDisplayName;
    private final String deviceName;
    private final String hostnameOrIp;
    private final String adminUsername;
    private final String adminPassword;
    @Nullable
    private final String siteServerUuid;
    private final boolean allowsReconfiguration;

    // Leaves every string null and reconfiguration off; Jackson can use it to create the object
    // and then fill the fields.
    public AutoSetupParams() {
        this(null, null, null, null, null, null, false);
    }

    // Copies all seven values; a null argument throws NullPointerException.
    public AutoSetupParams(AutoSetupParams other) {
        this(other.deviceDisplayName, other.deviceName, other.hostnameOrIp, other.adminUsername, other.adminPassword,
                other.getSiteServerUuid(), other.allowsReconfiguration);
    }

    public AutoSetupParams(String deviceDisplayName, String deviceName, String hostnameOrIp, String adminUsername,
            String adminPassword) {
        this(deviceDisplayName, deviceName, hostnameOrIp, adminUsername, adminPassword, null, false);
    }

    public AutoSetupParams(String deviceDisplayName, String deviceName, String hostnameOrIp, String adminUsername,
            String adminPassword, @Nullable String siteServerUuid, boolean allowsReconfiguration) {
        this.deviceDisplayName = deviceDisplayName;
        this.deviceName = deviceName;
        this.hostnameOrIp = hostnameOrIp;
        this.adminUsername = adminUsername;
        this.adminPassword = adminPassword;
        this.siteServerUuid = siteServerUuid;
        this.allowsReconfiguration = allowsReconfiguration;
    }

    public String getDeviceDisplayName() {
        return deviceDisplayName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getHostnameOrIp() {
        return hostnameOrIp;
    }

    public String getAdminUsername() {
        return adminUsername;
    }

    public String getAdminPassword() {
        return adminPassword;
    }

    @Nullable
    public String getSiteServerUuid() {
        return siteServerUuid;
    }

    public boolean getAllowsReconfiguration() {
        return allowsReconfiguration;
    }

    @Override
    public String toString() {
        // Only display name, device name, host and site server UUID are shown, with the admin
        // username, password and reconfiguration flag left out; a null prints as "null", e.g.
        // [Lobby,lobby-1,host1,null].
        return new StringJoiner(",", "[", "]")
                .add(deviceDisplayName)
                .add(deviceName)
                .add(hostnameOrIp)
                .add(siteServerUuid)
                .toString();
    }
}
