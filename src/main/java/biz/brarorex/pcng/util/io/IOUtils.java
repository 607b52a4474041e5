/*
 * Closes input streams so that neither a null stream nor a failing close reaches the caller.
 */
package biz.brarorex.pcng.util.io;

import java.io.IOException;
import java.io.InputStream;

import javax.annotation.Nullable;

/** Stream helpers. */
public final class IOUtils {
    private IOUtils() {
    }

    /** Closes the stream, ignoring a null stream and any IOException from close. */
    public static void closeQuietly(@Nullable InputStream stream) {
        if (stream == null) {
            return;
        }
        // Only IOException is caught; a RuntimeException from close still propagates.
        try {
            stream.close();
        } catch (IOException ignored) {
            // Quietly: the caller has nothing left to do with the stream.
        }
    }
}
