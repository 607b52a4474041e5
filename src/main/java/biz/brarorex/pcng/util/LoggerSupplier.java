/*
 * Wraps one SLF4J logger that callers read through the static getLogger; a null supplier throws
 * NullPointerException.
 */
package biz.brarorex.pcng.util;

import org.slf4j.Logger;

/** Holds the logger a class writes to. */
public final class LoggerSupplier {
    private final Logger logger;

    public LoggerSupplier(Logger logger) {
        this.logger = logger;
    }

    public static Logger getLogger(LoggerSupplier supplier) {
        return supplier.logger;
    }
}
