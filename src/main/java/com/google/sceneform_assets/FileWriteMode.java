package com.google.sceneform_assets;

/**
 * Modes for writing to a {@link ByteSink}.
 *
 */
public enum FileWriteMode {
  /**
   * The only constant, so a switch on this enum has one case.
   */
  APPEND
}
