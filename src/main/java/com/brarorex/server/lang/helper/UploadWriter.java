/*
 * Adapts four upload sources (a file on disk, a servlet Part, a Commons FileUpload item, a raw
 * InputStream) to one contract: read the bytes via stream(), or persist them to a target path via
 * write(), which returns a byte count.
 */
package com.brarorex.server.lang.helper;

import biz.brarorex.pcng.util.io.IOUtils;

import jakarta.servlet.http.Part;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.apache.commons.fileupload2.core.DiskFileItem;

/**
 * Writes an uploaded file to a target path, independent of the upload source.
 */
public interface UploadWriter {

  InputStream stream() throws IOException;
  long write(Path file) throws IOException;

  /**
   * File path implementation
   *
   */
  record FilePath(Path path) implements UploadWriter {
    @Override
    public InputStream stream() throws IOException {
      return Files.newInputStream(path);
    }

    @Override
    public long write(Path file) throws IOException {
      // The file is moved, not copied, so stream() fails afterwards; without options the move
      // fails on an existing target.
      return Files.size(Files.move(path, file));
    }
  }

  /**
   * Multipart Implementation
   */
  record MultiPart(Part part) implements UploadWriter {
    @Override
    public InputStream stream() throws IOException {
      return part.getInputStream();
    }

    @Override
    public long write(Path file) throws IOException {
      // Passes an absolute path because Part.write resolves relative names against the container's
      // upload location.
      part.write(file.toAbsolutePath().toString());
      // Reports the part's declared size, not a measurement of the written file.
      return part.getSize();
    }
  }

  /**
   * Commons FileUpload implementation
   */
  record FileItem(DiskFileItem item) implements UploadWriter {
    @Override
    public InputStream stream() throws IOException {
      return item.getInputStream();
    }

    @Override
    public long write(Path file) throws IOException {
      return item.write(file).getSize();
    }
  }

  /**
   * Java Stream implementation
   */
  record Stream(InputStream stream) implements UploadWriter {

    /**
     * stream() is satisfied by the record's own component accessor.
     */
    @Override
    public long write(Path file) throws IOException {

      try {

        // Fails on an existing target; returns the number of bytes copied.
        return Files.copy(stream, file);

      } finally {

        // Runs on success and failure alike, so this writer works only once.
        IOUtils.closeQuietly(stream);

      }

    }

  }
}
