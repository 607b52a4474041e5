/*
 * Classifies a failure by the innermost cause in its chain, telling network and login problems
 * apart from other errors and wrapping them as ApplicationException. The find methods return an
 * empty Optional when the root cause matches none of the wanted classes.
 */
package com.brarorex.server.lang;

import biz.brarorex.pcng.util.ApplicationException;

import com.google.common.base.Throwables;
import com.brarorex.server.lang.ext.device.CertificateImportException;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Optional;

import javax.security.auth.login.LoginException;

public final class Exceptions {

    private static final String HTTP_403_MESSAGE = "403: Forbidden";

    private Exceptions() {
        // prevents instantiation
    }

    public static Optional<Exception> findNetworkError(final Exception ex) {
        return findException(ex, SocketException.class, UnknownHostException.class);
    }

    public static Optional<LoginException> findLoginException(final Exception ex) {
        // The 403 text is checked on the outer exception's own message, not the root cause, and
        // yields a new LoginException.
        if (ex.getMessage() != null && ex.getMessage().contains(HTTP_403_MESSAGE)) {
            return Optional.of(new LoginException("Incorrect username/password"));
        }
        return findException(ex, LoginException.class);
    }

    public static Optional<CertificateImportException> findInvalidCertificateException(final Exception ex) {
        return findException(ex, CertificateImportException.class);
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    private static <E extends Exception> Optional<E> findException(final Exception ex, final Class<? extends E>... classes) {
        // Only the deepest cause is tested, so a SocketException that wraps another exception is
        // not found; an exception without a cause is its own root.
        final Throwable rootCause = Throwables.getRootCause(ex);
        if (Arrays.stream(classes).anyMatch(c -> c.isInstance(rootCause))) {
            return Optional.of((E) rootCause);
        }
        return Optional.empty();
    }

    public static void rethrowIfNetworkError(final Exception ex) throws Exception {
        final Optional<Exception> networkError = findNetworkError(ex);
        if (networkError.isPresent()) {
            // Throws the root cause, not the exception passed in.
            throw networkError.get();
        }
    }

    public static ApplicationException friendlier(final Exception ex, final String appExceptionMessage) {
        final Optional<Exception> networkError = findNetworkError(ex);
        final Optional<LoginException> loginException = findLoginException(ex);
        // A network error wins over a login error; only when neither is found does the given
        // message become the text.
        return networkError.map(ApplicationException::new)
                .orElseGet(() -> loginException.map(ApplicationException::new)
                        .orElseGet(() -> new ApplicationException(appExceptionMessage)));
    }
}
