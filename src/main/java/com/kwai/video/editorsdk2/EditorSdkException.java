package com.kwai.video.editorsdk2;

/**
 * A generic exception for EDITOR Sdk
 */
public class EditorSdkException extends Exception {
  /**
   * Keeps e as the cause so its stack trace travels with this exception.
   */
  public EditorSdkException(String s, Exception e) {
    super(s, e);
  }
}
