/*
 * Pins down Memoizer's caching: results are kept per argument and recomputed only after the expiry
 * time.
 */
package biz.brarorex.pcng.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

class MemoizerTest {

    // The feature enum (001_com/.../lang/feature/) logs a feature state only when the memoized result has expired.
    @Test
    void keepsEachArgumentsResultUntilItExpires() throws InterruptedException {
        AtomicInteger calls = new AtomicInteger();
        Function<Boolean, Boolean> memoized = Memoizer.memoize(active -> {
            calls.incrementAndGet();
            return active;
        }, 200, TimeUnit.MILLISECONDS);

        assertEquals(true, memoized.apply(true));
        // Same argument within 200 ms is served from the cache, so the counter stays at one.
        assertEquals(true, memoized.apply(true));
        assertEquals(1, calls.get());
        // A new argument gets its own entry and is computed.
        assertEquals(false, memoized.apply(false));
        assertEquals(2, calls.get());

        // 300 ms exceeds the 200 ms lifetime, so the true entry has expired.
        Thread.sleep(300);
        memoized.apply(true);
        assertEquals(3, calls.get());
    }
}
