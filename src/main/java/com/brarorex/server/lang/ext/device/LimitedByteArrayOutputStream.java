/*
 * Keeps at most limit bytes in memory and silently drops any bytes written past that point.
 */
package com.brarorex.server.lang.ext.device;

import java.io.ByteArrayOutputStream;

final class LimitedByteArrayOutputStream extends ByteArrayOutputStream {
    private final int limit;

    LimitedByteArrayOutputStream(final int limit) {
        super(limit);
        this.limit = limit;
    }

    @Override
    public synchronized void write(final int b) {
        if (size() < limit) {
            super.write(b);
        }
    }

    @Override
    public synchronized void write(final byte[] b, final int off, final int len) {
        if (size() + len > limit) {
            // Writes only the room that is left, for example 96 bytes when 4000 of a 4096 limit
            // are used and 200 arrive.
            super.write(b, off, limit - size());
        } else {
            super.write(b, off, len);
        }
    }
}
