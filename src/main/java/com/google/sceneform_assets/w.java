package com.google.sceneform_assets;

/**
 * Modes for writing to an {@link o}.
 *
 */
public enum w {
  APPEND
}
