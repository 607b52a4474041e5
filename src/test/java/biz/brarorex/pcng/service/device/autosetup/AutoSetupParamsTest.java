/*
 * Checks the JSON round trip of auto-setup parameters. The type property selects
 * SharpAutoSetupParams on read and is written back on write, while the copy constructor produces a
 * plain base instance.
 */
package biz.brarorex.pcng.service.device.autosetup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import biz.brarorex.pcng.service.device.autosetup.sharp.SharpAutoSetupParams;

import com.fasterxml.jackson.databind.ObjectMapper;

import org.junit.jupiter.api.Test;

class AutoSetupParamsTest {

    // Auto-setup parameters are stored as JSON and read back as the device's own subtype.
    @Test
    void sharpSubtypeRoundTrip() throws Exception {
        ObjectMapper mapper = new ObjectMapper();
        AutoSetupParams read = mapper.readValue("""
                {"type": "SharpAutoSetupParams", "deviceDisplayName": "Lobby", "deviceName": "sharp-1",
                 "hostnameOrIp": "sharp1.example.org", "adminUsername": "admin", "adminPassword": "pw",
                 "siteServerUuid": null, "allowsReconfiguration": true}""", AutoSetupParams.class);
        SharpAutoSetupParams sharp = assertInstanceOf(SharpAutoSetupParams.class, read);
        // toString lists the display name, device name, host and one further value, null here; the
        // admin credentials are not among them.
        assertEquals("[Lobby,sharp-1,sharp1.example.org,null]", sharp.toString());
        assertEquals(true, sharp.getAllowsReconfiguration());

        String json = mapper.writeValueAsString(sharp);
        assertEquals("SharpAutoSetupParams", mapper.readTree(json).get("type").asText());
        // The copy constructor narrows to the base class, so the JSON reads back as
        // AutoSetupParams itself, still carrying the password.
        AutoSetupParams plain = mapper.readValue(mapper.writeValueAsString(new AutoSetupParams(sharp)), AutoSetupParams.class);
        assertEquals(AutoSetupParams.class, plain.getClass());
        assertEquals("pw", plain.getAdminPassword());
    }
}
