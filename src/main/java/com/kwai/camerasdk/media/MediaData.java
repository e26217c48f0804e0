/*
 * Abstract base for media payloads that report through mediaType whether they carry video or
 * audio.
 */
package com.kwai.camerasdk.media;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class MediaData {
  public static final int kMediaDataTypeVideo = 0;
  public static final int kMediaDataTypeAudio = 1;
  /**
   * Lint check limiting int values to the two type constants; discarded after compilation.
   */
  @IntDef({kMediaDataTypeVideo, kMediaDataTypeAudio})
  @Retention(RetentionPolicy.SOURCE)
  public @interface MediaDataType{}

  public abstract int mediaType();
}
