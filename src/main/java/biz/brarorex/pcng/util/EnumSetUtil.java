/*
 * Builds EnumSets from collections that may be empty.
 */
package biz.brarorex.pcng.util;

import java.util.Collection;
import java.util.EnumSet;

/** EnumSet helpers. */
public final class EnumSetUtil {
    private EnumSetUtil() {
    }

    /**
     * A new, mutable EnumSet holding the given values. Unlike EnumSet.copyOf(Collection), an empty
     * collection is allowed, because the element type is passed in.
     */
    public static <E extends Enum<E>> EnumSet<E> copyOf(Class<E> type, Collection<E> values) {
        // noneOf needs only the class, so an empty input gives an empty set instead of the
        // IllegalArgumentException that EnumSet.copyOf throws.
        EnumSet<E> copy = EnumSet.noneOf(type);
        copy.addAll(values);
        return copy;
    }
}
