/*
 * Converts text to upper case with a fixed locale and passes null through as null.
 */
package biz.brarorex.pcng.util;

import java.util.Locale;

import javax.annotation.Nullable;

/** Locale-independent case conversion. */
public final class LocaleUtils {
    private LocaleUtils() {
    }

    /** Upper-cases with the US locale, so that the result does not depend on the default locale. */
    @Nullable
    public static String upperCaseUSLocale(@Nullable String text) {
        // Under a default locale such as Turkish, toUpperCase() would turn "i" into a dotted
        // capital; Locale.US keeps "I".
        return text == null ? null : text.toUpperCase(Locale.US);
    }
}
