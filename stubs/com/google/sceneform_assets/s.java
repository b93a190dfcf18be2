// Stand-in for com.google.sceneform_assets.s (a helper of the Sceneform assets package that the
// first commit lacks; no registry serves it): the closer o.a(InputStream) uses. It closes what was
// registered with a(C) in reverse order; a(Throwable) records the failure of the guarded block and
// rethrows it, and then close() adds any failure of its own to that one as suppressed instead of
// throwing; otherwise close() throws its first failure with the later ones suppressed.
package com.google.sceneform_assets;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public final class s implements Closeable {
  private final Deque<Closeable> stack = new ArrayDeque<>();
  private Throwable thrown;

  private s() {}

  /** Creates a new closer. */
  public static s a() {
    return new s();
  }

  /** Registers {@code closeable} to be closed by {@link #close()} and returns it. */
  public <C extends Closeable> C a(C closeable) {
    if (closeable != null) {
      stack.addFirst(closeable);
    }
    return closeable;
  }

  /**
   * Records {@code e} and rethrows it: as itself when it is an IOException, a RuntimeException or an
   * Error, otherwise wrapped in a RuntimeException. Declared to return RuntimeException so callers
   * can write {@code throw closer.a(e);}; it never returns.
   */
  public RuntimeException a(Throwable e) throws IOException {
    thrown = e;
    if (e instanceof IOException) {
      throw (IOException) e;
    }
    throw unchecked(e);
  }

  @Override
  public void close() throws IOException {
    Throwable failure = thrown;
    while (!stack.isEmpty()) {
      Closeable closeable = stack.removeFirst();
      try {
        closeable.close();
      } catch (Throwable e) {
        if (failure == null) {
          failure = e;
        } else {
          failure.addSuppressed(e);
        }
      }
    }
    if (thrown == null && failure != null) {
      if (failure instanceof IOException) {
        throw (IOException) failure;
      }
      throw unchecked(failure);
    }
  }

  private static RuntimeException unchecked(Throwable e) {
    if (e instanceof RuntimeException) {
      return (RuntimeException) e;
    }
    if (e instanceof Error) {
      throw (Error) e;
    }
    return new RuntimeException(e);
  }
}
