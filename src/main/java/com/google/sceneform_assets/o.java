package com.google.sceneform_assets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A write-only destination for bytes - a factory for {@link OutputStream} instances that will be written to.
 *
 */
public abstract class o {
  protected o() {}

  /** Opens a new {@link OutputStream} for writing to this {@code o}. */
  public abstract OutputStream a() throws IOException;


  /**
   * Writes all the bytes from the given {@link InputStream} to this sink. Does not close {@code
   * input}.
   *
   * @return the number of bytes written
   * @throws IOException if an I/O error occurs while reading from {@code input} or writing to this sink
   */
  public final long a(InputStream input) throws IOException {
    b.a(input);
    s closer = s.a();
    try {
      OutputStream out = closer.a(a());
      long written = r.a(input, out);
      out.flush();
      return written;
    } catch (Throwable e) {
      throw closer.a(e);
    } finally {
      closer.close();
    }
  }


}
