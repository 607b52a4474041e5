/*
 * Unchecked base exception whose four constructors pass message and cause straight to
 * RuntimeException, so callers need not declare it.
 */
package biz.brarorex.pcng.util;

/** Unchecked base of the application's own errors. */
public class ApplicationException extends RuntimeException {
    public ApplicationException() {
        super();
    }

    public ApplicationException(String message) {
        super(message);
    }

    public ApplicationException(Throwable cause) {
        super(cause);
    }

    public ApplicationException(String message, Throwable cause) {
        super(message, cause);
    }
}
