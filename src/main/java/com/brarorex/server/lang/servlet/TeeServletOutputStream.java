/*
 * Servlet output stream that sends each written byte to a branch stream and then to the wrapped
 * servlet stream, so the output is duplicated.
 */
package com.brarorex.server.lang.servlet;

import jakarta.servlet.ServletOutputStream;
import jakarta.servlet.WriteListener;

import java.io.IOException;
import java.io.OutputStream;

public class TeeServletOutputStream extends ServletOutputStream {

	private final ServletOutputStream outputStream;
	private final OutputStream branchStream;

	public TeeServletOutputStream(
			final ServletOutputStream out, final OutputStream branch) {
		this.outputStream = out;
		this.branchStream = branch;
	}

	@Override
	public void write(int b) throws IOException {
		// The branch gets the byte first, so if writing to it throws, the servlet stream never
		// receives that byte.
		this.branchStream.write(b);
		this.outputStream.write(b);
	}

	@Override
	public boolean isReady() {
		// Always reports ready; writes go straight to the underlying streams.
		return true;
	}

	@Override
	public void setWriteListener(final WriteListener writeListener) {
		// write listeners are not supported
	}
}
