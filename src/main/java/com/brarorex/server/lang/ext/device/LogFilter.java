/*
 * Servlet filter that picks one of three paths for each request. When debug logging is on and the
 * exchange is HTTP, it wraps the request and response so the bytes downstream code reads and
 * writes are also copied into per-thread buffers of at most 4096 bytes each. It then runs the
 * chain and logs both bodies with the remote address, URI and status line. Otherwise, HTTP
 * requests whose URI starts with /OpenAPI get a response stream that pauses 50 ms per 1000 bytes,
 * and all other requests pass straight through. The security hooks and protected accessors let
 * subclasses redact the logged text and reach the buffers, with cleanup then left to them.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LoggerSupplier;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.util.concurrent.Uninterruptibles;
import com.brarorex.server.lang.servlet.ProxyServletInputStream;
import com.brarorex.server.lang.servlet.TeeServletOutputStream;

import jakarta.servlet.Filter;
import jakarta.servlet.FilterChain;
import jakarta.servlet.ServletException;
import jakarta.servlet.ServletInputStream;
import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.ServletRequest;
import jakarta.servlet.ServletResponse;
import jakarta.servlet.WriteListener;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletRequestWrapper;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpServletResponseWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SuppressWarnings({ "java:S2095", "java:S1168", "java:S3457" }) // closing wrapped streams, ownership & null works
public class LogFilter implements Filter {
    private static final LoggerSupplier LOGGER_SUPPLIER = new LoggerSupplier(
            LoggerFactory.getLogger(LogFilter.class));

    @VisibleForTesting
    static Logger getLogger() {
        return LoggerSupplier.getLogger(LOGGER_SUPPLIER);
    }

    // Per-thread so that concurrent requests on one shared filter instance each log their own
    // bodies; set at the start of the debug path and removed by cleanup.
    private final ThreadLocal<ByteArrayOutputStream> requestLogHolder = new ThreadLocal<>();
    private final ThreadLocal<ByteArrayOutputStream> responseLogHolder = new ThreadLocal<>();

    /** This method is called before debug logging to filter sensitive data from the request */
    @SuppressWarnings("WeakerAccess")
    public String securityFilterRequestString(String requestStr) {
        // Returns the text unchanged; a subclass overrides this to redact the text before it
        // reaches the debug log.
        return requestStr;
    }

    /** This method is called before debug logging to filter sensitive data from the response */
    @SuppressWarnings("WeakerAccess")
    public String securityFilterResponseString(String responseStr) {
        // Same contract as the request hook, applied to the captured response text.
        return responseStr;
    }

    @Override
    public void doFilter(final ServletRequest request, final ServletResponse response, final FilterChain chain)
            throws IOException,
            ServletException {

        // The HTTP instance checks guard the casts below, and the debug level is read on each
        // request, so the chosen path can change at runtime.
        if (getLogger().isDebugEnabled() && request instanceof HttpServletRequest
                && response instanceof HttpServletResponse) {

            final HttpServletRequest httpRequest = (HttpServletRequest) request;

            // The request buffer fills only as far as downstream code reads the body through
            // getInputStream, so an unread body logs as empty.
            requestLogHolder.set(new LimitedByteArrayOutputStream(4096));
            HttpServletRequestWrapper logRequestWrapper = createServletRequestWrapper(httpRequest,
                    requestLogHolder.get());

            responseLogHolder.set(new LimitedByteArrayOutputStream(4096));
            HttpServletResponseWrapper logResponseWrapper = createServletResponseWrapper(
                    (HttpServletResponse) response,
                    responseLogHolder.get());

            try {
                // Logging happens only after the chain returns normally; if the chain throws,
                // nothing is logged but the finally block still runs.
                chain.doFilter(logRequestWrapper, logResponseWrapper);

                String requestInfo = " RemoteAddr: " + request.getRemoteAddr();
                String queryString = StringUtils.trimToNull(httpRequest.getQueryString());
                requestInfo += ", URI: " + httpRequest.getRequestURI()
                        + ((queryString == null) ? "" : ("?" + queryString));

                // Reads the status from the original response after the chain has run, giving for
                // example HTTP/1.1 200.
                String status = String.format("%s %d", httpRequest.getProtocol(),
                        ((HttpServletResponse) response).getStatus());

                String requestStr = getString(requestLogHolder.get());
                String cleanRequestStr = securityFilterRequestString(requestStr);

                String responseStr = getString(responseLogHolder.get());
                String cleanResponseStr = securityFilterResponseString(responseStr);

                getLogger().debug(">>> REQUEST : {}{}", cleanRequestStr, requestInfo);
                getLogger().debug("<<< RESPONSE: {}{}, Status: {}", cleanResponseStr, requestInfo, status);
            } finally {
                // Also after a failed chain, so pooled threads never keep the buffers.
                if (this.getClass() == LogFilter.class) { // if this is an extended class, caller should call instead
                    // For a subclass the buffers stay set after this method returns, so its code
                    // can still read them through the protected accessors until it calls cleanup.
                    cleanup();
                }
            }
        } else if ((request instanceof HttpServletRequest && response instanceof HttpServletResponse)
                && ((HttpServletRequest) request).getRequestURI()
                .startsWith("/OpenAPI")) {

            @SuppressWarnings("Convert2Diamond")
            HttpServletResponseWrapper taperedResponseWrapper = new HttpServletResponseWrapper(
                    (HttpServletResponse) response) {

                @Nullable
                private ServletOutputStream taperedOutputStream;

                // Pauses briefly after every 1000 bytes written
                static class TaperedServletOutputStream extends ServletOutputStream {

                    /**
                     * Counts the bytes written since the last pause; each response wrapper has its
                     * own stream and so its own counter.
                     */
                    private int counter;
                    private final ServletOutputStream originalOutputStream;

                    TaperedServletOutputStream(final ServletOutputStream originalOutputStream) {
                        this.originalOutputStream = originalOutputStream;
                    }

                    @Override
                    public void write(final int b) throws IOException {
                        ++counter;
                        // The pause comes before the 1000th byte is written and then counting
                        // restarts, so 2500 bytes cause two pauses of 50 ms.
                        if (counter >= 1000) {
                            Uninterruptibles.sleepUninterruptibly(50L, TimeUnit.MILLISECONDS);
                            counter = 0;
                        }

                        // Byte array writes inherited from OutputStream also arrive here one byte
                        // at a time, so they are paced too.
                        originalOutputStream.write(b);
                    }

                    @Override
                    public boolean isReady() {
                        // Always reports ready and ignores write listeners, so the stream serves
                        // only blocking writes.
                        return true;
                    }

                    @Override
                    public void setWriteListener(final WriteListener writeListener) {
                        // no-op
                    }
                }

                @Override
                public ServletOutputStream getOutputStream() throws IOException {
                    // Created once per response and reused, so the byte counter carries across
                    // repeated getOutputStream calls.
                    if (taperedOutputStream == null) {
                        taperedOutputStream = new TaperedServletOutputStream(super.getOutputStream());
                    }
                    return taperedOutputStream;
                }
            };

            chain.doFilter(request, taperedResponseWrapper);
        } else {
            chain.doFilter(request, response);
        }

    }

    private HttpServletResponseWrapper createServletResponseWrapper(final HttpServletResponse response,
            final ByteArrayOutputStream responseLog) {
        return new HttpServletResponseWrapper(response) {
            @Nullable
            private ServletOutputStream loggingOutputStream;

            @Override
            public ServletOutputStream getOutputStream() throws IOException {
                // Created once per response and reused, so every caller writes through the same
                // tee and each byte is copied into the log only once.
                if (loggingOutputStream == null) {
                    loggingOutputStream = new TeeServletOutputStream(super.getOutputStream(), responseLog);
                }
                return loggingOutputStream;
            }

            @Override
            public String toString() {
                return getResponse().toString();
            }
        };
    }

    private HttpServletRequestWrapper createServletRequestWrapper(final HttpServletRequest request,
            final ByteArrayOutputStream requestLog) {
        return new HttpServletRequestWrapper(request) {
            @Nullable
            private ServletInputStream loggingInputStream;

            @Override
            public ServletInputStream getInputStream() throws IOException {
                // Uses the same lazy reuse as the response side, so the body is read from the
                // container through one proxy that copies it into the request buffer.
                if (loggingInputStream == null) {
                    loggingInputStream = new ProxyServletInputStream(super.getInputStream(), requestLog);
                }
                return loggingInputStream;
            }

            @Override
            public String toString() {
                return getRequest().toString();
            }
        };
    }

    /** Clears the thread local log buffers; subclasses must call this themselves after filtering */
    protected void cleanup() {
        requestLogHolder.remove();
        responseLogHolder.remove();
        getLogger().debug("=== Reset thread local variables.");
    }

    // Decodes as UTF-8 and turns carriage returns and line feeds into spaces, so each body logs on
    // a single line.
    protected static String getString(final ByteArrayOutputStream logStream) {
        return logStream.toString(StandardCharsets.UTF_8)
                .replace("\n", " ")
                .replace("\r", " ");
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    protected ByteArrayOutputStream getFilteredRequestStream() {
        // Null when called outside a debug-path doFilter on this thread, or after cleanup.
        return requestLogHolder.get();
    }

    @SuppressWarnings("WeakerAccess")
    @Nullable
    protected ByteArrayOutputStream getFilteredResponseStream() {
        return responseLogHolder.get();
    }
}
