/*
 * Draws random durations uniformly within a range.
 */
package biz.brarorex.pcng.util;

import java.time.Duration;
import java.util.concurrent.ThreadLocalRandom;

/** Random periods of time. */
public final class RandomTime {
    private RandomTime() {
    }

    /** A random duration from {@code from} to {@code to}, both inclusive, in nanosecond steps. */
    public static Duration durationBetween(Duration from, Duration to) {
        // The +1 makes the bound inclusive: equal ends give from, and a to before from makes
        // nextLong throw IllegalArgumentException.
        return from.plusNanos(ThreadLocalRandom.current().nextLong(to.minus(from).toNanos() + 1));
    }
}
