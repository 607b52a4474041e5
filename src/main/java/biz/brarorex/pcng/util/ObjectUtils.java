/*
 * Shares one ToStringStyle so that toString output looks alike across classes.
 */
package biz.brarorex.pcng.util;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.apache.commons.lang.builder.ToStringStyle;

/** The toString style that the application's objects share. */
public final class ObjectUtils {
    public static final ToStringStyle TO_STRING_STYLE = ToStringStyle.SHORT_PREFIX_STYLE;

    private ObjectUtils() {
    }

    public static ToStringBuilder createToStringBuilder(Object object) {
        // SHORT_PREFIX_STYLE prints the simple class name, for example
        // TonerLevel[percent=0.25,error=<null>].
        return new ToStringBuilder(object, TO_STRING_STYLE);
    }
}
