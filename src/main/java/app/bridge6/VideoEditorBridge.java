package app.bridge6;

import app.audio.buffer.PackageStats;
import app.tuples.c1_2;
import draft.model.DraftSummary;
import y22.l;
import y22.p_2;

import com.zalmevik.framework.common.model.editor.video_edit.model.BrileDexData;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface VideoEditorBridge {
  @NotNull String getCurrentState();
  void setState(@NotNull String state);

  @Nullable PackageStats getConfig();

  float mapX(float x);
  float mapY(float y);
  @NotNull float[] mapPoint(float x, float y);

  /**
   * The outcome arrives through onSuccess or onError, not a return value.
   */
  void exportProject(@NotNull BrileDexData data,
                     @NotNull l<? super DraftSummary, c1_2> onSuccess,
                     @NotNull p_2<? super DraftSummary, ? super Throwable, c1_2> onError);

  void addMarker(@NotNull String label, long timeMicros);

  void writeBuffer(@NotNull byte[] data, int len, int sampleRate);

  /**
   * Accepts a null raw value but is declared never to return null.
   */
  @NotNull String resolvePath(@Nullable String raw);

}
