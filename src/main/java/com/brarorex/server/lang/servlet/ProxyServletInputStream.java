/*
 * Presents an input stream as a servlet input stream that copies each byte it reads into a target
 * output stream, so whatever a consumer reads is also recorded. Bulk reads inherited from
 * InputStream call the single-byte read, so they are copied too; closing shuts both streams.
 */
package com.brarorex.server.lang.servlet;

import jakarta.servlet.ReadListener;
import jakarta.servlet.ServletInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProxyServletInputStream extends ServletInputStream {

	private final InputStream sourceStream;
	private final OutputStream targetStream;

	private boolean finished = false;

	public ProxyServletInputStream(
			final InputStream sourceStream, final OutputStream targetStream) {
		this.sourceStream = sourceStream;
		this.targetStream = targetStream;
	}

	@Override
	public int read() throws IOException {
		final int data = sourceStream.read();
		// Only values from 0 to 255 are bytes; -1 marks end of stream, is not written and sets
		// finished.
		if (data >= 0) {
			targetStream.write((byte) data);
		} else {
			finished = true;
		}
		return data;
	}

	@Override
	public void close() throws IOException {
		super.close();
		sourceStream.close();
		targetStream.close();
	}

	@Override
	public boolean isFinished() {
		// set once the source stream has reached its end
		return finished;
	}

	@Override
	public boolean isReady() {
		// we should always be ready for reading
		return true;
	}

	@Override
	public void setReadListener(final ReadListener readListener) {
		// read listeners are not supported
	}
}
