/*
 * Caches a function's results in a Guava LoadingCache whose entries expire a fixed time after they
 * are loaded.
 */
package biz.brarorex.pcng.util;

import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

/** Caches function results. */
public final class Memoizer {
    private Memoizer() {
    }

    /**
     * Wraps the function so that its result for each argument is kept for the given time after it
     * was computed; a call within that time returns the kept result without calling the function.
     * Arguments and results must not be null.
     */
    public static <T, R> Function<T, R> memoize(Function<T, R> function, long duration, TimeUnit unit) {
        // No size limit is set, so every distinct argument stays held until its time runs out.
        LoadingCache<T, R> cache = CacheBuilder.newBuilder()
                .expireAfterWrite(duration, unit)
                .build(CacheLoader.from(function::apply));
        // getUnchecked passes an exception from the function on wrapped in
        // UncheckedExecutionException, and a null result makes Guava throw
        // InvalidCacheLoadException.
        return cache::getUnchecked;
    }
}
