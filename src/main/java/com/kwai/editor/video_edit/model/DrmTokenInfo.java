package com.kwai.editor.video_edit.model;

/**
 * The licence token and task id that a DRM-protected song is played with.
 */
public interface DrmTokenInfo {
  String getToken();

  long getTaskId();
}
