/*
 * Converts booleans to and from the text form of string data, falling back to a default for text
 * that is not a boolean.
 */
package biz.brarorex.pcng.util;

import javax.annotation.Nullable;

import org.apache.commons.lang.BooleanUtils;

/** Booleans as they are stored in string data such as config lines. */
public final class StringDataUtils {
    private StringDataUtils() {
    }

    /**
     * Reads "true"/"false" (also "yes"/"no", "on"/"off", "y"/"n", "t"/"f", any case); null or any
     * other text gives defaultValue.
     */
    public static boolean stringToBoolean(@Nullable String value, boolean defaultValue) {
        // toBooleanObject returns null for null and for unrecognised text such as "maybe", which
        // the next line turns into defaultValue.
        Boolean result = BooleanUtils.toBooleanObject(value);
        return result == null ? defaultValue : result;
    }

    /** Writes "true" or "false", which stringToBoolean reads back. */
    public static String booleanToString(boolean value) {
        return Boolean.toString(value);
    }
}
