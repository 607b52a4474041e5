package biz.brarorex.pcng.util;

import org.apache.commons.lang.enums.Enum;

/**
 * Base of the application's commons-lang enums. Subclasses look their constants up with the
 * inherited getEnum(Class, String) and getEnumList(Class).
 */
public abstract class LocalizedEnum extends Enum {
    private static final long serialVersionUID = 1L;

    protected LocalizedEnum(String name) {
        super(name);
    }
}
