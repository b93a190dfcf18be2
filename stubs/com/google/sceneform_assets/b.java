// Stand-in for com.google.sceneform_assets.b (a helper of the Sceneform assets package that the
// first commit lacks; no registry serves it): the null check o.a(InputStream) makes on its input.
package com.google.sceneform_assets;

public final class b {
  private b() {}

  /** Returns {@code reference}, or throws NullPointerException when it is null. */
  public static <T> T a(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
