/*
 * Checks that each Profiles method does an exact, case-sensitive match against the varargs profile
 * names, and that no names means no match.
 */
package com.brarorex.server.lang;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class ProfilesTest {

    @Test
    void eachCheckLooksForItsExactProfileName() {
        String[] active = { "siteServer", "applicationServer", "test" };
        assertTrue(Profiles.isAppServer(active));
        assertTrue(Profiles.isTest(active));
        assertFalse(Profiles.isProduction(active));
        // A single name works, since the methods take varargs.
        assertTrue(Profiles.isProduction("production"));
        assertTrue(Profiles.isDevelopment("development"));
        assertFalse(Profiles.isDevelopment("Development"));
        assertFalse(Profiles.isAppServer());
    }
}
