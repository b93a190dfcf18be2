// Stand-in for com.google.sceneform_assets.r (a helper of the Sceneform assets package that the
// first commit lacks; no registry serves it): copies a stream, as o.a(InputStream) needs.
package com.google.sceneform_assets;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class r {
  private r() {}

  /**
   * Copies all bytes from {@code from} to {@code to}. Closes neither stream.
   *
   * @return the number of bytes copied
   */
  public static long a(InputStream from, OutputStream to) throws IOException {
    byte[] buffer = new byte[8192];
    long total = 0;
    int read;
    while ((read = from.read(buffer)) != -1) {
      to.write(buffer, 0, read);
      total += read;
    }
    return total;
  }
}
