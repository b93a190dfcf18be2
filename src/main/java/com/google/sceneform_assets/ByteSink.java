package com.google.sceneform_assets;

import com.google.common.base.Preconditions;
import com.google.common.io.ByteStreams;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A write-only destination for bytes - a factory for {@link OutputStream} instances that will be written to.
 *
 */
public abstract class ByteSink {
  /**
   * Only subclasses, which supply openStream, can create a sink.
   */
  protected ByteSink() {}

  /** Opens a new {@link OutputStream} for writing to this {@code ByteSink}. */
  public abstract OutputStream openStream() throws IOException;


  /**
   * Writes all the bytes from the given {@link InputStream} to this sink. Does not close {@code
   * input}.
   *
   * @return the number of bytes written
   * @throws IOException if an I/O error occurs while reading from {@code input} or writing to this sink
   */
  public final long writeFrom(InputStream input) throws IOException {
    Preconditions.checkNotNull(input);
    Closer closer = Closer.create();
    try {
      // The Closer closes the stream on every path; rethrow keeps the first error and close adds
      // close failures to it as suppressed.
      OutputStream out = closer.register(openStream());
      long written = ByteStreams.copy(input, out);
      // Flushing inside the try lets a flush error surface through rethrow.
      out.flush();
      return written;
    } catch (Throwable e) {
      throw closer.rethrow(e);
    } finally {
      closer.close();
    }
  }


}
