/*
 * Checks Messages lookups, which pick the bundle from the given class's package, and how each
 * accessor handles a missing key.
 */
package biz.brarorex.pcng.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.brarorex.server.lang.TonerInformation;

import java.util.Locale;
import java.util.MissingResourceException;

import org.junit.jupiter.api.Test;

class MessagesTest {

    // The toner tool prints colour names from com/brarorex/server/lang/messages.properties.
    @Test
    void readsTheBundleOfTheClassesPackage() {
        assertEquals("Light Cyan", Messages.getString(TonerInformation.class, Locale.ENGLISH, "TonerInformation.LightCyan"));
        // A null locale is accepted and still finds the key.
        assertEquals("Black", Messages.getString(TonerInformation.class, (Locale) null, "TonerInformation.Black"));
    }

    @Test
    void missingKeyIsNullForOptStringAndAnErrorForGetString() {
        assertNull(Messages.getOptString(TonerInformation.class, Locale.ENGLISH, "no.such.key"));
        // The overload without a locale also reads the bundle, and it throws for an absent key.
        assertThrows(MissingResourceException.class, () -> Messages.getString(TonerInformation.class, "no.such.key"));
        // MessagesTest's package has no such key, so a key that works for TonerInformation is null
        // here.
        assertNull(Messages.getOptString(MessagesTest.class, null, "TonerInformation.Black"));
    }
}
